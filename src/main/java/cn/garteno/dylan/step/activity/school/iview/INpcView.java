/*
 * View callbacks for an NpcModel load: a finished result, an error signal and a Disposable
 * handoff.
 */
package cn.garteno.dylan.step.activity.school.iview;

import cn.garteno.dylan.step.model.NpcModel;

import io.reactivex.disposables.Disposable;

public interface INpcView {
    void showComplete(NpcModel entity);

    void clearDis(Disposable disposable);

    void showError();
}
