/*
 * Base for presenters that hold a view of type V and its Context; a screen attaches itself,
 * detaches when done, and subclasses release their work in onDestroy.
 */
package cn.garteno.dylan.step.baseui;

import android.content.Context;

import org.reactivestreams.Subscription;

public abstract class BasePresenter<V> {
    protected Context context;
    protected V mView;
    protected Subscription subscription;
    protected abstract void onDestroy();
    /**
     * This form casts the view to Context, so it works only when V is itself a Context such as an
     * Activity; otherwise it throws ClassCastException.
     */
    protected void attach(V mView) {
        this.context=(Context)mView;
        this.mView=mView;

    }
    protected void attach(Context context,V mView) {
        this.context=context;
        this.mView=mView;
    }
    protected void dettach() {
        mView=null;
    }
    protected void unsubscribe() {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
