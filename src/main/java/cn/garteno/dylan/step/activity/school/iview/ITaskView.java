/*
 * TaskPresenter calls showComplete on the main thread, and only when the TaskModel's result type
 * is 3.
 */
package cn.garteno.dylan.step.activity.school.iview;

import cn.garteno.dylan.step.model.TaskModel;

import io.reactivex.disposables.Disposable;

public interface ITaskView {
    void showComplete(TaskModel entity);

    void clearDis(Disposable disposable);

    void showError();
}
