/*
 * Sends a login request and passes its outcome to the view held in mView: the subscription's
 * Disposable goes to clearDis, the reply to showComplete and any error to showError(true).
 */
package cn.garteno.dylan.step.login;

import cn.garteno.dylan.step.baseui.BasePresenter;
import cn.garteno.dylan.step.model.LoginDAO;
import cn.garteno.dylan.step.net.NetWork;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter {

    /**
     * One observer instance serves every login call, so all requests report through the same
     * callbacks.
     */
    private Observer<LoginDAO> observer = new Observer<LoginDAO>() {
        @Override
        public void onSubscribe(Disposable d) {
            mView.clearDis(d);
        }

        @Override
        public void onNext(LoginDAO loginDAO) {
            mView.showComplete(loginDAO);
        }

        @Override
        public void onError(Throwable e) {
            mView.showError(true);
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onDestroy() {

    }

    @Override
    public void login(String phone, String pwd, String imeil) {
        // Runs on an IO thread and delivers the callbacks on the Android main thread, so the view
        // is only touched there.
        NetWork.getSslApi().getLogin(phone, pwd,imeil,1,false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
