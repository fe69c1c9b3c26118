/*
 * Callbacks a login presenter uses to report failure, to deliver the server's login result, and to
 * hand over the Disposable of its request so the view can dispose it.
 */
package cn.garteno.dylan.step.login;

import cn.garteno.dylan.step.model.LoginDAO;

import io.reactivex.disposables.Disposable;

public interface ILoginView {
    void showError(boolean is404);

    void showComplete(LoginDAO loginDAO);

    void clearDis(Disposable disposable);
}
