/*
 * Callback that receives the goods id of an equipment item to add.
 */
package cn.garteno.dylan.step.activity.role;

public interface OnDialogAddListener {
    void addEquip(int goodsId);
}
