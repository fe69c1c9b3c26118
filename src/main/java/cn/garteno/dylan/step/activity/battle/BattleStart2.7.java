package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.Arith;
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

/**
 * Turn-based fight between side a (left, "我方") and side b (right). Every a_ and b_ field holds one
 * side's live stats.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    /**
     * Receives mineCD and a redraw after each of b's actions.
     */
    private BattleAdapter battleAdapter;
    //计时
    private int timeDifference;

    /**
     * Passed to setBattleResult when a dies from stunt 7.
     */
    private int roleId;

    //保存常用数据
    private SharePreferenceUtil preferenceUtil= SharePreferenceUtil.getInstance(this);

    //衍生属性
    private double a_hit =0;//命中率
    /**
     * Divided back down when a's stunt 14 bonus is removed.
     */
    private double a_crt =0;//暴击率

    /**
     * Divided back down when a's stunt 13 bonus is removed.
     */
    private double a_avd =0;//躲闪率

    /**
     * Rage rises by 1 per closed round, up to 5. Skills spend it at the end of bDamage.
     */
    private int a_rage =0;//怒气
    private int b_rage =0;//怒气
    /**
     * Restored by stunt 1 when a status with ChangeAttr_Object 8 is undone.
     */
    private double b_hit =0;//命中率
    private double b_crt =0;//暴击率
    /**
     * Raised by stunt 13, and restored by stunt 1 for status object 9.
     */
    private double b_avd =0;//躲闪率


    /**
     * Max values divide the bar widths, so each must be above zero before any bar is redrawn.
     */
    private int a_mhp= 0;
    private int a_hp= 0;
    private int a_mmp= 0;
    private int a_mp= 0;
    private int b_mhp= 0;
    private int b_hp= 0;
    private int b_mmp= 0;
    private int b_mp= 0;
    //使用技能后的ui改变，适应layout_weight以后getlayoutparams的width变为0
    int w = View.MeasureSpec.makeMeasureSpec (0, View.MeasureSpec.UNSPECIFIED);
    /**
     * Both specs are UNSPECIFIED with size 0, so measure() reports the view's own wanted width
     * rather than the 0 a weighted layout param holds.
     */
    int h = View.MeasureSpec.makeMeasureSpec (0, View.MeasureSpec.UNSPECIFIED);

    /**
     * The a_ defenses feed calculateDamage whenever b's skill is scored.
     */
    private double a_yangDefense=0;//阳防
    private double a_yinDefense=0;//阴防
    private double a_duDefense=0;//毒防
    /**
     * The b_ defenses are raised back by stunt 1 for DefenseAttributeId 6, 2 and 7.
     */
    private double b_yangDefense=0;//阳防
    private double b_yinDefense=0;//阴防
    private double b_duDefense=0;//毒防
    //克制率
    private double RestrainRate;

    /**
     * Every entry has its current CD set to -1 by stunt 0.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    /**
     * Steps up once per closed round and becomes the current CD of each skill b uses.
     */
    private int mineCD = 0;

    /**
     * Both flags are set by skills 19 and 20. This method never clears them.
     */
    private boolean b_isDuck = false;
    private boolean b_isDefence = false;


    private  boolean stopAll =false;

    //人物动画图集
    private Bitmap bmpleft;
    private Bitmap bmpRight;

    //控制回合
    private boolean bFirst;


    /**
     * Stunt round counters start at rounds+1 and count down to 0 at round end, which hides the
     * stunt icon. -1 in a flag means no stunt has been used yet.
     */
    private int AstuntRound= 0;
    private double AstuntValue =0;
    private int BstuntRound= 0;
    private double BstuntValue =0;
    private int stuntFlag =-1;
    private int bstuntFlag =-1;
    /**
     * Emptied and rebuilt through initbStatus once stunt 1 has undone each entry.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status= new ArrayList<>();

    /**
     * Target attribute passed to calculateDamage when b hits a.
     */
    private int a_attrTypeId;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    //血条
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;

    //内力
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;


    /**
     * Skill 28 restores this fraction of max hp and of max mp, at least 1 point each.
     */
    private double mulHp =0.1;
    private double mulMp = 0.1;

    int i = 1;

    /**
     * Plays one action of side b. isaDuck and isaDefence are a's dodge and defend choices for this
     * round. Steps run in a fixed order: undo a's finished stunt bonuses, run the branch for the
     * skill, charge mana, close the round if b moved second, stamp the CD, spend rage.
     */
    private void bDamage(final BattalModel2.DataBean.DamageValueListBean.SkillBean data, boolean isaDuck, boolean isaDefence) {
        // Read here but charged only after the branch has run.
        int bconsumeMP = data.getConsumeMP();

        // Takes a's stunt 13 bonus back off a_avd by dividing by (1+AstuntValue), the inverse of a
        // multiply by that factor. It runs only while AstuntRound is below zero and stuntFlag is
        // 13. Example: 0.30 / 1.5 = 0.20.
        if (AstuntRound< 0) {
            if (stuntFlag == 13){
                try {

                    a_avd = Arith.div(a_avd, 1+AstuntValue, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // Same reversal for a's stunt 14 bonus on a_crt. Example: 0.24 / 1.2 = 0.20.
        if (AstuntRound< 0) {
            if (stuntFlag == 14){
                try {

                    a_crt = Arith.div(a_crt, 1+AstuntValue, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Skills 19 and 20 skip every branch below and go to the defend/dodge block at the end.
        if (data.getSkillId() != 19 && data.getSkillId() != 20) {
            if (data.getSkillId() == 28) {
                //恢复气血和内力
                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                //一次播放
                animationDrawable.setOneShot(true);
                // After 750 ms, b goes back to its looping sprite, the frame is hidden, and the
                // timer restarts.
                int Fduration = 750;
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();

                int addBlood;
                // Skill 28 restores mulHp of max hp, at least 1. Example: b_mhp 1234 gives 123.4,
                // shown as 123, and b_mhp 8 gives 0.8, raised to 1.
                double v = b_mhp*mulHp;
                if (v <= 1) {
                    addBlood=1;
                }else {
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int tohp=Integer.parseInt(df.format(v));
                    addBlood = tohp;
                }
                // The heal never pushes hp past b_mhp. Anything over the cap is dropped, but the
                // floating text still shows the full addBlood.
                if (b_hp+addBlood<=b_mhp){
                    b_hp += addBlood;
                }else {
                    b_hp = b_mhp;
                }
                //改变ui
                double b_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                double b_difv = b_BeforeWidth / b_mhp;
                RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                paramsfhp.width = (int) (b_hp * b_difv);
                ivCurrentBBlood.setLayoutParams(paramsfhp);
                tvBBlood.setText(b_hp+"");
                tvBBloodSum.setText("/" + b_mhp);


                int addNei;
                // Same rule for mana. b_mmp 455 gives 45.5, which half-even rounding turns into
                // 46.
                double v1 = b_mmp*mulMp;
                if (v1 <= 1) {
                    addNei=1;
                }else {
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int tonei=Integer.parseInt(df.format(v1));
                    addNei = tonei;
                }
                if (b_mp+addNei<=b_mmp){
                    b_mp += addNei;
                }else {
                    b_mp = b_mmp;
                }
                //改变ui
                double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                paramsfmp.width = (int) (b_mp * bfmp_difv);
                ivBCurrentNei.setLayoutParams(paramsfmp);
                tvBNei.setText(b_mp+"");
                tvBNeiSum.setText("/" + b_mmp);

                bloodAnim("+"+addBlood, getResources().getColor(R.color.red), llBMul);
                bloodAnim("+"+addNei, getResources().getColor(R.color.bone), llBMul);

                // new Handler() binds to the looper of the calling thread, so this method must run
                // on the UI thread for the view updates it posts.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        //不是一次播放
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);

                        // Round time is read from preferences. parseInt throws on a non-numeric
                        // value. The countdown runnable first fires after 1000 ms.
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);
            }else if (data.getSkillId() == -1) {
                //特技
                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                //一次播放
                animationDrawable.setOneShot(true);
                int Fduration = 750;
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                bstuntFlag = data.getStuntFlag();
                if (bstuntFlag ==0){
                    try {
                        // Glide loads the effect sheet asynchronously, so onResourceReady runs
                        // after this method has returned. The empty catch only covers setting up
                        // the request.
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Direction 0 uses calfastDrawable and direction 1 uses
                                // calfastDrawable2. Any other value plays no effect. The last
                                // frame index is column*row-1, so 5 columns × 2 rows play frames 0
                                // to 9.
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunt 0 sets the current CD of every skill in Bskill to -1.
                    for (int j = 0; j < Bskill.size(); j++) {
                        Bskill.get(j).setCurrentCD(-1);
                    }
                }else if (bstuntFlag ==1){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunt 1 undoes every stored status on b by dividing by (1 - percentage), the
                    // inverse of a multiply by that factor. Example: b_avd 0.18 with percentage
                    // 0.4 gives 0.18 / 0.6 = 0.30. A percentage of exactly 1 makes the divisor
                    // zero.
                    for (int i = 0; i < b_status.size(); i++) {
                        if (b_status.get(i).getChangeAttr_Object() == 9) {
                            try {
                                b_avd = Arith.div(b_avd, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 8) {
                            try {
                                b_hit = Arith.div(b_hit, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 7) {
                            try {
                                b_crt = Arith.div(b_crt, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        // This is a separate if chain, so one status entry can restore both an
                        // attribute and a defense in the same pass.
                        if (b_status.get(i).getDefenseAttributeId() == 2) {
                            try {
                                b_yinDefense = Arith.div(b_yinDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 6) {
                            try {
                                b_yangDefense = Arith.div(b_yangDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 7) {
                            try {
                                b_duDefense = Arith.div(b_duDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Clear must come after the loop and before initbStatus. Otherwise entries
                    // already divided out would be divided out again on a later stunt 1.
                    b_status.clear();
                    initbStatus();
                }else if (bstuntFlag ==2){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Stunt 2 heals a getStuntValue fraction of max hp. Example: b_mhp 2000 with
                    // value 0.25 gives 500. With only 300 missing, hp is set straight to the
                    // maximum.
                    double bfbb_hp = b_mhp * data.getStuntValue();
                    DecimalFormat dfb_hp = new DecimalFormat("##");
                    int bfb_hp = Integer.parseInt(dfb_hp.format(bfbb_hp));
                    //加血
                    if (b_mhp - b_hp <bfb_hp){
                        b_hp = b_mhp;
                    }else {
                        b_hp += bfb_hp;
                    }
                    //改变ui
                    double b_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                    double b_difv = b_BeforeWidth / b_mhp;
                    RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                    paramsfhp.width = (int) (b_hp * b_difv);
                    ivCurrentBBlood.setLayoutParams(paramsfhp);
                    tvBBlood.setText(b_hp+"");
                    tvBBloodSum.setText("/" + b_mhp);
                    bloodAnim("+" + bfb_hp , getResources().getColor(R.color.red), llBMul);
                }else if (bstuntFlag ==3){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    //加内力
                    double bfbb_mp = b_mmp * data.getStuntValue();
                    DecimalFormat dfmb_mp = new DecimalFormat("##");
                    int bfb_mp = Integer.parseInt(dfmb_mp.format(bfbb_mp));
                    if (b_mmp - b_mp <bfb_mp){
                        b_mp = b_mmp;
                    }else {
                        b_mp += bfb_mp;
                    }
                    //改变ui
                    double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                    double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                    RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                    paramsfmp.width = (int) (b_mp * bfmp_difv);
                    ivBCurrentNei.setLayoutParams(paramsfmp);
                    tvBNei.setText(b_mp+"");
                    tvBNeiSum.setText("/" + b_mmp);

                    bloodAnim("+" + bfb_mp + "", getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==4){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Stunt 4 fills b_rage to 5, the cap the round-end gain stops at.
                    b_rage =5;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==5){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Stunt 5 empties a's rage.
                    a_rage =0;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==6){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stored as rounds+1 because the round-end block in this same call may take
                    // one off at once. With getRounds() of 2 the counter starts at 3 and reads 2
                    // after this round ends.
                    BstuntRound= data.getRounds()+1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue= data.getStuntValue();
                } else if (bstuntFlag ==7){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    //我方气血小于等于内力 直接死亡
                    if (a_hp <=a_mp){
                        a_hp=0;
                        RelativeLayout.LayoutParams paramsab = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        paramsab.width = 0;
                        ivCurrentBlood.setLayoutParams(paramsab);
                        tvMineBlood.setText("0");
                        tvMineBloodSum.setText("/" + a_mhp);
                        //扣血
                        bloodAnim("-"+a_mp, getResources().getColor(R.color.red), llAMul);
                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);

                        bloodAnim("-" + b_mp+"", getResources().getColor(R.color.bone), llAMul);

                        // Set before the death animation starts, so anything checking stopAll sees
                        // the end of the fight before the 600 ms result post.
                        stopAll= true;
                        //我方死亡，停止一切动画
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        // The result is posted only after the 600 ms death animation has played.
                        int adeathtime=600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject=new JSONObject();
                                try {
                                    // Id comes from the stored role id through parseInt. A
                                    // non-numeric value throws NumberFormatException, which the
                                    // JSONException catch does not handle.
                                    jsonObject.put("Id",Integer.parseInt(preferenceUtil.getRoleId()));
                                    jsonObject.put("HP",a_hp);
                                    jsonObject.put("MP",a_mp);
                                    jsonObject.put("Rage",a_rage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setBattleResult(jsonObject, roleId, false);
                            }
                        }, adeathtime);
                    }else {
                        //非一击必死
                        a_hp -= a_mp;
                        a_mp = 0;
                        //改变ui
                        ivBloodSum.measure(w, h);
                        double aBeforeWidth = ivBloodSum.getMeasuredWidth();
                        double a_difv = aBeforeWidth / a_mhp;
                        RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        paramsfhp.width = (int) (a_hp * a_difv);
                        ivCurrentBlood.setLayoutParams(paramsfhp);
                        tvMineBlood.setText(a_hp+"");
                        tvMineBloodSum.setText("/" + a_mhp);
                        //扣血
                        bloodAnim("-"+a_mp, getResources().getColor(R.color.red), llAMul);

                        RelativeLayout.LayoutParams paramsabmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsabmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsabmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + b_mp + "", getResources().getColor(R.color.bone), llAMul);
                    }
                }else if (bstuntFlag ==8){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue= data.getStuntValue();
                }else if (bstuntFlag ==9){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    // Stunts 6 and 8 to 12 only arm a counter and a value here. Stunt 6 acts on
                    // later damage inside this method.
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==10){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==11){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==12){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==13){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Stunt 13 raises b_avd by a BstuntValue fraction of itself. Example: 0.20
                    // with value 0.5 gives 0.30. The top of this method shows the matching
                    // division for side a.
                    b_avd +=b_avd*BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==14){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Stunt 14 raises b_crt the same way. Example: 0.10 with value 0.5 gives 0.15.
                    b_crt +=b_crt*BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }

                // Shared tail for every stunt: after Fduration, b returns to its loop, the frame
                // hides, and the timer restarts.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        //不是一次播放
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);
            }else {
                //   命中
                //不躲闪不防御才会掉血 ,b攻击
                int BdamageType = data.getDamageType();
                if (BdamageType == 0) {
                    if (DamageUtil.calcuteHit(b_hit)) {
                        if (isaDuck || DamageUtil.calcuteAvd(a_avd)) {
                            //躲闪动画
                            btoLeft(1,0, 0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        } else if (isaDefence){
                            //防御
                            btoLeft(3,0,0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }else {
                            //要判断对方属性是否为b的克制属性排除在外
                            int bdamageValue = data.getDamageValue();
                            double bdispersion = data.getDispersion();
                            int bskillAttrTypeId = data.getSkillAttrTypeId();
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                            // b's stunt 6 scales b's outgoing damage by BstuntValue, and a's stunt
                            // 8 scales it by (1 - AstuntValue). Both are multiplies, so order does
                            // not matter. Example: 200 × 1.5 = 300, then × 0.8 = 240.
                            if(BstuntRound > 0 ){
                                if (bstuntFlag ==6){
                                    //调整伤害
                                    brealDamage *=BstuntValue;
                                }
                            }
                            if(AstuntRound > 0 ){
                                if (stuntFlag ==8){
                                    //调整伤害
                                    brealDamage *=(1- AstuntValue);
                                }
                            }
                            //DecimalFormat四舍五入
                            DecimalFormat df=new DecimalFormat("##");
                            int calDamage=Integer.parseInt(df.format(brealDamage));
                            // A negative formula result is shown and applied as 0 damage, never as
                            // a heal.
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            //掉血动画
                            btoLeft(0,calDamage, 0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }
                    } else {
                        //攻击不命中动画
                        btoLeft(2,0,0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                    }
                } else if (BdamageType == 1) {
                    // Type 1 uses the same damage formula and outcome codes, but passes 1 as the
                    // third btoLeft argument.
                    if (DamageUtil.calcuteHit(a_hit)) {
                        if (!DamageUtil.calcuteAvd(b_avd) || !b_isDuck) {
                            //要判断对方属性是否为b的克制属性排除在外
                            int bdamageValue = data.getDamageValue();
                            double bdispersion = data.getDispersion();
                            int bskillAttrTypeId = data.getSkillAttrTypeId();
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                            if(BstuntRound > 0 ){
                                if (bstuntFlag ==6){
                                    //调整伤害
                                    brealDamage *=BstuntValue;
                                }
                            }
                            if(AstuntRound > 0 ){
                                if (stuntFlag ==8){
                                    //调整伤害
                                    brealDamage *=(1- AstuntValue);
                                }
                            }
                            //DecimalFormat四舍五入
                            DecimalFormat df=new DecimalFormat("##");
                            int calDamage=Integer.parseInt(df.format(brealDamage));
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            //掉血动画
                            btoLeft(0,calDamage, 1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());

                        } else {
                            //躲闪动画
                            btoLeft(1,0, 1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }
                    } else {
                        //攻击不命中动画
                        btoLeft(2,0,1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                    }
                } else if (BdamageType == 2) {
                    //治疗类技能
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    //一次播放
                    animationDrawable.setOneShot(true);
                    // Unlike skill 28 and the stunts, the type 2 and type 3 paths never restart
                    // the round timer.
                    int AFduration = 750;

                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //要判断对方属性是否为b的克制属性排除在外
                    int bdamageValue = data.getDamageValue();
                    double bdispersion = data.getDispersion();
                    int bskillAttrTypeId = data.getSkillAttrTypeId();
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                    if(BstuntRound > 0 ){
                        if (bstuntFlag ==6){
                            //调整伤害
                            brealDamage *=BstuntValue;
                        }
                    }
                    if(AstuntRound > 0 ){
                        if (stuntFlag ==8){
                            //调整伤害
                            brealDamage *=(1- AstuntValue);
                        }
                    }
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int calDamage=Integer.parseInt(df.format(brealDamage));
                    if (calDamage > 0) {
                        if (calDamage < (b_mhp - b_hp)) {
                            b_hp += calDamage;
                            //改变ui
                            double bfhp_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                            double bfhp_difv = bfhp_BeforeWidth / b_mhp;
                            RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            paramsfhp.width = (int) (b_hp * bfhp_difv);
                            ivCurrentBBlood.setLayoutParams(paramsfhp);
                            tvBBlood.setText(b_hp+"");
                            tvBBloodSum.setText("/" + b_mhp);
                        } else {
                            b_hp = b_mhp;
                            RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            paramsfhp.width = ivBBloodSum.getLayoutParams().width;
                            ivCurrentBBlood.setLayoutParams(paramsfhp);
                        }
                        //加血动画
                        bloodAnim("+"+calDamage + "", getResources().getColor(R.color.green), llBMul);
                    }

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            //不是一次播放
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);

                        }
                    }, AFduration);
                }else if (BdamageType == 3) {
                    //回蓝类技能
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    //一次播放
                    animationDrawable.setOneShot(true);
                    int AFduration = 750;

                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //要判断对方属性是否为b的克制属性排除在外
                    int bdamageValue = data.getDamageValue();
                    double bdispersion = data.getDispersion();
                    int bskillAttrTypeId = data.getSkillAttrTypeId();
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                    if(BstuntRound > 0 ){
                        if (bstuntFlag ==6){
                            //调整伤害
                            brealDamage *=BstuntValue;
                        }
                    }
                    if(AstuntRound > 0 ){
                        if (stuntFlag ==8){
                            //调整伤害
                            brealDamage *=(1- AstuntValue);
                        }
                    }
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int calDamage=Integer.parseInt(df.format(brealDamage));
                    if (calDamage < (b_mmp - b_mp)) {
                        b_mp += calDamage;
                        //改变ui
                        double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                        double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                        RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        paramsfmp.width = (int) (b_mp * bfmp_difv);
                        ivBCurrentNei.setLayoutParams(paramsfmp);
                        tvBNei.setText(b_mp+"");
                        tvBNeiSum.setText("/" + b_mmp);
                    } else {
                        b_mp = b_mmp;
                        RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        paramsfhp.width = ivBNeiSum.getLayoutParams().width;
                        ivBCurrentNei.setLayoutParams(paramsfhp);
                        tvBNei.setText(b_mp+"");
                        tvBNeiSum.setText("/" + b_mmp);
                    }
                    //加蓝动画
                    bloodAnim("+" + calDamage + "", getResources().getColor(R.color.bone), llBMul);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            //不是一次播放
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                        }
                    }, AFduration);
                }
            }
        } else {
            //防御或闪避
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
            int bDefenceTime=750;
            //一次播放
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // Skill 19 shows the "防御" text and skill 20 shows "闪避".
            if (data.getSkillId()==19){
                bloodAnim( "防御", getResources().getColor(R.color.barselect), llBMul);
            }else {
                bloodAnim( "闪避", getResources().getColor(R.color.barselect), llBMul);
            }
            if (data.getSkillId() == 19) {
                b_isDefence = true;
            } else {
                b_isDuck = true;
            }
            Handler handlerb = new Handler();
            handlerb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    //不是一次播放
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    rlFrame.setVisibility(View.GONE);
                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                    tvPkTime.setText(timeDifference + "");
                    handlertime.postDelayed(runnable, 1000);
                    tvPkTime.setVisibility(View.VISIBLE);
                }
            }, bDefenceTime);
        }
        // Mana is charged after every branch, including skill 28, skills 19/20 and stunts. There
        // is no floor here, so b_mp goes below zero when consumeMP is larger than it.
        b_mp -= bconsumeMP;
        //改变ui
        double bfmp_ampWidth = ivBNeiSum.getLayoutParams().width;
        double bfmp_amp = bfmp_ampWidth / b_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsamp.width = (int) (b_mp * bfmp_amp);
        ivBCurrentNei.setLayoutParams(paramsamp);
        tvBNei.setText(b_mp+"");
        tvBNeiSum.setText("/" + b_mmp);
        //本回合结束
        if (!bFirst) {
            roundEnd();
            if(AstuntRound > 0 ){
                AstuntRound --;
                if(AstuntRound == 0){
                    ivATeji.setVisibility(View.GONE);
                }
            }
            if(BstuntRound > 0 ){
                BstuntRound --;
                if(BstuntRound == 0){
                    ivBTeji.setVisibility(View.GONE);
                }
            }
            mineCD++;
            if (a_rage != 5) {
                a_rage++;
                initRange(a_rage, b_rage);
            }
            if (b_rage != 5) {
                b_rage++;
                initRange(a_rage, b_rage);
            }
        }

        // The stunt's CD is set to 1000 before the current counter is stamped on it.
        if (data.getSkillId() == -1) {
            data.setCD(1000);
        }
        // The used skill and the adapter both get the same mineCD, then the list is redrawn.
        data.setCurrentCD(mineCD);
        battleAdapter.setCD(mineCD);
        battleAdapter.notifyDataSetChanged();
        // Rage is spent after the round-end gain. With b_rage at 4 and consumeRage 5 when b moves
        // second, the gain makes it 5 and this leaves 0. When b moves first there is no gain and
        // the same spend leaves -1.
        b_rage -= data.getConsumeRage();
        initRange(a_rage, b_rage);
    }
}
