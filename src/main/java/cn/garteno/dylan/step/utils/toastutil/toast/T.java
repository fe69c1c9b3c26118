package cn.garteno.dylan.step.utils.toastutil.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast的工具类
 * Both methods must run on the main thread. A null context (getActivity() of a detached
 * fragment) or an empty message (a server reply without a message) shows nothing.
 */
public class T {

    private static Toast animToast;

    /**
     * 显示普通的短Toast
     */
    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在屏幕中间显示Toast，新的提示会立刻替换还在显示的上一条，不会排队
     */
    public static void showAnimToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (animToast != null) {
            animToast.cancel();
        }
        animToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        animToast.setGravity(Gravity.CENTER, 0, 0);
        animToast.show();
    }
}
