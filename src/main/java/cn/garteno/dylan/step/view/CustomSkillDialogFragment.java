/*
 * Builds a skill-detail dialog over a blurred backdrop. newInstance stores the blur settings in
 * the fragment arguments, setAction and setSkillStyle add the action and the skill bean to the
 * same bundle, and onAttach reads all of them back into fields. onCreateDialog inflates and fills
 * the layout from the bean only when the action is "modify", while the six protected getters hand
 * the blur settings to the SupportBlurDialogFragment base class. Because everything lives in the
 * arguments, a fragment the system recreates gets the same settings, action and skill.
 */
package cn.garteno.dylan.step.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

/**
 * Dialog showing one equipped skill's icon, name, attribute, cost, cooldown and description over a
 * blurred backdrop. The blur settings, the action and the skill travel in the fragment arguments.
 */
public class CustomSkillDialogFragment extends SupportBlurDialogFragment {
    /**
     * These view references are assigned only inside the modify branch of onCreateDialog.
     */
    private ImageView ivTipSkillImg;
    private StrikeTextView tvStateTypeYang;
    private StrikeTextView tvStateTypeYing;
    private StrikeTextView tvStateTypeDu;
    private StrikeTextView tvStateTypeWu;
    private StrokeMainTextView tvTipSkillName;
    private ImageView ivRangeOne;

    private ImageView ivRangeTwo;
    private ImageView ivRangeThree;
    private ImageView ivRangeFore;
    private ImageView ivRangeFive;
    private TextView tvSkillNei;
    private TextView tvSkillRound;
    private TextView tvSkillDescription;
    private TextView tvClose;
    private SweetAlertDialog dialog;
    /**
     * Root of the inflated layout, assigned only in the modify branch and passed to
     * setContentView.
     */
    private View view;
    private String action;
    private SkillEqupmentModel.DataBean.EquipedSkillBean skillBean;

    /**
     * Argument keys: each value written by newInstance, setAction or setSkillStyle is read back
     * under the same key in onAttach.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";
    private static final String BUNDLE_KEY_ACTION = "bundle_key_action";
    private static final String BUNDLE_KEY_SKILL = "bundle_key_skill";

    /**
     * Blur settings copied from the arguments in onAttach and returned unchanged by the overridden
     * getters below.
     */
    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mBlurredActionBar;
    private boolean mDebug;
    private boolean mUseRenderScript;

    /**
     * Only the blur settings go into the new bundle, so setAction and setSkillStyle must be called
     * on the returned instance afterwards. They write into this same bundle, and onAttach expects
     * both values there.
     */
    public static CustomSkillDialogFragment newInstance(int blurRadius, float downScaleFactor, boolean dimming,
                                                   boolean debug, boolean actionBarBlur, boolean useRenderscript) {
        CustomSkillDialogFragment fragment = new CustomSkillDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, blurRadius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, actionBarBlur);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, useRenderscript);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Expects the arguments set by newInstance, setAction and setSkillStyle.
        Bundle args = getArguments();
        // An absent key gives 0, 0f or false, so a bundle missing a blur setting falls back to
        // those defaults.
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
        // Absent keys give null here, so the action and the skill must already be stored before
        // the fragment attaches.
        action = args.getString(BUNDLE_KEY_ACTION);
        skillBean = (SkillEqupmentModel.DataBean.EquipedSkillBean) args.getSerializable(BUNDLE_KEY_SKILL);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain Dialog with the app's AlertDialogStyle theme, whose content is the view built
        // below.
        final Dialog builder = new Dialog(getActivity(), R.style.AlertDialogStyle);
        // Only the modify action builds and fills the layout. The comparison is case-sensitive and
        // needs a non-null action.
        if (action.equals("modify")) {
            // Inflated with a null parent, so the layout is not attached to any container until
            // setContentView.
            view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_skill, null);

            ivTipSkillImg = (ImageView) view.findViewById(R.id.ivTipSkillImg);
            tvStateTypeYang = (StrikeTextView) view.findViewById(R.id.tvStateTypeYang);
            tvStateTypeYing = (StrikeTextView) view.findViewById(R.id.tvStateTypeYing);
            tvStateTypeDu = (StrikeTextView) view.findViewById(R.id.tvStateTypeDu);
            tvStateTypeWu = (StrikeTextView) view.findViewById(R.id.tvStateTypeWu);
            tvTipSkillName = (StrokeMainTextView) view.findViewById(R.id.tvTipSkillName);

            ivRangeOne = (ImageView) view.findViewById(R.id.ivRangeOne);
            ivRangeTwo = (ImageView) view.findViewById(R.id.ivRangeTwo);
            ivRangeThree = (ImageView) view.findViewById(R.id.ivRangeThree);
            ivRangeFore = (ImageView) view.findViewById(R.id.ivRangeFore);
            ivRangeFive = (ImageView) view.findViewById(R.id.ivRangeFive);
            tvSkillNei = (TextView) view.findViewById(R.id.tvSkillNei);
            tvSkillRound = (TextView) view.findViewById(R.id.tvSkillRound);
            tvSkillDescription = (TextView) view.findViewById(R.id.tvSkillDescription);

            tvClose= (TextView) view.findViewById(R.id.tvClose);

            // Close calls the fragment's dismiss rather than the dialog's, so the fragment is
            // removed along with its dialog.
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // The icon is a relative path appended to NetConfig.IMGHOST. An empty or null icon
            // leaves the image view as the layout defines it.
            if (!TextUtils.isEmpty(skillBean.getIcon())) {
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + skillBean.getIcon(), ivTipSkillImg);
            }
              if(!TextUtils.isEmpty(skillBean.getDescription())){
                  // highlight digits and percent signs in the description
                  SpannableStringBuilder builders = new SpannableStringBuilder(skillBean.getDescription());
                  // Each ASCII digit and percent sign gets its own one-character span covering [i,
                  // i+1). For example, in "Deals 30% damage" the characters at indexes 6, 7 and 8
                  // (3, 0 and %) are colored, and the letters stay as they are.
                  for(int i=0;i<skillBean.getDescription().length();i++){
                      char value=skillBean.getDescription().charAt(i);
                      if((value>='0'&&value<='9')||value=='%'){
                          // EXCLUSIVE_EXCLUSIVE keeps a span from growing if text is later
                          // inserted at its edges. The color resource is looked up again for each
                          // matched character.
                          builders.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)),i,i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                      }
                  }
                  tvSkillDescription.setText(builders);
              }
            if (!TextUtils.isEmpty(skillBean.getName())) {
                tvTipSkillName.setText(skillBean.getName());
            }
            // Consume rage picks how many of the five range images show. A value n from 1 to 5
            // shows the first n and hides the rest, so 3 shows One, Two and Three. Zero, negatives
            // and anything above 5 hide all five.
            int level = skillBean.getConsumeRage();
            if (level == 1) {
                ivRangeOne.setVisibility(View.VISIBLE);
                ivRangeTwo.setVisibility(View.GONE);
                ivRangeThree.setVisibility(View.GONE);
                ivRangeFore.setVisibility(View.GONE);
                ivRangeFive.setVisibility(View.GONE);
            } else if (level == 2) {
                ivRangeOne.setVisibility(View.VISIBLE);
                ivRangeTwo.setVisibility(View.VISIBLE);
                ivRangeThree.setVisibility(View.GONE);
                ivRangeFore.setVisibility(View.GONE);
                ivRangeFive.setVisibility(View.GONE);
            } else if (level == 3) {
                ivRangeOne.setVisibility(View.VISIBLE);
                ivRangeTwo.setVisibility(View.VISIBLE);
                ivRangeThree.setVisibility(View.VISIBLE);
                ivRangeFore.setVisibility(View.GONE);
                ivRangeFive.setVisibility(View.GONE);
            } else if (level == 4) {
                ivRangeOne.setVisibility(View.VISIBLE);
                ivRangeTwo.setVisibility(View.VISIBLE);
                ivRangeThree.setVisibility(View.VISIBLE);
                ivRangeFore.setVisibility(View.VISIBLE);
                ivRangeFive.setVisibility(View.GONE);
            } else if (level == 5) {
                ivRangeOne.setVisibility(View.VISIBLE);
                ivRangeTwo.setVisibility(View.VISIBLE);
                ivRangeThree.setVisibility(View.VISIBLE);
                ivRangeFore.setVisibility(View.VISIBLE);
                ivRangeFive.setVisibility(View.VISIBLE);
            } else {
                ivRangeOne.setVisibility(View.GONE);
                ivRangeTwo.setVisibility(View.GONE);
                ivRangeThree.setVisibility(View.GONE);
                ivRangeFore.setVisibility(View.GONE);
                ivRangeFive.setVisibility(View.GONE);
            }

            // Concatenating with an empty string turns the cooldown into text. A bare int passed
            // to setText would instead be taken as a string resource id.
            tvSkillRound.setText(skillBean.getCD() + "");
            // At most one of the four attribute views is made visible here. Each of three specific
            // attribute names selects its own view, and any other non-empty name falls through to
            // tvStateTypeWu. An empty or null name changes none of them.
            if (!TextUtils.isEmpty(skillBean.getSkillAttrName())) {
                if ("阳".equals(skillBean.getSkillAttrName())) {
                    tvStateTypeYang.setVisibility(View.VISIBLE);
                } else if ("阴".equals(skillBean.getSkillAttrName())) {
                    tvStateTypeYing.setVisibility(View.VISIBLE);
                } else if ("毒".equals(skillBean.getSkillAttrName())) {
                    tvStateTypeDu.setVisibility(View.VISIBLE);
                } else {
                    tvStateTypeWu.setVisibility(View.VISIBLE);
                }
            }
            // The same empty-string concatenation turns the MP cost into text.
            tvSkillNei.setText(skillBean.getConsumeMP() + "");
        }
        // The content view is set after every field is filled, so the dialog shows complete data
        // when it first appears.
        builder.setContentView(view);
        return builder;
    }

    /**
     * Returns the same value it stores. It is kept in the arguments, so a recreated instance has it
     * too.
     */
    public String setAction(String action) {
        // The field copy serves a dialog built before the next onAttach, and the argument copy is
        // what onAttach reads back, so the two stay in step. getArguments must be non-null, which
        // holds for instances made by newInstance.
        this.action = action;
        getArguments().putString(BUNDLE_KEY_ACTION, action);
        return action;
    }

    /**
     * Returns the bean it stores. Like action, it is kept in the arguments and restored when the
     * fragment is recreated.
     */
    public SkillEqupmentModel.DataBean.EquipedSkillBean setSkillStyle(SkillEqupmentModel.DataBean.EquipedSkillBean skillBean) {
        // Needs the bundle created by newInstance. A modify dialog reads the bean's fields without
        // a null check, so that action requires a non-null bean.
        this.skillBean = skillBean;
        getArguments().putSerializable(BUNDLE_KEY_SKILL, skillBean);
        return skillBean;
    }

    /**
     * Each override returns the value onAttach copied from the arguments, so the base class sees
     * the settings passed to newInstance.
     */
    @Override
    protected boolean isDebugEnable() {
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
        // The factor is passed through as given; no range is checked here.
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
