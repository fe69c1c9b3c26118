package cn.garteno.dylan.step.activity.school;

/**
 * Told when the role has joined the school.
 */
public interface OnAddSchoolListener {
    void addSchool();
}
