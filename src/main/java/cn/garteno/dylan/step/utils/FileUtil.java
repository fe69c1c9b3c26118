/*
 * Gives the external storage root path with a trailing separator.
 */
package cn.garteno.dylan.step.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件操作工具类
 */
public class FileUtil {

    /**
     * 获取SD卡的根目录，以分隔符结尾
     * @return 例如 /storage/emulated/0/
     */
    public static String getSDCardPath() {
        // Callers can append a file name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
