package cn.garteno.dylan.step.activity.school;

/**
 * Callback that receives a skill id and its level for a UI refresh.
 */
public interface IActivityUpData {
    void upDataUi(int skill_id, int skill_level);
}
