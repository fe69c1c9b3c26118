package cn.garteno.dylan.step.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide加载图片的工具类
 */
public class GlideUtils {

    /**
     * 加载网络图片
     * @param mContext   上下文
     * @param path       图片地址
     * @param mImageView 显示的控件
     */
    public static void loadImageView(Context mContext, String path, ImageView mImageView) {
        if (!canLoad(mContext)) {
            return;
        }
        Glide.with(mContext).load(path).into(mImageView);
    }

    /**
     * 加载本地资源图片
     * @param mContext   上下文
     * @param resId      资源id
     * @param mImageView 显示的控件
     */
    public static void loadImageView(Context mContext, int resId, ImageView mImageView) {
        if (!canLoad(mContext)) {
            return;
        }
        Glide.with(mContext).load(resId).into(mImageView);
    }

    /**
     * Glide.with throws for a null context (getActivity() of a detached fragment) and for a
     * destroyed activity, so such loads are skipped.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed();
        }
        return true;
    }
}
