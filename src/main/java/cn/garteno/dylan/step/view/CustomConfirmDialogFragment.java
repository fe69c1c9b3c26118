/*
 * Shows a blurred dialog for one skill. When the action is "modify" it inflates the skill card and
 * shows one of two panels: learn conditions with a learn button, or upgrade costs with a
 * press-and-hold upgrade button. The caller builds it with newInstance, then calls setAction,
 * setSkillStyle and setUpTimes; these write into the same arguments bundle, which onAttach reads
 * back before onCreateView uses the values. Holding the upgrade button starts a scheduled executor
 * that posts a message every 500 ms, and the main-thread handler advances the shown score, level,
 * bar and currency. Releasing stops the executor and sends the accumulated count to the server
 * through upSkill, which updates gold and energy in preferences and notifies the
 * OnRefreshListener.
 */
package cn.garteno.dylan.step.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.OnRefreshListener;
import cn.garteno.dylan.step.activity.school.adapter.SkillConditionsAdapter;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.LearnModel;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CustomConfirmDialogFragment extends SupportBlurDialogFragment {

    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_ACTION = "bundle_key_action";
    private static final String BUNDLE_KEY_SKILL = "bundle_key_skill";
    private static final String BUNDLE_KEY_TIMES = "bundle_key_times";

    /**
     * Root of the inflated skill card, returned from onCreateView; all the view fields below are
     * looked up inside it.
     */
    private View view;
    private String action;

    /**
     * 图片
     */
    private ImageView ivTipSkillImg;
    /**
     * 技能名称
     */
    private TextView tvTipSkillName;
    /**
     * 技能等级
     */
    private TextView tvSkillLevel;
    /**
     * 当前熟练度
     */
    private TextView tvTipSkillDegree;
    /**
     * 当前熟练度进度条
     */
    private ImageView ivDegreeCurrent;
    /**
     * 整个进度条
     */
    private ImageView ivDegreeSum;
    /**
     * 提升所需
     */
    private TextView tvNeed;
    /**
     * 使用体力
     */
    private TextView tvNeedOne;
    /**
     * 消耗银两
     */
    private TextView tvNeedTwo;
    /**
     * 消耗元气
     */
    private TextView tvNeedThree;
    /**
     * 拥有元气
     */
    private TextView tvMyCurrency;

    /**
     * 现在需要添加的点数
     */
    public int dotSum = 0;
    /**
     * Ticks counted since the last level crossing, or since the dialog opened. The handler
     * multiplies it by the per-tick score and resets it to 0 on each crossing.
     */
    private int dotcurrentSum = 0;
    /**
     * Levels gained by ticks in this dialog. It is added to getMyLevel for the shown level and for
     * the max-level check.
     */
    private int uplevel = 0;
    /**
     * Running total of ticks already handed to upSkill in this dialog. Together with anTime it is
     * compared against times to cap upgrades.
     */
    private int AllSUM = 0;
    private SweetAlertDialog dialog;
    /**
     * True until the first level crossing. While true the handler counts from getMyScore, and
     * afterwards from the leftover stored with setUpYu.
     */
    private boolean isFirstAdd = true;

    /**
     * 升级与学习按钮
     */
    private TextView tvSkillUp, tvSkillLearn;
    /**
     * 技能要求的其它条件
     */
    private RecyclerView rvLearnConditions;
    private LinearLayout llUpLevel,llConditions;
    private TextView tvClose;

    /**
     * 动态进度条需要
     */
    private ScheduledExecutorService scheduledExecutor;

    /** 传递的数据 **/
    private SchoolSkillModel.DataBean.MySkillBean skillBean;
    /**
     * Upgrade cap for this dialog, from setUpTimes. learnSkill lowers it by one after a successful
     * learn.
     */
    private int times;

    /**
     * Holds the per-tick score, role id, gold and energy, all stored as strings and parsed with
     * Integer.parseInt where they are used.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mUseRenderScript;
    private boolean mDebug;
    private boolean mBlurredActionBar;

    /**
     * 刷新界面的数据。 Null in a dialog that the system recreated: the screen set it on the old one.
     */
    private OnRefreshListener onRefreshListener;
    /**
     * Score within the current level after the latest accepted tick; used for the score text and
     * the bar width.
     */
    private int shulian;
    /**
     * Currency shown to the player. It starts from getMyCurrency and drops by the upgrade currency
     * cost on each accepted tick, but only the text is updated, nothing is saved.
     */
    private int myCurrency;

    /**
     * Create a new instance of an {@link cn.garteno.dylan.step.view.CustomConfirmDialogFragment},
     * providing "radius", "downScale", "dimming", "debug" and "action bar blurred" as an argument.
     *
     * @param radius             the used blur radius.
     * @param downScaleFactor    the used down scale factor.
     * @param dimming            enable dimming.
     * @param debug              enable debug mode.
     * @param useRenderScript    enable RenderScript.
     * @param blurredActionBar   blur action bar.
     * @return an {@link cn.garteno.dylan.step.view.CustomConfirmDialogFragment} created with the needed
     * arguments.
     */
    public static CustomConfirmDialogFragment newInstance(int radius, float downScaleFactor,
                                                          boolean dimming, boolean debug, boolean blurredActionBar, boolean useRenderScript) {
        // Action, skill and upgrade cap are not set here; setAction, setSkillStyle and setUpTimes
        // add them later to this same bundle.
        CustomConfirmDialogFragment fragment = new CustomConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, dimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, debug);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, blurredActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, useRenderScript);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * refresh receives the new gold and energy after a successful learn or upgrade, and 0, 0 after
     * a rejected upgrade.
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener = onRefreshListener;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onAttach(android.app.Activity)
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The values come from newInstance, setAction, setSkillStyle and setUpTimes. A missing key
        // reads as 0, false or null.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);
        action = args.getString(BUNDLE_KEY_ACTION);
        skillBean = (SchoolSkillModel.DataBean.MySkillBean) args.getSerializable(BUNDLE_KEY_SKILL);
        times = args.getInt(BUNDLE_KEY_TIMES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // style
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(action.equals("modify")){
            // Inflated with no parent because the dialog window becomes its container.
            view = getActivity().getLayoutInflater().inflate(R.layout.dialog_custom, null);
            ivTipSkillImg = (ImageView) view.findViewById(R.id.ivTipSkillImg);
            tvTipSkillName = (TextView) view.findViewById(R.id.tvTipSkillName);
            tvSkillLevel = (TextView) view.findViewById(R.id.tvSkillLevel);
            tvTipSkillDegree = (TextView) view.findViewById(R.id.tvTipSkillDegree);
            ivDegreeCurrent = (ImageView) view.findViewById(R.id.ivDegreeCurrent);
            ivDegreeSum = (ImageView) view.findViewById(R.id.ivDegreeSum);
            tvNeed = (TextView) view.findViewById(R.id.tvNeed);
            tvNeedOne = (TextView) view.findViewById(R.id.tvNeedOne);
            tvNeedTwo = (TextView) view.findViewById(R.id.tvNeedTwo);
            tvNeedThree = (TextView) view.findViewById(R.id.tvNeedThree);
            tvMyCurrency = (TextView) view.findViewById(R.id.tvMyCurrency);
            tvSkillUp = (TextView) view.findViewById(R.id.tvSkillUp);
            tvSkillLearn = (TextView) view.findViewById(R.id.tvSkillLearn);
            rvLearnConditions = (RecyclerView) view.findViewById(R.id.rvLearnConditions);
            llUpLevel = (LinearLayout) view.findViewById(R.id.llUpLevel);
            llConditions = (LinearLayout) view.findViewById(R.id.llConditions);
            tvClose = (TextView) view.findViewById(R.id.tvClose);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            /**
             * 尚未学习此技能
             */
            if(!skillBean.isIsLearned()){ /** 尚未学习此技能 **/
                llUpLevel.setVisibility(View.GONE);
                llConditions.setVisibility(View.VISIBLE);
                /** 先对UI 进行赋值 **/
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + skillBean.getIcon(),ivTipSkillImg);
                tvTipSkillName.setText(skillBean.getName());
                tvSkillLevel.setText(""+skillBean.getMyLevel());
                tvTipSkillDegree.setText("["+skillBean.getMyScore()+"/"+skillBean.getTotalScore()+"]");
                /** 开始计算进度条 **/
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ivDegreeSum.measure(w, h);
                int width = ivDegreeSum.getMeasuredWidth();
                double preProcess = width/(double)skillBean.getTotalScore(); // 每一份 所代表的进度
                // 现在的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDegreeCurrent.getLayoutParams();
                int currentScore = skillBean.getMyScore(); // 现在的
                int currentlength = (int) (currentScore*preProcess);
                layoutParams.width = currentlength;
                ivDegreeCurrent.setLayoutParams(layoutParams);
                /** 记录当前的元气 **/
                myCurrency = skillBean.getMyCurrency();

                /** 所需的信息 **/
                List<SchoolSkillModel.DataBean.MySkillBean.ConditionsBean> conditions = skillBean.getLearnConditions();
                // The first condition whose level is not met relabels the button and clears
                // Satisfy; an empty list leaves Satisfy true so learning is allowed.
                for(int i = 0;i<conditions.size();i++){
                    boolean levelSatisfy = conditions.get(i).isLevelSatisfy();
                    if(!levelSatisfy){
                        tvSkillLearn.setText("条件不足");
                        Satisfy = false;
                        break;
                    }
                }
                // The click reads Satisfy at tap time, so it reflects the loop above.
                tvSkillLearn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(Satisfy) learnSkill();
                        else T.showToast(getActivity(),"技能学习条件不足");
                    }
                });

                // Get the Fragment Manager
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                rvLearnConditions.setLayoutManager(new GridLayoutManager(getActivity(),1));
                SkillConditionsAdapter skillConditionsAdapter = new SkillConditionsAdapter(fragmentManager, getActivity(),conditions);
                rvLearnConditions.setAdapter(skillConditionsAdapter);

            }else{ /** 已学习此技能 可以对其升级 **/
                llUpLevel.setVisibility(View.VISIBLE);
                llConditions.setVisibility(View.GONE);

                // A touch listener rather than a click listener is used so that press and release
                // can start and stop the repeating upgrade ticks.
                tvSkillUp.setOnTouchListener(new CompentOnTouch());

                // getSkillScoreAdd is the score gained per tick; the handler parses the same value
                // to advance the bar.
                tvNeed.setText("升级"+preferenceUtil.getSkillScoreAdd()+"点熟练度所需:");
                tvNeedOne.setText(skillBean.getNeedEnegyWhenUpgrade()+"秘籍");
                tvNeedTwo.setText(skillBean.getNeedMoneyWhenUpgrade() + "银两");
                tvNeedThree.setText(skillBean.getNeedVirtualCurrencyWhenUpgrade() + "元气");

                myCurrency = skillBean.getMyCurrency();
                tvMyCurrency.setText("/" + skillBean.getMyCurrency() + "元气");

                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + skillBean.getIcon(),ivTipSkillImg);
                tvTipSkillName.setText(skillBean.getName());
                tvSkillLevel.setText(""+skillBean.getMyLevel());
                tvTipSkillDegree.setText("["+skillBean.getMyScore()+"/"+skillBean.getTotalScore()+"]");

                // Same bar calculation as in the unlearned branch, using the skill's current
                // score.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                ivDegreeSum.measure(w, h);
                int width = ivDegreeSum.getMeasuredWidth();
                double preProcess = width/(double)skillBean.getTotalScore(); // 每一份 所代表的进度
                // 现在的
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDegreeCurrent.getLayoutParams();
                int currentScore = skillBean.getMyScore(); // 现在的
                int currentlength = (int) (currentScore*preProcess);
                layoutParams.width = currentlength;
                ivDegreeCurrent.setLayoutParams(layoutParams);
            }
        }
        return view;
    }

    /**
     * The value is kept in the arguments, so a recreated dialog has it too, and is returned
     * unchanged.
     */
    public String setAction(String action) {
        // Must be called on an instance made by newInstance, since it writes into the arguments
        // bundle. Calling it before or after onAttach both work, because the field and the bundle
        // are both set.
        this.action = action;
        getArguments().putString(BUNDLE_KEY_ACTION, action);
        return action;
    }

    /**
     * Stored as a Serializable in the arguments, so onAttach reads it back as the same bean type;
     * the handler and both network calls read and change this bean.
     */
    public SchoolSkillModel.DataBean.MySkillBean setSkillStyle(SchoolSkillModel.DataBean.MySkillBean skillBean) {
        this.skillBean = skillBean;
        getArguments().putSerializable(BUNDLE_KEY_SKILL, skillBean);
        return skillBean;
    }

    /**
     * Sets the upgrade cap; the handler refuses a tick once ticks already sent plus ticks in the
     * current press would go over it.
     */
    public void setUpTimes(int times){
        this.times = times;
        getArguments().putInt(BUNDLE_KEY_TIMES, times);
    }

    /**
     * These overrides feed the blur base class the values onAttach read from the arguments.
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


    //==============================    新的handler对象-用于处理进度条的平滑情况    ==============================
    private int anTime = 0; // 要执行多少次

    /**
     * 创建消息对象
     */
    Handler myHandler = new Handler() {
        // Runs on the thread whose looper the Handler bound to when the fragment was constructed;
        // message 2 is the only one handled. A message arriving after stopAddOrSubtract cleared
        // the executor is ignored.
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    if (scheduledExecutor == null) break;
                    // anTime grows on every tick of the current press, including refused ones, and
                    // is reset to 0 on release.
                    anTime++;
                    // Example: times 5 and AllSUM 3 accept the first two ticks of a press; the
                    // third gives 3 + 3 > 5 and shows the shortage toast.
                    if ((AllSUM+anTime )>times) {
                        T.showToast(getActivity(), "资源不足，不可升级");
                    } else if (skillBean.getTotalLevel() <= (skillBean.getMyLevel() +uplevel )) {
                        T.showToast(getActivity(), "此技能已是最大等级");
                    } else {
                        dotSum++;
                        dotcurrentSum++;

                        /** 新的添加方式 **/
                        if(isFirstAdd){
                            // Example: score 80, per-tick score 10: tick one gives 90, tick two
                            // gives 100.
                            shulian = skillBean.getMyScore()+dotcurrentSum*Integer.parseInt(preferenceUtil.getSkillScoreAdd());
                        } else {
                            shulian = skillBean.getUpYu()+dotcurrentSum*Integer.parseInt(preferenceUtil.getSkillScoreAdd());
                        }

                        // At or past the level total the excess is kept with setUpYu and becomes
                        // the new base. Example: 100 of 100 leaves 0, level rises by one, and the
                        // next tick shows 0 + 1 × 10 = 10. Only one level crossing is applied per
                        // tick.
                        if(shulian >= skillBean.getTotalScore()){
                            skillBean.setUpYu(shulian-skillBean.getTotalScore());
                            shulian = skillBean.getUpYu();
                            dotcurrentSum = 0;
                            uplevel++;
                            tvSkillLevel.setText((skillBean.getMyLevel()+uplevel)+"");
                            isFirstAdd = false;
                        }

                        tvTipSkillDegree.setText("["+shulian +"/"+ skillBean.getTotalScore()+"]");
                        /** 开始计算进度条 **/
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        ivDegreeSum.measure(w, h);
                        int width = ivDegreeSum.getMeasuredWidth();
                        // Same pixel-per-point scaling as in onCreateView, now applied to shulian
                        // so the bar follows each tick.
                        double preProcess = width/(double)skillBean.getTotalScore(); // 每一份 所代表的进度
                        // 现在的
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivDegreeCurrent.getLayoutParams();
                        int currentScore = shulian; // 现在的
                        int currentlength = (int) (currentScore*preProcess);
                        layoutParams.width = currentlength;
                        ivDegreeCurrent.setLayoutParams(layoutParams);

                        myCurrency = myCurrency - skillBean.getNeedVirtualCurrencyWhenUpgrade();
                        tvMyCurrency.setText("/" + myCurrency + "元气");

                    }
                    break;
            }
        }




    };
    /**
     * 开启执行一个任务 每次执行 间隔500毫秒
     */
    private void updateAddOrSubtract() {

        // Any previous executor is stopped first, so at most one ticking task runs at a time.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
        }
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first tick fires at once, and each later one 500 ms after the previous run ends. The
        // runnable only posts a message, so all view work stays on the handler's thread.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                myHandler.sendEmptyMessage(2);
            }
        }, 0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止动画 并更新属性
     */
    private void stopAddOrSubtract() {

        // The null check makes a second release, such as CANCEL after UP, do nothing. Clearing the
        // field and removing queued messages stops ticks that were already posted from being
        // counted.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
            myHandler.removeMessages(2);
            /** 将新的点数反馈网络 **/
            upSkill(dotSum);
        }
    }




    class CompentOnTouch implements View.OnTouchListener{

        /**
         * Returning true consumes the DOWN event, so the UP or CANCEL events of the same gesture
         * reach this listener too.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (v.getId()) {
                case R.id.tvSkillUp:
                    onTouchChange("plus",event.getAction());
                    break;
            }
            return true;//不再继续执行
        }

    }
    private boolean Satisfy = true;

    // 按钮button 按下事件
    private void onTouchChange(String method,int Action) {

        if ("plus".equals(method)) {

            // DOWN starts the repeating ticks; UP or CANCEL resets the press counter and stops
            // them, sending the result.
            if (Action == MotionEvent.ACTION_DOWN) {
                // 长按的时候会执行几次
                updateAddOrSubtract();
            } else if (Action == MotionEvent.ACTION_UP || Action == MotionEvent.ACTION_CANCEL) {

                anTime = 0;
                stopAddOrSubtract();
            }
        }
    }

    private void learnSkill(){
        this.dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
        // The role id is parsed from preferences, so a non-numeric stored value throws here,
        // before any request is made.
        NetWork.getSslApi().Learn(skillBean.getSkillId(),Integer.parseInt(preferenceUtil.getRoleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LearnModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LearnModel baseModel) {
                        // Only a result type of 3 is handled as success; any other result shows
                        // the server message.
                        if(baseModel.getResultType()==3){
                            skillBean.setIsLearned(true);
                            /** 布局显示问题 **/
                            llUpLevel.setVisibility(View.VISIBLE);
                            llConditions.setVisibility(View.GONE);

                            tvSkillUp.setOnTouchListener(new CompentOnTouch());
                            /** 对需求数量进行跟新 并 对人员资料 进行更新 **/
                            tvNeedOne.setText(skillBean.getNeedEnegyWhenUpgrade()+"秘籍");
                            tvNeedTwo.setText(skillBean.getNeedMoneyWhenUpgrade()+"银两");
                            tvNeedThree.setText(skillBean.getNeedVirtualCurrencyWhenUpgrade()+"元气");
                            tvMyCurrency.setText("/"+skillBean.getMyCurrency()+"元气");

                            T.showToast(getActivity(), "成功学习此技能");

                            // A newly learned skill is at level 1; upgrades in this dialog count from it.
                            skillBean.setMyLevel(1);
                            tvSkillLevel.setText("1");
                            // A learn counts as one use of the cap, leaving one fewer upgrade tick
                            // for this dialog.
                            times--;
                            /** 更新en and mon **/
                            int money = Integer.parseInt(preferenceUtil.getUserGold())- skillBean.getNeedMoneyWhenUpgrade();
                            preferenceUtil.setUserGold("" + money);
                            /** 体力 **/
                            int energy = Integer.parseInt(preferenceUtil.getUserEnergy()) - skillBean.getNeedEnegyWhenUpgrade();
                            preferenceUtil.setUserEnergy("" + energy);

                            if (onRefreshListener != null) onRefreshListener.refresh(money,energy);
                            dialog.cancel();


                        }else{
                            T.showToast(getActivity(), baseModel.getMessage());
                            dialog.cancel();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showToast(getActivity(),"网络连接超时");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新技能等级
     */
    private void upSkill(int times) {
        // Inside this method times is the tick count passed in, not the field that holds the cap.
        this.dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();

        // Added before the request is made, so these ticks count toward the cap whatever the
        // server answers.
        AllSUM = AllSUM +times;

        NetWork.getSslApi().Upgrade(skillBean.getSkillId(),Integer.parseInt(preferenceUtil.getRoleId()),times)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        if(baseModel.getResultType()==3){
                            dotSum = 0;
                                /** 更新en and mon **/
                            int gold = skillBean.getNeedMoneyWhenUpgrade();
                            int energy = skillBean.getNeedEnegyWhenUpgrade();
                            // Costs scale with the tick count. Example: 3 ticks at 50 gold and 2
                            // energy each remove 150 gold and 6 energy.
                            int sumGold = gold * times;
                            int sumEnergy = energy * times;
                            int Money = Integer.parseInt(preferenceUtil.getUserGold())- sumGold;
                            preferenceUtil.setUserGold("" + Money);
                                /** 体力 **/
                            int Energy = Integer.parseInt(preferenceUtil.getUserEnergy()) - sumEnergy;
                            preferenceUtil.setUserEnergy("" + Energy);

                            if (onRefreshListener != null) onRefreshListener.refresh(Money,Energy);
                            dialog.cancel();
                        }else{
                            // dotSum is reset on every outcome, so the next press starts counting
                            // from zero.
                            dotSum = 0;
                            if (onRefreshListener != null) onRefreshListener.refresh(0,0);
                            T.showToast(getActivity(),baseModel.getMessage());
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the shown level, score and currency keep the values from the
                        // ticks, and the listener is not called.
                        dotSum = 0;
                        T.showToast(getActivity(),"网络连接超时");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
