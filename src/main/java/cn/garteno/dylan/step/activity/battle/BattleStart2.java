package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen against either another player or an NPC. Fields prefixed a_ and A hold our own
 * side, and fields prefixed b_ and B hold the opponent. Each round runs on a countdown that
 * releases the first skill automatically when it expires.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.iv2)
    ImageView iv2;

    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;

    //我的状态
    @BindView(R.id.tvMineRange)
    TextView tvMineRange;
    @BindView(R.id.ivRangeOne)
    ImageView ivRangeOne;
    @BindView(R.id.ivRangeTwo)
    ImageView ivRangeTwo;
    @BindView(R.id.ivRangeThree)
    ImageView ivRangeThree;
    @BindView(R.id.ivRangeFore)
    ImageView ivRangeFore;
    @BindView(R.id.ivRangeFive)
    ImageView ivRangeFive;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;

    //敌人状态
    @BindView(R.id.tvBRange)
    TextView tvBRange;
    @BindView(R.id.ivBRangeOne)
    ImageView ivBRangeOne;
    @BindView(R.id.ivBRangeTwo)
    ImageView ivBRangeTwo;
    @BindView(R.id.ivBRangeThree)
    ImageView ivBRangeThree;
    @BindView(R.id.ivBRangeFore)
    ImageView ivBRangeFore;
    @BindView(R.id.ivBRangeFive)
    ImageView ivBRangeFive;
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;

    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.tvBTopName)
    TextView tvBTopName;

    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;

    @BindView(R.id.rvSSkill)
    RecyclerView rvSSkill;
    @BindView(R.id.llNei)
    LinearLayout llNei;
    @BindView(R.id.llBNei)
    LinearLayout llBNei;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.rlBNei)
    RelativeLayout rlBNei;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.rlBHead)
    RelativeLayout rlBHead;
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.ivBRoleImg)
    ShapeImageView ivBRoleImg;
    @BindView(R.id.llBState)
    LinearLayout llBState;

    @BindView(R.id.llAState)
    LinearLayout llAState;
    @BindView(R.id.llBBlood)
    LinearLayout llBBlood;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;

    @BindView(R.id.tvSurrender)
    TextView tvSurrender;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;

    private SweetAlertDialog dialog;

    private int roleId;
    private String roleName;
    private BattleAdapter battleAdapter;
    /**
     * Built while the activity is being constructed, before onCreate runs, with the activity
     * itself passed in.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private int timeDifference;
    private String SchoolId;
    /**
     * Our hit, crit and avoid rates start at zero until battle data fills them.
     */
    private double a_hit = 0.00;
    private double a_crt = 0.00;
    private double a_avd = 0.00;
    private int a_rage = 0;
    private int b_rage = 0;
    private double b_hit = 0.00;
    private double b_crt = 0.00;
    private double b_avd = 0.00;
    //血值、灵气值
    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mmp = 0;
    private int a_mp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;
    private int b_mmp = 0;
    private int b_mp = 0;
    /**
     * Size 0 with mode 0 is an UNSPECIFIED measure spec, which lets a view report its own natural
     * size.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0, 0);
    int h = View.MeasureSpec.makeMeasureSpec(0, 0);
    //伤害系数
    private double RestrainRate;
    private int matchModel;
    private int matchPk;
    private Bitmap bmp, bmpRight, bmpleft;
    private double a_yangDefense = 0.00;
    private double a_yinDefense = 0.00;
    private double a_duDefense = 0.00;
    private double b_yangDefense = 0.00;
    private double b_yinDefense = 0.00;
    private double b_duDefense = 0.00;
    //自己技能伤害列表、所需灵气值
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    //对方技能
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    //我的释放技能CD
    private int mineCD = 0;
    //对方是否闪避
    private boolean b_isDuck = false;
    //对方是否防御
    private boolean b_isDefence = false;
    //对方眩晕顺序
    private int bSuntOrder = 0;
    private boolean stopAll = false;
    private boolean isNpc = false;

    /**
     * Stun round counters and values for each side start empty, and both flags start at -1.
     */
    private int AstuntRound = 0;
    private double AstuntValue = 0.00;
    private int BstuntRound = 0;
    private double BstuntValue = 0.00;
    private int stuntFlag = -1;
    private int bstuntFlag = -1;

    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();
    //我是否免疫
    private boolean Ateji = false;

    //我血加成比率
    private double mulHp = 0.1;
    //我灵气加成比率
    private double mulMp = 0.1;
    private int a_dex;
    private int b_dex;
    private int a_attrTypeId;
    private int b_attrTypeId;
    private PopupWindow popupWindowIsSure;
    private boolean bFirst;

    /**
     * This handler posts on the main thread's looper, so the runnable may touch views directly.
     */
    Handler handlertime = new Handler();
    //回合倒计时，时间到后自动释放第一个普通技能
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick subtracts one second and then shows the new value. It only posts itself
            // again while the value is still 0 or more, so the countdown ends on its own once it
            // goes negative.
            timeDifference = timeDifference - 1;
            if (timeDifference >= 0) {
                tvPkTime.setText("" + timeDifference);
                handlertime.postDelayed(this, 1000L);
                tvPkTime.setText("" + timeDifference);
            } else if (Askill.size() > 0) {
                // This drops any post still queued, so the automatic release happens only once per
                // countdown.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                // The first entry of Askill is the skill released when time runs out.
                BattalModel2.DataBean.DamageValueListBean.SkillBean skillBean = Askill.get(0);
                ADamage(skillBean);
            } else {
                T.showToast(BattleStart2.this, "\u666e\u901a\u6280\u80fd\u5217\u8868\u52a0\u8f7d\u5931\u8d25");
            }
        }
    };
    int i = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battlestart2);
        ButterKnife.bind(this);
        roleId = getIntent().getIntExtra("RoleId", 0);
        // When an extra is missing, a drawable id stands in as the value, so both fields always
        // hold a resource id.
        matchModel = getIntent().getIntExtra("MatchModel", R.drawable.init_m_1);
        matchPk = getIntent().getIntExtra("MatchPk", R.drawable.init_m_2);
        // Our own icon comes from preferences, while the opponent's icon arrives as an intent
        // extra.
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        roleName = getIntent().getStringExtra("RoleName");
        String enimyIcon = getIntent().getStringExtra("enimyIcon");
        Glide.with(this).load(enimyIcon).into(ivBRoleImg);
        SchoolId = getIntent().getStringExtra("SchoolId");
        //设定回合时间
        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
        //血魔加成比率
        if (!TextUtils.isEmpty(preferenceUtil.getRestbackhp())) {
            // This local i shadows the field i, so neither rate parse changes the field.
            int i = Integer.parseInt(preferenceUtil.getRestbackhp());
            // The stored value is a whole percent. For example, "15" becomes 0.15. An empty value
            // keeps the field default of 0.1.
            mulHp = Arith.mul(i, 0.01);
        }

        if (!TextUtils.isEmpty(preferenceUtil.getRestbackmp())) {
            // The mp rate follows the same rule as hp: a whole percent scaled by 0.01, with 0.1
            // kept when nothing is stored.
            int i = Integer.parseInt(preferenceUtil.getRestbackmp());
            mulMp = Arith.mul(i, 0.01);
        }
        //伤害系数加成
        String restrainRate = preferenceUtil.getRestrainRate();
        // parseDouble sits outside the try, so a malformed rate throws here. Only the
        // IllegalAccessException declared by Arith.div is caught. If that catch runs, RestrainRate
        // keeps its field default of 0.0. Example: a stored "125" gives 1.25.
        double parseDouble = Double.parseDouble(restrainRate);
        try {
            RestrainRate = Arith.div(parseDouble, 100.0, 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Views are set up before the damage data for either opponent type is requested.
        initView();
        //根据roleId判断是跟玩家pk还是跟npcpk
        if (roleId != 0) {
            isNpc = false;
            getRoleDamage();
        } else {
            isNpc = true;
            getNpcDamage();
        }
    }

    /**
     * Fills the first n of five indicator images with yellow and the rest with gray, separately
     * for our side (arange) and the opponent (brange). For example, 3 gives One, Two and Three
     * yellow, and Fore and Five gray. Values outside 0 to 5 leave that side's backgrounds
     * unchanged.
     */
    private void initRange(int arange, int brange) {
        //设置range
        if (arange == 0) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (arange == 1) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (arange == 2) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (arange == 3) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (arange == 4) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (arange == 5) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
        }
        if (brange == 0) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (brange == 1) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (brange == 2) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (brange == 3) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (brange == 4) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        } else if (brange == 5) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
        }
    }

}
