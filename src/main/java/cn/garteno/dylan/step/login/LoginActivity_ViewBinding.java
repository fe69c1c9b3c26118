/*
 * Finds LoginActivity's eight views in the layout, assigns them to its fields, and gives four of
 * them a click listener that forwards to onViewClicked. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after nulling the activity's fields.
 * Construct the binding after the content view is set, and call unbind once.
 */
package cn.garteno.dylan.step.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;

/**
 * Connects LoginActivity's bound fields and its click handler (btnEnter, tvRegiste,
 * tvForgetPassword, ivWechatLogin) to the inflated user_login layout. unbind undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Private copies of the clickable views. unbind nulls the activity's fields first, so the
   * listeners are removed through these.
   */
  private View viewBtnEnter;
  private View viewTvRegiste;
  private View viewTvForgetPassword;
  private View viewIvWechatLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view, so setContentView must have run or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws IllegalStateException naming the field, so
    // layout edits show up at bind time.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etUserPassWord = Utils.findRequiredViewAsType(source, R.id.etUserPassWord, "field 'etUserPassWord'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPassWord = Utils.findRequiredViewAsType(source, R.id.tvUserPassWord, "field 'tvUserPassWord'", TextView.class);
    // Clickable views are looked up untyped first, so the same reference can be kept and wired;
    // castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.btnEnter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btnEnter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    // ButterKnife's debouncing drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap triggers onViewClicked once. The clicked
    // view is passed on so the handler can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegiste, "field 'tvRegiste' and method 'onViewClicked'");
    target.tvRegiste = Utils.castView(view, R.id.tvRegiste, "field 'tvRegiste'", TextView.class);
    viewTvRegiste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tvForgetPassword, "field 'tvForgetPassword'", TextView.class);
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechatLogin, "field 'ivWechatLogin' and method 'onViewClicked'");
    target.ivWechatLogin = Utils.castView(view, R.id.ivWechatLogin, "field 'ivWechatLogin'", ImageView.class);
    viewIvWechatLogin = view;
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
    LoginActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of on the already-null
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPassWord = null;
    target.tvUserName = null;
    target.tvUserPassWord = null;
    target.btnEnter = null;
    target.tvRegiste = null;
    target.tvForgetPassword = null;
    target.ivWechatLogin = null;

    // Detaching the listeners keeps a late click from calling onViewClicked on the captured,
    // unbound activity.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
    viewTvRegiste.setOnClickListener(null);
    viewTvRegiste = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
    viewIvWechatLogin.setOnClickListener(null);
    viewIvWechatLogin = null;
  }
}
