package cn.garteno.dylan.step.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports its scroll state: TOUCH_SCROLL while a finger drags it,
 * FLING while it keeps moving after the finger is lifted, and IDLE once it has stopped. Each
 * state is reported once when it begins. After the finger is lifted the position is checked
 * every SCROLL_CHECK_DELAY ms on the handler given by setHandler.
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    private static final int SCROLL_CHECK_DELAY = 50;

    private Handler handler;
    private ScrollViewListener scrollViewListener;
    private ScrollType scrollType = ScrollType.IDLE;
    /** Scroll x at the last check; Integer.MIN_VALUE while no check is pending. */
    private int lastScrollX = Integer.MIN_VALUE;

    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            int x = getScrollX();
            if (x == lastScrollX) {
                lastScrollX = Integer.MIN_VALUE;
                changeState(ScrollType.IDLE);
                return;
            }
            lastScrollX = x;
            changeState(ScrollType.FLING);
            getScrollHandler().postDelayed(this, SCROLL_CHECK_DELAY);
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    private Handler getScrollHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void changeState(ScrollType type) {
        if (type == scrollType) {
            return;
        }
        scrollType = type;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(type);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                getScrollHandler().removeCallbacks(scrollCheck);
                lastScrollX = Integer.MIN_VALUE;
                changeState(ScrollType.TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getScrollHandler().removeCallbacks(scrollCheck);
                // Still moving at the next check means a fling, otherwise it is idle.
                lastScrollX = getScrollX();
                getScrollHandler().postDelayed(scrollCheck, SCROLL_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(scrollCheck);
        }
    }
}
