/*
 * Turns a bitmap into PNG bytes for a share thumbnail, optionally recycling the bitmap afterwards.
 */
package cn.garteno.dylan.step.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享用的工具类
 */
public class Util {

    /**
     * 把图片转成PNG格式的字节数组（微信分享的缩略图）
     * @param bmp         图片
     * @param needRecycle 转换后是否回收图片
     * @return PNG数据
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written the pixels to the stream; the caller must not
        // use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
