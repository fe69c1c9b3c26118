/*
 * Presents a share dialog from dialog_share with two image buttons and a cancel row. builder()
 * inflates the layout, makes the cancel row dismiss and creates the Dialog. It then reshapes the
 * dialog's window to sit at the bottom, span the full width and wrap its content height.
 * setPositiveButton and setNegativeButton attach the caller's listeners to the two images, and
 * each dismisses after its listener; their text arguments are ignored.
 */
package cn.garteno.dylan.step.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.garteno.dylan.step.R;

public class AlertDialogTip3 {
    private Context context;
    private Dialog dialog;
    private LinearLayout llcancel;
    private ImageView py;
    private ImageView pyq;

    private Display display;

    public AlertDialogTip3(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogTip3 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);
        py=(ImageView)view.findViewById(R.id.weixin_iv);
        pyq=(ImageView) view.findViewById(R.id.penyou_iv);

        llcancel=(LinearLayout)view.findViewById(R.id.llcancel);
        // Reads dialog at tap time, after the assignment below has run.
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The window tweaks follow setContentView on the same Dialog. The width and height changes
        // in lp take effect only once setAttributes hands them back to the window.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM); // 设置dialog显示在底部
        win.setWindowAnimations(R.style.mystyle); // 添加动画
        // 去掉Dialog上下左右的黑色
        win.getDecorView().setPadding(0, 0, 0, 0);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = win.getAttributes();
        // 设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗口
        win.setAttributes(lp);

        return this;
    }

    public AlertDialogTip3 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Binds py. The text is unused, and the listener, which must be non-null, runs before
     * dismiss().
     */
    public AlertDialogTip3 setPositiveButton(String text, final View.OnClickListener listener) {
        py.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Same pattern as setPositiveButton, but on pyq.
     */
    public AlertDialogTip3 setNegativeButton(String text,
                                             final View.OnClickListener listener) {
        pyq.setOnClickListener(new View.OnClickListener() {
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

    /**
     * builder() must have run, since both the window setup and dialog come from it.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
