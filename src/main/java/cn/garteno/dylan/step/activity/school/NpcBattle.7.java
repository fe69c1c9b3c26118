package cn.garteno.dylan.step.activity.school;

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
import cn.garteno.dylan.step.model.NpcModel;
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

/**
 * 单人PK界面
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mmp = 0;
    private int a_mp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;
    /**
     * Unspecified measure specs, reused to measure the bar backgrounds at their natural size.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private Bitmap bmpRight;
    private Bitmap bmpleft;
    private NpcModel.DataBean taskBean;
    /**
     * Copied into a status's point rounds each time a status is applied to or refreshed on A.
     */
    private int mineCD = 0;
    private Bitmap bmp;
    /**
     * Set once A's hp reaches zero. The delayed round callbacks check it before restarting the
     * countdown.
     */
    private boolean stopAll = false;

    private int timeDifference;
    /**
     * Stunt effects apply only while this is above zero.
     */
    private int AstuntRound = 0;
    private double AstuntValue = 0.0;
    /**
     * -1 matches none of the stunt cases 9 to 12 handled below.
     */
    private int stuntFlag = -1;
    /**
     * Statuses currently on A. The adding code keeps one entry per status id by replacing entries
     * with the same id.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    /**
     * A's resistances, looked up by status id to lower the chance before each status roll.
     */
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;

    /**
     * Drives the per-round countdown by posting runnable one second after each attack's animations
     * end.
     */
    Handler handlertime = new Handler();
    int i = 1;

    /**
     * Plays one attack by the right-side figure against A and applies its result. With isWalk
     * false and putong not 18, the attack plays in place. Otherwise the figure walks over, attacks
     * and walks back. hitType 0 hits, 1 and 2 only show a label, and 3 shows a label on the
     * walking path only. DamageType 0 lowers a_hp and 1 lowers a_mp. When the animations finish,
     * the round countdown restarts unless A has died.
     */
    private void btoLeft(final int hitType, final int calDamage, final int DamageType,
                         boolean isWalk, final int object, int putong, String img, final int row, final int column, final int direction,
                         final int skillType, final double GetStatusprobability, final List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        //原地攻击,不走到对方面前
        if (!isWalk && putong != 18) {
            // The attack frames of the right figure, shared with the walking path.
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
            // 6/8 of a second is 750 ms, the time given to the attack frames before the idle loop
            // replaces them.
            int Fduration = (int) (6.0f / 8.0f * 1000);
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (hitType == 0) {
                if (DamageType == 0) {
                    // The test is strictly less, so damage equal to the remaining hp is lethal and
                    // takes the else branch. Only a surviving A gets hita(), the stunt effects and
                    // the status roll.
                    if (calDamage < a_hp) {
                        hita();
                        a_hp = a_hp - calDamage;
                        // Measuring with the UNSPECIFIED specs in w and h gives the bar
                        // background's natural width. Filled width = a_hp * width / a_mhp, so a
                        // 300 px bar at 400 of 1000 hp draws 120 px. a_mhp must be above zero.
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth() ;
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("" + a_hp);
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // Stunt 9 sends part of the damage A just took onto B. The share is
                        // calDamage * AstuntValue, rounded by DecimalFormat "##". That rounds half
                        // to even and prints no grouping, so parseInt can read it back: 125 * 0.3
                        // = 37.5 gives 38, and 45 * 0.5 = 22.5 gives 22.
                        if (AstuntRound > 0 && stuntFlag == 9) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * AstuntValue));
                            b_hp = b_hp - calDamage2;
                            // B's bar is scaled from the declared layout width, not a measurement.
                            // So it only tracks hp when ivBBloodSum has a fixed pixel width,
                            // because MATCH_PARENT and WRAP_CONTENT are negative constants.
                            double bWidth = ivBBloodSum.getLayoutParams().width;
                            double bw = bWidth / b_mhp;
                            RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            bparams.width = (int) (b_hp * bw);
                            ivCurrentBBlood.setLayoutParams(bparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }
                        // Stunts 10, 11 and 12 heal A by the same rounded share of the damage,
                        // each only for its own skillType (2, 6 and 7). The heal is added after
                        // the damage has been subtracted and shown. All stunt effects need
                        // AstuntRound above zero, and this method never changes AstuntRound.
                        if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + ycalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + yacalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + dcalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        // A status is rolled only when the skill carries one. Only the first entry
                        // is used, so a non-null list must hold at least one element.
                        if (status != null) {
                            int id = status.get(0).getId();
                            boolean isgetStatus = false;
                            // A positive resistance for the same id lowers the chance before the
                            // roll, so a 0.6 chance with 0.25 resistance rolls at 0.35. Zero or
                            // negative resistance leaves the chance as it is.
                            double v = calbStatus(a_resistStatus, id);
                            if (v > 0) {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if (isgetStatus) {
                                //有无重复状态处理
                                if (a_status.size() > 0) {
                                    // A status already on A with the same id is replaced rather
                                    // than stacked, and its rounds restart at mineCD. An id not
                                    // yet present is appended. Every matching entry is replaced,
                                    // so repeated hits never grow the list.
                                    boolean has = false;
                                    for (int index = 0; index < a_status.size(); index++) {
                                        if (a_status.get(index).getId() == status.get(0).getId()) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.set(index, status.get(0));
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
                                // Refresh after every change to a_status.
                                initaStatus();
                            }
                        }
                    } else {
                        // On a lethal hit, hp and the bar are set to exactly zero instead of going
                        // negative.
                        a_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBlood.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // This is set before the death animation, so the delayed callbacks below
                        // skip restarting the round countdown once A is dead.
                        stopAll = true;
                        //调用死亡动画,判定输赢结果
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        int adeathtime = 600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        // The loss is reported after 600 ms, the time given to the death
                        // animation.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                setBattleResult(false);
                            }
                        }, adeathtime);
                    }
                } else if (DamageType == 1) {
                    // Unlike hp damage, hita() runs here even when the hit empties a_mp. An empty
                    // a_mp does not end the battle.
                    hita();
                    // Damage equal to the remaining a_mp empties it through the else branch.
                    if (calDamage < a_mp) {
                        a_mp = a_mp - calDamage;
                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth()  ;
                        double bm = measuredWidth / a_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = (int) (a_mp * bm);
                        ivCurrentNei.setLayoutParams(params);
                        tvMineNei.setText("" + a_mp);
                        tvMineNeiSum.setText("/" + a_mmp);
                        // Damage to a_mp is shown in the bone color to set it apart from red hp
                        // damage.
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    } else {
                        // a_mp is set to exactly zero instead of going negative.
                        a_mp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = 0;
                        ivCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    }
                    if (status != null) {
                        int id = status.get(0).getId();
                        boolean isgetStatus = false;
                        double v = calbStatus(a_resistStatus, id);
                        if (v > 0) {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if (isgetStatus) {
                            //有无重复状态处理
                            if (a_status.size() > 0) {
                                boolean has = false;
                                for (int index = 0; index < a_status.size(); index++) {
                                    if (a_status.get(index).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.set(index, status.get(0));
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
                // Dodge and miss only show a label; no damage, stunt or status applies. hitType 3
                // has no case on this path, so it shows nothing here.
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
            }
            // The skill effect sheet loads asynchronously, so it can appear after the timers below
            // have started. It plays row * column frames. direction 0 and 1 pick the two builders,
            // and any other value draws nothing. object 1 plays it on the left skill view and
            // anything else on the right.
            if (putong != 18 && !TextUtils.isEmpty(img)) {
                // Exceptions thrown while starting the load are swallowed, so the round still
                // reaches the timers below.
                try {
                    Glide.with(NpcBattle.this)
                            .load(NetConfig.IMGHOST + img)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (direction == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, column, row, 0, row * column,
                                                false, NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    } else if (direction == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, column, row, 0, row * column,
                                                false, NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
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
                } catch (Exception ex) {
                }
            }
            // After the 750 ms attack the right figure returns to a looping idle animation. The
            // next wait is column * row * 90 ms, which scales with the skill sheet's frame count:
            // a 5 x 4 sheet waits 1800 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    animationDrawable1.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable1);
                    animationDrawable1.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Restart the countdown for the next round unless A died in the
                            // meantime.
                            if (!stopAll) {
                                rlFrame.setVisibility(View.GONE);
                                // The shown count starts one above the stored round time, so "10"
                                // displays 11. The first tick comes one second later through
                                // handlertime. A non-numeric stored value throws here.
                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                tvPkTime.setText("" + timeDifference);
                                handlertime.postDelayed(runnable, 1000);
                                tvPkTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }, column * row * 90);
                }
            }, Fduration);
        } else {
            //走到对方面前攻击,再走回原位
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            // The walk sheet arrives asynchronously and is stored in bmp. Without a path, the
            // bundled init_m_1 sheet is decoded instead. bmp is read again for the walk-back
            // frames about 1950 ms later, so it has to be set by then.
            if (!TextUtils.isEmpty(taskBean.getWalkGalleryPath())) {
                Glide.with(this)
                        .load(NetConfig.IMGHOST + taskBean.getWalkGalleryPath())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bmp = resource;
                                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmp, 8, 4, 8, 15, false);
                                animationDrawable1.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(animationDrawable1);
                                animationDrawable1.start();
                            }
                        });
            } else {
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.init_m_1);
            }
            new ObjectAnimator();
            // The approach slides the right figure left by the full width of llTranstion over 1200
            // ms. getWidth() is 0 before layout, and then the figure does not move.
            ObjectAnimator translationX0 = ObjectAnimator.ofFloat(ivRightPeople, "translationX", 0f, -llTranstion.getWidth());
            translationX0.setDuration(1200);
            translationX0.start();
            Handler b1 = new Handler();
            // Posted at the same 1200 ms as the slide, so the attack starts on arrival. The hp, mp
            // and status changes below therefore land 1200 ms later than on the in-place path.
            b1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                    // Same 750 ms attack window as the in-place path.
                    final int Fduration = (int) (6.0f / 8.0f * 1000);
                    animationDrawable.setOneShot(true);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (hitType == 0) {
                        if (DamageType == 0) {
                            if (calDamage < a_hp) {
                                hita();
                                a_hp = a_hp - calDamage;
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth() ;
                                double bm = measuredWidth / a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = (int) (a_hp * bm);
                                ivCurrentBlood.setLayoutParams(params);
                                tvMineBlood.setText("" + a_hp);
                                tvMineBloodSum.setText("/" + a_mhp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                if (AstuntRound > 0 && stuntFlag == 9) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage1 = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    b_hp = b_hp - calDamage1;
                                    double bWidth = ivBBloodSum.getLayoutParams().width ;
                                    double bw = bWidth / b_mhp;
                                    RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    bparams.width = (int) (b_hp * bw);
                                    ivCurrentBBlood.setLayoutParams(bparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("-" + calDamage1, getResources().getColor(R.color.red), llBMul);
                                }
                                if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + ycalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + yacalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + dcalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (status != null) {
                                    int id = status.get(0).getId();
                                    boolean isgetStatus = false;
                                    double v = calbStatus(a_resistStatus, id);
                                    if (v > 0) {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        //有无重复状态处理
                                        if (a_status.size() > 0) {
                                            boolean has = false;
                                            for (int index = 0; index < a_status.size(); index++) {
                                                if (a_status.get(index).getId() == status.get(0).getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    a_status.set(index, status.get(0));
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
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = 0;
                                ivCurrentBlood.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                //调用死亡动画,判定输赢结果
                                stopAll = true;
                                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                                int adeathtime = 600;
                                adeath.setOneShot(true);
                                ivLeftPeople.setBackgroundDrawable(adeath);
                                adeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        setBattleResult(false);
                                    }
                                }, adeathtime);
                            }
                        } else if (DamageType == 1) {
                            hita();
                            if (calDamage < a_mp) {
                                a_mp = a_mp - calDamage;
                                ivNeiSum.measure(w, h);
                                double measuredWidth = ivNeiSum.getMeasuredWidth() ;
                                double bm = measuredWidth / a_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = (int) (a_mp * bm);
                                ivCurrentNei.setLayoutParams(params);
                                tvMineNei.setText("" + a_mp);
                                tvMineNeiSum.setText("/" + a_mmp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            } else {
                                a_mp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = 0;
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            }
                            if (status != null) {
                                int id = status.get(0).getId();
                                boolean isgetStatus = false;
                                double v = calbStatus(a_resistStatus, id);
                                if (v > 0) {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    //有无重复状态处理
                                    if (a_status.size() > 0) {
                                        boolean has = false;
                                        for (int index = 0; index < a_status.size(); index++) {
                                            if (a_status.get(index).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.set(index, status.get(0));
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
                    } else if (hitType == 3) {
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    }
                    if (putong != 18 && !TextUtils.isEmpty(img)) {
                        try {
                            Glide.with(NpcBattle.this)
                                    .load(NetConfig.IMGHOST + img)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (direction == 0) {
                                                AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, column, row, 0, row * column, false,
                                                        NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                                animationDrawable.setOneShot(true);
                                                if (object == 1) {
                                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                                } else {
                                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                                }
                                                animationDrawable.start();
                                            } else if (direction == 1) {
                                                AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, column, row, 0, row * column, false,
                                                        NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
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
                        } catch (Exception ex) {
                        }
                    }
                    // Walking path timeline: 1200 ms approach, 750 ms attack, 800 ms walk back,
                    // then column * row * 90 ms before the countdown resumes.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Uses the walk sheet in bmp, set either by the Glide callback or by
                            // the local decode above.
                            AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmp, 8, 4, 16, 23, false);
                            // The walk back takes 8/10 of a second, 800 ms, and the same value
                            // times the idle swap below.
                            int HuiFduration = (int) (8.0f / 10.0f * 1000);
                            animationDrawable1.setOneShot(true);
                            ivRightPeople.setBackgroundDrawable(animationDrawable1);
                            animationDrawable1.start();
                            new ObjectAnimator();
                            // Mirrors the approach, from -width back to 0, so the figure ends at
                            // its starting spot.
                            ObjectAnimator translationX2 = ObjectAnimator.ofFloat(ivRightPeople, "translationX", -llTranstion.getWidth(), 0f);
                            translationX2.setDuration(HuiFduration);
                            translationX2.start();
                            Handler b2 = new Handler();
                            // Fires when the walk back ends, then swaps in the looping idle
                            // animation.
                            b2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                                    animationDrawable.setOneShot(false);
                                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (!stopAll) {
                                                rlFrame.setVisibility(View.GONE);
                                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                                tvPkTime.setText("" + timeDifference);
                                                handlertime.postDelayed(runnable, 1000);
                                                tvPkTime.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, column * row * 90);
                                }
                            }, HuiFduration);
                        }
                    }, Fduration);
                }
            }, 1200);

        }
    }

}
