/*
 * Hub screen reached with a chosen role. On a fresh start it copies that role from the launching
 * intent into SharePreferenceUtil, and from then on it reads every shown value from those
 * preferences rather than from the role object. onCreate saves the role and draws the parts that
 * stay fixed: the avatar, the name and the looping character animation. onResume redraws gold,
 * energy, the HP and MP bars, water and food each time the screen comes back, so changes other
 * screens write to the same preferences appear here. Clicks open the state, map, PK, store or
 * equipment screens, close this one, or toggle the side menu.
 */
package cn.garteno.dylan.step.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.BattleActivity;
import cn.garteno.dylan.step.activity.role.Equipment;
import cn.garteno.dylan.step.activity.school.SchoolMap;
import cn.garteno.dylan.step.activity.state.StateActivity;
import cn.garteno.dylan.step.activity.store.StoreActivity;
import cn.garteno.dylan.step.model.RoleListModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrokeMainTextView;

/**
 * 主界面：进入江湖后选中的角色，顶部状态栏，通往状态、地图、论剑、商店和装备的入口
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.ivMainPeople)
    ImageView ivMainPeople;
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
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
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
    @BindView(R.id.btnState)
    Button btnState;
    @BindView(R.id.btnMap)
    Button btnMap;
    @BindView(R.id.btnPk)
    Button btnPk;
    @BindView(R.id.btnShop)
    Button btnShop;
    @BindView(R.id.tvChat)
    StrokeMainTextView tvChat;
    @BindView(R.id.rlSlideOne)
    RelativeLayout rlSlideOne;
    @BindView(R.id.tvMate)
    StrokeMainTextView tvMate;
    @BindView(R.id.rlSlideTwo)
    RelativeLayout rlSlideTwo;
    @BindView(R.id.tvMessage)
    StrokeMainTextView tvMessage;
    @BindView(R.id.rlSlideThree)
    RelativeLayout rlSlideThree;
    @BindView(R.id.tvSet)
    StrokeMainTextView tvSet;
    @BindView(R.id.rlSlideFore)
    RelativeLayout rlSlideFore;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.rlSlide)
    RelativeLayout rlSlide;

    /**
     * Store shared between this screen and the ones it opens; it is assigned in onCreate before
     * saveRole, initView or onResume touch it.
     */
    private SharePreferenceUtil preferenceUtil;

    /**
     * Unconstrained measure specs reused for both bar backgrounds in onResume; the size part is
     * ignored for UNSPECIFIED, so measuring yields the view's own wanted width.
     */
    private int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the fields up in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferenceUtil = SharePreferenceUtil.getInstance(this);
        // Saves only on a fresh start: on recreation the intent still holds the original role, and
        // saving it again would overwrite HP, gold and other values that other screens have since
        // changed. The intent must carry a RoleListModel.DataBean under "Role", because saveRole
        // reads it without a null check.
        if (savedInstanceState == null) {
            saveRole((RoleListModel.DataBean) getIntent().getSerializableExtra("Role"));
        }
        // Runs after saveRole so the avatar and name come from the values just written.
        initView();
    }

    /**
     * 把选中的角色存入 preferenceUtil，之后的界面都从这里读取
     */
    private void saveRole(RoleListModel.DataBean role) {
        // Numbers are stored as strings via "" + value; onResume parses HP, MP, gold and energy
        // back with Integer.parseInt.
        preferenceUtil.setRoleId("" + role.getId());
        preferenceUtil.setRoleName(role.getName());
        preferenceUtil.setGender("" + role.getGender());
        // 有头像用 IMGHOST2 加头像，没有则用 IMGHOST 加默认头像，与角色列表相同
        if (!TextUtils.isEmpty(role.getAvatar())) {
            preferenceUtil.setMineIcon(NetConfig.IMGHOST2 + role.getAvatar());
        } else {
            preferenceUtil.setMineIcon(NetConfig.IMGHOST + preferenceUtil.getRoleIcon());
        }
        // HP and MP are stored with their totals (TotalMHP, TotalMMP), which onResume uses as the
        // bar maxima.
        preferenceUtil.setMineHp("" + role.getHP());
        preferenceUtil.setMineMhp("" + role.getTotalMHP());
        preferenceUtil.setMineMp("" + role.getMP());
        preferenceUtil.setMineMmp("" + role.getTotalMMP());
        preferenceUtil.setUserGold("" + role.getMoney());
        preferenceUtil.setUserEnergy("" + role.getEnegy());
        preferenceUtil.setUserSchool(role.getSchoolName());
        preferenceUtil.setMineWater("" + role.getWater());
        preferenceUtil.setMineFood("" + role.getFood());
    }

    private void initView() {
        // Glide loads the saved avatar URL asynchronously into the round header image.
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        tvTopName.setText(preferenceUtil.getRoleName());
        tvHome.setText("返回");

        // getUserModel holds a drawable resource id; 0 means no model is set, and the character
        // view then keeps its layout background.
        if (preferenceUtil.getUserModel() != 0) {
            // 角色精灵图切分为逐帧动画
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
            // Not one-shot, so the frames repeat for as long as the view shows them.
            animationDrawable.setOneShot(false);
            ivMainPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    /**
     * 每次回到主界面都按 preferenceUtil 刷新顶部状态栏，其他界面改过的值（元宝、血量等）随之显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored gold and energy strings must parse as ints, or parseInt throws
        // NumberFormatException; MoneyUtil then formats the number for the top bar.
        tvTopGold.setText(MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold())));
        tvTopBook.setText(MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy())));

        // Before the first layout pass getWidth() is still 0, so the full-bar image is measured
        // here to get a usable width.
        ivBloodSum.measure(w, h);
        int mhp = Integer.parseInt(preferenceUtil.getMineMhp());
        // HP is capped at the maximum so the bar never grows past its background: hp 350 with mhp
        // 300 shows 300/300 and a full bar.
        int hp = Math.min(Integer.parseInt(preferenceUtil.getMineHp()), mhp);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // Multiplying before dividing keeps the integer maths exact until the end. A 200px bar
        // with hp 150 and mhp 300 gives 200*150/300 = 100px, whereas computing 150/300 first would
        // give 0. mhp must be non-zero or the division throws ArithmeticException.
        params.width = ivBloodSum.getMeasuredWidth() * hp / mhp;
        ivCurrentBlood.setLayoutParams(params);
        tvMineBlood.setText("" + hp);
        tvMineBloodSum.setText("/" + mhp);

        // Same steps as the HP bar, applied to MP and its maximum.
        ivNeiSum.measure(w, h);
        int mmp = Integer.parseInt(preferenceUtil.getMineMmp());
        int mp = Math.min(Integer.parseInt(preferenceUtil.gettMineMp()), mmp);
        RelativeLayout.LayoutParams neiliparams = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
        neiliparams.width = ivNeiSum.getMeasuredWidth() * mp / mmp;
        ivCurrentNei.setLayoutParams(neiliparams);
        tvMineNei.setText("" + mp);
        tvMineNeiSum.setText("/" + mmp);

        tvTopWater.setText(preferenceUtil.getMineWater());
        tvTopFood.setText(preferenceUtil.gettMineFood());
    }

    /**
     * One handler serves all the listed ids, told apart by view.getId(); ButterKnife wires it
     * during bind.
     */
    @OnClick({R.id.ivMainPeople, R.id.ivRoleImg, R.id.tvHome, R.id.btnState, R.id.btnMap, R.id.btnPk, R.id.btnShop,
            R.id.tvChat, R.id.tvMate, R.id.tvMessage, R.id.tvSet, R.id.ivClick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
                // Closes this screen and returns to whatever started it.
                finish();
                break;
            case R.id.btnState:
                startActivity(new Intent(this, StateActivity.class));
                break;
            case R.id.btnMap:
                startActivity(new Intent(this, SchoolMap.class));
                break;
            case R.id.btnPk:
                startActivity(new Intent(this, BattleActivity.class));
                break;
            case R.id.btnShop:
                // The store and equipment screens get the role id as a String extra under
                // "roleId", which is the value saveRole wrote.
                startActivity(new Intent(this, StoreActivity.class).putExtra("roleId", preferenceUtil.getRoleId()));
                break;
            case R.id.ivMainPeople:
                startActivity(new Intent(this, Equipment.class).putExtra("roleId", preferenceUtil.getRoleId()));
                break;
            case R.id.ivClick:
                // 侧边菜单：点一下展开，再点收起
                rlSlide.setVisibility(rlSlide.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
