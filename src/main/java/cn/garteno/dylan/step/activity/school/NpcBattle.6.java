package cn.garteno.dylan.step.activity.school;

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

/**
 * Plays one fight between side a, the player per the field comments, and side b. Every a_ field
 * has a b_ twin with the same meaning. The hp and mp bars are redrawn from these fields after each
 * change.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {

    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;

    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;

    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;

    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;

    @BindView(R.id.tvMineNei)
    TextView tvMineNei;

    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;

    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;

    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;


    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;

    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;

    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;

    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;

    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;

    @BindView(R.id.tvBBlood)
    TextView tvBBlood;

    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;

    @BindView(R.id.tvBNei)
    TextView tvBNei;

    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;


    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;

    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;

    @BindView(R.id.tvPkTime)
    TextView tvPkTime;


    @BindView(R.id.ivATeji)
    ImageView ivATeji;

    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;

    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;

    @BindView(R.id.llAMul)
    RelativeLayout llAMul;

    @BindView(R.id.llBMul)
    RelativeLayout llBMul;

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private BattleAdapter battleAdapter;
    /**
     * Hit, crit and avoid rates are doubles. Stunts and statuses scale them by multiplying and
     * later restore them by dividing by the same factor.
     */
    private double a_hit = 0, a_crt = 0, a_avd = 0;
    private int a_rage = 0, b_rage = 0;
    private double b_hit = 0, b_crt = 0, b_avd = 0;


    private int a_mhp = 0;  // 人物最大血量
    private int a_hp = 0;  // 人物当前血量
    private int a_mmp = 0;  // 人物最大气存
    private int a_mp = 0;  // 人物气存
    private int b_mhp = 0;  // 别人最大血量
    private int b_hp = 0;  // 别人当前血量
    private int b_mmp = 0;  // 别人最大气存
    private int b_mp = 0;  // 别人气存

    private int timeDifference;

    private boolean bFirst;


    /**
     * Unspecified measure specs of size 0, used to measure ivBloodSum at its own preferred width.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    private Bitmap bmpleft;
    private Bitmap bmpRight;

    private double a_yangDefense = 0;
    private double a_yinDefense = 0;
    private double a_duDefense = 0;

    private double b_yangDefense = 0;
    private double b_yinDefense = 0;
    private double b_duDefense = 0;

    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<BattalModel2.DataBean.DamageValueListBean.SkillBean>();

    /**
     * Grows by one at each round end and is stamped onto the skill just cast, so it serves as the
     * round counter for cooldowns.
     */
    private int mineCD = 0;
    private int a_attrTypeId;
    private double RestrainRate;
    private boolean b_isDuck = false, b_isDefence = false;
    private boolean stopAll = false;

    /**
     * Remaining rounds and value of each side's timed stunt, where 0 rounds means none is active.
     * ivATeji and ivBTeji hide when the count reaches 0.
     */
    private int AstuntRound = 0;
    private double AstuntValue = 0.0;
    private int BstuntRound = 0;
    private double BstuntValue = 0.0;

    /**
     * Flag of the last stunt each side cast, or -1 until one is cast. Timed effects are checked
     * against the latest flag only, so a newer stunt replaces the older one's check even while
     * rounds remain.
     */
    private int stuntFlag = -1;

    private int bstuntFlag = -1;
    /**
     * Statuses currently on b. 移花术 reverses each one before emptying the list.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();

    /**
     * Meditation restores this fraction of max hp and mp. For example, 0.10 of 1250 is 125.
     */
    private double mulHp = 0.10;
    private double mulMp = 0.10;


    /**
     * Created along with the activity, so it posts to the main looper that owns the views it
     * updates.
     */
    Handler handlertime = new Handler();

    /**
     * Resolves one skill cast by b against a. Afterwards it deducts mana, closes the round when
     * bFirst is false, and stamps the cooldown and rage cost. isaDuck and isaDefence tell whether
     * a chose dodge or defend this round.
     */
    private void bDamage(final BattalModel2.DataBean.DamageValueListBean.SkillBean data, boolean isaDuck, boolean isaDefence) {
        final int bconsumeMP = data.getConsumeMP(); //消耗蓝
        //还原 a 的闪避
        if (AstuntRound < 0 && stuntFlag == 13) {
            // Undoes a's 提升闪避 boost by dividing out the same 1 + AstuntValue factor it multiplied
            // in. For example, 0.30 raised by 0.5 became 0.45, and 0.45 / 1.5 gives 0.30 again.
            try {
                a_avd = Arith.div(a_avd, 1 + AstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        //还原 a 的暴击
        if (AstuntRound < 0 && stuntFlag == 14) {
            // Same undo, for a's 提升暴击 crit boost.
            try {
                a_crt = Arith.div(a_crt, 1 + AstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Skill 19 is defend and 20 is dodge. They deal no damage; they only set b_isDefence or
        // b_isDuck for later checks and play the cast animation once.
        if (data.getSkillId() == 19 || data.getSkillId() == 20) {
            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
            int bDefenceTime = 750;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (data.getSkillId() == 19) {
                bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
            } else {
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
            }
            if (data.getSkillId() == 19) {  //防御
                b_isDefence = true;
            } else {
                b_isDuck = true;//闪避
            }
            // After 750 ms the cast animation hands over to the looping idle animation and the
            // round countdown restarts. Starting the timer here keeps it from running during the
            // animation.
            Handler handlerb = new Handler();
            handlerb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    rlFrame.setVisibility(View.GONE);
                    // The round time is stored as a string in preferences, so a non-numeric value
                    // throws NumberFormatException inside this posted runnable.
                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                    tvPkTime.setText(timeDifference + "");
                    handlertime.postDelayed(runnable, 1000);
                    tvPkTime.setVisibility(View.VISIBLE);
                }
            }, bDefenceTime);
        } else {   //不是防御

            // Meditation restores 10 % of b's max hp and max mp, then plays the cast animation.
            if (data.getSkillId() == 28) {   //冥想恢复

                final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);  //施法动画
                final int Fduration = 750;
                animationDrawable.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();

                //处理 冥想效果  b 恢复血量
                double v = b_mhp * mulHp;
                // The gain is at least 1 and otherwise rounded by DecimalFormat("##"). That format
                // uses half-even rounding and no grouping, so parseInt gets plain digits. For
                // example, b_mhp 1250 gives 125, 25 gives 2.5 which rounds to 2, and 8 gives 0.8
                // which is raised to 1.
                DecimalFormat df;
                int addBlood;
                if (v <= 1) {
                    addBlood = 1;
                } else {
                    df = new DecimalFormat("##");
                    addBlood = Integer.parseInt(df.format(v));
                }
                // Clamped at max. For example, b_hp 1180 of 1250 plus 125 stops at 1250.
                if ((b_hp + addBlood) <= b_mhp) {
                    b_hp += addBlood;
                } else {
                    b_hp = b_mhp;
                }


                // The bar width is the full bar's layoutParams.width scaled by hp / max hp. For
                // example, a 300 px bar at 450 of 1000 hp gives 135 px. This needs a fixed pixel
                // width in the layout. MATCH_PARENT and WRAP_CONTENT are negative constants and
                // would give a negative width.
                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                double bm = measuredWidth / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText(b_hp + "");
                tvBBloodSum.setText("/" + b_mhp);


                //处理 冥想效果  b 恢复气存
                double v2 = b_mmp * mulMp;
                // Same rule for mp: at least 1, rounded half-even, capped at b_mmp.
                DecimalFormat df2;
                int addNei;
                if (v2 <= 1) {
                    addNei = 1;
                } else {
                    df2 = new DecimalFormat("##");
                    addNei = Integer.parseInt(df2.format(v2));
                }
                if ((b_mp + addNei) <= b_mmp) {
                    b_mp += addNei;
                } else {
                    b_mp = b_mmp;
                }


                double measuredWidth2 = ivBNeiSum.getLayoutParams().width;
                double bm2 = measuredWidth2 / b_mmp;
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                params2.width = (int) (b_mp * bm2);
                ivBCurrentNei.setLayoutParams(params2);
                tvBNei.setText(b_mp + "");
                tvBNeiSum.setText("/" + b_mmp);


                bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llBMul);
                bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llBMul);


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);

            } else if (data.getSkillId() == -1) {  //特技

                // Skill id -1 marks a stunt. Its kind comes from getStuntFlag() and is kept in
                // bstuntFlag for the timed checks below.
                final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);   //施法动画
                final int Fduration = 750;
                animationDrawable.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                bstuntFlag = data.getStuntFlag();
                if (bstuntFlag == 0) { //意念
                    try {
                        // The effect sheet loads asynchronously, and the stat change below happens
                        // at once without waiting for the image. Any exception from starting the
                        // load is swallowed so the stunt still takes effect.
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    // Plays from cell 0 through column * row - 1, which is every
                                    // cell. For example, 5 columns by 4 rows gives cells 0 to 19.
                                    // Direction 0 uses calfastDrawable and 1 uses
                                    // calfastDrawable2; any other direction shows no effect.
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);

                    // Stamps each b skill with -1 in place of the round it was last used, which is
                    // below any mineCD value.
                    for (int i = 0; i < Bskill.size(); i++) {   //清除 b 技能的CD
                        Bskill.get(i).setCurrentCD(-1);
                    }
                } else if (bstuntFlag == 1) {         //移花术  清除自己异常状态

                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);

                    // Each status is reversed by dividing by 1 - its percentage, which undoes a
                    // reduction to value × (1 - percentage). For example, hit 0.80 cut by 0.25
                    // became 0.60, and 0.60 / 0.75 gives 0.80.
                    for (int i = 0; i < b_status.size(); i++) {
                        if (b_status.get(i).getChangeAttr_Object() == 9) { //闪避率
                            try {
                                b_avd = Arith.div(b_avd, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 8) {  //命中率
                            try {
                                b_hit = Arith.div(b_hit, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 7) { //暴击率
                            try {
                                b_crt = Arith.div(b_crt, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        // The defence check is separate from the rate check above, so a single
                        // status can restore both a rate and a defence.
                        if (b_status.get(i).getDefenseAttributeId() == 2) {   //阴伤
                            try {
                                b_yinDefense = Arith.div(b_yinDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 6) {   //阳伤
                            try {
                                b_yangDefense = Arith.div(b_yangDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 7) {   //毒伤
                            try {
                                b_duDefense = Arith.div(b_duDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The list is emptied only after the loop, because the reversal reads each
                    // status. Clearing first would leave the reduced values in place. initbStatus
                    // runs after the clear.
                    b_status.clear();
                    initbStatus();
                } else if (bstuntFlag == 2) { //回春术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Heals stuntValue of max hp, capped at b_mhp, with no minimum of 1 unlike
                    // meditation. For example, 2000 × 0.3 gives 600.
                    double v = b_mhp * data.getStuntValue();
                    DecimalFormat df = new DecimalFormat("##");
                    int renewblood = Integer.parseInt(df.format(v));
                    if ((b_mhp - b_hp) < renewblood) {
                        b_hp = b_mhp;
                    } else {
                        b_hp = b_hp + renewblood;
                    }
                    double measuredWidth = ivBBloodSum.getLayoutParams().width;
                    double bm = measuredWidth / b_mhp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                    params.width = (int) (b_hp * bm);
                    ivCurrentBBlood.setLayoutParams(params);
                    tvBBlood.setText(b_hp + "");
                    tvBBloodSum.setText("/" + b_mhp);
                    bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llBMul);
                } else if (bstuntFlag == 3) {  //灵息术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Same rule for mp, capped at b_mmp. For example, 800 × 0.25 gives 200.
                    // renewblood holds mp here.
                    double v = b_mmp * data.getStuntValue();
                    DecimalFormat df = new DecimalFormat("##");
                    int renewblood = Integer.parseInt(df.format(v));
                    if ((b_mmp - b_mp) < renewblood) {
                        b_mp = b_mmp;
                    } else {
                        b_mp = b_mp + renewblood;
                    }
                    double measuredWidth = ivBNeiSum.getLayoutParams().width;
                    double bm = measuredWidth / b_mmp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                    params.width = (int) (b_mp * bm);
                    ivBCurrentNei.setLayoutParams(params);
                    tvBNei.setText(b_mp + "");
                    tvBNeiSum.setText("/" + b_mmp);
                    bloodAnim("+" + renewblood, getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 4) { //聚魄术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // 5 is the rage cap, since the round-end step below stops raising rage at 5.
                    b_rage = 5;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 5) { //拔魄术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Takes away all of a's rage.
                    a_rage = 0;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 6) { //致死打击
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // The + 1 offsets the decrement that the round-end block at the bottom of this
                    // method can apply in this same call. For example, rounds 2 gives 3, and it is
                    // back to 2 once this round closes. While BstuntRound > 0 and bstuntFlag is
                    // still 6, b's damage is multiplied by BstuntValue.
                    BstuntRound = data.getRounds() + 1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue = data.getStuntValue();
                } else if (bstuntFlag == 7) { //真元断裂
                    try {
                        // This effect is drawn on ivLeftSkill, a's side, unlike every other stunt
                        // here.
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // 真元断裂 costs a hp equal to a's current mp and empties a's mp. When hp does not
                    // exceed mp, a dies: stopAll is set, the 600 ms death animation plays, and
                    // then setBattleResult(false) ends the fight as a loss.
                    if (a_hp <= a_mp) {
                        a_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("0");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + a_mp, getResources().getColor(R.color.red), llAMul);

                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llAMul);
                        stopAll = true;
                        final AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        final int adeathtime = 600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBattleResult(false);
                            }
                        }, adeathtime);
                    } else {
                        // For example, a_hp 300 with a_mp 120 leaves a_hp 180 and a_mp 0.
                        a_hp = a_hp - a_mp;
                        a_mp = 0;
                        // a's bar width comes from ivBloodSum's measured width, not from its
                        // layout params as for b's bars.
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + a_mp, getResources().getColor(R.color.red), llAMul);


                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llAMul);
                    }


                } else if (bstuntFlag == 8) { //伤人一千，自损八百
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Timed the same way as 致死打击. When it is a who holds flag 8, damage b deals is
                    // scaled by (1 - AstuntValue) below.
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue = data.getStuntValue();
                } else if (bstuntFlag == 9) { //内壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Flags 9 to 12 only record rounds, value and the icon; this method reads no
                    // effect for them.
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 10) { //外壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 11) { //碎壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 12) { //死岩
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 13) { //提升闪避
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // The boost is value × (1 + BstuntValue). For example, avoid 0.20 with 0.5
                    // becomes 0.30. The opening lines undo the same factor for a.
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    b_avd = b_avd + b_avd * BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 14) { //提升暴击
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Same multiplier, applied to crit.
                    b_crt = b_crt + b_crt * BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }


                // Shared tail for every stunt: after 750 ms, return to the idle animation and
                // restart the countdown.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);

            } else {  // 攻击技能

                //技能攻击类型

                int BdamageType = data.getDamageType();

                // Physical path: b's hit roll comes first. a then escapes if it chose dodge or
                // wins its avoid roll, and after that defend blocks everything. The first btoLeft
                // argument is 0 for hit with damage, 1 for dodged, 2 for missed and 3 for
                // defended. The third argument is 0 for physical and 1 for spell.
                if (BdamageType == 0) {//1.物理伤害
                    // 命中判定
                    if (DamageUtil.calcuteHit(b_hit)) {
                        if (isaDuck || DamageUtil.calcuteAvd(a_avd)) {
                            // 对方闪避,我方放技能的动画
                            btoLeft(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        } else {
                            if (!isaDefence) {
                                int bdamageValue = data.getDamageValue();//基础攻击
                                double bdispersion = data.getDispersion();//技能伤害浮动率
                                int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                                double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                                // Modifiers stack by multiplication. For example, 400 with a 致死打击
                                // value of 1.5 gives 600, and a's 伤人一千 at 0.2 then gives 480.
                                if (BstuntRound > 0 && bstuntFlag == 6) {
                                    brealDamage = brealDamage * BstuntValue;
                                }
                                if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                                    brealDamage = brealDamage * (1 - AstuntValue);
                                }
                                // Rounded half-even to a whole number and floored at 0. For
                                // example, 123.5 gives 124, 122.5 gives 122, and any negative
                                // result gives 0.
                                DecimalFormat df = new DecimalFormat("##");
                                int calDamage;
                                calDamage = Integer.parseInt(df.format(brealDamage));
                                if (calDamage < 0) {
                                    calDamage = 0;
                                }
                                btoLeft(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                            } else {
                                btoLeft(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                            }
                        }
                    } else {
                        // 技能落空的动画
                        btoLeft(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                    }
                } else if (BdamageType == 1) { //2法术攻击
                    // 命中判定
                    if (DamageUtil.calcuteHit(a_hit)) {
                        // 命中了计算伤害
                        if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                            // 对方闪避,我方放技能的动画
                            btoLeft(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        } else {
                            // 法术攻击的计算
                            int bdamageValue = data.getDamageValue();//基础攻击
                            // Spell damage never checks isaDefence, so defend cannot block it.
                            double bdispersion = data.getDispersion();//技能伤害浮动率
                            int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                            if (BstuntRound > 0 && bstuntFlag == 6) {
                                brealDamage = brealDamage * BstuntValue;
                            }
                            if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                                brealDamage = brealDamage * (1 - AstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage;
                            calDamage = Integer.parseInt(df.format(brealDamage));
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            btoLeft(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        }
                    } else {
                        // 技能落空的动画
                        btoLeft(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                    }
                } else if (BdamageType == 2) { //3 加血


                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    animationDrawable.setOneShot(true);
                    final int AFduration = 750;
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    // The heal amount runs through the same damage formula and modifiers,
                    // including a's defences.
                    int bdamageValue = data.getDamageValue();//基础攻击
                    double bdispersion = data.getDispersion();//技能伤害浮动率
                    int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                    if (BstuntRound > 0 && bstuntFlag == 6) {
                        brealDamage = brealDamage * BstuntValue;
                    }
                    if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                        brealDamage = brealDamage * (1 - AstuntValue);
                    }
                    DecimalFormat df = new DecimalFormat("##");
                    int calDamage = Integer.parseInt(df.format(brealDamage));  //加血基础值
                    // A result of 0 or less is skipped, with no floating number.
                    if (calDamage > 0) {
                        // Healing that reaches or passes the missing hp sets hp to full and widens
                        // the bar to the full bar's width.
                        if (calDamage < (b_mhp - b_hp)) {
                            b_hp += calDamage;
                            double measuredWidth = ivBBloodSum.getLayoutParams().width;
                            double bm = measuredWidth / b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = (int) (b_hp * bm);
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                        } else {
                            b_hp = b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = ivBBloodSum.getLayoutParams().width;
                            ivCurrentBBlood.setLayoutParams(params);
                        }
                        bloodAnim("+" + calDamage, getResources().getColor(R.color.green), llBMul);
                    }


                    // Unlike the branches above, this branch and the mp branch do not restart the
                    // round countdown after the animation.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                        }
                    }, AFduration);

                } else if (BdamageType == 3) {   //气存恢复

                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    animationDrawable.setOneShot(true);
                    final int AFduration = 750;
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    int bdamageValue = data.getDamageValue();//基础攻击
                    double bdispersion = data.getDispersion();//技能伤害浮动率
                    int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                    if (BstuntRound > 0 && bstuntFlag == 6) {
                        brealDamage = brealDamage * BstuntValue;
                    }
                    if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                        brealDamage = brealDamage * (1 - AstuntValue);
                    }
                    DecimalFormat df = new DecimalFormat("##");
                    int calDamage = Integer.parseInt(df.format(brealDamage));  //恢复气存基础值
                    // Capped at b_mmp. For example, b_mp 150 of 200 plus 80 gives 200.
                    if (calDamage < (b_mmp - b_mp)) {
                        b_mp += calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        tvBNei.setText(b_mp + "");
                        tvBNeiSum.setText("/" + b_mmp);
                    } else {
                        b_mp = b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = ivBNeiSum.getLayoutParams().width;
                        ivBCurrentNei.setLayoutParams(params);
                        tvBNei.setText(b_mp + "");
                        tvBNeiSum.setText("/" + b_mmp);
                    }
                    bloodAnim("+" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                        }
                    }, AFduration);
                }
            }
        }
        // Mana cost is taken after the skill resolves, for every kind of skill including defend
        // and meditation, so meditation's gain lands first. For example, b_mp 50 of 200 gains 20
        // and pays 30, ending at 40. The result is not clamped at 0.
        b_mp = b_mp - bconsumeMP;
        double ampWidth = ivBNeiSum.getLayoutParams().width;
        double amp = ampWidth / b_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsamp.width = (int) (b_mp * amp);
        ivBCurrentNei.setLayoutParams(paramsamp);
        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);


        // Only when bFirst is false does this call close the round. Then stunt timers tick, mineCD
        // advances and both sides gain one rage up to 5.
        if (!bFirst) {
            // 回合结束
            roundEnd();
            // A timer set to rounds + 1 reaches 0 here after the given number of further rounds,
            // and its icon hides at that point.
            if (AstuntRound > 0) {
                AstuntRound--;
                if (AstuntRound == 0) {
                    ivATeji.setVisibility(View.GONE);
                }
            }
            if (BstuntRound > 0) {
                BstuntRound--;
                if (BstuntRound == 0) {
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


        // Stunts get a cooldown of 1000, far beyond mineCD's growth of one per round.
        if (data.getSkillId() == -1) {
            data.setCD(1000);
        }

        // The skill records the round it was cast in, and battleAdapter gets the same value and
        // redraws the list.
        data.setCurrentCD(mineCD);
        battleAdapter.setCD(mineCD);
        battleAdapter.notifyDataSetChanged();
        // Rage cost is taken after the round-end gain. For example, b_rage 4 rises to 5, and a
        // cost of 3 leaves 2. The result is not clamped at 0.
        b_rage = b_rage - data.getConsumeRage();
        initRange(a_rage, b_rage);

    }

}
