/*
 * Presenter contract with one call that starts loading data for an id.
 */
package cn.garteno.dylan.step.activity.school.ipresenter;

public interface IEnterPresenter {
    void loadingData(int id);
}
