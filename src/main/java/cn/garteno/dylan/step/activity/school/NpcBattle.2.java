package cn.garteno.dylan.step.activity.school;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.utils.DrawableUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen between side A and side B. A's values fill the "Mine" views and the left figure.
 * B's values fill the B views and the right figure.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.rvSSkill)
    RecyclerView rvSSkill;

    private double a_hit = 0;
    private double a_crt = 0;

    private double a_avd = 0;

    private int a_rage = 0;
    private int b_rage = 0;
    private double b_hit = 0;
    private double b_crt = 0;
    private double b_avd = 0;
    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mmp = 0;
    private int a_mp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;
    private int b_mmp = 0;
    private int b_mp = 0;
    private Bitmap bmpleft;
    private Bitmap bmpRight;
    /**
     * UNSPECIFIED specs let measure() report a view's natural width even before layout has run.
     * They are used for A's bar backgrounds.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private int a_dex;
    private int b_dex;
    private int a_attrTypeId;
    private int b_attrTypeId;
    private boolean bFirst;
    private BattleAdapter battleAdapter;
    private double a_yangDefense = 0;
    private double a_yinDefense = 0;
    private double a_duDefense = 0;
    private double b_yangDefense = 0;
    private double b_yinDefense = 0;
    private double b_duDefense = 0;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();

    /**
     * A position in B's skill list. It stays 0, meaning the front of the list, when no stunt order
     * is given.
     */
    private int bSuntOrder = 0;
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();

    Handler handlertime = new Handler();


    /**
     * Copies both sides' skills and stats out of the response, then calls initData(), which needs
     * every field set first.
     */
    private void getRoleDamage(BattalModel2 battalModel) {
        if (battalModel.getData().getA_DamageValueList() != null) {
            // A's list order is: common attacks first, then the stunt if present, then the other
            // skills. The grid shows five per row.
            Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());
            if (battalModel.getData().getA_DamageValueList().getStunt() != null) {
                BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt = new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                // The skillId of -1 marks this entry as the stunt rather than an ordinary skill.
                AStunt.setSkillId(-1);
                AStunt.setStuntFlag(battalModel.getData().getA_DamageValueList().getStunt().getStuntFlag());
                AStunt.setName(battalModel.getData().getA_DamageValueList().getStunt().getStuntName());
                AStunt.setStuntValue(battalModel.getData().getA_DamageValueList().getStunt().getStuntValue());
                AStunt.setIcon(battalModel.getData().getA_DamageValueList().getStunt().getStuntIcon());
                AStunt.setDescription(battalModel.getData().getA_DamageValueList().getStunt().getStuntDescription());
                AStunt.setSkillGalleryPath(battalModel.getData().getA_DamageValueList().getStunt().getStuntGalleryPath());
                AStunt.setRounds(battalModel.getData().getA_DamageValueList().getStunt().getStuntRounds());
                AStunt.setObject(battalModel.getData().getA_DamageValueList().getStunt().getStuntObject());
                BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo = battalModel.getData().getA_DamageValueList().getStunt().getStuntgalleryInfo();
                AStunt.setGalleryInfo(stuntgalleryInfo);
                Askill.add(AStunt);
            }

            if (battalModel.getData().getA_DamageValueList().getSkill().size() > 0) {
                Askill.addAll(battalModel.getData().getA_DamageValueList().getSkill());
            }
            rvSSkill.setLayoutManager(new GridLayoutManager(this, 5));
            battleAdapter = new BattleAdapter(this, Askill, this);
            battleAdapter.setHasStableIds(true);
            rvSSkill.setAdapter(battleAdapter);
            battleAdapter.notifyDataSetChanged();
        }

        if (battalModel.getData().getA_Attr() != null) {
            a_rage = battalModel.getData().getA_Attr().getRage();
            a_dex = battalModel.getData().getA_Attr().getDEX();
            a_hit = battalModel.getData().getA_Attr().getHIT();
            // Hit chance is floored at 0.8. A reported 0.5 becomes 0.8.
            if (0.8 > a_hit) {
                a_hit = 0.8;
            }
            a_crt = battalModel.getData().getA_Attr().getCRT();
            a_avd = battalModel.getData().getA_Attr().getAVD();
            // Avoid chance is capped at 0.2. A reported 0.35 becomes 0.2.
            if (a_avd > 0.2) {
                a_avd = 0.2;
            }
            a_mhp = battalModel.getData().getA_Attr().getMHP();
            a_hp = battalModel.getData().getA_Attr().getHP();

            // Current HP never starts above max HP. Max MP is applied to current MP the same way
            // below.
            if (a_hp > a_mhp) {
                a_hp = a_mhp;
            } else {
                a_hp = battalModel.getData().getA_Attr().getHP();
            }
            a_mmp = battalModel.getData().getA_Attr().getMMP();

            a_mp = battalModel.getData().getA_Attr().getMP();

            if (a_mp > a_mmp) {
                a_mp = a_mmp;
            } else {
                a_mp = battalModel.getData().getA_Attr().getMP();
            }

            a_attrTypeId = battalModel.getData().getA_AttrTypeId();

            a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();
            a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
            a_duDefense = battalModel.getData().getA_Attr().getDuDefense();
        }


        a_resistStatus = battalModel.getData().getA_ResistStatus();


        b_resistStatus = battalModel.getData().getB_ResistStatus();


        if (battalModel.getData().getB_Attr() != null) {
            b_rage = battalModel.getData().getB_Attr().getRage();
            b_dex = battalModel.getData().getB_Attr().getDEX();
            b_hit = battalModel.getData().getB_Attr().getHIT();


            if (0.8 > b_hit) {
                b_hit = 0.8;
            }
            b_crt = battalModel.getData().getB_Attr().getCRT();
            b_avd = battalModel.getData().getB_Attr().getAVD();

            if (b_avd > 0.2) {
                b_avd = 0.2;
            }
            b_mhp = battalModel.getData().getB_Attr().getMHP();
            // B always starts at full HP and MP. Its current values are taken from the max fields,
            // not from HP or MP.
            b_hp = battalModel.getData().getB_Attr().getMHP();


            b_mmp = battalModel.getData().getB_Attr().getMMP();
            b_mp = battalModel.getData().getB_Attr().getMMP();

            b_attrTypeId = battalModel.getData().getB_AttrTypeId();
            b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
            b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
            b_duDefense = battalModel.getData().getB_Attr().getDuDefense();
        }

        if (battalModel.getData().getB_DamageValueList() != null) {
            Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());
            if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt = new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                BStunt.setSkillId(-1);
                BStunt.setStuntFlag(battalModel.getData().getB_DamageValueList().getStunt().getStuntFlag());
                BStunt.setName(battalModel.getData().getB_DamageValueList().getStunt().getStuntName());
                BStunt.setStuntValue(battalModel.getData().getB_DamageValueList().getStunt().getStuntValue());
                BStunt.setIcon(battalModel.getData().getB_DamageValueList().getStunt().getStuntIcon());
                BStunt.setDescription(battalModel.getData().getB_DamageValueList().getStunt().getStuntDescription());
                BStunt.setRounds(battalModel.getData().getB_DamageValueList().getStunt().getStuntRounds());
                BStunt.setObject(battalModel.getData().getB_DamageValueList().getStunt().getStuntObject());
                BStunt.setSkillGalleryPath(battalModel.getData().getB_DamageValueList().getStunt().getStuntGalleryPath());
                BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo = battalModel.getData().getB_DamageValueList().getStunt().getStuntgalleryInfo();

                BStunt.setGalleryInfo(stuntgalleryInfo);
                if (battalModel.getData().getB_Attr() != null
                        && !TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder())) {
                    // Stunt order is a 1-based slot, and 0 also means the front. With 3 entries,
                    // order 2 inserts at index 1 and order 5 appends. Text that is not a number
                    // makes parseInt throw NumberFormatException.
                    bSuntOrder = Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder());
                    if (bSuntOrder == 0) {
                        Bskill.add(bSuntOrder, BStunt);
                    } else {

                        if (Bskill.size() < bSuntOrder) {
                            Bskill.add(BStunt);
                        } else {
                            Bskill.add(bSuntOrder - 1, BStunt);

                        }
                    }
                } else {
                    // With no B attributes or an empty order, bSuntOrder is still 0, so the stunt
                    // goes first.
                    Bskill.add(bSuntOrder, BStunt);
                }

                if (battalModel.getData().getB_DamageValueList().getSkill().size() > 0) {
                    Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());
                }

            }
        }

        initData();
    }

    /**
     * 攻击时防守方被砍一下左右移动动画
     */
    private void hita() {

        // Plays frames 36 to 39 once, then the delayed task below switches to the looping frames
        // 45 to 48.
        AnimationDrawable ADefence = DrawableUtil.calDrawable(bmpleft, 9, 6, 36, 39, true);
        // If this delay is shorter than the one-shot animation, the hit is cut off by the looping
        // stance.
        int ADefenceFduration = 600;
        ADefence.setOneShot(true);
        ivLeftPeople.setBackgroundDrawable(ADefence);
        ADefence.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable astandFront = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                astandFront.setOneShot(false);
                ivLeftPeople.setBackgroundDrawable(astandFront);
                astandFront.start();
            }
        }, ADefenceFduration);

    }

    /**
     * Same hit-then-stand sequence as hita(), applied to the right figure with the false flag.
     */
    private void hitb() {

        AnimationDrawable BDefence = DrawableUtil.calDrawable(bmpRight, 9, 6, 36, 39, false);
        int BDefenceFduration = 600;
        BDefence.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(BDefence);
        BDefence.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable bstandFront = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                bstandFront.setOneShot(false);
                ivRightPeople.setBackgroundDrawable(bstandFront);
                bstandFront.start();
            }
        }, BDefenceFduration);

    }


    /**
     * 初始化血量的数值及显示数值
     */
    private void initData() {
        // Pixels per HP point. With a 200 px bar and a_mhp of 500, am is 0.4, so 350 HP draws 140
        // px.
        ivBloodSum.measure(w, h);
        double mesuredWidth = ivBloodSum.getMeasuredWidth();
        // The division is done in double, so an a_mhp of 0 gives Infinity or NaN instead of
        // throwing. Casting NaN to int gives 0.
        double am = mesuredWidth / a_mhp;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();


        // Shows a full bar and the max value if HP is above max. This keeps the bar inside its
        // background.
        if (a_hp > a_mhp) {
            params.width = ivBloodSum.getMeasuredWidth();
            tvMineBlood.setText(a_mhp + "");
        } else {
            params.width = (int) (a_hp * am);
            tvMineBlood.setText(a_hp + "");

        }
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/" + a_mhp);
        // B's bars are scaled from the declared layout width, not a measured one. They need a
        // fixed width in the layout, because MATCH_PARENT and WRAP_CONTENT are negative constants.
        double bWidth = ivBBloodSum.getLayoutParams().width;
        double bm = bWidth / b_mhp;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
        params2.width = (int) (b_hp * bm);

        ivCurrentBBlood.setLayoutParams(params2);

        tvBBlood.setText(b_hp + "");
        tvBBloodSum.setText("/" + b_mhp);

        ivNeiSum.measure(w, h);

        double ampWidth = ivNeiSum.getMeasuredWidth();

        // MP pixels per point, computed the same way as HP. With a 120 px bar and a_mmp of 300,
        // 150 MP draws 60 px.
        double amp = ampWidth / a_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();


        if (a_mp > a_mmp) {
            paramsamp.width = ivNeiSum.getMeasuredWidth();
            tvMineNei.setText(a_mmp + "");
        } else {
            paramsamp.width = (int) (a_mp * amp);
            tvMineNei.setText(a_mp + "");
        }

        ivCurrentNei.setLayoutParams(paramsamp);
        tvMineNeiSum.setText("/" + a_mmp);
        double bmpWidth = ivBNeiSum.getLayoutParams().width;
        double bmp = bmpWidth / b_mmp;
        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsbmp.width = (int) (b_mp * bmp);
        ivBCurrentNei.setLayoutParams(paramsbmp);
        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);

        // The side with the higher DEX moves first, and a tie goes to A. B only acts at once if it
        // has at least one skill.
        if (a_dex < b_dex) {
            bFirst = true;
            if (Bskill.size() > 0) {
                bSkillSelect(false, false);

            }
        } else {
            // When A moves first, the timer view is shown and the runnable starts one second
            // later.
            tvPkTime.setVisibility(View.VISIBLE);

            handlertime.postDelayed(runnable, 1000);

        }
    }

}
