/*
 * Shows a role's equipment screen. Cached profile values from SharePreferenceUtil fill the header
 * and the blood and nei bars at once, then a GetMyAttr request fills the attribute texts and the
 * icons of the five worn slots. Tapping a slot shows a wait dialog and calls GetMyEquip for that
 * slot's type id, and the returned list goes to an EquipmentDialogFragment whose add and delete
 * callbacks call PutOnEquip or TakeOffEquip. Those responses rewrite the attribute texts, swap the
 * slot icon and store any new blood or nei maximum before redrawing the bars. Every request runs
 * on the io scheduler, delivers on the main thread and is held in one CompositeDisposable that
 * onDestroy disposes.
 */
package cn.garteno.dylan.step.activity.role;

import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.EquipmentModel;
import cn.garteno.dylan.step.model.PutOnModel;
import cn.garteno.dylan.step.model.StatusModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogTip;
import cn.garteno.dylan.step.view.EquipmentDialogFragment;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrikeTextView;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * description：装备界面
 */


public class Equipment extends AppCompatActivity {

    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.tvTopWater)
    TextView tvTopWater;
    @BindView(R.id.tvTopFood)
    TextView tvTopFood;
    @BindView(R.id.tvTopGold)
    TextView tvTopGold;
    @BindView(R.id.tvTopBook)
    TextView tvTopBook;
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    /**
     * ivBloodSum gives the width of a full bar, and ivCurrentBlood is resized to the filled share
     * of that width; ivNeiSum and ivCurrentNei below work the same way for nei.
     */
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivMainPeople)
    ImageView ivMainPeople;

    @BindView(R.id.ivEquipfen)
    ImageView ivEquipfen;
    @BindView(R.id.tvEquipfen)
    TextView tvEquipfen;
    @BindView(R.id.tvHome)
    TextView tvHome;

    @BindView(R.id.tvPeopleAttack)
    TextView tvPeopleAttack;
    @BindView(R.id.tvPeopleDefence)
    TextView tvPeopleDefence;
    @BindView(R.id.tvPeopleCrit)
    TextView tvPeopleCrit;
    @BindView(R.id.tvPeopleHit)
    TextView tvPeopleHit;
    @BindView(R.id.tvDodge)
    TextView tvDodge;

    @BindView(R.id.tvDDefence)
    TextView tvDDefence;
    @BindView(R.id.tvYinDefence)
    TextView tvYinDefence;
    @BindView(R.id.tvYDefence)
    TextView tvYDefence;
    /**
     * Icons of the worn slots; putEquipment and offEquipment pick among them by slot type id: 2
     * head, 3 cloth, 4 foot, 5 ornament, 8 hand.
     */
    @BindView(R.id.ivEquipHead)
    ImageView ivEquipHead;
    @BindView(R.id.ivEquipCloth)
    ImageView ivEquipCloth;
    @BindView(R.id.ivEquipFoot)
    ImageView ivEquipFoot;
    @BindView(R.id.ivEquipOrnament)
    ImageView ivEquipOrnament;


    /**
     * Base attribute texts, written by initData and by the put-on and take-off responses.
     */
    @BindView(R.id.tvMuscle)
    StrikeTextView tvMuscle;
    @BindView(R.id.tvBone)
    StrikeTextView tvBone;
    @BindView(R.id.tvFast)
    StrikeTextView tvFast;
    @BindView(R.id.tvSavvy)
    StrikeTextView tvSavvy;
    /**
     * Tapping one of these slot containers reaches onViewClicked, which loads the choices for that
     * slot.
     */
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.rlCloth)
    RelativeLayout rlCloth;
    @BindView(R.id.rlFoot)
    RelativeLayout rlFoot;
    @BindView(R.id.rlOrnament)
    RelativeLayout rlOrnament;
    @BindView(R.id.rlEquipHead)
    RelativeLayout rlEquipHead;
    @BindView(R.id.rlHand)
    RelativeLayout rlHand;
    @BindView(R.id.ivEquipHand)
    ImageView ivEquipHand;
    @BindView(R.id.ivPeopleState)
    ImageView ivPeopleState;
    private AnimationDrawable animationDrawable;
    /**
     * Source of the cached gold, energy, blood, nei and role values; the put-on and take-off
     * responses also write new maxima back into it.
     */
    private SharePreferenceUtil preferenceUtil;
    /**
     * Wait dialog, replaced by a new instance before each request; callbacks cancel whichever
     * instance the field holds when they run.
     */
    private SweetAlertDialog dialog;
    /**
     * List last returned by GetMyEquip; the add listener searches it to find the chosen item's
     * goods id and icon.
     */
    private List<EquipmentModel.DataBean> listEquip = new ArrayList<>();
    /**
     * Pattern "##" prints no decimals, so 0.256 scaled to 25.6 is shown as 26.
     */
    DecimalFormat df = new DecimalFormat("##");
    /**
     * A zero-size UNSPECIFIED spec lets measure() report a view's own wanted size, so bar widths
     * are known before the first layout pass.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    /**
     * Role id passed in the launching intent as a string; each request parses it with
     * Integer.parseInt, so it must hold a number.
     */
    private String roleId;
    /**
     * Collects each request's Disposable so onDestroy can stop callbacks that would touch views of
     * a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the screen, shows cached values at once, then asks the server for the role's
     * attributes while a wait dialog is up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equipment);
        // Binding must follow setContentView, since the ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        // Must be set before initView, which reads every cached value from it.
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        roleId = getIntent().getStringExtra("roleId");
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shown before the request starts; getEquipData's onNext or onError cancels it.
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        initView();
        // A missing or non-numeric roleId extra throws NumberFormatException here before any
        // request is made.
        getEquipData(Integer.parseInt(roleId));
    }

    /**
     * Fills the header, role picture, character animation and both bars from cached preference
     * values only; nothing here waits on the network.
     */
    private void initView() {
        //加载角色图片
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        // A stored model value of 0 means no resource to decode, so the animation is skipped.
        if (preferenceUtil.getUserModel() != 0) {
            // Decodes the stored resource as a bitmap and builds a frame animation from it, set to
            // loop and started on the character view.
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(BitmapFactory.decodeResource(getResources(),
                    preferenceUtil.getUserModel()), 8, 4, 0, 8, false);
            animationDrawable.setOneShot(false);
            ivMainPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }

        //金币
        String goldText = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));
        // Gold and energy are stored as strings, parsed to int and shortened by MoneyUtil before
        // display.
        tvTopGold.setText("" + goldText);

        //能量
        String energyText = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy()));
        tvTopBook.setText("" + energyText);

        //血量
        ivBloodSum.measure(w, h);
        // Bar width in pixels from the unspecified measure above.
        double measuredWidth = ivBloodSum.getMeasuredWidth();
        // Pixels per blood point: a 200 px bar with maximum 500 gives 0.4.
        double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // Blood above the maximum is clamped: with 600 of 500 the text reads 500 and the bar takes
        // the full 200 px.
        if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
            tvMineBlood.setText("" + preferenceUtil.getMineMhp());
            params.width = ivBloodSum.getMeasuredWidth();
        } else {
            tvMineBlood.setText("" + preferenceUtil.getMineHp());
            // Otherwise the bar is proportional: 300 blood times 0.4 gives 120 px.
            params.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * am);
        }
        // The changed width only takes effect once the params are set back on the view.
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

        //内力
        ivNeiSum.measure(w, h);
        // Same scaling as the blood bar, using the nei maximum and current nei values.
        double neiliWidth = ivNeiSum.getMeasuredWidth();
        double neiliam = neiliWidth / Integer.parseInt(preferenceUtil.getMineMmp());

        RelativeLayout.LayoutParams neiliparams
                = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
        // Nei above its maximum is clamped the same way, filling the whole bar and showing the
        // maximum.
        if (Integer.parseInt(preferenceUtil.gettMineMp()) > Integer.parseInt(preferenceUtil.getMineMmp())) {
            neiliparams.width = ivNeiSum.getMeasuredWidth();
            tvMineNei.setText("" + preferenceUtil.getMineMmp());
        } else {
            neiliparams.width = (int) (Integer.parseInt(preferenceUtil.gettMineMp()) * neiliam);
            tvMineNei.setText("" + preferenceUtil.gettMineMp());
        }
        ivCurrentNei.setLayoutParams(neiliparams);
        tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());
        tvTopName.setText(preferenceUtil.getRoleName());
        tvTopWater.setText(preferenceUtil.getMineWater());
        tvTopFood.setText(preferenceUtil.gettMineFood());
        tvHome.setText("返回");
    }

    /**
     * Fetches the role's attributes and worn items; on resultType 3 with data it fills the texts
     * and loads an icon for each slot that has an item, otherwise it toasts the server message.
     */
    private void getEquipData(int roleId) {

        NetWork.getSslApi().GetMyAttr(roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatusModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes first.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull StatusModel statusModel) {
                        Log.e("我的属性", statusModel.toString());
                        // Cancelled before the result check, so the wait dialog goes away on both
                        // success and failure replies.
                        dialog.cancel();

                        // A resultType of 3 is the only value treated as success.
                        if (statusModel.getResultType() == 3) {
                            if (statusModel.getData() != null) {
                                // Fills the attribute texts before the icons; icons load
                                // asynchronously through GlideUtils.
                                initData(statusModel);

                                // Each slot is loaded only when its item is present, so empty
                                // slots keep whatever image the layout gives them.
                                if (statusModel.getData().getHead() != null) {
                                    GlideUtils.loadImageView(Equipment.this,
                                            NetConfig.IMGHOST + statusModel.getData().getHead().getIcon(),
                                            ivEquipHead);
                                }

                                if (statusModel.getData().getHand() != null) {
                                    GlideUtils.loadImageView(Equipment.this,
                                            NetConfig.IMGHOST + statusModel.getData().getHand().getIcon(),
                                            ivEquipHand);
                                }
                                if (statusModel.getData().getBody() != null) {
                                    GlideUtils.loadImageView(Equipment.this,
                                            NetConfig.IMGHOST + statusModel.getData().getBody().getIcon(),
                                            ivEquipCloth);
                                }
                                if (statusModel.getData().getFoot() != null) {
                                    GlideUtils.loadImageView(Equipment.this,
                                            NetConfig.IMGHOST + statusModel.getData().getFoot().getIcon(),
                                            ivEquipFoot);
                                }
                                if (statusModel.getData().getOrnament() != null) {
                                    GlideUtils.loadImageView(Equipment.this,
                                            NetConfig.IMGHOST + statusModel.getData().getOrnament().getIcon(),
                                            ivEquipOrnament);
                                }
                            }
                        } else {
                            // Non-success replies show the server's own message.
                            T.showAnimToast(Equipment.this,
                                   statusModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any stream error shows the same timeout text whatever the cause; the
                        // cause goes only to the log.
                        T.showAnimToast(Equipment.this,
                                "网络连接超时");

                        Log.e("错误", e.toString());
                        dialog.cancel();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Writes the equipment score and every attribute text from a GetMyAttr reply; the caller has
     * already checked that getData() is not null.
     */
    private void initData(StatusModel statusModel) {
        // Score text is written only when the string is non-empty, so an empty score keeps the
        // previous text.
        if (!TextUtils.isEmpty(statusModel.getData().getEquipCE())) {
            tvEquipfen.setText("装备评分：" + statusModel.getData().getEquipCE());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalATK())) {
            tvPeopleAttack.setText("攻击力:" + statusModel.getData().getTotalATK());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalDEF())) {
            tvPeopleDefence.setText("防御力:" + statusModel.getData().getTotalDEF());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalCRT())) {
            // Rates arrive as fractions and are shown as whole percents: 0.153 becomes 15.3 and
            // prints as "15%".
            tvPeopleCrit.setText("暴击率:" + df.format(statusModel.getData().getTotalCRT() * 100) + "%");
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalHIT())) {
            tvPeopleHit.setText("命中率:" + df.format(statusModel.getData().getTotalHIT() * 100) + "%");
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalAVD())) {
            tvDodge.setText("闪避率:" + df.format(statusModel.getData().getTotalAVD() * 100) + "%");
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalSTR())) {
            tvMuscle.setText("臂力:" + statusModel.getData().getTotalSTR());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalCON())) {
            tvBone.setText("根骨:" + statusModel.getData().getTotalCON());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalDEX())) {
            tvFast.setText("敏捷:" + statusModel.getData().getTotalDEX());
        }
        if (!TextUtils.isEmpty("" + statusModel.getData().getTotalINT())) {
            tvSavvy.setText("悟性:" + statusModel.getData().getTotalINT());
        }
        if ("" + statusModel.getData().getDuDefense() != null) {
            // The three inner defenses use the same fraction-to-percent formatting as the rates
            // above.
            tvDDefence.setText("毒内防御:" + df.format(statusModel.getData().getDuDefense() * 100) + "%");
        }
        if ("" + statusModel.getData().getYinDefense() != null) {
            tvYinDefence.setText("阴内防御:" + df.format(statusModel.getData().getYinDefense() * 100) + "%");
        }
        if ("" + statusModel.getData().getYangDefense() != null) {
            tvYDefence.setText("阳内防御:" + df.format(statusModel.getData().getYangDefense() * 100) + "%");
        }
    }

    /**
     * One handler for the back text, the five slot containers, and the two info icons that open
     * tip dialogs.
     */
    @OnClick({R.id.tvHome, R.id.rlEquipHead, R.id.rlHand, R.id.rlOrnament, R.id.rlFoot, R.id.rlCloth,R.id.ivPeopleState,R.id.ivEquipfen, 2131689606})
    public void onViewClicked(View view) {
        // An id bound in the annotation but absent from every case falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.tvHome:
                // Ends the screen, which runs onDestroy and disposes any open request.
                finish();
                break;
            // Shows a non-cancelable tip explaining the equipment score.
            case R.id.ivEquipfen: {
                AlertDialogTip tip = new AlertDialogTip(this);
                tip.builder().setTitle("提示")
                        .setMsg("根据当前装备的武器、配饰等物品能够对自己属性值等加成的综合评分\n装备品级越好评分越高，装备品级依次为紫色、橙色、绿色、蓝色、白色")
                        .setCancelable(false)
                        .show();
            }
            break;
            case R.id.rlEquipHead: {
                // Each slot case shows a fresh wait dialog, then asks for that slot's items with
                // its type id; getEquipment's callbacks cancel it.
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // Head slot uses type id 2.
                getEquipment(Integer.parseInt(roleId), 2);
            }
            break;
            case R.id.rlHand: {
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // Hand slot uses type id 8.
                getEquipment(Integer.parseInt(roleId), 8);

            }
            break;
            case R.id.rlOrnament: {
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // Ornament slot uses type id 5.
                getEquipment(Integer.parseInt(roleId), 5);

            }
            break;
            case R.id.rlFoot: {
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // Foot slot uses type id 4.
                getEquipment(Integer.parseInt(roleId), 4);

            }
            break;
            case R.id.rlCloth: {
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // Cloth slot uses type id 3.
                getEquipment(Integer.parseInt(roleId), 3);

            }
            break;
            case R.id.ivPeopleState: {
                // Shows a non-cancelable tip about choosing equipment by attribute changes.
                AlertDialogTip tip = new AlertDialogTip(this);
                tip.builder().setTitle("提示")
                        .setMsg("可以根据属性值的变化来选择搭配不同的装备来达到自己满意的高收益属性")
                        .setCancelable(false)
                        .show();
            }
            break;
        }
    }

    /*
    *
    * @EquipTypeId 2.头盔 3.衣服 4.鞋子 5.配饰 8.手部
    * */
    private List<EquipmentModel.DataBean> getEquipment(int roleId, int EquipTypeId) {

        // Requests the items that fit one slot and, on success, opens the choice dialog; picking
        // an item calls putEquipment and deleting calls offEquipment, both with the same role and
        // slot ids.
        NetWork.getSslApi().GetMyEquip(roleId, EquipTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EquipmentModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull EquipmentModel equipmentModel) {
                        if (equipmentModel.getResultType() == 3) {
                            // The dialog is cancelled in both branches, before any fragment is
                            // shown.
                            dialog.cancel();
                            if (equipmentModel.getData() != null) {
                                // Replaces the shared list so the add listener below searches the
                                // items just returned.
                                listEquip = equipmentModel.getData();

                                EquipmentDialogFragment fragment = EquipmentDialogFragment.newInstance(7, 7, true, false, false, true);
                                fragment.setAction("addEquip");
                                // The fragment is given the same list instance that the add
                                // listener later searches.
                                fragment.setData(listEquip);
                                fragment.show(getSupportFragmentManager(), "blur_sample");
                                // Listeners are set after show(); the fragment reads them only
                                // when the user taps, which happens later on the main thread.
                                fragment.setOnDialogClickListener(new OnDialogAddListener() {
                                    @Override
                                    public void addEquip(int id) {
                                        // Matches the chosen id against each item's goods id;
                                        // every match triggers its own put-on request, so
                                        // duplicate ids would send more than one.
                                        for (int i = 0; i < listEquip.size(); i++) {
                                            if (id == listEquip.get(i).getGoodsId()) {
                                                putEquipment(roleId, EquipTypeId, listEquip.get(i).getGoodsId(), listEquip.get(i).getIcon());
                                            }
                                        }
                                    }
                                });
                                fragment.setOnDialogDeleteListener(new OnDialogDeleteListener() {
                                    @Override
                                    public void deleteEquip(int id) {
                                        // Take-off sends the id the fragment reports straight to
                                        // the server without a lookup in listEquip.
                                        offEquipment(roleId, EquipTypeId, id);
                                    }
                                });
                            }
                        } else {
                            dialog.cancel();
                            T.showAnimToast(Equipment.this,
                                    equipmentModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The wait dialog is cancelled before the timeout toast so the screen is
                        // not left blocked.
                        dialog.cancel();
                        T.showAnimToast(Equipment.this,
                                "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returns at once, before the response arrives, so the value is whatever listEquip held
        // from an earlier call; the fresh list reaches the fragment through onNext.
        return listEquip;
    }

    /**
     * Puts an item into a slot; on success it rewrites every attribute text from the reply, shows
     * the item's icon in the slot, and rescales the bars when the reply carries new maxima.
     */
    private void putEquipment(int roleId, int EquipTypeId, int GoodsId, final String icon) {
        // The field now points at this dialog, so the cancel in onNext or onError below closes
        // this one.
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        NetWork.getSslApi().PutOnEquip(roleId, EquipTypeId, GoodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PutOnModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull PutOnModel putOnModel) {
                        // Only resultType 3 updates the screen; other codes show the server
                        // message and leave the current values.
                        if (putOnModel.getResultType() == 3) {
                            // Reply fields use ATK, DEF and similar names rather than the
                            // Total-prefixed names of GetMyAttr, but map to the same text views.
                            if (!TextUtils.isEmpty(putOnModel.getData().getEqiupCE())) {
                                tvEquipfen.setText("装备评分：" + putOnModel.getData().getEqiupCE());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getATK())) {
                                tvPeopleAttack.setText("攻击力:" + putOnModel.getData().getATK());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getDEF())) {
                                tvPeopleDefence.setText("防御力:" + putOnModel.getData().getDEF());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getCRT())) {
                                tvPeopleCrit.setText("暴击率:" + df.format(putOnModel.getData().getCRT() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getHIT())) {
                                tvPeopleHit.setText("命中率:" + df.format(putOnModel.getData().getHIT() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getAVD())) {
                                tvDodge.setText("闪避率:" + df.format(putOnModel.getData().getAVD() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getSTR())) {
                                tvMuscle.setText("臂力:" + putOnModel.getData().getSTR());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getCON())) {
                                tvBone.setText("根骨:" + putOnModel.getData().getCON());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getDEX())) {
                                tvFast.setText("敏捷:" + putOnModel.getData().getDEX());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getINT())) {
                                tvSavvy.setText("悟性:" + putOnModel.getData().getINT());
                            }
                            if (putOnModel.getData().getDuDefense() != null) {
                                tvDDefence.setText("毒内防御:" + df.format(putOnModel.getData().getDuDefense() * 100) + "%");
                            }
                            if (putOnModel.getData().getYinDefense() != null) {
                                tvYinDefence.setText("阴内防御:" + df.format(putOnModel.getData().getYinDefense() * 100) + "%");
                            }
                            if (putOnModel.getData().getYangDefense() != null) {
                                tvYDefence.setText("阳内防御:" + df.format(putOnModel.getData().getYangDefense() * 100) + "%");
                            }
                            // The slot type id picks which icon view gets the new item's icon; ids
                            // other than 2, 3, 4, 5 or 8 update no icon.
                            if (EquipTypeId == 2) {
                                GlideUtils.loadImageView(Equipment.this, NetConfig.IMGHOST + icon,
                                        ivEquipHead);
                            } else if (EquipTypeId == 3) {
                                GlideUtils.loadImageView(Equipment.this, NetConfig.IMGHOST + icon,
                                        ivEquipCloth);
                            } else if (EquipTypeId == 4) {
                                GlideUtils.loadImageView(Equipment.this, NetConfig.IMGHOST + icon,
                                        ivEquipFoot);
                            } else if (EquipTypeId == 5) {
                                GlideUtils.loadImageView(Equipment.this, NetConfig.IMGHOST + icon,
                                        ivEquipOrnament);
                            } else if (EquipTypeId == 8) {
                                GlideUtils.loadImageView(Equipment.this, NetConfig.IMGHOST + icon,
                                        ivEquipHand);
                            }

                            // A new blood maximum is stored first, because the scaling below reads
                            // the maximum back from preferences.
                            if (!TextUtils.isEmpty(putOnModel.getData().getMHP())) {
                                preferenceUtil.setMineMhp(putOnModel.getData().getMHP());
                                //血量
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                // With a 200 px bar and a new maximum of 800, one point is 0.25
                                // px, so 400 blood fills 100 px.
                                double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());

                                RelativeLayout.LayoutParams params
                                        = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                // Current blood is not changed by the reply; only the maximum
                                // moves, and the clamp shows the maximum when the stored blood now
                                // exceeds it.
                                if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
                                    tvMineBlood.setText("" + preferenceUtil.getMineMhp());
                                    params.width = ivBloodSum.getMeasuredWidth();
                                } else {
                                    tvMineBlood.setText("" + preferenceUtil.getMineHp());
                                    params.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * am);
                                }
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

                            }
                            // Same store-then-rescale order for a new nei maximum.
                            if (!TextUtils.isEmpty(putOnModel.getData().getMMP())) {
                                preferenceUtil.setMineMmp(putOnModel.getData().getMMP());
                                //内力
                                ivNeiSum.measure(w, h);
                                double neiliWidth = ivNeiSum.getMeasuredWidth();
                                double neiliam = neiliWidth / Integer.parseInt(preferenceUtil.getMineMmp());

                                RelativeLayout.LayoutParams neiliparams
                                        = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();

                                if (Integer.parseInt(preferenceUtil.gettMineMp()) > Integer.parseInt(preferenceUtil.getMineMmp())) {
                                    neiliparams.width = ivNeiSum.getMeasuredWidth();
                                    tvMineNei.setText("" + preferenceUtil.getMineMmp());
                                } else {
                                    neiliparams.width = (int) (Integer.parseInt(preferenceUtil.gettMineMp()) * neiliam);
                                    tvMineNei.setText("" + preferenceUtil.gettMineMp());
                                }
                                ivCurrentNei.setLayoutParams(neiliparams);
                                tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());

                            }

                        } else {
                            T.showAnimToast(Equipment.this,
                                   putOnModel.getMessage());

                        }
                        // Runs after either branch, so the dialog closes on success and on server
                        // failure alike.
                        dialog.cancel();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dialog.cancel();
                        T.showAnimToast(Equipment.this,
                                "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Removes an item from a slot; the reply handling matches putEquipment except that the slot
     * icon is reset to the color_yuan drawable.
     */
    private void offEquipment(int roleId, int EquipTypeId, int GoodsId) {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // Take-off replies use the same PutOnModel type as put-on, so the same fields are read.
        NetWork.getSslApi().TakeOffEquip(roleId, EquipTypeId, GoodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PutOnModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull PutOnModel putOnModel) {
                        if (putOnModel.getResultType() == 3) {
                            if (!TextUtils.isEmpty(putOnModel.getData().getEqiupCE())) {
                                tvEquipfen.setText("装备评分：" + putOnModel.getData().getEqiupCE());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getATK())) {
                                tvPeopleAttack.setText("攻击力:" + putOnModel.getData().getATK());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getDEF())) {
                                tvPeopleDefence.setText("防御力:" + putOnModel.getData().getDEF());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getCRT())) {
                                tvPeopleCrit.setText("暴击率:" + df.format(putOnModel.getData().getCRT() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getHIT())) {
                                tvPeopleHit.setText("命中率:" + df.format(putOnModel.getData().getHIT() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getAVD())) {
                                tvDodge.setText("闪避率:" + df.format(putOnModel.getData().getAVD() * 100) + "%");
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getSTR())) {
                                tvMuscle.setText("臂力:" + putOnModel.getData().getSTR());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getCON())) {
                                tvBone.setText("根骨:" + putOnModel.getData().getCON());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getDEX())) {
                                tvFast.setText("敏捷:" + putOnModel.getData().getDEX());
                            }
                            if (!TextUtils.isEmpty("" + putOnModel.getData().getINT())) {
                                tvSavvy.setText("悟性:" + putOnModel.getData().getINT());
                            }

                            if (putOnModel.getData().getDuDefense() != null) {
                                tvDDefence.setText("毒内防御:" + df.format(putOnModel.getData().getDuDefense() * 100) + "%");
                            }
                            if (putOnModel.getData().getYinDefense() != null) {
                                tvYinDefence.setText("阴内防御:" + df.format(putOnModel.getData().getYinDefense() * 100) + "%");
                            }
                            if (putOnModel.getData().getYangDefense() != null) {
                                tvYDefence.setText("阳内防御:" + df.format(putOnModel.getData().getYangDefense() * 100) + "%");
                            }


                            // The slot type id picks which icon view is reset to the color_yuan
                            // drawable.
                            if (EquipTypeId == 2) {
                                GlideUtils.loadImageView(Equipment.this, R.drawable.color_yuan,
                                        ivEquipHead);
                            } else if (EquipTypeId == 3) {
                                GlideUtils.loadImageView(Equipment.this, R.drawable.color_yuan,
                                        ivEquipCloth);
                            } else if (EquipTypeId == 4) {
                                GlideUtils.loadImageView(Equipment.this, R.drawable.color_yuan,
                                        ivEquipFoot);
                            } else if (EquipTypeId == 5) {
                                GlideUtils.loadImageView(Equipment.this, R.drawable.color_yuan,
                                        ivEquipOrnament);
                            } else if (EquipTypeId == 8) {
                                GlideUtils.loadImageView(Equipment.this, R.drawable.color_yuan,
                                        ivEquipHand);
                            }

                            // Taking an item off can lower the maximum; it is stored before
                            // rescaling, and stored blood above the new maximum shows the full
                            // bar.
                            if (!TextUtils.isEmpty(putOnModel.getData().getMHP())) {
                                preferenceUtil.setMineMhp(putOnModel.getData().getMHP());
                                //血量
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());

                                RelativeLayout.LayoutParams params
                                        = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
                                    tvMineBlood.setText("" + preferenceUtil.getMineMhp());
                                    params.width = ivBloodSum.getMeasuredWidth();
                                } else {
                                    tvMineBlood.setText("" + preferenceUtil.getMineHp());
                                    params.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * am);
                                }
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

                            }
                            // Nei follows the same rule: store the new maximum, then redraw from
                            // preferences.
                            if (!TextUtils.isEmpty(putOnModel.getData().getMMP())) {
                                preferenceUtil.setMineMmp(putOnModel.getData().getMMP());

                                //内力
                                ivNeiSum.measure(w, h);
                                double neiliWidth = ivNeiSum.getMeasuredWidth();
                                double neiliam = neiliWidth / Integer.parseInt(preferenceUtil.getMineMmp());

                                RelativeLayout.LayoutParams neiliparams
                                        = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();

                                if (Integer.parseInt(preferenceUtil.gettMineMp()) > Integer.parseInt(preferenceUtil.getMineMmp())) {
                                    neiliparams.width = ivNeiSum.getMeasuredWidth();
                                    tvMineNei.setText("" + preferenceUtil.getMineMmp());
                                } else {
                                    neiliparams.width = (int) (Integer.parseInt(preferenceUtil.gettMineMp()) * neiliam);
                                    tvMineNei.setText("" + preferenceUtil.gettMineMp());
                                }
                                ivCurrentNei.setLayoutParams(neiliparams);
                                tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());

                            }

                        } else {
                            T.showAnimToast(Equipment.this,
                                   putOnModel.getMessage());

                        }
                        // Closes the dialog after both success and server-failure replies.
                        dialog.cancel();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dialog.cancel();
                        T.showAnimToast(Equipment.this,
                                "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Disposing here stops every pending request from delivering into views that are being torn
     * down.
     */
    @Override
    protected void onDestroy() {
        // Called before super.onDestroy so no callback runs against the destroyed activity; a
        // request subscribed after this point is disposed on adding.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Hides the navigation bar and status bar using flags that depend on the API level.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // On API 12 to 18 the bars are hidden without sticky mode, so a touch brings them
            // back.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and above IMMERSIVE_STICKY lets a swipe show the bars briefly and then
            // hide them again without clearing the flags.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
