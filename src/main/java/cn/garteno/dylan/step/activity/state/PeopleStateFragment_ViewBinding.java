/*
 * Connects PeopleStateFragment's annotated view fields to its inflated layout with ButterKnife,
 * and disconnects them again. The constructor looks up each id in the source view and assigns the
 * view, cast to its type, to the matching field. unbind clears the target and then every field.
 * Each binding can be unbound only once.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.StrikeTextView;

public class PeopleStateFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards, which marks the binding as cleared.
   */
  private PeopleStateFragment target;

  /**
   * Must run on the UI thread once the layout exists, because every id has to be found in source.
   */
  @UiThread
  public PeopleStateFragment_ViewBinding(PeopleStateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class. The quoted field name is used in the error message.
    target.tvStateTypeYang = Utils.findRequiredViewAsType(source, R.id.tvStateTypeYang, "field 'tvStateTypeYang'", StrikeTextView.class);
    target.tvStateTypeWu = Utils.findRequiredViewAsType(source, R.id.tvStateTypeWu, "field 'tvStateTypeWu'", StrikeTextView.class);
    target.tvStateTypeYing = Utils.findRequiredViewAsType(source, R.id.tvStateTypeYing, "field 'tvStateTypeYing'", StrikeTextView.class);
    target.tvStateTypeDu = Utils.findRequiredViewAsType(source, R.id.tvStateTypeDu, "field 'tvStateTypeDu'", StrikeTextView.class);
    target.tvStateAtack = Utils.findRequiredViewAsType(source, R.id.tvStateAtack, "field 'tvStateAtack'", TextView.class);
    target.tvStateDeffence = Utils.findRequiredViewAsType(source, R.id.tvStateDeffence, "field 'tvStateDeffence'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViolent = Utils.findRequiredViewAsType(source, R.id.tvViolent, "field 'tvViolent'", StrikeTextView.class);
    target.tvDDefence = Utils.findRequiredViewAsType(source, R.id.tvDDefence, "field 'tvDDefence'", StrikeTextView.class);
    target.tvDuke = Utils.findRequiredViewAsType(source, R.id.tvDuke, "field 'tvDuke'", StrikeTextView.class);
    target.tvYDefence = Utils.findRequiredViewAsType(source, R.id.tvYDefence, "field 'tvYDefence'", StrikeTextView.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tvHit, "field 'tvHit'", StrikeTextView.class);
    target.tvYiDefence = Utils.findRequiredViewAsType(source, R.id.tvYiDefence, "field 'tvYiDefence'", StrikeTextView.class);
    target.ivBody = Utils.findRequiredViewAsType(source, R.id.ivBody, "field 'ivBody'", ImageView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.ivAddBlood = Utils.findRequiredViewAsType(source, R.id.ivAddBlood, "field 'ivAddBlood'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleStateFragment target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to these views, so they can be
    // released while the fragment itself lives on.
    target.tvStateTypeYang = null;
    target.tvStateTypeWu = null;
    target.tvStateTypeYing = null;
    target.tvStateTypeDu = null;
    target.tvStateAtack = null;
    target.tvStateDeffence = null;
    target.tvTitle = null;
    target.tvViolent = null;
    target.tvDDefence = null;
    target.tvDuke = null;
    target.tvYDefence = null;
    target.tvHit = null;
    target.tvYiDefence = null;
    target.ivBody = null;
    target.tvSchool = null;
    target.ivAddBlood = null;
  }
}
