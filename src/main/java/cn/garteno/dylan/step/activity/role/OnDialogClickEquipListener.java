/*
 * Callback that receives the full equipment entry chosen by a click.
 */
package cn.garteno.dylan.step.activity.role;

import cn.garteno.dylan.step.model.EquipmentModel;

public interface OnDialogClickEquipListener {
    void clickEquip(EquipmentModel.DataBean data);
}
