package cn.garteno.dylan.step.utils;

import android.view.View;

/**
 * 防止重复点击的工具类
 */
public class DoubleClickUtil {

    /**
     * 点击后让控件在一段时间内不可点击
     * The view is disabled at once and enabled again after the delay, so taps in between are
     * ignored. The current click is still handled by the caller.
     * @param v      点击的控件
     * @param millis 不可点击的时长（毫秒）
     */
    public static void shakeClick(final View v, long millis) {
        if (v == null) {
            return;
        }
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, millis);
    }
}
