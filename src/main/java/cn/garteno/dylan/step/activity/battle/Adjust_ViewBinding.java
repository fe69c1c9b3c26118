/*
 * Wires Adjust's layout to its fields in one constructor pass. Each view is looked up by id under
 * the given root, checked against the field's type and stored on Adjust. Seventeen of them also
 * get a listener that forwards clicks to Adjust.onViewClicked, and those seventeen are kept in
 * this object's own fields as well. unbind reverses everything: it nulls the thirty fields it set
 * on Adjust, then strips the listeners, and it may run only once.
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
 * Binds the views of Adjust to its fields and routes every clickable one to
 * target.onViewClicked(View), in the form ButterKnife generates (as DefenceSkill_ViewBinding).
 */
public class Adjust_ViewBinding implements Unbinder {
  /**
   * The Adjust being bound; it is set in the constructor and cleared first in unbind, so a null
   * here means unbind has already run.
   */
  private Adjust target;

  /**
   * Each clickable view is kept here as well as on Adjust, because unbind nulls Adjust's fields
   * before it removes the listeners and still needs the views at that point.
   */
  private View ivSkillOneView;
  private View ivSkillTwoView;
  private View ivSkillThreeView;
  private View ivSkillForeView;
  private View ivSkillFiveView;
  private View tvQjView;
  private View tvBqView;
  private View tvQgView;
  private View tvNgView;
  private View tvJxView;
  private View tvSkillSaveView;
  private View ivTipOneView;
  private View ivTipTwoView;
  private View ivsetJXView;
  private View ivsetNGView;
  private View ivsetQGView;
  private View tvRetrunView;

  @UiThread
  public Adjust_ViewBinding(Adjust target) {
    // Activity form: binds against the window's decor view, so it must run after Adjust has set
    // its content view, or the lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adjust_ViewBinding(final Adjust target, View source) {
    // Stored before any lookup so that unbind can reach the target.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivSkillOne, "field 'ivSkillOne' and method 'onViewClicked'");
    // castView checks that the found view is a ShapeImageView before assigning it, and throws if
    // the layout holds another type.
    target.ivSkillOne = Utils.castView(view, R.id.ivSkillOne, "field 'ivSkillOne'", ShapeImageView.class);
    ivSkillOneView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click has
    // been handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so Adjust.onViewClicked can switch on its id; target is
        // final so the anonymous class can capture it.
        target.onViewClicked(p0);
      }
    });
    // The remaining skill images repeat the same find, cast, keep and listen steps with their own
    // ids.
    view = Utils.findRequiredView(source, R.id.ivSkillTwo, "field 'ivSkillTwo' and method 'onViewClicked'");
    target.ivSkillTwo = Utils.castView(view, R.id.ivSkillTwo, "field 'ivSkillTwo'", ShapeImageView.class);
    ivSkillTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSkillThree, "field 'ivSkillThree' and method 'onViewClicked'");
    target.ivSkillThree = Utils.castView(view, R.id.ivSkillThree, "field 'ivSkillThree'", ShapeImageView.class);
    ivSkillThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSkillFore, "field 'ivSkillFore' and method 'onViewClicked'");
    target.ivSkillFore = Utils.castView(view, R.id.ivSkillFore, "field 'ivSkillFore'", ShapeImageView.class);
    ivSkillForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSkillFive, "field 'ivSkillFive' and method 'onViewClicked'");
    target.ivSkillFive = Utils.castView(view, R.id.ivSkillFive, "field 'ivSkillFive'", ShapeImageView.class);
    ivSkillFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the text views follow the same pattern, cast to TextView instead of
    // ShapeImageView.
    view = Utils.findRequiredView(source, R.id.tvQj, "field 'tvQj' and method 'onViewClicked'");
    target.tvQj = Utils.castView(view, R.id.tvQj, "field 'tvQj'", TextView.class);
    tvQjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBq, "field 'tvBq' and method 'onViewClicked'");
    target.tvBq = Utils.castView(view, R.id.tvBq, "field 'tvBq'", TextView.class);
    tvBqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQg, "field 'tvQg' and method 'onViewClicked'");
    target.tvQg = Utils.castView(view, R.id.tvQg, "field 'tvQg'", TextView.class);
    tvQgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNg, "field 'tvNg' and method 'onViewClicked'");
    target.tvNg = Utils.castView(view, R.id.tvNg, "field 'tvNg'", TextView.class);
    tvNgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJx, "field 'tvJx' and method 'onViewClicked'");
    target.tvJx = Utils.castView(view, R.id.tvJx, "field 'tvJx'", TextView.class);
    tvJxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSkillSave, "field 'tvSkillSave' and method 'onViewClicked'");
    target.tvSkillSave = Utils.castView(view, R.id.tvSkillSave, "field 'tvSkillSave'", TextView.class);
    tvSkillSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers get no listener, so findRequiredViewAsType does the lookup and cast in one
    // step and no View is kept for unbind.
    target.llSkillOne = Utils.findRequiredViewAsType(source, R.id.llSkillOne, "field 'llSkillOne'", LinearLayout.class);
    target.llSkillTwo = Utils.findRequiredViewAsType(source, R.id.llSkillTwo, "field 'llSkillTwo'", LinearLayout.class);
    target.llSkillThree = Utils.findRequiredViewAsType(source, R.id.llSkillThree, "field 'llSkillThree'", LinearLayout.class);
    target.llSkillFore = Utils.findRequiredViewAsType(source, R.id.llSkillFore, "field 'llSkillFore'", LinearLayout.class);
    target.llSkillFive = Utils.findRequiredViewAsType(source, R.id.llSkillFive, "field 'llSkillFive'", LinearLayout.class);
    // The two tip images are plain ImageViews, but they are clickable, so they take the longer
    // path with a kept view.
    view = Utils.findRequiredView(source, R.id.ivTipOne, "field 'ivTipOne' and method 'onViewClicked'");
    target.ivTipOne = Utils.castView(view, R.id.ivTipOne, "field 'ivTipOne'", ImageView.class);
    ivTipOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTipTwo, "field 'ivTipTwo' and method 'onViewClicked'");
    target.ivTipTwo = Utils.castView(view, R.id.ivTipTwo, "field 'ivTipTwo'", ImageView.class);
    ivTipTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ivset images are ShapeImageViews with click handlers, each alongside an llset
    // container and a tvset text bound further down.
    view = Utils.findRequiredView(source, R.id.ivsetJX, "field 'ivsetJX' and method 'onViewClicked'");
    target.ivsetJX = Utils.castView(view, R.id.ivsetJX, "field 'ivsetJX'", ShapeImageView.class);
    ivsetJXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivsetNG, "field 'ivsetNG' and method 'onViewClicked'");
    target.ivsetNG = Utils.castView(view, R.id.ivsetNG, "field 'ivsetNG'", ShapeImageView.class);
    ivsetNGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivsetQG, "field 'ivsetQG' and method 'onViewClicked'");
    target.ivsetQG = Utils.castView(view, R.id.ivsetQG, "field 'ivsetQG'", ShapeImageView.class);
    ivsetQGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvStateSkill is only bound here; its adapter and layout manager are left to Adjust.
    target.rvStateSkill = Utils.findRequiredViewAsType(source, R.id.rvStateSkill, "field 'rvStateSkill'", RecyclerView.class);
    target.llsetJX = Utils.findRequiredViewAsType(source, R.id.llsetJX, "field 'llsetJX'", RelativeLayout.class);
    target.llsetNG = Utils.findRequiredViewAsType(source, R.id.llsetNG, "field 'llsetNG'", RelativeLayout.class);
    target.llsetQG = Utils.findRequiredViewAsType(source, R.id.llsetQG, "field 'llsetQG'", RelativeLayout.class);
    target.llBig = Utils.findRequiredViewAsType(source, R.id.llBig, "field 'llBig'", LinearLayout.class);
    // Last clickable view; like the others, its listener forwards to onViewClicked and its view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvRetrun, "field 'tvRetrun' and method 'onViewClicked'");
    target.tvRetrun = Utils.castView(view, R.id.tvRetrun, "field 'tvRetrun'", TextView.class);
    tvRetrunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tvset texts are display-only and are bound without listeners.
    target.tvsetJX = Utils.findRequiredViewAsType(source, R.id.tvsetJX, "field 'tvsetJX'", TextView.class);
    target.tvsetNG = Utils.findRequiredViewAsType(source, R.id.tvsetNG, "field 'tvsetNG'", TextView.class);
    target.tvsetQG = Utils.findRequiredViewAsType(source, R.id.tvsetQG, "field 'tvsetQG'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adjust target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps Adjust reachable for the nulling below, while the binding itself
    // already reads as cleared.
    this.target = null;

    // Nulling every bound field lets Adjust drop its references to the views; all thirty fields
    // set in the constructor are cleared.
    target.ivSkillOne = null;
    target.ivSkillTwo = null;
    target.ivSkillThree = null;
    target.ivSkillFore = null;
    target.ivSkillFive = null;
    target.tvQj = null;
    target.tvBq = null;
    target.tvQg = null;
    target.tvNg = null;
    target.tvJx = null;
    target.tvSkillSave = null;
    target.llSkillOne = null;
    target.llSkillTwo = null;
    target.llSkillThree = null;
    target.llSkillFore = null;
    target.llSkillFive = null;
    target.ivTipOne = null;
    target.ivTipTwo = null;
    target.ivsetJX = null;
    target.ivsetNG = null;
    target.ivsetQG = null;
    target.rvStateSkill = null;
    target.llsetJX = null;
    target.llsetNG = null;
    target.llsetQG = null;
    target.llBig = null;
    target.tvRetrun = null;
    target.tvsetJX = null;
    target.tvsetNG = null;
    target.tvsetQG = null;

    // Each listener captures target, so it is removed from its view before the view reference is
    // dropped; otherwise the view would keep Adjust reachable through the listener.
    ivSkillOneView.setOnClickListener(null);
    ivSkillOneView = null;
    ivSkillTwoView.setOnClickListener(null);
    ivSkillTwoView = null;
    ivSkillThreeView.setOnClickListener(null);
    ivSkillThreeView = null;
    ivSkillForeView.setOnClickListener(null);
    ivSkillForeView = null;
    ivSkillFiveView.setOnClickListener(null);
    ivSkillFiveView = null;
    tvQjView.setOnClickListener(null);
    tvQjView = null;
    tvBqView.setOnClickListener(null);
    tvBqView = null;
    tvQgView.setOnClickListener(null);
    tvQgView = null;
    tvNgView.setOnClickListener(null);
    tvNgView = null;
    tvJxView.setOnClickListener(null);
    tvJxView = null;
    tvSkillSaveView.setOnClickListener(null);
    tvSkillSaveView = null;
    ivTipOneView.setOnClickListener(null);
    ivTipOneView = null;
    ivTipTwoView.setOnClickListener(null);
    ivTipTwoView = null;
    ivsetJXView.setOnClickListener(null);
    ivsetJXView = null;
    ivsetNGView.setOnClickListener(null);
    ivsetNGView = null;
    ivsetQGView.setOnClickListener(null);
    ivsetQGView = null;
    // tvRetrun is the seventeenth and last kept view, matching the seventeen listeners set in the
    // constructor.
    tvRetrunView.setOnClickListener(null);
    tvRetrunView = null;
  }
}
