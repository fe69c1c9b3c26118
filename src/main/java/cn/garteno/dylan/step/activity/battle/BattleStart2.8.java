package cn.garteno.dylan.step.activity.battle;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.DamageUtil;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BattleStart2 extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;

    /**
     * bmp is decoded from matchModel for the run and return frames. bmpRight and bmpleft hold the
     * opponent's and player's frame sheets.
     */
    private Bitmap bmp,bmpRight,bmpleft;

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    /**
     * The a_ values belong to the player views labelled "Mine". Hits and heals change a_hp and
     * a_mp, and a_mhp and a_mmp set the bar scale.
     */
    private int a_rage = 0;
    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mmp = 0;
    private int a_mp = 0;

    /**
     * The b_ values drive the opponent's bar. Here they are only lowered by stunt flag 9, and
     * nothing clamps them at zero.
     */
    private int b_mhp = 0;
    private int b_hp = 0;

    // unspecified measure specs used to measure the bar backgrounds
    int w = View.MeasureSpec.makeMeasureSpec(0, 0);
    int h = View.MeasureSpec.makeMeasureSpec(0, 0);

    private int matchModel;

    private int roleId;

    private int timeDifference;

    /**
     * This value is stamped on each newly gained status as its point rounds.
     */
    private int mineCD = 0;

    private boolean stopAll = false;

    /**
     * Stunt effects apply only while this is above zero. AstuntValue is the fraction of calDamage
     * used, and stuntFlag selects the effect.
     */
    private int AstuntRound = 0;

    private double AstuntValue = 0;

    private int stuntFlag = -1;

    /**
     * Holds one entry per status id as long as entries enter only through the merge below.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();

    /**
     * Resistances are looked up by status id and subtracted from the chance of gaining that
     * status.
     */
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();

    /**
     * This drives the per-second round countdown that restarts after each attack.
     */
    Handler handlertime = new Handler();

    int i = 1;


    /**
     * Plays the opponent's attack on the player's side and applies its effect to a_hp or a_mp.
     * When isWalk is true or putong is 18, the attacker first runs across, strikes, and walks
     * back. Otherwise it strikes in place. Either way, the round countdown restarts at the end
     * unless the player has died.
     */
    private void btoLeft(int hitType, int calDamage, int DamageType, boolean isWalk, final int object, int putong, String img,
                         final int row, final int column, final int direction, int skillType, final double GetStatusprobability, List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        // This is the in-place attack: the strike frames play at once and the effect is applied
        // immediately.
        if (!isWalk && putong != 18) {
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                    9, 6, 2, 7, false);
            int Fduration=750;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            // Only hitType 0 changes any value. 1 and 2 only float a label, and any other value
            // shows nothing on this path.
            if (hitType == 0) {
                // DamageType 0 hits hp, and 1 hits mp. Any other value applies nothing.
                if (DamageType == 0) {
                    // The test is strict, so damage equal to the remaining hp goes to the death
                    // branch.
                    if (calDamage < a_hp) {
                        hita();
                        a_hp = a_hp - calDamage;

                        //获取需要布局的宽度
                        ivBloodSum.measure(w, h);
                        //获取动态赋予的宽度
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        //获取每一份血的平均值
                        double bm = measuredWidth / a_mhp;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        //重新设置宽
                        params.width = (int) (a_hp * bm);
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);

                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // While a stunt is active, flag 9 deals the scaled share of this damage to
                        // the opponent's hp. It only runs when the hit did not kill the player.
                        if (AstuntRound > 0 && stuntFlag == 9) {
                            DecimalFormat df = new DecimalFormat("##");
                            // DecimalFormat("##") turns the scaled damage into a whole number
                            // using half-even rounding, with no grouping separator, so parseInt
                            // can read it. For example, 120 * 0.25 gives "30", and 45 * 0.5 = 22.5
                            // gives "22".
                            int stuntDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            b_hp = b_hp - stuntDamage;
                            // This takes the declared layout width instead of measuring, unlike
                            // the player bars. ivBBloodSum therefore needs a fixed pixel width for
                            // the ratio to mean anything.
                            double bWidth = ivBBloodSum.getLayoutParams().width;
                            double bw = bWidth / b_mhp;
                            RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            bparams.width = (int) (b_hp * bw);
                            ivCurrentBBlood.setLayoutParams(bparams);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + stuntDamage, getResources().getColor(R.color.red), llBMul);
                        }

                        // Flags 10, 11 and 12 heal the player by the scaled share, and only for
                        // skillType 2, 6 and 7 respectively. Nothing caps a_hp at a_mhp.
                        if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + ycalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);


                        }

                        if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + yacalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);

                        }

                        if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + dcalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);

                        }


                        // A non-null status list must hold at least one entry, because only the
                        // first one is used. A null list skips status handling.
                        if(status!=null){
                            int id = status.get(0).getId();
                            double v = calbStatus(a_resistStatus, id);
                            boolean isgetStatus;
                            if(v>0){
                               // Any resistance the player holds for this status id is subtracted
                               // from the chance before rolling. A value of zero or less leaves
                               // the chance unchanged.
                               isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            }else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if(isgetStatus){
                                // Merge rule: every stored status with the same id is replaced by
                                // the new one, otherwise it is appended. In both cases it is first
                                // stamped with mineCD.
                                if (a_status.size() > 0) {
                                    boolean has = false;
                                    for (int i = 0; i < a_status.size(); i++) {
                                        if (a_status.get(i).getId() == status.get(0).getId()) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.set(i, status.get(0));
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.add(status.get(0));
                                    }
                                } else {
                                    status.get(0).setPointRounds(mineCD);
                                    a_status.add(status.get(0));
                                }
                                // The status display is rebuilt after every successful merge.
                                initaStatus();

                            }
                        }


                    } else {
                        // The bar is emptied directly, since a partial width is only computed
                        // while hp stays above zero.
                        a_hp = 0;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        //重新设置宽
                        params.width = 0;
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentBlood.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // This flag stops the delayed countdown restart from running once the
                        // player is dead.
                        stopAll = true;
                        //将整张图片进行分割
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft,
                                9, 6, 48, 53, true);
                        int adeathtime=600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        // The result is sent 600 ms later, after the death frames have had time to
                        // play.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // getRoleId must hold a number. Only JSONException is caught
                                    // here, so a parse failure is not.
                                    jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                                    jsonObject.put("HP", a_hp);
                                    jsonObject.put("MP", a_mp);
                                    jsonObject.put("Rage", a_rage);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // HP is always 0 on this path, because a_hp was zeroed above.
                                setBattleResult(jsonObject, roleId, false);
                            }
                        }, adeathtime);

                    }
                } else if (DamageType == 1) {
                    // hita runs before the mp check, so the hit reaction plays even when mp is
                    // emptied.
                    hita();
                    // The test is strict, so damage equal to the remaining mp empties the bar.
                    if (calDamage < a_mp) {
                        a_mp = a_mp - calDamage;
                        //获取需要布局的宽度
                        //获取动态赋予的宽度
                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth();
                        //获取每一份血的平均值
                        double bm = measuredWidth / a_mmp;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        //重新设置宽
                        params.width = (int) (a_mp * bm);
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentNei.setLayoutParams(params);
                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    } else {
                        // The bar is emptied directly, as for hp.
                        a_mp = 0;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        //重新设置宽
                        params.width = 0;
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    }

                    // This uses the same resist roll and status merge as the hp branch.
                    if(status!=null){
                        int id = status.get(0).getId();
                        double v = calbStatus(a_resistStatus, id);
                        boolean isgetStatus;
                        if(v>0){
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        }else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if(isgetStatus){
                            if (a_status.size() > 0) {
                                boolean has = false;
                                for (int i = 0; i < a_status.size(); i++) {
                                    if (a_status.get(i).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.set(i, status.get(0));
                                        has = true;
                                    }
                                }
                                if (!has) {
                                    status.get(0).setPointRounds(mineCD);
                                    a_status.add(status.get(0));
                                }
                            } else {
                                status.get(0).setPointRounds(mineCD);
                                a_status.add(status.get(0));
                            }
                            initaStatus();

                        }
                    }

                }
            } else if (hitType == 1) {
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
            }
            // When putong is 18, no skill image is loaded.
            if (!(putong == 18) ) {
                if(!TextUtils.isEmpty(img)){
                    // Errors thrown while starting the load are ignored, and the timing chain
                    // below runs regardless of whether the image arrives.
                    try{

                        Glide.with(BattleStart2.this).
                                load(NetConfig.IMGHOST + img).
                                asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // direction 0 and 1 choose between the two frame cutters. Any
                                // other value draws no skill effect.
                                if (direction == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource,
                                            column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (direction == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource,
                                            column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });

                    }catch (Exception e){

                    }

                }

            }


            //增加一个延时器
            Handler handler1 = new Handler();
            // After 750 ms the attacker switches to its looping idle frames.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //将整张图片进行分割
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                            9, 6, 45, 48, false);
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //延时器
                    Handler handler11 = new Handler();
                    handler11.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the player died during the animation, the countdown is not
                            // restarted and the frame stays visible.
                            if (!stopAll) {
                                rlFrame.setVisibility(View.GONE);
                                // The countdown shows one more than the stored round time, so "10"
                                // displays 11. Its first tick comes 1 s later.
                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                tvPkTime.setText(timeDifference + "");
                                handlertime.postDelayed(runnable, 1000);
                                tvPkTime.setVisibility(View.VISIBLE);

                            }
                        }
                    }, (column * row + 1) * 90);
                }
            }, Fduration);



        } else {
            // This is the walking attack: run across, hit after 1200 ms, walk back after another
            // 750 ms, then idle for 800 ms before the countdown.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. inPurgeable and
            // inInputShareable are ignored from Lollipop on.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            bmp = BitmapFactory.decodeResource(getResources(), matchModel, opt);
            //将整张图片进行分割
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp,
                    8, 4, 8, 15, false);
            // This matches the translation duration, so the hit is applied as the runner arrives.
            int AFduration=1200;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            ObjectAnimator animRight = new ObjectAnimator();
            // This slides left by the container's full width. getWidth is 0 if the container has
            // not been laid out yet.
            animRight = ObjectAnimator.ofFloat(ivRightPeople, "translationX", 0, -llTranstion.getWidth());
            animRight.setDuration(AFduration);
            animRight.start();




            //增加一个延时器
            Handler handler = new Handler();
            // Everything below runs when the run-in ends. The hit resolution repeats the in-place
            // branch.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                            9, 6, 2, 7, false);
                    int Fduration=750;
                    animationDrawable.setOneShot(true);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    if (hitType == 0) {
                        if (DamageType == 0) {
                            if (calDamage < a_hp) {
                                hita();
                                a_hp = a_hp - calDamage;

                                //获取需要布局的宽度
                                ivBloodSum.measure(w, h);
                                //获取动态赋予的宽度
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                //获取每一份血的平均值
                                double bm = measuredWidth / a_mhp;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                //重新设置宽
                                params.width = (int) (a_hp * bm);
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentBlood.setLayoutParams(params);
                                tvMineBlood.setText(a_hp + "");
                                tvMineBloodSum.setText("/" + a_mhp);

                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                if (AstuntRound > 0 && stuntFlag == 9) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int stuntDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    b_hp = b_hp - stuntDamage;
                                    double bWidth = ivBBloodSum.getLayoutParams().width;
                                    double bw = bWidth / b_mhp;
                                    RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    bparams.width = (int) (b_hp * bw);
                                    ivCurrentBBlood.setLayoutParams(bparams);
                                    tvBBlood.setText(b_hp + "");
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("-" + stuntDamage, getResources().getColor(R.color.red), llBMul);
                                }

                                if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + ycalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);


                                }

                                if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + yacalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);

                                }

                                if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + dcalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);

                                }

                                if(status!=null){
                                    int id = status.get(0).getId();
                                    double v = calbStatus(a_resistStatus, id);
                                    boolean isgetStatus;
                                    if(v>0){
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    }else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if(isgetStatus){
                                        if (a_status.size() > 0) {
                                            boolean has = false;
                                            for (int i = 0; i < a_status.size(); i++) {
                                                if (a_status.get(i).getId() == status.get(0).getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    a_status.set(i, status.get(0));
                                                    has = true;
                                                }
                                            }
                                            if (!has) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.add(status.get(0));
                                            }
                                        } else {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.add(status.get(0));
                                        }
                                        initaStatus();

                                    }
                                }


                            } else {
                                a_hp = 0;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                //重新设置宽
                                params.width = 0;
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentBlood.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                stopAll = true;
                                //将整张图片进行分割
                                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft,
                                        9, 6, 48, 53, true);
                                int adeathtime=600;
                                adeath.setOneShot(true);
                                ivLeftPeople.setBackgroundDrawable(adeath);
                                adeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                                            jsonObject.put("HP", a_hp);
                                            jsonObject.put("MP", a_mp);
                                            jsonObject.put("Rage", a_rage);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        setBattleResult(jsonObject, roleId, false);
                                    }
                                }, adeathtime);

                            }
                        } else if (DamageType == 1) {
                            hita();
                            if (calDamage < a_mp) {
                                a_mp = a_mp - calDamage;
                                //获取需要布局的宽度
                                //获取动态赋予的宽度
                                ivBNeiSum.measure(w, h);
                                // The ratio is mp points per pixel of the mp bar, and it assumes
                                // a_mmp is above zero.
                                double measuredWidth = ivNeiSum.getMeasuredWidth();
                                //获取每一份血的平均值
                                double bm = measuredWidth / a_mmp;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                //重新设置宽
                                params.width = (int) (a_mp * bm);
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            } else {
                                a_mp = 0;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                //重新设置宽
                                params.width = 0;
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            }

                            if(status!=null){
                                int id = status.get(0).getId();
                                double v = calbStatus(a_resistStatus, id);
                                boolean isgetStatus;
                                if(v>0){
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                }else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if(isgetStatus){
                                    if (a_status.size() > 0) {
                                        boolean has = false;
                                        for (int i = 0; i < a_status.size(); i++) {
                                            if (a_status.get(i).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.set(i, status.get(0));
                                                has = true;
                                            }
                                        }
                                        if (!has) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.add(status.get(0));
                                        }
                                    } else {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.add(status.get(0));
                                    }
                                    initaStatus();

                                }
                            }

                        }
                    } else if (hitType == 1) {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
                    }else if(hitType==3){
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    }
                    if (!(putong == 18) ) {
                        if(!TextUtils.isEmpty(img)){
                            try{
                                Glide.with(BattleStart2.this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (direction == 0) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource,
                                                    column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            // On this path, object 1 draws the effect on the left
                                            // skill view, and any other value draws it on the
                                            // right.
                                            if (object == 1) {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            }
                                            animationDrawable.start();
                                        } else if (direction == 1) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource,
                                                    column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            if (object == 1) {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            }
                                            animationDrawable.start();
                                        }
                                    }
                                });
                            }catch (Exception e){

                            }




                        }

                    }


                    //增加一个延时器
                    Handler handler2 = new Handler();
                    // The walk back starts 750 ms after the hit.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bmp = BitmapFactory.decodeResource(getResources(), matchModel);
                            //将整张图片进行分割
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp,
                                    8, 4, 16, 23, false);
                            int huiFduration=800;
                            animationDrawable.setOneShot(true);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            ObjectAnimator animRight = new ObjectAnimator();
                            // This reverses the run-in and returns the attacker to its start
                            // position.
                            animRight = ObjectAnimator.ofFloat(ivRightPeople, "translationX", -llTranstion.getWidth(), 0);
                            animRight.setDuration(huiFduration);
                            animRight.start();
                            //增加一个延时器
                            Handler handler3 = new Handler();
                            // The attacker switches to idle once the 800 ms walk back ends, and
                            // the countdown waits for the skill frames as above.
                            handler3.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //将整张图片进行分割
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                                            9, 6, 45, 48, false);
                                    animationDrawable.setOneShot(false);
                                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                    //延时器
                                    Handler handler = new Handler();
                                    // Same delay rule as the in-place path: (column * row + 1) *
                                    // 90 ms.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!stopAll) {
                                                rlFrame.setVisibility(View.GONE);
                                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                                tvPkTime.setText(timeDifference + "");
                                                handlertime.postDelayed(runnable, 1000);
                                                tvPkTime.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    }, (column * row + 1) * 90);
                                }
                            }, huiFduration);


                        }
                    }, Fduration);


                }
            }, AFduration);
        }
    }
}
