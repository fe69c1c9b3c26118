/*
 * View callbacks for a SchoolInfoModel load: a finished result, an error signal and a Disposable
 * handoff.
 */
package cn.garteno.dylan.step.activity.school.iview;

import cn.garteno.dylan.step.model.SchoolInfoModel;

import io.reactivex.disposables.Disposable;

public interface IEnterView {
    void showComplete(SchoolInfoModel entity);

    void clearDis(Disposable disposable);

    void showError();
}
