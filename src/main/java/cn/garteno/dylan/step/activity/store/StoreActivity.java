/*
 * Runs a shop screen for the roleId passed in the launching intent. It fetches one of three goods
 * lists from the network and shows it in a single-column list, and a detail panel shows the first
 * item or the tapped item. onCreate binds the views, shows a wait dialog, requests list 0 and
 * builds the adapter, and onResume redraws the stored gold, energy, water, food and HP/MP bars.
 * Each tab clears and refetches its own list and records its index in GoodsType, which
 * purchaseGoods reads to pick the list it removes a bought row from. The adapter reports taps to
 * click through views whose String tags hold '~'-joined item fields.
 */
package cn.garteno.dylan.step.activity.store;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BuyMoneyModel;
import cn.garteno.dylan.step.model.GoodsListModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrokeMainTextView;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives row and buy-button taps from StoreAdapter through the Callback interface's click
 * method.
 */
public class StoreActivity extends Activity implements StoreAdapter.Callback {


    /**
     * Header views: the avatar plus the HP and MP bars, where each "Sum" image is the full-length
     * track and each "Current" image is resized in onResume to show the current fraction of the
     * maximum.
     */
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;

    /**
     * Tab labels: tvBq loads list 0, tvZb list 1 and tvWp list 2; onViewClicked colours the chosen
     * one barselect and the other two barnotselect.
     */
    @BindView(R.id.tvZb)
    TextView tvZb;
    @BindView(R.id.tvBq)
    TextView tvBq;
    @BindView(R.id.tvWp)
    TextView tvWp;
    /**
     * Detail panel (category frame, icon, name, highlighted description), refreshed from the first
     * list item after a load or a purchase and from a row's tag when the row is tapped.
     */
    @BindView(R.id.ivCategory)
    ImageView ivCategory;
    @BindView(R.id.ivThingImg)
    ShapeImageView ivThingImg;
    @BindView(R.id.tvThingName)
    StrokeMainTextView tvThingName;
    @BindView(R.id.tvThingIntroduce)
    TextView tvThingIntroduce;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    /**
     * Top bar values; gold and energy are formatted with MoneyUtil, while water and food are shown
     * as stored.
     */
    @BindView(R.id.tvTopGold)
    TextView tvTopGold;
    @BindView(R.id.tvTopBook)
    TextView tvTopBook;
    @BindView(R.id.tvTopWater)
    TextView tvTopWater;
    @BindView(R.id.tvTopFood)
    TextView tvTopFood;
    @BindView(R.id.rvStoreSkill)
    RecyclerView rvStoreSkill;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * tvNothing and llMian are always switched as a pair: an empty active list shows tvNothing and
     * hides llMian, a non-empty one does the reverse.
     */
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    @BindView(R.id.rl_thing)
    RelativeLayout rlThing;
    @BindView(R.id.iv2)
    ImageView iv2;


    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.llMian)
    LinearLayout llMian;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    @BindView(R.id.llNei)
    LinearLayout llNei;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;

    /**
     * Source of every stored player value shown here; purchaseGoods writes the new gold balance
     * back into it.
     */
    private SharePreferenceUtil preferenceUtil;
    /**
     * Created in initView and used by both network callbacks; each list load points it at that
     * load's list through setList.
     */
    private StoreAdapter storeAdapter;
    /**
     * One list per tab, filled by getGoodsList with type 0, 1 or 2. onNext appends with addAll, so
     * each tab tap clears its list first; otherwise a second tap on the same tab would show every
     * item twice. listEquip is also the list the adapter is built with.
     */
    private List<GoodsListModel.DataBean> listEquip = new ArrayList<>();
    private List<GoodsListModel.DataBean> listCloth = new ArrayList<>();
    private List<GoodsListModel.DataBean> listGoods = new ArrayList<>();
    /**
     * Sent with every goods and purchase request; getStringExtra returns null when the intent has
     * no "roleId" extra.
     */
    private String roleId;

    /**
     * Index of the tab last tapped, 0 to 2. It starts at 0 to match the list requested in
     * onCreate, and purchaseGoods relies on it naming the list the adapter currently shows.
     */
    private int GoodsType = 0;
    /**
     * Wait dialog with the title "please wait"; it is shown only in onCreate and cancelled when a
     * list request succeeds or fails.
     */
    private SweetAlertDialog dialog;

    /**
     * UNSPECIFIED specs with size 0 let measure report the bar image's own wanted size free of
     * parent limits, so onResume can size the fill bar before any layout pass has run.
     */
    private int measureWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private int measureHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);


    /**
     * Sets up the screen once; the stored values are drawn in onResume, which runs after this.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storeactivity);
        // Must follow setContentView, since binding looks up each annotated view by id in the
        // inflated layout.
        ButterKnife.bind(this);

        preferenceUtil = SharePreferenceUtil.getInstance(this);
        // Read before getGoodsList(0), because that request sends roleId.
        roleId = getIntent().getStringExtra("roleId");
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // Called before initView creates storeAdapter. This works because the result is delivered
        // on the main thread and so cannot run before onCreate returns, by which time the adapter
        // exists.
        getGoodsList(0);

        initView();
    }

    /**
     * Recomputes every header value on each resume, so changes made on other screens show when the
     * user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Stored gold and energy are strings and must parse as int, or parseInt throws
        // NumberFormatException; MoneyUtil then formats the number for display.
        String s = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));
        tvTopGold.setText(""+s);
        String s1 = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy()));
        tvTopBook.setText(""+s1);

        //血条
        ivBloodSum.measure(measureWidthSpec, measureHeightSpec);
        // Width in pixels of the full HP track, taken from the measure call just above.
        double width = ivBloodSum.getMeasuredWidth();
        // Pixels per HP point: a 200 px track and a max HP of 100 give am = 2.0. A max HP of 0
        // would make this Infinity, since the division is in double.
        double am = width / Integer.parseInt(preferenceUtil.getMineMhp());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // HP above the maximum is clamped. With max 100 and HP 150, the label reads 100 and the
        // bar fills the whole 200 px; with HP 40, it reads 40 and the bar is (int)(40 × 2.0) = 80
        // px, the cast dropping any fraction.
        if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
            tvMineBlood.setText(preferenceUtil.getMineMhp() + "");
            layoutParams.width = ivBloodSum.getMeasuredWidth();
        } else {
            tvMineBlood.setText("" + preferenceUtil.getMineHp());
            layoutParams.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * am);
        }
        // Setting the params again is what applies the new width, because changing the width field
        // alone does not trigger a relayout.
        ivCurrentBlood.setLayoutParams(layoutParams);
        tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

        //内力条
        ivNeiSum.measure(measureWidthSpec, measureHeightSpec);
        // Same sizing for the MP bar: track width divided by max MP gives pixels per point, and MP
        // above the maximum is clamped to a full bar and the maximum label.
        double widthmp = ivNeiSum.getMeasuredWidth();
        double amMp = widthmp / Integer.parseInt(preferenceUtil.getMineMmp());
        RelativeLayout.LayoutParams layoutParamsmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
        if (Integer.parseInt(preferenceUtil.gettMineMp()) > Integer.parseInt(preferenceUtil.getMineMmp())) {
            layoutParamsmp.width = ivNeiSum.getMeasuredWidth();
            tvMineNei.setText("" + preferenceUtil.getMineMmp());
        } else {
            layoutParamsmp.width = (int) (Integer.parseInt(preferenceUtil.gettMineMp()) * amMp);
            tvMineNei.setText("" + preferenceUtil.gettMineMp());
        }
        ivCurrentNei.setLayoutParams(layoutParamsmp);
        tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());

        // Water and food go straight to the views as stored strings, with no number formatting.
        tvTopWater.setText(preferenceUtil.getMineWater());
        tvTopFood.setText(preferenceUtil.gettMineFood());
    }

    //获取商品列表
    private void getGoodsList(final int type) {
        // Requests the goods of one type and fills the matching list. The callback uses the final
        // type argument, not GoodsType, so a response always lands in the list of the type it
        // asked for. Work runs on the io scheduler and the callbacks on the main thread, because
        // they touch views.
        NetWork.getSslApi().GetGoods(roleId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsListModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            // Handles one server response; the wait dialog is cancelled at the end on both the
            // success and the message branch.
            @Override
            public void onNext(@NonNull GoodsListModel goodsListModel) {
                // resultType 3 is the only value handled as success; any other value shows the
                // server's message instead.
                if (goodsListModel.getResultType() == 3) {
                    // The three type branches run the same steps on their own list: append the
                    // data, point the adapter at the list, then show item 0 or the empty state.
                    if (type == 0){
                        // Appends to whatever the list holds, which is why the tab handlers clear
                        // it before requesting.
                        listEquip.addAll(goodsListModel.getData());
                        storeAdapter.setList(listEquip);
                        storeAdapter.notifyDataSetChanged();
                        if (listEquip.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            // Builds the description with each ASCII digit, '%' and '+' coloured
                            // bone; "攻击+15%" gets spans on '+', '1', '5' and '%', and the other
                            // characters keep the default colour.
                            if (!TextUtils.isEmpty(listEquip.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listEquip.get(0).getDescription());
                                for (int k = 0; k < listEquip.get(0).getDescription().length(); k++) {
                                    char c = listEquip.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        // Each span covers one character, k to k + 1;
                                        // exclusive-exclusive means text inserted at either edge
                                        // would not take the colour.
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listEquip.get(0).getName());
                            // Icons are paths joined onto NetConfig.IMGHOST; an empty icon clears
                            // the image so the previously shown item's picture does not stay.
                            if (!TextUtils.isEmpty(listEquip.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listEquip.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                            // Category id picks the frame drawable: 1 thing_img_kuang, 2 orange, 3
                            // green, 4 blue, 5 white, and any other id color_yuan.
                            if (listEquip.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                        } else {
                            // Empty result: hide the panel, clear the description and toast "goods
                            // sold out".
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                            tvThingIntroduce.setText("");
                            T.showAnimToast(StoreActivity.this, "商品卖光了");
                        }
                    } else if (type == 1){
                        // Type 1 follows the same steps with listCloth.
                        listCloth.addAll(goodsListModel.getData());
                        storeAdapter.setList(listCloth);
                        storeAdapter.notifyDataSetChanged();
                        if (listCloth.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(listCloth.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listCloth.get(0).getDescription());
                                for (int k = 0; k < listCloth.get(0).getDescription().length(); k++) {
                                    char c = listCloth.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listCloth.get(0).getName());
                            if (!TextUtils.isEmpty(listCloth.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listCloth.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                            if (listCloth.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                        } else {
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                            tvThingIntroduce.setText("");
                            T.showAnimToast(StoreActivity.this, "商品卖光了");
                        }
                    } else if (type == 2){
                        // Type 2 follows the same steps with listGoods.
                        listGoods.addAll(goodsListModel.getData());
                        storeAdapter.setList(listGoods);
                        storeAdapter.notifyDataSetChanged();
                        if (listGoods.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(listGoods.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listGoods.get(0).getDescription());
                                for (int k = 0; k < listGoods.get(0).getDescription().length(); k++) {
                                    char c = listGoods.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listGoods.get(0).getName());
                            if (!TextUtils.isEmpty(listGoods.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listGoods.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                            if (listGoods.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                        } else {
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                            tvThingIntroduce.setText("");
                            T.showAnimToast(StoreActivity.this, "商品卖光了");
                        }
                    }
                } else {
                    T.showAnimToast(StoreActivity.this, goodsListModel.getMessage());
                }
                dialog.cancel();
            }

            // Any failure, whatever its cause, cancels the dialog and shows the "network
            // connection timed out" toast.
            @Override
            public void onError(@NonNull Throwable e) {
                dialog.cancel();
                T.showAnimToast(StoreActivity.this, "网络连接超时");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fills the header name and avatar and builds the list view; must run before the first list
     * response arrives.
     */
    private void initView() {
        // The avatar value is passed to Glide as stored, without the NetConfig.IMGHOST prefix used
        // for goods icons.
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        tvHome.setText("返回");
        tvTopName.setText(preferenceUtil.getRoleName());
        // A span count of 1 makes the grid a single column.
        rvStoreSkill.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter starts on listEquip, which matches GoodsType 0 and the list requested in
        // onCreate.
        storeAdapter = new StoreAdapter(this, listEquip, this,this);
        rvStoreSkill.setAdapter(storeAdapter);
    }


    /**
     * Back closes the screen; each tab clears its own list, requests it again, recolours the tabs
     * and records its index in GoodsType.
     */
    @OnClick({R.id.tvHome, R.id.tvBq, R.id.tvZb, R.id.tvWp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
                finish();
                break;
            case R.id.tvBq:
                listEquip.clear();
                getGoodsList(0);
                tvBq.setTextColor(getResources().getColor(R.color.barselect));
                tvZb.setTextColor(getResources().getColor(R.color.barnotselect));
                tvWp.setTextColor(getResources().getColor(R.color.barnotselect));
                // Setting GoodsType after the request starts is fine, since the response is
                // handled later on the main thread and takes its list from the type argument.
                GoodsType = 0;
                break;
            case R.id.tvZb:
                listCloth.clear();
                getGoodsList(1);
                tvBq.setTextColor(getResources().getColor(R.color.barnotselect));
                tvZb.setTextColor(getResources().getColor(R.color.barselect));
                tvWp.setTextColor(getResources().getColor(R.color.barnotselect));
                GoodsType = 1;
                break;
            case R.id.tvWp:
                listGoods.clear();
                getGoodsList(2);
                tvBq.setTextColor(getResources().getColor(R.color.barnotselect));
                tvZb.setTextColor(getResources().getColor(R.color.barnotselect));
                tvWp.setTextColor(getResources().getColor(R.color.barselect));
                GoodsType = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Called by StoreAdapter with either a row layout or a buy button; each carries a String tag
     * whose fields are joined by '~'.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.llEquip:
                // The row tag is description~name~icon~categoryId; "Sharp+5~Sword~a.png~3" shows
                // "Sword", loads IMGHOST + "a.png" and picks the green frame for category 3. split
                // keeps a leading empty field, so an empty description still leaves the name at
                // index 1.
                String s = (String) v.getTag();
                String[] split = s.split("~");
                if (!TextUtils.isEmpty(split[0])) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(split[0]);
                    for (int k = 0; k < split[0].length(); k++) {
                        char c = split[0].charAt(k);
                        if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvThingIntroduce.setText(spannableString);
                }
                tvThingName.setText(split[1]);
                // The fourth field must parse as int; the mapping to frame drawables is the same
                // as in getGoodsList.
                if (Integer.parseInt(split[3]) == 1) {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                } else if (Integer.parseInt(split[3]) == 2) {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                } else if (Integer.parseInt(split[3]) == 3) {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                } else if (Integer.parseInt(split[3]) == 4) {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                } else if (Integer.parseInt(split[3]) == 5) {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                } else {
                    GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                }
                if (!TextUtils.isEmpty(split[2])) {
                    GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + split[2], ivThingImg);
                } else {
                    ivThingImg.setImageDrawable(null);
                }
                break;
            // The buy tag is goodsId~position~price; "12~4~300" buys goods 12, removes row 4 on
            // success and toasts "-300".
            case R.id.tvEquipBuy:
                String s1 = (String) v.getTag();
                String[] split1 = s1.split("~");
                purchaseGoods(split1[0], split1[1], split1[2]);
                break;
            default:
                break;
        }
    }

    //购买商品
    private void purchaseGoods(String GoodsId, final String position, final String price) {
        // Buys one item for roleId, with the goods id parsed to int for the API. position indexes
        // the list that GoodsType selects, and price is used only in the success toast.
        NetWork.getSslApi().PurchaseGoods(roleId, Integer.parseInt(GoodsId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BuyMoneyModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            // On success, removes the bought row, shows the new first item or the empty state,
            // stores the returned gold and toasts the price; on failure, it shows the server's
            // message.
            @Override
            public void onNext(@NonNull BuyMoneyModel buyMoneyModel) {
                if (buyMoneyModel.getResultType() == 3) {
                    // GoodsType picks which list the bought row is removed from; the branches
                    // differ only in that list.
                    if (GoodsType == 0){
                        // parseInt returns a primitive int, so this calls List.remove(int index)
                        // and removes by position, not by equal object.
                        listEquip.remove(Integer.parseInt(position));
                        // The panel then shows the first remaining item, whichever row was bought.
                        if (listEquip.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(listEquip.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listEquip.get(0).getDescription());
                                for (int k = 0; k < listEquip.get(0).getDescription().length(); k++) {
                                    char c = listEquip.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listEquip.get(0).getName());
                            if (!TextUtils.isEmpty(listEquip.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listEquip.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                            if (listEquip.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listEquip.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                        } else {
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                        }
                    } else if (GoodsType == 1){
                        // Same removal and refresh on listCloth.
                        listCloth.remove(Integer.parseInt(position));
                        if (listCloth.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(listCloth.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listCloth.get(0).getDescription());
                                for (int k = 0; k < listCloth.get(0).getDescription().length(); k++) {
                                    char c = listCloth.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listCloth.get(0).getName());
                            if (listCloth.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listCloth.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                            if (!TextUtils.isEmpty(listCloth.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listCloth.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                        } else {
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                        }
                    } else if (GoodsType == 2){
                        // Same removal and refresh on listGoods.
                        listGoods.remove(Integer.parseInt(position));
                        if (listGoods.size() > 0) {
                            tvNothing.setVisibility(View.GONE);
                            llMian.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(listGoods.get(0).getDescription())) {
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(listGoods.get(0).getDescription());
                                for (int k = 0; k < listGoods.get(0).getDescription().length(); k++) {
                                    char c = listGoods.get(0).getDescription().charAt(k);
                                    if ((c >= '0' && c <= '9') || c == '%' || c == '+') {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bone)), k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                tvThingIntroduce.setText(spannableString);
                            }
                            tvThingName.setText(listGoods.get(0).getName());
                            if (listGoods.get(0).getCategoryId() == 1) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_img_kuang, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 2) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_orange, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 3) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_green, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 4) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_blue, ivCategory);
                            } else if (listGoods.get(0).getCategoryId() == 5) {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.thing_white, ivCategory);
                            } else {
                                GlideUtils.loadImageView(StoreActivity.this, R.drawable.color_yuan, ivCategory);
                            }
                            if (!TextUtils.isEmpty(listGoods.get(0).getIcon())) {
                                GlideUtils.loadImageView(StoreActivity.this, NetConfig.IMGHOST + listGoods.get(0).getIcon(), ivThingImg);
                            } else {
                                ivThingImg.setImageDrawable(null);
                            }
                        } else {
                            tvNothing.setVisibility(View.VISIBLE);
                            llMian.setVisibility(View.GONE);
                        }
                    }
                    // The response data is stored as the new gold balance, then read back, parsed
                    // and formatted like in onResume.
                    preferenceUtil.setUserGold("" + buyMoneyModel.getData());
                    String s = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));
                    tvTopGold.setText("" + s);
                    T.showAnimToast(StoreActivity.this, "-" + price);
                } else {
                    T.showAnimToast(StoreActivity.this, buyMoneyModel.getMessage());
                }
                // Runs on both outcomes, so the list redraws after a removal.
                storeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
