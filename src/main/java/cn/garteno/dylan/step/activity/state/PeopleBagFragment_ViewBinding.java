/*
 * Connects PeopleBagFragment's fields to views in its inflated layout and wires five of them to
 * the fragment's onViewClicked. The constructor looks up every view by id under source and assigns
 * it to the fragment; the clickable ones are also kept in this object's fields. unbind reverses
 * this: it nulls each fragment field, detaches the five click listeners and drops its own
 * references, and a second call throws.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.ShapeImageView;

public class PeopleBagFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a repeated call.
     */
    private PeopleBagFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View tvBagBqView;
    private View tvBagZbView;
    private View tvBagWpView;
    private View tvUseGoodsView;
    private View tvSellGoodsView;

    /**
     * Must run on the UI thread; source is the root view the ids are searched under.
     */
    @UiThread
    public PeopleBagFragment_ViewBinding(final PeopleBagFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException, naming the field from the quoted text, if the id is absent
        // or the view is not a ShapeImageView.
        target.ivThingImg = Utils.findRequiredViewAsType(source, R.id.ivThingImg, "field 'ivThingImg'", ShapeImageView.class);
        target.rlThing = Utils.findRequiredViewAsType(source, R.id.rl_thing, "field 'rlThing'", RelativeLayout.class);
        target.tvThingName = Utils.findRequiredViewAsType(source, R.id.tvThingName, "field 'tvThingName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvThingDescription = Utils.findRequiredViewAsType(source, R.id.tvThingDescription, "field 'tvThingDescription'", TextView.class);
        target.tvBagSum = Utils.findRequiredViewAsType(source, R.id.tvBagSum, "field 'tvBagSum'", TextView.class);
        // Reused for each clickable view, which needs both a typed field and a listener.
        View view;
        // The description names both field and method, so a missing view reports both in its
        // error.
        view = Utils.findRequiredView(source, R.id.tvBagBq, "field 'tvBagBq' and method 'onViewClicked'");
        target.tvBagBq = Utils.castView(view, R.id.tvBagBq, "field 'tvBagBq'", TextView.class);
        tvBagBqView = view;
        // The listener captures the fragment, and the debouncing base class drops rapid repeat
        // clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every button calls the same handler, passing the clicked view so the fragment
                // can tell them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBagZb, "field 'tvBagZb' and method 'onViewClicked'");
        target.tvBagZb = Utils.castView(view, R.id.tvBagZb, "field 'tvBagZb'", TextView.class);
        tvBagZbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBagWp, "field 'tvBagWp' and method 'onViewClicked'");
        target.tvBagWp = Utils.castView(view, R.id.tvBagWp, "field 'tvBagWp'", TextView.class);
        tvBagWpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups like this one need no saved view, because no listener is attached.
        target.rvBag = Utils.findRequiredViewAsType(source, R.id.rvBag, "field 'rvBag'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvUseGoods, "field 'tvUseGoods' and method 'onViewClicked'");
        target.tvUseGoods = Utils.castView(view, R.id.tvUseGoods, "field 'tvUseGoods'", TextView.class);
        tvUseGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSellGoods, "field 'tvSellGoods' and method 'onViewClicked'");
        target.tvSellGoods = Utils.castView(view, R.id.tvSellGoods, "field 'tvSellGoods'", TextView.class);
        tvSellGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // If any remaining lookup throws, the constructor fails with the fragment holding only the
        // fields set before it.
        target.ivThingColor = Utils.findRequiredViewAsType(source, R.id.ivThingColor, "field 'ivThingColor'", ImageView.class);
        target.llMian = Utils.findRequiredViewAsType(source, R.id.llMian, "field 'llMian'", LinearLayout.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
    }

    /**
     * Subclasses overriding unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        PeopleBagFragment target = this.target;
        // A second unbind fails here, since the first sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All fifteen fields set in the constructor are nulled, so the fragment can outlive its
        // views without holding them.
        target.ivThingImg = null;
        target.rlThing = null;
        target.tvThingName = null;
        target.tvPrice = null;
        target.tvThingDescription = null;
        target.tvBagSum = null;
        target.tvBagBq = null;
        target.tvBagZb = null;
        target.tvBagWp = null;
        target.rvBag = null;
        target.tvUseGoods = null;
        target.tvSellGoods = null;
        target.ivThingColor = null;
        target.llMian = null;
        target.tvNothing = null;

        // Removing the listeners breaks the path from each view back to the fragment that the
        // anonymous listeners hold.
        tvBagBqView.setOnClickListener(null);
        tvBagBqView = null;
        tvBagZbView.setOnClickListener(null);
        tvBagZbView = null;
        tvBagWpView.setOnClickListener(null);
        tvBagWpView = null;
        tvUseGoodsView.setOnClickListener(null);
        tvUseGoodsView = null;
        tvSellGoodsView.setOnClickListener(null);
        tvSellGoodsView = null;
    }
}
