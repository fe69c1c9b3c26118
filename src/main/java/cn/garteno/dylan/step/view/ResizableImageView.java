package cn.garteno.dylan.step.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that keeps its drawable's aspect ratio: with a known width the height follows it;
 * with an unbounded width (inside a HorizontalScrollView) and a known height the width follows
 * the height instead.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int dw = d == null ? 0 : d.getIntrinsicWidth();
        int dh = d == null ? 0 : d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode != View.MeasureSpec.UNSPECIFIED && heightSize > 0) {
            int width = (int) Math.ceil((float) heightSize * dw / dh);
            setMeasuredDimension(width, heightSize);
        } else {
            int width = widthMode == View.MeasureSpec.UNSPECIFIED ? dw : View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil((float) width * dh / dw);
            setMeasuredDimension(width, height);
        }
    }
}
