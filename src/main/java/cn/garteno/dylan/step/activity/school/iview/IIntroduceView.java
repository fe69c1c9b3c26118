/*
 * IntroducePresenter calls showComplete on the main thread, and only for a SchoolStudentModel
 * whose result type is 3.
 */
package cn.garteno.dylan.step.activity.school.iview;

import cn.garteno.dylan.step.model.SchoolStudentModel;

import io.reactivex.disposables.Disposable;

public interface IIntroduceView {
    void showComplete(SchoolStudentModel entity);

    void clearDis(Disposable disposable);

    void showError();
}
