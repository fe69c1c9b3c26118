/*
 * Binds PeopleKongfuFragment's fields to the views of its layout and routes taps on five text
 * views to the fragment's onViewClicked. The constructor finds each view by id under source and
 * assigns typed fields; for the clickable five it also keeps the view here and sets a debouncing
 * listener. unbind clears every fragment field, removes those five listeners and then forgets
 * them, throwing if called a second time.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrikeTextView;

public class PeopleKongfuFragment_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled by unbind, which treats null as already unbound.
     */
    private PeopleKongfuFragment target;

    /**
     * Each holds a clickable view only between construction and unbind, so its listener can be
     * removed.
     */
    private View tvQjView;
    private View tvBqView;
    private View tvQgView;
    private View tvNgView;
    private View tvJxView;

    /**
     * Annotated for the UI thread; source must contain every id requested below, or construction
     * throws.
     */
    @UiThread
    public PeopleKongfuFragment_ViewBinding(final PeopleKongfuFragment target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the view is missing or of the
        // wrong class.
        target.ivSkillImg = Utils.findRequiredViewAsType(source, R.id.ivSkillImg, "field 'ivSkillImg'", ShapeImageView.class);
        target.rlSkill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rlSkill'", RelativeLayout.class);
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
        target.tvMastery = Utils.findRequiredViewAsType(source, R.id.tvMastery, "field 'tvMastery'", TextView.class);
        target.tvSkillDescription = Utils.findRequiredViewAsType(source, R.id.tvSkillDescription, "field 'tvSkillDescription'", TextView.class);
        // Shared by the five clickable lookups; each needs the raw view for its listener and its
        // saved field.
        View view;
        // findRequiredView only checks presence; castView below then checks that the view is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tvQj, "field 'tvQj' and method 'onViewClicked'");
        target.tvQj = Utils.castView(view, R.id.tvQj, "field 'tvQj'", TextView.class);
        tvQjView = view;
        // The listener holds the final target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share one handler that receives the clicked view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBq, "field 'tvBq' and method 'onViewClicked'");
        target.tvBq = Utils.castView(view, R.id.tvBq, "field 'tvBq'", TextView.class);
        tvBqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQg, "field 'tvQg' and method 'onViewClicked'");
        target.tvQg = Utils.castView(view, R.id.tvQg, "field 'tvQg'", TextView.class);
        tvQgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNg, "field 'tvNg' and method 'onViewClicked'");
        target.tvNg = Utils.castView(view, R.id.tvNg, "field 'tvNg'", TextView.class);
        tvNgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the clickable views; lookups after this attach no listener.
        view = Utils.findRequiredView(source, R.id.tvJx, "field 'tvJx' and method 'onViewClicked'");
        target.tvJx = Utils.castView(view, R.id.tvJx, "field 'tvJx'", TextView.class);
        tvJxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, views are only assigned, so nothing else needs saving for unbind.
        target.rvStateSkill = Utils.findRequiredViewAsType(source, R.id.rvStateSkill, "field 'rvStateSkill'", RecyclerView.class);
        // Several fields, this one included, are bound as StrikeTextView, so the layout must
        // declare that class for these ids.
        target.tvSkillCE = Utils.findRequiredViewAsType(source, R.id.tvSkillCE, "field 'tvSkillCE'", StrikeTextView.class);
        target.tvSkillNei = Utils.findRequiredViewAsType(source, R.id.tvSkillNei, "field 'tvSkillNei'", TextView.class);
        // Each of the five ImageView ids is required; one missing id aborts the whole binding.
        target.ivRangeOne = Utils.findRequiredViewAsType(source, R.id.ivRangeOne, "field 'ivRangeOne'", ImageView.class);
        target.ivRangeTwo = Utils.findRequiredViewAsType(source, R.id.ivRangeTwo, "field 'ivRangeTwo'", ImageView.class);
        target.ivRangeThree = Utils.findRequiredViewAsType(source, R.id.ivRangeThree, "field 'ivRangeThree'", ImageView.class);
        target.ivRangeFore = Utils.findRequiredViewAsType(source, R.id.ivRangeFore, "field 'ivRangeFore'", ImageView.class);
        target.ivRangeFive = Utils.findRequiredViewAsType(source, R.id.ivRangeFive, "field 'ivRangeFive'", ImageView.class);
        target.tvStateTypeYang = Utils.findRequiredViewAsType(source, R.id.tvStateTypeYang, "field 'tvStateTypeYang'", StrikeTextView.class);
        target.tvStateTypeYing = Utils.findRequiredViewAsType(source, R.id.tvStateTypeYing, "field 'tvStateTypeYing'", StrikeTextView.class);
        target.tvStateTypeDu = Utils.findRequiredViewAsType(source, R.id.tvStateTypeDu, "field 'tvStateTypeDu'", StrikeTextView.class);
        target.tvStateTypeWu = Utils.findRequiredViewAsType(source, R.id.tvStateTypeWu, "field 'tvStateTypeWu'", StrikeTextView.class);
        target.tvSkillRound = Utils.findRequiredViewAsType(source, R.id.tvSkillRound, "field 'tvSkillRound'", TextView.class);
        target.llNothing = Utils.findRequiredViewAsType(source, R.id.llNothing, "field 'llNothing'", LinearLayout.class);
        // If any earlier lookup throws, the fragment is left with only the fields set before it.
        target.llMainthing = Utils.findRequiredViewAsType(source, R.id.llMainthing, "field 'llMainthing'", LinearLayout.class);
    }

    /**
     * An override of unbind has to call this one.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are.
        PeopleKongfuFragment target = this.target;
        // Reached on a second unbind, because the first left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled, twenty-five in all, so the fragment keeps
        // no view after unbind.
        target.ivSkillImg = null;
        target.rlSkill = null;
        target.tvSkillName = null;
        target.tvMastery = null;
        target.tvSkillDescription = null;
        target.tvQj = null;
        target.tvBq = null;
        target.tvQg = null;
        target.tvNg = null;
        target.tvJx = null;
        target.rvStateSkill = null;
        target.tvSkillCE = null;
        target.tvSkillNei = null;
        target.ivRangeOne = null;
        target.ivRangeTwo = null;
        target.ivRangeThree = null;
        target.ivRangeFore = null;
        target.ivRangeFive = null;
        target.tvStateTypeYang = null;
        target.tvStateTypeYing = null;
        target.tvStateTypeDu = null;
        target.tvStateTypeWu = null;
        target.tvSkillRound = null;
        target.llNothing = null;
        target.llMainthing = null;

        // Clearing each listener before dropping the saved view breaks that view's reference to
        // the fragment through its listener.
        tvQjView.setOnClickListener(null);
        tvQjView = null;
        tvBqView.setOnClickListener(null);
        tvBqView = null;
        tvQgView.setOnClickListener(null);
        tvQgView = null;
        tvNgView.setOnClickListener(null);
        tvNgView = null;
        tvJxView.setOnClickListener(null);
        tvJxView = null;
    }
}
