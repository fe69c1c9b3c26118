/*
 * Fetches one school's info on an io thread and hands a successful result to the attached view on
 * the main thread. Each loadingData call subscribes the same observer, whose disposables collect
 * in one CompositeDisposable. onDestroy clears that container, so no response arrives after
 * teardown. Errors are swallowed, so a failed load leaves the view as it was.
 */
package cn.garteno.dylan.step.activity.school.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.school.ipresenter.IEnterPresenter;
import cn.garteno.dylan.step.activity.school.iview.IEnterView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.SchoolInfoModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one school's stats and description (GetSchoolInfo) for the join page.
 */
public class EnterPresenter extends BasePresenter<IEnterView> implements IEnterPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One observer serves every request, so the responses of overlapping calls all go to the same
     * view callback.
     */
    private Observer<SchoolInfoModel> observer = new Observer<SchoolInfoModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull SchoolInfoModel entity) {
            Log.e("门派信息", entity.toString());
            // Only resultType 3 reaches the view; other results are dropped.
            if (entity.getResultType() == 3) {
                mView.showComplete(entity);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void loadingData(int id) {
        NetWork.getSslApi().GetSchoolInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending requests but leaves the container usable. dispose would
        // instead dispose any request added later at once.
        disposables.clear();
        unsubscribe();
    }
}
