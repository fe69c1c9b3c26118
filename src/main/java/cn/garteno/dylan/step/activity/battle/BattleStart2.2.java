package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.net.NetWork;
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
 * Battle screen that loads both sides' attributes and skills for an NPC fight. It also receives
 * skill callbacks from BattleAdapter.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private String SchoolId;
    @BindView(R.id.rvSSkill)
    RecyclerView rvSSkill;
    private BattleAdapter battleAdapter;
    private SweetAlertDialog dialog;

    //我方属性
    private double a_hit = 0.0;
    private double a_crt = 0.0;
    private double a_avd = 0.0;
    private int a_rage = 0;
    private int a_dex;
    //对方属性
    private int b_rage = 0;
    private int b_dex;
    private double b_hit = 0.0;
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
    //我方属性
    private int a_attrTypeId;
    // 我方阳防
    private double a_yangDefense = 0.0;
    // 我方阴防
    private double a_yinDefense = 0.0;
    // 我方毒防
    private double a_duDefense = 0.0;
    //对方属性
    private int b_attrTypeId;
    // 对方阳防
    private double b_yangDefense = 0.0;
    // 对方阴防
    private double b_yinDefense = 0.0;
    // 对方毒防
    private double b_duDefense = 0.0;

    /**
     * Askill and Bskill are never cleared here, so each successful response appends to them.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    private int bSuntOrder = 0;
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();

    /**
     * 获取人物属性
     */
    private void getNpcDamage() {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // roleId and SchoolId must be numeric strings, or parseInt throws before the request is
        // sent. Results are observed on the main thread, so onNext can touch views and the dialog.
        NetWork.getSslApi().GetNPCgameRoleDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), Integer.parseInt(SchoolId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BattalModel2>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BattalModel2 battalModel) {
                // Only result type 3 is treated as a successful battle setup. Any other value just
                // shows a toast.
                if (battalModel.getResultType() == 3){
                    dialog.cancel();
                    if (battalModel.getData().getA_DamageValueList() != null) {
                        // Our skill list is ordered as normal attacks, then the stunt, then the
                        // remaining skills. The adapter shows items in this order.
                        Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());
                        if (battalModel.getData().getA_DamageValueList().getStunt() != null) {
                            BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt =
                                    new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                            // The stunt is not a server skill entry. It is built from the stunt
                            // fields and tagged with skill id -1 so it can sit in the same list as
                            // ordinary skills.
                            AStunt.setSkillId(-1);
                            AStunt.setStuntFlag(battalModel.getData().getA_DamageValueList().getStunt().getStuntFlag());
                            AStunt.setName(battalModel.getData().getA_DamageValueList().getStunt().getStuntName());
                            AStunt.setStuntValue(battalModel.getData().getA_DamageValueList().getStunt().getStuntValue());
                            AStunt.setIcon(battalModel.getData().getA_DamageValueList().getStunt().getStuntIcon());
                            AStunt.setDescription(battalModel.getData().getA_DamageValueList().getStunt().getStuntDescription());
                            AStunt.setRounds(battalModel.getData().getA_DamageValueList().getStunt().getStuntRounds());
                            AStunt.setObject(battalModel.getData().getA_DamageValueList().getStunt().getStuntObject());
                            AStunt.setSkillGalleryPath(battalModel.getData().getA_DamageValueList().getStunt().getStuntGalleryPath());
                            BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo
                                    = battalModel.getData().getA_DamageValueList().getStunt().getStuntgalleryInfo();
                            AStunt.setGalleryInfo(stuntgalleryInfo);
                            Askill.add(AStunt);
                        }
                        if (battalModel.getData().getA_DamageValueList().getSkill().size()>0){
                            Askill
                                    .addAll(battalModel.getData().getA_DamageValueList().getSkill());
                        }
                        //初始化我方技能
                        rvSSkill.setLayoutManager(new GridLayoutManager(BattleStart2.this, 5));
                        battleAdapter = new BattleAdapter(BattleStart2.this, Askill, BattleStart2.this);
                        battleAdapter.setHasStableIds(true);
                        rvSSkill.setAdapter(battleAdapter);
                        battleAdapter.notifyDataSetChanged();

                    }
                    if (battalModel.getData().getA_Attr()!=null) {
                        //我方怒气
                        a_rage = battalModel.getData().getA_Attr().getRage();
                        a_dex = battalModel.getData().getA_Attr().getDEX();
                        a_hit = battalModel.getData().getA_Attr().getHIT();
                        // Hit rate has a floor of 0.8. For example, a server value of 0.65 becomes
                        // 0.8.
                        if (0.8 > a_hit) {
                            a_hit = 0.8;
                        }
                        a_crt = battalModel.getData().getA_Attr().getCRT();
                        a_avd = battalModel.getData().getA_Attr().getAVD();
                        // Evasion has a cap of 0.2. For example, 0.35 becomes 0.2.
                        if (a_avd > 0.2) {
                            a_avd = 0.2;
                        }
                        a_mhp = battalModel.getData().getA_Attr().getMHP();
                        a_hp = battalModel.getData().getA_Attr().getHP();
                        // Current HP is clamped to max HP. For example, HP 1200 with MHP 1000
                        // gives 1000. The else branch reads the same value again.
                        if (a_hp> a_mhp){
                            a_hp= a_mhp;
                        }else {
                            a_hp = battalModel.getData().getA_Attr().getHP();
                        }
                        a_mmp = battalModel.getData().getA_Attr().getMMP();
                        a_mp = battalModel.getData().getA_Attr().getMP();
                        // Current MP is clamped to max MP, in the same way as HP.
                        if (a_mp>a_mmp){
                            a_mp=a_mmp;
                        }else {
                            a_mp = battalModel.getData().getA_Attr().getMP();
                        }
                        a_attrTypeId = battalModel.getData().getA_AttrTypeId();

                        a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();
                        a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
                        a_duDefense = battalModel.getData().getA_Attr().getDuDefense();
                    }
                    // These assignments replace the initial empty lists with whatever the response
                    // holds, even if B_Attr is missing.
                    a_resistStatus=battalModel.getData().getA_ResistStatus();
                    b_resistStatus=battalModel.getData().getB_ResistStatus();
                    if (battalModel.getData().getB_Attr()!=null) {
                        //对方怒气
                        b_rage = battalModel.getData().getB_Attr().getRage();
                        b_dex = battalModel.getData().getB_Attr().getDEX();
                        b_hit = battalModel.getData().getB_Attr().getHIT();
                        // The opponent's hit rate gets the same 0.8 floor as ours.
                        if (0.8 > b_hit) {
                            b_hit = 0.8;
                        }
                        b_crt = battalModel.getData().getB_Attr().getCRT();
                        b_avd = battalModel.getData().getB_Attr().getAVD();
                        // The opponent's evasion gets the same 0.2 cap as ours.
                        if (b_avd > 0.2) {
                            b_avd = 0.2;
                        }
                        b_mhp = battalModel.getData().getB_Attr().getMHP();
                        // The opponent always starts at full HP and MP, taken from its maxima. Our
                        // side keeps its current values.
                        b_hp = battalModel.getData().getB_Attr().getMHP();
                        b_mmp = battalModel.getData().getB_Attr().getMMP();
                        b_mp = battalModel.getData().getB_Attr().getMMP();
                        b_attrTypeId = battalModel.getData().getB_AttrTypeId();

                        b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
                        b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
                        b_duDefense = battalModel.getData().getB_Attr().getDuDefense();
                    }
                    if (battalModel.getData().getB_DamageValueList() !=null) {
                        Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());
                        if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                            //绝招
                            BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt =
                                    new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                            // Same stunt entry as on our side, tagged with skill id -1.
                            BStunt.setSkillId(-1);
                            BStunt.setStuntFlag(battalModel.getData().getB_DamageValueList().getStunt().getStuntFlag());
                            BStunt.setName(battalModel.getData().getB_DamageValueList().getStunt().getStuntName());
                            BStunt.setStuntValue(battalModel.getData().getB_DamageValueList().getStunt().getStuntValue());
                            BStunt.setIcon(battalModel.getData().getB_DamageValueList().getStunt().getStuntIcon());
                            BStunt.setDescription(battalModel.getData().getB_DamageValueList().getStunt().getStuntDescription());
                            BStunt.setRounds(battalModel.getData().getB_DamageValueList().getStunt().getStuntRounds());
                            BStunt.setObject(battalModel.getData().getB_DamageValueList().getStunt().getStuntObject());
                            BStunt.setSkillGalleryPath(battalModel.getData().getB_DamageValueList().getStunt().getStuntGalleryPath());
                            BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo
                                    = battalModel.getData().getB_DamageValueList().getStunt().getStuntgalleryInfo();
                            BStunt.setGalleryInfo(stuntgalleryInfo);
                            if (battalModel.getData().getB_Attr() !=null &&
                                    !TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder())) {
                                // The stunt order from the server counts from 1, so it becomes
                                // index order-1, and an order of 0 also goes to the front. For
                                // example, order 3 puts the stunt at index 2, after the first two
                                // normal skills. The index must not exceed the number of normal
                                // skills already in Bskill. A non-numeric order string makes
                                // parseInt throw.
                                bSuntOrder =Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder()) ;
                                if (bSuntOrder==0){
                                     Bskill.add(bSuntOrder, BStunt);
                                }else {
                                     Bskill.add(bSuntOrder-1, BStunt);
                                }
                            } else {
                                // With no order given, the stunt goes in at the current
                                // bSuntOrder. That is 0 unless an earlier response set it.
                                Bskill.add(bSuntOrder, BStunt);
                            }
                            if (battalModel.getData().getB_DamageValueList().getSkill().size()>0)
                                    {
                                Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());
                            }
                        }
                    }
                    // Runs only after both sides' attributes and skill lists are filled. It is
                    // still called when some parts of the response are absent.
                    initData();
                }else {
                    T.showToast(BattleStart2.this,"战斗初始化失败，请检查网络");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                T.showToast(BattleStart2.this, "网络连接超时，请检查网络");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
