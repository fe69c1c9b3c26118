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

/**
 * Battle screen in which our character (the left views, a_ fields) fights the opponent (the right
 * views, b_ fields). HP and MP changes are shown as bar widths, text and floating numbers.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback
    {

        @BindView(R.id.ivRightPeople)
        ImageView ivRightPeople;
        @BindView(R.id.ivLeftPeople)
        ImageView ivLeftPeople;
        @BindView(R.id.tvMineBlood)
        TextView tvMineBlood;
        @BindView(R.id.tvMineBloodSum)
        TextView tvMineBloodSum;
        @BindView(R.id.ivBloodSum)
        ImageView ivBloodSum;
        @BindView(R.id.ivCurrentBlood)
        ImageView ivCurrentBlood;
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
        @BindView(R.id.ivBCurrentNei)
        ImageView ivBCurrentNei;
        @BindView(R.id.llBMul)
        RelativeLayout llBMul;
        @BindView(R.id.llAMul)
        RelativeLayout llAMul;
        @BindView(R.id.llTranstion)
        LinearLayout llTranstion;
        @BindView(R.id.ivRightSkill)
        ImageView ivRightSkill;
        @BindView(R.id.ivLeftSkill)
        ImageView ivLeftSkill;

        private int roleId;
        private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

        /**
         * a_ fields hold our side's rage, max HP, HP and MP. b_ fields hold the opponent's max and
         * current HP and MP, all drawn into the bars below.
         */
        private int a_rage = 0;
        private int a_mhp = 0;
        private int a_hp = 0;
        private int a_mp = 0;
        private int b_mhp = 0;
        private int b_hp = 0;
        private int b_mmp = 0;
        private int b_mp = 0;
        private Bitmap bmpRight;
        private Bitmap bmpleft;
        /**
         * A zero size with UNSPECIFIED lets ivBloodSum.measure(w, h) report the width the view
         * wants for itself, with no limit from the parent.
         */
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        /**
         * Written into each status applied to the opponent as its point rounds.
         */
        private int mineCD = 0;
        private boolean b_isDuck = false;
        private boolean b_isDefence = false;
        /**
         * Once true, no further opponent turn is started by the delayed callbacks in this class.
         */
        private boolean stopAll = false;
        /**
         * While BstuntRound is positive, bstuntFlag selects which stunt effect a surviving hit
         * triggers, scaled by BstuntValue.
         */
        private int BstuntRound = 0;
        private double BstuntValue = 0;
        private int bstuntFlag = -1;
        /**
         * Statuses currently on the opponent, at most one entry per id when they are added through
         * the loops below.
         */
        private List<BattalModel2.DataBean.DamageValueListBean.SkillBean
                .StatusBean> b_status = new ArrayList<>();
        /**
         * Opponent resistances, looked up by status id to lower the chance of a status being
         * applied.
         */
        private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();
        int i = 1;

        private Bitmap bmp;


    /**
     * Plays our attack on the right-hand side and applies its result. hitType 0 deals calDamage to
     * HP (DamageType 0) or to MP (DamageType 1), and 1, 2 and 3 show dodge, miss and defence. It
     * must run on a thread with a Looper, normally the main thread, because it touches views and
     * creates Handlers bound to the calling thread. Unless the target dies, the chain ends by
     * calling bSkillSelect(false, false).
     */
    private void atoRight(int hitType, int calDamage, int DamageType, boolean isWalk,
                          int object, int putong, String img, int row, int column, int skillType, double GetStatusprobability, int direction,
                          List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        int Fduration = 750;
        int AFduration = 1200;
        // putong 18 always takes the walking branch even when isWalk is false, and it never loads
        // a skill image in either branch.
        if (!isWalk && putong != 18) {
            //我方原地攻击
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                    9, 6, 2, 7, true);
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (hitType == 0) {

                if (DamageType == 0) {
                    //HP扣
                    if (calDamage < b_hp) {
                        hitb();
                        b_hp = b_hp - calDamage;
                        double measuredWidth = ivBBloodSum.getLayoutParams().width;
                        // The bar is scaled from the frame's layout width in pixels, so
                        // ivBBloodSum must carry a fixed pixel width, not a MATCH_PARENT or
                        // WRAP_CONTENT constant, and b_mhp must be positive. Example: frame 200
                        // px, b_mhp 1000, b_hp 300 gives 0.2 px per point and a 60 px bar.
                        double bm = measuredWidth / b_mhp;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                .getLayoutParams();
                        params.width = (int) (b_hp * bm);
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.red), llBMul);
                        //被攻击人替身回血
                        if (BstuntRound > 0) {
                            // Flag 9 takes the rounded fraction BstuntValue of the damage off our
                            // own HP and redraws our bar, shown on llAMul. It does not check
                            // whether our HP drops to zero or below.
                            if (bstuntFlag == 9) {
                                DecimalFormat df = new DecimalFormat("##");
                                // DecimalFormat "##" rounds half-even to a whole number, with no
                                // grouping, so parseInt gets a plain integer: 125 * 0.3 = 37.5
                                // gives "38", but 125 * 0.5 = 62.5 gives "62". A negative product
                                // keeps its sign.
                                int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                a_hp = a_hp - calDamage2;
                // Our bar is sized from a fresh measure of ivBloodSum, while the opponent's bar is
                // sized from its layout params width.
                ivBloodSum.measure(w, h);
                double aWidth = ivBloodSum.getMeasuredWidth();
                double am = aWidth / a_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBlood.getLayoutParams();
                aparams.width = (int) (a_hp * am);
                ivCurrentBlood.setLayoutParams(aparams);
                tvMineBlood.setText("" + a_hp);
                tvMineBloodSum.setText("/" + a_mhp);
                                bloodAnim("-" + calDamage2, getResources()
                                        .getColor(R.color.red), llAMul);
                            }
                            if (bstuntFlag == 10) {
                                // Flags 10, 11 and 12 heal the target by the rounded fraction of
                                // the damage only when skillType is 2, 6 or 7 respectively. Any
                                // other combination leaves b_hp as already reduced.
                                if (skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBBlood.getLayoutParams();
                aparams.width = (int) (b_hp * abm);
                ivCurrentBBlood.setLayoutParams(aparams);
                tvBBlood.setText("" + b_hp);
                tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                            if (bstuntFlag == 11) {
                                if (skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                            if (bstuntFlag == 12) {
                                if (skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout
                                            .LayoutParams aparams = (RelativeLayout.LayoutParams)
                                            ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                        }


                        // When status is non-null it must hold at least one entry, and only the
                        // first entry is rolled and applied.
                        if (status != null) {
                            int id = status.get(0).getId();
                            double v = calbStatus(b_resistStatus, id);
                            boolean isgetStatus;
                            // A positive resistance for this status id is subtracted from the
                            // chance before the roll. A zero or negative value leaves the chance
                            // unchanged.
                            if (v > 0) {
                                //去减少几率
                                isgetStatus = DamageUtil.calcuteStatus
                                        (GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus
                                        (GetStatusprobability);
                            }
                            if (isgetStatus) {
                                //概率判定通过
                                if (b_status.size() > 0) {
                                    //有状态
                                    boolean has = false;
                                    for (int i = 0; i < b_status.size(); i++) {
                                        // Every entry whose id matches is replaced, so the status
                                        // is refreshed rather than stacked. A new id is appended.
                                        // An empty list gets the same result through the else
                                        // branch.
                                        if (b_status.get(i).getId() == status.get(0)
                                                .getId()) {
                                            // The caller's own status object is given mineCD as
                                            // its point rounds and then stored, so later changes
                                            // to that object show up in b_status.
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.set(i, status.get(0));
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.add(status.get(0));
                                    }
                                } else {
                                    status.get(0).setPointRounds(mineCD);
                                    b_status.add(status.get(0));
                                }
                                // Runs only after a successful roll, so the status display is
                                // rebuilt only when b_status actually changed.
                                initbStatus();
                            }
                        }


                    } else {
                        //死亡
                        b_hp = 0;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                .getLayoutParams();
                        params.width = 0;
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("0");
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.red), llBMul);
                        // Set before the death animation starts, so the pending delayed callbacks
                        // skip bSkillSelect and the opponent takes no further turn.
                        stopAll = true;
                        AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6,
                                48, 53, false);
                        int bdeathtime = 600;
                        bdeath.setOneShot(true);
                        ivRightPeople.setBackgroundDrawable(bdeath);
                        bdeath.start();
                        //死亡结算
                        Handler handler = new Handler();
                        // Waiting bdeathtime (600 ms) lets the one-shot death animation play
                        // before the result is reported. a_hp, a_mp and a_rage are read when the
                        // callback runs, not when the blow lands.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                JSONObject jsonObject = new JSONObject();
        try {
            // getRoleId() must return a decimal integer string. Only JSONException is caught here,
            // so a NumberFormatException from parseInt propagates out of the callback.
            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
            jsonObject.put("HP", a_hp);
            jsonObject.put("MP", a_mp);
            jsonObject.put("Rage", a_rage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBattleResult(jsonObject, roleId, true);
                            }

                        }, bdeathtime);
                    }

                } else if (DamageType == 1) {
                    // Unlike the HP branch, hitb() runs before the check, and draining MP to zero
                    // never ends the battle. The status roll still follows either way.
                    hitb();
                    //内力扣
                    if (calDamage < b_mp) {
                        // Damage equal to the remaining MP empties it through the else branch, the
                        // same strict rule as for HP.
                        b_mp = b_mp - calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                .getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.bone), llBMul);
                    } else {
                        //无内力
                        b_mp = 0;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                .getLayoutParams();
                        params.width = 0;
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.bone), llBMul);
                    }
                    if (status != null) {
                        int id = status.get(0).getId();
                        double v = calbStatus(b_resistStatus, id);
                        boolean isgetStatus;
                        if (v > 0) {
                            //去减少几率
                            isgetStatus = DamageUtil.calcuteStatus
                                    (GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus
                                    (GetStatusprobability);
                        }
                        if (isgetStatus) {
                            //概率判定通过
                            if (b_status.size() > 0) {
                                //有状态
                                boolean has = false;
                                for (int i = 0; i < b_status.size(); i++) {
                                    if (b_status.get(i).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.set(i, status.get(0));
                                        has = true;
                                    }
                                }
                                if (!has) {
                                    status.get(0).setPointRounds(mineCD);
                                    b_status.add(status.get(0));
                                }
                            } else {
                                status.get(0).setPointRounds(mineCD);
                                b_status.add(status.get(0));
                            }
                            initbStatus();
                        }
                    }
                }
            } else if (hitType == 1) {
                //闪避
                bloodAnim("闪避", getResources()
                        .getColor(R.color.barselect), llBMul);
                // Clearing the flag makes the dodge state apply to this one incoming attack only.
                b_isDuck = false;
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources()
                        .getColor(R.color.barselect), llBMul);
            } else if (hitType == 3) {
                bloodAnim("防御", getResources()
                        .getColor(R.color.barselect), llBMul);
                // Like the dodge flag, the defence state applies to this one attack and is then
                // cleared.
                b_isDefence = false;
            }

            if (putong != 18 && !TextUtils.isEmpty(img)) {
                // The catch covers only exceptions thrown while the load is started.
                // onResourceReady runs later, outside this try.
                try {
                    Glide.with(BattleStart2.this).load
                            (NetConfig.IMGHOST + img).asBitmap().into(new
                            SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<?
                                super Bitmap> glideAnimation) {
                            // The skill sheet animates whenever Glide delivers it, with no tie to
                            // the Handler timing. direction 0 and 1 pick different drawable
                            // builders, and any other value shows nothing.
                            if (direction == 0) {
                                AnimationDrawable animationDrawable = DrawableUtil
                                        .calfastDrawable
                                        (resource, column, row, 0, column * row, false,
                                                getResources().getDrawable(R.drawable
                                                        .color_yuan));
                                animationDrawable.setOneShot(true);
                                // object 1 draws the effect over the right-hand character. Every
                                // other value uses the left skill view.
                                if (object == 1) {
                                    //对右
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                } else {
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                }
                                animationDrawable.start();
                            } else if (direction == 1) {
                                AnimationDrawable animationDrawable = DrawableUtil
                                        .calfastDrawable2
                                        (resource, column, row, 0, column * row, false,
                                                getResources().getDrawable(R.drawable
                                                        .color_yuan));
                                animationDrawable.setOneShot(true);
                                if (object == 1) {
                                    //对右
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                } else {
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                }
                                animationDrawable.start();
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
            // In this branch damage is applied at once, together with the attack animation.
            // Fduration (750 ms) later the idle loop starts, and only after the skill-length delay
            // is the opponent asked to act.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                            9, 6, 45, 48, true);
                    // Not one-shot: the idle frames loop until some later call replaces the
                    // background.
                    animationDrawable.setOneShot(false);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!stopAll) {
                                bSkillSelect(false, false);
                            }
                        }
                    }, ((column * row) +1) * 90);
                }
            }, Fduration);
        } else {
            //我方走到对方面前攻击
            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                    (bmp, 8, 4, 16, 23, false);
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            ObjectAnimator animAll = new ObjectAnimator();
            // The walk distance is llTranstion's width at the moment of the call, and it is 0 if
            // that view has not been laid out yet. The return walk covers the same distance back
            // to 0.
            ObjectAnimator translationX = animAll.ofFloat(ivLeftPeople, "translationX",
                    0, llTranstion.getWidth());
            translationX.setDuration(AFduration);
            translationX.start();

            Handler handler = new Handler();
            // In the walking branch nothing changes until AFduration (1200 ms), the length of the
            // walk, so the damage numbers appear when the character arrives. After that: hit,
            // Fduration 750 ms, walk back over 800 ms, idle loop, then the skill-length delay.
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                            9, 6, 2, 7, true);
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (hitType == 0) {

                        // Same damage, stunt and status rules as the in-place branch. They are
                        // applied here only after the walk finishes.
                        if (DamageType == 0) {
                            //HP扣
                            if (calDamage < b_hp) {
                                hitb();
                                b_hp = b_hp - calDamage;
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                        .getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.red), llBMul);
                                //被攻击人替身回血
                                if (BstuntRound > 0) {
                                    if (bstuntFlag == 9) {
                                        DecimalFormat df = new DecimalFormat("##");
                                        int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                        a_hp = a_hp - calDamage2;
                        ivBloodSum.measure(w, h);
                        double aWidth = ivBloodSum.getMeasuredWidth();
                        double am = aWidth / a_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBlood.getLayoutParams();
                        aparams.width = (int) (a_hp * am);
                        ivCurrentBlood.setLayoutParams(aparams);
                        tvMineBlood.setText("" + a_hp);
                        tvMineBloodSum.setText("/" + a_mhp);
                                        bloodAnim("-" + calDamage2, getResources()
                                                .getColor(R.color.red), llAMul);
                                    }
                                    if (bstuntFlag == 10) {
                                        if (skillType == 2) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBBlood.getLayoutParams();
                        aparams.width = (int) (b_hp * abm);
                        ivCurrentBBlood.setLayoutParams(aparams);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                    if (bstuntFlag == 11) {
                                        if (skillType == 6) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBBlood.getLayoutParams();
                                            aparams.width = (int) (b_hp * abm);
                                            ivCurrentBBlood.setLayoutParams(aparams);
                                            tvBBlood.setText("" + b_hp);
                                            tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                    if (bstuntFlag == 12) {
                                        if (skillType == 7) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                                            RelativeLayout
                                                    .LayoutParams aparams = (RelativeLayout.LayoutParams)
                                                    ivCurrentBBlood.getLayoutParams();
                                            aparams.width = (int) (b_hp * abm);
                                            ivCurrentBBlood.setLayoutParams(aparams);
                                            tvBBlood.setText("" + b_hp);
                                            tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                }


                                if (status != null) {
                                    int id = status.get(0).getId();
                                    double v = calbStatus(b_resistStatus, id);
                                    boolean isgetStatus;
                                    if (v > 0) {
                                        //去减少几率
                                        isgetStatus = DamageUtil.calcuteStatus
                                                (GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus
                                                (GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        //概率判定通过
                                        if (b_status.size() > 0) {
                                            //有状态
                                            boolean has = false;
                                            for (int i = 0; i < b_status.size(); i++) {
                                                if (b_status.get(i).getId() == status.get(0)
                                                        .getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    b_status.set(i, status.get(0));
                                                    has = true;
                                                }
                                            }
                                            if (!has) {
                                                status.get(0).setPointRounds(mineCD);
                                                b_status.add(status.get(0));
                                            }
                                        } else {
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.add(status.get(0));
                                        }
                                        initbStatus();
                                    }
                                }


                            } else {
                                //死亡
                                b_hp = 0;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                        .getLayoutParams();
                                params.width = 0;
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.red), llBMul);
                                // Same end-of-battle path as above: stopAll blocks the opponent's
                                // turn, and the result is reported 600 ms later.
                                stopAll = true;
                                AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6,
                                        48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();
                                //死亡结算
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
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
        setBattleResult(jsonObject, roleId, true);
                                    }

                                }, bdeathtime);
                            }

                        } else if (DamageType == 1) {
                            hitb();
                            //内力扣
                            if (calDamage < b_mp) {
                                b_mp = b_mp - calDamage;
                                double measuredWidth = ivBNeiSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mmp;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                        .getLayoutParams();
                                params.width = (int) (b_mp * bm);
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.bone), llBMul);
                            } else {
                                //无内力
                                b_mp = 0;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                        .getLayoutParams();
                                params.width = 0;
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.bone), llBMul);
                            }
                            if (status != null) {
                                int id = status.get(0).getId();
                                double v = calbStatus(b_resistStatus, id);
                                boolean isgetStatus;
                                if (v > 0) {
                                    //去减少几率
                                    isgetStatus = DamageUtil.calcuteStatus
                                            (GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus
                                            (GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    //概率判定通过
                                    if (b_status.size() > 0) {
                                        //有状态
                                        boolean has = false;
                                        for (int i = 0; i < b_status.size(); i++) {
                                            if (b_status.get(i).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                b_status.set(i, status.get(0));
                                                has = true;
                                            }
                                        }
                                        if (!has) {
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.add(status.get(0));
                                        }
                                    } else {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.add(status.get(0));
                                    }
                                    initbStatus();
                                }
                            }
                        }
                    } else if (hitType == 1) {
                        //闪避
                        bloodAnim("闪避", getResources()
                                .getColor(R.color.barselect), llBMul);
                        b_isDuck = false;
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources()
                                .getColor(R.color.barselect), llBMul);
                    } else if (hitType == 3) {
                        bloodAnim("防御", getResources()
                                .getColor(R.color.barselect), llBMul);
                        b_isDefence = false;
                    }

                    if (putong != 18 && !TextUtils.isEmpty(img)) {
                        try {
                            Glide.with(BattleStart2.this).load
                                    (NetConfig.IMGHOST + img).asBitmap().into(new
                                    SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<?
                                        super Bitmap> glideAnimation) {
                                    if (direction == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil
                                                .calfastDrawable
                                                (resource, column, row, 0, column * row, false,
                                                        getResources().getDrawable(R.drawable
                                                                .color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            //对右
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    } else if (direction == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil
                                                .calfastDrawable2
                                                (resource, column, row, 0, column * row, false,
                                                        getResources().getDrawable(R.drawable
                                                                .color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            //对右
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        // Frames 8 to 15 of the user model sheet play while translationX runs back
                        // to 0 over huiFduration. The idle loop starts when that animation should
                        // have ended.
                        public void run() {
                            //走回原位
                            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil
                                    .getUserModel());
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                                    (bmp, 8, 4, 8, 15, false);
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            ObjectAnimator animAll = new ObjectAnimator();
                            ObjectAnimator translationX = animAll.ofFloat(ivLeftPeople,
                                    "translationX", llTranstion.getWidth(), 0);
                            int huiFduration = 800;
                            translationX.setDuration(huiFduration);
                            translationX.start();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                                            (bmpleft,
                                                    9, 6, 45, 48, true);
                                    animationDrawable.setOneShot(false);
                                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            // Checked again at this point because the target may
                                            // have died during the same attack, or a result may
                                            // already be pending.
                                            if (!stopAll) {
                                                bSkillSelect(false, false);
                                            }
                                            ivRightSkill.clearAnimation();
                                        }
                                    }, ((column * row) + 1) * 90);
                                }
                            }, huiFduration);
                        }
                    }, Fduration);


                }
            }, AFduration);
        }
    }

}
