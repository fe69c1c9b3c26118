/*
 * Connects SchoolIntroduceFragment's @BindView fields to views in an inflated layout. The
 * constructor looks up each id in the source view and casts the result to the field's declared
 * type, naming the field so a failed lookup can report which one is missing. unbind then clears
 * every field and the saved target, so the fragment keeps no references to views after its layout
 * goes away.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.StrikeTextView;

public class SchoolIntroduceFragment_ViewBinding implements Unbinder {
  private SchoolIntroduceFragment target;

  @UiThread
  public SchoolIntroduceFragment_ViewBinding(SchoolIntroduceFragment target, View source) {
    // The target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // A view that is missing or of the wrong class makes this throw right away, instead of leaving
    // a null field that would fail later in initData.
    target.tvSchoolTypeYang = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeYang, "field 'tvSchoolTypeYang'", StrikeTextView.class);
    target.tvSchoolSum = Utils.findRequiredViewAsType(source, R.id.tvSchoolSum, "field 'tvSchoolSum'", TextView.class);
    target.tvSchoolOnline = Utils.findRequiredViewAsType(source, R.id.tvSchoolOnline, "field 'tvSchoolOnline'", TextView.class);
    target.ivSchoolSum = Utils.findRequiredViewAsType(source, R.id.ivSchoolSum, "field 'ivSchoolSum'", ImageView.class);
    target.ivCurrentOnline = Utils.findRequiredViewAsType(source, R.id.ivCurrentOnline, "field 'ivCurrentOnline'", ImageView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tvFile, "field 'tvFile'", TextView.class);
    target.tvMineNum = Utils.findRequiredViewAsType(source, R.id.tvMineNum, "field 'tvMineNum'", TextView.class);
    target.tvIntroduceSchool = Utils.findRequiredViewAsType(source, R.id.tvIntroduceSchool, "field 'tvIntroduceSchool'", TextView.class);
    target.tvIntroduceDate = Utils.findRequiredViewAsType(source, R.id.tvIntroduceDate, "field 'tvIntroduceDate'", TextView.class);
    target.tvSchoolTypeDu = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeDu, "field 'tvSchoolTypeDu'", StrikeTextView.class);
    target.tvSchoolTypeYing = Utils.findRequiredViewAsType(source, R.id.tvSchoolTypeYing, "field 'tvSchoolTypeYing'", StrikeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolIntroduceFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding no longer holds the fragment while its fields
    // are being nulled.
    this.target = null;

    target.tvSchoolTypeYang = null;
    target.tvSchoolSum = null;
    target.tvSchoolOnline = null;
    target.ivSchoolSum = null;
    target.ivCurrentOnline = null;
    target.tvFile = null;
    target.tvMineNum = null;
    target.tvIntroduceSchool = null;
    target.tvIntroduceDate = null;
    target.tvSchoolTypeDu = null;
    target.tvSchoolTypeYing = null;
  }
}
