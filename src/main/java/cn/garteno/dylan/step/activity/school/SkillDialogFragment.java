/*
 * Shows one skill in a dialog over a blurred background, with its icon, name, digit-highlighted
 * description, attribute tag, rage cost, cooldown and MP cost. newInstance stores six blur
 * settings in the arguments bundle, and onAttach reads them back into fields. The overrides at the
 * end return those fields to SupportBlurDialogFragment. The skill to show is supplied through
 * setData and read only once, in onCreateView. It must therefore be set before the view is
 * created, or the default-constructed bean is displayed.
 */
package cn.garteno.dylan.step.activity.school;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.view.StrikeTextView;
import cn.garteno.dylan.step.view.StrokeMainTextView;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class SkillDialogFragment extends SupportBlurDialogFragment {

  /**
   * Each key is written in newInstance and read in onAttach, so both sides must use the same
   * constants.
   */
  private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
  private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
  private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
  private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
  private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";
  private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";

  private int mRadius;
  private float mDownScaleFactor;
  private boolean mDimming;
  private boolean mDebug;
  private boolean mBlurredActionBar;
  private boolean mUseRenderScript;
  private View view;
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
  private TextView tvClose;
  private TextView tvSkillDescription;
  public SkillDialogFragment() {
    // Required empty public constructor
  }

  /**
   * Builds the only argument bundle onAttach can read; creating the fragment through the bare
   * constructor leaves getArguments null.
   */
  public static SkillDialogFragment newInstance(int radius, float downScaleFactor,
                                                boolean dimming, boolean debug,
                                                boolean blurActionBar, boolean useRenderScript) {
    SkillDialogFragment fragment = new SkillDialogFragment();
    Bundle args = new Bundle();
    args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
    args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
    args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
    args.putBoolean(BUNDLE_KEY_DEBUG, debug);
    args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, blurActionBar);
    args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, useRenderScript);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Replaced by setData; until then it is a freshly constructed bean.
   */
  private SchoolSkillModel.DataBean.MySkillBean skill = new SchoolSkillModel.DataBean.MySkillBean();
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires arguments from newInstance; a missing key falls back to 0, 0f or false.
    Bundle args = getArguments();
    mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
    mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
    mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
    mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
    mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
    mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @NonNull
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    view = getActivity().getLayoutInflater().inflate(R.layout.dialog_skill, null);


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
    tvClose = (TextView) view.findViewById(R.id.tvClose);
    // Dismisses the dialog.
    tvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
       dismiss();
      }
    });

    tvSkillDescription = (TextView) view.findViewById(R.id.tvSkillDescription);
    // The icon value is appended to NetConfig.IMGHOST to form the image address, and it is loaded
    // only when the value is non-empty.
    if (!TextUtils.isEmpty(skill.getIcon())) {
      GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + skill.getIcon(), ivTipSkillImg);
    }
    if (!TextUtils.isEmpty(skill.getDescription())) {
      SpannableStringBuilder style = new SpannableStringBuilder(skill.getDescription());
      // Each character from '0' to '9' (char codes 48 to 57) and each '%' gets its own
      // one-character colour span. For example, "Deals 30% damage" gets three spans, on '3', '0'
      // and '%'.
      for (int i = 0; i < skill.getDescription().length(); i++) {
        char c = skill.getDescription().charAt(i);
        if (c >= 48 && c <= 57 || c == '%') //数字
        {
          style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.svvy)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
      tvSkillDescription.setText(style);
    }
    if (!TextUtils.isEmpty(skill.getName())) {
      tvTipSkillName.setText(skill.getName());
    }
    //设置阴阳
    if (!TextUtils.isEmpty(skill.getSkillAttrName())) {
      // Only the tag for the first matching string is made visible; any other non-empty value
      // shows tvStateTypeWu, and an empty value shows none.
      if ("阳".equals(skill.getSkillAttrName())) {
        tvStateTypeYang.setVisibility(View.VISIBLE);
      } else if ("阴".equals(skill.getSkillAttrName())) {
        tvStateTypeYing.setVisibility(View.VISIBLE);
      } else if ("毒".equals(skill.getSkillAttrName())) {
        tvStateTypeDu.setVisibility(View.VISIBLE);
      } else {
        tvStateTypeWu.setVisibility(View.VISIBLE);
      }
    }

    //设置消耗怒气数
    int consumeRageNum = skill.getConsumeRage();
    // A cost from 1 to 5 shows that many icons, filling from ivRangeOne onward; for example, 3
    // shows the first three and hides the last two. Any other value, including 0 or a negative
    // cost, hides all five.
    if (consumeRageNum == 1) {
      ivRangeOne.setVisibility(View.VISIBLE);
      ivRangeTwo.setVisibility(View.GONE);
      ivRangeThree.setVisibility(View.GONE);
      ivRangeFore.setVisibility(View.GONE);
      ivRangeFive.setVisibility(View.GONE);
    } else if (consumeRageNum == 2) {
      ivRangeOne.setVisibility(View.VISIBLE);
      ivRangeTwo.setVisibility(View.VISIBLE);
      ivRangeThree.setVisibility(View.GONE);
      ivRangeFore.setVisibility(View.GONE);
      ivRangeFive.setVisibility(View.GONE);
    } else if (consumeRageNum == 3) {
      ivRangeOne.setVisibility(View.VISIBLE);
      ivRangeTwo.setVisibility(View.VISIBLE);
      ivRangeThree.setVisibility(View.VISIBLE);
      ivRangeFore.setVisibility(View.GONE);
      ivRangeFive.setVisibility(View.GONE);
    } else if (consumeRageNum == 4) {
      ivRangeOne.setVisibility(View.VISIBLE);
      ivRangeTwo.setVisibility(View.VISIBLE);
      ivRangeThree.setVisibility(View.VISIBLE);
      ivRangeFore.setVisibility(View.VISIBLE);
      ivRangeFive.setVisibility(View.GONE);
    } else if (consumeRageNum == 5) {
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

    //设置回合数
    tvSkillRound.setText(skill.getCD() + "");
    //设置内力
    tvSkillNei.setText(skill.getMyConsumeMP() + "");
    // The cooldown and MP values above are appended to an empty string so that setText receives
    // text; TextView.setText(int) would treat a plain number as a resource id.
    return view;
  }

  /**
   * Stores the bean for onCreateView to read and returns its toString; a null argument throws
   * NullPointerException at the toString call.
   */
  public String setData(SchoolSkillModel.DataBean.MySkillBean skill) {
    this.skill = skill;
    return skill.toString();
  }


  /**
   * These six overrides return the values read in onAttach to SupportBlurDialogFragment, which
   * uses them to configure the blur behind the dialog.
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
