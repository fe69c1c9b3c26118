/*
 * Shows a loading dialog: an indeterminate spinner beside a text line that appears only once
 * setTitleText is given non-empty text.
 */
package cn.garteno.dylan.step.utils.toastutil.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的等待对话框：一个转圈的进度条和一行文字
 * The view is built in code. A touch outside does not close it; the back key, cancel() or
 * dismiss() do.
 */
public class SweetAlertDialog extends Dialog {

    private TextView tvTitle;

    public SweetAlertDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        // Pixel sizes are computed from dp so the layout scales with screen density; 20 dp is 40
        // px at density 2.0.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = dp(context, 40);
        // The spinner gets a fixed 40 dp square instead of its default size.
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setPadding(padding, 0, 0, 0);
        tvTitle.setVisibility(View.GONE);
        layout.addView(tvTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }

    /**
     * 设置提示文字，空文字时只显示进度条
     */
    public SweetAlertDialog setTitleText(String text) {
        tvTitle.setText(text);
        // TextUtils.isEmpty treats null and empty alike, so either one hides the text line.
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    private static int dp(Context context, int value) {
        // applyDimension returns a float and the cast truncates it, so 20 dp at density 1.5 gives
        // 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
