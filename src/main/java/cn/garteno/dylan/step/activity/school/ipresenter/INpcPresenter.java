/*
 * Presenter contract with one call that starts a load keyed by an id.
 */
package cn.garteno.dylan.step.activity.school.ipresenter;

public interface INpcPresenter {
    void loadingData(int id);
}
