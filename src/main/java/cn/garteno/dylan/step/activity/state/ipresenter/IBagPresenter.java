/*
 * Contract for a presenter that loads a member's bag by member id.
 */
package cn.garteno.dylan.step.activity.state.ipresenter;

public interface IBagPresenter {
    public void loadingData(boolean isRefresh,String MemberId);
}
