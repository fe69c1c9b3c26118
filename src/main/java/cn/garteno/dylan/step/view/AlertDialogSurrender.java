/*
 * Builds a two-choice confirmation dialog from pop_surrender, with a title, a message, a "no"
 * label that only dismisses, and a confirm label. builder() must run before any other method,
 * because it binds the views and creates the Dialog they use. The "no" label is wired in builder()
 * and only closes the dialog. The confirm label acts only after setPositiveButton gives it a
 * listener, which runs before the dialog closes.
 */
package cn.garteno.dylan.step.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garteno.dylan.step.R;

public class AlertDialogSurrender {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvNo;
    private TextView tvSure;
    private TextView tvTipContent;

    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showTip = false;

    public AlertDialogSurrender(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogSurrender builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_surrender, null);


        // 获取自定义Dialog布局中的控件
        tvTipContent = (TextView) view.findViewById(R.id.tvTipContent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvNo = (TextView) view.findViewById(R.id.tvNo);
        tvSure = (TextView) view.findViewById(R.id.tvSure);
        // The handler is attached before dialog is assigned. This works because it reads the field
        // at click time, after builder() has set it.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialogSurrender setTitle(String title) {
        if ("".equals(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * An empty message clears the text; any other value, null included, goes to setText as is.
     */
    public AlertDialogSurrender setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            tvTipContent.setText("");
        } else {
            tvTipContent.setText(msg);
        }
        return this;
    }

    public AlertDialogSurrender setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Forces the confirm label visible whatever its layout state and labels it "确定" when text is
     * empty. It wraps the listener so the dialog dismisses after the listener returns; a null
     * listener would throw on click.
     */
    public AlertDialogSurrender setPositiveButton(String text, final View.OnClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            tvSure.setText("确定");
        } else {
            tvSure.setText(text);
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
