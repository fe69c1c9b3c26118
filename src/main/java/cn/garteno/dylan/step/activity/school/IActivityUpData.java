package cn.garteno.dylan.step.activity.school;

/**
 * Callback that receives the role's new gold and energy for a UI refresh.
 */
public interface IActivityUpData {
    void upDataUi(int money, int energy);
}
