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
 * Battle screen against an NPC. The a_ fields and the "mine" views belong to the left side, and
 * the b_ fields belong to the right side. Each side's current-value bar is resized in proportion
 * to its current value over its maximum.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {

    /**
     * This is built in a field initializer, so it receives this Activity before onCreate has run.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    //A方
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;//血量
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;//x/x
    private int a_mhp = 0;//mine最大血量
    private int a_hp = 0;//mine当前血量

    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;

    //右侧敌方
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    private int b_mhp = 0;//b最大血量
    private int b_hp = 0;//b当前血量
    private int b_mmp = 0;//b最大内力
    private int b_mp = 0;//b当前内力

    /**
     * These are measure specs with size 0 in UNSPECIFIED mode. A measure(w, h) call with them
     * reports a view's natural width, not one limited by its parent.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;

    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;

    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;

    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;

    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;


    private Bitmap bmp;//角色bmp

    /**
     * This value is copied into a status's point rounds each time the right side receives that
     * status.
     */
    private int mineCD = 0;
    private boolean b_isDuck = false;//闪避
    private boolean b_isDefence = false;//防御
    /**
     * This is set once the right side's hp reaches zero. The delayed next-turn callbacks check it,
     * so no further turn starts after the death animation.
     */
    private boolean stopAll = false;

    /**
     * BstuntValue is applied only while BstuntRound is above zero. bstuntFlag chooses which
     * after-hit hp effect uses it: 9 takes hp from the left side, and 10, 11 and 12 give hp back
     * to the right side.
     */
    private int BstuntRound = 0;
    private double BstuntValue = 0;
    private int bstuntFlag = -1;

    /**
     * atoRight keeps at most one entry per status id here. A repeat of an id replaces the stored
     * entry instead of adding a second one.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();

    int i = 1;

    private Bitmap bmpleft;
    private Bitmap bmpRight;

    /**
     * This plays the left side's action against the right side. hitType selects the outcome: 0 is
     * a hit, 1 shows 闪避, 2 shows MISS and 3 shows 防御. DamageType 0 lowers b_hp and DamageType 1
     * lowers b_mp. The skill sprite sheet has row * column frames. direction picks forward (0) or
     * reverse (1) playback, and object 1 shows the sprite on the right view. Any other hitType,
     * DamageType or direction value changes no bar and shows no text or sprite, but the next turn
     * is still scheduled.
     */
    private void atoRight(final int hitType, final int calDamage, final int DamageType, final boolean isWalk, final int object, final int putong,
                          final String img, final int row, final int column, final int skillType,
                          final double GetStatusprobability, final int direction, final List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        // This is the standing path: the hit is resolved at once with no walk. When isWalk is set,
        // or putong is 18, the else branch at the bottom runs instead.
        if (!isWalk && putong != 18) {
            AnimationDrawable animationDrawable = null;
            animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
            int Fduration = 750;
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (hitType == 0) {

                if (DamageType == 0) {
                    // Strictly less means a hit equal to the remaining hp is lethal. For example,
                    // b_hp 50 and calDamage 50 go to the death branch.
                    if (calDamage < b_hp) {

                        hitb();
                        b_hp = b_hp - calDamage;
                        // The full-bar width comes from the layout params, so it must be a fixed
                        // width, not a wrap or match constant. For example, a 200 px bar with
                        // b_mhp 400 gives 0.5 px per hp, so b_hp 150 is drawn 75 px wide.
                        double measuredWidth = ivBBloodSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                        params.width = (int) (b_hp * bm);
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);

                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                        //加血减血
                        if (BstuntRound > 0 && bstuntFlag == 9) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            a_hp = a_hp - calDamage2;
                            // The left bar gets its full width by measuring the view
                            // unconstrained, not from its layout params as the right bar does. The
                            // two widths can therefore differ for the same layout.
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double am = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * am);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llAMul);
                        }
                        // Each healing effect requires both the flag and a matching skillType:
                        // flag 10 with skillType 2, 11 with 6, and 12 with 7. At most one of these
                        // three blocks runs per hit, because each needs a different flag value.
                        if (BstuntRound > 0 && bstuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        if (BstuntRound > 0 && bstuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        if (BstuntRound > 0 && bstuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        // ***** 状态计算  b_status
                        if (status != null) {
                            int id = status.get(0).getId();
                            // A positive resist value for this status id is taken off the chance
                            // before the roll. For example, a chance of 60 against a resist of 20
                            // rolls with 40. A zero or negative resist leaves the chance
                            // unchanged.
                            double v = calbStatus(b_resistStatus, id);
                            boolean isgetStatus = false;
                            if (v > 0) {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if (isgetStatus) {
                                if (b_status.size() > 0) {
                                    boolean has = false;
                                    // Every stored entry with the same id is overwritten by the
                                    // new status, and its point rounds are reset to mineCD. A new
                                    // id is appended instead.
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
                                // This runs only when a status was actually applied; a failed roll
                                // leaves b_status as it was.
                                initbStatus();
                            }
                        }

                    } else {

                        // A lethal hit skips the stunt effects and the status roll, and pins the
                        // bar and the text to zero.
                        b_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + 0);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                        // This flag is set before the death callback is posted. The next-turn
                        // callback runs at 750 ms plus the skill time, after the 600 ms death
                        // delay, and sees the flag.
                        stopAll = true;
                        AnimationDrawable bdeath = null;
                        bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                        int bdeathtime = 600;
                        bdeath.setOneShot(true);
                        ivRightPeople.setBackgroundDrawable(bdeath);
                        bdeath.start();
                        // The battle result is reported 600 ms after the death animation starts.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBattleResult(true);

                            }
                        }, bdeathtime);
                    }
                } else if (DamageType == 1) {
                    // On an mp hit, hitb runs whether or not the hit drains the rest of b_mp.
                    hitb();
                    // An mp hit equal to or above b_mp drains it to zero, but it never ends the
                    // battle. The status roll below runs in both cases.
                    if (calDamage < b_mp) {
                        b_mp = b_mp - calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    } else {
                        b_mp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = 0;
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    }

                    // ***** 状态计算  b_status
                    if (status != null) {
                        int id = status.get(0).getId();
                        double v = calbStatus(b_resistStatus, id);
                        boolean isgetStatus = false;
                        if (v > 0) {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if (isgetStatus) {
                            if (b_status.size() > 0) {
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
                // A dodge or a defence uses up the matching flag, so each one protects against
                // only one action.
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
                b_isDuck = false;
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llBMul);
            } else if (hitType == 3) {//防御状态
                bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
                b_isDefence = false;
            }


            if (putong != 18) {
                final int finalRow = row;
                final int finalColumn = column;
                // With an empty img no skill sprite is shown, but the next turn is still scheduled
                // on the same timer.
                if (!TextUtils.isEmpty(img)) {
                    try {
                        // The image loads asynchronously. The try only covers starting the load,
                        // not onResourceReady, which runs later on the main thread.
                        Glide.with(this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                //加载完成的图片
                                if (direction == 0) {
                                    // The whole sheet plays once, from frame 0 to row * column.
                                    // For example, 4 rows and 5 columns give 20 frames.
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    if (object == 1) {//向右放
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    } else {
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    }

                                    animationDrawable.start();
                                } else if (direction == 1) {//逆向放

                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    if (object == 1) {//向右放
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

            }
            // 750 ms after the attack animation starts, the left figure switches to its looping
            // idle animation.
            Handler delayHandler = new Handler();
            final int finalFduration = Fduration;
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                    animationDrawable.setOneShot(false);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    final int finalRow1 = row;
                    final int finalColumn1 = column;
                    Handler handler = new Handler();
                    // The delay is row * column * 90 ms, which gives the skill sprite time to play
                    // before bSkillSelect. For example, 20 frames give 1800 ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!stopAll) {
                                bSkillSelect(false,false);
                            }
                        }
                    }, finalRow1 * finalColumn1 * 90);
                }
            }, finalFduration);
        } else {
            // This is the walking path, also taken whenever putong is 18. The left figure walks
            // across llTranstion, resolves the hit, and then walks back.
            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp, 8, 4, 16, 23, false);
            int AFduration = 1200;
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            new ObjectAnimator();
            // The walk distance is llTranstion's width when this line runs. Before layout,
            // getWidth returns 0 and the figure does not move.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople,
                    "translationX", 0, llTranstion.getWidth());
            translationX.setDuration(AFduration);
            translationX.start();

            Handler handler = new Handler();
            // The hit is resolved only after the 1200 ms walk has finished.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = null;
                    animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int Fduration = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (hitType == 0) {

                        if (DamageType == 0) {
                            // The hp, mp, stunt and status rules here are the same as on the
                            // standing path.
                            if (calDamage < b_hp) {

                                hitb();
                                b_hp = b_hp - calDamage;
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);

                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                                //加血减血
                                if (BstuntRound > 0 && bstuntFlag == 9) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    a_hp = a_hp - calDamage2;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    double am = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * am);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llAMul);
                                }
                                if (BstuntRound > 0 && bstuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                if (BstuntRound > 0 && bstuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                if (BstuntRound > 0 && bstuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                // ***** 状态计算  b_status
                                if (status != null) {
                                    int id = status.get(0).getId();
                                    double v = calbStatus(b_resistStatus, id);
                                    boolean isgetStatus = false;
                                    if (v > 0) {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        if (b_status.size() > 0) {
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

                            } else {

                                b_hp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = 0;
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                                stopAll = true;
                                AnimationDrawable bdeath = null;
                                bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setBattleResult(true);

                                    }
                                }, bdeathtime);
                            }
                        } else if (DamageType == 1) {
                            hitb();
                            if (calDamage < b_mp) {
                                b_mp = b_mp - calDamage;
                                double measuredWidth = ivBNeiSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                params.width = (int) (b_mp * bm);
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                            } else {
                                b_mp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                params.width = 0;
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                            }

                            // ***** 状态计算  b_status
                            if (status != null) {
                                int id = status.get(0).getId();
                                double v = calbStatus(b_resistStatus, id);
                                boolean isgetStatus = false;
                                if (v > 0) {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    if (b_status.size() > 0) {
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
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
                        b_isDuck = false;
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources().getColor(R.color.barselect), llBMul);
                    } else if (hitType == 3) {//防御状态
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
                        b_isDefence = false;
                    }

                    // Here putong can be 18. In that case the hit and the damage text are shown,
                    // but no skill sprite is loaded.
                    if (putong != 18) {
                        final int finalRow = row;
                        final int finalColumn = column;
                        if (!TextUtils.isEmpty(img)) {
                            try {
                                Glide.with(NpcBattle.this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        //加载完成的图片
                                        if (direction == 0) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            if (object == 1) {//向右放
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            }

                                            animationDrawable.start();
                                        } else if (direction == 1) {//逆向放

                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            if (object == 1) {//向右放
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

                    }
                    // The walk back starts 750 ms after the attack animation. The full timeline
                    // from the call is 1200 ms walking, 750 ms attacking, 800 ms returning, then
                    // row * column * 90 ms before the next turn.
                    Handler delayHandler = new Handler();
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp, 8, 4, 8, 15, false);
                            int huiFduration = 800;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            new ObjectAnimator();
                            // This runs from the walked-to offset back to 0 over the same 800 ms
                            // as the walk-back animation.
                            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople,
                                    "translationX", llTranstion.getWidth(), 0);
                            translationX.setDuration(huiFduration);
                            translationX.start();

                            // The looping idle animation starts only once the figure is back at
                            // its starting position.
                            Handler moveHandler = new Handler();
                            moveHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                    animationDrawable.setOneShot(false);
                                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                    final int finalColumn1 = column;
                                    final int finalRow1 = row;
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!stopAll) {
                                                bSkillSelect(false,false);
                                            }
                                        }
                                    }, finalColumn1 * finalRow1 * 90);
                                }
                            }, huiFduration);

                        }
                    }, Fduration);

                }
            }, AFduration);

        }
    }

}
