/*
 * Shows a character's bag as a five-column grid split into three tabs, with a detail panel below
 * it for the selected entry: name, highlighted description, icon, category frame and price.
 * lazyLoad asks the presenter for the bag once. showComplete, the IBagView callback that takes a
 * BagBean, fills three lists owned by the fragment, and a single BagAdapter is repointed at one of
 * them with setList whenever a tab header is tapped. selectType and goodId are the shared state:
 * each path that renders an entry sets goodId to it, and sellGoods and useGoods send that id to
 * the server. When the server replies, those methods remove the matching entry and select the new
 * first one. Money, blood and the value for addNei are passed up through OnAddBloodListener, which
 * must be set before a sale or use returns a success result.
 */
package cn.garteno.dylan.step.activity.state;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.state.adapter.BagAdapter;
import cn.garteno.dylan.step.activity.state.iview.IBagView;
import cn.garteno.dylan.step.activity.state.presenter.BagPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.BagBean;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.UseGoods;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.ShapeImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the presenter drives and as the BagAdapter callback for cell taps, so one
 * instance owns the lists, the adapter and the detail panel. Tab index 0 shows listWeapon through
 * the tvBagBq header, 1 shows listArmor through tvBagZb, and 2 shows listItem through tvBagWp.
 */
public class PeopleBagFragment extends BaseLazyFragment<IBagView, BagPresenter> implements IBagView,BagAdapter.Callback {

    /**
     * Entries for tab 1 (tvBagZb). Filled and pre-selected in showComplete, and shrunk by
     * sellGoods when selectType is 1.
     */
    private List<BagBean.DataBean.ItemBean> listArmor = new ArrayList<>();
    /**
     * Entries for tab 2 (tvBagWp). This is the only list useGoods removes from, and sellGoods also
     * shrinks it when selectType is 2.
     */
    private List<BagBean.DataBean.ItemBean> listItem = new ArrayList<>();
    /**
     * Entries for tab 0 (tvBagBq), the default tab. The adapter is built on this list, and
     * initView re-renders from it when the view is rebuilt.
     */
    private List<BagBean.DataBean.ItemBean> listWeapon = new ArrayList<>();
    @BindView(R.id.tvBagSum)
    TextView tvBagSum;
    @BindView(R.id.tvUseGoods)
    TextView tvUseGoods;
    @BindView(R.id.tvSellGoods)
    TextView tvSellGoods;
    @BindView(R.id.tvBagBq)
    TextView tvBagBq;
    @BindView(R.id.tvBagZb)
    TextView tvBagZb;
    @BindView(R.id.tvBagWp)
    TextView tvBagWp;
    @BindView(R.id.rvBag)
    RecyclerView rvBag;
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    @BindView(R.id.rl_thing)
    RelativeLayout rlThing;
    /**
     * One adapter serves all three tabs, and setList repoints it at the active list. The fragment
     * keeps ownership of the lists, so any remove or setSelect on them only reaches the grid after
     * notifyDataSetChanged.
     */
    private BagAdapter equipAdapter;
    @BindView(R.id.ivThingImg)
    ShapeImageView ivThingImg;
    @BindView(R.id.tvThingName)
    TextView tvThingName;
    @BindView(R.id.ivThingColor)
    ImageView ivThingColor;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id. tvThingDescription)
    TextView tvThingDescription;
    @BindView(R.id.llMian)
    LinearLayout llMian;
    /**
     * Holds only the most recently created wait dialog. showLoading, sellGoods and useGoods each
     * replace it, so every cancel call acts on whichever dialog was created last.
     */
    private SweetAlertDialog dialog;
    /**
     * Active tab: 0 weapons, 1 armor, 2 items. click and the sell reply read it to decide which
     * list a tapped index or a goodId belongs to.
     */
    private int selectType=0;
    /**
     * Supplies the role id sent with every request and the bag capacity shown after the slash in
     * tvBagSum.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    /**
     * True until lazyLoad has sent its one load request. Once it is false, initView rebuilds the
     * detail panel from the lists already held instead of waiting for new data.
     */
    private boolean isFirst = true;

    /**
     * Server id of the entry shown in the detail panel. sellGoods and useGoods send it, and their
     * replies search for it again to find what to remove. The empty-list paths leave the previous
     * value in place.
     */
    private int goodId;
    /**
     * Rotation loaded in initView and run on ivThingColor, the category frame drawn behind the
     * item icon.
     */
    private Animation animation;
    /**
     * Receives gains from sales (addMoney) and from item use (addBlood, addNei). It is called
     * without a null check, so setOnAddBloodListener must run before any sale or use comes back
     * with result type 3.
     */
    private OnAddBloodListener onAddBloodListener;
    /**
     * Collects the subscriptions from sellGoods and useGoods so onDestroyView can drop replies
     * still pending before their callbacks touch views that are gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected int setLayoutId() {
        return R.layout.bagfragment;
    }

    @Override
    protected void initView() {
        // Five columns per row; for example, 12 entries lay out as rows of 5, 5 and 2.
        rvBag.setLayoutManager(new GridLayoutManager(getActivity(),5));
        // Starts on listWeapon to match selectType 0. The list is passed by reference, so entries
        // that showComplete adds later appear once notifyDataSetChanged runs.
        equipAdapter = new BagAdapter(getActivity(), listWeapon,this);
        rvBag.setAdapter(equipAdapter);
        // Every view rebuild returns to the weapon tab, matching the adapter list just set and the
        // re-render below.
        selectType=0;
        //加载动画
        animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.rotate_animation);
        // A linear interpolator keeps the rotation at a constant speed instead of the default
        // ease-in and ease-out.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        // setAnimation attaches the rotation to the frame view and startAnimation begins it at
        // once, so the frame spins as soon as the view is built.
        ivThingColor.setAnimation(animation);
        ivThingColor.startAnimation(animation);

        // Runs only when the view is recreated after the first load. The lists survive in the
        // fragment, so the panel is rebuilt from the weapon entry still flagged as selected. On
        // the very first build isFirst is true and the panel waits for showComplete.
        if (!isFirst) {
            if (listWeapon.size() > 0) {
                llMian.setVisibility(View.VISIBLE);
                tvNothing.setVisibility(View.GONE);
                // Walks every weapon and renders each flagged entry. If no entry is flagged, the
                // panel keeps whatever the layout puts in it.
                for (int i = 0; i < listWeapon.size(); i++) {
                    if (listWeapon.get(i).isSelect()) {
                        // Restores goodId so a sale right after the rebuild targets the entry on
                        // screen.
                        goodId=listWeapon.get(i).getG_GameRole_Good_Id();
                        if (!TextUtils.isEmpty(listWeapon.get(i).getName())) {
                            tvThingName.setText(listWeapon.get(i).getName());
                        }

                        if (!TextUtils.isEmpty(listWeapon.get(i).getDescription())) {
                            // Every digit, '%' or '+' gets its own one-character span in the bone
                            // color. For "ATK +15%" the spans cover indexes 4 to 7, the characters
                            // '+', '1', '5' and '%', while the letters and the space keep the
                            // default color.
                            SpannableStringBuilder style=new SpannableStringBuilder(listWeapon.get(i).getDescription());
                            for (int k=0;k<listWeapon.get(i).getDescription().length();k++){
                                char a=listWeapon.get(i).getDescription().charAt(k);
                                if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                    style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                            tvThingDescription.setText(style);
                        }
                        if (!TextUtils.isEmpty(listWeapon.get(i).getIcon())) {
                            // Icon paths are joined onto NetConfig.IMGHOST to form the URL Glide
                            // loads. An empty icon skips the load, which leaves the previous image
                            // in ivThingImg.
                            GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listWeapon.get(i).getIcon(), ivThingImg);
                        }

                        // Category id 1 gets the thing_img_kuang frame, and ids 2 to 5 get the
                        // colored frames noted below.
                        if (listWeapon.get(i).getCategoryId()==1){
                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                        }
                        // 2 橙
                        else if(listWeapon.get(i).getCategoryId()==2){
                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                        }
                        // 3 绿
                        else if(listWeapon.get(i).getCategoryId()==3){
                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                        }
                        // 4 蓝
                        else if(listWeapon.get(i).getCategoryId()==4){
                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                        }
                        // 5 白
                        else if(listWeapon.get(i).getCategoryId()==5){
                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                        }else {
                            // Any other category id, such as 0 or a negative value, falls back to
                            // color_yuan, so the frame image is replaced on every render.
                            GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                        }

                        if (!TextUtils.isEmpty(""+listWeapon.get(i).getPrice())) {
                            // Shown as a bracketed label; for example, a price of 120 becomes
                            // [价格:120].
                            tvPrice.setText("[价格:"+listWeapon.get(i).getPrice()+"]");
                        }
                    }
                }

            } else {
                // With no weapons the detail block is hidden and the empty hint is shown instead.
                llMian.setVisibility(View.GONE);
                tvNothing.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    protected BagPresenter initPresenter() {
        return new BagPresenter();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every pending sell and use subscription but, unlike dispose(), leaves
        // the container usable. This matters because the fragment can build a new view and send
        // requests again.
        disposables.clear();
        // The dialog is created only by showLoading, sellGoods or useGoods, so it is still null if
        // none of them has run.
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Creates a new dialog on every call and replaces the field, so showError and showComplete
        // cancel only the latest one.
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
    }

    /**
     * Must be called before any sale or item use succeeds; see the onAddBloodListener field.
     */
    public void setOnAddBloodListener(OnAddBloodListener onAddBloodListener) {
        this.onAddBloodListener = onAddBloodListener;
    }

    /**
     * Does nothing. Empty bags are handled inside showComplete, which shows tvNothing when there
     * are no weapons.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        // Only closes the wait dialog; the lists and views keep their current state.
        dialog.cancel();
    }

    @Override
    public void showComplete(BagBean bag) {
        // Closes the dialog opened by showLoading before rendering. If the data block is null,
        // nothing else changes.
        dialog.cancel();
        if (bag.getData()!=null){

            // Only the weapon tab is rendered here because selectType is 0 after initView. The
            // other two lists are just filled and pre-selected below.
            if (bag.getData().getWeapon().size()>0){
                llMian.setVisibility(View.VISIBLE);
                tvNothing.setVisibility(View.GONE);
                // Appends to the list rather than replacing it, so each list grows by whatever a
                // call delivers.
                listWeapon.addAll(bag.getData().getWeapon());
                // Index 0 becomes the selected entry of each non-empty list, so a later tab switch
                // or sale always has a current entry to work from.
                listWeapon.get(0).setSelect(true);
                if (!TextUtils.isEmpty(listWeapon.get(0).getName())) {
                    tvThingName.setText(listWeapon.get(0).getName());
                }
                // goodId now points at the first weapon, the entry a tap on the sell button would
                // send.
                goodId=listWeapon.get(0).getG_GameRole_Good_Id();
                if (!TextUtils.isEmpty(listWeapon.get(0).getDescription())) {
                    SpannableStringBuilder style=new SpannableStringBuilder(listWeapon.get(0).getDescription());
                    for (int k=0;k<listWeapon.get(0).getDescription().length();k++){
                        char a=listWeapon.get(0).getDescription().charAt(k);
                        if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                            style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    }
                    tvThingDescription.setText(style);
                }
                if (!TextUtils.isEmpty(listWeapon.get(0).getIcon())) {
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listWeapon.get(0).getIcon(), ivThingImg);
                }

                if (listWeapon.get(0).getCategoryId()==1){
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                }
                // 2 橙
                else if(listWeapon.get(0).getCategoryId()==2){
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                }
                // 3 绿
                else if(listWeapon.get(0).getCategoryId()==3){
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                }
                // 4 蓝
                else if(listWeapon.get(0).getCategoryId()==4){
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                }
                // 5 白
                else if(listWeapon.get(0).getCategoryId()==5){
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                }else {
                    GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                }

                if (!TextUtils.isEmpty(""+listWeapon.get(0).getPrice())) {
                    tvPrice.setText("[价格:"+listWeapon.get(0).getPrice()+"]");
                }

            }else {
                // With no weapons the panel is hidden even if armor or items exist, because the
                // weapon tab is the one on screen.
                llMian.setVisibility(View.GONE);
                tvNothing.setVisibility(View.VISIBLE);

            }


            // Items and armor are flagged but not rendered. Their panel is drawn when the user
            // switches to their tab.
            if (bag.getData().getItem().size()>0){
                listItem.addAll(bag.getData().getItem());
                listItem.get(0).setSelect(true);
            }
            if (bag.getData().getArmor().size()>0) {
                listArmor.addAll(bag.getData().getArmor());
                listArmor.get(0).setSelect(true);
            }


            // The capacity text counts all three categories. With 4 armor, 3 weapons, 5 items and
            // a stored bag number of 30, it reads [背包：12/30].
            int armorCount=bag.getData().getArmor().size();
            int weaponCount=bag.getData().getWeapon().size();
            int itemCount=bag.getData().getItem().size();
            int total=armorCount+weaponCount+itemCount;
            tvBagSum.setText("[背包："+total+"/"+preferenceUtil.getBagNumber()+"]");
            // The adapter already holds listWeapon by reference, so this refresh is enough to show
            // the newly added weapons.
            equipAdapter.notifyDataSetChanged();
        }

    }



    @Override
    protected void lazyLoad() {

        // Loads only once. isFirst must still be true and the inherited isPrepared and isVisible
        // flags must both be set, so a hidden or not-yet-built fragment waits for a later call.
        if (isFirst && isPrepared&& isVisible) {
            // Cleared before the request so a second visibility change during loading does not
            // send the request again.
            isFirst = false;
            // The role id is read from preferences and passed as stored.
            presenter.loadingData(true,preferenceUtil.getRoleId());
        }
    }




    /**
     * Routes the two action buttons and the three tab headers. Each tab case recolors the headers,
     * repoints the adapter and renders the first entry of its list.
     */
    @OnClick({R.id.tvUseGoods,R.id.tvSellGoods,R.id.tvBagBq, R.id.tvBagZb, R.id.tvBagWp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUseGoods://使用物品
                // Acts on goodId, the entry last rendered. tvUseGoods is made visible only by the
                // item tab case.
                useGoods();
                break;
            case R.id.tvSellGoods://出售物品
                sellGoods();
                break;
            case R.id.tvBagBq:
                // The use button is hidden on the weapon and armor tabs and shown only on the item
                // tab, while the sell button stays in place.
                tvUseGoods.setVisibility(View.GONE);
                tvBagBq.setTextColor(getResources().getColor(R.color.barselect));
                tvBagZb.setTextColor(getResources().getColor(R.color.barnotselect));
                tvBagWp.setTextColor(getResources().getColor(R.color.barnotselect));
                selectType=0;
                // setList comes before notifyDataSetChanged so the grid redraws with the weapon
                // entries.
                equipAdapter.setList(listWeapon);
                equipAdapter.notifyDataSetChanged();
                if (listWeapon.size() > 0) {
                    llMian.setVisibility(View.VISIBLE);
                    tvNothing.setVisibility(View.GONE);
                    // Clears every flag and then flags index 0, so returning to a tab always
                    // resets the selection to its first entry, whatever was chosen before.
                    for (int i=0;i<listWeapon.size();i++){
                        listWeapon.get(i).setSelect(false);
                    }
                        listWeapon.get(0).setSelect(true);
                    // goodId follows the first weapon so the sell button targets what the panel
                    // now shows.
                    goodId=listWeapon.get(0).getG_GameRole_Good_Id();
                        if (!TextUtils.isEmpty(listWeapon.get(0).getName())) {
                            tvThingName.setText(listWeapon.get(0).getName());
                        }
                        if (!TextUtils.isEmpty(listWeapon.get(0).getDescription())) {
                            SpannableStringBuilder style=new SpannableStringBuilder(listWeapon.get(0).getDescription());
                            for (int k=0;k<listWeapon.get(0).getDescription().length();k++){
                                char a=listWeapon.get(0).getDescription().charAt(k);
                                if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                    style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                            tvThingDescription.setText(style);
                        }
                        if (!TextUtils.isEmpty(listWeapon.get(0).getIcon())) {
                            GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listWeapon.get(0).getIcon(), ivThingImg);
                        }

                    if (listWeapon.get(0).getCategoryId()==1){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                    }
                    // 2 橙
                    else if(listWeapon.get(0).getCategoryId()==2){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                    }
                    // 3 绿
                    else if(listWeapon.get(0).getCategoryId()==3){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                    }
                    // 4 蓝
                    else if(listWeapon.get(0).getCategoryId()==4){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                    }
                    // 5 白
                    else if(listWeapon.get(0).getCategoryId()==5){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                    }else {
                        GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                    }
                        if (!TextUtils.isEmpty(""+listWeapon.get(0).getPrice())) {
                            tvPrice.setText("[价格:"+listWeapon.get(0).getPrice()+"]");
                        }
                } else {
                    llMian.setVisibility(View.GONE);
                    tvNothing.setVisibility(View.VISIBLE);
                    // Blanking the text fields means no name, description or price from another
                    // tab remains if the panel is shown again later.
                    tvThingName.setText("");
                    tvThingDescription.setText("");
                    tvPrice.setText("");
                    // Tells the user the chosen tab has no entries; the panel is already hidden.
                    T.showAnimToast(getActivity(), "暂无物品");
                }

                break;
            case R.id.tvBagZb:
                tvUseGoods.setVisibility(View.GONE);

                tvBagBq.setTextColor(getResources().getColor(R.color.barnotselect));
                tvBagZb.setTextColor(getResources().getColor(R.color.barselect));
                tvBagWp.setTextColor(getResources().getColor(R.color.barnotselect));
                // Armor tab: the same steps as the weapon case, using listArmor and selectType 1.
                equipAdapter.setList(listArmor);
                selectType=1;
                equipAdapter.notifyDataSetChanged();
                if (listArmor.size() > 0) {
                    llMian.setVisibility(View.VISIBLE);
                    tvNothing.setVisibility(View.GONE);

                    for (int i=0;i<listArmor.size();i++){
                        listArmor.get(i).setSelect(false);
                    }
                    listArmor.get(0).setSelect(true);
                    // Moves goodId to the first armor entry; the weapon selection stays flagged in
                    // listWeapon.
                    goodId=listArmor.get(0).getG_GameRole_Good_Id();
                    if (!TextUtils.isEmpty(listArmor.get(0).getName())) {
                            tvThingName.setText(listArmor.get(0).getName());
                    }

                    if (!TextUtils.isEmpty(listArmor.get(0).getDescription())) {
                        SpannableStringBuilder style=new SpannableStringBuilder(listArmor.get(0).getDescription());
                        for (int k=0;k<listArmor.get(0).getDescription().length();k++){
                            char a=listArmor.get(0).getDescription().charAt(k);
                            if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                        }
                        tvThingDescription.setText(style);
                    }
                    if (!TextUtils.isEmpty(listArmor.get(0).getIcon())) {
                            GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listArmor.get(0).getIcon(), ivThingImg);
                        }

                    if (listArmor.get(0).getCategoryId()==1){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                    }
                    // 2 橙
                    else if(listArmor.get(0).getCategoryId()==2){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                    }
                    // 3 绿
                    else if(listArmor.get(0).getCategoryId()==3){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                    }
                    // 4 蓝
                    else if(listArmor.get(0).getCategoryId()==4){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                    }
                    // 5 白
                    else if(listArmor.get(0).getCategoryId()==5){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                    }else {
                        GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                    }

                    if (!TextUtils.isEmpty(""+listArmor.get(0).getPrice())) {
                        tvPrice.setText("[价格:"+listArmor.get(0).getPrice()+"]");
                    }
                } else {
                    llMian.setVisibility(View.GONE);
                    tvNothing.setVisibility(View.VISIBLE);
                    tvThingName.setText("");
                    tvThingDescription.setText("");
                    tvPrice.setText("");
                    T.showAnimToast(getActivity(), "暂无物品");
                }

                break;
            case R.id.tvBagWp://道具库
                // Only this tab shows the use button, and the other two hide it. After a tab tap,
                // useGoods can therefore only be reached while selectType is 2.
                tvUseGoods.setVisibility(View.VISIBLE);

                tvBagBq.setTextColor(getResources().getColor(R.color.barnotselect));
                tvBagZb.setTextColor(getResources().getColor(R.color.barnotselect));
                tvBagWp.setTextColor(getResources().getColor(R.color.barselect));
                equipAdapter.setList(listItem);
                selectType=2;
                equipAdapter.notifyDataSetChanged();
                // Item tab: mirrors the weapon case with listItem and selectType 2.
                if (listItem.size() > 0) {
                    llMian.setVisibility(View.VISIBLE);
                    tvNothing.setVisibility(View.GONE);
                    for (int i=0;i<listItem.size();i++){
                        listItem.get(i).setSelect(false);
                    }
                    listItem.get(0).setSelect(true);
                    goodId=listItem.get(0).getG_GameRole_Good_Id();
                        if (!TextUtils.isEmpty(listItem.get(0).getName())) {
                            tvThingName.setText(listItem.get(0).getName());
                        }
                        if (!TextUtils.isEmpty(listItem.get(0).getDescription())) {
                            SpannableStringBuilder style=new SpannableStringBuilder(listItem.get(0).getDescription());
                            for (int k=0;k<listItem.get(0).getDescription().length();k++){
                                char a=listItem.get(0).getDescription().charAt(k);
                                if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                    style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                            }
                            tvThingDescription.setText(style);
                        }
                        if (!TextUtils.isEmpty(listItem.get(0).getIcon())) {
                            GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listItem.get(0).getIcon(), ivThingImg);
                        }
                    if (listItem.get(0).getCategoryId()==1){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                    }
                    // 2 橙
                    else if(listItem.get(0).getCategoryId()==2){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                    }
                    // 3 绿
                    else if(listItem.get(0).getCategoryId()==3){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                    }
                    // 4 蓝
                    else if(listItem.get(0).getCategoryId()==4){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                    }
                    // 5 白
                    else if(listItem.get(0).getCategoryId()==5){
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                    }else {
                        GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                    }


                        if (!TextUtils.isEmpty(""+listItem.get(0).getPrice())) {
                            tvPrice.setText("[价格:"+listItem.get(0).getPrice()+"]");
                        }
                } else {
                    llMian.setVisibility(View.GONE);
                    tvNothing.setVisibility(View.VISIBLE);
                    tvThingName.setText("");
                    tvThingDescription.setText("");
                    tvPrice.setText("");
                    T.showAnimToast(getActivity(), "暂无物品");
                }


                break;
        }
    }
    /**
     * Sells the entry whose id is in goodId. On success it credits that entry's price through the
     * listener and removes it from the list of the active tab. No local change happens until the
     * server replies.
     */
    private void sellGoods() {
        // The wait dialog is shown before the call and closed in onNext or onError.
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
        // The request runs on the io scheduler and the reply is handled on the main thread, so
        // onNext can touch views directly. Integer.parseInt throws NumberFormatException before
        // the request is built if the stored role id is not a decimal integer.
        NetWork.getSslApi()
                .SellGoods(goodId,Integer.parseInt(preferenceUtil.getRoleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroyView can dispose it if the view goes away before
                        // the reply arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // Only result type 3 changes the lists. Any other value shows the server's
                        // message and leaves everything as it was.
                        if (baseModel.getResultType()==3) {
                            // The list searched is chosen by the value selectType holds when the
                            // reply arrives.
                            if (selectType==0){
                                for (int i=0;i<listWeapon.size();i++){
                                    // Finds the entry by id rather than by index, since goodId is
                                    // all that was kept from the request.
                                    if (goodId==listWeapon.get(i).getG_GameRole_Good_Id()){
                                        int price=listWeapon.get(i).getPrice();
                                        // The price is read before the removal; for example,
                                        // selling an entry priced 120 calls addMoney(120).
                                        onAddBloodListener.addMoney(price);
                                        // Removing inside the loop is paired with the break below,
                                        // so shifted indexes are never visited and only the first
                                        // entry with that id is removed.
                                        listWeapon.remove(i);
                                        equipAdapter.setList(listWeapon);
                                        equipAdapter.notifyDataSetChanged();
                                        if (listWeapon.size() > 0) {
                                            llMian.setVisibility(View.VISIBLE);
                                            tvNothing.setVisibility(View.GONE);
                                            // Flags the new first entry and moves goodId to it, so
                                            // a repeated sale targets what is now shown. Flags on
                                            // other entries are left as they were.
                                            listWeapon.get(0).setSelect(true);
                                            goodId=listWeapon.get(0).getG_GameRole_Good_Id();
                                            if (!TextUtils.isEmpty(listWeapon.get(0).getName())) {
                                                tvThingName.setText(listWeapon.get(0).getName());
                                            }
                                            if (!TextUtils.isEmpty(listWeapon.get(0).getDescription())) {
                                                SpannableStringBuilder style=new SpannableStringBuilder(listWeapon.get(0).getDescription());
                                                for (int k=0;k<listWeapon.get(0).getDescription().length();k++){
                                                    char a=listWeapon.get(0).getDescription().charAt(k);
                                                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    }

                                                }
                                                tvThingDescription.setText(style);
                                            }
                                            if (!TextUtils.isEmpty(listWeapon.get(0).getIcon())) {
                                                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listWeapon.get(0).getIcon(), ivThingImg);
                                            }

                                            if (listWeapon.get(0).getCategoryId()==1){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                                            }
                                            // 2 橙
                                            else if(listWeapon.get(0).getCategoryId()==2){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                                            }
                                            // 3 绿
                                            else if(listWeapon.get(0).getCategoryId()==3){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                                            }
                                            // 4 蓝
                                            else if(listWeapon.get(0).getCategoryId()==4){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                                            }
                                            // 5 白
                                            else if(listWeapon.get(0).getCategoryId()==5){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                                            }else {
                                                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                                            }


                                            if (!TextUtils.isEmpty(""+listWeapon.get(0).getPrice())) {
                                                tvPrice.setText("[价格:"+listWeapon.get(0).getPrice()+"]");
                                            }
                                        } else {
                                            // When the last weapon is sold, the panel is hidden
                                            // and the text fields blanked; goodId keeps the sold
                                            // id.
                                            llMian.setVisibility(View.GONE);
                                            tvNothing.setVisibility(View.VISIBLE);
                                            tvThingName.setText("");
                                            tvThingDescription.setText("");
                                            tvPrice.setText("");
                                        }
                                        // Stops after the first match so the loop never reads the
                                        // shortened list with a stale index.
                                        break;


                                    }
                                }

                            }else if (selectType==1){
                                // Armor branch: the same steps applied to listArmor.
                                for (int i=0;i<listArmor.size();i++){
                                    if (goodId==listArmor.get(i).getG_GameRole_Good_Id()){
                                        int price=listArmor.get(i).getPrice();
                                        // Credits the armor's price before removing it, as the
                                        // weapon branch does.
                                        onAddBloodListener.addMoney(price);
                                        listArmor.remove(i);
                                        equipAdapter.setList(listArmor);
                                        equipAdapter.notifyDataSetChanged();
                                        if (listArmor.size() > 0) {
                                            llMian.setVisibility(View.VISIBLE);
                                            tvNothing.setVisibility(View.GONE);
                                            listArmor.get(0).setSelect(true);
                                            // goodId moves to the new first armor entry, or keeps
                                            // the sold id if the list is now empty.
                                            goodId=listArmor.get(0).getG_GameRole_Good_Id();
                                            if (!TextUtils.isEmpty(listArmor.get(0).getName())) {
                                                tvThingName.setText(listArmor.get(0).getName());
                                            }
                                            if (!TextUtils.isEmpty(listArmor.get(0).getDescription())) {
                                                SpannableStringBuilder style=new SpannableStringBuilder(listArmor.get(0).getDescription());
                                                for (int k=0;k<listArmor.get(0).getDescription().length();k++){
                                                    char a=listArmor.get(0).getDescription().charAt(k);
                                                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    }

                                                }
                                                tvThingDescription.setText(style);
                                            }
                                            if (!TextUtils.isEmpty(listArmor.get(0).getIcon())) {
                                                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listArmor.get(0).getIcon(), ivThingImg);
                                            }
                                            if (listArmor.get(0).getCategoryId()==1){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                                            }
                                            // 2 橙
                                            else if(listArmor.get(0).getCategoryId()==2){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                                            }
                                            // 3 绿
                                            else if(listArmor.get(0).getCategoryId()==3){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                                            }
                                            // 4 蓝
                                            else if(listArmor.get(0).getCategoryId()==4){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                                            }
                                            // 5 白
                                            else if(listArmor.get(0).getCategoryId()==5){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                                            }else {
                                                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                                            }


                                            if (!TextUtils.isEmpty(""+listArmor.get(0).getPrice())) {
                                                tvPrice.setText("[价格:"+listArmor.get(0).getPrice()+"]");
                                            }
                                        } else {
                                            llMian.setVisibility(View.GONE);
                                            tvNothing.setVisibility(View.VISIBLE);
                                            tvThingName.setText("");
                                            tvThingDescription.setText("");
                                            tvPrice.setText("");
                                        }
                                        break;


                                    }
                                }


                            }else if (selectType==2){
                                // Item branch: the same steps applied to listItem.
                                for (int i=0;i<listItem.size();i++){
                                    if (goodId==listItem.get(i).getG_GameRole_Good_Id()){
                                        int price=listItem.get(i).getPrice();
                                        // The item's price is credited through addMoney before the
                                        // entry leaves listItem.
                                        onAddBloodListener.addMoney(price);
                                        listItem.remove(i);
                                        equipAdapter.setList(listItem);
                                        equipAdapter.notifyDataSetChanged();
                                        if (listItem.size() > 0) {
                                            llMian.setVisibility(View.VISIBLE);
                                            tvNothing.setVisibility(View.GONE);
                                            listItem.get(0).setSelect(true);
                                            goodId=listItem.get(0).getG_GameRole_Good_Id();
                                            if (!TextUtils.isEmpty(listItem.get(0).getName())) {
                                                tvThingName.setText(listItem.get(0).getName());
                                            }
                                            if (!TextUtils.isEmpty(listItem.get(0).getDescription())) {
                                                SpannableStringBuilder style=new SpannableStringBuilder(listItem.get(0).getDescription());
                                                for (int k=0;k<listItem.get(0).getDescription().length();k++){
                                                    char a=listItem.get(0).getDescription().charAt(k);
                                                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    }

                                                }
                                                tvThingDescription.setText(style);
                                            }
                                            if (!TextUtils.isEmpty(listItem.get(0).getIcon())) {
                                                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listItem.get(0).getIcon(), ivThingImg);
                                            }
                                            if (listItem.get(0).getCategoryId()==1){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                                            }
                                            // 2 橙
                                            else if(listItem.get(0).getCategoryId()==2){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                                            }
                                            // 3 绿
                                            else if(listItem.get(0).getCategoryId()==3){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                                            }
                                            // 4 蓝
                                            else if(listItem.get(0).getCategoryId()==4){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                                            }
                                            // 5 白
                                            else if(listItem.get(0).getCategoryId()==5){
                                                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                                            }else {
                                                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                                            }


                                            if (!TextUtils.isEmpty(""+listItem.get(0).getPrice())) {
                                                tvPrice.setText("[价格:"+listItem.get(0).getPrice()+"]");
                                            }
                                        } else {
                                            llMian.setVisibility(View.GONE);
                                            tvNothing.setVisibility(View.VISIBLE);
                                            tvThingName.setText("");
                                            tvThingDescription.setText("");
                                            tvPrice.setText("");
                                        }
                                        break;

                                    }
                                }


                            }
                        }else {
                            // A reply other than type 3 shows the server-supplied message, and the
                            // lists and goodId stay untouched.
                            T.showToast(getActivity(), baseModel.getMessage());
                        }
                        // Closes the wait dialog on both outcomes of a delivered reply.
                        dialog.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the stream signals shows the same timeout text and closes the
                        // dialog; the lists are not changed.
                        T.showToast(getActivity(), "网络连接超时");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Uses the entry in goodId on the server. On success it passes the first effect in the reply
     * to the listener and removes the entry from listItem.
     */
    private void useGoods() {
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
        NetWork.getSslApi()
                .UseGoods(goodId,Integer.parseInt(preferenceUtil.getRoleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UseGoods>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked for disposal in onDestroyView, like the sell request.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull UseGoods baseModel) {
                        // Result type 3 applies the effect and removes the item; other values only
                        // show the message.
                        if (baseModel.getResultType()==3) {
                            // Only the first element of the reply data is read. An empty list
                            // skips the effect, but the item is still removed below.
                            if (baseModel.getData().size()>0){
                                // Object type 10 sends its value to addBlood.
                                if (baseModel.getData().get(0).getObjectType()==10){
                                    onAddBloodListener.addBlood(baseModel.getData().get(0).getObjectValue());
                                }else if (baseModel.getData().get(0).getObjectType()==11){
                                    // Object type 11 sends its value to addNei; any other type
                                    // applies nothing.
                                    onAddBloodListener.addNei(baseModel.getData().get(0).getObjectValue());
                                }
                            }


                            // Searches listItem whatever selectType is. If goodId is not in it,
                            // nothing is removed but the success toast still shows.
                            for (int i=0;i<listItem.size();i++){
                                if (goodId==listItem.get(i).getG_GameRole_Good_Id()){
                                    // Uses the same remove-then-break pattern as sellGoods, so the
                                    // loop never runs on shifted indexes.
                                    listItem.remove(i);
                                    equipAdapter.setList(listItem);
                                    equipAdapter.notifyDataSetChanged();
                                    if (listItem.size() > 0) {
                                        llMian.setVisibility(View.VISIBLE);
                                        tvNothing.setVisibility(View.GONE);
                                        listItem.get(0).setSelect(true);
                                        // goodId moves to the new first item so a second tap on
                                        // the use button targets the entry now on screen.
                                        goodId=listItem.get(0).getG_GameRole_Good_Id();
                                        if (!TextUtils.isEmpty(listItem.get(0).getName())) {
                                            tvThingName.setText(listItem.get(0).getName());
                                        }
                                        if (!TextUtils.isEmpty(listItem.get(0).getDescription())) {
                                            SpannableStringBuilder style=new SpannableStringBuilder(listItem.get(0).getDescription());
                                            for (int k=0;k<listItem.get(0).getDescription().length();k++){
                                                char a=listItem.get(0).getDescription().charAt(k);
                                                if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                                                    style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                }

                                            }
                                            tvThingDescription.setText(style);
                                        }
                                        if (!TextUtils.isEmpty(listItem.get(0).getIcon())) {
                                            GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listItem.get(0).getIcon(), ivThingImg);
                                        }
                                        if (listItem.get(0).getCategoryId()==1){
                                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
                                        }
                                        // 2 橙
                                        else if(listItem.get(0).getCategoryId()==2){
                                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
                                        }
                                        // 3 绿
                                        else if(listItem.get(0).getCategoryId()==3){
                                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
                                        }
                                        // 4 蓝
                                        else if(listItem.get(0).getCategoryId()==4){
                                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
                                        }
                                        // 5 白
                                        else if(listItem.get(0).getCategoryId()==5){
                                            GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
                                        }else {
                                            GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
                                        }


                                        if (!TextUtils.isEmpty(""+listItem.get(0).getPrice())) {
                                            tvPrice.setText("[价格:"+listItem.get(0).getPrice()+"]");
                                        }
                                    } else {
                                        llMian.setVisibility(View.GONE);
                                        tvNothing.setVisibility(View.VISIBLE);
                                        tvThingName.setText("");
                                        tvThingDescription.setText("");
                                        tvPrice.setText("");
                                    }
                                    break;


                                }
                            }



                            // Shown after the list update, whether or not a matching entry was
                            // found.
                            T.showToast(getActivity(),  "物品使用成功");
                        }else {
                            T.showToast(getActivity(), baseModel.getMessage());
                        }
                        // Closes the dialog for both success and failure replies.
                        dialog.cancel();
            }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors of any kind show the timeout message and close the dialog; the
                        // item stays in the list.
                        T.showToast(getActivity(), "网络连接超时");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
    /**
     * view的点击实现BagAdapter的接口
     */
    @Override
    public void click(View v) {
        // The tapped cell's tag is read as an int index into the list of the active tab, so it
        // must be a valid index into that list; a tag that is not an Integer fails the cast.
        int i = (int) v.getTag();
        // Each branch clears every flag, flags the tapped entry, updates goodId and redraws the
        // panel for that entry.
        if (selectType==0){
            for (int k=0;k<listWeapon.size();k++){
                // Clearing all flags first leaves the tapped entry as the only one selected in
                // this list.
                listWeapon.get(k).setSelect(false);
            }
            listWeapon.get(i).setSelect(true);
            goodId=listWeapon.get(i).getG_GameRole_Good_Id();
            if (!TextUtils.isEmpty(listWeapon.get(i).getName())) {
                tvThingName.setText(listWeapon.get(i).getName());
            }
            if (!TextUtils.isEmpty(listWeapon.get(i).getDescription())) {
                SpannableStringBuilder style=new SpannableStringBuilder(listWeapon.get(i).getDescription());
                for (int k=0;k<listWeapon.get(i).getDescription().length();k++){
                    char a=listWeapon.get(i).getDescription().charAt(k);
                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                tvThingDescription.setText(style);
            }else {
                // Unlike the other render paths, an empty description here is replaced by the text
                // 暂无 instead of keeping the previous description.
                tvThingDescription.setText( "暂无");
            }
            if (!TextUtils.isEmpty(listWeapon.get(i).getIcon())) {
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listWeapon.get(i).getIcon(), ivThingImg);
            }

            if (listWeapon.get(i).getCategoryId()==1){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
            }
            // 2 橙
            else if(listWeapon.get(i).getCategoryId()==2){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
            }
            // 3 绿
            else if(listWeapon.get(i).getCategoryId()==3){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
            }
            // 4 蓝
            else if(listWeapon.get(i).getCategoryId()==4){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
            }
            // 5 白
            else if(listWeapon.get(i).getCategoryId()==5){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
            }else {
                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
            }

            if (!TextUtils.isEmpty(""+listWeapon.get(i).getPrice())) {
                // Price label for the tapped entry, in the same [价格:N] form used elsewhere.
                tvPrice.setText("[价格:"+listWeapon.get(i).getPrice()+"]");
            }

        }else if (selectType==1){
            for (int k=0;k<listArmor.size();k++){
                listArmor.get(k).setSelect(false);
            }
            listArmor.get(i).setSelect(true);
            // goodId follows the tap, so the sell and use buttons act on the entry just chosen.
            goodId=listArmor.get(i).getG_GameRole_Good_Id();
            if (!TextUtils.isEmpty(listArmor.get(i).getName())) {
                tvThingName.setText(listArmor.get(i).getName());
            }
            if (!TextUtils.isEmpty(listArmor.get(i).getDescription())) {
                SpannableStringBuilder style=new SpannableStringBuilder(listArmor.get(i).getDescription());
                for (int k=0;k<listArmor.get(i).getDescription().length();k++){
                    char a=listArmor.get(i).getDescription().charAt(k);
                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                tvThingDescription.setText(style);
            }else {
                tvThingDescription.setText( "暂无");
            }
            if (!TextUtils.isEmpty(listArmor.get(i).getIcon())) {
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listArmor.get(i).getIcon(), ivThingImg);
            }

            if (listArmor.get(i).getCategoryId()==1){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
            }
            // 2 橙
            else if(listArmor.get(i).getCategoryId()==2){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
            }
            // 3 绿
            else if(listArmor.get(i).getCategoryId()==3){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
            }
            // 4 蓝
            else if(listArmor.get(i).getCategoryId()==4){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
            }
            // 5 白
            else if(listArmor.get(i).getCategoryId()==5){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
            }else {
                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
            }
            if (!TextUtils.isEmpty(""+listArmor.get(i).getPrice())) {
                tvPrice.setText("[价格:"+listArmor.get(i).getPrice()+"]");
            }

        }else if (selectType==2){
            for (int k=0;k<listItem.size();k++){
                listItem.get(k).setSelect(false);
            }
            listItem.get(i).setSelect(true);
            // Tapping an item sets the id that useGoods sends, as well as the one sellGoods sends.
            goodId=listItem.get(i).getG_GameRole_Good_Id();
            if (!TextUtils.isEmpty(listItem.get(i).getName())) {
                tvThingName.setText(listItem.get(i).getName());
            }
            if (!TextUtils.isEmpty(listItem.get(i).getDescription())) {
                SpannableStringBuilder style=new SpannableStringBuilder(listItem.get(i).getDescription());
                for (int k=0;k<listItem.get(i).getDescription().length();k++){
                    char a=listItem.get(i).getDescription().charAt(k);
                    if ((a>='0'&&a<='9')||a=='%'||a=='+'){
                        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bone)), k, k+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
                tvThingDescription.setText(style);
            }else {
                // Items with no description get the same placeholder text.
                tvThingDescription.setText( "暂无");
            }
            if (!TextUtils.isEmpty(listItem.get(i).getIcon())) {
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + listItem.get(i).getIcon(), ivThingImg);
            }

            if (listItem.get(i).getCategoryId()==1){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang,ivThingColor);
            }
            // 2 橙
            else if(listItem.get(i).getCategoryId()==2){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange,ivThingColor);
            }
            // 3 绿
            else if(listItem.get(i).getCategoryId()==3){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_green,ivThingColor);
            }
            // 4 蓝
            else if(listItem.get(i).getCategoryId()==4){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue,ivThingColor);
            }
            // 5 白
            else if(listItem.get(i).getCategoryId()==5){
                GlideUtils.loadImageView(getActivity(), R.drawable.thing_white,ivThingColor);
            }else {
                GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan,ivThingColor);
            }
            if (!TextUtils.isEmpty(""+listItem.get(i).getPrice())) {
                tvPrice.setText("[价格:"+listItem.get(i).getPrice()+"]");
            }
        }
        // A single refresh after any branch, so the grid rebinds with the updated select flags.
        equipAdapter.notifyDataSetChanged();
    }
    }
