/*
 * Shows a notice built from the same pop_tip layout as AlertDialogTip, with title and message
 * setters. Unlike AlertDialogTip, builder() attaches no click handlers at all. The only wiring
 * comes from setPositiveButton, which puts the caller's listener on the close label and ignores
 * its text argument. tvSure is bound but is never labelled, made visible or given a handler here.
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

public class AlertDialogTip2 {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvClose;
    private TextView tvSure;
    private TextView tvTipContent;

    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showTip = false;

    public AlertDialogTip2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogTip2 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_tip, null);


        // 获取自定义Dialog布局中的控件
        tvTipContent = (TextView) view.findViewById(R.id.tvTipContent);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        // No handler is set on tvClose here, so until setPositiveButton runs, tapping it does
        // nothing in this class.
        tvSure = (TextView) view.findViewById(R.id.tvSure);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialogTip2 setTitle(String title) {
        if ("".equals(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public AlertDialogTip2 setMsg(String msg) {
        showMsg = true;
        if ("".equals(msg)) {
            tvTipContent.setText("");
        } else {
            tvTipContent.setText(msg);
        }
        return this;
    }

    /**
     * Needs builder() first; otherwise dialog is null.
     */
    public AlertDialogTip2 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The text argument is not used. The listener goes on tvClose, runs first on a tap and is
     * followed by dismiss(); calling this again replaces the previous handler.
     */
    public AlertDialogTip2 setPositiveButton(String text, final View.OnClickListener listener) {
        tvClose.setOnClickListener(new View.OnClickListener() {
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
