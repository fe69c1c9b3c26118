/*
 * Declares the three display states a screen must be able to show: empty, error and loading.
 */
package cn.garteno.dylan.step.baseui;

public interface IBaseView {
    void showEmpty();
    void showError();
    void showLoading();
}
