/*
 * Connects RoleCreate to its layout. The constructor finds twenty views under a source view,
 * stores them in the activity's fields, and gives seven of them a listener that forwards every
 * click to onViewClicked. A lookup throws as soon as an id is absent or the view has the wrong
 * type. unbind reverses all of this by clearing the fields and detaching the listeners, and it can
 * run only once.
 */
package cn.garteno.dylan.step.activity.role;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.StrokeTextView;

public class RoleCreate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private RoleCreate target;

  /**
   * These seven fields keep one clickable view each, one for every id routed to onViewClicked, so
   * unbind can remove their listeners.
   */
  private View view2131690090;
  private View view2131690083;
  private View view2131690082;
  private View view2131690091;
  private View view2131690079;
  private View view2131690080;
  private View view2131690085;

  @UiThread
  public RoleCreate_ViewBinding(RoleCreate target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleCreate_ViewBinding(final RoleCreate target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException when the id is absent or the view has another type;
    // the quoted text is used only in that message.
    target.tvCreateName = Utils.findRequiredViewAsType(source, R.id.tvCreateName, "field 'tvCreateName'", TextView.class);
    target.etCreateName = Utils.findRequiredViewAsType(source, R.id.etCreateName, "field 'etCreateName'", EditText.class);
    target.ivRoleframe = Utils.findRequiredViewAsType(source, R.id.ivRoleframe, "field 'ivRoleframe'", ImageView.class);
    target.ivKuang = Utils.findRequiredViewAsType(source, R.id.ivKuang, "field 'ivKuang'", RelativeLayout.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tvProperty, "field 'tvProperty'", TextView.class);
    target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tvMuscle, "field 'tvMuscle'", StrokeTextView.class);
    target.tvMuscleSum = Utils.findRequiredViewAsType(source, R.id.tvMuscleSum, "field 'tvMuscleSum'", TextView.class);
    target.tvBone = Utils.findRequiredViewAsType(source, R.id.tvBone, "field 'tvBone'", StrokeTextView.class);
    target.tvBoneSum = Utils.findRequiredViewAsType(source, R.id.tvBoneSum, "field 'tvBoneSum'", TextView.class);
    target.tvFast = Utils.findRequiredViewAsType(source, R.id.tvFast, "field 'tvFast'", StrokeTextView.class);
    target.tvFastSum = Utils.findRequiredViewAsType(source, R.id.tvFastSum, "field 'tvFastSum'", TextView.class);
    target.tvSavvy = Utils.findRequiredViewAsType(source, R.id.tvSavvy, "field 'tvSavvy'", StrokeTextView.class);
    target.tvSavvySum = Utils.findRequiredViewAsType(source, R.id.tvSavvySum, "field 'tvSavvySum'", TextView.class);
    // Clickable views are first fetched as plain View, so the same object can be cast into the
    // typed field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btnCreateOver, "field 'btnCreateOver' and method 'onViewClicked'");
    target.btnCreateOver = Utils.castView(view, R.id.btnCreateOver, "field 'btnCreateOver'", Button.class);
    view2131690090 = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the main
    // thread. All seven listeners call the single onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectFace, "field 'tvSelectFace' and method 'onViewClicked'");
    target.tvSelectFace = Utils.castView(view, R.id.tvSelectFace, "field 'tvSelectFace'", TextView.class);
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SelectSex, "field 'SelectSex' and method 'onViewClicked'");
    target.SelectSex = Utils.castView(view, R.id.SelectSex, "field 'SelectSex'", TextView.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoleCancel, "field 'tvRoleCancel' and method 'onViewClicked'");
    target.tvRoleCancel = Utils.castView(view, R.id.tvRoleCancel, "field 'tvRoleCancel'", TextView.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTurnleft, "field 'ivTurnleft' and method 'onViewClicked'");
    target.ivTurnleft = Utils.castView(view, R.id.ivTurnleft, "field 'ivTurnleft'", ImageView.class);
    view2131690079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTurnright, "field 'ivTurnright' and method 'onViewClicked'");
    target.ivTurnright = Utils.castView(view, R.id.ivTurnright, "field 'ivTurnright'", ImageView.class);
    view2131690080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCreateTip, "field 'ivCreateTip' and method 'onViewClicked'");
    target.ivCreateTip = Utils.castView(view, R.id.ivCreateTip, "field 'ivCreateTip'", ImageView.class);
    view2131690085 = view;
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
    RoleCreate target = this.target;
    // Checking target makes a second call throw at once rather than fail later on the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so any later use of them in
    // RoleCreate sees null.
    target.tvCreateName = null;
    target.etCreateName = null;
    target.ivRoleframe = null;
    target.ivKuang = null;
    target.tvProperty = null;
    target.tvMuscle = null;
    target.tvMuscleSum = null;
    target.tvBone = null;
    target.tvBoneSum = null;
    target.tvFast = null;
    target.tvFastSum = null;
    target.tvSavvy = null;
    target.tvSavvySum = null;
    target.btnCreateOver = null;
    target.tvSelectFace = null;
    target.SelectSex = null;
    target.tvRoleCancel = null;
    target.ivTurnleft = null;
    target.ivTurnright = null;
    target.ivCreateTip = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690079.setOnClickListener(null);
    view2131690079 = null;
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
  }
}
