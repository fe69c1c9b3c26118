package cn.garteno.dylan.step.activity.school;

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
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen against an NPC. Fields prefixed a_ or A pair with the views without a B in their
 * id, and b_ or B fields pair with the views with a B.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;
    @BindView(R.id.llNei)
    LinearLayout llNei;
    @BindView(R.id.tvTopName)
    TextView tvTopName;

    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.ivBRoleImg)
    ShapeImageView ivBRoleImg;

    @BindView(R.id.tvBNei)
    TextView tvBNei;
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.rlBHead)
    RelativeLayout rlBHead;
    @BindView(R.id.llBBlood)
    LinearLayout llBBlood;
    @BindView(R.id.llBNei)
    LinearLayout llBNei;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    private PopupWindow popupWindowIsSure;
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.tvMineRange)
    TextView tvMineRange;
    @BindView(R.id.tvBRange)
    TextView tvBRange;
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;

    @BindView(R.id.rlBNei)
    RelativeLayout rlBNei;

    @BindView(R.id.tvBTopName)
    TextView tvBTopName;
    @BindView(R.id.tvSurrender)
    TextView tvSurrender;

    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;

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

    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    @BindView(R.id.llAState)
    LinearLayout llAState;
    @BindView(R.id.llBState)
    LinearLayout llBState;
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;

    //技能放技能的地方
    @BindView(R.id.rvSSkill)
    RecyclerView rvSSkill;
    private SharePreferenceUtil preferenceUtil =SharePreferenceUtil.getInstance(NpcBattle.this);
    /**
     * Left-side combat values. They stay at zero until assigned, so any calculation that runs
     * before then sees zeros.
     */
    private double a_hit=0, a_crt=0, a_avd=0;
    private int a_dex, b_dex, a_rage = 0, b_rage = 0;
    private double b_hit = 0, b_crt = 0, b_avd = 0;
    private int a_mhp = 0, a_hp = 0, a_mmp = 0, a_mp = 0;
    private int b_mhp = 0, b_hp = 0, b_mmp = 0, b_mp = 0;
    private double RestrainRate;
    private boolean bFirst;

    /**
     * Zero-size UNSPECIFIED measure specs. A view measured with them reports its natural size,
     * with no limit from its parent.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private double a_yangDefense = 0;
    private double a_yinDefense = 0;
    private double a_duDefense = 0;
    private double b_yangDefense = 0;
    private double b_yinDefense = 0;
    private double b_duDefense = 0;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    private Bitmap bmp;
    private SweetAlertDialog dialog;
    private BattleAdapter battleAdapter;
    private Bitmap bmpleft;
    private Bitmap bmpRight;
    private NpcModel.DataBean taskBean;
    private int mineCD = 0;
    private boolean b_isDuck = false;
    private boolean b_isDefence = false;
    private int bSuntOrder = 0;
    private boolean stopAll = false;
    private boolean isNpc = false;
    private int AstuntRound = 0;
    private double AstuntValue = 0.0;
    private int BstuntRound = 0;
    private double BstuntValue = 0.0;
    /**
     * The two flags start at -1, not 0, so "not set" stays distinct from any index or id that
     * could be zero.
     */
    private int stuntFlag = -1;
    private int bstuntFlag = -1;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status=new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status=new ArrayList<>();
    //抗性
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus=new ArrayList<>();
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus=new ArrayList<>();
    private int timeDifference;
    /**
     * 0.1 is the fallback fraction kept when the matching preference is empty in onCreate.
     */
    private double mulHp=0.1, mulMp=0.1;
    private BattalModel2 battalModel;
    private int a_attrTypeId;
    private int b_attrTypeId;

    Handler handlertime = new Handler();
    // Counts down the round time each second; when it runs out, the first normal skill is used
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value drops before the check, and onCreate adds one to the round time, so the
            // first tick shows the full round time. With a round time of 30, the display reads 30,
            // 29 … 0, and the skill fires on the tick that reaches -1.
            timeDifference--;
            if (timeDifference >= 0) {
                tvPkTime.setText("" + timeDifference);
                // The runnable reposts itself, so the countdown continues only while this branch
                // is taken.
                handlertime.postDelayed(this, 1000);
                tvPkTime.setText("" + timeDifference);
            } else if (Askill.size() > 0) {
                // Removing the callback clears any other pending post of this runnable, so the
                // expired branch cannot repeat from a stray tick.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                // The size check above is what keeps get(0) from throwing when no normal skills
                // were loaded.
                BattalModel2.DataBean.DamageValueListBean.SkillBean skillBean = Askill.get(0);
                ADamage(skillBean);
            } else {
                T.showToast(NpcBattle.this, "\u666e\u901a\u6280\u80fd\u5217\u8868\u52a0\u8f7d\u5931\u8d25");
            }
        }
    };
    int i = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battlestart2);
        ButterKnife.bind(this);
        // Both extras must be put on the launching Intent as Serializable under exactly these
        // keys. A missing extra leaves the field null.
        taskBean=(NpcModel.DataBean) getIntent().getSerializableExtra("taskBean");
        battalModel=(BattalModel2) getIntent().getSerializableExtra("battalModel");
        // The own icon is loaded as stored, while the other role's icon is a path that gets the
        // image host prepended.
        Glide.with(NpcBattle.this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        Glide.with(NpcBattle.this).load(NetConfig.IMGHOST +preferenceUtil.getRoleIcon()).into(ivBRoleImg);

        // getRoundTime must hold an integer string. The +1 pairs with the decrement-first
        // countdown in the runnable.
        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;

        // The stored restrain rate is a percentage that must parse as a number. For example, "15"
        // becomes 0.15 after division by 100 rounded to 2 places.
        String restrainRate = preferenceUtil.getRestrainRate();
        double restrainValue = Double.parseDouble(restrainRate) ;
        try {
            // If Arith.div throws, the catch only logs, and RestrainRate keeps its default of 0.0.
            RestrainRate= Arith.div(restrainValue,100.0,2);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // An empty value keeps the 0.1 default. Otherwise the integer percentage is scaled, so
        // "25" gives mulHp = 0.25. A non-empty value must be an integer string.
        if(!TextUtils.isEmpty(preferenceUtil.getRestbackhp())){
            int hpPercent = Integer.parseInt(preferenceUtil.getRestbackhp());

            mulHp= Arith.mul(hpPercent, 0.01);
        }

        // Same rule as the HP restore: empty keeps 0.1, and "40" gives 0.4.
        if(!TextUtils.isEmpty(preferenceUtil.getRestbackmp())){
            int mpPercent = Integer.parseInt(preferenceUtil.getRestbackmp());
            mulMp=Arith.mul(mpPercent, 0.01);
        }
        initView();
    }

    /**
     * Shows each side's range as five indicators. The first `range` indicators are yellow and the
     * rest are gray, so arange = 3 lights One to Three and leaves Fore and Five gray. Only 0 to 5
     * match a branch. Any other value leaves that side's backgrounds as they were. The two sides
     * are set independently.
     */
    private void initRange(final int arange, final int brange) {
        if (arange == 0) {
            // Each branch sets all five indicators, not only the ones that change, so a lower
            // range replaces a higher one left from an earlier call.
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (arange == 1) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (arange == 2) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (arange == 3) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));

            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (arange == 4) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (arange == 5) {
            ivRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivRangeFive.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
        }

        // The right side uses the same 0 to 5 mapping on the B views.
        if (brange == 0) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (brange == 1) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (brange == 2) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (brange == 3) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));

            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangegray));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (brange == 4) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangegray));
        }
        if (brange == 5) {
            ivBRangeOne.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeTwo.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeThree.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFore.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
            ivBRangeFive.setBackground(getResources().getDrawable(R.drawable.rangeyellow));
        }


    }



}
