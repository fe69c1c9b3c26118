/*
 * Callback that receives the int id of an equipment entry to delete.
 */
package cn.garteno.dylan.step.activity.role;

public interface OnDialogDeleteListener {
    void deleteEquip(int id);
}
