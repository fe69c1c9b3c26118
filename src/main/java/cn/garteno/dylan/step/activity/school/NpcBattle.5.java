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
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen against an NPC. The player is the left side (a_ fields, Askill, Left and A views)
 * and the NPC the right side (b_ fields, Bskill, Right and B views). HP and MP are ints kept
 * between 0 and their maximum, and rage runs from 0 to 5.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    private double RestrainRate;
    private int b_attrTypeId;
    private BattleAdapter battleAdapter;

    private double a_hit = 0.0;
    private double a_crt = 0.0;
    private double a_avd = 0.0;
    /**
     * Rage for each side, from 0 to 5. The per-round gain stops at 5, and skills spend
     * getConsumeRage() of it.
     */
    private int a_rage = 0;
    private int b_rage = 0;
    private double b_crt = 0.0;
    private double b_avd = 0.0;
    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mmp = 0;
    private int a_mp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;
    private int b_mmp = 0;
    private int b_mp = 0;
    /**
     * makeMeasureSpec(0, 0) builds a spec with mode 0, which is MeasureSpec.UNSPECIFIED. Views
     * measured with w and h therefore report their preferred size without a parent limit, and the
     * size 0 is ignored in this mode.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, 0);
    int h = View.MeasureSpec.makeMeasureSpec(0, 0);
    private double a_yangDefense = 0.0;
    private double a_yinDefense = 0.0;
    private double a_duDefense = 0.0;
    private double b_yangDefense = 0.0;
    private double b_yinDefense = 0.0;
    private double b_duDefense = 0.0;

    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    /**
     * Round counter. Cooldowns are measured as CD - mineCD + currentCD, and the NPC's skill scan
     * starts at mineCD % Bskill.size().
     */
    private int mineCD = 0;
    private boolean b_isDuck = false;//是否闪避
    private boolean b_isDefence = false;//是否防御

    /**
     * Set when the player's drain special kills the NPC; it stops the delayed NPC turn that would
     * follow.
     */
    private boolean stopAll = false;

    /**
     * Rounds a special effect still lasts, 0 when none is active; AstuntValue and BstuntValue hold
     * the effect's strength.
     */
    private int AstuntRound = 0;
    private double AstuntValue = 0;
    private int BstuntRound = 0;
    private double BstuntValue = 0;
    /**
     * Flag of the last special used by each side, -1 before any.
     */
    private int stuntFlag = -1;
    private int bstuntFlag = -1;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();


    /**
     * When true, the round ends after the player's action in ADamage.
     */
    private boolean bFirst;

    /**
     * Fraction of max HP and MP restored by skill 28.
     */
    private double mulHp = 0.1;
    private double mulMp = 0.1;

    private Bitmap bmpleft ;
    private Bitmap bmpRight ;

    /**
     * Carries the timer callback that ADamage cancels when the player acts.
     */
    Handler handlertime = new Handler();
    int i = 1;

    /**
     * Runs the player's chosen skill. It needs enough MP, then enough rage; if either falls short,
     * only a toast is shown and no cost, round change or NPC turn follows. After the effect, the
     * MP cost is taken, and the round may close when bFirst is true. Then the skill's cooldown is
     * stamped and the rage cost is taken.
     */
    private void ADamage(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {
        int consumeMP = data.getConsumeMP();

        // When the NPC's special 13 has run out (BstuntRound below 0), its dodge boost is reversed
        // by dividing by (1 + BstuntValue). That division undoes the a_avd += a_avd * AstuntValue
        // form used for the player's flag 13. Example: 0.30 boosted by 0.5 is 0.45, and 0.45 / 1.5
        // gives 0.30 back. This runs before the MP and rage checks, so it also happens when the
        // skill is then refused.
        if (BstuntRound < 0 && bstuntFlag == 13) {
            try {
                b_avd = Arith.div(b_avd, (1 + BstuntValue), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Same reversal for the NPC's critical rate under special 14.
        if (BstuntRound < 0 && bstuntFlag == 14) {
            try {
                b_crt = Arith.div(b_crt, (1 + BstuntValue), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


        if (a_mp >= consumeMP) {

            if (a_rage >= data.getConsumeRage()) {
                // Stops the timer callback posted on handlertime and hides its label while the
                // action plays out.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                rlFrame.setVisibility(View.VISIBLE);

                // Skill 19 is the defend stance and 20 the dodge stance, matching the floated
                // texts. Neither deals damage. After DefenceTime the player returns to the looping
                // clip and the NPC acts with the matching flag: defend passes isaDefence and dodge
                // passes isaDuck.
                if (data.getSkillId() == 19 || data.getSkillId() == 20) {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (data.getSkillId() == 19) {
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    } else {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
                    }
                    Handler handlera = new Handler();
                    handlera.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            if (data.getSkillId() == 19) {
                                bSkillSelect(false, true);
                            } else {
                                bSkillSelect(true, false);

                            }
                        }

                    }, DefenceTime);
                } else if (data.getSkillId() == 28) {
                    // Skill 28 restores mulHp of max HP and mulMp of max MP, each at least 1 and
                    // capped at the maximum. It then hands the turn to the NPC with no stance.
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    // The gain is a_mhp * mulHp, rounded by DecimalFormat("##") with its default
                    // half-even rounding, and raised to at least 1. With mulHp 0.1: a_mhp 250
                    // gives 25, 125 gives 12.5 shown as 12, and 5 gives 0.5 raised to 1.
                    double v = a_mhp * (mulHp);
                    int addBlood;
                    if (v <= 1) {
                        addBlood = 1;
                    } else {
                        DecimalFormat df = new DecimalFormat("##");
                        addBlood = Integer.parseInt(df.format(v));
                    }
                    // Capped at a_mhp. The floated "+" text below still shows the full gain even
                    // when less was added.
                    if (a_hp + addBlood <= a_mhp) {
                        a_hp += addBlood;
                    } else {
                        a_hp = a_mhp;
                    }

                    // w and h are UNSPECIFIED specs, so measure() gives the full bar its own
                    // preferred width. Fill width is a_hp * (full width / a_mhp): 300 px, a_mhp
                    // 200 and a_hp 150 give 225 px. a_mhp must be above 0 here, and every bar
                    // redraw in this class follows this pattern.
                    ivBloodSum.measure(w, h);
                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                    double bm = measuredWidth / a_mhp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                    params.width = (int) (((a_hp) * (bm)));
                    ivCurrentBlood.setLayoutParams(params);

                    tvMineBlood.setText(a_hp + "");
                    tvMineBloodSum.setText("/" + a_mhp);


                    double v2 = a_mmp * (mulMp);
                    int addNei;
                    if (v2 <= 1) {
                        addNei = 1;
                    } else {
                        DecimalFormat df = new DecimalFormat("##");
                        addNei = Integer.parseInt(df.format(v2));
                    }
                    if (a_mp + addNei <= a_mmp) {
                        a_mp += addNei;
                    } else {
                        a_mp = a_mmp;
                    }

                    ivNeiSum.measure(w, h);
                    double w2 = ivNeiSum.getMeasuredWidth();
                    double bm2 = w2 / a_mmp;
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                    params2.width = (int) (((a_mp) * (bm2)));
                    ivCurrentNei.setLayoutParams(params2);
                    tvMineNei.setText(a_mp + "");
                    tvMineNeiSum.setText("/" + a_mmp);
                    bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llAMul);
                    bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llAMul);
                    // The NPC's turn starts only once DefenceTime has passed after the player's
                    // clip started.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            bSkillSelect(false, false);
                        }
                    }, DefenceTime);

                } else if (data.getSkillId() == -1) {
                    // Skill id -1 marks a special skill whose effect is chosen by getStuntFlag().
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    // stuntFlag keeps the last special the player used. The flag 6 damage
                    // multiplier further down checks it together with AstuntRound, so any later
                    // special of another kind ends that multiplier.
                    stuntFlag = data.getStuntFlag();
                    if (stuntFlag == 0) {
                        try {
                            // Glide loads the effect sheet asynchronously, so the stat changes
                            // below apply at once and the effect plays when onResourceReady runs.
                            // Direction 0 uses calfastDrawable and 1 uses calfastDrawable2; any
                            // other direction shows nothing. Frames run from 0 to column * row -
                            // 1, the whole sheet, so 5 columns by 4 rows give frames 0 to 19. An
                            // exception while starting the load is swallowed, so the skill still
                            // takes effect.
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


                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Flag 0 sets currentCD to -1 on every skill in Askill. If the skill used
                        // now is in Askill, it is stamped again with mineCD at the end of this
                        // method, after its CD is set to 10000.
                        for (int i = 0; i < Askill.size(); i++) {
                            Askill.get(i).setCurrentCD(-1);
                        }
                    } else if (stuntFlag == 1) {
                        try {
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
                        // Flag 1 removes the player's statuses. Each attribute cut is undone by
                        // dividing by (1 - percentage), so a_avd 0.24 after a 20% cut becomes 0.24
                        // / 0.8 = 0.30. Objects 9, 8 and 7 map to a_avd, a_hit and a_crt, and
                        // defense ids 2, 6 and 7 to yin, yang and du defence. Other ids are left
                        // unchanged.
                        for (int i = 0; i < a_status.size(); i++) {
                            if (a_status.get(i).getChangeAttr_Object() == 9) {
                                try {
                                    a_avd = Arith.div(a_avd, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                                try {
                                    a_hit = Arith.div(a_hit, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                                try {
                                    a_crt = Arith.div(a_crt, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (a_status.get(i).getDefenseAttributeId() == 2) {
                                try {
                                    a_yinDefense = Arith.div(a_yinDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getDefenseAttributeId() == 6) {
                                try {
                                    a_yangDefense = Arith.div(a_yangDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getDefenseAttributeId() == 7) {
                                try {
                                    a_duDefense = Arith.div(a_duDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // a_status is emptied before initaStatus() runs, so that call sees no
                        // statuses.
                        a_status.clear();
                        initaStatus();
                    } else if (stuntFlag == 2) {
                        try {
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
                        // Flag 2 heals getStuntValue() of max HP, rounded half-even but without
                        // the minimum of 1 that skill 28 uses; a_mhp 400 with 0.25 gives 100. If
                        // less HP is missing, HP is set to full, and the floated text still shows
                        // renewblood.
                        double v = a_mhp * (data.getStuntValue());
                        DecimalFormat df = new DecimalFormat("##");
                        int renewblood = Integer.parseInt(df.format(v));

                        if (a_mhp - a_hp < renewblood) {
                            a_hp = a_mhp;
                        } else {
                            a_hp += renewblood;
                        }

                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (((a_hp) * (bm)));
                        ivCurrentBlood.setLayoutParams(params);

                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llAMul);
                    } else if (stuntFlag == 3) {
                        try {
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
                        // Flag 3 applies the same rule to MP against a_mmp.
                        double v = a_mmp * (data.getStuntValue());
                        DecimalFormat df = new DecimalFormat("##");
                        int renewblood = Integer.parseInt(df.format(v));

                        if (a_mmp - a_mp < renewblood) {
                            a_mp = a_mmp;
                        } else {
                            a_mp += renewblood;
                        }

                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = (int) (((a_mp) * (bm)));
                        ivCurrentNei.setLayoutParams(params);

                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("+" + renewblood, getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 4) {
                        try {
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
                        // Flag 4 fills the player's rage to the cap of 5. The skill's rage cost is
                        // still taken at the end of this method, so a cost of 2 leaves 3.
                        a_rage = 5;
                        initRange(a_rage, b_rage);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 5) {
                        // Flag 5 acts on the NPC's rage, so its effect plays on ivRightSkill.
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
                        // Flag 5 empties the NPC's rage.
                        b_rage = 0;
                        initRange(a_rage, b_rage);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 6) {
                        try {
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
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Flags 6 and 8 to 14 set a duration of getRounds() + 1; the extra round
                        // is used up by the tick at the end of this method when bFirst is true.
                        // For flag 6, AstuntValue multiplies the player's damage (1.5 means half
                        // again as much). The multiplier applies while AstuntRound stays above 0
                        // and stuntFlag is still 6.
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                    } else if (stuntFlag == 7) {
                        // Flag 7 acts on the NPC, so its effect plays on ivRightSkill.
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
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Flag 7 deals damage equal to the NPC's current MP and drains that MP. If
                        // that MP is at least the NPC's HP, the NPC dies and stopAll is set, so
                        // the delayed step after the specials does not start an NPC turn. The
                        // death clip then plays and setBattleResult(true) follows after 600 ms.
                        if (b_hp <= b_mp) {
                            b_hp = 0;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = 0;
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.red), llBMul);

                            RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                            paramsamp.width = 0;
                            ivBCurrentNei.setLayoutParams(paramsamp);
                            tvBNei.setText("0");
                            tvBNeiSum.setText("/" + b_mmp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llBMul);
                            stopAll = true;

                            AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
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
                        } else {
                            b_hp -= b_mp;
                            // This scales by the full bar's LayoutParams width rather than a
                            // measured width, so ivBBloodSum needs a fixed width in the layout for
                            // the fill to size correctly.
                            double measuredWidth = ivBBloodSum.getLayoutParams().width;
                            double bm = measuredWidth / b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = (int) (((b_hp) * (bm)));
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.red), llBMul);

                            RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                            paramsamp.width = 0;
                            ivBCurrentNei.setLayoutParams(paramsamp);
                            tvBNei.setText("0");
                            tvBNeiSum.setText("/" + b_mmp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llBMul);
                            // b_mp is zeroed only after its value was used for the floated texts
                            // above.
                            b_mp = 0;
                        }
                    } else if (stuntFlag == 8) {
                        try {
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
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Flag 8 only records its rounds and value here. When the NPC holds flag 8
                        // (bstuntFlag), the player's damage in this method is cut by BstuntValue
                        // as a fraction.
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();

                    } else if (stuntFlag == 9) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 10) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 11) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 12) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 13) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                        // Flag 13 raises the player's dodge by AstuntValue as a fraction: 0.30
                        // with 0.5 becomes 0.45. Multiplying by (1 + value) is the step that a
                        // division by (1 + value) undoes, as is done for the NPC at the top of
                        // this method.
                        a_avd += (a_avd * AstuntValue);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 14) {
                        try {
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
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        // Flag 14 applies the same raise to the critical rate.
                        a_crt += (a_crt * AstuntValue);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    }
                    // Every special ends the same way after DefenceTime: the looping clip returns
                    // and the NPC takes a turn without stance, unless flag 7 killed the NPC.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            if (!stopAll) {
                                bSkillSelect(false, false);
                            }


                        }

                    }, DefenceTime);
                } else {
                    int damageType = data.getDamageType();
                    // damageType 0 attacks directly, and atoRight receives a result code. A failed
                    // a_hit roll passes 2. The NPC dodges, passing 1, only when it chose to dodge
                    // (b_isDuck) and its b_avd roll succeeds. A defending NPC blocks the whole
                    // hit, passing 3. Otherwise atoRight gets 0 with the damage. The third
                    // argument is 0 for direct and 1 for indirect attacks.
                    if (damageType == 0) {     //左方攻击
                        if (DamageUtil.calcuteHit(a_hit)) {
                            if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                atoRight(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            } else {
                                if (!b_isDefence) {
                                    int damageValue = data.getDamageValue();
                                    double dispersion = data.getDispersion();
                                    int skillAttrTypeId = data.getSkillAttrTypeId();

                                    // Damage is computed against the NPC's attribute type and
                                    // defences. It is then scaled by the player's flag 6
                                    // multiplier and cut by the NPC's flag 8 fraction. Example:
                                    // 120.4 times 1.5 is 180.6, and cut by 0.3 it is 126.42, which
                                    // is formatted as 126. A negative result becomes 0.
                                    double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                    if (AstuntRound > 0 && stuntFlag == 6) {
                                        realDamage = realDamage * AstuntValue;
                                    }
                                    if (BstuntValue > 0 && bstuntFlag == 8) {
                                        realDamage = realDamage * (1 - BstuntValue);
                                    }

                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage = Integer.parseInt(df.format(realDamage));
                                    if (calDamage < 0) {
                                        calDamage = 0;
                                    }
                                    atoRight(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());


                                } else {

                                    atoRight(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                }
                            }
                        } else {
                            atoRight(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                        }
                    } else if (damageType == 1) {       //间接攻击
                        // damageType 1 attacks indirectly. b_isDefence is not checked, so the
                        // NPC's defend stance does not block it; only a miss or a dodge does.
                        if (DamageUtil.calcuteHit(a_hit)) {
                            if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                atoRight(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            } else {
                                int damageValue = data.getDamageValue();
                                double dispersion = data.getDispersion();
                                int skillAttrTypeId = data.getSkillAttrTypeId();
                                double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                if (AstuntRound > 0 && stuntFlag == 6) {
                                    realDamage = realDamage * AstuntValue;
                                }
                                if (BstuntValue > 0 && bstuntFlag == 8) {
                                    realDamage = realDamage * (1 - BstuntValue);
                                }

                                DecimalFormat df = new DecimalFormat("##");
                                int calDamage = Integer.parseInt(df.format(realDamage));
                                if (calDamage < 0) {
                                    calDamage = 0;
                                }
                                atoRight(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else {
                            atoRight(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                        }
                    } else if (damageType == 2) {    //加血
                        // damageType 2 heals the player. The amount comes from the same
                        // calculateDamage as an attack, including the NPC's defences, attribute
                        // restraint, the player's critical rate and both stunt factors. Only a
                        // positive amount is applied. It is capped at a_mhp, while the floated
                        // text shows the full amount.
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int AFduration = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();


                        int damageValue = data.getDamageValue();
                        double dispersion = data.getDispersion();
                        int skillAttrTypeId = data.getSkillAttrTypeId();
                        double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                        if (AstuntRound > 0 && stuntFlag == 6) {
                            realDamage = realDamage * AstuntValue;
                        }
                        if (BstuntValue > 0 && bstuntFlag == 8) {
                            realDamage = realDamage * (1 - BstuntValue);
                        }

                        DecimalFormat df = new DecimalFormat("##");
                        int calDamage = Integer.parseInt(df.format(realDamage));
                        if (calDamage > 0) {
                            if (calDamage < a_mhp - a_hp) {
                                a_hp += calDamage;
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                double bm = measuredWidth / a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = (int) (((a_hp) * (bm)));
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBlood.setText(a_hp + "");
                                tvMineBloodSum.setText("/" + a_mhp);
                            } else {
                                a_hp = a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                // The full-bar case reuses ivBloodSum's measured width, so that
                                // bar must already have been measured.
                                params.width = ivBloodSum.getMeasuredWidth();
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBlood.setText(a_mhp + "");
                                tvMineBloodSum.setText("/" + a_mhp);

                            }
                            bloodAnim("+" + calDamage, getResources().getColor(R.color.green), llAMul);

                        }


                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                bSkillSelect(false, false);

                            }

                        }, AFduration);
                    } else if (damageType == 3) {    //加内力
                        // damageType 3 restores MP by the same calculation, capped at a_mmp.
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int AFduration = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();


                        int damageValue = data.getDamageValue();
                        double dispersion = data.getDispersion();
                        int skillAttrTypeId = data.getSkillAttrTypeId();
                        double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                        if (AstuntRound > 0 && stuntFlag == 6) {
                            realDamage = realDamage * AstuntValue;
                        }
                        if (BstuntValue > 0 && bstuntFlag == 8) {
                            realDamage = realDamage * (1 - BstuntValue);
                        }

                        DecimalFormat df = new DecimalFormat("##");
                        int calDamage = Integer.parseInt(df.format(realDamage));
                        if (calDamage < a_mmp - a_mp) {
                            a_mp += calDamage;

                            ivNeiSum.measure(w, h);
                            double measuredWidth = ivNeiSum.getMeasuredWidth();
                            double bm = measuredWidth / a_mmp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                            params.width = (int) (((a_mp) * (bm)));
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                        } else {
                            a_mp = a_mmp;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                            params.width = ivNeiSum.getMeasuredWidth();
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mmp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                        }
                        bloodAnim("+" + calDamage, getResources().getColor(R.color.bone), llAMul);


                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                bSkillSelect(false, false);

                            }

                        }, AFduration);
                    }
                }


                /////////扣除消耗角色内力
                a_mp -= consumeMP;
                // The MP cost has just been taken, after the skill's effect above. A restore from
                // skill 28, special flag 3 or damageType 3 is therefore computed on the pre-cost
                // MP, and the cost comes off the restored value. Example: a_mp 20, a_mmp 100, cost
                // 20, and skill 28 adds 10, so MP goes 20 to 30, then 10 after the cost.
                ivNeiSum.measure(w, h);
                double ampWidth = ivNeiSum.getMeasuredWidth();
                double amp = ampWidth / a_mmp;
                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                paramsamp.width = (int) (((a_mp) * (amp)));
                ivCurrentNei.setLayoutParams(paramsamp);
                tvMineNei.setText(a_mp + "");
                tvMineNeiSum.setText("/" + a_mmp);

                if (bFirst) {
                    roundEnd();
                    // A special lasts while its counter is above 0, and reaching 0 here hides its
                    // icon. A special used in this same call set the counter to getRounds() + 1,
                    // so this first tick leaves getRounds() rounds. Example: getRounds() 2 gives
                    // 3, then 2 after this call.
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


                    // mineCD is the round number that cooldowns are measured against. It advances
                    // before setCurrentCD below, so the used skill records the new round.
                    mineCD++;

                    // Rage is capped at 5 by skipping the increment at the cap. The skill's own
                    // rage cost is taken afterwards, so a_rage 3 with a cost of 3 goes 3 to 4 to
                    // 1. The entry check compared the cost against the value before this
                    // increment, so the result is not negative.
                    if (a_rage != 5) {
                        a_rage++;
                        initRange(a_rage, b_rage);
                    }
                    if (b_rage != 5) {
                        b_rage++;
                        initRange(a_rage, b_rage);
                    }
                }
                // A special skill gets a cooldown of 10000 on the mineCD clock. After one use, it
                // stays unavailable for any battle shorter than that.
                if (data.getSkillId() == -1) {
                    data.setCD(10000);
                }
                // Stamps the round of use; the remaining cooldown is later CD - mineCD +
                // currentCD.
                data.setCurrentCD(mineCD);

                battleAdapter.setCD(mineCD);
                battleAdapter.notifyDataSetChanged();
                a_rage -= data.getConsumeRage();
                initRange(a_rage, b_rage);

            } else {
                T.showToast(this, "怒气不足无法释放技能");
            }
        } else {
            T.showToast(this, "内力不足无法释放技能");
        }
    }

    /**
     * Returns false when the NPC can use the skill right now and true otherwise, so the name reads
     * inverted. A skill is usable when its remaining cooldown cdyu is 0 or less and b_mp and
     * b_rage cover its costs. bSkillSelect keeps scanning while this returns true.
     */
    private boolean isCanUse(int cdyu, int consumeMP, int consumeRage) {

        if (cdyu <= 0 && consumeMP <= b_mp && consumeRage <= b_rage) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Picks the NPC's reply and runs it through bDamage. The scan starts at index mineCD %
     * Bskill.size(), so the starting skill moves by one each round, and it walks forward until a
     * usable skill is found. isaDuck and isaDefence carry the player's dodge or defend stance from
     * skills 20 and 19. The callers in this class set at most one of them.
     */
    private void bSkillSelect(boolean isaDuck, boolean isaDefence) {
        int ergodic = mineCD;
        // With an empty Bskill the NPC takes no action and bDamage is not called.
        if (Bskill.size() > 0) {
            int i = ergodic % Bskill.size();

            // Cooldown still left for this skill is CD - mineCD + currentCD, where currentCD is
            // the round it was last used. Example: CD 3, last used in round 5, now round 7 gives 3
            // - 7 + 5 = 1, so it is still cooling. In round 8 the result is 0 and the skill is
            // usable.
            int cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();

            int consumeRage = Bskill.get(i).getConsumeRage();
            int consumeMP = Bskill.get(i).getConsumeMP();
            ergodic = mineCD;
            // ergodic only grows, so this loop is decided by isCanUse alone. Bskill must hold at
            // least one skill that is off cooldown and affordable with the NPC's current MP and
            // rage, or the scan never ends. When it stops, i is the index that passed the check,
            // because i is set before ergodic is incremented.
            while (ergodic >= mineCD && isCanUse(cdyu, consumeMP, consumeRage)) {
                i = ergodic % Bskill.size();
                cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
                consumeRage = Bskill.get(i).getConsumeRage();
                consumeMP = Bskill.get(i).getConsumeMP();
                ergodic++;
            }
            if (isaDuck) {
                bDamage(Bskill.get(i), true, false);
            }
            if (isaDefence) {
                bDamage(Bskill.get(i), false, true);
            }
            // Plain reply when the player neither dodged nor defended.
            if (!isaDuck && !isaDefence) {
                bDamage(Bskill.get(i), false, false);
            }

        }

    }
}
