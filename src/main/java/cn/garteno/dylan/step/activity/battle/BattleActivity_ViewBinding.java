/*
 * Looks up the views of the BattleActivity screen and stores them in the activity's fields, then
 * hooks eight of them to the activity's onViewClicked handler. The constructor runs every lookup
 * eagerly, in one pass, from a root view. unbind() later undoes that work in two steps. It clears
 * the activity's view fields, then removes the click listeners through the View references this
 * class keeps for itself. The object is meant to be used once: construct it, then call unbind()
 * exactly once.
 */
package cn.garteno.dylan.step.activity.battle;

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
import cn.garteno.dylan.step.view.ShapeImageView;

/**
 * Unbinder lets the owning activity release all bindings through a single unbind() call, without
 * knowing which views were wired.
 */
public class BattleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() uses null here to detect and reject a
   * second call.
   */
  private BattleActivity target;

  /**
   * Holds the clickable views as plain View references, separately from the activity's typed
   * fields. unbind() can then still reach them to remove listeners after it has nulled the
   * activity's fields.
   */
  private View ivSkillAdjustView;
  private View ivPkView;
  private View ivNewView;
  private View tvHomeView;
  private View llPeopleView;
  private View ivTipView;
  private View ivShareView;
  private View ivRankingView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The layout
   * must already be set, or the first required lookup throws.
   */
  @UiThread
  public BattleActivity_ViewBinding(BattleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below is required. A missing id, or a view of the wrong class, throws at once.
   * Fields assigned before the failing line stay set.
   */
  @UiThread
  public BattleActivity_ViewBinding(final BattleActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, so a missing view can be traced
    // back to the field that asked for it.
    target.tvPkRange = Utils.findRequiredViewAsType(source, R.id.tvPkRange, "field 'tvPkRange'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPkzu = Utils.findRequiredViewAsType(source, R.id.tvPkzu, "field 'tvPkzu'", TextView.class);
    target.tvZuName = Utils.findRequiredViewAsType(source, R.id.tvZuName, "field 'tvZuName'", TextView.class);
    target.tvVictory = Utils.findRequiredViewAsType(source, R.id.tvVictory, "field 'tvVictory'", TextView.class);
    target.tvDefeated = Utils.findRequiredViewAsType(source, R.id.tvDefeated, "field 'tvDefeated'", TextView.class);
    target.tvVictoryRate = Utils.findRequiredViewAsType(source, R.id.tvVictoryRate, "field 'tvVictoryRate'", TextView.class);
    // The lookup goes by resource id, not by field name. Here the id iv_buttom fills the field
    // ivButtom.
    target.ivButtom = Utils.findRequiredViewAsType(source, R.id.iv_buttom, "field 'ivButtom'", ImageView.class);
    // Clickable views follow a three-step pattern. The plain View is found first so it can be kept
    // for unbind(), then cast for the field, then given a listener. The description names both the
    // field and the method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.ivSkillAdjust, "field 'ivSkillAdjust' and method 'onViewClicked'");
    target.ivSkillAdjust = Utils.castView(view, R.id.ivSkillAdjust, "field 'ivSkillAdjust'", ImageView.class);
    ivSkillAdjustView = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // from this view until unbind() removes the listener. DebouncingOnClickListener suppresses
    // rapid repeated clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view along, so one shared handler can tell all eight clickable views
        // apart by their id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPk, "field 'ivPk' and method 'onViewClicked'");
    target.ivPk = Utils.castView(view, R.id.ivPk, "field 'ivPk'", ImageView.class);
    ivPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivBattlePeople = Utils.findRequiredViewAsType(source, R.id.ivBattlePeople, "field 'ivBattlePeople'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivNew, "field 'ivNew' and method 'onViewClicked'");
    target.ivNew = Utils.castView(view, R.id.ivNew, "field 'ivNew'", ImageView.class);
    ivNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    // The cast checks against ShapeImageView itself, so the layout must declare that custom class
    // and not a plain ImageView.
    target.ivRoleImg = Utils.findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
    target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
    target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
    target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvZuScore = Utils.findRequiredViewAsType(source, R.id.tvZuScore, "field 'tvZuScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPeople, "field 'llPeople' and method 'onViewClicked'");
    target.llPeople = Utils.castView(view, R.id.llPeople, "field 'llPeople'", LinearLayout.class);
    llPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTip, "field 'ivTip' and method 'onViewClicked'");
    target.ivTip = Utils.castView(view, R.id.ivTip, "field 'ivTip'", ImageView.class);
    ivTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'onViewClicked'");
    // ivRanking is bound and cast as a TextView. The declared class, not the field's prefix,
    // decides what the layout must contain.
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", TextView.class);
    ivRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the activity to a local before the field is cleared, so the nulling below can still
    // reach it.
    BattleActivity target = this.target;
    // A second unbind() finds target already null and throws, instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step failed, the object would already count
    // as unbound.
    this.target = null;

    // After this the activity's view fields are null, so any activity code that touches them after
    // unbind() hits a NullPointerException.
    target.tvPkRange = null;
    target.tvTime = null;
    target.tvPkzu = null;
    target.tvZuName = null;
    target.tvVictory = null;
    target.tvDefeated = null;
    target.tvVictoryRate = null;
    target.ivButtom = null;
    target.ivSkillAdjust = null;
    target.ivPk = null;
    target.ivBattlePeople = null;
    target.ivNew = null;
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
    target.tvZuScore = null;
    target.llPeople = null;
    target.ivTip = null;
    target.ivShare = null;
    target.ivRanking = null;

    // Removing the listener breaks the chain from view to listener to activity. Only then is the
    // local reference dropped. Both steps rely on the constructor having set every one of these
    // fields.
    ivSkillAdjustView.setOnClickListener(null);
    ivSkillAdjustView = null;
    ivPkView.setOnClickListener(null);
    ivPkView = null;
    ivNewView.setOnClickListener(null);
    ivNewView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    llPeopleView.setOnClickListener(null);
    llPeopleView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivRankingView.setOnClickListener(null);
    ivRankingView = null;
  }
}
