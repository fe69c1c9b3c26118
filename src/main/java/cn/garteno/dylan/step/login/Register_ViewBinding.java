/*
 * Binds Register's eleven views and routes clicks on three of them to onViewClicked, keeping those
 * three in private fields for unbind. Plain and clickable lookups are interleaved. Each clickable
 * view is fetched untyped, cast for its field and given its own listener. unbind nulls every
 * field, then removes the three listeners, and throws if it is called twice.
 */
package cn.garteno.dylan.step.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

/**
 * Connects Register's bound fields and its click handler (tvGetIdetify, btnRegiste, btnBack) to
 * the inflated registe layout. unbind undoes both.
 */
public class Register_ViewBinding implements Unbinder {
  private Register target;

  /**
   * Kept so unbind can remove the listeners even after the matching target fields are nulled.
   */
  private View viewTvGetIdetify;
  private View viewBtnRegiste;
  private View viewBtnBack;

  @UiThread
  public Register_ViewBinding(Register target) {
    // Uses the decor view, so the content view must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register_ViewBinding(final Register target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // Looked up untyped so that the same reference can be stored in viewTvGetIdetify and wired,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.tvGetIdetify, "field 'tvGetIdetify' and method 'onViewClicked'");
    target.tvGetIdetify = Utils.castView(view, R.id.tvGetIdetify, "field 'tvGetIdetify'", TextView.class);
    viewTvGetIdetify = view;
    // Each clickable view gets its own debouncing listener. A tap that comes before the previous
    // click has been released on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvIdentifying = Utils.findRequiredViewAsType(source, R.id.tvIdentifying, "field 'tvIdentifying'", TextView.class);
    target.etIdentifying = Utils.findRequiredViewAsType(source, R.id.etIdentifying, "field 'etIdentifying'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegiste, "field 'btnRegiste' and method 'onViewClicked'");
    target.btnRegiste = Utils.castView(view, R.id.btnRegiste, "field 'btnRegiste'", Button.class);
    viewBtnRegiste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSurePassword = Utils.findRequiredViewAsType(source, R.id.tvSurePassword, "field 'tvSurePassword'", TextView.class);
    target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.etSurePassword, "field 'etSurePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    viewBtnBack = view;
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
    Register target = this.target;
    // The target is cleared first, so a repeated unbind throws here rather than failing on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvGetIdetify = null;
    target.tvPassword = null;
    target.tvPhone = null;
    target.tvIdentifying = null;
    target.etIdentifying = null;
    target.btnRegiste = null;
    target.tvSurePassword = null;
    target.etSurePassword = null;
    target.btnBack = null;

    // Removing the listeners keeps a click arriving after unbind from calling onViewClicked on the
    // activity held by the listener.
    viewTvGetIdetify.setOnClickListener(null);
    viewTvGetIdetify = null;
    viewBtnRegiste.setOnClickListener(null);
    viewBtnRegiste = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
