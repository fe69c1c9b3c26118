/*
 * Requests the NPC list of one school on an io thread and passes a successful answer to the
 * attached view on the main thread. All requests share one observer and one CompositeDisposable.
 * onDestroy clears it, so responses still in flight are dropped instead of reaching a detached
 * view. A result code other than 3 is ignored silently, but a transport error shows a toast on the
 * attached context.
 */
package cn.garteno.dylan.step.activity.school.presenter;

import android.util.Log;

import cn.garteno.dylan.step.activity.school.ipresenter.INpcPresenter;
import cn.garteno.dylan.step.activity.school.iview.INpcView;
import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the NPCs of one school (GetSchoolNPC) for the NPC page.
 */
public class NpcPresenter extends BasePresenter<INpcView> implements INpcPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private Observer<NpcModel> observer = new Observer<NpcModel>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onNext(@NonNull NpcModel entity) {
            Log.e("门派NPC", entity.toString());
            // Only resultType 3 reaches the view; other results are dropped.
            if (entity.getResultType() == 3) {
                mView.showComplete(entity);
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {
            // Every error, not only a timeout, produces this same message.
            T.showToast(context, "网络连接超时");
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    public void loadingData(int id) {
        NetWork.getSslApi().GetSchoolNPC(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        // Clearing first disposes any pending GetSchoolNPC calls, and the container stays usable
        // if loadingData is called again.
        disposables.clear();
        unsubscribe();
    }
}
