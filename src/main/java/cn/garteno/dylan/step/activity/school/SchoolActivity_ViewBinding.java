/*
 * Wires SchoolActivity's views to its fields and routes clicks on tvSeeSchool to onViewClicked;
 * unbind reverses this.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  private View tvSeeSchoolView;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSeeSchool, "field 'tvSeeSchool' and method 'onViewClicked'");
    target.tvSeeSchool = Utils.castView(view, R.id.tvSeeSchool, "field 'tvSeeSchool'", TextView.class);
    tvSeeSchoolView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvEnterSchool = Utils.findRequiredViewAsType(source, R.id.tvEnterSchool, "field 'tvEnterSchool'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeSchool = null;
    target.tvEnterSchool = null;
    target.llItem = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    tvSeeSchoolView.setOnClickListener(null);
    tvSeeSchoolView = null;
  }
}
