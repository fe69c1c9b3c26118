/*
 * Fetches the member's goods through NetWork.getSslApi on the io scheduler and delivers them to
 * the IBagView on the Android main thread. loadingData shows loading first, then subscribes the
 * shared observer. The observer forwards a response only when its result type is 3 and reports any
 * stream error through showError. Each subscription's Disposable goes into a CompositeDisposable,
 * which onDestroy clears before calling unsubscribe.
 */
package cn.garteno.dylan.step.activity.state.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.state.ipresenter.IBagPresenter;
import cn.garteno.dylan.step.activity.state.iview.IBagView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.BagBean;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BagPresenter extends BasePresenter<IBagView> implements IBagPresenter {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void loadingData(boolean isRefresh, String MemberId) {
        mView.showLoading();
        NetWork.getSslApi().GetMyGoods(MemberId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request, so late responses are not delivered to a destroyed
        // view, and the container stays usable afterwards.
        mDisposables.clear();
        unsubscribe();
    }

    /**
     * One observer serves every request. onSubscribe keeps each Disposable until onDestroy.
     */
    private Observer<BagBean> observer=new Observer<BagBean>() {
        @Override
        public void onSubscribe(Disposable d) {
            mDisposables.add(d);
        }

        @Override
        public void onNext(BagBean mbag) {
            Log.e("背包",mbag.toString());
            // Responses with any other result type are dropped, and neither showComplete nor
            // showError is called for them.
            if (mbag.getResultType()==3){
                mView.showComplete(mbag);
            }
        }

        @Override
        public void onError(Throwable e) {
            mView.showError();
        }

        @Override
        public void onComplete() {

        }
    };
}
