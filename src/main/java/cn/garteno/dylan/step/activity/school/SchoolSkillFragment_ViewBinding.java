/*
 * Connects SchoolSkillFragment's RecyclerView field to the rvSchoolSkill view, checking its type,
 * and clears it again in unbind.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

public class SchoolSkillFragment_ViewBinding implements Unbinder {
  private SchoolSkillFragment target;

  @UiThread
  public SchoolSkillFragment_ViewBinding(SchoolSkillFragment target, View source) {
    this.target = target;

    target.rvSchoolSkill = Utils.findRequiredViewAsType(source, R.id.rvSchoolSkill, "field 'rvSchoolSkill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSkillFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSchoolSkill = null;
  }
}
