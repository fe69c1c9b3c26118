/*
 * Screen callbacks for the attribute request: loading, success with a StatusModel, failure, and
 * clearDis, which takes a Disposable.
 */
package cn.garteno.dylan.step.activity.state.iview;

import cn.garteno.dylan.step.model.StatusModel;

import io.reactivex.disposables.Disposable;

public interface IStateView {
    public void showLoading();
    public void showComplete(StatusModel modes);
    public void showError();
    public void clearDis(Disposable mDisposable);
}
