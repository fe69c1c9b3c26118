/*
 * Lets the player set up a defence loadout by dragging skills from a category grid onto eight
 * slots, then saves the loadout. On create, getSkillList fetches the skill catalogue and the
 * current loadout, fills the shared slot list selectList and the category map, and builds the grid
 * adapter. Drags from the grid end in onDrag, which resolves the dropped id with selectSkill,
 * clears any other slot holding that skill and places it in the target slot. Clicks clear slots,
 * switch the grid's category (selectedpage), pick the special-move round or post every filled slot
 * with its order to the server. Most click handlers wait until the first fetch has built the
 * adapter.
 */
package cn.garteno.dylan.step.activity.battle;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.AdjustAdapter;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogTip;
import cn.garteno.dylan.step.view.ShapeImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：配置防守功夫
 */
public class DefenceSkill extends AppCompatActivity implements View.OnDragListener {
    /**
     * Active-skill slot images; ivSkillOne to ivSkillFive show selectList indices 0 to 4, and
     * tapping one empties that slot.
     */
    @BindView(R.id.ivSkillOne)
    ShapeImageView ivSkillOne;
    @BindView(R.id.ivSkillTwo)
    ShapeImageView ivSkillTwo;
    @BindView(R.id.ivSkillThree)
    ShapeImageView ivSkillThree;
    @BindView(R.id.ivSkillFore)
    ShapeImageView ivSkillFore;
    @BindView(R.id.ivSkillFive)
    ShapeImageView ivSkillFive;
    /**
     * Passive-skill slot images for selectList indices 5 (ivsetJX), 6 (ivsetNG) and 7 (ivsetQG);
     * an empty one shows color_yuan instead of setskill.
     */
    @BindView(R.id.ivsetJX)
    ShapeImageView ivsetJX;
    @BindView(R.id.ivsetNG)
    ShapeImageView ivsetNG;
    @BindView(R.id.ivsetQG)
    ShapeImageView ivsetQG;
    /**
     * Help icons; each opens a fixed tip dialog and works even before the skill data has loaded.
     */
    @BindView(R.id.ivTipOne)
    ImageView ivTipOne;
    @BindView(R.id.ivTipTwo)
    ImageView ivTipTwo;
    @BindView(R.id.ivTipThree)
    ImageView ivTipThree;
    /**
     * Category tabs; the chosen one turns gold, the rest white, and the grid swaps to that
     * category's list.
     */
    @BindView(R.id.tvQj)
    TextView tvQj;
    @BindView(R.id.tvBq)
    TextView tvBq;
    @BindView(R.id.tvQg)
    TextView tvQg;
    @BindView(R.id.tvNg)
    TextView tvNg;
    @BindView(R.id.tvJx)
    TextView tvJx;
    @BindView(R.id.rvStateSkill)
    RecyclerView rvStateSkill;
    @BindView(R.id.tvSkillSave)
    TextView tvSkillSave;
    @BindView(R.id.tvRetrun)
    TextView tvRetrun;
    /**
     * Tapping this row opens the round picker popup, whose choice lands in tvRound and setround.
     */
    @BindView(R.id.Round)
    LinearLayout Round;
    @BindView(R.id.tvRound)
    TextView tvRound;
    @BindView(R.id.tvsetJX)
    TextView tvsetJX;
    @BindView(R.id.tvsetNG)
    TextView tvsetNG;
    @BindView(R.id.tvsetQG)
    TextView tvsetQG;
    /**
     * Drop targets for the three passive slots; onDrag tells them apart by view id.
     */
    @BindView(R.id.llsetJX)
    RelativeLayout llsetJX;
    @BindView(R.id.llsetNG)
    RelativeLayout llsetNG;
    @BindView(R.id.llsetQG)
    RelativeLayout llsetQG;
    /**
     * Drop targets for the five active slots, registered as drag listeners in initView.
     */
    @BindView(R.id.llSkillOne)
    LinearLayout llSkillOne;
    @BindView(R.id.llSkillTwo)
    LinearLayout llSkillTwo;
    @BindView(R.id.llSkillThree)
    LinearLayout llSkillThree;
    @BindView(R.id.llSkillFore)
    LinearLayout llSkillFore;
    @BindView(R.id.llSkillFive)
    LinearLayout llSkillFive;
    @BindView(R.id.llBig)
    LinearLayout llBig;
    /**
     * Supplies the role id sent with both the load and the save request.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    /**
     * Local copies of each category's skills from the last load; selectSkill searches the one
     * matching selectedpage to turn a dropped id back into a skill object.
     */
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> quanjiaoList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> bingqiList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> qinggongList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> neigongList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> juexueList = new ArrayList<>();
    /**
     * Eight slots after a successful load: 0 to 4 active, 5 and 6 the two 内功 slots, 7 the 轻功 slot.
     * A slot's order is its index plus one, and an empty slot holds kongfuBean00.
     */
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> selectList = new ArrayList<>();
    /**
     * Category lists keyed 0 to 4 in the same numbering as selectedpage; a category the server
     * leaves out gets no key.
     */
    private Map<Integer, List<SkillEqupmentModel.DataBean.EquipedSkillBean>> kongfumap = new HashMap<>();
    /**
     * Slot index to skill id, taken once right after the load and left alone afterwards.
     */
    private Map<Integer, Integer> Selectmap = new HashMap<>();
    /**
     * One shared placeholder for every empty slot; its id of -1 is what the save loop skips.
     */
    private SkillEqupmentModel.DataBean.EquipedSkillBean kongfuBean00;
    /**
     * Built only after a successful load, so onViewClicked treats null as "data not loaded yet".
     */
    private AdjustAdapter adjustAdapter;
    /**
     * Decides which list selectSkill searches and which slots accept a drop.
     */
    private int selectedpage = 0;//0拳脚  1兵器   2轻功    3内功     4绝学
    /**
     * The most recent round popup; each round option dismisses it through this field.
     */
    private PopupWindow window;
    /**
     * Round for the special move, sent with the save; defaults to 1 when the server gives none.
     */
    private int setround;
    /**
     * Kept so onDestroy can cancel the load if the screen closes before the reply arrives.
     */
    private Disposable skillDisposable;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.defenceskill);
        // Hides the action bar and goes full screen before the views are bound.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Binding must come first, since both the load callback and initView use the bound views.
        ButterKnife.bind(this);
        // The request is asynchronous, so initView runs before the reply and the slots take drops
        // before any skill data is present.
        getSkillList();
        initView();

    }

    private void getSkillList() {
        // Fetches the catalogue and current loadout on an IO thread and handles the reply on the
        // main thread, where views can be changed.
        NetWork.getSslApi().GetEquipedSkill(preferenceUtil.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SkillEqupmentModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so onDestroy can dispose of this subscription.
                        skillDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull SkillEqupmentModel skillEqupmentModel) {
                        // Result type 3 is the only one treated as success here; any other value
                        // just shows the server message.
                        if (skillEqupmentModel.getResultType() == 3) {
                            // Placeholder for an empty slot; id -1 marks it as nothing, and the
                            // empty icon sends slots back to their default drawable.
                            kongfuBean00 = new SkillEqupmentModel.DataBean.EquipedSkillBean();
                            kongfuBean00.setId(-1);
                            kongfuBean00.setIcon("");
                            kongfuBean00.setName("");
                            kongfuBean00.setIsEquiped(false);
                            // Fills all eight slots with the placeholder first, so the server's
                            // ordered skills can be written by index with set.
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            // StuntOrder comes as text and is read as a decimal round; "3", for
                            // example, shows 第3回合.
                            if (!TextUtils.isEmpty(skillEqupmentModel.getData().getStuntOrder())) {
                                setround = Integer.parseInt(skillEqupmentModel.getData().getStuntOrder());
                                tvRound.setText("第" + setround + "回合");
                            } else {
                                setround = 1;
                                tvRound.setText("第" + setround + "回合");
                            }

                            // Each ordered skill goes to index order-1: order 1 lands in the first
                            // active slot and order 8 in the 轻功 slot.
                            if (skillEqupmentModel.getData().getOrderSkill() != null) {
                                for (int i = 0; i < skillEqupmentModel.getData().getOrderSkill().size(); i++) {
                                    int order = skillEqupmentModel.getData().getOrderSkill().get(i).getOrder();
                                    // Order 0 means the skill isn't placed, so it is skipped and
                                    // its slot keeps the placeholder.
                                    if (order != 0) {
                                        selectList.set(order - 1, skillEqupmentModel.getData().getOrderSkill().get(i));
                                    }
                                }
                            }

                            // Each category is copied into its search list and also put into the
                            // map under its tab number; the map holds the server's own list
                            // object, which the adapter then displays.
                            if (skillEqupmentModel.getData().getAllSkill().getQuanJiao() != null) {
                                quanjiaoList.addAll(skillEqupmentModel.getData().getAllSkill().getQuanJiao());
                                kongfumap.put(0, skillEqupmentModel.getData().getAllSkill().getQuanJiao());
                            }
                            if (skillEqupmentModel.getData().getAllSkill().getBingRen() != null) {
                                bingqiList.addAll(skillEqupmentModel.getData().getAllSkill().getBingRen());
                                kongfumap.put(1, skillEqupmentModel.getData().getAllSkill().getBingRen());
                            }
                            if (skillEqupmentModel.getData().getAllSkill().getQingGong() != null) {
                                qinggongList.addAll(skillEqupmentModel.getData().getAllSkill().getQingGong());
                                kongfumap.put(2, skillEqupmentModel.getData().getAllSkill().getQingGong());
                            }
                            if (skillEqupmentModel.getData().getAllSkill().getNeiGong() != null) {
                                neigongList.addAll(skillEqupmentModel.getData().getAllSkill().getNeiGong());
                                kongfumap.put(3, skillEqupmentModel.getData().getAllSkill().getNeiGong());
                            }
                            if (skillEqupmentModel.getData().getAllSkill().getJueXue() != null) {
                                juexueList.addAll(skillEqupmentModel.getData().getAllSkill().getJueXue());
                                kongfumap.put(4, skillEqupmentModel.getData().getAllSkill().getJueXue());
                            }

                            // Records the id in each slot right after loading; placeholders record
                            // -1.
                            for (int i = 0; i < selectList.size(); i++) {
                                Selectmap.put(i, selectList.get(i).getId());
                            }
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            // Five-column grid for the skills of the selected category.
                            rvStateSkill.setLayoutManager(new GridLayoutManager(DefenceSkill.this, 5));
                            // The grid starts on tab 0 (拳脚), matching the initial selectedpage.
                            adjustAdapter = new AdjustAdapter(fragmentManager, DefenceSkill.this, kongfumap.get(0));
                            rvStateSkill.setAdapter(adjustAdapter);
                            adjustAdapter.notifyDataSetChanged();

                            // Icon paths are relative and joined to NetConfig.IMGHOST; a slot with
                            // an empty icon path, such as the placeholder, shows the empty-slot
                            // drawable.
                            if (!TextUtils.isEmpty(selectList.get(0).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(0).getIcon(), ivSkillOne);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillOne);
                            }
                            if (!TextUtils.isEmpty(selectList.get(1).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(1).getIcon(), ivSkillTwo);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillTwo);
                            }
                            if (!TextUtils.isEmpty(selectList.get(2).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(2).getIcon(), ivSkillThree);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillThree);
                            }
                            if (!TextUtils.isEmpty(selectList.get(3).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(3).getIcon(), ivSkillFore);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFore);
                            }
                            if (!TextUtils.isEmpty(selectList.get(4).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(4).getIcon(), ivSkillFive);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFive);
                            }
                            // The three passive slots use color_yuan instead of setskill as their
                            // empty image.
                            if (!TextUtils.isEmpty(selectList.get(5).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(5).getIcon(), ivsetJX);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.color_yuan, ivsetJX);
                            }
                            if (!TextUtils.isEmpty(selectList.get(6).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(6).getIcon(), ivsetNG);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.color_yuan, ivsetNG);
                            }
                            if (!TextUtils.isEmpty(selectList.get(7).getIcon())) {
                                GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + selectList.get(7).getIcon(), ivsetQG);
                            } else {
                                GlideUtils.loadImageView(DefenceSkill.this, R.drawable.color_yuan, ivsetQG);
                            }
                        } else {
                            // Failure result: only the server message is shown, and adapter and
                            // slots stay unset.
                            T.showToast(DefenceSkill.this, skillEqupmentModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any transport error shows a timeout toast; no retry is made.
                        T.showToast(DefenceSkill.this, "网络连接超时,请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        // The same listener, this activity, serves all eight drop targets, and onDrag picks the
        // slot by view id.
        llSkillOne.setOnDragListener(this);
        llSkillTwo.setOnDragListener(this);
        llSkillThree.setOnDragListener(this);
        llSkillFore.setOnDragListener(this);
        llSkillFive.setOnDragListener(this);
        llsetJX.setOnDragListener(this);
        llsetNG.setOnDragListener(this);
        llsetQG.setOnDragListener(this);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        String eventTitle = "拖拽事件";
        // Returning true from the STARTED event is what keeps a target receiving later events for
        // this drag, including the drop.
        switch (event.getAction()) {
            // Only plain-text clips are accepted; any other type falls through to return false, so
            // this view takes no drop from that drag.
            case DragEvent.ACTION_DRAG_STARTED:
                Log.e(eventTitle, "拖拽开始");
                // 判断拖拽的数据是否是text
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return true;
                }
                break;
            // Entered, location and exited events are only logged and accepted.
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.e(eventTitle, "被拖拽View进入目标区域");
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                Log.e(eventTitle, "被拖拽View在目标区域移动___X：" + event.getX() + "___Y：" + event.getY());
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.e(eventTitle, "被拖拽View离开目标区域");
                return true;
            // The clip's first item carries the skill id as text.
            case DragEvent.ACTION_DROP:
                Log.e(eventTitle, "放开被拖拽View");
                //获取文字
                ClipData.Item item = event.getClipData().getItemAt(0);
                // The text is matched as a string against each skill id, so an id of 12 matches
                // only "12".
                String content = item.getText().toString();
                // Resolved in the category list chosen by selectedpage, so the drag is expected to
                // come from the grid currently shown.
                SkillEqupmentModel.DataBean.EquipedSkillBean KongfuBean = selectSkill(content);
                // Each slot checks the current category before accepting: active slots take 拳脚, 兵器
                // and 绝学 (0, 1, 4), the two 内功 slots take tab 3, and the 轻功 slot takes tab 2. A
                // drop from any other category changes nothing.
                switch (v.getId()) {
                    case R.id.llSkillOne:
                        // Category gate for the active slots: tabs 0, 1 and 4 only.
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivSkillOne);
                            // A skill may sit in just one slot. Any slot with the same id goes
                            // back to the placeholder and its image is reset; for example, if
                            // skill 12 sits at index 2 and is dropped here, index 2 empties and
                            // ivSkillThree shows setskill. Matching is by id rather than by
                            // object, so a bean from the loaded loadout and the catalogue bean
                            // with the same id count as the same skill.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 1) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            // Order is index plus one; the save sends this value, so it has to
                            // agree with the slot the bean is placed in.
                            KongfuBean.setOrder(1);
                            selectList.set(0, KongfuBean);
                        }

                        break;
                    // Same steps as the first slot, for index 1 and order 2; each later active
                    // case differs only in its index, order and the images it resets.
                    case R.id.llSkillTwo:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivSkillTwo);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            KongfuBean.setOrder(2);
                            selectList.set(1, KongfuBean);
                        }

                        break;
                    case R.id.llSkillThree:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivSkillThree);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            KongfuBean.setOrder(3);
                            selectList.set(2, KongfuBean);
                        }

                        break;
                    case R.id.llSkillFore:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivSkillFore);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            KongfuBean.setOrder(4);
                            selectList.set(3, KongfuBean);
                        }

                        break;
                    case R.id.llSkillFive:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivSkillFive);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.setskill, ivSkillTwo);
                                    }
                                }
                            }
                            KongfuBean.setOrder(5);
                            selectList.set(4, KongfuBean);
                        }

                        break;
                    // The two 内功 slots keep a skill out of each other: a skill dropped here leaves
                    // the NG slot if it was there, and the reverse holds in the next case.
                    case R.id.llsetJX:
                        // Only the 内功 tab (3) feeds these two slots.
                        if (selectedpage == 3) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivsetJX);
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivsetJX);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 6) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.color_yuan, ivsetNG);
                                    }
                                }
                            }
                            KongfuBean.setOrder(6);
                            selectList.set(5, KongfuBean);
                        }
                        break;
                    // 内功 slot at index 6 with order 7; a duplicate in index 5 is cleared and its
                    // image reset to color_yuan.
                    case R.id.llsetNG:
                        if (selectedpage == 3) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivsetNG);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == KongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 5) {
                                        GlideUtils.loadImageView(DefenceSkill.this, R.drawable.color_yuan, ivsetJX);
                                    }
                                }
                            }
                            KongfuBean.setOrder(7);
                            selectList.set(6, KongfuBean);
                        }
                        break;
                    // Only the 轻功 tab (2) fills this slot; it is the only slot of that category,
                    // so the skill is placed at index 7 with order 8 and no duplicate search is
                    // run.
                    case R.id.llsetQG:
                        if (selectedpage == 2) {
                            GlideUtils.loadImageView(DefenceSkill.this, NetConfig.IMGHOST + KongfuBean.getIcon(), ivsetQG);
                            KongfuBean.setOrder(8);
                            selectList.set(7, KongfuBean);
                        }
                        break;
                }
                // The drop counts as handled even when the category check rejected it and nothing
                // changed.
                return true;
            // Drag end is only logged.
            case DragEvent.ACTION_DRAG_ENDED:
                Log.e(eventTitle, "拖拽完成");
                return true;
            default:
                break;
        }
        // Reached when a STARTED event carries a non-text clip, or for any action not listed.
        return false;
    }

    /**
     * Linear search by id in the list for the current tab; returns null when selectedpage is
     * outside 0 to 4 or no skill has that id.
     */
    private SkillEqupmentModel.DataBean.EquipedSkillBean selectSkill(String id) {
        SkillEqupmentModel.DataBean.EquipedSkillBean equipedSkillBean = null;
        if (selectedpage == 0) {
            for (int i = 0; i < quanjiaoList.size(); i++) {
                // Turns the id into text so it can be compared with the clip text exactly.
                String id1 = quanjiaoList.get(i).getId() + "";
                if (id1.equals(id)) {
                    equipedSkillBean = quanjiaoList.get(i);
                    break;
                }
            }
        } else if (selectedpage == 1) {
            for (int i = 0; i < bingqiList.size(); i++) {
                String id1 = bingqiList.get(i).getId() + "";
                if (id1.equals(id)) {
                    equipedSkillBean = bingqiList.get(i);
                    break;
                }
            }
        } else if (selectedpage == 2) {
            for (int i = 0; i < qinggongList.size(); i++) {
                String id1 = qinggongList.get(i).getId() + "";
                if (id1.equals(id)) {
                    equipedSkillBean = qinggongList.get(i);
                    break;
                }
            }
        } else if (selectedpage == 3) {
            for (int i = 0; i < neigongList.size(); i++) {
                String id1 = neigongList.get(i).getId() + "";
                if (id1.equals(id)) {
                    equipedSkillBean = neigongList.get(i);
                    break;
                }
            }
        } else if (selectedpage == 4) {
            for (int i = 0; i < juexueList.size(); i++) {
                String id1 = juexueList.get(i).getId() + "";
                if (id1.equals(id)) {
                    equipedSkillBean = juexueList.get(i);
                    break;
                }
            }
        }
        // The first match wins; the loop stops at the first equal id.
        return equipedSkillBean;
    }

    @OnClick({R.id.ivSkillOne, R.id.ivSkillTwo, R.id.ivSkillThree, R.id.ivSkillFore, R.id.ivSkillFive, R.id.ivsetJX, R.id.ivsetNG, R.id.ivsetQG,
            R.id.tvQj, R.id.tvBq, R.id.tvQg, R.id.tvNg, R.id.tvJx, R.id.ivTipOne, R.id.ivTipTwo, R.id.ivTipThree, R.id.tvSkillSave, R.id.tvRetrun, R.id.Round})
    public void onViewClicked(View view) {
        // Slots, tabs and save act on the loaded skill data, so they do nothing until it is in.
        if (adjustAdapter == null && view.getId() != R.id.ivTipOne && view.getId() != R.id.ivTipTwo
                && view.getId() != R.id.ivTipThree && view.getId() != R.id.tvRetrun && view.getId() != R.id.Round) {
            return;
        }
        switch (view.getId()) {
            // Tip for the active slots; no state changes.
            case R.id.ivTipOne:
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("配置防守的主动施放技能，可从拳脚、兵器、绝学中挑选相应技能长按并拖拽到设置武功圆框内，可以拖拽其他技能进行替换，最多可配置五个")
                        .setCancelable(false)
                        .show();
                break;
            // Tapping a filled active slot empties it: the image goes back to setskill and the
            // index gets the placeholder, so the skill is left out of the next save.
            case R.id.ivSkillOne:
                GlideUtils.loadImageView(this, R.drawable.setskill, ivSkillOne);
                selectList.set(0, kongfuBean00);
                break;
            case R.id.ivSkillTwo:
                GlideUtils.loadImageView(this, R.drawable.setskill, ivSkillTwo);
                selectList.set(1, kongfuBean00);
                break;
            case R.id.ivSkillThree:
                GlideUtils.loadImageView(this, R.drawable.setskill, ivSkillThree);
                selectList.set(2, kongfuBean00);
                break;
            case R.id.ivSkillFore:
                GlideUtils.loadImageView(this, R.drawable.setskill, ivSkillFore);
                selectList.set(3, kongfuBean00);
                break;
            case R.id.ivSkillFive:
                GlideUtils.loadImageView(this, R.drawable.setskill, ivSkillFive);
                selectList.set(4, kongfuBean00);
                break;
            case R.id.ivTipTwo:
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("设置防守的特技释放回合，加入门派后会获得一个强力的门派特技，防守时默认第一回合施放")
                        .setCancelable(false)
                        .show();
                break;
            // Passive slots empty the same way, using color_yuan as the empty image.
            case R.id.ivsetJX:
                GlideUtils.loadImageView(this, R.drawable.color_yuan, ivsetJX);
                selectList.set(5, kongfuBean00);
                break;
            case R.id.ivsetNG:
                GlideUtils.loadImageView(this, R.drawable.color_yuan, ivsetNG);
                selectList.set(6, kongfuBean00);
                break;
            case R.id.ivsetQG:
                GlideUtils.loadImageView(this, R.drawable.color_yuan, ivsetQG);
                selectList.set(7, kongfuBean00);
                break;
            // Switching tabs recolours the five labels, points the adapter at that category's list
            // and updates selectedpage, which also changes which slots accept the next drop.
            case R.id.tvQj:
                tvQj.setTextColor(getResources().getColor(R.color.gold));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // Key 0 matches selectedpage 0 and the loading code's put(0, ...).
                adjustAdapter.setList(kongfumap.get(0));
                adjustAdapter.notifyDataSetChanged();
                selectedpage = 0;
                break;
            case R.id.tvBq:
                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.gold));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                adjustAdapter.setList(kongfumap.get(1));
                adjustAdapter.notifyDataSetChanged();
                selectedpage = 1;
                break;
            case R.id.tvQg:
                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.gold));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                adjustAdapter.setList(kongfumap.get(2));
                adjustAdapter.notifyDataSetChanged();
                selectedpage = 2;
                break;
            case R.id.tvNg:
                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.gold));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                adjustAdapter.setList(kongfumap.get(3));
                adjustAdapter.notifyDataSetChanged();
                selectedpage = 3;
                break;
            case R.id.tvJx:
                tvQj.setTextColor(getResources().getColor(R.color.white));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.gold));
                adjustAdapter.setList(kongfumap.get(4));
                adjustAdapter.notifyDataSetChanged();
                selectedpage = 4;
                break;

            case R.id.ivTipThree:
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("设置防守的被动释放技能，可从轻功、内功中挑选相应技能长按并拖拽到设置武功圆框内，可以拖拽其他技能进行替换，最多可装备三个，包含两个内功，一个轻功")
                        .setCancelable(false)
                        .show();
                break;
            // Saves the whole loadout: every slot whose id isn't -1 becomes an {Id, Order} object,
            // and the array goes with the role id and the chosen round.
            case R.id.tvSkillSave:
                JSONArray jarray = new JSONArray();
                for (int i = 0; i < selectList.size(); i++) {
                    // Placeholders have id -1, so empty slots are left out; if every slot is
                    // empty, an empty array is sent.
                    if (selectList.get(i).getId() != -1) {
                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("Id", selectList.get(i).getId());
                            // Order is read from the bean, either the server's value or the one
                            // set when the skill was dropped.
                            jobj.put("Order", (selectList.get(i).getOrder()));
                            jarray.put(jobj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Posted on an IO thread; the reply is handled on the main thread.
                NetWork.getSslApi().ConfigSkillOrder(preferenceUtil.getRoleId(), setround, jarray)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull BaseModel baseModel) {
                                // Both branches show the server message; no local state changes on
                                // either outcome.
                                if (baseModel.getResultType() == 3) {
                                    T.showToast(DefenceSkill.this, baseModel.getMessage());
                                } else {
                                    T.showToast(DefenceSkill.this, baseModel.getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network failure shows a timeout toast, and the slots stay as
                                // they are for another attempt.
                                T.showToast(DefenceSkill.this, "网络连接超时");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

                break;
            // Closes the screen without saving.
            case R.id.tvRetrun:
                finish();
                break;
            // Each tap inflates a fresh popup of five round options under the Round row; each
            // option sets setround, updates the label and closes the popup. The new choice is sent
            // only with the next save.
            case R.id.Round:
                View popupView = getLayoutInflater().inflate(R.layout.popstaff, null);
                // Full width, with height from the popup content.
                window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // ARGB with alpha 0, a fully transparent background; setting a background lets the
                // popup react to outside touches together with the focus and outside-touch flags
                // set next.
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                // Shown under the Round row that was tapped.
                window.showAsDropDown(Round);
                TextView round = popupView.findViewById(R.id.tvRound);
                TextView round2 = popupView.findViewById(R.id.tvRound2);
                TextView round3 = popupView.findViewById(R.id.tvRound3);
                TextView round4 = popupView.findViewById(R.id.tvRound4);
                TextView round5 = popupView.findViewById(R.id.tvRound5);
                // Options one to five set setround to 1 to 5 and show the same number in the
                // label.
                round.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setround = 1;
                        tvRound.setText("第1回合");
                        window.dismiss();
                    }
                });
                round2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setround = 2;
                        tvRound.setText("第2回合");
                        window.dismiss();
                    }
                });
                round3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setround = 3;
                        tvRound.setText("第3回合");
                        window.dismiss();
                    }
                });
                round4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setround = 4;
                        tvRound.setText("第4回合");
                        window.dismiss();
                    }
                });
                round5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setround = 5;
                        tvRound.setText("第5回合");
                        window.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null until the load has subscribed; disposing stops the reply from reaching views after
        // the activity is gone.
        if (skillDisposable != null) {
            skillDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar; below 12 nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // From API 19, immersive sticky keeps the navigation and status bars hidden, and a
            // swipe shows them only for a moment.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
