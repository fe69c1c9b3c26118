/*
 * Looks up the views of the BattleStart2 screen and stores them in that class's fields. It covers
 * two parallel panels, one with plain names and one with names prefixed by B. Among them are a
 * RecyclerView and the skill images. Only tvSurrender gets a click listener, which calls
 * onViewClicked() with no arguments. unbind() clears every bound field, then detaches that one
 * listener. Construct the binding once and unbind it once.
 */
package cn.garteno.dylan.step.activity.battle;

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

/**
 * Works only if BattleStart2 exposes these fields and an onViewClicked() method, since this class
 * writes to and calls them directly.
 */
public class BattleStart2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). After that, null marks the bindings as released,
   * and further unbind() calls fail.
   */
  private BattleStart2 target;

  /**
   * The only view kept for unbind(). No other view in this layout is given a listener, so none
   * needs detaching.
   */
  private View tvSurrenderView;

  /**
   * Searches from the window's decor view. It must run after the content layout is in place, or
   * the first required lookup throws.
   */
  @UiThread
  public BattleStart2_ViewBinding(BattleStart2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and eager. A missing id, or a mismatched class, throws immediately
   * and leaves the earlier fields assigned.
   */
  @UiThread
  public BattleStart2_ViewBinding(final BattleStart2 target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the exception raised when the id cannot be found or
    // cast.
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
    // The cast target is the custom ShapeImageView class, so the layout element must be that class
    // or a subclass.
    target.ivRoleImg = Utils.findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvMineRange = Utils.findRequiredViewAsType(source, R.id.tvMineRange, "field 'tvMineRange'", TextView.class);
    target.ivRangeOne = Utils.findRequiredViewAsType(source, R.id.ivRangeOne, "field 'ivRangeOne'", ImageView.class);
    target.ivRangeTwo = Utils.findRequiredViewAsType(source, R.id.ivRangeTwo, "field 'ivRangeTwo'", ImageView.class);
    target.ivRangeThree = Utils.findRequiredViewAsType(source, R.id.ivRangeThree, "field 'ivRangeThree'", ImageView.class);
    target.ivRangeFore = Utils.findRequiredViewAsType(source, R.id.ivRangeFore, "field 'ivRangeFore'", ImageView.class);
    target.ivRangeFive = Utils.findRequiredViewAsType(source, R.id.ivRangeFive, "field 'ivRangeFive'", ImageView.class);
    target.llAState = Utils.findRequiredViewAsType(source, R.id.llAState, "field 'llAState'", LinearLayout.class);
    // The description names the field and the method together, since this one id backs both the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.tvSurrender, "field 'tvSurrender' and method 'onViewClicked'");
    target.tvSurrender = Utils.castView(view, R.id.tvSurrender, "field 'tvSurrender'", TextView.class);
    // Stored before the listener is attached, so unbind() can reach the view after
    // target.tvSurrender has been nulled.
    tvSurrenderView = view;
    // The anonymous listener captures the final target, which keeps the activity reachable from
    // tvSurrender until unbind() clears it. Rapid repeat clicks are debounced before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no argument, which works because tvSurrender is the only clickable
        // view routed to it.
        target.onViewClicked();
      }
    });
    target.tvPkTime = Utils.findRequiredViewAsType(source, R.id.tvPkTime, "field 'tvPkTime'", TextView.class);
    target.ivLeftPeople = Utils.findRequiredViewAsType(source, R.id.ivLeftPeople, "field 'ivLeftPeople'", ImageView.class);
    target.ivRightPeople = Utils.findRequiredViewAsType(source, R.id.ivRightPeople, "field 'ivRightPeople'", ImageView.class);
    // llAMul and llBMul are cast to RelativeLayout. The class passed to the lookup decides the
    // check, not the prefix of the field name.
    target.llAMul = Utils.findRequiredViewAsType(source, R.id.llAMul, "field 'llAMul'", RelativeLayout.class);
    target.llBMul = Utils.findRequiredViewAsType(source, R.id.llBMul, "field 'llBMul'", RelativeLayout.class);
    target.tvBTopName = Utils.findRequiredViewAsType(source, R.id.tvBTopName, "field 'tvBTopName'", TextView.class);
    target.ivBBloodSum = Utils.findRequiredViewAsType(source, R.id.ivBBloodSum, "field 'ivBBloodSum'", ImageView.class);
    target.ivCurrentBBlood = Utils.findRequiredViewAsType(source, R.id.ivCurrentBBlood, "field 'ivCurrentBBlood'", ImageView.class);
    target.tvBBlood = Utils.findRequiredViewAsType(source, R.id.tvBBlood, "field 'tvBBlood'", TextView.class);
    target.tvBBloodSum = Utils.findRequiredViewAsType(source, R.id.tvBBloodSum, "field 'tvBBloodSum'", TextView.class);
    target.llBBlood = Utils.findRequiredViewAsType(source, R.id.llBBlood, "field 'llBBlood'", LinearLayout.class);
    target.ivBNeiSum = Utils.findRequiredViewAsType(source, R.id.ivBNeiSum, "field 'ivBNeiSum'", ImageView.class);
    target.ivBCurrentNei = Utils.findRequiredViewAsType(source, R.id.ivBCurrentNei, "field 'ivBCurrentNei'", ImageView.class);
    target.tvBNei = Utils.findRequiredViewAsType(source, R.id.tvBNei, "field 'tvBNei'", TextView.class);
    target.tvBNeiSum = Utils.findRequiredViewAsType(source, R.id.tvBNeiSum, "field 'tvBNeiSum'", TextView.class);
    target.rlBNei = Utils.findRequiredViewAsType(source, R.id.rlBNei, "field 'rlBNei'", RelativeLayout.class);
    target.llBNei = Utils.findRequiredViewAsType(source, R.id.llBNei, "field 'llBNei'", LinearLayout.class);
    target.llBState = Utils.findRequiredViewAsType(source, R.id.llBState, "field 'llBState'", LinearLayout.class);
    target.tvBRange = Utils.findRequiredViewAsType(source, R.id.tvBRange, "field 'tvBRange'", TextView.class);
    target.ivBRangeOne = Utils.findRequiredViewAsType(source, R.id.ivBRangeOne, "field 'ivBRangeOne'", ImageView.class);
    target.ivBRangeTwo = Utils.findRequiredViewAsType(source, R.id.ivBRangeTwo, "field 'ivBRangeTwo'", ImageView.class);
    target.ivBRangeThree = Utils.findRequiredViewAsType(source, R.id.ivBRangeThree, "field 'ivBRangeThree'", ImageView.class);
    target.ivBRangeFore = Utils.findRequiredViewAsType(source, R.id.ivBRangeFore, "field 'ivBRangeFore'", ImageView.class);
    target.ivBRangeFive = Utils.findRequiredViewAsType(source, R.id.ivBRangeFive, "field 'ivBRangeFive'", ImageView.class);
    target.ivBRoleImg = Utils.findRequiredViewAsType(source, R.id.ivBRoleImg, "field 'ivBRoleImg'", ShapeImageView.class);
    target.rlBHead = Utils.findRequiredViewAsType(source, R.id.rlBHead, "field 'rlBHead'", RelativeLayout.class);
    // The RecyclerView is only located here. Setting its adapter and layout manager is left to the
    // activity.
    target.rvSSkill = Utils.findRequiredViewAsType(source, R.id.rvSSkill, "field 'rvSSkill'", RecyclerView.class);
    // The lookup uses the id rl_frame, while the field is named rlFrame. Matching is by resource
    // id only.
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
    target.llTranstion = Utils.findRequiredViewAsType(source, R.id.llTranstion, "field 'llTranstion'", LinearLayout.class);
    target.ivRightSkill = Utils.findRequiredViewAsType(source, R.id.ivRightSkill, "field 'ivRightSkill'", ImageView.class);
    target.ivLeftSkill = Utils.findRequiredViewAsType(source, R.id.ivLeftSkill, "field 'ivLeftSkill'", ImageView.class);
    target.ivBTeji = Utils.findRequiredViewAsType(source, R.id.ivBTeji, "field 'ivBTeji'", ImageView.class);
    target.ivATeji = Utils.findRequiredViewAsType(source, R.id.ivATeji, "field 'ivATeji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below, after the field itself has
    // been cleared.
    BattleStart2 target = this.target;
    // Calling unbind() twice throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before any field is touched.
    this.target = null;

    // Nulling the fields lets the activity drop its view references. Any code that uses them
    // afterwards gets a NullPointerException.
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
    target.tvMineRange = null;
    target.ivRangeOne = null;
    target.ivRangeTwo = null;
    target.ivRangeThree = null;
    target.ivRangeFore = null;
    target.ivRangeFive = null;
    target.llAState = null;
    target.tvSurrender = null;
    target.tvPkTime = null;
    target.ivLeftPeople = null;
    target.ivRightPeople = null;
    target.llAMul = null;
    target.llBMul = null;
    target.tvBTopName = null;
    target.ivBBloodSum = null;
    target.ivCurrentBBlood = null;
    target.tvBBlood = null;
    target.tvBBloodSum = null;
    target.llBBlood = null;
    target.ivBNeiSum = null;
    target.ivBCurrentNei = null;
    target.tvBNei = null;
    target.tvBNeiSum = null;
    target.rlBNei = null;
    target.llBNei = null;
    target.llBState = null;
    target.tvBRange = null;
    target.ivBRangeOne = null;
    target.ivBRangeTwo = null;
    target.ivBRangeThree = null;
    target.ivBRangeFore = null;
    target.ivBRangeFive = null;
    target.ivBRoleImg = null;
    target.rlBHead = null;
    target.rvSSkill = null;
    target.rlFrame = null;
    target.llTranstion = null;
    target.ivRightSkill = null;
    target.ivLeftSkill = null;
    target.ivBTeji = null;
    target.ivATeji = null;

    // Detaching the listener releases the captured activity from the view. The saved reference is
    // dropped afterwards.
    tvSurrenderView.setOnClickListener(null);
    tvSurrenderView = null;
  }
}
