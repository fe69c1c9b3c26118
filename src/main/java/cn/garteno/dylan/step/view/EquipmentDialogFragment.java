/*
 * A dialog with a blurred backdrop that splits a list of equipment entries into pages of eight in
 * a ViewPager, shows the details of one selected entry, and reports add or remove actions through
 * listeners. newInstance puts the blur settings into the argument bundle, onAttach reads them
 * back, and the overrides return them to the blur base class. setData must supply the list before
 * the view is built, because onCreateView builds the pages once from it. Each page reports taps
 * back, which moves the single selection flag and refills the detail views. The add and remove
 * buttons pass the goodsId of each flagged entry to their listener and then dismiss.
 */
package cn.garteno.dylan.step.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.role.EquipFragment;
import cn.garteno.dylan.step.activity.role.OnDialogAddListener;
import cn.garteno.dylan.step.activity.role.OnDialogClickEquipListener;
import cn.garteno.dylan.step.activity.role.OnDialogDeleteListener;
import cn.garteno.dylan.step.model.EquipmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EquipmentDialogFragment extends SupportBlurDialogFragment {
    /**
     * These keys are shared by newInstance, which writes them, and onAttach, which reads them, so
     * a renamed key must change in both places.
     */
    private static final String BUNDLE_KEY_BLUR_RADIUS = "bundle_key_blur_radius";
    private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";
    private static final String BUNDLE_KEY_DIMMING = "bundle_key_dimming_effect";
    private static final String BUNDLE_KEY_DEBUG = "bundle_key_debug_effect";
    private static final String BUNDLE_KEY_BLURRED_ACTION_BAR = "bundle_key_blurred_action_bar";
    private static final String BUNDLE_KEY_USE_RENDERSCRIPT = "bundle_key_use_renderscript";

    private int mRadius;
    private float mDownScaleFactor;
    private boolean mDimming;
    private boolean mDebug;
    private boolean mBlurredActionBar;
    private boolean mUseRenderScript;
    private View view;
    private ImageView ivTipEquipImg;
    private ImageView categoryId;
    private TextView tvTipEquipName;
    private TextView tvTipAttack;
    private TextView tvTipDes;
    private ViewPager vpEquip;
    private ImageView ivEquipRight;
    private ImageView ivEquipLeft;
    private TextView tvEquipAdd;
    private TextView tvEquipDelet;
    private TextView tvClose;
    private String action;
    /**
     * The dialog sets and clears select flags on the entry objects in this list, and the add and
     * remove buttons read those flags.
     */
    private List<EquipmentModel.DataBean> list = new ArrayList<>();
    private OnDialogAddListener onDialogClickListener;
    private OnDialogDeleteListener onDialogDeleteListener;

    /**
     * Options stored as fragment arguments are restored by the framework when the fragment is
     * recreated, unlike plain fields.
     */
    public static EquipmentDialogFragment newInstance(int radius, float downScaleFactor, boolean isDimming, boolean isDebugEnable, boolean isBlurActionBar, boolean isRenderScript) {
        EquipmentDialogFragment fragment = new EquipmentDialogFragment();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_BLUR_RADIUS, radius);
        args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
        args.putBoolean(BUNDLE_KEY_DIMMING, isDimming);
        args.putBoolean(BUNDLE_KEY_DEBUG, isDebugEnable);
        args.putBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR, isBlurActionBar);
        args.putBoolean(BUNDLE_KEY_USE_RENDERSCRIPT, isRenderScript);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The arguments are only present when the fragment was built through newInstance, so that
        // is the required way to create it.
        Bundle args = getArguments();
        mRadius = args.getInt(BUNDLE_KEY_BLUR_RADIUS);
        mDownScaleFactor = args.getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
        mDimming = args.getBoolean(BUNDLE_KEY_DIMMING);
        mDebug = args.getBoolean(BUNDLE_KEY_DEBUG);
        mBlurredActionBar = args.getBoolean(BUNDLE_KEY_BLURRED_ACTION_BAR);
        mUseRenderScript = args.getBoolean(BUNDLE_KEY_USE_RENDERSCRIPT);

    }
    public void setOnDialogClickListener(OnDialogAddListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
    public void setOnDialogDeleteListener(OnDialogDeleteListener onDialogDeleteListener) {
        this.onDialogDeleteListener = onDialogDeleteListener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is removed so the inflated layout fills the whole dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }


    @Override
    public void onStart() {
        super.onStart();

    }
    /**
     * This starts at 1 but onCreateView always recomputes it from the list size. sid holds the
     * index of the equipped entry found by isSelected.
     */
    private int pageSum = 1;
    /**
     * There is one page fragment per group of up to eight entries; MyPagerAdapter serves this
     * list, and its size bounds the arrow buttons.
     */
    private List<Fragment> fragmentLists = new ArrayList<>();
    private int sid;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_equip,null);
        ivTipEquipImg = (ImageView) view.findViewById(R.id.ivTipEquipImg);
        categoryId = (ImageView)view.findViewById(R.id.categoryId);
        tvTipEquipName = (TextView) view.findViewById(R.id.tvTipEquipName);
        tvTipAttack = (TextView) view.findViewById(R.id.tvTipAttack);
        tvTipDes = (TextView) view.findViewById(R.id.tvTipDes);
        vpEquip = (ViewPager) view.findViewById(R.id.vpEquip);
        ivEquipRight = (ImageView) view.findViewById(R.id.ivEquipRight);
        ivEquipLeft = (ImageView) view.findViewById(R.id.ivEquipLeft);
        tvEquipAdd = (TextView) view.findViewById(R.id.tvEquipAdd);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        //关闭按钮
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentDialogFragment.this.dismiss();
            }
        });
        //添加装备的点击事件
        tvEquipAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After onCreateView runs on a non-empty list, at most one entry is flagged, so
                // this normally reports one goodsId. An empty list reports nothing and simply
                // closes. The add listener must be set before this button can be tapped.
                for (int i = 0; i <list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        onDialogClickListener.addEquip(list.get(i).getGoodsId());
                    }
                }
                    EquipmentDialogFragment.this.dismiss();
            }
        });
        //脱下装备
        tvEquipDelet = (TextView) view.findViewById(R.id.tvEquipDelet);
        tvEquipDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i <list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        // The flag is cleared before the entry is reported, so the entry no longer
                        // counts as selected afterwards.
                        list.get(i).setSelect(false);
                        onDialogDeleteListener.deleteEquip(list.get(i).getGoodsId());
                    }
                }
                EquipmentDialogFragment.this.dismiss();
            }
        });
        /**
         * 装备信息
         */
        int remainder = list.size()%8;
        // This is ceiling division by eight. For example, 17 entries leave remainder 1, giving
        // 17/8+1 = 3 pages, while 16 entries give exactly 2 pages. An empty list gives 0 pages and
        // an empty pager.
        if (remainder != 0){
            pageSum = list.size()/8+1;
        }else {
            pageSum = list.size()/8;
        }
        for (int i = 0; i < pageSum; i++) {
            EquipFragment fragment = new EquipFragment();
            Bundle bundle = new Bundle();
            int end;
            // Only the last page runs to the end of the list. With 17 entries, page 2 covers index
            // 16 alone, and earlier pages take the 8 indices from 8*i.
            if (i == pageSum - 1){
                end = list.size();
            }else {
                end = 8 * i + 8;
            }
            List<EquipmentModel.DataBean> newList = new ArrayList<>();
            for (int j = i*8; j < end; j++) {
                newList.add(list.get(j));
            }
            // The cast is allowed because ArrayList implements Serializable. The bundle holds this
            // page's slice under the key arrayList.
            bundle.putSerializable("arrayList", (Serializable) newList);
            fragment.setArguments(bundle);
            fragmentLists.add(fragment);
            /**
             * 在装备之中选择的时候,给上面几个展示数据的控件赋值
             *
             * */
            fragment.setOnDialogClickEquipListener(new OnDialogClickEquipListener() {
                @Override
                public void clickEquip(EquipmentModel.DataBean equipmentBean) {
                    // Clearing every flag before setting the tapped one keeps a single selection
                    // across all pages, so add and remove act on one entry.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    equipmentBean.setSelect(true);
                        tvTipEquipName.setText(equipmentBean.getName());
                        tvTipAttack.setText(equipmentBean.getATK()+"");
                        tvTipDes.setText(equipmentBean.getDescription());
                    // Categories 1 to 5 each map to their own frame drawable, and any other value
                    // falls back to color_yuan. The same mapping is repeated in the default and
                    // equipped-item paths below.
                    if (equipmentBean.getCategoryId() == 1) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang, categoryId);
                    } else if (equipmentBean.getCategoryId() == 2) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange, categoryId);
                    } else if (equipmentBean.getCategoryId() == 3) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_green, categoryId);
                    } else if (equipmentBean.getCategoryId() == 4) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue, categoryId);
                    } else if (equipmentBean.getCategoryId() == 5) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_white, categoryId);
                    } else {
                        GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan, categoryId);
                    }
                    // The entry's icon value is appended to NetConfig.IMGHOST to form the image
                    // address.
                    GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + equipmentBean.getIcon(), ivTipEquipImg);
                }
            });

        }
        // A child fragment manager is used because the pages are nested inside this dialog
        // fragment.
        vpEquip.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
          vpEquip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping next in step with swipes lets the arrow buttons step from the page the
                // user swiped to, not from a stale position.
                next = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // 没有已装备的物品时,默认显示第一个
        if (list.size() > 0) {
            // isSelected already fills the details and turns the pager when it finds an equipped
            // entry, so this block only handles the case where none exists.
            boolean selected = isSelected(list);
            if (!selected) {
                // With no equipped entry, the first entry becomes the selection, so the details
                // area is never blank for a non-empty list.
                list.get(0).setSelect(true);
                tvTipEquipName.setText(list.get(0).getName());
                tvTipAttack.setText(list.get(0).getATK()+"");
                tvTipDes.setText(list.get(0).getDescription());
                if (list.get(0).getCategoryId() == 1) {
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang, categoryId);
                } else if (list.get(0).getCategoryId() == 2) {
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange, categoryId);
                } else if (list.get(0).getCategoryId() == 3) {
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_green, categoryId);
                } else if (list.get(0).getCategoryId() == 4) {
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue, categoryId);
                } else if (list.get(0).getCategoryId() == 5) {
                    GlideUtils.loadImageView(getActivity(), R.drawable.thing_white, categoryId);
                } else {
                    GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan, categoryId);
                }
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + list.get(0).getIcon(), ivTipEquipImg);
            }
        }
        //翻页按钮
        ivEquipRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check keeps next within 0 to pageCount-1. With 3 pages and next at 2, a
                // right tap does nothing, and a left tap at 0 likewise does nothing.
                if (next < fragmentLists.size() - 1) {
                    vpEquip.setCurrentItem(++next);
                }
            }
        });
        ivEquipLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (next > 0) {
                    vpEquip.setCurrentItem(--next);
                }
            }
        });
        return view;
    }

    /**
     * This is the index of the page currently shown. onPageSelected, isSelected and the arrow
     * buttons all update it.
     */
    private int next = 0;

    /**
     * 判断是否有已装备的物品,有则选中并显示它
     */
    private boolean isSelected(List<EquipmentModel.DataBean> list) {
        // The loop clears flags as it walks and stops at the first entry whose getIsEquipedType is
        // not 0, which it flags and shows. Entries after that one keep whatever flag they had. The
        // method returns false when no entry matches.
        boolean isSelect = false;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
            if (!(list.get(i).getIsEquipedType() == 0)){
                tvTipEquipName.setText(list.get(i).getName());
                tvTipAttack.setText(list.get(i).getATK()+"");
                tvTipDes.setText(list.get(i).getDescription());
                list.get(i).setSelect(true);
                sid = i;
                    if (list.get(i).getCategoryId() == 1) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_img_kuang, categoryId);
                    } else if (list.get(i).getCategoryId() == 2) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_orange, categoryId);
                    } else if (list.get(i).getCategoryId() == 3) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_green, categoryId);
                    } else if (list.get(i).getCategoryId() == 4) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_blue, categoryId);
                    } else if (list.get(i).getCategoryId() == 5) {
                        GlideUtils.loadImageView(getActivity(), R.drawable.thing_white, categoryId);
                    } else {
                        GlideUtils.loadImageView(getActivity(), R.drawable.color_yuan, categoryId);
                    }
                GlideUtils.loadImageView(getActivity(), NetConfig.IMGHOST + list.get(i).getIcon(), ivTipEquipImg);
                    isSelect = true;
                // The page is the entry index divided by eight; for example, index 13 gives page
                // 1. next is set together with the pager so the arrows continue from that page.
                int page = sid / 8;
                vpEquip.setCurrentItem(page);
                next = page;
                break;
            }
        }
        return isSelect;
    }


    /**
     * The string is stored in action and returned unchanged.
     */
    public String setAction(String s) {
        action = s;
        return s;
    }
    /**
     * This keeps the caller's list itself rather than a copy, so selection changes made here show
     * up on the caller's entry objects. It must be called before onCreateView builds the pages. It
     * returns the list's string form.
     */
    public  String setData(List<EquipmentModel.DataBean> list) {
        this.list = list;
        return list.toString();
    }

    /**
     * This and the overrides that follow return the values onAttach read from the arguments, and
     * the blur base class queries them.
     */
    @Override
    protected boolean isDebugEnable() {
        return mDebug;
    }

    @Override
    protected boolean isDimmingEnable() {
        return mDimming;
    }

    @Override
    protected boolean isActionBarBlurred() {
        return mBlurredActionBar;
    }

    @Override
    protected float getDownScaleFactor() {
        return mDownScaleFactor;
    }

    @Override
    protected int getBlurRadius() {
        return mRadius;
    }

    @Override
    protected boolean isRenderScriptEnable() {
        return mUseRenderScript;
    }


    /**
     * The adapter serves the prebuilt page fragments in order, so its count equals pageSum.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }
    }
}
