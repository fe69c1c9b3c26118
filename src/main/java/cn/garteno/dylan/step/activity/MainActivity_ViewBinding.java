/*
 * Wires a MainActivity to the views in its layout and routes their clicks to it. The constructor
 * looks up each required view by id, stores it in the matching field on the activity and, for the
 * clickable ones, keeps its own reference and attaches a debouncing listener that forwards to the
 * activity's onViewClicked. unbind is the reverse and must come after construction, at most once:
 * it nulls the activity's view fields, detaches each listener and drops its own references.
 */
package cn.garteno.dylan.step.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

/**
 * Implements butterknife's Unbinder, so a caller that keeps the returned instance can release the
 * bindings later without knowing the concrete type.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is the sign that the bindings were
   * already cleared.
   */
  private MainActivity target;

  /**
   * Fields of this kind hold only the views that got a click listener, so unbind can reach them
   * after the activity's own fields are nulled; views bound without a listener have no such field.
   */
  private View view2131689606;

  private View view2131689638;

  private View view2131689643;

  private View view2131689607;

  private View view2131689608;

  private View view2131689609;

  private View view2131689610;

  private View view2131689613;

  private View view2131689615;

  private View view2131689617;

  private View view2131689619;

  private View view2131689620;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // is found; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // For a view that needs both a field and a click handler, the view is found once as a plain
    // View, then cast for the field and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.ivMainPeople, "field 'ivMainPeople' and method 'onViewClicked'");
    target.ivMainPeople = Utils.castView(view, R.id.ivMainPeople, "field 'ivMainPeople'", ImageView.class);
    view2131689606 = view;
    // Each clickable view's listener forwards to the same onViewClicked, which must tell the
    // sources apart by the view passed in. The debouncing base class drops extra clicks that
    // arrive before it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the combined find-and-cast helper and are not kept here,
    // since unbind has no listener to remove from them.
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
    target.ivBloodSum = Utils.findRequiredViewAsType(source, R.id.ivBloodSum, "field 'ivBloodSum'", ImageView.class);
    target.ivCurrentBlood = Utils.findRequiredViewAsType(source, R.id.ivCurrentBlood, "field 'ivCurrentBlood'", ImageView.class);
    target.tvMineBlood = Utils.findRequiredViewAsType(source, R.id.tvMineBlood, "field 'tvMineBlood'", TextView.class);
    target.tvMineBloodSum = Utils.findRequiredViewAsType(source, R.id.tvMineBloodSum, "field 'tvMineBloodSum'", TextView.class);
    target.rlBlood = Utils.findRequiredViewAsType(source, R.id.rlBlood, "field 'rlBlood'", RelativeLayout.class);
    target.ivNeiSum = Utils.findRequiredViewAsType(source, R.id.ivNeiSum, "field 'ivNeiSum'", ImageView.class);
    target.ivCurrentNei = Utils.findRequiredViewAsType(source, R.id.ivCurrentNei, "field 'ivCurrentNei'", ImageView.class);
    target.tvMineNei = Utils.findRequiredViewAsType(source, R.id.tvMineNei, "field 'tvMineNei'", TextView.class);
    target.tvMineNeiSum = Utils.findRequiredViewAsType(source, R.id.tvMineNeiSum, "field 'tvMineNeiSum'", TextView.class);
    target.rlNei = Utils.findRequiredViewAsType(source, R.id.rlNei, "field 'rlNei'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRoleImg, "field 'ivRoleImg' and method 'onViewClicked'");
    // The cast is checked against ShapeImageView, so replacing this view in the layout with a
    // plain ImageView would make construction throw rather than bind.
    target.ivRoleImg = Utils.castView(view, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
    view2131689638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
    target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
    target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
    target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
    // A TextView bound with a click handler, following the same find, cast, keep and listen steps
    // as the image views above.
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    view2131689643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnState, "field 'btnState' and method 'onViewClicked'");
    target.btnState = Utils.castView(view, R.id.btnState, "field 'btnState'", Button.class);
    view2131689607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onViewClicked'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", Button.class);
    view2131689608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPk, "field 'btnPk' and method 'onViewClicked'");
    target.btnPk = Utils.castView(view, R.id.btnPk, "field 'btnPk'", Button.class);
    view2131689609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShop, "field 'btnShop' and method 'onViewClicked'");
    target.btnShop = Utils.castView(view, R.id.btnShop, "field 'btnShop'", Button.class);
    view2131689610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    // Cast to StrokeMainTextView, the same type as tvMate, tvMessage and tvSet further down; the
    // layout must declare that class for each of these ids.
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", StrokeMainTextView.class);
    view2131689613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSlideOne = Utils.findRequiredViewAsType(source, R.id.rlSlideOne, "field 'rlSlideOne'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMate, "field 'tvMate' and method 'onViewClicked'");
    target.tvMate = Utils.castView(view, R.id.tvMate, "field 'tvMate'", StrokeMainTextView.class);
    view2131689615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSlideTwo = Utils.findRequiredViewAsType(source, R.id.rlSlideTwo, "field 'rlSlideTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tvMessage, "field 'tvMessage'", StrokeMainTextView.class);
    view2131689617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSlideThree = Utils.findRequiredViewAsType(source, R.id.rlSlideThree, "field 'rlSlideThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tvSet, "field 'tvSet'", StrokeMainTextView.class);
    view2131689619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSlideFore = Utils.findRequiredViewAsType(source, R.id.rlSlideFore, "field 'rlSlideFore'", RelativeLayout.class);
    // Last clickable view in the sequence; its reference is kept so unbind can clear this listener
    // too.
    view = Utils.findRequiredView(source, R.id.ivClick, "field 'ivClick' and method 'onViewClicked'");
    target.ivClick = Utils.castView(view, R.id.ivClick, "field 'ivClick'", ImageView.class);
    view2131689620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Final lookup; construction ends with every field on the activity non-null unless a lookup
    // threw earlier.
    target.rlSlide = Utils.findRequiredViewAsType(source, R.id.rlSlide, "field 'rlSlide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method still reaches the
    // activity.
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields, so even if a later step failed, this instance would no
    // longer reach the activity.
    this.target = null;

    // After this, any use of these fields in the activity sees null, so code that runs after
    // unbinding must check before touching a view.
    target.ivMainPeople = null;
    target.tvTopName = null;
    target.ivBloodSum = null;
    target.ivCurrentBlood = null;
    target.tvMineBlood = null;
    target.tvMineBloodSum = null;
    target.rlBlood = null;
    target.ivNeiSum = null;
    target.ivCurrentNei = null;
    target.tvMineNei = null;
    target.tvMineNeiSum = null;
    target.rlNei = null;
    target.ivRoleImg = null;
    target.rlHead = null;
    target.tvTopWater = null;
    target.tvTopFood = null;
    target.tvTopGold = null;
    target.tvTopBook = null;
    target.tvHome = null;
    target.llTop = null;
    target.btnState = null;
    target.btnMap = null;
    target.btnPk = null;
    target.btnShop = null;
    target.tvChat = null;
    target.rlSlideOne = null;
    target.tvMate = null;
    target.rlSlideTwo = null;
    target.tvMessage = null;
    target.rlSlideThree = null;
    target.tvSet = null;
    target.rlSlideFore = null;
    target.ivClick = null;
    target.rlSlide = null;

    // Each listener captures the activity through the final target parameter, so detaching it
    // stops the view from keeping the activity alive; the stored view itself is then dropped.
    view2131689606.setOnClickListener(null);
    view2131689606 = null;
    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689643.setOnClickListener(null);
    view2131689643 = null;
    view2131689607.setOnClickListener(null);
    view2131689607 = null;
    view2131689608.setOnClickListener(null);
    view2131689608 = null;
    view2131689609.setOnClickListener(null);
    view2131689609 = null;
    view2131689610.setOnClickListener(null);
    view2131689610 = null;
    view2131689613.setOnClickListener(null);
    view2131689613 = null;
    view2131689615.setOnClickListener(null);
    view2131689615 = null;
    view2131689617.setOnClickListener(null);
    view2131689617 = null;
    view2131689619.setOnClickListener(null);
    view2131689619 = null;
    view2131689620.setOnClickListener(null);
    // With the last reference cleared, this instance holds no views and no activity.
    view2131689620 = null;
  }
}
