/*
 * Looks up the school map screen's twenty views in the inflated layout and stores them in
 * SchoolMap's fields. Clicks on seventeen of them go to SchoolMap.onViewClicked through one shared
 * listener. Construct the binding once the layout is in place; unbind later reverses both the
 * fields and the listeners, and may be called only once.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.ResizableImageView;
import cn.garteno.dylan.step.view.ScrollListenerHorizontalScrollView;

/**
 * Binds SchoolMap's fields by id, as ButterKnife's generated bindings do, and wires the back
 * label and the school labels named in its @OnClick to onViewClicked(View).
 */
public class SchoolMap_ViewBinding implements Unbinder {
  private SchoolMap target;

  /**
   * Holds the seventeen clickable views so unbind can remove their listeners after the target's
   * fields are nulled. The constructor fills it, and it is null again after unbind.
   */
  private View[] clickViews;

  @UiThread
  public SchoolMap_ViewBinding(SchoolMap target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or every lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolMap_ViewBinding(final SchoolMap target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the text given here, when the
    // id is absent from source or the view is not of the requested class. A layout change that
    // drops or retypes one of these views therefore fails at bind time.
    target.mapBack = Utils.findRequiredViewAsType(source, R.id.mapBack, "field 'mapBack' and method 'onViewClicked'", TextView.class);
    target.xdm = Utils.findRequiredViewAsType(source, R.id.xdm, "field 'xdm' and method 'onViewClicked'", TextView.class);
    target.xsp = Utils.findRequiredViewAsType(source, R.id.xsp, "field 'xsp' and method 'onViewClicked'", TextView.class);
    target.xxp = Utils.findRequiredViewAsType(source, R.id.xxp, "field 'xxp' and method 'onViewClicked'", TextView.class);
    target.qzj = Utils.findRequiredViewAsType(source, R.id.qzj, "field 'qzj' and method 'onViewClicked'", TextView.class);
    target.wdj = Utils.findRequiredViewAsType(source, R.id.wdj, "field 'wdj' and method 'onViewClicked'", TextView.class);
    target.gmp = Utils.findRequiredViewAsType(source, R.id.gmp, "field 'gmp' and method 'onViewClicked'", TextView.class);
    target.rysj = Utils.findRequiredViewAsType(source, R.id.rysj, "field 'rysj' and method 'onViewClicked'", TextView.class);
    target.emp = Utils.findRequiredViewAsType(source, R.id.emp, "field 'emp' and method 'onViewClicked'", TextView.class);
    target.hsp = Utils.findRequiredViewAsType(source, R.id.hsp, "field 'hsp' and method 'onViewClicked'", TextView.class);
    target.gb = Utils.findRequiredViewAsType(source, R.id.gb, "field 'gb' and method 'onViewClicked'", TextView.class);
    target.ljg = Utils.findRequiredViewAsType(source, R.id.ljg, "field 'ljg' and method 'onViewClicked'", TextView.class);
    target.wdp = Utils.findRequiredViewAsType(source, R.id.wdp, "field 'wdp' and method 'onViewClicked'", TextView.class);
    target.ssp = Utils.findRequiredViewAsType(source, R.id.ssp, "field 'ssp' and method 'onViewClicked'", TextView.class);
    target.sls = Utils.findRequiredViewAsType(source, R.id.sls, "field 'sls' and method 'onViewClicked'", TextView.class);
    target.huasp = Utils.findRequiredViewAsType(source, R.id.huasp, "field 'huasp' and method 'onViewClicked'", TextView.class);
    target.tsp = Utils.findRequiredViewAsType(source, R.id.tsp, "field 'tsp' and method 'onViewClicked'", TextView.class);
    // The map image and the two containers get no click handler, so they are bound but left out of
    // clickViews.
    target.resizaMap = Utils.findRequiredViewAsType(source, R.id.resizaMap, "field 'resizaMap'", ResizableImageView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", ScrollListenerHorizontalScrollView.class);
    target.rlMap1 = Utils.findRequiredViewAsType(source, R.id.rl_map1, "field 'rlMap1'", RelativeLayout.class);
    // The order here differs from the lookup order above, which does not matter: each of the
    // seventeen clickable fields appears exactly once. A label added to the click handler must
    // also be added here, or it never gets the listener.
    clickViews = new View[]{target.mapBack, target.xdm, target.xxp, target.xsp, target.qzj, target.wdj, target.gmp,
        target.rysj, target.emp, target.hsp, target.gb, target.wdp, target.ssp, target.sls, target.huasp, target.tsp,
        target.ljg};
    // One listener instance serves every clickable view. onViewClicked receives the clicked view
    // itself, so it has to tell the labels apart, for example by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolMap target = this.target;
    // A second unbind stops at this check before touching anything, which also keeps the loop
    // below from running over the already-null clickViews.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapBack = null;
    target.xdm = null;
    target.xsp = null;
    target.xxp = null;
    target.qzj = null;
    target.wdj = null;
    target.gmp = null;
    target.rysj = null;
    target.emp = null;
    target.hsp = null;
    target.gb = null;
    target.ljg = null;
    target.wdp = null;
    target.ssp = null;
    target.sls = null;
    target.huasp = null;
    target.tsp = null;
    target.resizaMap = null;
    target.rlMap = null;
    target.rlMap1 = null;

    // The views can outlive this binding, so their listeners are removed. Otherwise a late click
    // would reach onViewClicked on the unbound activity through the target captured by the
    // listener.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
