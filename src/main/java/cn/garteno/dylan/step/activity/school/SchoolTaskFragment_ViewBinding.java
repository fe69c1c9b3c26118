/*
 * Connects SchoolTaskFragment's rvSchoolTask field to the RecyclerView with the same id in the
 * fragment's root view, and clears that field again on unbind.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

public class SchoolTaskFragment_ViewBinding implements Unbinder {
  private SchoolTaskFragment target;

  @UiThread
  public SchoolTaskFragment_ViewBinding(SchoolTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or is not a
    // RecyclerView.
    target.rvSchoolTask = Utils.findRequiredViewAsType(source, R.id.rvSchoolTask, "field 'rvSchoolTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolTaskFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSchoolTask = null;
  }
}
