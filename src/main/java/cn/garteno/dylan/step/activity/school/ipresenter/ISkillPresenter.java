/*
 * Contract SkillPresenter implements: one call requests a school's skills for a game role.
 */
package cn.garteno.dylan.step.activity.school.ipresenter;

public interface ISkillPresenter {
    void loadingData(int schoolid, int gameroleid);
}
