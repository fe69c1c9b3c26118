/*
 * Shows one NPC's name, type and combat stats in a dialog drawn over a blurred backdrop.
 * newInstance stores six blur settings in the fragment arguments, and onAttach copies them into
 * fields. The blur base class then reads those fields through the protected hook methods. The NPC
 * is handed in with setData and is read only in onCreateView, which fills each text view once; the
 * close label dismisses the dialog. hideBottomUIMenu switches the dialog window to full screen
 * with the navigation bar hidden.
 */
package cn.garteno.dylan.step.activity.school;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.view.StrikeTextView;
import cn.garteno.dylan.step.view.StrokeMainTextView;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.text.DecimalFormat;

public class NpcDialogFragment extends SupportBlurDialogFragment {


    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";

    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";

    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";

    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";

    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";

    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";

    private boolean mDimming;

    private boolean mDebug;

    private float mDownScaleFactor;

    private int mRadius;

    private boolean mBlurredActionBar;

    private boolean mUseRenderScript;
    /**
     * Pattern with no fraction digits: rates are scaled by 100 and rounded to a whole percent, so
     * 0.256 becomes "26".
     */
    DecimalFormat df = new DecimalFormat("##");

    /**
     *  新建实例的方法
     */
    public static NpcDialogFragment newInstance(int radius, float downScaleFactor, boolean mDimming,
                                                    boolean mDebug, boolean mBlurredActionBar, boolean mUseRenderScript) {
        // Each setting goes into the arguments Bundle under its own key. The framework keeps
        // arguments when it recreates the fragment, so onAttach can restore them.
        NpcDialogFragment blurDialogFragment = new NpcDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, mDimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, mDebug);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, mBlurredActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, mUseRenderScript);

        blurDialogFragment.setArguments(args);

        return blurDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Assumes the fragment came from newInstance; a missing key reads back as 0, 0f or false.
        Bundle args = getArguments();

        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
    }

    private View view;

    private StrikeTextView npcDu;
    private StrikeTextView npcYang;
    private StrikeTextView npcYin;
    private StrikeTextView tvNpcType;
    private TextView npcAttack;
    private TextView npcBaoji;
    private TextView npcDefence;
    private TextView npcShanbi;
    private TextView npcMingzhong;
    private TextView tvClose;
    private StrokeMainTextView tvNpcName;
    /**
     * Starts as an empty model, so onCreateView has something to read if setData was never called.
     */
    private NpcModel.DataBean npc = new NpcModel.DataBean();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which happens after onCreate;
        // STYLE_NO_TITLE drops the dialog title bar.
        setStyle(SupportBlurDialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // Inflated with no parent, so the view is returned unattached and the dialog adds it
       // itself.
       view = getActivity().getLayoutInflater().inflate(R.layout.dialog_npc, null);
        npcAttack = (TextView) view.findViewById(R.id.npcAttack);
        tvNpcName = (StrokeMainTextView) view.findViewById(R.id.tvNpcName);
         npcBaoji = (TextView) view.findViewById(R.id.npcBaoji);
        npcDu = (StrikeTextView) view.findViewById(R.id.npcDu);
         npcDefence = (TextView) view.findViewById(R.id.npcDefence);
         npcShanbi = (TextView) view.findViewById(R.id.npcShanbi);
         npcYang = (StrikeTextView) view.findViewById(R.id.npcYang);
         npcMingzhong = (TextView) view.findViewById(R.id.npcMingzhong);
         npcYin = (StrikeTextView) view.findViewById(R.id.npcYin);
         tvNpcType = (StrikeTextView) view.findViewById(R.id.tvNpcType);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Name and attribute type are set only when non-empty; otherwise the text from the layout
        // remains.
        if (!TextUtils.isEmpty(npc.getName())){
            tvNpcName.setText(""+npc.getName());
        }
        // Appending "" to a value never yields an empty string, so this check and the other stat
        // checks always set their text.
        if (!TextUtils.isEmpty(npc.getATK()+"")){
            npcAttack.setText("攻击力:"+npc.getATK());
        }
        if (!TextUtils.isEmpty(npc.getCRT()+"")){
            // Rates are fractions shown as percent: a CRT of 0.15 gives 15.0 after scaling, so the
            // label ends in "15%".
            npcBaoji.setText("暴击率:"+df.format(npc.getCRT()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getDuDefenseValue()+"")){
            npcDu.setText("毒内防御:"+df.format(npc.getDuDefenseValue()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getDEF()+"")){
            npcDefence.setText("防御力:"+npc.getDEF());
        }
        if (!TextUtils.isEmpty(npc.getAVD()+"")){
            npcShanbi.setText("闪避率:"+df.format(npc.getAVD()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getYangDefenseValue()+"")){
            npcYang.setText("阳内防御:"+df.format(npc.getYangDefenseValue()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getHIT()+"")){
            npcMingzhong.setText("命中率:"+df.format(npc.getHIT()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getYinDefenseValue()+"")){
            npcYin.setText("阴内防御:"+df.format(npc.getYinDefenseValue()*100)+"%");
        }
        if (!TextUtils.isEmpty(npc.getAttrName())){
            tvNpcType.setText(npc.getAttrName());
        }
        return view;
    }

    /**
     * Must run before the view is created. onCreateView reads npc once, so a later call does not
     * change what is shown. Returns the model's string form.
     */
    public String setData(NpcModel.DataBean npc) {
        this.npc=npc;
        return npc.toString();
    }




    /**
     * The blur base class reads these hooks, and each returns the value onAttach restored from the
     * arguments.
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

    /**
     * Needs the dialog to exist, since it works on the dialog window's decor view; below API 12
     * nothing changes.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = getDialog().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getDialog().getWindow().getDecorView();
            // IMMERSIVE_STICKY, from API 19, lets a swipe show the bars briefly and then hides
            // them again without clearing the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
