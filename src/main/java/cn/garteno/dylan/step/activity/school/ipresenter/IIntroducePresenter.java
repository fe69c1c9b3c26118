/*
 * Contract IntroducePresenter implements to fetch student info for an id and a game role.
 */
package cn.garteno.dylan.step.activity.school.ipresenter;

public interface IIntroducePresenter {
    void loadingData(int id, int gameroleid);
}
