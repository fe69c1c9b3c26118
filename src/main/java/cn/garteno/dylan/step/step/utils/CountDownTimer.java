package cn.garteno.dylan.step.step.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时工具类，用法同android.os.CountDownTimer
 * onTick and onFinish run on the main thread. The first onTick comes at once with about
 * millisInFuture left, the next ones each time the time left passes a multiple of
 * countDownInterval, and onFinish when no time is left. Calling start() again restarts the
 * countdown from the beginning.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft);
            // Wait until the time left reaches the next lower multiple of the interval: with
            // 59998 ms left and an interval of 1000 the next tick comes at 59000 ms left.
            long nextLeft = (millisLeft - 1) / mCountdownInterval * mCountdownInterval;
            // The time onTick took is subtracted, so slow ticks do not push the countdown back.
            long delay = mStopTimeInFuture - nextLeft - SystemClock.elapsedRealtime();
            mHandler.postDelayed(this, Math.max(delay, 0));
        }
    };

    /**
     * @param millisInFuture    倒计时的总时长（毫秒）
     * @param countDownInterval 每次onTick的间隔（毫秒）
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval > 0 ? countDownInterval : 1;
    }

    /**
     * 开始倒计时
     */
    public final CountDownTimer start() {
        mHandler.removeCallbacks(mTick);
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    /**
     * 每个间隔回调一次
     * @param millisUntilFinished 剩余的时间（毫秒）
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 倒计时结束时回调
     */
    public abstract void onFinish();
}
