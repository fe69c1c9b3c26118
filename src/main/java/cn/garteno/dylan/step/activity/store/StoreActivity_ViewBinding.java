/*
 * Binds a StoreActivity's fields to the views in its layout and sends clicks on four text views
 * (tvBq, tvZb, tvWp, tvHome) to the activity's one onViewClicked handler. The constructor finds
 * each view by resource id under a source root, casts it to the field's type and stores it on the
 * target. It also keeps the four clickable views so their listeners can be removed later. unbind
 * undoes all of this: it nulls every bound field on the target, detaches the four listeners and
 * drops the held views. A binding can be unbound only once.
 */
package cn.garteno.dylan.step.activity.store;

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
import cn.garteno.dylan.step.view.StrokeMainTextView;

public class StoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and a later unbind call uses that null to
     * detect that the bindings were already cleared.
     */
    private StoreActivity target;

    /**
     * Clickable views kept here so unbind can still reach them to remove their listeners after the
     * target's own fields have been nulled.
     */
    private View tvBqView;
    private View tvZbView;
    private View tvWpView;
    private View tvHomeView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the required lookups below fail.
     */
    @UiThread
    public StoreActivity_ViewBinding(StoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreActivity_ViewBinding(final StoreActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, in this order: find it, cast it into the target field,
        // remember it for unbind, then attach the listener.
        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string names the field and method in that error's message.
        view = Utils.findRequiredView(source, R.id.tvBq, "field 'tvBq' and method 'onViewClicked'");
        target.tvBq = Utils.castView(view, R.id.tvBq, "field 'tvBq'", TextView.class);
        tvBqView = view;
        // Each of the four debouncing listeners forwards to the same onViewClicked, so that method
        // must tell the clicks apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvZb, "field 'tvZb' and method 'onViewClicked'");
        target.tvZb = Utils.castView(view, R.id.tvZb, "field 'tvZb'", TextView.class);
        tvZbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWp, "field 'tvWp' and method 'onViewClicked'");
        target.tvWp = Utils.castView(view, R.id.tvWp, "field 'tvWp'", TextView.class);
        tvWpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views take no clicks, so one typed lookup is enough;
        // findRequiredViewAsType throws if the view is missing or is not of the given class.
        target.rvStoreSkill = Utils
                .findRequiredViewAsType(source, R.id.rvStoreSkill, "field 'rvStoreSkill'", RecyclerView.class);
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
        target.ivBloodSum = Utils.findRequiredViewAsType(source, R.id.ivBloodSum, "field 'ivBloodSum'", ImageView.class);
        target.ivCurrentBlood = Utils
                .findRequiredViewAsType(source, R.id.ivCurrentBlood, "field 'ivCurrentBlood'", ImageView.class);
        target.tvMineBlood = Utils
                .findRequiredViewAsType(source, R.id.tvMineBlood, "field 'tvMineBlood'", TextView.class);
        target.tvMineBloodSum = Utils
                .findRequiredViewAsType(source, R.id.tvMineBloodSum, "field 'tvMineBloodSum'", TextView.class);
        target.rlBlood = Utils.findRequiredViewAsType(source, R.id.rlBlood, "field 'rlBlood'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.llBlood = Utils.findRequiredViewAsType(source, R.id.llBlood, "field 'llBlood'", LinearLayout.class);
        target.ivNeiSum = Utils.findRequiredViewAsType(source, R.id.ivNeiSum, "field 'ivNeiSum'", ImageView.class);
        target.ivCurrentNei = Utils
                .findRequiredViewAsType(source, R.id.ivCurrentNei, "field 'ivCurrentNei'", ImageView.class);
        target.tvMineNei = Utils.findRequiredViewAsType(source, R.id.tvMineNei, "field 'tvMineNei'", TextView.class);
        target.tvMineNeiSum = Utils
                .findRequiredViewAsType(source, R.id.tvMineNeiSum, "field 'tvMineNeiSum'", TextView.class);
        target.rlNei = Utils.findRequiredViewAsType(source, R.id.rlNei, "field 'rlNei'", RelativeLayout.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.llNei = Utils.findRequiredViewAsType(source, R.id.llNei, "field 'llNei'", LinearLayout.class);
        target.ivRoleImg = Utils
                .findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
        target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
        target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
        target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
        target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
        // tvHome sits among the plain lookups but follows the same four-step clickable pattern as
        // tvBq, tvZb and tvWp.
        view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.ivThingImg = Utils
                .findRequiredViewAsType(source, R.id.ivThingImg, "field 'ivThingImg'", ShapeImageView.class);
        // The resource id here is rl_thing while the field is rlThing; the id must match the
        // layout, not the field name.
        target.rlThing = Utils.findRequiredViewAsType(source, R.id.rl_thing, "field 'rlThing'", RelativeLayout.class);
        target.tvThingName = Utils
                .findRequiredViewAsType(source, R.id.tvThingName, "field 'tvThingName'", StrokeMainTextView.class);
        target.tvThingIntroduce = Utils
                .findRequiredViewAsType(source, R.id.tvThingIntroduce, "field 'tvThingIntroduce'", TextView.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.ivCategory, "field 'ivCategory'", ImageView.class);
        target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tvNothing, "field 'tvNothing'", TextView.class);
        target.llMian = Utils.findRequiredViewAsType(source, R.id.llMian, "field 'llMian'", LinearLayout.class);
    }

    /**
     * Reads and clears target before anything else, so a second call throws IllegalStateException
     * instead of nulling the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        StoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the activity from holding views after unbind; any use of
        // these fields afterwards sees null.
        target.tvBq = null;
        target.tvZb = null;
        target.tvWp = null;
        target.rvStoreSkill = null;
        target.tvTopName = null;
        target.ivBloodSum = null;
        target.ivCurrentBlood = null;
        target.tvMineBlood = null;
        target.tvMineBloodSum = null;
        target.rlBlood = null;
        target.iv = null;
        target.llBlood = null;
        target.ivNeiSum = null;
        target.ivCurrentNei = null;
        target.tvMineNei = null;
        target.tvMineNeiSum = null;
        target.rlNei = null;
        target.iv2 = null;
        target.llNei = null;
        target.ivRoleImg = null;
        target.rlHead = null;
        target.tvTopWater = null;
        target.tvTopFood = null;
        target.tvTopGold = null;
        target.tvTopBook = null;
        target.tvHome = null;
        target.llTop = null;
        target.ivThingImg = null;
        target.rlThing = null;
        target.tvThingName = null;
        target.tvThingIntroduce = null;
        target.ivCategory = null;
        target.tvNothing = null;
        target.llMian = null;

        // Each listener is removed before its reference is dropped, so the detached views can no
        // longer call back into the activity.
        tvBqView.setOnClickListener(null);
        tvBqView = null;
        tvZbView.setOnClickListener(null);
        tvZbView = null;
        tvWpView.setOnClickListener(null);
        tvWpView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
    }
}
