/*
 * Shows a dialog over a blurred background where the user picks a role and converts part of the
 * remaining steps and distance into two rewards using seek bars. The caller builds it with
 * newInstance and, before the view is created, supplies the role list, the selected index, the
 * role's steps and distance, the remaining caps and the listener through the setters. onCreateView
 * reduces steps and distance by what the stored maximums allow, caps them, and wires the controls.
 * Each seek bar move updates a preview and remembers the chosen amount. The convert button sends
 * both amounts for the selected role to the server and notifies the listener on success.
 */
package cn.garteno.dylan.step.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.login.OnConvertListener;
import cn.garteno.dylan.step.model.ConvertModel;
import cn.garteno.dylan.step.model.RoleListModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DoubleClickUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.bumptech.glide.Glide;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 切换角色，兑换步数，兑换元宝
 */
public class ChangeDialogFragment extends SupportBlurDialogFragment {

    /**
     * Argument keys written by newInstance and read back in onAttach to set up the blur behaviour.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR ="bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT ="bundle_key_use_renderscript";

    /**
     * Root of the inflated layout, kept so the convert click handler can pass it to
     * DoubleClickUtil.
     */
    private View view;
    private StrokeMainTextView tvRoleName; //角色名称
    private TextView changeRole;//切换
    private ShapeImageView ivRoleImg;//角色图片

    private TextView tvResidueFoot; //剩余步数
    private TextView tvResidueDistance; //剩余行程距离
    private TextView tvChangeBook;  //兑换秘籍
    private TextView tvChangeGold; //兑换元宝
    private TextView tvDh,tvClose;

    private SeekBar seekBarFoot,seekBarDistance; //兑换步数，兑换距离的seekber
    private ImageView ivTipClose,ivChangeTip;
    private LinearLayout llChangeMain;
    private TextView tvChangeTip;

    /**
     * Set through setFoot before display; onCreateView overwrites it with the capped step count
     * that becomes the step seek bar's maximum.
     */
    private int foot=0;//常驻角色步数
    private double distance;//常驻角色路程
    private OnConvertListener onConvertListener;// 兑换完成监听
    private int selectId=0;//当前选中角色在列表中的下标,默认为0
    /**
     * The "#0" pattern shows reward previews as whole numbers with no decimal part.
     */
    DecimalFormat df = new DecimalFormat("#0");
    private int RemainingSteps;//公众 剩余可兑换的步数
    private double RemainingDistance;//公众 剩余可兑换的路程
    private List<RoleListModel.DataBean> rolelist=new ArrayList<>();//角色列表
    /**
     * True while the rate tip text replaces the main conversion panel; ivChangeTip's click toggles
     * it.
     */
    private boolean isSlide=false;

    //系数相关
    private SharePreferenceUtil preferenceUtil=SharePreferenceUtil.getInstance(getActivity());

    /**
     * Last progress of each seek bar; both stay 0 until a bar moves, so converting without moving
     * sends zeros.
     */
    private int convertStep=0;  //兑换的步数
    private int convertDistance=0; //兑换的路程

    /**
     * Blur settings restored from the arguments in onAttach and returned by the protected
     * overrides at the end of the class.
     */
    private boolean mDimming;
    private boolean mDebug;
    private boolean mBlurredActionBar;
    private boolean mUseRenderScript;
    private float mDownScaleFactor;
    private int mRadius;


    /**
     * Builds the fragment and stores the blur options in its arguments; onAttach reads
     * getArguments() without a null check, so instances must come from here.
     */
    public static ChangeDialogFragment newInstance(int radius, float downScaleFactor, boolean dimming, boolean debug,
                                               boolean mBlurredActionBar, boolean useRenderScript) {
        ChangeDialogFragment blurDialogFragment = new ChangeDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, mBlurredActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, useRenderScript);
        blurDialogFragment.setArguments(args);
        return blurDialogFragment;
    }
    /**
     * Copies the blur options out of the arguments before the base dialog asks for them through
     * the overrides.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
    }


    public void setOnConvertListener(OnConvertListener onConvertListener) {
        this.onConvertListener = onConvertListener;
    }


    /**
     * Applies the app's alert style with no title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.AlertDialogStyle);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change, null);
        tvRoleName = (StrokeMainTextView) view.findViewById(R.id.tvRoleName);
        ivRoleImg = (ShapeImageView) view.findViewById(R.id.ivRoleImg);
        changeRole = ((TextView) view.findViewById(R.id.changeRole));
        tvResidueFoot= (TextView) view.findViewById(R.id.tvResidueFoot);
        tvChangeBook= (TextView) view.findViewById(R.id.tvChangeBook);
        tvResidueDistance = (TextView) view.findViewById(R.id.tvResidueDistance);
        tvChangeGold= (TextView) view.findViewById(R.id.tvChangeGold);
        tvDh = (TextView) view.findViewById(R.id.tvDh);
        seekBarFoot = (SeekBar) view.findViewById(R.id.seekBarFoot);
        seekBarDistance = (SeekBar) view.findViewById(R.id.seekBarDistance);

        tvChangeTip = (TextView) view.findViewById(R.id.tvChangeTip);
        llChangeMain = (LinearLayout) view.findViewById(R.id.llChangeMain);

        ivChangeTip = (ImageView) view.findViewById(R.id.ivChangeTip);
        tvClose = (TextView) view.findViewById(R.id.tvClose);


        // rolelist must be non-empty and selectId a valid index here, otherwise get throws
        // IndexOutOfBoundsException.
        tvRoleName.setText(rolelist.get(selectId).getName());
        // Uses the role's own avatar on the second image host, falling back to the icon saved in
        // preferences on the first host.
        if(!TextUtils.isEmpty(rolelist.get(selectId).getAvatar())){
            Glide.with(getActivity()).load(NetConfig.IMGHOST2+rolelist.get(selectId).getAvatar()).into(ivRoleImg);
        }else {
            Glide.with(getActivity()).load(NetConfig.IMGHOST+preferenceUtil.getRoleIcon()).into(ivRoleImg);
        }

        // Takes off the difference between the stored maximum and the remaining steps. Example:
        // foot 5000, max "8000", RemainingSteps 6000 gives 5000 - (8000 - 6000) = 3000.
        if(!TextUtils.isEmpty(preferenceUtil.getmaxsteps())){
            foot-=Integer.parseInt(preferenceUtil.getmaxsteps())-RemainingSteps;
        }


        // The bar's maximum is the smaller of foot and RemainingSteps; in the example 3000 < 6000,
        // so 3000 is shown and set as the maximum.
        if(foot<RemainingSteps){

            tvResidueFoot.setText(foot+"");
            seekBarFoot.setMax(foot);
        }else{
            foot=RemainingSteps;
            tvResidueFoot.setText(RemainingSteps+"");
            seekBarFoot.setMax(RemainingSteps);
        }
        // The stored maximum distance is multiplied by 1000 before subtracting. Example: distance
        // 4000, max "5", RemainingDistance 3000 gives 4000 - (5000 - 3000) = 2000.
        if(!TextUtils.isEmpty(preferenceUtil.getmaxdistance())){
            distance-=Integer.parseInt(preferenceUtil.getmaxdistance())*1000-RemainingDistance;
        }
        // A negative result is clamped to 0, which leaves a seek bar with maximum 0; otherwise the
        // smaller of distance and RemainingDistance is used, truncated to int.
        if(distance<RemainingDistance) {
            if(distance<0) {
                distance = 0;
                tvResidueDistance.setText(((int) distance) + "");
                seekBarDistance.setMax((int) distance);
            }else {
                tvResidueDistance.setText(((int) distance) + "");
                seekBarDistance.setMax((int) distance);
            }
        }else {
            distance = RemainingDistance;
            tvResidueDistance.setText(((int) distance) + "");
            seekBarDistance.setMax((int) distance);
        }

        // Toggles between the conversion panel and a tip that shows both conversion percentages
        // read from preferences.
        ivChangeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        if(isSlide){//提示已显示，切回兑换界面
                            llChangeMain.setVisibility(View.VISIBLE);
                            tvChangeTip.setVisibility(View.GONE);
                            isSlide=false;
                        }else{
                            isSlide=true;
                            llChangeMain.setVisibility(View.GONE);
                            tvChangeTip.setVisibility(View.VISIBLE);
                            tvChangeTip.setText("点击切换按钮切换角色\n进行秘籍和元宝的兑换。\n步数转换比例为："+preferenceUtil.getstepconvertrate()+"%\n行程转换比例为："+preferenceUtil.getdistanceconvertrate()+"%");

                        }

            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        seekBarFoot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Shows the steps left after the chosen amount, then previews the reward as
                // progress times rate/100. Example: rate "50", progress 1200 gives 0.5 * 1200 =
                // 600.
                tvResidueFoot.setText(foot - progress + "");
                String stepconvertrate = preferenceUtil.getstepconvertrate();
                // parseDouble sits outside the try, so a rate string that is not a number throws
                // here; only IllegalAccessException from Arith is caught.
                double v = Double.parseDouble(stepconvertrate);
                try {
                    double div = Arith.div(v, 100, 2);
                    double mul = Arith.mul(div, progress);
                    String format = df.format(mul);
                    tvChangeBook.setText(format);
                    // Updated only after the preview math succeeds, so an Arith exception leaves
                    // the previous amount in place.
                    convertStep=progress;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same flow as the step bar, using the distance rate; the remaining value is the
                // capped distance truncated to int minus progress.
                tvResidueDistance.setText(((int) distance - progress) + "");
                String distanceconvertrate = preferenceUtil.getdistanceconvertrate();
                double parseDouble = Double.parseDouble(distanceconvertrate);
                try {
                    double ddiv= Arith.div(parseDouble,100,2);
                    double dmul= Arith.mul(ddiv,progress);
                    String dformat = df.format(dmul);
                    tvChangeGold.setText(dformat);

                    // Progress stays in the bar's own unit; ConvertStepAndDistance divides it by
                    // 1000 when sending.
                    convertDistance=progress;

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //切换
        changeRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the next role and wraps to index 0 after the last. Example: with 3
                // roles, index 2 becomes 3, which equals the size, so it resets to 0.
                if(selectId<rolelist.size()) {
                    selectId = selectId + 1;
                    if(selectId==rolelist.size()){
                        selectId=0;
                    }
                    tvRoleName.setText(rolelist.get(selectId).getName());
                    if(!TextUtils.isEmpty(rolelist.get(selectId).getAvatar())){
                        Glide.with(getActivity()).load(NetConfig.IMGHOST2+rolelist.get(selectId).getAvatar()).into(ivRoleImg);
                    }else {
                        Glide.with(getActivity()).load(NetConfig.IMGHOST+preferenceUtil.getRoleIcon()).into(ivRoleImg);
                    }
                }else {
                    // Reached when selectId is already outside the list, for example when
                    // setSelect was given a value at or past the size; it restarts at the first
                    // role.
                    selectId=0;
                    tvRoleName.setText(rolelist.get(selectId).getName());
                    if(!TextUtils.isEmpty(rolelist.get(selectId).getAvatar())){
                        Glide.with(getActivity()).load(NetConfig.IMGHOST2+rolelist.get(selectId).getAvatar()).into(ivRoleImg);
                    }else {
                        Glide.with(getActivity()).load(NetConfig.IMGHOST+preferenceUtil.getRoleIcon()).into(ivRoleImg);
                    }
                }

            }
        });

        //兑换
        tvDh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleClickUtil.shakeClick(view, 1000);

                // Sends the amounts from the last seek bar moves for the role currently shown.
                ConvertStepAndDistance(convertStep,convertDistance);
            }
        });


        return view;
    }

    /**
     * 兑换步数和路程   1000M = 1公里
     * s：步数
     * d：路程（米）
     */
    private void ConvertStepAndDistance(int s,int d) {
        double d1 = d;
        try {
            Arith.div(d1, 1000, 2);

            // Sends the role id, the step count, and the distance divided by 1000. Example: 2500
            // becomes 2.5.
            NetWork.getSslApi().ConvertStepAndDistance(rolelist.get(selectId).getId(),s,Arith.div(d,1000,2))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ConvertModel>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }
                        @Override
                        public void onNext(@NonNull ConvertModel convertModel) {
                            // A resultType of 3 counts as success. The listener is called without
                            // a null check, so setOnConvertListener must be called before a
                            // conversion can succeed.
                            if(convertModel.getResultType()==3){
                                //兑换成功
                                onConvertListener.convert(1);
                                dismiss();
                                T.showToast(getActivity(),"兑换成功");
                            }else {
                                // On any other result type, the server's message is shown and the
                                // dialog stays open.
                                T.showToast(getActivity(),convertModel.getMessage());
                            }
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Any failure of the request, not only a timeout, shows the same
                            // timeout message.
                            T.showToast(getActivity(),"网络连接超时");
                        }
                        @Override
                        public void onComplete() {
                        }
                    });


        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Setters return the value they were given. They must run before onCreateView, which reads
     * these fields to build the display.
     */
    public double setDistance(double distance){
        this.distance=distance;
        return distance;
    }
    public int setFoot(int foot){
        this.foot=foot;
        return foot;
    }
    public int setRemainingSteps(int RemainingSteps){
        this.RemainingSteps=RemainingSteps;
        return RemainingSteps;
    }
    public double setRemainingDistance(double RemainingDistance){
        this.RemainingDistance=RemainingDistance;
        return RemainingDistance;
    }
    public int setSelect(int selectId){
        this.selectId=selectId;
        return selectId;
    }
    /**
     * Stores the list itself; the dialog reads it by index whenever the role changes.
     */
    public List<RoleListModel.DataBean> setRoleList(List<RoleListModel.DataBean> roleList){
        this.rolelist=roleList;
        return rolelist;
    }








    /**
     * Blur options the base dialog reads, returned as stored by onAttach.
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
