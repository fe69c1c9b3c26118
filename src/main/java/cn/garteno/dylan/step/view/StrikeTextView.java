package cn.garteno.dylan.step.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Small tag text (attribute and state labels such as 阳, 阴, 毒): bold text with a thin outline.
 */
public class StrikeTextView extends StrokeTextView {

    public StrikeTextView(Context context) {
        this(context, null);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
        strokeColor = 0xFF000000;
        strokeWidth = dp(1.5f);
    }
}
