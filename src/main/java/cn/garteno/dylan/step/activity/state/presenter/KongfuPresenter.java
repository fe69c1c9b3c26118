/*
 * Requests a game role's equipped skills on the io scheduler and hands the result to the
 * IKongfuView on the main thread. GetEquipedSkill calls showLoading before subscribing the shared
 * observer. The observer stores the subscription's Disposable, forwards only responses whose
 * result type is 3, and turns any error into showError. onDestroy disposes the stored subscription
 * if it is still live, then calls unsubscribe.
 */
package cn.garteno.dylan.step.activity.state.presenter;

import cn.garteno.dylan.step.activity.state.ipresenter.IKongfuPresenter;
import cn.garteno.dylan.step.activity.state.iview.IKongfuView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 获得武功信息
 */
public class KongfuPresenter extends BasePresenter<IKongfuView> implements IKongfuPresenter {
    /**
     * 获得武功信息
     */
    @Override
    public void GetEquipedSkill(String GameRoleId) {
        mView.showLoading();
        NetWork.getSslApi().GetEquipedSkill(GameRoleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Holds the Disposable from the latest subscription only, because each call to GetEquipedSkill
     * replaces it through onSubscribe.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before any request was made, and isDisposed
        // skips a subscription that is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        unsubscribe();
    }

    private Observer<SkillEqupmentModel> observer = new Observer<SkillEqupmentModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            mDisposable = d;
        }

        @Override
        public void onNext(@NonNull SkillEqupmentModel skillEqupmentModel) {
            if (skillEqupmentModel.getResultType() == 3) {
                mView.showComplete(skillEqupmentModel);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            mView.showError();
        }

        @Override
        public void onComplete() {
        }
    };
}
