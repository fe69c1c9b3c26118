/*
 * Loads a game role's attribute status on the io scheduler and delivers it to the IStateView on
 * the main thread. loadingData shows loading, then subscribes one shared observer. The observer
 * logs each response and passes it to showComplete only when its result type is 3. Stream errors
 * are reported through showError. Every subscription's Disposable is collected in a
 * CompositeDisposable, which onDestroy clears before calling unsubscribe.
 */
package cn.garteno.dylan.step.activity.state.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.state.ipresenter.IStatePresenter;
import cn.garteno.dylan.step.activity.state.iview.IStateView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.StatusModel;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StatePresenter extends BasePresenter<IStateView> implements IStatePresenter {
    private static final String TAG = "StatePresenter";
    private String artist;

    private int start = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void loadingData(int GameRoleId) {
        mView.showLoading();
        NetWork.getSslApi().GetMyAttr(GameRoleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    private Observer<StatusModel> observer = new Observer<StatusModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull StatusModel statusModel) {
            // Logs the whole response at error level for every response, before the result-type
            // check, so responses that are dropped still appear in the log.
            Log.e("我的属性",statusModel.toString());
            if (statusModel.getResultType()==3){
                mView.showComplete(statusModel);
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
    @Override
    protected void onDestroy() {
        // Clearing disposes every request still in flight, so none of them delivers to the view
        // after destroy, and the container can still accept new requests.
        disposables.clear();
        unsubscribe();
    }
}
