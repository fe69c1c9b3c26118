package cn.garteno.dylan.step.activity.school.ipresenter;

public interface ITaskPresenter {
    /**
     * TaskPresenter implements this with the second parameter named GameRoleId, not PartyId.
     */
    void loadingData(int schoolid, int PartyId);
}
