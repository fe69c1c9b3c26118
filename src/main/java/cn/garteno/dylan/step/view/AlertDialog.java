/*
 * Wraps an Android Dialog that shows a battle result: the rank name, the current rank score and
 * the points gained or lost. builder() must run first, because it inflates pop_sure, looks up the
 * text views and creates the Dialog that every setter and show() then use; a setter called earlier
 * reaches null fields. Setters return this so calls can chain, and show() finally displays the
 * dialog. The button label runs the caller's listener and then closes the dialog.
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
import cn.garteno.dylan.step.model.BattleResultModel;

public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvGradeName;
    private TextView tvScore;
    private TextView tvLoseScore;

    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showTip = false;

    /**
     * Only stores the context and the default display; no views exist until builder() runs.
     */
    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_sure, null);


        // 获取自定义Dialog布局中的控件
        tvCancel = (TextView) view.findViewById(R.id.tvCancle);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvGradeName=(TextView)view.findViewById(R.id.tvGradeName);
        tvScore=(TextView)view.findViewById(R.id.tvScore);
        tvLoseScore=(TextView)view.findViewById(R.id.tvLoseScore);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialog setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    public AlertDialog setMsg(BattleResultModel msg,String end) {
        showMsg = true;
        if ("".equals(msg)) {
            tvGradeName.setText("");
            tvScore.setText("段位积分：");

        } else {

            // The sign depends only on end. The literal "失败" prints the losing points with a
            // minus, and anything else prints the winning points with a plus; for example, end
            // "失败" with losing points 15 gives "段位积分：-15". msg.getData() is read three times in
            // this branch, so it must be non-null.
            if ("失败".equals(end)){
                tvLoseScore.setText("段位积分：-"+msg.getData().getLosingPoints());
            }else {
                tvLoseScore.setText("段位积分：+"+msg.getData().getWinningPoints());
            }


            tvGradeName.setText(msg.getData().getGradeName());
            tvScore.setText("段位积分："+msg.getData().getScore());
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Empty text falls back to the label "结束". The listener runs before dismiss() and is called
     * without a null check, so it must be non-null.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        if ("".equals(text)) {
            tvCancel.setText("结束");
        } else {
            tvCancel.setText(text);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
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
