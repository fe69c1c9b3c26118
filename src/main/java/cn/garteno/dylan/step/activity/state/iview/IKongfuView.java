/*
 * Screen callbacks for the equipped-skill request: loading, success with a SkillEqupmentModel, and
 * failure, plus clearDis, which takes a Disposable.
 */
package cn.garteno.dylan.step.activity.state.iview;

import cn.garteno.dylan.step.model.SkillEqupmentModel;

import io.reactivex.disposables.Disposable;

/**
 * 获得武功
 */
public interface IKongfuView {
    public void showLoading();

    public void showComplete(SkillEqupmentModel info);

    public void showError();
    public void clearDis(Disposable mDisposable);
}
