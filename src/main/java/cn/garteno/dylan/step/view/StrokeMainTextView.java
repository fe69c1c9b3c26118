package cn.garteno.dylan.step.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Outlined text for titles and the main screen's menu labels: a wider outline than
 * StrokeTextView.
 */
public class StrokeMainTextView extends StrokeTextView {

    public StrokeMainTextView(Context context) {
        this(context, null);
    }

    public StrokeMainTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeMainTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeColor = 0xFF3A2108;
        strokeWidth = dp(3f);
    }
}
