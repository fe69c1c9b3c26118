package cn.garteno.dylan.step.activity.school;

/**
 * Callback interface with a single no-argument method, addEquip.
 */
public interface OnAddSchoolListener {
    void addEquip();
}
