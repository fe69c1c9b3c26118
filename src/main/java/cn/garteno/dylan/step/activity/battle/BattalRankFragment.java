/*
 * Shows a ranking list in a dialog over a blurred snapshot of the screen. Blur settings go in
 * through newInstance as arguments, are copied into fields by onAttach, and are read back by the
 * blur base class through the overridden getters. The rows come separately through setData, which
 * must run before onCreateDialog because that is where the BattalRankAdapter receives the list.
 */
package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattalRankAdapter;
import cn.garteno.dylan.step.model.RankingModel;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking (武林排行) over a blurred backdrop: one BattalRankAdapter row per role, in the order
 * given. The blur settings travel in the arguments; the rows are set with setData before show.
 */
public class BattalRankFragment extends SupportBlurDialogFragment {
    /**
     * Shared keys between newInstance, which writes the blur settings, and onAttach, which reads
     * them back.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    private boolean mBlurredActionBar;
    private boolean mUseRenderScript;
    /**
     * Empty by default, so without setData the dialog opens with no rows; since it is not saved in
     * the arguments, a recreated fragment also starts from this empty list.
     */
    private List<RankingModel.DataBean> list = new ArrayList<>();

    /**
     * Build the fragment through this factory: onAttach expects the arguments to exist and would
     * fail on a fragment made with new.
     */
    public static BattalRankFragment newInstance(int radius, float downScaleFactor, boolean isDimming, boolean isDebugEnable, boolean isBlurActionBar, boolean isRenderScript) {
        BattalRankFragment fragment = new BattalRankFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, isDimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, isDebugEnable);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, isBlurActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, isRenderScript);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // Read once per attach, before the blur base class queries the getters below.
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
    }

    public void setData(List<RankingModel.DataBean> list) {
        // Holds a reference to the caller's list; replacing it after onCreateDialog leaves the
        // adapter on the old list.
        this.list = list;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A bare Dialog using AlertDialogStyle; its whole content is the dialog_rank layout.
        Dialog builder = new Dialog(getActivity(), R.style.AlertDialogStyle);
        // No parent is passed because setContentView attaches the view afterwards.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rank, null);
        RecyclerView rvRank = (RecyclerView) view.findViewById(R.id.rvRank);
        rvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows appear in list order; the adapter also receives the fragment manager and activity.
        rvRank.setAdapter(new BattalRankAdapter(getFragmentManager(), getActivity(), list));
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through tvClose dismisses the dialog and removes the fragment.
                dismiss();
            }
        });
        builder.setContentView(view);
        return builder;
    }

    @Override
    protected boolean isDebugEnable() {
        // The getters only return the fields set in onAttach; a value outside what the blur
        // library accepts is passed through unchecked.
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return mBlurredActionBar;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return mUseRenderScript;
    }
}
