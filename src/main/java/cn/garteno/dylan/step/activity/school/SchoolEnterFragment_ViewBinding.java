/*
 * Butter Knife binding for SchoolEnterFragment. The constructor finds each bound view by id in the
 * given root view, assigns it to the fragment's field, and routes clicks on the add button to
 * onViewClicked. unbind sets those fields to null and removes the click listener. It can run only
 * once.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.StrikeTextView;

public class SchoolEnterFragment_ViewBinding implements Unbinder {
  private SchoolEnterFragment target;

  private View tvAddSchoolView;

  @UiThread
  public SchoolEnterFragment_ViewBinding(final SchoolEnterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvMainNature = Utils.findRequiredViewAsType(source, R.id.tvMainNature, "field 'tvMainNature'", TextView.class);
    target.tvSchoolNatureOne = Utils.findRequiredViewAsType(source, R.id.tvSchoolNatureOne, "field 'tvSchoolNatureOne'", TextView.class);
    target.tvSchoolNatureTwo = Utils.findRequiredViewAsType(source, R.id.tvSchoolNatureTwo, "field 'tvSchoolNatureTwo'", TextView.class);
    target.tvSchoolNatureThree = Utils.findRequiredViewAsType(source, R.id.tvSchoolNatureThree, "field 'tvSchoolNatureThree'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
    target.tvConditionItem = Utils.findRequiredViewAsType(source, R.id.tvConditionItem, "field 'tvConditionItem'", TextView.class);
    View view;
    // Found once and kept in tvAddSchoolView, because both the field and the click handler use it
    // and unbind must later remove the listener.
    view = Utils.findRequiredView(source, R.id.tvAddSchool, "field 'tvAddSchool' and method 'onViewClicked'");
    target.tvAddSchool = Utils.castView(view, R.id.tvAddSchool, "field 'tvAddSchool'", TextView.class);
    tvAddSchoolView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap sends one join
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvSchoolTypeDu = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeDu, "field 'tvSchoolTypeDu'", StrikeTextView.class);
    target.tvSchoolTypeYang = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeYang, "field 'tvSchoolTypeYang'", StrikeTextView.class);
    target.tvSchoolTypeYing = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeYing, "field 'tvSchoolTypeYing'", StrikeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolEnterFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainNature = null;
    target.tvSchoolNatureOne = null;
    target.tvSchoolNatureTwo = null;
    target.tvSchoolNatureThree = null;
    target.tvCondition = null;
    target.tvConditionItem = null;
    // After this, tvAddSchool is null in the fragment, which is the case the join callbacks check
    // before hiding the button.
    target.tvAddSchool = null;
    target.tvSchoolTypeDu = null;
    target.tvSchoolTypeYang = null;
    target.tvSchoolTypeYing = null;

    // Removing the listener means the view no longer refers to the fragment through the click
    // handler.
    tvAddSchoolView.setOnClickListener(null);
    tvAddSchoolView = null;
  }
}
