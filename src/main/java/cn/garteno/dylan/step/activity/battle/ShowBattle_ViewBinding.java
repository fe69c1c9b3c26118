/*
 * Connects ShowBattle's annotated fields and click handler to views under a given root. The
 * constructor looks up each id, casts the view to the field's type and stores it on the target,
 * then wires ivFight and tvRetrun to onViewClicked through debounced listeners. unbind reverses
 * this by clearing the fields and listeners, and it may be called only once.
 */
package cn.garteno.dylan.step.activity.battle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.ShapeImageView;

public class ShowBattle_ViewBinding implements Unbinder {
  private ShowBattle target;

  private View ivFightView;

  private View tvRetrunView;

  @UiThread
  public ShowBattle_ViewBinding(ShowBattle target) {
    // This form uses the activity's decor view as the root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBattle_ViewBinding(final ShowBattle target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the description string
    // names the field in that error.
    target.ivEnemy = Utils.findRequiredViewAsType(source, R.id.ivEnemy, "field 'ivEnemy'", ShapeImageView.class);
    target.tvPkShowMyName = Utils.findRequiredViewAsType(source, R.id.tvPkShowMyName, "field 'tvPkShowMyName'", TextView.class);
    target.tvShowMineSchool = Utils.findRequiredViewAsType(source, R.id.tvShowMineSchool, "field 'tvShowMineSchool'", TextView.class);
    target.tvMyRange = Utils.findRequiredViewAsType(source, R.id.tvMyRange, "field 'tvMyRange'", TextView.class);
    target.llEnemy = Utils.findRequiredViewAsType(source, R.id.llEnemy, "field 'llEnemy'", LinearLayout.class);
    target.ivEnemyHead = Utils.findRequiredViewAsType(source, R.id.ivEnemyHead, "field 'ivEnemyHead'", ShapeImageView.class);
    target.tvPkShowEnimyName = Utils.findRequiredViewAsType(source, R.id.tvPkShowEnimyName, "field 'tvPkShowEnimyName'", TextView.class);
    target.tvShowEnimySchool = Utils.findRequiredViewAsType(source, R.id.tvShowEnimySchool, "field 'tvShowEnimySchool'", TextView.class);
    target.tvEnimyRange = Utils.findRequiredViewAsType(source, R.id.tvEnimyRange, "field 'tvEnimyRange'", TextView.class);
    target.llMine = Utils.findRequiredViewAsType(source, R.id.llMine, "field 'llMine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivFight, "field 'ivFight' and method 'onViewClicked'");
    target.ivFight = Utils.castView(view, R.id.ivFight, "field 'ivFight'", ImageView.class);
    // The clickable view is kept in a field so unbind can later remove its listener.
    ivFightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap is delivered to
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetrun, "field 'tvRetrun' and method 'onViewClicked'");
    target.tvRetrun = Utils.castView(view, R.id.tvRetrun, "field 'tvRetrun'", TextView.class);
    tvRetrunView = view;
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
    ShowBattle target = this.target;
    // target is cleared first, so a second unbind fails with IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEnemy = null;
    target.tvPkShowMyName = null;
    target.tvShowMineSchool = null;
    target.tvMyRange = null;
    target.llEnemy = null;
    target.ivEnemyHead = null;
    target.tvPkShowEnimyName = null;
    target.tvShowEnimySchool = null;
    target.tvEnimyRange = null;
    target.llMine = null;
    target.ivFight = null;
    target.tvRetrun = null;

    ivFightView.setOnClickListener(null);
    ivFightView = null;
    tvRetrunView.setOnClickListener(null);
    tvRetrunView = null;
  }
}
