/*
 * Contract for a presenter that loads a game role's attributes by numeric id.
 */
package cn.garteno.dylan.step.activity.state.ipresenter;

public interface IStatePresenter {

    public void loadingData(int GameRoleId);
}
