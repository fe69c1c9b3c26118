/*
 * Lets a role pick which skills to equip by dragging icons from a five-column grid into eight
 * slots, then saves the layout to the server. getSkillList fetches the equipped and available
 * skills, fills selectList (one entry per slot, index 0–7) with server-placed skills or a shared
 * placeholder, and splits the available skills into five category lists that the tabs switch
 * between. onDrag resolves a dropped id through selectSkill against the current tab's list and
 * writes it into the target slot. Clicking a filled slot empties it, and the save button sends
 * every non-placeholder slot's id and sequence to the server.
 */
package cn.garteno.dylan.step.activity.battle;

import android.content.ClipData;
import android.content.ClipDescription;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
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
 * The activity itself is the drag listener for all eight slot containers (see initView), so one
 * onDrag handles every drop and tells the targets apart by the container's view id.
 */
public class Adjust extends AppCompatActivity implements View.OnDragListener {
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
    @BindView(R.id.tvSkillSave)
    TextView tvSkillSave;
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
    @BindView(R.id.ivTipOne)
    ImageView ivTipOne;
    @BindView(R.id.ivTipTwo)
    ImageView ivTipTwo;
    @BindView(R.id.ivsetJX)
    ShapeImageView ivsetJX;
    @BindView(R.id.ivsetNG)
    ShapeImageView ivsetNG;
    @BindView(R.id.ivsetQG)
    ShapeImageView ivsetQG;
    @BindView(R.id.rvStateSkill)
    RecyclerView rvStateSkill;
    @BindView(R.id.llsetJX)
    RelativeLayout llsetJX;
    @BindView(R.id.llsetNG)
    RelativeLayout llsetNG;
    @BindView(R.id.llsetQG)
    RelativeLayout llsetQG;
    @BindView(R.id.llBig)
    LinearLayout llBig;
    @BindView(R.id.tvRetrun)
    TextView tvRetrun;
    @BindView(R.id.tvsetJX)
    TextView tvsetJX;
    @BindView(R.id.tvsetNG)
    TextView tvsetNG;
    @BindView(R.id.tvsetQG)
    TextView tvsetQG;
    /**
     * Loading dialog shown in onCreate; it is cancelled from whichever fetch callback finishes the
     * request.
     */
    private SweetAlertDialog dialog;
    /**
     * Shared placeholder skill with id -1, created on a successful fetch. Every empty slot in
     * selectList holds this same instance, and the save step skips entries with id -1.
     */
    private SkillEqupmentModel.DataBean.EquipedSkillBean kongfuBean00;
    /**
     * Per-category copies of the available skills, filled on a successful fetch. selectSkill
     * searches only the list matching selectedpage: 0 quanjiaoList, 1 bingqiList, 2 qinggongList,
     * 3 neigongList, 4 juexueList.
     */
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> quanjiaoList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> bingqiList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> qinggongList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> neigongList = new ArrayList<>();
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> juexueList = new ArrayList<>();
    /**
     * Current slot assignments, always eight entries once loaded. Indexes 0–4 are the five ivSkill
     * slots, 5 is ivsetJX, 6 is ivsetNG and 7 is ivsetQG; a skill placed at index i carries
     * sequence i + 1.
     */
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> selectList = new ArrayList<>();
    /**
     * Maps a tab number (0–4, same numbering as selectedpage) to the category list the adapter
     * shows. A key is only present when that category came back non-null.
     */
    private Map<Integer, List<SkillEqupmentModel.DataBean.EquipedSkillBean>> kongfumap = new HashMap<>();
    /**
     * Snapshot of each slot index's skill id taken right after loading, for example {0: -1, 1: 7,
     * ...}.
     */
    private Map<Integer, Integer> Selectmap = new HashMap<>();
    /**
     * Currently selected tab, 0–4. It decides both which list selectSkill searches and which slots
     * accept a drop in onDrag.
     */
    private int selectedpage = 0;
    private AdjustAdapter adjustAdapter;
    /**
     * Subscription of the skill fetch, kept so onDestroy can dispose it.
     */
    private Disposable skillDisposable;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Binding must follow setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        // The dialog is shown before the request starts so it covers the whole asynchronous load.
        dialog.show();
        getSkillList();
        // getSkillList returns right away and its results arrive later on the main thread, so drop
        // listeners are attached here before any skill data exists.
        initView();
    }

    /**
     * 获取武功列表接口
     */
    private void getSkillList() {
        // Requests the role's skills on an io thread and delivers the result on the main thread,
        // so onNext can touch views and lists directly.
        NetWork.getSslApi().GetEquipedSkill(preferenceUtil.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SkillEqupmentModel>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Stored so the request can be cancelled when the activity is destroyed.
                        skillDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SkillEqupmentModel skillEqupmentModel) {
                        // Only a result type of 3 builds the slots, lists and grid; any other
                        // value shows the server's message, and the adapter stays null so most
                        // clicks are ignored.
                        if (skillEqupmentModel.getResultType() == 3) {
                            dialog.cancel();
                            // The placeholder is built before anything else so every slot starts
                            // empty and later steps can replace entries by index.
                            kongfuBean00 = new SkillEqupmentModel.DataBean.EquipedSkillBean();
                            kongfuBean00.setId(-1);
                            kongfuBean00.setIcon("");
                            kongfuBean00.setName("");
                            kongfuBean00.setIsEquiped(false);
                            // Eight adds of the same instance give indexes 0–7, one per slot.
                            // Later set calls replace references and never mutate the placeholder.
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);
                            selectList.add(kongfuBean00);

                            // Places each equipped skill at index sequence - 1; for example a
                            // skill with sequence 3 lands at index 2 (ivSkillThree), and sequence
                            // 8 lands at index 7 (ivsetQG). Sequence 0 means unplaced and is
                            // skipped.
                            if (skillEqupmentModel.getData().getEquipedSkill() != null) {
                                for (int i = 0; i < skillEqupmentModel.getData().getEquipedSkill().size(); i++) {
                                    int sequence = skillEqupmentModel.getData().getEquipedSkill().get(i).getSequence();
                                    if (sequence != 0) {
                                        selectList.set((sequence - 1), skillEqupmentModel.getData().getEquipedSkill().get(i));
                                    }
                                }
                            }

                            // Each non-null category is copied into its own list and also stored
                            // under its tab number in kongfumap. addAll copies references, so both
                            // hold the same bean objects, and a setSequence on a bean found by
                            // selectSkill also changes the bean the grid shows.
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
                            // Records the id per slot after placement; empty slots record -1 from
                            // the placeholder.
                            for (int i = 0; i < selectList.size(); i++) {
                                Selectmap.put(i, selectList.get(i).getId());
                            }
                            final FragmentManager supportFragmentManager = getSupportFragmentManager();
                            // Grid of five columns; the adapter starts on tab 0, matching the
                            // initial selectedpage.
                            rvStateSkill.setLayoutManager(new GridLayoutManager(Adjust.this, 5));
                            adjustAdapter = new AdjustAdapter(supportFragmentManager, Adjust.this, kongfumap.get(0));
                            rvStateSkill.setAdapter(adjustAdapter);
                            adjustAdapter.notifyDataSetChanged();
                            // Each slot shows the server icon (NetConfig.IMGHOST plus the icon
                            // path) when its icon text is non-empty; otherwise it falls back to
                            // the setskill drawable for the five active slots.
                            if (!TextUtils.isEmpty(selectList.get(0).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(0).getIcon(), ivSkillOne);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                            }
                            if (!TextUtils.isEmpty(selectList.get(1).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(1).getIcon(), ivSkillTwo);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                            }
                            if (!TextUtils.isEmpty(selectList.get(2).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(2).getIcon(), ivSkillThree);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                            }
                            if (!TextUtils.isEmpty(selectList.get(3).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(3).getIcon(), ivSkillFore);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                            }
                            if (!TextUtils.isEmpty(selectList.get(4).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(4).getIcon(), ivSkillFive);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                            }
                            // The three passive slots, indexes 5–7, fall back to the color_yuan
                            // drawable instead of setskill.
                            if (!TextUtils.isEmpty(selectList.get(5).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(5).getIcon(), ivsetJX);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetJX);
                            }
                            if (!TextUtils.isEmpty(selectList.get(6).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(6).getIcon(), ivsetNG);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetNG);
                            }
                            if (!TextUtils.isEmpty(selectList.get(7).getIcon())) {
                                GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + selectList.get(7).getIcon(), ivsetQG);
                            } else {
                                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetQG);
                            }
                        } else {
                            // No slots or adapter are built on this path, so later tab, slot and
                            // save clicks return early through the guard in onViewClicked.
                            T.showToast(Adjust.this, skillEqupmentModel.getMessage());
                        }
                    }

                    // A failed request shows a timeout toast and closes the dialog; the screen
                    // stays without skill data.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        T.showToast(Adjust.this, "网络连接超时,请重试");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Also cancels the dialog, which onNext may already have cancelled on
                        // success.
                        dialog.cancel();
                    }
                });
    }

    private void initView() {
        // Each slot container registers as a drop target; the image views inside them handle
        // clicks instead.
        llSkillOne.setOnDragListener(this);
        llSkillTwo.setOnDragListener(this);
        llSkillThree.setOnDragListener(this);
        llSkillFore.setOnDragListener(this);
        llSkillFive.setOnDragListener(this);
        llsetJX.setOnDragListener(this);
        llsetNG.setOnDragListener(this);
        llsetQG.setOnDragListener(this);
    }

    /**
     * Accepts drops of plain-text clips, logs each drag phase, and on ACTION_DROP puts the dropped
     * skill into the target slot when the current tab is allowed there. Tabs 0, 1 and 4 may fill
     * slots 1–5, tab 3 may fill the ivsetJX and ivsetNG slots, and tab 2 may fill the ivsetQG
     * slot; other combinations are ignored but still report true.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        boolean result = false;
        /**通过DragEvent获得拖拽的view相关信息**/
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                Log.e("拖拽事件", "拖拽开始");
                // Returning true here is what registers this view for the rest of the drag,
                // including ACTION_DROP; a clip without a text/plain type makes every slot
                // decline.
                result = event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
                /**返回true，才会监听ACTION_DROP事件**/
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.e("拖拽事件", "被拖拽View进入目标区域");
                // Entered, location and exited events only log and report true.
                result = true;
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                Log.e("拖拽事件", "被拖拽View在目标区域移动___X：" + event.getX() + "___Y：" + event.getY());
                result = true;
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.e("拖拽事件", "被拖拽View离开目标区域");
                result = true;
                break;
            case DragEvent.ACTION_DROP:
                Log.e("拖拽事件", "放开被拖拽View");
                // The first clip item's text is taken as the skill id, for example "12".
                ClipData.Item item = event.getClipData().getItemAt(0);
                String id = item.getText().toString();
                // Looks the id up in the list of the tab that is selected at drop time, so the
                // drag must come from the tab still showing.
                SkillEqupmentModel.DataBean.EquipedSkillBean kongfuBean = selectSkill(id);
                switch (v.getId()) {
                    case R.id.llSkillOne:
                        // Tabs 0, 1 and 4 feed the five active slots; drops from tabs 2 or 3 onto
                        // these slots change nothing.
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivSkillOne);
                            // A skill may sit in only one slot. Every index already holding the
                            // same id is reset to the placeholder, and if that index is another
                            // active slot its image goes back to setskill. The target index is
                            // handled too, but its new icon was already loaded above and it is
                            // overwritten below.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 1) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            // The sequence is written onto the shared bean before it is stored, so
                            // the save step sends 1 for this slot.
                            kongfuBean.setSequence(1);
                            selectList.set(0, kongfuBean);
                        }
                        break;
                    case R.id.llSkillTwo:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivSkillTwo);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            kongfuBean.setSequence(2);
                            selectList.set(1, kongfuBean);
                        }
                        break;
                    case R.id.llSkillThree:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivSkillThree);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            kongfuBean.setSequence(3);
                            selectList.set(2, kongfuBean);
                        }
                        break;
                    case R.id.llSkillFore:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivSkillFore);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                                    } else if (i == 4) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                                    }
                                }
                            }
                            kongfuBean.setSequence(4);
                            selectList.set(3, kongfuBean);
                        }
                        break;
                    case R.id.llSkillFive:
                        if (selectedpage == 1 || selectedpage == 0 || selectedpage == 4) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivSkillFive);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 0) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                                    } else if (i == 2) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                                    } else if (i == 3) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                                    } else if (i == 1) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                                    }
                                }
                            }
                            kongfuBean.setSequence(5);
                            selectList.set(4, kongfuBean);
                        }
                        break;
                    case R.id.llsetJX:
                        // Only tab 3 may fill the ivsetJX slot (index 5, sequence 6).
                        if (selectedpage == 3) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivsetJX);
                            // Moving the same skill from the ivsetNG slot (index 6) empties that
                            // slot and restores its color_yuan image.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 6) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetNG);
                                    }
                                }
                            }
                            kongfuBean.setSequence(6);
                            selectList.set(5, kongfuBean);
                        }
                        break;
                    case R.id.llsetNG:
                        // Only tab 3 may fill the ivsetNG slot (index 6, sequence 7); a copy in
                        // ivsetJX (index 5) is emptied the same way.
                        if (selectedpage == 3) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivsetNG);
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getId() == kongfuBean.getId()) {
                                    selectList.set(i, kongfuBean00);
                                    if (i == 5) {
                                        GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetJX);
                                    }
                                }
                            }
                            kongfuBean.setSequence(7);
                            selectList.set(6, kongfuBean);
                        }
                        break;
                    case R.id.llsetQG:
                        // Only tab 2 may fill the ivsetQG slot (index 7, sequence 8). It is the
                        // only passive slot for that tab, so no other index is scanned.
                        if (selectedpage == 2) {
                            GlideUtils.loadImageView(Adjust.this, NetConfig.IMGHOST + kongfuBean.getIcon(), ivsetQG);
                            kongfuBean.setSequence(8);
                            selectList.set(7, kongfuBean);
                        }
                        break;
                }

                // A drop always reports true, even when the tab did not allow the slot and nothing
                // changed.
                result = true;
                break;
            // Drag end only logs; slot state was already settled at the drop.
            case DragEvent.ACTION_DRAG_ENDED:
                Log.e("拖拽事件", "拖拽完成");
                result = true;
                break;
        }
        return result;
    }

    /**
     * Finds the skill whose id, turned into text, equals the dropped text; for example id 12
     * becomes "12" and matches "12". Only the list for selectedpage is searched and the first
     * match is returned. With no match, or a tab outside 0–4, it returns null.
     */
    private SkillEqupmentModel.DataBean.EquipedSkillBean selectSkill(String id) {
        SkillEqupmentModel.DataBean.EquipedSkillBean kongfuBean = null;
        if (selectedpage == 0) {
            for (int i = 0; i < quanjiaoList.size(); i++) {
                String id1 = "" + quanjiaoList.get(i).getId();
                if (id1.equals(id)) {
                    kongfuBean = quanjiaoList.get(i);
                    return kongfuBean;
                }
            }
        } else if (selectedpage == 1) {
            for (int i = 0; i < bingqiList.size(); i++) {
                String id1 = "" + bingqiList.get(i).getId();
                if (id1.equals(id)) {
                    kongfuBean = bingqiList.get(i);
                    return kongfuBean;
                }
            }
        } else if (selectedpage == 2) {
            for (int i = 0; i < qinggongList.size(); i++) {
                String id1 = "" + qinggongList.get(i).getId();
                if (id1.equals(id)) {
                    kongfuBean = qinggongList.get(i);
                    return kongfuBean;
                }
            }
        } else if (selectedpage == 3) {
            for (int i = 0; i < neigongList.size(); i++) {
                String id1 = "" + neigongList.get(i).getId();
                if (id1.equals(id)) {
                    kongfuBean = neigongList.get(i);
                    return kongfuBean;
                }
            }
        } else if (selectedpage == 4) {
            for (int i = 0; i < juexueList.size(); i++) {
                String id1 = "" + juexueList.get(i).getId();
                if (id1.equals(id)) {
                    kongfuBean = juexueList.get(i);
                    return kongfuBean;
                }
            }
        }
        // Reached only when nothing matched, so kongfuBean is still null here.
        return kongfuBean;
    }

    /**
     * One handler for slot images, tabs, tips, save and return, told apart by view id.
     */
    @OnClick({R.id.ivSkillOne, R.id.ivSkillTwo, R.id.ivSkillThree, R.id.ivSkillFore, R.id.ivSkillFive, R.id.tvQj, R.id.tvBq, R.id.tvQg, R.id.tvNg, R.id.tvJx, R.id.tvSkillSave, R.id.ivTipOne, R.id.ivTipTwo, R.id.ivsetJX, R.id.ivsetNG, R.id.ivsetQG, R.id.tvRetrun})
    public void onViewClicked(View view) {
        // Slots, tabs and save need the skill data, which only exists once the adapter is set up.
        if (adjustAdapter == null && view.getId() != R.id.tvRetrun && view.getId() != R.id.ivTipOne && view.getId() != R.id.ivTipTwo) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivSkillOne:
                // Clicking a filled active slot empties it: the image returns to setskill and the
                // entry becomes the placeholder, so it is left out of the next save.
                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillOne);
                selectList.set(0, kongfuBean00);
                break;
            case R.id.ivSkillTwo:
                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillTwo);
                selectList.set(1, kongfuBean00);
                break;
            case R.id.ivSkillThree:
                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillThree);
                selectList.set(2, kongfuBean00);
                break;
            case R.id.ivSkillFore:
                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFore);
                selectList.set(3, kongfuBean00);
                break;
            case R.id.ivSkillFive:
                GlideUtils.loadImageView(Adjust.this, R.drawable.setskill, ivSkillFive);
                selectList.set(4, kongfuBean00);
                break;
            case R.id.ivTipOne:
                // The tip dialog cannot be dismissed by touching outside it, because setCancelable
                // is false.
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("配置主动施放技能，可从拳脚、兵器、绝学中挑选相应技能长按并拖拽到设置武功圆框内，可以拖拽其他技能进行替换，最多可配置五个")
                        .setCancelable(false)
                        .show();
                break;
            // Each tab colours its own label gold and the other four white, swaps the grid's list
            // from kongfumap and records the tab in selectedpage, which later drops use to pick
            // both the search list and the allowed slots.
            case R.id.tvQj:
                tvQj.setTextColor(getResources().getColor(R.color.gold));
                tvBq.setTextColor(getResources().getColor(R.color.white));
                tvQg.setTextColor(getResources().getColor(R.color.white));
                tvNg.setTextColor(getResources().getColor(R.color.white));
                tvJx.setTextColor(getResources().getColor(R.color.white));
                // The adapter receives the list stored for this tab; notifyDataSetChanged then
                // redraws the grid.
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
            case R.id.tvSkillSave:
                // Builds one JSON object per filled slot, in slot order. For example a skill with
                // id 7 in slot 1 plus empty others gives [{"Id":7,"Sequence":1}].
                JSONArray jarray = new JSONArray();
                for (int i = 0; i < selectList.size(); i++) {
                    // Placeholder entries (id -1) are left out, so slots cleared by a click or
                    // never filled are not sent.
                    if (selectList.get(i).getId() != -1) {
                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("Id", selectList.get(i).getId());
                            // The sequence comes from the bean itself: the server's value, or the
                            // one set by the last drop onto a slot.
                            jobj.put("Sequence", selectList.get(i).getSequence());
                            jarray.put(jobj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sends the role id with the array; the reply arrives on the main thread. This
                // subscription is not kept in a field, so onDestroy does not cancel it.
                NetWork.getSslApi().EquipedSkill(preferenceUtil.getRoleId(), jarray)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@io.reactivex.annotations.NonNull BaseModel baseModel) {
                                // Both branches show the server's message, so the result type does
                                // not change what the user sees here.
                                if (baseModel.getResultType() == 3) {
                                    T.showToast(Adjust.this, baseModel.getMessage());
                                } else {
                                    T.showToast(Adjust.this, baseModel.getMessage());
                                }
                            }

                            @Override
                            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                                // Any failure of the save request shows a timeout toast; local
                                // slot state stays as it is.
                                T.showToast(Adjust.this, "网络连接超时");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

            case R.id.ivTipTwo:
                // Tip for the three passive slots, shown the same way as the first tip.
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("配置被动释放技能，可从轻功、内功中挑选相应技能长按并拖拽到设置武功圆框内，可以拖拽其他技能进行替换，最多可装备三个，包含两个内功，一个轻功")
                        .setCancelable(false)
                        .show();
                break;
            // Clicking a passive slot empties it: the image returns to color_yuan and the entry
            // becomes the placeholder.
            case R.id.ivsetJX:
                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetJX);
                selectList.set(5, kongfuBean00);
                break;
            case R.id.ivsetNG:
                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetNG);
                selectList.set(6, kongfuBean00);
                break;
            case R.id.ivsetQG:
                GlideUtils.loadImageView(Adjust.this, R.drawable.color_yuan, ivsetQG);
                selectList.set(7, kongfuBean00);
                break;
            case R.id.tvRetrun:
                // Return closes the activity without saving, and it is one of the clicks allowed
                // before the data has loaded.
                finish();
                break;
        }
    }

    /**
     * Disposes the skill fetch so its callbacks never run after the activity is gone; with no
     * subscription yet the field is null and the check skips it.
     */
    @Override
    protected void onDestroy() {
        if (skillDisposable != null) {
            skillDisposable.dispose();
        }
        super.onDestroy();
    }

}
