/*
 * Shows the player's character sheet: it reads stored stats through SharePreferenceUtil, fills the
 * top bar and the HP and MP bars, and hosts three fragment pages in a view pager that the title
 * labels switch between. Stats are kept as strings in preferences, so every read parses them with
 * Integer.parseInt and every write turns an int back into a string. The state and bag pages report
 * changes through listeners registered here before the adapter is built. Those callbacks store the
 * new value in preferences, resize the matching bar and update its labels. onPageSelected keeps
 * the title colours in step with the visible page.
 */
package cn.garteno.dylan.step.activity.state;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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
import cn.garteno.dylan.step.baseui.FragmentChangeAdapter;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.NoScrollViewPager;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the pager's page-change listener, though only onPageSelected does any work.
 */
public class StateActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tvTopName)
    TextView tvTopName;

    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;

    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;

    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.llNei)
    LinearLayout llNei;

    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;

    /**
     * Pages in pager order: state, kongfu, bag. These indexes must match titleList and the cases
     * in onViewClicked.
     */
    private List<Fragment> list = new ArrayList<>();
    private FragmentChangeAdapter fragmentChangeAdapter;
    @BindView(R.id.tvTopWater)
    TextView tvTopWater;
    @BindView(R.id.tvTopFood)
    TextView tvTopFood;
    @BindView(R.id.tvTopGold)
    TextView tvTopGold;
    @BindView(R.id.tvTopBook)
    TextView tvTopBook;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    /**
     * Title labels indexed by page position, filled in initView so onPageSelected can recolour
     * them by index.
     */
    private List<TextView> titleList;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    @BindView(R.id.tvKongfu)
    TextView tvKongfu;
    @BindView(R.id.tvBag)
    TextView tvBag;
    @BindView(R.id.vp)
    NoScrollViewPager viewpager;

    /**
     * The page that was selected last. It starts at 0 because the pager opens on the first page,
     * and onPageSelected reads it before overwriting it.
     */
    private int preposition = 0;
    /**
     * Source and sink for every stat shown here; all values pass through it as strings.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    /**
     * Unspecified specs of size 0 let a measured bar report the width it wants rather than one
     * limited by its parent. initView runs before the first layout pass, when a view's laid-out
     * width would still be 0.
     */
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);


    /**
     * Order matters: views must be bound after setContentView and before initView, which uses
     * them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stateactivity);
        ButterKnife.bind(this);
        initView();
        // Needs the theme to supply an action bar. The bar is hidden, and the full-screen flag
        // below hides the status bar too.
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Fills the top bar from preferences, sizes both stat bars, wires the fragment listeners and
     * sets up the pager. Every stat read must parse as an int.
     */
    private void initView() {
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        // Gold and energy are parsed to int and formatted by MoneyUtil.intChange2Str before
        // display.
        String goldText = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));
        tvTopGold.setText("" + goldText);
        String energyText = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy()));
        tvTopBook.setText("" + energyText);
        // scale the current bar to the full bar's measured width (pixels per point)
        ivBloodSum.measure(widthMeasureSpec, heightMeasureSpec);
        double measuredWidth = ivBloodSum.getMeasuredWidth();
        double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // Example: the bar measures 300 px and max HP is 150, so am is 2.0. HP 60 gives a width of
        // 120 px. A stored HP of 200 exceeds the max, so it is shown as 150 at full width, and the
        // stored HP itself is not changed here.
        if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
            tvMineBlood.setText("" + preferenceUtil.getMineMhp());
            params.width = ivBloodSum.getMeasuredWidth();
        } else {
            tvMineBlood.setText("" + preferenceUtil.getMineHp());
            params.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * am);
        }
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

        // Same sizing for the MP bar, using the MP and max MP values; an MP above the max is shown
        // as the max at full width.
        ivNeiSum.measure(widthMeasureSpec, heightMeasureSpec);
        double neiliWidth = ivNeiSum.getMeasuredWidth();
        double neiliam = neiliWidth / Integer.parseInt(preferenceUtil.getMineMmp());
        RelativeLayout.LayoutParams neiliparams = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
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
        // Order must match the page order in list: property, kongfu, bag.
        titleList = new ArrayList<>();
        titleList.add(tvProperty);
        titleList.add(tvKongfu);
        titleList.add(tvBag);
        PeopleStateFragment peopleStateFragment = new PeopleStateFragment();
        // Receives an absolute HP value, not an amount to add. It replaces the stored HP, clamped
        // to the max, and redraws the HP bar. Example: with max 150, hp 90 and a 300 px bar, the
        // width is 180 px and 90 is stored.
        peopleStateFragment.setOnSitAddBloodListener(new OnSitAddBloodListener() {
            @Override
            public void addBlood(int hp) {
                ivBloodSum.measure(widthMeasureSpec, heightMeasureSpec);
                double measuredWidth = ivBloodSum.getMeasuredWidth();
                double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                if (hp > Integer.parseInt(preferenceUtil.getMineMhp())) {
                    tvMineBlood.setText("" + preferenceUtil.getMineMhp());
                    params.width = ivBloodSum.getMeasuredWidth();
                    preferenceUtil.setMineHp(preferenceUtil.getMineMhp());
                } else {
                    tvMineBlood.setText("" + hp);
                    params.width = (int) (hp * am);
                    preferenceUtil.setMineHp(hp + "");
                }
                ivCurrentBlood.setLayoutParams(params);
                tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());
            }
        });
        list.add(peopleStateFragment);
        list.add(new PeopleKongfuFragment());
        PeopleBagFragment peopleBagFragment = new PeopleBagFragment();
        // Unlike the state page's listener, these callbacks receive amounts to add to the stored
        // HP, MP or gold.
        peopleBagFragment.setOnAddBloodListener(new OnAddBloodListener() {
            @Override
            public void addBlood(int hp) {
                // Example: HP 100 and max 150; adding 80 gives 180, which exceeds the max, so HP
                // is stored as 150 and the bar takes the full measured width.
                if ((Integer.parseInt(preferenceUtil.getMineHp()) + hp) > Integer.parseInt(preferenceUtil.getMineMhp())) {
                    preferenceUtil.setMineHp("" + Integer.parseInt(preferenceUtil.getMineMhp()));
                    ivBloodSum.measure(widthMeasureSpec, heightMeasureSpec);
                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                    double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                    params.width = (int) (Integer.parseInt(preferenceUtil.getMineMhp()) * am);
                    ivCurrentBlood.setLayoutParams(params);
                    tvMineBlood.setText("" + preferenceUtil.getMineHp());
                    tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());
                } else {
                    // Within the max, the sum is stored and the width is the sum times pixels per
                    // point. For example, 100 + 20 = 120 at 2.0 px per point gives 240 px.
                    int i = Integer.parseInt(preferenceUtil.getMineHp()) + hp;
                    preferenceUtil.setMineHp("" + i);
                    ivBloodSum.measure(widthMeasureSpec, heightMeasureSpec);
                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                    double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                    params.width = (int) (i * am);
                    ivCurrentBlood.setLayoutParams(params);
                    tvMineBlood.setText("" + preferenceUtil.getMineHp());
                    tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());
                }

            }

            @Override
            public void addNei(int mp) {
                // Same clamp-to-max rule as addBlood, applied to MP and the MP bar.
                if ((Integer.parseInt(preferenceUtil.gettMineMp()) + mp) > Integer.parseInt(preferenceUtil.getMineMmp())) {
                    preferenceUtil.setMineMp("" + Integer.parseInt(preferenceUtil.getMineMmp()));
                    ivNeiSum.measure(widthMeasureSpec, heightMeasureSpec);
                    double measuredWidth = ivNeiSum.getMeasuredWidth();
                    double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMmp());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                    params.width = (int) (Integer.parseInt(preferenceUtil.getMineMmp()) * am);
                    ivCurrentNei.setLayoutParams(params);
                    tvMineNei.setText("" + preferenceUtil.gettMineMp());
                    tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());
                } else {
                    int i = Integer.parseInt(preferenceUtil.gettMineMp()) + mp;
                    preferenceUtil.setMineMp("" + i);
                    ivNeiSum.measure(widthMeasureSpec, heightMeasureSpec);
                    double measuredWidth = ivNeiSum.getMeasuredWidth();
                    double am = measuredWidth / Integer.parseInt(preferenceUtil.getMineMmp());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                    params.width = (int) (i * am);
                    ivCurrentNei.setLayoutParams(params);
                    tvMineNei.setText("" + preferenceUtil.gettMineMp());
                    tvMineNeiSum.setText("/" + preferenceUtil.getMineMmp());
                }

            }

            @Override
            public void addMoney(int money) {
                // Gold has no upper clamp here; the sum is stored, then formatted for the top bar.
                int i = Integer.parseInt(preferenceUtil.getUserGold()) + money;
                preferenceUtil.setUserGold("" + i);
                String moneyText = MoneyUtil.intChange2Str(i);
                tvTopGold.setText("" + moneyText);
            }
        });
        list.add(peopleBagFragment);
        // Listeners are set on the fragment instances before they are handed to the adapter, so
        // the callbacks reach this activity.
        fragmentChangeAdapter = new FragmentChangeAdapter(getSupportFragmentManager(), list);
        // With three pages, a limit of 3 keeps every page alive, so fragment state survives
        // switching tabs.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(fragmentChangeAdapter);
        // setNoScroll is passed true, and onViewClicked changes pages through setCurrentItem. This
        // listener still fires for those changes.
        viewpager.setOnPageChangeListener(this);
        viewpager.setNoScroll(true);
    }


    /**
     * Maps each title label to its page index and the home label to closing the activity.
     */
    @OnClick({R.id.tvProperty, R.id.tvKongfu, R.id.tvBag, R.id.tvHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvProperty:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tvKongfu:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tvBag:
                viewpager.setCurrentItem(2);
                break;
            case R.id.tvHome:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Recolours the previously selected title as unselected and the new one as selected, then
     * records the position.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            titleList.get(preposition).setTextColor(getResources().getColor(R.color.barnotselect));
            titleList.get(position).setTextColor(getResources().getColor(R.color.barselect));
        } else {
            titleList.get(preposition).setTextColor(getResources().getColor(R.color.barnotselect));
            titleList.get(position).setTextColor(getResources().getColor(R.color.barselect));
        }
        // Must come after the recolouring, which needs the old position.
        preposition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
