package cn.garteno.dylan.step.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP fragments shown in a ViewPager. Data is loaded lazily: subclasses send their
 * request from lazyLoad, and only when isPrepared (the view exists) and isVisible (the page is
 * the one shown) are both true. lazyLoad is called when the page becomes visible and once more
 * right after the view is prepared, because a ViewPager makes its first page visible before its
 * view is created.
 */
public abstract class BaseLazyFragment<V, P extends BasePresenter<V>> extends Fragment implements IBaseView {
    protected P presenter;
    /** True between the end of onCreateView and onDestroyView. */
    protected boolean isPrepared;
    /** The last user-visible hint this fragment received. */
    protected boolean isVisible;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // One presenter per fragment instance; a recreated view is attached to the same one.
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter != null) {
            // The subclass implements V, so the cast holds.
            presenter.attach(getActivity(), (V) this);
        }
        initView();
        isPrepared = true;
        // Outside a ViewPager no hint is ever set and the default (visible) applies.
        isVisible = getUserVisibleHint();
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dettach();
            presenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    protected abstract P initPresenter();

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void lazyLoad();
}
