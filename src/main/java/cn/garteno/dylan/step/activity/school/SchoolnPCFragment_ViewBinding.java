/*
 * Connects SchoolnPCFragment's rvSchoolNpc and llnpc fields to the matching views in the
 * fragment's root view, and sets both fields back to null when unbind is called.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

public class SchoolnPCFragment_ViewBinding implements Unbinder {
  private SchoolnPCFragment target;

  @UiThread
  public SchoolnPCFragment_ViewBinding(SchoolnPCFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different class, so the layout must
    // contain both views.
    target.rvSchoolNpc = Utils.findRequiredViewAsType(source, R.id.rvSchoolNpc, "field 'rvSchoolNpc'", RecyclerView.class);
    target.llnpc = Utils.findRequiredViewAsType(source, R.id.llnpc, "field 'llnpc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolnPCFragment target = this.target;
    // The target is cleared on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSchoolNpc = null;
    target.llnpc = null;
  }
}
