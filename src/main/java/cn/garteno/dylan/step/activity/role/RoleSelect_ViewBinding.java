/*
 * Wires a RoleSelect activity to its layout. The constructor looks up each required view by
 * resource id and stores it in the matching activity field. It attaches a debounced click listener
 * to seven of these views, and each listener forwards the clicked view to the activity's
 * onViewClicked(View). Those seven views are also kept in this object's own fields, so that
 * unbind() can later detach their listeners. unbind() reverses all of this exactly once: it drops
 * the activity reference, nulls every view field it set, then clears each listener.
 */
package cn.garteno.dylan.step.activity.role;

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

public class RoleSelect_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and cleared by unbind(), and the null check
   * on this field is what makes a second unbind() fail.
   */
  private RoleSelect target;

  /**
   * The seven clickable views, held here only so unbind() can remove their listeners without
   * looking them up again.
   */
  private View llConvertView;
  private View rlRoleOneView;
  private View rlRoleTwoView;
  private View rlRoleThreeView;
  private View btnEnterView;
  private View ivSelectTipView;
  private View btnOutView;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view.
   * Otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public RoleSelect_ViewBinding(RoleSelect target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it directly. Those listeners keep the
   * activity reachable until unbind() removes them from their views.
   */
  @UiThread
  public RoleSelect_ViewBinding(final RoleSelect target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Each one is looked up once with
    // findRequiredView, cast into the activity field, saved into this binding's own field and
    // given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class. The quoted string only labels the field in that message. A
    // failure stops binding partway, and the fields assigned before it stay set on the activity.
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.ivFoot, "field 'ivFoot'", ImageView.class);
    target.tvMineFootSum = Utils.findRequiredViewAsType(source, R.id.tvMineFootSum, "field 'tvMineFootSum'", TextView.class);
    target.ivFootSum = Utils.findRequiredViewAsType(source, R.id.ivFootSum, "field 'ivFootSum'", ImageView.class);
    target.ivCurrentFoot = Utils.findRequiredViewAsType(source, R.id.ivCurrentFoot, "field 'ivCurrentFoot'", ImageView.class);
    target.tvMineFoot = Utils.findRequiredViewAsType(source, R.id.tvMineFoot, "field 'tvMineFoot'", TextView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.ivDistance, "field 'ivDistance'", ImageView.class);
    target.tvMineDistanceSum = Utils.findRequiredViewAsType(source, R.id.tvMineDistanceSum, "field 'tvMineDistanceSum'", TextView.class);
    target.ivDistanceSum = Utils.findRequiredViewAsType(source, R.id.ivDistanceSum, "field 'ivDistanceSum'", ImageView.class);
    target.ivCurrentDistance = Utils.findRequiredViewAsType(source, R.id.ivCurrentDistance, "field 'ivCurrentDistance'", ImageView.class);
    target.tvMineDistance = Utils.findRequiredViewAsType(source, R.id.tvMineDistance, "field 'tvMineDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llConvert, "field 'llConvert' and method 'onViewClicked'");
    target.llConvert = Utils.castView(view, R.id.llConvert, "field 'llConvert'", LinearLayout.class);
    llConvertView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, so a rapid double tap reaches onViewClicked once.
    // The flag is shared across listeners, so taps on two different views in that window are
    // merged too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so the same handler receives clicks from all seven
        // clickable views bound in this constructor.
        target.onViewClicked(p0);
      }
    });
    target.tvRoleOneName = Utils.findRequiredViewAsType(source, R.id.tvRoleOneName, "field 'tvRoleOneName'", StrokeMainTextView.class);
    target.ivWu = Utils.findRequiredViewAsType(source, R.id.ivWu, "field 'ivWu'", ImageView.class);
    target.ivRoleoneImg = Utils.findRequiredViewAsType(source, R.id.ivRoleoneImg, "field 'ivRoleoneImg'", ShapeImageView.class);
    // Field name and resource id differ here: rlHead is bound from R.id.rl_head.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    target.roleOne = Utils.findRequiredViewAsType(source, R.id.roleOne, "field 'roleOne'", RelativeLayout.class);
    // Same wiring as llConvert. rlRoleOne, rlRoleTwo and rlRoleThree each get their own listener
    // instance, but all route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlRoleOne, "field 'rlRoleOne' and method 'onViewClicked'");
    target.rlRoleOne = Utils.castView(view, R.id.rlRoleOne, "field 'rlRoleOne'", RelativeLayout.class);
    rlRoleOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoleTwoName = Utils.findRequiredViewAsType(source, R.id.tvRoleTwoName, "field 'tvRoleTwoName'", StrokeMainTextView.class);
    target.ivTwoWu = Utils.findRequiredViewAsType(source, R.id.ivTwoWu, "field 'ivTwoWu'", ImageView.class);
    target.ivRoleTwoImg = Utils.findRequiredViewAsType(source, R.id.ivRoleTwoImg, "field 'ivRoleTwoImg'", ShapeImageView.class);
    target.ivTwoSelected = Utils.findRequiredViewAsType(source, R.id.ivTwoSelected, "field 'ivTwoSelected'", ImageView.class);
    target.roleTwo = Utils.findRequiredViewAsType(source, R.id.roleTwo, "field 'roleTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlRoleTwo, "field 'rlRoleTwo' and method 'onViewClicked'");
    target.rlRoleTwo = Utils.castView(view, R.id.rlRoleTwo, "field 'rlRoleTwo'", RelativeLayout.class);
    rlRoleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRoleThreeName = Utils.findRequiredViewAsType(source, R.id.tvRoleThreeName, "field 'tvRoleThreeName'", StrokeMainTextView.class);
    target.ivThreeWu = Utils.findRequiredViewAsType(source, R.id.ivThreeWu, "field 'ivThreeWu'", ImageView.class);
    target.ivRoleThreeImg = Utils.findRequiredViewAsType(source, R.id.ivRoleThreeImg, "field 'ivRoleThreeImg'", ShapeImageView.class);
    target.ivThreeSelected = Utils.findRequiredViewAsType(source, R.id.ivThreeSelected, "field 'ivThreeSelected'", ImageView.class);
    target.roleThree = Utils.findRequiredViewAsType(source, R.id.roleThree, "field 'roleThree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlRoleThree, "field 'rlRoleThree' and method 'onViewClicked'");
    target.rlRoleThree = Utils.castView(view, R.id.rlRoleThree, "field 'rlRoleThree'", RelativeLayout.class);
    rlRoleThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivButtom = Utils.findRequiredViewAsType(source, R.id.ivButtom, "field 'ivButtom'", ImageView.class);
    target.ivRoleAll = Utils.findRequiredViewAsType(source, R.id.ivRoleAll, "field 'ivRoleAll'", ImageView.class);
    target.tvRoleRanking = Utils.findRequiredViewAsType(source, R.id.tvRoleRanking, "field 'tvRoleRanking'", TextView.class);
    target.tvRoleNei = Utils.findRequiredViewAsType(source, R.id.tvRoleNei, "field 'tvRoleNei'", TextView.class);
    target.tvRoleDefense = Utils.findRequiredViewAsType(source, R.id.tvRoleDefense, "field 'tvRoleDefense'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three selection images are bound as plain fields with no listener.
    target.ivThreeSelected3 = Utils.findRequiredViewAsType(source, R.id.ivThreeSelected3, "field 'ivThreeSelected3'", ImageView.class);
    target.ivTwoSelected2 = Utils.findRequiredViewAsType(source, R.id.ivTwoSelected2, "field 'ivTwoSelected2'", ImageView.class);
    target.ivSelected2 = Utils.findRequiredViewAsType(source, R.id.ivSelected2, "field 'ivSelected2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSelectTip, "field 'ivSelectTip' and method 'onViewClicked'");
    target.ivSelectTip = Utils.castView(view, R.id.ivSelectTip, "field 'ivSelectTip'", ImageView.class);
    ivSelectTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOut, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btnOut, "field 'btnOut'", Button.class);
    btnOutView = view;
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
    RoleSelect target = this.target;
    // Guards against a second call. By then the saved click views are already null, and reaching
    // the listener removal would throw a NullPointerException instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so once unbind() starts the instance counts as spent even if a
    // later step throws.
    this.target = null;

    // Every field the constructor assigned is nulled here, and the activity reads null from any of
    // them after unbind().
    target.ivFoot = null;
    target.tvMineFootSum = null;
    target.ivFootSum = null;
    target.ivCurrentFoot = null;
    target.tvMineFoot = null;
    target.ivDistance = null;
    target.tvMineDistanceSum = null;
    target.ivDistanceSum = null;
    target.ivCurrentDistance = null;
    target.tvMineDistance = null;
    target.llConvert = null;
    target.tvRoleOneName = null;
    target.ivWu = null;
    target.ivRoleoneImg = null;
    target.rlHead = null;
    target.ivSelected = null;
    target.roleOne = null;
    target.rlRoleOne = null;
    target.tvRoleTwoName = null;
    target.ivTwoWu = null;
    target.ivRoleTwoImg = null;
    target.ivTwoSelected = null;
    target.roleTwo = null;
    target.rlRoleTwo = null;
    target.tvRoleThreeName = null;
    target.ivThreeWu = null;
    target.ivRoleThreeImg = null;
    target.ivThreeSelected = null;
    target.roleThree = null;
    target.rlRoleThree = null;
    target.ivButtom = null;
    target.ivRoleAll = null;
    target.tvRoleRanking = null;
    target.tvRoleNei = null;
    target.tvRoleDefense = null;
    target.llInfo = null;
    target.tvSchoolName = null;
    target.btnEnter = null;
    target.ivThreeSelected3 = null;
    target.ivTwoSelected2 = null;
    target.ivSelected2 = null;
    target.ivSelectTip = null;
    target.btnOut = null;

    // Removing listeners matters because each one captured the activity through the constructor's
    // final parameter, not through this.target. Clearing this.target alone would not release the
    // activity.
    llConvertView.setOnClickListener(null);
    llConvertView = null;
    rlRoleOneView.setOnClickListener(null);
    rlRoleOneView = null;
    rlRoleTwoView.setOnClickListener(null);
    rlRoleTwoView = null;
    rlRoleThreeView.setOnClickListener(null);
    rlRoleThreeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    ivSelectTipView.setOnClickListener(null);
    ivSelectTipView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
  }
}
