package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

/**
 * 战斗页面
 */

public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    private Bitmap bmpleft;
    private Bitmap bmpRight;

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    private int matchPk;

    private SweetAlertDialog dialog;

    //根据dex 判断出手时机，dex值大的方先出手
    private boolean bFirst;

    private int roleId;

    //攻击方
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    //防守方
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;

    //攻击方基础数据
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;

    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;

    //攻击放的参数属性

    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    //ivCurrentBlood   血量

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


    //防守方血量参数属性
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

    private int a_attrTypeId;

    private BattleAdapter battleAdapter;

    private double a_hit = 0.0;
    private double a_crt = 0.0;

    private double a_avd= 0.0;
    private int a_dex;
    private int a_rage=0;

    private int b_dex;
    private int b_rage=0;
    private double b_hit=0.0;
    private double b_crt= 0.0;
    private double b_avd=0.0;

    private int a_mhp=0;
    private int a_hp=0;

    private int a_mmp=0;
    private int a_mp=0;

    private int b_mhp=0;
    private int b_hp=0;

    private int b_mmp=0;
    private int b_mp=0;

    /**
     * A 0-size UNSPECIFIED spec lets a view be measured before layout, so getMeasuredWidth gives
     * its unconstrained width.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);


    private  double a_yangDefense=0.0;

    private double a_yinDefense=0.0;
    private  double a_duDefense=0.0;
    private double b_yangDefense=0.0;

    private double b_yinDefense=0.0;
    private double b_duDefense = 0.0;

    private int b_attrTypeId;

    //攻方技能列表
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();

    //防守方技能列表
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();

    //防守方的特技位置
    private int bSuntOrder=0;

    //攻方被加的Status状态
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();

    //防守方的Status状态

    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();

    Handler handlertime = new Handler();

    private void getRoleDamage() {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // Both ids must be numeric strings or ints; parseInt throws NumberFormatException on an
        // empty or non-numeric stored id. The stored role fights the role in roleId.
        NetWork.getSslApi().GetgameRoleDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BattalModel2>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BattalModel2 battalModel) {
                // Only resultType 3 loads the battle. Any other value shows the failure toast and
                // leaves the skill lists and stats unset.
                if (battalModel.getResultType() == 3) {
                    dialog.cancel();


                    if (battalModel.getData().getA_DamageValueList() != null) {


                        //攻方技能 和 特技

                        // 添加技能
                        Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());

                        // 添加特技
                        if (battalModel.getData().getA_DamageValueList().getStunt() != null) {

                            BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt=new BattalModel2.DataBean.DamageValueListBean.SkillBean();

                            // The stunt is wrapped as a SkillBean with skill id -1 so it can sit
                            // in the same list as ordinary skills.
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

                        // Five skill slots per row.
                        rvSSkill.setLayoutManager(new GridLayoutManager(BattleStart2.this, 5));


                        battleAdapter = new BattleAdapter(BattleStart2.this, Askill, BattleStart2.this);
                        // With stable ids, RecyclerView tracks items by getItemId, so each entry
                        // needs its own id.
                        battleAdapter.setHasStableIds(true);
                        rvSSkill.setAdapter(battleAdapter);

                        battleAdapter.notifyDataSetChanged();
                    }


                    if (battalModel.getData().getA_Attr() != null) {


                        a_rage = battalModel.getData().getA_Attr().getRage();

                        a_dex = battalModel.getData().getA_Attr().getDEX();

                        a_hit = battalModel.getData().getA_Attr().getHIT();

                        // Hit rate has a floor of 0.8, so a server value of 0.5 becomes 0.8.
                        if (0.8> a_hit)
                        {
                            a_hit = 0.8;
                        }

                        a_crt = battalModel.getData().getA_Attr().getCRT();
                        a_avd = battalModel.getData().getA_Attr().getAVD();
                        // Avoid rate has a cap of 0.2, so 0.35 becomes 0.2.
                        if (a_avd>0.2)
                        {
                            a_avd = 0.2;
                        }

                        a_mhp = battalModel.getData().getA_Attr().getMHP();
                        a_hp = battalModel.getData().getA_Attr().getHP();

                        // Current HP is clamped to max HP, so HP 1500 with MHP 1200 becomes 1200.
                        // The else branch re-reads the same value.
                        if (a_hp>a_mhp)
                        {
                            a_hp = a_mhp;
                        }
                        else
                        {
                            a_hp = battalModel.getData().getA_Attr().getHP();
                        }

                        a_mmp = battalModel.getData().getA_Attr().getMMP();
                        a_mp = battalModel.getData().getA_Attr().getMP();
                        // MP follows the same clamp as HP, capped at MMP.
                        if (a_mp>a_mmp)
                        {
                            a_mp = a_mmp;
                        }
                        else
                        {
                            a_mp = battalModel.getData().getA_Attr().getMP();
                        }

                        a_attrTypeId = battalModel.getData().getA_AttrTypeId();

                        //攻方的阳抗 阴抗 毒抗
                        a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();

                        a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
                        a_duDefense = battalModel.getData().getA_Attr().getDuDefense();

                    }

                    // These lists replace the initial empty lists, even when the Attr blocks are
                    // null.
                    a_resistStatus = battalModel.getData().getA_ResistStatus();
                    b_resistStatus = battalModel.getData().getB_ResistStatus();




                    if (battalModel.getData().getB_Attr() != null) {

                        b_rage = battalModel.getData().getB_Attr().getRage();
                        b_dex = battalModel.getData().getB_Attr().getDEX();

                        b_hit = battalModel.getData().getB_Attr().getHIT();

                        if (0.8> b_hit)
                        {
                            b_hit = 0.8;
                        }
                        b_crt = battalModel.getData().getB_Attr().getCRT();
                        b_avd = battalModel.getData().getB_Attr().getAVD();
                        if (b_avd>0.2)
                        {
                            b_avd = 0.2;
                        }

                        // The defender always starts at full HP and MP, taken from MHP and MMP,
                        // unlike the attacker, who starts at current values.
                        b_mhp = battalModel.getData().getB_Attr().getMHP();
                        b_hp =battalModel.getData().getB_Attr().getMHP();

                        b_mmp = battalModel.getData().getB_Attr().getMMP();
                        b_mp = battalModel.getData().getB_Attr().getMMP();

                        b_attrTypeId = battalModel.getData().getB_AttrTypeId();

                        //防御方的阴抗，阳抗，毒抗
                        b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
                        b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
                        b_duDefense = battalModel.getData().getB_Attr().getDuDefense();

                    }


                    if (battalModel.getData().getB_DamageValueList() != null) {


                        // Defender list order is PuTong, then skills, then the stunt inserted at
                        // its stunt order.
                        Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());

                        if (battalModel.getData().getB_DamageValueList().getSkill().size() > 0) {
                            Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());

                        }

                        if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                            BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt=new BattalModel2.DataBean.DamageValueListBean.SkillBean();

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

                            //特战位置
                            if (battalModel.getData().getB_Attr()!=null&&!TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder()))
                            {
                                // StuntOrder is treated as 1-based, and 0 and 1 both insert at the
                                // front. Order 3 goes to index 2. An order larger than
                                // Bskill.size() + 1 makes add throw IndexOutOfBoundsException, and
                                // a non-numeric order makes parseInt throw.
                                bSuntOrder = Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder());
                                if (bSuntOrder == 0) {
                                    Bskill.add(bSuntOrder, BStunt);
                                } else {
                                    Bskill.add(bSuntOrder - 1, BStunt);
                                }

                            }
                            else
                            {
                                // With no stunt order, bSuntOrder keeps its current value, which
                                // is 0 unless set earlier, so the stunt goes first.
                                Bskill.add(bSuntOrder,BStunt);
                            }

                        }


                    }


                    // Runs only after both sides' stats and skill lists are filled, because
                    // initData sizes the bars from them.
                    initData();
                } else {
                    T.showToast(BattleStart2.this, "战斗初始化失败，请检查网络");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                T.showToast(BattleStart2.this, "网络连接超时");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Plays frames 36 to 39 once as the hit reaction. After 600 ms it switches to frames 45 to 48
     * on loop.
     */
    private void hita() {
        AnimationDrawable animationDrawableA = DrawableUtil.calDrawable(bmpleft, 9, 6, 36, 39, true);

        // Keep this delay in step with the length of the one-shot hit frames, or the loop cuts in
        // early or leaves a gap.
        int ADefenceFduration = 600;
        animationDrawableA.setOneShot(true);
        ivLeftPeople.setBackgroundDrawable(animationDrawableA);
        animationDrawableA.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                animationDrawable1.setOneShot(false);
                ivLeftPeople.setBackgroundDrawable(animationDrawable1);
                animationDrawable1.start();

            }
        }, ADefenceFduration);

    }

    private void hitb() {

        AnimationDrawable animationDrawableb = DrawableUtil.calDrawable(bmpRight, 9, 6, 36, 39, false);

        int BDefenceFduration = 600;
        animationDrawableb.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(animationDrawableb);
        animationDrawableb.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The right sprite sheet is decoded again from matchPk before the looping frames
                // are built. This replaces the bitmap used for the hit frames.
                bmpRight = BitmapFactory.decodeResource(getResources(), matchPk);
                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                animationDrawable1.setOneShot(false);
                ivRightPeople.setBackgroundDrawable(animationDrawable1);
                animationDrawable1.start();

            }
        }, BDefenceFduration);

    }

    private void initData() {
        ivBloodSum.measure(w, h);
        double measuredWidth = ivBloodSum.getMeasuredWidth();
        //攻方血量比例
        double am = measuredWidth / a_mhp;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // Mirrors the load-time clamp, so the bar never grows past the full-bar width.
        if (a_hp > a_mhp) {
            params.width = ivBloodSum.getMeasuredWidth();
            tvMineBlood.setText(a_mhp + "");
        } else {
            params.width = (int) (a_hp * am);
            tvMineBlood.setText(a_hp + "");
        }
        ivCurrentBlood.setLayoutParams(params);

        tvMineBloodSum.setText("/" + a_mhp);

        //防守方血量比例
        double bWidth = ivBBloodSum.getLayoutParams().width;
        double bm = bWidth / b_mhp;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
        // b_hp equals b_mhp after load, so this starts as the full width. The int cast truncates
        // any fraction.
        params2.width = (int) (b_hp*bm );
        ivCurrentBBlood.setLayoutParams(params2);


        tvBBlood.setText(b_hp + "");
        tvBBloodSum.setText("/" + b_mhp);


        //攻方的内力比例
        ivNeiSum.measure(w, h);
        double ampWidth = ivNeiSum.getMeasuredWidth();
        // Same scaling as HP. With a width of 200 and MMP 400, MP 100 draws 50 px.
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


        //防守方的内力比例
        double bmpWidth = ivBNeiSum.getLayoutParams().width;
        double bmp = bmpWidth / b_mmp;
        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsbmp.width = (int) (b_mp * bmp);
        ivBCurrentNei.setLayoutParams(paramsbmp);


        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);

        // Higher DEX acts first. A tie goes to the attacker, because only a strictly larger b_dex
        // lets the defender start.
        if (a_dex < b_dex) {

            bFirst = true;


            // The defender's opening move needs at least one skill in Bskill. Otherwise nothing is
            // scheduled here.
            if (Bskill.size() > 0) {
                bSkillSelect(false,false);
            }


        } else {

            tvPkTime.setVisibility(View.VISIBLE);
            // The attacker's turn starts with the timer text shown and runnable posted after 1000
            // ms.
            handlertime.postDelayed(runnable, 1000);

        }


    }



}
