/*
 * Connects SchoolInfo's annotated fields and its click handler to the views of its layout, acting
 * as the ButterKnife Unbinder for that class. The constructor looks up each id under the source
 * view, casts it to the field's type and stores it on the activity. Five views also get a click
 * listener that forwards to onViewClicked. Those five views are kept so unbind can detach their
 * listeners after it nulls every field and drops target. unbind may run only once.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.NoScrollViewPager;
import cn.garteno.dylan.step.view.ShapeImageView;

public class SchoolInfo_ViewBinding implements Unbinder{
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private SchoolInfo target;

    /**
     * The five clickable views are held here so unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View tvHomeView;
    private View tvSchoolTaskView;
    private View tvSchoolSkillView;
    private View tvEnterView;
    private View tvIntroduceView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    @UiThread
    public SchoolInfo_ViewBinding(SchoolInfo target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SchoolInfo_ViewBinding(final SchoolInfo target, View source) {
        this.target = target;

        // Reused for each clickable id: it is looked up once, cast into the field, saved for
        // unbind and then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.ivSchoolHead = Utils.findRequiredViewAsType(source, R.id.ivSchoolHead, "field 'ivSchoolHead'", ShapeImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tvSchoolName, "field 'tvSchoolName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvEnter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(view, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        tvEnterView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which hands the
        // view to onViewClicked, where its id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as tvEnter; all four title views share the single onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce' and method 'onViewClicked'");
        target.tvIntroduce = Utils.castView(view, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
        tvIntroduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSchoolSkill, "field 'tvSchoolSkill' and method 'onViewClicked'");
        target.tvSchoolSkill = Utils.castView(view, R.id.tvSchoolSkill, "field 'tvSchoolSkill'", TextView.class);
        tvSchoolSkillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSchoolTask, "field 'tvSchoolTask' and method 'onViewClicked'");
        target.tvSchoolTask = Utils.castView(view, R.id.tvSchoolTask, "field 'tvSchoolTask'", TextView.class);
        tvSchoolTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast; no reference is kept for
        // unbind.
        target.vpSchool = Utils.findRequiredViewAsType(source, R.id.vpSchool, "field 'vpSchool'", NoScrollViewPager.class);
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
        target.ivBloodSum = Utils.findRequiredViewAsType(source, R.id.ivBloodSum, "field 'ivBloodSum'", ImageView.class);
        target.ivCurrentBlood = Utils.findRequiredViewAsType(source, R.id.ivCurrentBlood, "field 'ivCurrentBlood'", ImageView.class);
        target.tvMineBlood = Utils.findRequiredViewAsType(source, R.id.tvMineBlood, "field 'tvMineBlood'", TextView.class);
        target.tvMineBloodSum = Utils.findRequiredViewAsType(source, R.id.tvMineBloodSum, "field 'tvMineBloodSum'", TextView.class);
        target.rlBlood = Utils.findRequiredViewAsType(source, R.id.rlBlood, "field 'rlBlood'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.llBlood = Utils.findRequiredViewAsType(source, R.id.llBlood, "field 'llBlood'", LinearLayout.class);
        target.ivNeiSum = Utils.findRequiredViewAsType(source, R.id.ivNeiSum, "field 'ivNeiSum'", ImageView.class);
        target.ivCurrentNei = Utils.findRequiredViewAsType(source, R.id.ivCurrentNei, "field 'ivCurrentNei'", ImageView.class);
        target.tvMineNei = Utils.findRequiredViewAsType(source, R.id.tvMineNei, "field 'tvMineNei'", TextView.class);
        target.tvMineNeiSum = Utils.findRequiredViewAsType(source, R.id.tvMineNeiSum, "field 'tvMineNeiSum'", TextView.class);
        target.rlNei = Utils.findRequiredViewAsType(source, R.id.rlNei, "field 'rlNei'", RelativeLayout.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.llNei = Utils.findRequiredViewAsType(source, R.id.llNei, "field 'llNei'", LinearLayout.class);
        target.ivRoleImg = Utils.findRequiredViewAsType(source, R.id.ivRoleImg, "field 'ivRoleImg'", ShapeImageView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
        target.tvTopWater = Utils.findRequiredViewAsType(source, R.id.tvTopWater, "field 'tvTopWater'", TextView.class);
        target.tvTopFood = Utils.findRequiredViewAsType(source, R.id.tvTopFood, "field 'tvTopFood'", TextView.class);
        target.tvTopGold = Utils.findRequiredViewAsType(source, R.id.tvTopGold, "field 'tvTopGold'", TextView.class);
        target.tvTopBook = Utils.findRequiredViewAsType(source, R.id.tvTopBook, "field 'tvTopBook'", TextView.class);
        // tvHome gets the same forwarding listener, and onViewClicked finishes the activity for
        // its id.
        view = Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome' and method 'onViewClicked'");
        target.tvHome = Utils.castView(view, R.id.tvHome, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing it, so a second call sees null and throws
        // instead of clearing twice.
        SchoolInfo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer holds its views after unbinding.
        target.ivSchoolHead = null;
        target.tvSchoolName = null;
        target.tvEnter = null;
        target.tvIntroduce = null;
        target.tvSchoolSkill = null;
        target.tvSchoolTask = null;
        target.vpSchool = null;
        target.tvTopName = null;
        target.ivBloodSum = null;
        target.ivCurrentBlood = null;
        target.tvMineBlood = null;
        target.tvMineBloodSum = null;
        target.rlBlood = null;
        target.iv = null;
        target.llBlood = null;
        target.ivNeiSum = null;
        target.ivCurrentNei = null;
        target.tvMineNei = null;
        target.tvMineNeiSum = null;
        target.rlNei = null;
        target.iv2 = null;
        target.llNei = null;
        target.ivRoleImg = null;
        target.rlHead = null;
        target.tvTopWater = null;
        target.tvTopFood = null;
        target.tvTopGold = null;
        target.tvTopBook = null;
        target.tvHome = null;
        target.llTop = null;

        // Removing the listeners stops these anonymous listeners, which capture target, from
        // keeping the activity reachable through the views.
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
        tvIntroduceView.setOnClickListener(null);
        tvIntroduceView = null;
        tvSchoolSkillView.setOnClickListener(null);
        tvSchoolSkillView = null;
        tvSchoolTaskView.setOnClickListener(null);
        tvSchoolTaskView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
    }
}
