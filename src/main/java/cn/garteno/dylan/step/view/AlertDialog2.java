/*
 * Shows a reward dialog listing money, energy and currency gains, plus up to three optional rows
 * for an item, an armor piece and a weapon. builder() inflates pop_task2, binds every view and
 * creates the Dialog, so it must come before the setters and show(). Either setMsg, which fills
 * from a task assignment, or setMsg2, which fills from an NPC record, writes the labels and
 * toggles the rows; a later call overwrites what an earlier one wrote. Icons are fetched through
 * GlideUtils from paths joined onto NetConfig.IMGHOST, and the single button runs the caller's
 * listener and then dismisses.
 */
package cn.garteno.dylan.step.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;

public class AlertDialog2 {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvDropMoney;
    private TextView tvDropEnegy;
    private TextView tvDropVirtualCurrency;
    private TextView tvItemName;
    private TextView tvItemCount;
    private TextView tvArmorName;
    private TextView tvArmorCount;
    private TextView tvWeaponName;
    private TextView tvWeaponCount;
    /**
     * Row containers whose visibility the fill methods switch according to whether a name is
     * present.
     */
    private LinearLayout llitem;
    private LinearLayout llArmor;
    private LinearLayout llWeapon;
    /**
     * Targets for icon loads; the fill methods never clear them.
     */
    private ImageView ivEquipImg;
    private ImageView ivArmorImg;
    private ImageView ivWeaponImg;

    private Display display;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean showTip = false;

    /**
     * Stores the context and display only; the views and the Dialog are created later by
     * builder().
     */
    public AlertDialog2(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Calling builder() again replaces the Dialog and every view reference with fresh ones, so
     * setters afterwards affect only the newest Dialog.
     */
    public AlertDialog2 builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_task2, null);


        // 获取自定义Dialog布局中的控件
        tvCancel = (TextView) view.findViewById(R.id.tvCancle);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvDropMoney = (TextView) view.findViewById(R.id.tvDropMoney);
        tvDropEnegy = (TextView) view.findViewById(R.id.tvDropEnegy);
        tvDropVirtualCurrency = (TextView) view.findViewById(R.id.tvDropVirtualCurrency);
        tvDropMoney = (TextView) view.findViewById(R.id.tvDropMoney);
        tvDropEnegy = (TextView) view.findViewById(R.id.tvDropEnegy);
        tvDropVirtualCurrency = (TextView) view.findViewById(R.id.tvDropVirtualCurrency);

        tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        tvItemCount = (TextView) view.findViewById(R.id.tvItemCount);
        tvArmorName = (TextView) view.findViewById(R.id.tvArmorName);
        tvArmorCount = (TextView) view.findViewById(R.id.tvArmorCount);
        tvWeaponName = (TextView) view.findViewById(R.id.tvWeaponName);
        tvWeaponCount = (TextView) view.findViewById(R.id.tvWeaponCount);

        llitem = (LinearLayout) view.findViewById(R.id.llitem);
        llArmor = (LinearLayout) view.findViewById(R.id.llArmor);
        llWeapon = (LinearLayout) view.findViewById(R.id.llWeapon);

        ivEquipImg = (ImageView) view.findViewById(R.id.ivEquipImg);
        ivArmorImg = (ImageView) view.findViewById(R.id.ivArmorImg);
        ivWeaponImg = (ImageView) view.findViewById(R.id.ivWeaponImg);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        return this;
    }

    public AlertDialog2 setTitle(String title) {
        showTitle = true;
        if ("".equals(title)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Fills the labels from an NPC record. The three totals get a leading plus sign. Each optional
     * row follows the same rule: a non-empty name makes the row VISIBLE with its name and count,
     * while an empty or null name sets it to GONE so it takes no space.
     */
    public AlertDialog2 setMsg2(NpcModel.DataBean msg) {
        showMsg = true;
        if ("".equals(msg)) {
        } else {
            tvDropMoney.setText("+" + msg.getNpcDropMoney());
            tvDropEnegy.setText("+" + msg.getNpcDropEnegy());
            tvDropVirtualCurrency.setText("+" + msg.getNpcDropWeaponCount());
            if (!TextUtils.isEmpty(msg.getNpcDropItemName())) {
                llitem.setVisibility(View.VISIBLE);
                tvItemName.setText(msg.getNpcDropItemName());
                tvItemCount.setText("" + msg.getNpcDropItemCount());
                // An empty icon path skips the load, so the ImageView keeps whatever image it
                // already had, from the layout or from an earlier fill.
                if (!TextUtils.isEmpty(msg.getNpcDropItemIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropItemIcon(), ivEquipImg);
                }
            } else {
                llitem.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg.getNpcDropArmorName())) {
                llArmor.setVisibility(View.VISIBLE);
                tvArmorName.setText(msg.getNpcDropArmorName());
                tvArmorCount.setText("" + msg.getNpcDropArmorCount());
                if (!TextUtils.isEmpty(msg.getNpcDropArmorIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropArmorIcon(), ivArmorImg);
                }
            } else {
                llArmor.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg.getNpcDropWeaponName())) {
                llWeapon.setVisibility(View.VISIBLE);
                tvWeaponName.setText(msg.getNpcDropWeaponName());
                tvWeaponCount.setText("" + msg.getNpcDropWeaponCount());
                if (!TextUtils.isEmpty(msg.getNpcDropWeaponIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropWeaponIcon(), ivWeaponImg);
                }
            } else {
                llWeapon.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Fills the labels from a task assignment. Money and energy add the NPC drop onto the task's
     * own drop, while virtual currency comes from the task alone.
     */
    public AlertDialog2 setMsg(TaskModel.DataBean.AssignmentsBean msg) {
        showMsg = true;
        if ("".equals(msg)) {
        } else {
            // Worked example: a drop money of 50 and an NPC drop money of 20 give Money 70 and the
            // label "+70"; the sum is plain int addition.
            int Money=msg.getDropMoney()+msg.getNpcDropMoney();
            tvDropMoney.setText("+" + Money);

            int Enegy=msg.getDropEnegy()+msg.getNpcDropEnegy();

            tvDropEnegy.setText("+" + Enegy);
            tvDropVirtualCurrency.setText("+" + msg.getDropVirtualCurrency());
            // The item, armor and weapon rows use the same show-or-hide rule as setMsg2, reading
            // the NPC drop fields of the assignment.
            if (!TextUtils.isEmpty(msg.getNpcDropItemName())) {
                llitem.setVisibility(View.VISIBLE);
                tvItemName.setText(msg.getNpcDropItemName());
                tvItemCount.setText("" + msg.getNpcDropItemCount());
                if (!TextUtils.isEmpty(msg.getNpcDropItemIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropItemIcon(), ivEquipImg);
                }
            } else {
                llitem.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg.getNpcDropArmorName())) {
                llArmor.setVisibility(View.VISIBLE);
                tvArmorName.setText(msg.getNpcDropArmorName());
                tvArmorCount.setText("" + msg.getNpcDropArmorCount());
                if (!TextUtils.isEmpty(msg.getNpcDropArmorIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropArmorIcon(), ivArmorImg);
                }
            } else {
                llArmor.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(msg.getNpcDropWeaponName())) {
                llWeapon.setVisibility(View.VISIBLE);
                tvWeaponName.setText(msg.getNpcDropWeaponName());
                tvWeaponCount.setText("" + msg.getNpcDropWeaponCount());
                if (!TextUtils.isEmpty(msg.getNpcDropWeaponIcon())) {
                    GlideUtils.loadImageView(context, NetConfig.IMGHOST + msg.getNpcDropWeaponIcon(), ivWeaponImg);
                }
            } else {
                llWeapon.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Needs builder() first, since dialog is null until then.
     */
    public AlertDialog2 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Empty text falls back to "结束"; any other text, null included, goes straight to setText. The
     * click handler calls the listener with no null check and then dismisses.
     */
    public AlertDialog2 setPositiveButton(String text, final View.OnClickListener listener) {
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

    /**
     * Displays the Dialog created by builder(). Setters called after show() still update what is
     * on screen, because they write to the same TextViews.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
