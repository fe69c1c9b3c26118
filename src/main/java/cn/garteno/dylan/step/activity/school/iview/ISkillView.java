/*
 * SkillPresenter calls showComplete on the main thread, and only with a SchoolSkillModel whose
 * result type is 3.
 */
package cn.garteno.dylan.step.activity.school.iview;

import cn.garteno.dylan.step.model.SchoolSkillModel;

import io.reactivex.disposables.Disposable;

public interface ISkillView {
    void showComplete(SchoolSkillModel entity);

    void clearDis(Disposable disposable);

    void showError();
}
