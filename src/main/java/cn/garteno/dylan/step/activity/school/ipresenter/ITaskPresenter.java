/*
 * Contract TaskPresenter implements: one call requests tasks for a school and a game role.
 */
package cn.garteno.dylan.step.activity.school.ipresenter;

public interface ITaskPresenter {
    void loadingData(int schoolId, int gameRoleId);
}
