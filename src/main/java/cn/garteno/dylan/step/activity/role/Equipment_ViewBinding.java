/*
 * Binds the views of an Equipment screen to its fields and wires up their clicks. The one-argument
 * constructor searches from the target's window decor view. The two-argument constructor looks up
 * each id under the given root, casts it to the field's type and assigns it on the target. Nine of
 * the views also get a debouncing click listener that calls target.onViewClicked with the clicked
 * view, and the binding keeps those nine in its own fields. unbind clears the target's fields,
 * then removes those listeners, and may be called only once.
 */
package cn.garteno.dylan.step.activity.role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrikeTextView;

public class Equipment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings are already cleared.
   */
  private Equipment target;

  /**
   * Each of these View fields keeps one clickable view so unbind can still remove its listener
   * after the target's own field has been set to null.
   */
  private View tvHomeView;

  private View ivMainPeopleView;

  private View rlEquipHeadView;

  private View rlHandView;

  private View rlOrnamentView;

  private View rlFootView;

  private View rlClothView;

  private View ivEquipfenView;

  private View ivPeopleStateView;

  @UiThread
  public Equipment_ViewBinding(Equipment target) {
    // Every id must therefore exist somewhere in the target's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException naming the field when
   * an id is absent, and castView throws when the view found is not of the requested class, so a
   * layout that drops or retypes one of these ids fails here rather than at first use.
   */
  @UiThread
  public Equipment_ViewBinding(final Equipment target, View source) {
    this.target = target;

    // Reused for every clickable lookup, so each result must be stored in its matching View field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // The debouncing listener lets only the first of several rapid taps through. All clickable
    // views route to the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and the binding keeps no
    // reference of its own to them.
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
    // The layout must declare the custom ShapeImageView class for this id, or the cast check
    // throws.
    target.ivRoleImg = Utils.findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
    target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
    target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
    target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
    target.tvPeopleAttack = Utils.findRequiredViewAsType(source, R.id.tvPeopleAttack, "field 'tvPeopleAttack'", TextView.class);
    target.tvPeopleDefence = Utils.findRequiredViewAsType(source, R.id.tvPeopleDefence, "field 'tvPeopleDefence'", TextView.class);
    target.tvPeopleCrit = Utils.findRequiredViewAsType(source, R.id.tvPeopleCrit, "field 'tvPeopleCrit'", TextView.class);
    target.tvDodge = Utils.findRequiredViewAsType(source, R.id.tvDodge, "field 'tvDodge'", TextView.class);
    target.tvPeopleHit = Utils.findRequiredViewAsType(source, R.id.tvPeopleHit, "field 'tvPeopleHit'", TextView.class);
    target.tvEquipfen = Utils.findRequiredViewAsType(source, R.id.tvEquipfen, "field 'tvEquipfen'", TextView.class);
    // These four ids must be StrikeTextView instances in the layout, for the same reason.
    target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tvMuscle, "field 'tvMuscle'", StrikeTextView.class);
    target.tvBone = Utils.findRequiredViewAsType(source, R.id.tvBone, "field 'tvBone'", StrikeTextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", StrikeTextView.class);
    target.tvSavvy = Utils.findRequiredViewAsType(source, R.id.tvSavvy, "field 'tvSavvy'", StrikeTextView.class);
    // Same steps as tvHome: required lookup, cast, keep the view for unbind, then attach a
    // debounced click that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivMainPeople, "field 'ivMainPeople' and method 'onViewClicked'");
    target.ivMainPeople = Utils.castView(view, R.id.ivMainPeople, "field 'ivMainPeople'", ImageView.class);
    ivMainPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEquipHead, "field 'rlEquipHead' and method 'onViewClicked'");
    target.rlEquipHead = Utils.castView(view, R.id.rlEquipHead, "field 'rlEquipHead'", RelativeLayout.class);
    rlEquipHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head and hand images get no listener here; of this group, only the rl containers and the
    // ivEquipfen and ivPeopleState images are clickable.
    target.ivEquipHead = Utils.findRequiredViewAsType(source, R.id.ivEquipHead, "field 'ivEquipHead'", ImageView.class);
    target.ivEquipHand = Utils.findRequiredViewAsType(source, R.id.ivEquipHand, "field 'ivEquipHand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlHand, "field 'rlHand' and method 'onViewClicked'");
    target.rlHand = Utils.castView(view, R.id.rlHand, "field 'rlHand'", RelativeLayout.class);
    rlHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEquipOrnament = Utils.findRequiredViewAsType(source, R.id.ivEquipOrnament, "field 'ivEquipOrnament'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlOrnament, "field 'rlOrnament' and method 'onViewClicked'");
    target.rlOrnament = Utils.castView(view, R.id.rlOrnament, "field 'rlOrnament'", RelativeLayout.class);
    rlOrnamentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEquipFoot = Utils.findRequiredViewAsType(source, R.id.ivEquipFoot, "field 'ivEquipFoot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlFoot, "field 'rlFoot' and method 'onViewClicked'");
    target.rlFoot = Utils.castView(view, R.id.rlFoot, "field 'rlFoot'", RelativeLayout.class);
    rlFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivEquipCloth = Utils.findRequiredViewAsType(source, R.id.ivEquipCloth, "field 'ivEquipCloth'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCloth, "field 'rlCloth' and method 'onViewClicked'");
    target.rlCloth = Utils.castView(view, R.id.rlCloth, "field 'rlCloth'", RelativeLayout.class);
    rlClothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDDefence = Utils.findRequiredViewAsType(source, R.id.tvDDefence, "field 'tvDDefence'", TextView.class);
    target.tvYDefence = Utils.findRequiredViewAsType(source, R.id.tvYDefence, "field 'tvYDefence'", TextView.class);
    target.tvYinDefence = Utils.findRequiredViewAsType(source, R.id.tvYinDefence, "field 'tvYinDefence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEquipfen, "field 'ivEquipfen' and method 'onViewClicked'");
    target.ivEquipfen = Utils.castView(view, R.id.ivEquipfen, "field 'ivEquipfen'", ImageView.class);
    ivEquipfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPeopleState, "field 'ivPeopleState' and method 'onViewClicked'");
    target.ivPeopleState = Utils.castView(view, R.id.ivPeopleState, "field 'ivPeopleState'", ImageView.class);
    ivPeopleStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Equipment target = this.target;
    // A second call finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the rest of the method works through the local copy.
    this.target = null;

    // Nulls every bound field on the target, so code that dereferences one of them after unbind
    // throws NullPointerException instead of using a detached view.
    target.tvHome = null;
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
    target.tvPeopleAttack = null;
    target.tvPeopleDefence = null;
    target.tvPeopleCrit = null;
    target.tvDodge = null;
    target.tvPeopleHit = null;
    target.tvEquipfen = null;
    target.tvMuscle = null;
    target.tvBone = null;
    target.tvFast = null;
    target.tvSavvy = null;
    target.ivMainPeople = null;
    target.rlEquipHead = null;
    target.ivEquipHead = null;
    target.ivEquipHand = null;
    target.rlHand = null;
    target.ivEquipOrnament = null;
    target.rlOrnament = null;
    target.ivEquipFoot = null;
    target.rlFoot = null;
    target.ivEquipCloth = null;
    target.rlCloth = null;
    target.tvDDefence = null;
    target.tvYDefence = null;
    target.tvYinDefence = null;
    target.ivEquipfen = null;
    target.ivPeopleState = null;

    // Removing the listeners stops late clicks from calling onViewClicked on a target whose fields
    // are now null. The view references are dropped after that.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    ivMainPeopleView.setOnClickListener(null);
    ivMainPeopleView = null;
    rlEquipHeadView.setOnClickListener(null);
    rlEquipHeadView = null;
    rlHandView.setOnClickListener(null);
    rlHandView = null;
    rlOrnamentView.setOnClickListener(null);
    rlOrnamentView = null;
    rlFootView.setOnClickListener(null);
    rlFootView = null;
    rlClothView.setOnClickListener(null);
    rlClothView = null;
    ivEquipfenView.setOnClickListener(null);
    ivEquipfenView = null;
    ivPeopleStateView.setOnClickListener(null);
    ivPeopleStateView = null;
  }
}
