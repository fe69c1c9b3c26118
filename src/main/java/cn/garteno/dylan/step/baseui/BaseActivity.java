package cn.garteno.dylan.step.baseui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP activities. It sets the layout, binds the views, creates the presenter and
 * attaches this activity to it, then lets the subclass set up its views. The presenter is
 * released again in onDestroy.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends Activity {
    protected P presenter;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        if (presenter != null) {
            // The subclass implements V, so the cast holds.
            presenter.attach(this, (V) this);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
            presenter.onDestroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected abstract P initPresenter();

    protected abstract int setLayoutId();

    protected abstract void initView();
}
