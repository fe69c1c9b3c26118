/*
 * Fetches a school's student info for an id and a game role, and hands a successful result to the
 * attached IIntroduceView. loadingData runs the request on an IO thread and delivers to one shared
 * observer on the main thread, which forwards only results whose type is 3. Every subscription
 * lands in the CompositeDisposable so onDestroy can cancel those still running.
 */
package cn.garteno.dylan.step.activity.school.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.school.ipresenter.IIntroducePresenter;
import cn.garteno.dylan.step.activity.school.iview.IIntroduceView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.SchoolStudentModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntroducePresenter extends BasePresenter<IIntroduceView> implements IIntroducePresenter {

    private static final String TAG = "StatePresenter";
    private String artist;
    private int start = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Every loadingData call subscribes this same observer, and onSubscribe keeps each
     * Disposable so it can be released at destroy.
     */
    private Observer<SchoolStudentModel> observer = new Observer<SchoolStudentModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull SchoolStudentModel entity) {
            Log.e("门派介绍",entity.toString());
            // Any other result type is logged above but never reaches the view.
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
    public void loadingData(int id,int gameroleid) {
        // The network call runs on the IO scheduler and the observer's callbacks on the main
        // thread, because onNext touches the view.
        NetWork.getSslApi().GetSchoolStudentInfo(id,gameroleid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * dispose(), unlike clear(), leaves the composite unusable: a loadingData call after this has
     * its subscription disposed as soon as onSubscribe adds it.
     */
    @Override
    protected void onDestroy() {
        // Subscriptions are released here and through the unsubscribe method inherited from BasePresenter.
        disposables.dispose();
        unsubscribe();
    }


}
