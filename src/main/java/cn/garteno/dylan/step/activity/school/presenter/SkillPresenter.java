/*
 * Requests a school's skill list for a game role and passes a successful SchoolSkillModel to the
 * ISkillView. loadingData subscribes on an IO thread, observes on the main thread, and feeds one
 * shared observer that logs each result and forwards only result type 3. Subscriptions are
 * collected so onDestroy can cancel requests still in flight.
 */
package cn.garteno.dylan.step.activity.school.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.school.ipresenter.ISkillPresenter;
import cn.garteno.dylan.step.activity.school.iview.ISkillView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SkillPresenter extends BasePresenter<ISkillView> implements ISkillPresenter {

    /**
     * All requests from this presenter share this one observer, and each Disposable is kept in
     * onSubscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Observer<SchoolSkillModel> observer = new Observer<SchoolSkillModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull SchoolSkillModel entity) {
            Log.e("门派技能", entity.toString());
            // Other result types stop here; the view is not called.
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

    /**
     * clear() cancels pending requests but keeps the composite open, so loadingData still delivers
     * results if called after this.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
    }

    @Override
    public void loadingData(int schoolid, int gameroleid) {
        // Network work runs on the IO scheduler and callbacks on the main thread, where the view
        // may be updated.
        NetWork.getSslApi().GetSkillsBySchool( schoolid,gameroleid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
