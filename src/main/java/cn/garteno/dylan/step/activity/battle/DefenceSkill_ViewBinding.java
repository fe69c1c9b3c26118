/*
 * Binds the views of a DefenceSkill screen to its fields and sends every click on the clickable
 * ones to its onViewClicked method. The constructor looks up each view by resource id in a source
 * view, casts it to the field's declared type, assigns it on the target and, for clickable views,
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * nulls the target's fields, detaches each stored listener and drops the stored views, and it can
 * run only once per binding.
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

public class DefenceSkill_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it stays non-null from construction until unbind, and
   * unbind uses a null value here to detect a second call.
   */
  private DefenceSkill target;

  /**
   * Each of these nineteen fields holds a view that got a click listener, so unbind can remove
   * that listener later. Views bound without a listener, such as llSkillOne or rvStateSkill, are
   * not stored here.
   */
  private View ivSkillOneView;
  private View ivSkillTwoView;
  private View ivSkillThreeView;
  private View ivSkillForeView;
  private View ivSkillFiveView;
  private View roundView;
  private View ivsetJXView;
  private View ivsetNGView;
  private View ivsetQGView;
  private View tvQjView;
  private View tvBqView;
  private View tvQgView;
  private View tvNgView;
  private View tvJxView;
  private View tvSkillSaveView;
  private View tvRetrunView;
  private View ivTipThreeView;
  private View ivTipTwoView;
  private View ivTipOneView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set; otherwise each required lookup fails on the first missing id.
   */
  @UiThread
  public DefenceSkill_ViewBinding(DefenceSkill target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view in the source hierarchy can serve as the root, since each lookup searches below it by
   * id. A missing id or a view of the wrong class ends construction with an exception, which
   * leaves the target partly bound.
   */
  @UiThread
  public DefenceSkill_ViewBinding(final DefenceSkill target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view, because each one is needed briefly
    // both for the cast and for attaching its listener.
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The description
    // string names the field and method only so that this failure message can say which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.ivSkillOne, "field 'ivSkillOne' and method 'onViewClicked'");
    target.ivSkillOne = Utils.castView(view, R.id.ivSkillOne, "field 'ivSkillOne'", ShapeImageView.class);
    ivSkillOneView = view;
    // All clickable views share one handler, onViewClicked, which receives the clicked view, so
    // the activity must tell the views apart itself, for example by id. The debouncing base class
    // filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the combined find-and-cast helper because this layout gets no listener and so never
    // needs the untyped view kept.
    target.llSkillOne = Utils.findRequiredViewAsType(source, R.id.llSkillOne, "field 'llSkillOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSkillTwo, "field 'ivSkillTwo' and method 'onViewClicked'");
    target.ivSkillTwo = Utils.castView(view, R.id.ivSkillTwo, "field 'ivSkillTwo'", ShapeImageView.class);
    ivSkillTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkillTwo = Utils.findRequiredViewAsType(source, R.id.llSkillTwo, "field 'llSkillTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSkillThree, "field 'ivSkillThree' and method 'onViewClicked'");
    target.ivSkillThree = Utils.castView(view, R.id.ivSkillThree, "field 'ivSkillThree'", ShapeImageView.class);
    ivSkillThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkillThree = Utils.findRequiredViewAsType(source, R.id.llSkillThree, "field 'llSkillThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSkillFore, "field 'ivSkillFore' and method 'onViewClicked'");
    target.ivSkillFore = Utils.castView(view, R.id.ivSkillFore, "field 'ivSkillFore'", ShapeImageView.class);
    ivSkillForeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkillFore = Utils.findRequiredViewAsType(source, R.id.llSkillFore, "field 'llSkillFore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSkillFive, "field 'ivSkillFive' and method 'onViewClicked'");
    target.ivSkillFive = Utils.castView(view, R.id.ivSkillFive, "field 'ivSkillFive'", ShapeImageView.class);
    ivSkillFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSkillFive = Utils.findRequiredViewAsType(source, R.id.llSkillFive, "field 'llSkillFive'", LinearLayout.class);
    // tvRound is bound for display only, while the separate Round container below is the part that
    // takes clicks.
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Round, "field 'Round' and method 'onViewClicked'");
    // Round is cast as a LinearLayout, so the layout must declare this id on that class or the
    // cast fails.
    target.Round = Utils.castView(view, R.id.Round, "field 'Round'", LinearLayout.class);
    roundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the set groups binds three views in a fixed pattern: a TextView with no listener, a
    // clickable ShapeImageView, and a RelativeLayout container with no listener.
    target.tvsetJX = Utils.findRequiredViewAsType(source, R.id.tvsetJX, "field 'tvsetJX'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivsetJX, "field 'ivsetJX' and method 'onViewClicked'");
    target.ivsetJX = Utils.castView(view, R.id.ivsetJX, "field 'ivsetJX'", ShapeImageView.class);
    ivsetJXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llsetJX = Utils.findRequiredViewAsType(source, R.id.llsetJX, "field 'llsetJX'", RelativeLayout.class);
    target.tvsetNG = Utils.findRequiredViewAsType(source, R.id.tvsetNG, "field 'tvsetNG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivsetNG, "field 'ivsetNG' and method 'onViewClicked'");
    target.ivsetNG = Utils.castView(view, R.id.ivsetNG, "field 'ivsetNG'", ShapeImageView.class);
    ivsetNGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llsetNG = Utils.findRequiredViewAsType(source, R.id.llsetNG, "field 'llsetNG'", RelativeLayout.class);
    target.tvsetQG = Utils.findRequiredViewAsType(source, R.id.tvsetQG, "field 'tvsetQG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivsetQG, "field 'ivsetQG' and method 'onViewClicked'");
    target.ivsetQG = Utils.castView(view, R.id.ivsetQG, "field 'ivsetQG'", ShapeImageView.class);
    ivsetQGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llsetQG = Utils.findRequiredViewAsType(source, R.id.llsetQG, "field 'llsetQG'", RelativeLayout.class);
    // llBig gets no listener; only the five text views that follow it do.
    target.llBig = Utils.findRequiredViewAsType(source, R.id.llBig, "field 'llBig'", LinearLayout.class);
    // The five text views from tvQj to tvJx are each clickable, and each call passes its own view
    // to the shared handler.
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
    // The RecyclerView is only assigned here; its adapter and layout manager must be set by the
    // activity before it can show anything.
    target.rvStateSkill = Utils.findRequiredViewAsType(source, R.id.rvStateSkill, "field 'rvStateSkill'", RecyclerView.class);
    // The save and return text views use the same shared handler, so what a click does is decided
    // inside onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.tvSkillSave, "field 'tvSkillSave' and method 'onViewClicked'");
    target.tvSkillSave = Utils.castView(view, R.id.tvSkillSave, "field 'tvSkillSave'", TextView.class);
    tvSkillSaveView = view;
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
    // The three tip images are cast as plain ImageView rather than ShapeImageView, so the layout
    // may declare them as any ImageView subclass.
    view = Utils.findRequiredView(source, R.id.ivTipThree, "field 'ivTipThree' and method 'onViewClicked'");
    target.ivTipThree = Utils.castView(view, R.id.ivTipThree, "field 'ivTipThree'", ImageView.class);
    ivTipThreeView = view;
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
    view = Utils.findRequiredView(source, R.id.ivTipOne, "field 'ivTipOne' and method 'onViewClicked'");
    target.ivTipOne = Utils.castView(view, R.id.ivTipOne, "field 'ivTipOne'", ImageView.class);
    ivTipOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callers must invoke this at most once and should not touch the bound fields afterwards,
   * because every one of them becomes null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so that the instance field can be cleared before the
    // fields are reset, which makes any later call hit the exception below.
    DefenceSkill target = this.target;
    // A second call finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three view fields on the activity are reset, covering every view the constructor
    // assigned, including those without listeners.
    target.ivSkillOne = null;
    target.llSkillOne = null;
    target.ivSkillTwo = null;
    target.llSkillTwo = null;
    target.ivSkillThree = null;
    target.llSkillThree = null;
    target.ivSkillFore = null;
    target.llSkillFore = null;
    target.ivSkillFive = null;
    target.llSkillFive = null;
    target.tvRound = null;
    target.Round = null;
    target.tvsetJX = null;
    target.ivsetJX = null;
    target.llsetJX = null;
    target.tvsetNG = null;
    target.ivsetNG = null;
    target.llsetNG = null;
    target.tvsetQG = null;
    target.ivsetQG = null;
    target.llsetQG = null;
    target.llBig = null;
    target.tvQj = null;
    target.tvBq = null;
    target.tvQg = null;
    target.tvNg = null;
    target.tvJx = null;
    target.rvStateSkill = null;
    target.tvSkillSave = null;
    target.tvRetrun = null;
    target.ivTipThree = null;
    target.ivTipTwo = null;
    target.ivTipOne = null;

    // Listeners are detached before the stored views are dropped. Each listener holds the
    // activity, so leaving them attached would keep the activity reachable through any view that
    // outlives it.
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
    roundView.setOnClickListener(null);
    roundView = null;
    ivsetJXView.setOnClickListener(null);
    ivsetJXView = null;
    ivsetNGView.setOnClickListener(null);
    ivsetNGView = null;
    ivsetQGView.setOnClickListener(null);
    ivsetQGView = null;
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
    tvRetrunView.setOnClickListener(null);
    tvRetrunView = null;
    ivTipThreeView.setOnClickListener(null);
    ivTipThreeView = null;
    ivTipTwoView.setOnClickListener(null);
    ivTipTwoView = null;
    // After this step none of the nineteen stored views or their listeners refer back to the
    // target any more.
    ivTipOneView.setOnClickListener(null);
    ivTipOneView = null;
  }
}
