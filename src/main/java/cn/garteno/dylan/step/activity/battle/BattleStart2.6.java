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
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Battle screen. The player is the left side (a_ fields, Askill, bmpleft) and the opponent the
 * right (b_ fields, Bskill, bmpRight). ADamage runs one player action, and bSkillSelect picks and
 * fires the opponent's reply. Follow-ups are chained through Handler delays on the main thread.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    //属性克制系数
    private double RestrainRate;
    private boolean bFirst;
    private int b_attrTypeId;
    private BattleAdapter battleAdapter;
    private Bitmap bmpRight;
    private Bitmap bmpleft;
    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    private int roleId;
    //回合倒计时
    private int timeDifference;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    //命中率
    private double a_hit = 0.0;
    //暴击率
    private double a_crt = 0.0;
    //闪避率
    private double a_avd = 0.0;
    //怒气值
    private int a_rage = 0;
    /**
     * Rage for both sides stays within 0..5. The round-end increment stops at 5, and costs are
     * checked before they are subtracted.
     */
    private int b_rage = 0;
    //敌人的暴击率,闪避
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
     * makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, so measure() with it reports a view's
     * natural size.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, 0);
    int h = View.MeasureSpec.makeMeasureSpec(0, 0);
    //阳防
    private double a_yangDefense = 0.0;
    //阴防
    private double a_yinDefense = 0.0;
    //毒防
    private double a_duDefense = 0.0;
    private double b_yangDefense = 0.0;
    private double b_yinDefense = 0.0;
    private double b_duDefense = 0.0;
    //技能列表
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    /**
     * mineCD counts rounds. It also stamps when a skill was used and picks the opponent's starting
     * skill.
     */
    private int mineCD = 0;
    private boolean b_isDuck = false;
    private boolean b_isDefence = false;
    //战斗是否结束
    private boolean stopAll = false;
    private int AstuntRound = 0;
    private double AstuntValue = 0.0;
    private int BstuntRound = 0;
    private double BstuntValue = 0.0;
    /**
     * Last player stunt type. -1 means no stunt used yet.
     */
    private int stuntFlag = -1;
    //技能状态
    private int bstuntFlag = -1;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    private boolean Ateji = false;
    //回血、回内力比例
    private double mulHp = 0.1;
    private double mulMp = 0.1;
    //定时器
    Handler handlertime = new Handler();
    int i = 1;

    private void ADamage(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {

        //消耗内力
        int consumeMP = data.getConsumeMP();

        //对方特技结束后还原闪避
        if (BstuntRound < 0 && bstuntFlag == 13) {
            try {
                b_avd = Arith.div(b_avd, 1 + BstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //对方特技结束后还原暴击
        if (BstuntRound < 0 && bstuntFlag == 14) {
            try {
                b_crt = Arith.div(b_crt, 1 + BstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //如果内力值够,怒气够
        if (a_mp >= consumeMP) {
            if (a_rage >= data.getConsumeRage()) {
                //取消倒计时
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                rlFrame.setVisibility(View.VISIBLE);
                //如果不是防御和闪避的话
                if (data.getSkillId() != 19 && data.getSkillId() != 20) {

                    // Skill 28 restores the mulHp and mulMp fractions of max HP and MP, then hands
                    // the turn to the opponent.
                    if (data.getSkillId() == 28) {
                        //防御图
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int DefenceTime = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        //自身回血 = 最大血量 * mulHp
                        double v = a_mhp * mulHp;
                        //动画效果,文字浮现出来,+血量
                        int addBlood;
                        // Products of at most 1, including zero, become 1. Above that, "##" rounds
                        // half-even: max HP 125 gives 12.5, which becomes 12, and 135 gives 13.5,
                        // which becomes 14.
                        if (v <= 1) {
                            addBlood = 1;
                        } else {
                            DecimalFormat df = new DecimalFormat("##");
                            addBlood = Integer.parseInt(df.format(v));
                        }
                        //如果当前的血量+增长的血量<=最大血量
                        if (a_hp + addBlood <= a_mhp) {
                            a_hp += addBlood;
                        }
                        //如果超出血量上限
                        else {
                            a_hp = a_mhp;
                        }
                        // Measuring with the UNSPECIFIED specs in w and h gives the bar's natural
                        // width, and the fill is HP scaled to it. Example: a 300 px bar, max 1200
                        // and HP 900 give 225 px.
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);

                        //自身回内力 = 最大内力值 * mulMp
                        double v2 = a_mmp * mulMp;
                        //动画效果,文字浮现出来,+内力值
                        int addNei;
                        if (v2 <= 1) {
                            addNei = 1;
                        } else {
                            DecimalFormat df = new DecimalFormat("##");
                            addNei = Integer.parseInt(df.format(v2));
                        }
                        //如果当前的内力值+增长的内力值<=最大内力值
                        if (a_mp + addNei <= a_mmp) {
                            a_mp += addNei;
                        }
                        //如果超出内力上限
                        else {
                            a_mp = a_mmp;
                        }
                        ivNeiSum.measure(w, h);
                        double measuredWidth2 = ivNeiSum.getMeasuredWidth();
                        double bm2 = measuredWidth2 / a_mmp;
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params2.width = (int) (a_mp * bm2);
                        ivCurrentNei.setLayoutParams(params2);
                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llAMul);
                        bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llAMul);


                        // The opponent acts only after the 750 ms defence animation.
                        // bSkillSelect(false, false) means the player neither defended nor dodged.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //释放技能图
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                bSkillSelect(false, false);
                            }
                        }, DefenceTime);


                    } else if (data.getSkillId() == -1) {
                        //防御图
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int DefenceTime = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        //此技能的状态值
                        stuntFlag = data.getStuntFlag();

                        if (stuntFlag == 0) {
                            //清除己方技能CD
                            //先播放动画
                            try {
                                // Glide loads the sheet asynchronously, and onResourceReady runs
                                // later on the main thread. The effect below is therefore applied
                                // before its animation shows. Frames 0 to column*row-1 cover the
                                // whole grid: 4 columns by 3 rows plays frames 0..11. Direction 0
                                // and 1 pick between the two builders, and any other value plays
                                // nothing. Load errors caught here are ignored.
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
                            //清除技能CD时间
                            for (int i = 0; i < Askill.size(); i++) {
                                Askill.get(i).setCurrentCD(-1);
                            }


                        } else if (stuntFlag == 1) {
                            //清除自身状态并还原属性
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                            //释放技能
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

                            // This treats each status as having multiplied its attribute by 1 -
                            // percentage, so dividing by that factor restores it. Example: hit
                            // 0.80 cut by 0.25 became 0.60, and 0.60 / 0.75 gives 0.80. The object
                            // codes 9, 8 and 7 are dodge, hit and crit, and defence ids 2, 6 and 7
                            // are yin, yang and poison, as the existing comments say. One status
                            // can adjust both an attribute and a defence.
                            for (int i = 0; i < a_status.size(); i++) {
                                if (a_status.get(i).getChangeAttr_Object() == 9) {
                                    ////闪避
                                    try {
                                        a_avd = Arith.div(a_avd, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                                    ////命中
                                    try {
                                        a_hit = Arith.div(a_hit, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                                    //暴击
                                    try {
                                        a_crt = Arith.div(a_crt, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //获取状态值
                                if (a_status.get(i).getDefenseAttributeId() == 2) {
                                    try {
                                        a_yinDefense = Arith.div(a_yinDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getDefenseAttributeId() == 6) {
                                    try {
                                        a_yangDefense = Arith.div(a_yangDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getDefenseAttributeId() == 7) {
                                    try {
                                        a_duDefense = Arith.div(a_duDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }


                            // The list is cleared only after the loop, because the undo needs
                            // every status's percentages. initaStatus is then called with the list
                            // already empty.
                            a_status.clear();

                            initaStatus();


                        } else if (stuntFlag == 2) {
                            //恢复血量
                            //技能动画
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

                            //根据stuntValue恢复血量,并动画显示
                            double v = a_mhp * data.getStuntValue();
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
                            params.width = (int) (a_hp * bm);
                            ivCurrentBlood.setLayoutParams(params);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llAMul);


                        } else if (stuntFlag == 3) {
                            //恢复内力
                            //技能动画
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

                            //根据stuntValue恢复内力,并动画显示
                            double v = a_mmp * data.getStuntValue();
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
                            params.width = (int) (a_mp * bm);
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                            bloodAnim("+" + renewblood, getResources().getColor(R.color.bone), llAMul);

                        } else if (stuntFlag == 4) {
                            //怒气加满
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
                            //更新怒气
                            a_rage = 5;
                            initRange(a_rage, b_rage);
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);

                        } else if (stuntFlag == 5) {
                            try {
                                // This effect plays over the opponent (ivRightSkill) because it
                                // acts on their rage.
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
                            //让对方怒气清零
                            b_rage = 0;
                            initRange(a_rage, b_rage);
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);

                        } else if (stuntFlag == 6) {
                            //之后几个回合伤害乘以stuntValue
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
                            // The +1 offsets the decrement that the round-end block below can
                            // apply in this same call. Example: Rounds 3 gives 4 here, then 3
                            // after this call when bFirst is set. While AstuntRound is positive
                            // with flag 6, damage is multiplied by AstuntValue, so 200 with 1.5
                            // becomes 300.
                            AstuntRound = data.getRounds() + 1;
                            ivATeji.setVisibility(View.VISIBLE);
                            AstuntValue = data.getStuntValue();

                        } else if (stuntFlag == 7) {
                            //以对方内力值扣除对方血量,并清空对方内力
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
                            // Damage equals the opponent's MP. When that covers their HP the
                            // battle ends here. Both enemy bars go to zero, and stopAll keeps the
                            // stunt follow-up from restarting the countdown. The result is sent
                            // after the 600 ms death animation. The floating text shows the full
                            // MP even when HP was lower.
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
                                //死亡动画
                                AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Built inside the delayed runnable, so HP, MP and rage
                                        // are read 600 ms later. By then they already include the
                                        // MP and rage costs taken further down in this call.
                                        // parseInt throws NumberFormatException if the stored role
                                        // id is not an integer string.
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
                            } else {
                                // Otherwise HP drops by the old MP and MP is emptied. bLostMp
                                // keeps that amount for the floating text after b_mp is zeroed.
                                int bLostMp = b_mp;
                                b_hp = b_hp - b_mp;
                                b_mp = 0;
                                // This scales by the width in ivBBloodSum's layout params rather
                                // than a measured width, so that view needs a fixed pixel width.
                                // Example: a 300 px bar, max 1000 and HP 400 give 120 px.
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText(b_hp + "");
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + bLostMp, getResources().getColor(R.color.red), llBMul);
                                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                paramsamp.width = 0;
                                ivBCurrentNei.setLayoutParams(paramsamp);
                                tvBNei.setText("0");
                                tvBNeiSum.setText("/" + b_mmp);
                                bloodAnim("-" + bLostMp, getResources().getColor(R.color.bone), llBMul);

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
                            //提升闪避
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
                            // Dodge rises by the fraction AstuntValue: 0.20 with 0.5 becomes 0.30.
                            // The undo at the top of this method divides by 1 + value for the
                            // opponent's side.
                            a_avd = a_avd + a_avd * AstuntValue;

                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        } else if (stuntFlag == 14) {
                            //提升暴击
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
                            // Crit rises the same way: 0.10 with 0.4 becomes 0.14.
                            a_crt = a_crt + a_crt * AstuntValue;
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        }
                        //延时释放技能
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //释放技能图
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                Ateji = true;
                                if (!stopAll) {
                                    // One more than the configured round time. parseInt throws
                                    // NumberFormatException if the stored value is not an integer
                                    // string.
                                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                    tvPkTime.setText("" + timeDifference);
                                    handlertime.postDelayed(runnable, 1000);
                                    tvPkTime.setVisibility(View.VISIBLE);
                                    rlFrame.setVisibility(View.GONE);
                                }
                            }
                        }, DefenceTime);


                        //普通伤害技能
                    } else {
                        //常规攻击
                        int damageType = data.getDamageType();
                        // damageType 0 can be dodged or blocked. The first atoRight argument gives
                        // the outcome: 0 hit, 1 dodged, 2 missed, 3 defended, as the branch
                        // comments say. The third argument passes the damage type on.
                        if (damageType == 0) {
                            //命中率计算
                            if (DamageUtil.calcuteHit(a_hit)) {
                                //可被闪避的技能
                                //闪避率的计算
                                if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                    //闪避
                                    atoRight(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());

                                } else {
                                    if (!b_isDefence) {
                                        //未闪避
                                        //初始伤害 离散幅度  对右边的伤害值
                                        int damageValue = data.getDamageValue();
                                        double dispersion = data.getDispersion();
                                        int skillAttrTypeId = data.getSkillAttrTypeId();
                                        double realDamage1 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                        // Modifier order: the player's flag 6 stunt multiplies
                                        // first, then the opponent's flag 8 stunt scales by 1 -
                                        // BstuntValue. Example: 200 × 1.5 = 300, and with 0.2 the
                                        // result is 240. The second check tests BstuntValue and
                                        // bstuntFlag only, not BstuntRound.
                                        if (AstuntRound > 0 && stuntFlag == 6) {
                                            realDamage1 = realDamage1 * AstuntValue;
                                        }
                                        if (BstuntValue > 0 && bstuntFlag == 8) {
                                            realDamage1 = realDamage1 * (1 - BstuntValue);
                                        }

                                        // "##" rounds half-even with no grouping, so parseInt
                                        // accepts the text. Examples: 240.5 gives 240 and 241.5
                                        // gives 242. Negative results are clamped to 0.
                                        DecimalFormat df = new DecimalFormat("##");
                                        int calDamage = Integer.parseInt(df.format(realDamage1));
                                        if (calDamage < 0) {
                                            calDamage = 0;
                                        }
                                        atoRight(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                    } else {
                                        //对方防御
                                        atoRight(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                    }
                                }
                            } else {
                                //未命中,伤害值为0
                                atoRight(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else if (damageType == 1) {

                            //技能可穿透防御
                            //释放技能命中率计算
                            if (DamageUtil.calcuteHit(a_hit)) {
                                //闪避率的计算
                                if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                    atoRight(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                } else {
                                    //未闪避
                                    int damageValue = data.getDamageValue();
                                    double dispersion = data.getDispersion();
                                    int skillAttrTypeId = data.getSkillAttrTypeId();
                                    double realDamage2 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                    if (AstuntRound > 0 && stuntFlag == 6) {
                                        realDamage2 = realDamage2 * AstuntValue;
                                    }
                                    if (BstuntValue > 0 && bstuntFlag == 8) {
                                        realDamage2 = realDamage2 * (1 - BstuntValue);
                                    }
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage = Integer.parseInt(df.format(realDamage2));
                                    if (calDamage < 0) {
                                        calDamage = 0;
                                    }
                                    atoRight(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                }

                            } else {
                                //未命中,伤害值为0
                                atoRight(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else if (damageType == 2) {
                            //恢复生命值
                            //防御图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                            int AFduration = 750;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            int damageValue = data.getDamageValue();
                            double dispersion = data.getDispersion();
                            int skillAttrTypeId = data.getSkillAttrTypeId();
                            double realDamage3 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                            if (AstuntRound > 0 && stuntFlag == 6) {
                                realDamage3 = realDamage3 * AstuntValue;
                            }
                            if (BstuntValue > 0 && bstuntFlag == 8) {
                                realDamage3 = realDamage3 * (1 - BstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage = Integer.parseInt(df.format(realDamage3));
                            if (calDamage > 0) {
                                // Heals to full when the amount meets or exceeds the missing HP.
                                // Example: max 1000, HP 900 and a heal of 150 give 1000, while the
                                // text still shows +150.
                                if (calDamage < (a_mhp - a_hp)) {
                                    a_hp = a_hp + calDamage;
                                    //血量增加
                                    ivBloodSum.measure(w, h);
                                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                                    double bm = measuredWidth / a_mhp;
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    params.width = (int) (a_hp * bm);
                                    ivCurrentBlood.setLayoutParams(params);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);
                                } else {
                                    a_hp = a_mhp;
                                    //满血
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    // There is no measure call in this branch, so this uses the
                                    // width left by the last measure of ivBloodSum.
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
                        } else if (damageType == 3) {
                            //恢复内力
                            //先执行防御图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                            int AFduration = 750;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            int damageValue = data.getDamageValue();
                            double dispersion = data.getDispersion();
                            int skillAttrTypeId = data.getSkillAttrTypeId();

                            // MP restore uses the same calculation as the heal. There is no
                            // positive check here, and the text shows the full amount even when
                            // the cap applies.
                            double realDamage4 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                            if (AstuntRound > 0 && stuntFlag == 6) {
                                realDamage4 = realDamage4 * AstuntValue;
                            }
                            if (BstuntValue > 0 && bstuntFlag == 8) {
                                realDamage4 = realDamage4 * (1 - BstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage = Integer.parseInt(df.format(realDamage4));
                            if (calDamage < (a_mmp - a_mp)) {
                                a_mp = a_mp + calDamage;
                                //内力增加
                                ivNeiSum.measure(w, h);
                                double measuredWidth = ivNeiSum.getMeasuredWidth();
                                double bm = measuredWidth / a_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = (int) (a_mp * bm);
                                ivCurrentNei.setLayoutParams(params);
                                tvMineNei.setText(a_mp + "");
                                tvMineNeiSum.setText("/" + a_mmp);
                            } else {
                                a_mp = a_mmp;
                                //内力满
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
                } else {
                    //防御,闪避
                    //防御图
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

                    //延时释放技能
                    Handler handlera = new Handler();
                    handlera.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //释放技能图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            // 19 passes the defend stance to the opponent's reply, and 20 passes
                            // the dodge stance.
                            if (data.getSkillId() == 19) {

                                bSkillSelect(false, true);
                            } else {

                                bSkillSelect(true, false);
                            }


                        }
                    }, DefenceTime);


                }

                //当前内力值
                a_mp = a_mp - consumeMP;

                // Redraws the MP bar after the cost. Example: a 200 px bar, max 400 and MP 100
                // give 50 px.
                ivNeiSum.measure(w, h);
                double ampWidth = ivNeiSum.getMeasuredWidth();
                double amp = ampWidth / a_mmp;
                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                paramsamp.width = (int) (a_mp * amp);
                ivCurrentNei.setLayoutParams(paramsamp);
                tvMineNei.setText(a_mp + "");
                tvMineNeiSum.setText("/" + a_mmp);


                //每次选择会回合+1,左右状态会回合-1;
                if (bFirst && Ateji == false) {
                    roundEnd();
                    if (AstuntRound > 0) {
                        AstuntRound = AstuntRound - 1;
                        if (AstuntRound == 0) {
                            ivATeji.setVisibility(View.GONE);
                        }
                    }
                    if (BstuntRound > 0) {
                        BstuntRound = BstuntRound - 1;
                        if (BstuntRound == 0) {
                            ivBTeji.setVisibility(View.GONE);
                        }
                    }

                    mineCD = mineCD + 1;
                    // Rage example: rage 4 with a skill costing 3 goes up to 5 here, then 5 - 3 =
                    // 2 below. At rage 5 the increment is skipped, which gives the same 2.
                    if (a_rage != 5) {
                        a_rage = a_rage + 1;
                        initRange(a_rage, b_rage);
                    }
                    if (b_rage != 5) {
                        b_rage = b_rage + 1;
                        initRange(a_rage, b_rage);
                    }
                }
                //特技设置超长CD
                if (data.getSkillId() == -1) {
                    data.setCD(10000);
                }
                // currentCD stamps the round the skill was used. bSkillSelect computes opponent
                // cooldowns as CD - mineCD + currentCD from this stamp.
                data.setCurrentCD(mineCD);
                battleAdapter.setCD(mineCD);
                battleAdapter.notifyDataSetChanged();
                a_rage = a_rage - data.getConsumeRage();
                initRange(a_rage, b_rage);
                // Cleared here so that only the action right after a stunt skips the round-end
                // block.
                Ateji = false;
            } else {
                //怒气不够
                T.showToast(this, "怒气不足无法释放技能");
            }
        } else {
            //内力值不够
            T.showToast(this, "内力不足无法释放技能");
        }
    }


    /**
     * Returns true when the opponent cannot use the skill. That is the case while its cooldown is
     * still running (cd above zero), or while its MP or rage cost exceeds the opponent's current
     * MP or rage. A cd of 0 or less with both costs within reach gives false.
     */
    private boolean isCanUse(int cd, int consumeMP, int consumeRage) {
        return cd > 0 || consumeMP > b_mp || consumeRage > b_rage;
    }


    //右边技能选择
    private void bSkillSelect(boolean isaDuck, boolean isaDefence) {
        // Picks and fires the opponent's reply. mineCD doubles as the round counter, so the first
        // candidate rotates each round: with 7 skills and mineCD 9 the search starts at index 2.
        // An empty Bskill means the opponent does nothing. The flags carry the player's stance
        // into bDamage: isaDefence after skill 19, isaDuck after skill 20. Callers here set at
        // most one of them.
        int ergodic = mineCD;
        if (Bskill.size() > 0) {
            int i = ergodic % Bskill.size();
            // Remaining cooldown is CD minus the rounds since the skill was last stamped. Example:
            // CD 3 stamped at round 5 (currentCD 5), now round 6, gives 3 - 6 + 5 = 2. The skill
            // becomes usable from round 8. An unstamped skill (currentCD 0) is free once mineCD
            // reaches its CD.
            int cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
            int consumeRage = Bskill.get(i).getConsumeRage();
            int consumeMP = Bskill.get(i).getConsumeMP();
            ergodic = mineCD;
            //如果CD没转好或者,当前怒气或者内力不足就不能释放
            while (ergodic >= mineCD && isCanUse(cdyu, consumeMP, consumeRage)) {
                i = ergodic % Bskill.size();
                cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
                consumeRage = Bskill.get(i).getConsumeRage();
                consumeMP = Bskill.get(i).getConsumeMP();
                ergodic = ergodic + 1;
            }
            if (isaDuck == true) {
                //闪避
                bDamage(Bskill.get(i), true, false);
            }
            if (isaDefence == true) {
                //防御
                bDamage(Bskill.get(i), false, true);
            }
            if (isaDuck == false && isaDefence == false) {
                //普通攻击
                bDamage(Bskill.get(i), false, false);
            }
        }
    }

}
