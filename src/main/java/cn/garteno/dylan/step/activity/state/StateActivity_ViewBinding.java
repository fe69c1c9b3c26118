/*
 * Links StateActivity's fields to views found by id inside a source view, and forwards clicks on
 * the home, property, kongfu and bag labels to onViewClicked. Each lookup passes a description
 * that names the field or method, for the error raised when the view is absent or of the wrong
 * type. unbind undoes this work: it clears the fields, detaches the four click listeners, and can
 * be called just once.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.NoScrollViewPager;
import cn.garteno.dylan.step.view.ShapeImageView;

/**
 * Holds the bound activity until unbind, which treats a null target as a repeated call.
 */
public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  /**
   * The four clickable views are kept so unbind can detach the listeners set on them.
   */
  private View view2131689643;

  private View view2131690084;

  private View view2131690134;

  private View view2131690135;

  /**
   * Uses the window's decor view as the source, so it must run after the activity has set its
   * content view, as onCreate does before binding.
   */
  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view is looked up inside source by its id.
   */
  @UiThread
  public StateActivity_ViewBinding(final StateActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
    target.ivBloodSum = Utils.findRequiredViewAsType(source, R.id.ivBloodSum, "field 'ivBloodSum'", ImageView.class);
    target.ivCurrentBlood = Utils.findRequiredViewAsType(source, R.id.ivCurrentBlood, "field 'ivCurrentBlood'", ImageView.class);
    target.tvMineBlood = Utils.findRequiredViewAsType(source, R.id.tvMineBlood, "field 'tvMineBlood'", TextView.class);
    target.tvMineBloodSum = Utils.findRequiredViewAsType(source, R.id.tvMineBloodSum, "field 'tvMineBloodSum'", TextView.class);
    target.rlBlood = Utils.findRequiredViewAsType(source, R.id.rlBlood, "field 'rlBlood'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llBlood = Utils.findRequiredViewAsType(source, R.id.llBlood, "field 'llBlood'", LinearLayout.class);
    target.ivNeiSum = Utils.findRequiredViewAsType(source, R.id.ivNeiSum, "field 'ivNeiSum'", ImageView.class);
    target.ivCurrentNei = Utils.findRequiredViewAsType(source, R.id.ivCurrentNei, "field 'ivCurrentNei'", ImageView.class);
    target.tvMineNei = Utils.findRequiredViewAsType(source, R.id.tvMineNei, "field 'tvMineNei'", TextView.class);
    target.tvMineNeiSum = Utils.findRequiredViewAsType(source, R.id.tvMineNeiSum, "field 'tvMineNeiSum'", TextView.class);
    target.rlNei = Utils.findRequiredViewAsType(source, R.id.rlNei, "field 'rlNei'", RelativeLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.llNei = Utils.findRequiredViewAsType(source, R.id.llNei, "field 'llNei'", LinearLayout.class);
    target.ivRoleImg = Utils.findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
    target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
    target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
    target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
    // For clickable views, the view is found first, then cast, kept in a field and given a
    // listener, so the same instance is both assigned and wired.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    view2131689643 = view;
    // The debouncing listener passes clicks to doClick, which hands the clicked view to
    // onViewClicked so it can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvProperty, "field 'tvProperty' and method 'onViewClicked'");
    target.tvProperty = Utils.castView(view, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    view2131690084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKongfu, "field 'tvKongfu' and method 'onViewClicked'");
    target.tvKongfu = Utils.castView(view, R.id.tvKongfu, "field 'tvKongfu'", TextView.class);
    view2131690134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBag, "field 'tvBag' and method 'onViewClicked'");
    target.tvBag = Utils.castView(view, R.id.tvBag, "field 'tvBag'", TextView.class);
    view2131690135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named viewpager but bound to the view with id vp.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", NoScrollViewPager.class);
  }

  /**
   * Drops every view reference held by the activity and detaches the click listeners, whose
   * anonymous classes hold target.
   */
  @Override
  @CallSuper
  public void unbind() {
    StateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above instead of clearing twice.
    this.target = null;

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
    target.tvProperty = null;
    target.tvKongfu = null;
    target.tvBag = null;
    target.viewpager = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // captured target.
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131690084.setOnClickListener(null);
    view2131690084 = null;
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
  }
}
