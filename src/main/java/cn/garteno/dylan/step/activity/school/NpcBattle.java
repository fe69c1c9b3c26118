/*
 * Runs a turn-based duel on one screen between the player on the left and an opponent on the
 * right. Fields hold both sides' hp, mp, rage, rates, defenses, timed stunts and status lists, and
 * the bars, pips and popups are redrawn after each change. Setup runs onCreate, initView,
 * getRoleDamage and initData in that order, and initData either lets the opponent open or starts
 * the player's countdown. A player turn runs through click or the countdown into ADamage, which
 * resolves the skill, animates it with atoRight and schedules the reply; the reply runs
 * bSkillSelect, bDamage and btoLeft, which restart the countdown. Whichever side moves second
 * closes the round through roundEnd, the stunt counters, mineCD and rage, and every death path and
 * the surrender set stopAll, which the delayed callbacks read before going on.
 */
package cn.garteno.dylan.step.activity.school;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DamageUtil;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialog2;
import cn.garteno.dylan.step.view.AlertDialogSurrender;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen against an NPC. Fields prefixed a_ or A pair with the views without a B in their
 * id, and b_ or B fields pair with the views with a B.
 *
 * Battle screen between side A and side B. A's values fill the "Mine" views and the left figure.
 * B's values fill the B views and the right figure.
 *
 * Battle screen against an NPC. The a_ fields and the "mine" views belong to the left side, and
 * the b_ fields belong to the right side. Each side's current-value bar is resized in proportion
 * to its current value over its maximum.
 *
 * Battle screen against an NPC. The player is the left side (a_ fields, Askill, Left and A views)
 * and the NPC the right side (b_ fields, Bskill, Right and B views). HP and MP are ints kept
 * between 0 and their maximum, and rage runs from 0 to 5.
 *
 * Plays one fight between side a, the player per the field comments, and side b. Every a_ field
 * has a b_ twin with the same meaning. The hp and mp bars are redrawn from these fields after each
 * change.
 *
 * 单人PK界面
 *
 * Battle screen between a left side (fields prefixed a_, views without B) and a right side (fields
 * prefixed b_, views with B). Each side keeps its own hit, crit, evade, three defenses, current
 * and max HP, and a list of active statuses.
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
    //右侧敌方
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;
    @BindView(R.id.rlBHead)
    RelativeLayout rlBHead;
    @BindView(R.id.llBBlood)
    LinearLayout llBBlood;
    @BindView(R.id.llBNei)
    LinearLayout llBNei;
    /**
     * Made visible when ADamage accepts the player's action, and hidden again when the opponent's
     * reply finishes: in the bDamage callbacks and in the btoLeft callbacks that run while stopAll
     * is false. It therefore spans the whole exchange from the player's action to the start of the
     * next countdown.
     */
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    private PopupWindow popupWindowIsSure;
    /**
     * Shows timeDifference. runnable rewrites it each second; it is hidden as soon as the player
     * acts and shown again when the opponent's reply schedules a new countdown.
     */
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    @BindView(R.id.tvMineRange)
    TextView tvMineRange;
    @BindView(R.id.tvBRange)
    TextView tvBRange;
    /**
     * Skill effect sheets play here or on ivRightSkill. For normal skills, atoRight and btoLeft
     * choose by the skill's object value: 1 draws over the side being attacked and any other value
     * over the attacker. Each stunt case picks a fixed view.
     */
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    /**
     * Its width is set to current hp times the pixels-per-point ratio taken from ivBloodSum, so
     * this image is the filled part of the player's hp bar and ivBloodSum the full length behind
     * it. The mp pair ivCurrentNei and ivNeiSum works the same way.
     */
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    /**
     * The player's full-length bars are measured with w and h before each use. The opponent's
     * full-length bars are read from their layout-parameter width instead, so the two sides scale
     * against different sources.
     */
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    /**
     * Scale source for every opponent hp redraw is getLayoutParams().width, the width declared in
     * the layout. For a proportional bar this needs a fixed pixel width there, because
     * MATCH_PARENT and WRAP_CONTENT are stored as the negative constants -1 and -2.
     */
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    //x/x
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    //A方
    //血量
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
    //左侧人
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    //右侧人
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;

    /**
     * The first of the player's five rage pips. initRange lights them from the left; the ivBRange
     * views below do the same for the opponent.
     */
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

    /**
     * bloodAnim adds each floating number or word here as a child and removes it when its
     * animation ends; llBMul is the opponent's twin. Player-side effects and the player's own
     * stance words pop up here.
     */
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    /**
     * initaStatus empties and refills this row with one icon per entry in a_status; llBState shows
     * b_status the same way.
     */
    @BindView(R.id.llAState)
    LinearLayout llAState;
    @BindView(R.id.llBState)
    LinearLayout llBState;
    /**
     * Its current width is the distance a walking attacker covers: atoRight moves the player right
     * by it and btoLeft moves the opponent left by it, each then moving back by the same amount.
     * It is read when the animation starts, so a width of 0 before layout means no movement.
     */
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;

    //技能放技能的地方
    @BindView(R.id.rvSSkill)
    RecyclerView rvSSkill;
    /**
     * Supplies every setting the fight reads: both icons, the player's name, the round time, the
     * restrain rate, the rest-back percents and the drawable ids of the player's sprite sheets.
     */
    private SharePreferenceUtil preferenceUtil =SharePreferenceUtil.getInstance(NpcBattle.this);
    /**
     * Left-side combat values. They stay at zero until assigned, so any calculation that runs
     * before then sees zeros.
     *
     * Hit, crit and avoid rates are doubles. Stunts and statuses scale them by multiplying and
     * later restore them by dividing by the same factor.
     *
     * Both sides' stats are changed in place by statuses in roundEnd, so these values are the
     * current ones and not the base ones.
     */
    private double a_hit=0, a_crt=0, a_avd=0;
    /**
     * Dexterity is compared once, in initData, to pick who opens, and a tie favours the player.
     * Rage starts from the model, grows by one per round up to 5, is spent by skill costs, and is
     * set outright by stunts 4 and 5.
     */
    private int a_dex, b_dex, a_rage = 0, b_rage = 0;
    /**
     * getRoleDamage raises hit to at least 0.8 and caps avoid at 0.2 for both sides: a model hit
     * of 0.65 becomes 0.8 and an avoid of 0.35 becomes 0.2. Crit is taken as given.
     */
    private double b_hit = 0, b_crt = 0, b_avd = 0;
    //mine最大血量
    //mine当前血量
    // 人物最大血量
    // 人物当前血量
    // 人物最大气存
    // 人物气存
    private int a_mhp = 0, a_hp = 0, a_mmp = 0, a_mp = 0;
    //b最大血量
    //b当前血量
    //b最大内力
    //b当前内力
    // 别人最大血量
    // 别人当前血量
    // 别人最大气存
    // 别人气存
    private int b_mhp = 0, b_hp = 0, b_mmp = 0, b_mp = 0;
    /**
     * Fraction handed to DamageUtil.calculateDamage on every attack, heal and mp restore of both
     * sides. onCreate builds it from a percent preference, so "25" becomes 0.25; if Arith.div
     * throws, it keeps its default 0.0.
     */
    private double RestrainRate;
    /**
     * True when the opponent opens. It decides which side's action closes the round: ADamage runs
     * roundEnd, the stunt countdowns, mineCD++ and the rage gain when it is true, and bDamage does
     * so when it is false, so each of those happens once per exchange.
     */
    private boolean bFirst;

    /**
     * Zero-size UNSPECIFIED measure specs. A view measured with them reports its natural size,
     * with no limit from its parent.
     *
     * UNSPECIFIED specs let measure() report a view's natural width even before layout has run.
     * They are used for A's bar backgrounds.
     *
     * These are measure specs with size 0 in UNSPECIFIED mode. A measure(w, h) call with them
     * reports a view's natural width, not one limited by its parent.
     *
     * makeMeasureSpec(0, 0) builds a spec with mode 0, which is MeasureSpec.UNSPECIFIED. Views
     * measured with w and h therefore report their preferred size without a parent limit, and the
     * size 0 is ignored in this mode.
     *
     * Unspecified measure specs of size 0, used to measure ivBloodSum at its own preferred width.
     *
     * Unspecified measure specs, reused to measure the bar backgrounds at their natural size.
     *
     * An UNSPECIFIED spec lets measure() report the view's natural width, which is the full length
     * of the HP bar.
     */
    int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    /**
     * The defender's three defenses go into the attacker's calculateDamage call. Statuses with
     * DefenseAttributeId 2, 6 or 7 scale the yin, yang or du value by (1 - DEF) in roundEnd and
     * divide it back on expiry or cleansing.
     */
    private double a_yangDefense = 0;
    private double a_yinDefense = 0;
    private double a_duDefense = 0;
    private double b_yangDefense = 0;
    private double b_yinDefense = 0;
    private double b_duDefense = 0;
    /**
     * Built in getRoleDamage in this order: the normal PuTong skills, then the stunt as a skill
     * with id -1, then the other skills. The same list backs the five-column grid, and index 0 is
     * what the countdown casts when time runs out.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    /**
     * Same parts as Askill, but the stunt is inserted at the position set by the opponent's stunt
     * order, and bSkillSelect scans the list by index.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    //角色bmp
    private Bitmap bmp;
    // Walk sheet handed over by Glide; it stays owned by Glide's cache.
    private Bitmap loadedWalkBmp;
    /**
     * Wait dialog created in setBattleResult and handed to showResult; no code in this class
     * dismisses it.
     */
    private SweetAlertDialog dialog;
    /**
     * Created only when the player's damage list exists. Both ADamage and bDamage push mineCD into
     * it after every action, so it has to exist before the first turn.
     */
    private BattleAdapter battleAdapter;
    /**
     * Decoded in initView from the drawable id in the pk-model preference; every left-side pose is
     * cut from it, and onDestroy recycles it.
     */
    private Bitmap bmpleft;
    /**
     * The opponent's battle sheet, delivered by Glide in initView or decoded from a bundled
     * drawable when no fight sheet path is set. Every right-side pose and the death frames are cut
     * from it.
     */
    private Bitmap bmpRight;
    /**
     * The opponent's description, read through opponent() from the "taskBean" extra. Its name,
     * fight sheet path and walk sheet path are used.
     */
    private NpcModel.DataBean taskBean;
    /**
     * This value is copied into a status's point rounds each time the right side receives that
     * status.
     *
     * Round counter. Cooldowns are measured as CD - mineCD + currentCD, and the NPC's skill scan
     * starts at mineCD % Bskill.size().
     *
     * Grows by one at each round end and is stamped onto the skill just cast, so it serves as the
     * round counter for cooldowns.
     *
     * Copied into a status's point rounds each time a status is applied to or refreshed on A.
     */
    private int mineCD = 0;
    //闪避
    //是否闪避
    private boolean b_isDuck = false;
    //防御
    //是否防御
    private boolean b_isDefence = false;
    /**
     * Stunt position from the opponent's attributes: 0 puts the stunt first, n puts it at index n
     * - 1, and a value above the list size appends it.
     */
    private int bStuntOrder = 0;
    /**
     * This is set once the right side's hp reaches zero. The delayed next-turn callbacks check it,
     * so no further turn starts after the death animation.
     *
     * Set when the player's drain special kills the NPC; it stops the delayed NPC turn that would
     * follow.
     *
     * Set once A's hp reaches zero. The delayed round callbacks check it before restarting the
     * countdown.
     *
     * Set when either side's HP reaches 0 from status damage.
     */
    private boolean stopAll = false;
    private boolean isNpc = false;
    /**
     * Rounds a special effect still lasts, 0 when none is active; AstuntValue and BstuntValue hold
     * the effect's strength.
     *
     * Remaining rounds and value of each side's timed stunt, where 0 rounds means none is active.
     * ivATeji and ivBTeji hide when the count reaches 0.
     *
     * Stunt effects apply only while this is above zero.
     */
    private int AstuntRound = 0;
    private double AstuntValue = 0.0;
    private int BstuntRound = 0;
    private double BstuntValue = 0.0;
    /**
     * The two flags start at -1, not 0, so "not set" stays distinct from any index or id that
     * could be zero.
     *
     * Flag of the last special used by each side, -1 before any.
     *
     * Flag of the last stunt each side cast, or -1 until one is cast. Timed effects are checked
     * against the latest flag only, so a newer stunt replaces the older one's check even while
     * rounds remain.
     *
     * -1 matches none of the stunt cases 9 to 12 handled below.
     */
    private int stuntFlag = -1;
    private int bstuntFlag = -1;
    /**
     * Statuses currently on A. The adding code keeps one entry per status id by replacing entries
     * with the same id.
     *
     * Statuses currently on side A. roundEnd removes each one once its rounds run out.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status=new ArrayList<>();
    /**
     * atoRight keeps at most one entry per status id here. A repeat of an id replaces the stored
     * entry instead of adding a second one.
     *
     * Statuses currently on b. 移花术 reverses each one before emptying the list.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status=new ArrayList<>();
    //抗性
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus=new ArrayList<>();
    //寄存对方抵抗状态
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus=new ArrayList<>();
    /**
     * Seconds left in the player's turn. Every reset sets it to the round-time preference plus
     * one, so with "10" it starts at 11; the ticks show 10 down to 0, and the tick after that,
     * about 12 s after the reset, casts Askill.get(0).
     */
    private int timeDifference;
    /**
     * 0.1 is the fallback fraction kept when the matching preference is empty in onCreate.
     *
     * Fraction of max HP and MP restored by skill 28.
     *
     * Meditation restores this fraction of max hp and mp. For example, 0.10 of 1250 is 125.
     */
    private double mulHp=0.1, mulMp=0.1;
    /**
     * Fight data from the "battalModel" extra; getRoleDamage reads both sides' attributes, skill
     * lists and resistances from it.
     */
    private BattalModel2 battalModel;
    /**
     * Attribute type of the side being hit, passed to calculateDamage together with the skill's
     * attribute type and RestrainRate; b_attrTypeId plays the same part for the opponent.
     */
    private int a_attrTypeId;
    private int b_attrTypeId;

    /**
     * Carries the timer callback that ADamage cancels when the player acts.
     *
     * Created along with the activity, so it posts to the main looper that owns the views it
     * updates.
     *
     * Drives the per-round countdown by posting runnable one second after each attack's animations
     * end.
     */
    Handler handlertime = new Handler();
    // Counts down the round time each second; when it runs out, the first normal skill is used
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the fight has ended, a tick neither changes the display nor posts another, so
            // the countdown dies on its next run even when a callback restarted it after the end.
            if (stopAll) {
                return;
            }
            // Decrement first, then test, so the value shown is already reduced; the repost only
            // happens while the new value is 0 or more.
            timeDifference--;
            if (timeDifference >= 0) {
                tvPkTime.setText("" + timeDifference);
                handlertime.postDelayed(this, 1000);
                tvPkTime.setText("" + timeDifference);
            } else if (Askill.size() > 0) {
                // ADamage also removes the callback when it accepts the skill. Here it is gone
                // before ADamage runs, so a refused skill leaves no tick scheduled.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                // Index 0 is the first normal skill whenever the PuTong list was non-empty,
                // because getRoleDamage adds those first.
                BattalModel2.DataBean.DamageValueListBean.SkillBean skillBean = Askill.get(0);
                ADamage(skillBean);
            } else {
                // With nothing to cast, the toast is shown and no tick is reposted, so the
                // countdown stops.
                T.showToast(NpcBattle.this, "\u666e\u901a\u6280\u80fd\u5217\u8868\u52a0\u8f7d\u5931\u8d25");
            }
        }
    };
    /**
     * Row used by the next bloodAnim popup. It cycles 2, 3, 4, 1, so up to four popups in a row
     * sit at different heights.
     */
    int bloodAnimRow = 1;

    /**
     * Setup order matters: views are bound and the extras and preferences read before initView,
     * because initView and the chain it starts use taskBean, battalModel, RestrainRate and the
     * rest-back fractions.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battlestart2);
        ButterKnife.bind(this);
        // Goes through the overridable opponent(), so a subclass can build the opponent from its
        // own extra type.
        taskBean=opponent(getIntent().getSerializableExtra("taskBean"));
        battalModel=(BattalModel2) getIntent().getSerializableExtra("battalModel");
        // The player's icon preference is used as is, while the opponent's icon preference is
        // prefixed with NetConfig.IMGHOST.
        Glide.with(NpcBattle.this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        Glide.with(NpcBattle.this).load(NetConfig.IMGHOST +preferenceUtil.getRoleIcon()).into(ivBRoleImg);

        // parseInt requires the round-time preference to hold an integer string; anything else
        // throws and the screen does not start. The same parse runs at every countdown restart.
        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;

        // Likewise parseDouble throws on a restrain rate that is not a number; only Arith.div's
        // checked exception is caught below.
        String restrainRate = preferenceUtil.getRestrainRate();
        double restrainValue = Double.parseDouble(restrainRate) ;
        try {
            RestrainRate= Arith.div(restrainValue,100.0,2);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Each rest-back preference is an integer percent turned into a fraction: "15" becomes
        // 0.15. An empty value keeps the default, and a value that is not an integer throws.
        if(!TextUtils.isEmpty(preferenceUtil.getRestbackhp())){
            int hpPercent = Integer.parseInt(preferenceUtil.getRestbackhp());

            mulHp= Arith.mul(hpPercent, 0.01);
        }

        if(!TextUtils.isEmpty(preferenceUtil.getRestbackmp())){
            int mpPercent = Integer.parseInt(preferenceUtil.getRestbackmp());
            mulMp=Arith.mul(mpPercent, 0.01);
        }
        // Must come last, since everything initView triggers reads the fields set above.
        initView();
    }

    /**
     * Lights the first arange of the player's five pips yellow and the rest gray, then does the
     * same for brange on the opponent's row. Each value is handled on its own, and a value outside
     * 0 to 5 leaves its row as it was.
     */
    private void initRange(final int arange, final int brange) {
        // Every case sets all five pips, so a lower value clears pips lit before: going from 4 to
        // 2 turns Three and Fore back to gray.
        if (arange == 0) {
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

        // Same mapping for the opponent's row. Callers always pass both values, so each call
        // redraws both rows.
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

    /**
     * Builds both skill lists and stat sets from the model and then calls initData. It is reached
     * only from initView, once the opponent's sheet has arrived or no remote sheet is set, so the
     * opponent's poses are ready before any turn.
     */
    private void getRoleDamage(BattalModel2 battalModel) {
        // The player's skills and grid are set up only when the model carries a player damage
        // list.
        if (battalModel.getData().getA_DamageValueList() != null) {
            Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());
            if (battalModel.getData().getA_DamageValueList().getStunt() != null) {
                // The stunt arrives as its own object and is copied into a SkillBean so the grid
                // and ADamage can treat it like any skill; id -1 is what ADamage tests to send it
                // to the stunt branch.
                BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt = new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                AStunt.setSkillId(-1);
                AStunt.setStuntFlag(battalModel.getData().getA_DamageValueList().getStunt().getStuntFlag());
                AStunt.setName(battalModel.getData().getA_DamageValueList().getStunt().getStuntName());
                AStunt.setStuntValue(battalModel.getData().getA_DamageValueList().getStunt().getStuntValue());
                AStunt.setIcon(battalModel.getData().getA_DamageValueList().getStunt().getStuntIcon());
                AStunt.setDescription(battalModel.getData().getA_DamageValueList().getStunt().getStuntDescription());
                AStunt.setSkillGalleryPath(battalModel.getData().getA_DamageValueList().getStunt().getStuntGalleryPath());
                AStunt.setRounds(battalModel.getData().getA_DamageValueList().getStunt().getStuntRounds());
                AStunt.setObject(battalModel.getData().getA_DamageValueList().getStunt().getStuntObject());
                BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo = battalModel.getData().getA_DamageValueList().getStunt().getStuntgalleryInfo();
                AStunt.setGalleryInfo(stuntgalleryInfo);
                Askill.add(AStunt);
            }

            if (battalModel.getData().getA_DamageValueList().getSkill().size() > 0) {
                Askill.addAll(battalModel.getData().getA_DamageValueList().getSkill());
            }
            // Five columns. The adapter gets this activity as its callback, so a tapped skill
            // comes back through click.
            rvSSkill.setLayoutManager(new GridLayoutManager(this, 5));
            battleAdapter = new BattleAdapter(this, Askill, this);
            battleAdapter.setHasStableIds(true);
            rvSSkill.setAdapter(battleAdapter);
            battleAdapter.notifyDataSetChanged();
        }

        // Without player attributes every a_ value stays at its default 0.
        if (battalModel.getData().getA_Attr() != null) {
            a_rage = battalModel.getData().getA_Attr().getRage();
            a_dex = battalModel.getData().getA_Attr().getDEX();
            a_hit = battalModel.getData().getA_Attr().getHIT();
            // Hit floor and avoid cap, applied only at load; later stunts and statuses may move
            // both past these limits.
            if (0.8 > a_hit) {
                a_hit = 0.8;
            }
            a_crt = battalModel.getData().getA_Attr().getCRT();
            a_avd = battalModel.getData().getA_Attr().getAVD();
            if (a_avd > 0.2) {
                a_avd = 0.2;
            }
            a_mhp = battalModel.getData().getA_Attr().getMHP();
            a_hp = battalModel.getData().getA_Attr().getHP();

            // hp and mp are clamped to their maxima: hp 1600 with max 1500 starts at 1500, while
            // lower values are kept.
            if (a_hp > a_mhp) {
                a_hp = a_mhp;
            } else {
                a_hp = battalModel.getData().getA_Attr().getHP();
            }
            a_mmp = battalModel.getData().getA_Attr().getMMP();

            a_mp = battalModel.getData().getA_Attr().getMP();

            if (a_mp > a_mmp) {
                a_mp = a_mmp;
            } else {
                a_mp = battalModel.getData().getA_Attr().getMP();
            }

            // The attribute type and defenses read here feed the opponent's damage calls against
            // the player.
            a_attrTypeId = battalModel.getData().getA_AttrTypeId();

            a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();
            a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
            a_duDefense = battalModel.getData().getA_Attr().getDuDefense();
        }


        // Both resistance lists are replaced by the model's lists; resistValue reads them for each
        // status roll.
        a_resistStatus = battalModel.getData().getA_ResistStatus();


        b_resistStatus = battalModel.getData().getB_ResistStatus();


        // With attributes present, the opponent starts at full hp and mp, since b_hp takes MHP and
        // b_mp takes MMP rather than the current values.
        if (battalModel.getData().getB_Attr() != null) {
            b_rage = battalModel.getData().getB_Attr().getRage();
            b_dex = battalModel.getData().getB_Attr().getDEX();
            b_hit = battalModel.getData().getB_Attr().getHIT();


            if (0.8 > b_hit) {
                b_hit = 0.8;
            }
            b_crt = battalModel.getData().getB_Attr().getCRT();
            b_avd = battalModel.getData().getB_Attr().getAVD();

            if (b_avd > 0.2) {
                b_avd = 0.2;
            }
            b_mhp = battalModel.getData().getB_Attr().getMHP();
            b_hp = battalModel.getData().getB_Attr().getMHP();


            b_mmp = battalModel.getData().getB_Attr().getMMP();
            b_mp = battalModel.getData().getB_Attr().getMMP();

            b_attrTypeId = battalModel.getData().getB_AttrTypeId();
            b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
            b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
            b_duDefense = battalModel.getData().getB_Attr().getDuDefense();
        }

        if (battalModel.getData().getB_DamageValueList() != null) {
            Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());
            if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt = new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                BStunt.setSkillId(-1);
                BStunt.setStuntFlag(battalModel.getData().getB_DamageValueList().getStunt().getStuntFlag());
                BStunt.setName(battalModel.getData().getB_DamageValueList().getStunt().getStuntName());
                BStunt.setStuntValue(battalModel.getData().getB_DamageValueList().getStunt().getStuntValue());
                BStunt.setIcon(battalModel.getData().getB_DamageValueList().getStunt().getStuntIcon());
                BStunt.setDescription(battalModel.getData().getB_DamageValueList().getStunt().getStuntDescription());
                BStunt.setRounds(battalModel.getData().getB_DamageValueList().getStunt().getStuntRounds());
                BStunt.setObject(battalModel.getData().getB_DamageValueList().getStunt().getStuntObject());
                BStunt.setSkillGalleryPath(battalModel.getData().getB_DamageValueList().getStunt().getStuntGalleryPath());
                BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo = battalModel.getData().getB_DamageValueList().getStunt().getStuntgalleryInfo();

                BStunt.setGalleryInfo(stuntgalleryInfo);
                // Trace with three normal skills: order 0 inserts at index 0, order 2 at index 1,
                // order 3 equals the size and goes to index 2 before the last skill, and order 5
                // exceeds the size and appends. A value that is not an integer throws in parseInt.
                if (battalModel.getData().getB_Attr() != null
                        && !TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder())) {
                    bStuntOrder = Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder());
                    if (bStuntOrder == 0) {
                        Bskill.add(bStuntOrder, BStunt);
                    } else {

                        if (Bskill.size() < bStuntOrder) {
                            Bskill.add(BStunt);
                        } else {
                            Bskill.add(bStuntOrder - 1, BStunt);

                        }
                    }
                } else {
                    // With no B attributes or an empty order, bStuntOrder is still 0, so the stunt
                    // goes first.
                    Bskill.add(bStuntOrder, BStunt);
                }

            }

            // The other skills follow the stunt, so the stunt's order counts positions among the
            // normal skills only.
            if (battalModel.getData().getB_DamageValueList().getSkill().size() > 0) {
                Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());
            }
        }

        // Both sides' numbers and lists are complete here, so initData can draw the bars and start
        // the first turn.
        initData();
    }

    /**
     * 攻击时防守方被砍一下左右移动动画
     */
    private void hita() {

        AnimationDrawable ADefence = DrawableUtil.calDrawable(bmpleft, 9, 6, 36, 39, true);
        int ADefenceFduration = 600;
        ADefence.setOneShot(true);
        ivLeftPeople.setBackgroundDrawable(ADefence);
        ADefence.start();
        // A new Handler per call; created on the main thread, it posts the restore there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable astandFront = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                astandFront.setOneShot(false);
                ivLeftPeople.setBackgroundDrawable(astandFront);
                astandFront.start();
            }
        }, ADefenceFduration);

    }

    /**
     * Mirror of hita for the opponent, cut from bmpRight with the last argument false.
     */
    private void hitb() {

        AnimationDrawable BDefence = DrawableUtil.calDrawable(bmpRight, 9, 6, 36, 39, false);
        int BDefenceFduration = 600;
        BDefence.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(BDefence);
        BDefence.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationDrawable bstandFront = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                bstandFront.setOneShot(false);
                ivRightPeople.setBackgroundDrawable(bstandFront);
                bstandFront.start();
            }
        }, BDefenceFduration);

    }

    /**
     * 初始化血量的数值及显示数值
     */
    private void initData() {
        // Draws all four bars and numbers from the fields, then decides who opens. Example for the
        // player's hp: a 300 px bar and a_mhp 1500 give 0.2 px per point, so a_hp 900 fills 180
        // px.
        ivBloodSum.measure(w, h);
        double mesuredWidth = ivBloodSum.getMeasuredWidth();
        double am = mesuredWidth / a_mhp;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();


        // A value above the maximum shows a full bar and the maximum as its number.
        if (a_hp > a_mhp) {
            params.width = ivBloodSum.getMeasuredWidth();
            tvMineBlood.setText(a_mhp + "");
        } else {
            params.width = (int) (a_hp * am);
            tvMineBlood.setText(a_hp + "");

        }
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/" + a_mhp);
        // The opponent's bars use the layout width, not a measurement: a 240 px bar with b_mhp
        // 2000 gives 0.12 px per point, so full hp fills 240 px.
        double bWidth = ivBBloodSum.getLayoutParams().width;
        double bm = bWidth / b_mhp;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
        params2.width = (int) (b_hp * bm);

        ivCurrentBBlood.setLayoutParams(params2);

        tvBBlood.setText(b_hp + "");
        tvBBloodSum.setText("/" + b_mhp);

        ivNeiSum.measure(w, h);

        double ampWidth = ivNeiSum.getMeasuredWidth();

        double amp = ampWidth / a_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();


        // Same clamp for the player's mp text and bar.
        if (a_mp > a_mmp) {
            paramsamp.width = ivNeiSum.getMeasuredWidth();
            tvMineNei.setText(a_mmp + "");
        } else {
            paramsamp.width = (int) (a_mp * amp);
            tvMineNei.setText(a_mp + "");
        }

        ivCurrentNei.setLayoutParams(paramsamp);
        tvMineNeiSum.setText("/" + a_mmp);
        double bmpWidth = ivBNeiSum.getLayoutParams().width;
        double bMpScale = bmpWidth / b_mmp;
        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsbmp.width = (int) (b_mp * bMpScale);
        ivBCurrentNei.setLayoutParams(paramsbmp);
        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);

        // The side with more dexterity opens, and a tie gives the player the first move. When the
        // opponent opens, it acts at once with no player stance, and bFirst makes the player's
        // action close each round; with an empty opponent list nothing starts.
        if (a_dex < b_dex) {
            bFirst = true;
            if (Bskill.size() > 0) {
                bSkillSelect(false, false);

            }
        } else {
            // Player opens: the countdown shows and its first tick comes after one second, using
            // the timeDifference set in onCreate.
            tvPkTime.setVisibility(View.VISIBLE);

            handlertime.postDelayed(runnable, 1000);

        }
    }

    /**
     * Plays the player's attack on the opponent and applies the result decided in ADamage. hitType
     * 0 is a hit, 1 a dodge, 2 a miss and 3 a block; DamageType 0 takes hp and 1 takes mp.
     * skillType is the skill's attribute type, status its inflictable statuses, and row, column
     * and direction describe the effect sheet. Each path ends by scheduling the opponent's reply.
     */
    private void atoRight(final int hitType, final int calDamage, final int DamageType, final boolean isWalk, final int object, final int putong,
                          final String img, final int row, final int column, final int skillType,
                          final double GetStatusprobability, final int direction, final List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        // The in-place path. Skill 18 always takes the walking path below and never plays an
        // effect sheet.
        if (!isWalk && putong != 18) {
            AnimationDrawable animationDrawable = null;
            // One-shot attack pose; Fduration, 750 ms, is how long it lasts before the idle loop
            // returns and the reply is scheduled.
            animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
            int Fduration = 750;
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (hitType == 0) {

                if (DamageType == 0) {
                    // Strictly less than the remaining hp survives, equal or more kills: with b_hp
                    // 300, a hit of 299 leaves 1 and a hit of 300 takes the death branch.
                    if (calDamage < b_hp) {

                        hitb();
                        // The bar is redrawn from b_hp after each change, using the layout-width
                        // scale of ivBBloodSum.
                        b_hp = b_hp - calDamage;
                        double measuredWidth = ivBBloodSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                        params.width = (int) (b_hp * bm);
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);

                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                        //加血减血
                        if (BstuntRound > 0 && bstuntFlag == 9) {
                            // Opponent's stunt 9: a share of the hp damage it takes comes back to
                            // the player. DecimalFormat "##" rounds half to even, so 250 × 0.25 =
                            // 62.5 gives 62 while 254 × 0.25 = 63.5 gives 64.
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            a_hp = a_hp - calDamage2;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double am = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * am);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llAMul);
                        }
                        // Opponent's stunts 10, 11 and 12 heal it by a share of the hit when the
                        // player's skill attribute type is 2, 6 or 7 respectively: a 400 hit at
                        // value 0.5 takes 400 and gives 200 back.
                        if (BstuntRound > 0 && bstuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        if (BstuntRound > 0 && bstuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        if (BstuntRound > 0 && bstuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                            b_hp += calDamage2;
                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                            double abm = ameasuredWidth / b_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            aparams.width = (int) (b_hp * abm);
                            ivCurrentBBlood.setLayoutParams(aparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                        }

                        // ***** 状态计算  b_status
                        if (status != null) {
                            // Only the first status in the skill's list is rolled. Its chance is
                            // the skill's probability less the defender's resistance for that id:
                            // 0.6 with resistance 0.2 is rolled at 0.4, and with no matching
                            // resistance at 0.6.
                            int id = status.get(0).getId();
                            double v = resistValue(b_resistStatus, id);
                            boolean isgetStatus = false;
                            if (v > 0) {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if (isgetStatus) {
                                // The skill's own bean is stored, not a copy, and setPointRounds
                                // stamps it with the current mineCD. roundEnd applies its change
                                // when pointRounds equals mineCD and drops it once mineCD reaches
                                // pointRounds plus continuousRounds.
                                if (b_status.size() > 0) {
                                    boolean has = false;
                                    for (int i = 0; i < b_status.size(); i++) {
                                        if (b_status.get(i).getId() == status.get(0).getId()) {
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.set(i, status.get(0));
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.add(status.get(0));
                                    }
                                } else {
                                    status.get(0).setPointRounds(mineCD);
                                    b_status.add(status.get(0));
                                }
                                // The icon row is rebuilt only when a status was gained.
                                initbStatus();
                            }
                        }

                    } else {

                        // Lethal hit: hp and bar go to 0. stopAll is set before the death frames,
                        // so the reply scheduled below does not fire, and the win is reported 600
                        // ms later.
                        b_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + 0);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                        stopAll = true;
                        AnimationDrawable bdeath = null;
                        bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                        int bdeathtime = 600;
                        bdeath.setOneShot(true);
                        ivRightPeople.setBackgroundDrawable(bdeath);
                        bdeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBattleResult(true);

                            }
                        }, bdeathtime);
                    }
                } else if (DamageType == 1) {
                    // The mp path never ends the fight: mp is floored at 0 and the opponent keeps
                    // acting. The hit reaction plays before the check here, unlike the hp path.
                    hitb();
                    if (calDamage < b_mp) {
                        b_mp = b_mp - calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    } else {
                        b_mp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = 0;
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    }

                    // ***** 状态计算  b_status
                    if (status != null) {
                        int id = status.get(0).getId();
                        double v = resistValue(b_resistStatus, id);
                        boolean isgetStatus = false;
                        if (v > 0) {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if (isgetStatus) {
                            if (b_status.size() > 0) {
                                boolean has = false;
                                for (int i = 0; i < b_status.size(); i++) {
                                    if (b_status.get(i).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.set(i, status.get(0));
                                        has = true;
                                    }
                                }
                                if (!has) {
                                    status.get(0).setPointRounds(mineCD);
                                    b_status.add(status.get(0));
                                }
                            } else {
                                status.get(0).setPointRounds(mineCD);
                                b_status.add(status.get(0));
                            }
                            initbStatus();
                        }
                    }
                }
            } else if (hitType == 1) {
                // A dodge uses up the opponent's dodge stance. The flag is cleared only when a
                // dodge happens, so it stays set through misses and through hits where the avoid
                // roll failed.
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
                b_isDuck = false;
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llBMul);
            } else if (hitType == 3) {//防御状态
                // Likewise a block uses up the defence stance from the opponent's skill 19; only a
                // physical hit that was not missed or dodged gets here.
                bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
                b_isDefence = false;
            }


            if (putong != 18) {
                final int finalRow = row;
                final int finalColumn = column;
                // An empty path skips the sheet, but the idle pose and the reply below are still
                // scheduled, so a missing image does not hold up the turn.
                if (!TextUtils.isEmpty(img)) {
                    try {
                        // Loading is asynchronous, so the sheet plays whenever Glide delivers it,
                        // which can be after the reply has begun. Exceptions from the call are
                        // swallowed.
                        Glide.with(this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                //加载完成的图片
                                if (direction == 0) {
                                    // direction 0 uses DrawableUtil.calfastDrawable and direction
                                    // 1 calfastDrawable2, over the same frame arguments.
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    // object 1 draws over the opponent, the target here; btoLeft
                                    // reverses the views so that 1 there means the player's side.
                                    if (object == 1) {//向右放
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    } else {
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    }

                                    animationDrawable.start();
                                } else if (direction == 1) {//逆向放

                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    if (object == 1) {//向右放
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    } else {
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    }
                                    animationDrawable.start();
                                }

                            }
                        });
                    } catch (Exception e) {
                    }
                }

            }
            Handler delayHandler = new Handler();
            final int finalFduration = Fduration;
            // After the 750 ms pose the idle loop returns, then the reply waits row × column × 90
            // ms more: a 5 × 4 sheet adds 1800 ms, 2550 ms after the attack in all. stopAll is
            // tested only at the last step.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                    animationDrawable.setOneShot(false);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    final int finalRow1 = row;
                    final int finalColumn1 = column;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!stopAll) {
                                bSkillSelect(false,false);
                            }
                        }
                    }, finalRow1 * finalColumn1 * 90);
                }
            }, finalFduration);
        } else {
            // The walking sheet comes from the drawable id in the user-model preference and is
            // decoded again on each walk; it is cut with different grid arguments from the battle
            // sheet.
            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp, 8, 4, 16, 23, false);
            int AFduration = 1200;
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // The walk out lasts AFduration, 1200 ms, and the attack pose is posted for the same
            // moment, so the hit lands when the walk ends.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople,
                    "translationX", 0, llTranstion.getWidth());
            translationX.setDuration(AFduration);
            translationX.start();

            Handler handler = new Handler();
            // From here the walking path repeats the in-place logic step for step and then adds
            // the walk back, so a rule changed in one path has to be changed in the other as well.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = null;
                    animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int Fduration = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    // The hit type and damage were fixed in ADamage before the walk and are only
                    // applied here, 1200 ms later. By then ADamage has already closed the round
                    // when the opponent opened, so a status stamped here carries the advanced
                    // mineCD.
                    if (hitType == 0) {

                        if (DamageType == 0) {
                            if (calDamage < b_hp) {

                                hitb();
                                b_hp = b_hp - calDamage;
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);

                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                                //加血减血
                                if (BstuntRound > 0 && bstuntFlag == 9) {
                                    // Same reflection rule as the in-place path, with the same
                                    // half-even rounding.
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    a_hp = a_hp - calDamage2;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    double am = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * am);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llAMul);
                                }
                                if (BstuntRound > 0 && bstuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                if (BstuntRound > 0 && bstuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                if (BstuntRound > 0 && bstuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp += calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources().getColor(R.color.red), llBMul);
                                }

                                // ***** 状态计算  b_status
                                if (status != null) {
                                    int id = status.get(0).getId();
                                    double v = resistValue(b_resistStatus, id);
                                    boolean isgetStatus = false;
                                    if (v > 0) {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        if (b_status.size() > 0) {
                                            boolean has = false;
                                            for (int i = 0; i < b_status.size(); i++) {
                                                if (b_status.get(i).getId() == status.get(0).getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    b_status.set(i, status.get(0));
                                                    has = true;
                                                }
                                            }
                                            if (!has) {
                                                status.get(0).setPointRounds(mineCD);
                                                b_status.add(status.get(0));
                                            }
                                        } else {
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.add(status.get(0));
                                        }
                                        initbStatus();
                                    }
                                }

                            } else {

                                b_hp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = 0;
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llBMul);

                                // Same stop as the in-place death branch; the walk back and the
                                // reply are still posted, but the reply tests stopAll and
                                // bSkillSelect tests it again.
                                stopAll = true;
                                AnimationDrawable bdeath = null;
                                bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setBattleResult(true);

                                    }
                                }, bdeathtime);
                            }
                        } else if (DamageType == 1) {
                            hitb();
                            if (calDamage < b_mp) {
                                b_mp = b_mp - calDamage;
                                double measuredWidth = ivBNeiSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                params.width = (int) (b_mp * bm);
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                            } else {
                                b_mp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                params.width = 0;
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llBMul);
                            }

                            // ***** 状态计算  b_status
                            if (status != null) {
                                int id = status.get(0).getId();
                                double v = resistValue(b_resistStatus, id);
                                boolean isgetStatus = false;
                                if (v > 0) {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    if (b_status.size() > 0) {
                                        boolean has = false;
                                        for (int i = 0; i < b_status.size(); i++) {
                                            if (b_status.get(i).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                b_status.set(i, status.get(0));
                                                has = true;
                                            }
                                        }
                                        if (!has) {
                                            status.get(0).setPointRounds(mineCD);
                                            b_status.add(status.get(0));
                                        }
                                    } else {
                                        status.get(0).setPointRounds(mineCD);
                                        b_status.add(status.get(0));
                                    }
                                    initbStatus();
                                }
                            }
                        }
                    } else if (hitType == 1) {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
                        b_isDuck = false;
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources().getColor(R.color.barselect), llBMul);
                    } else if (hitType == 3) {//防御状态
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
                        b_isDefence = false;
                    }

                    // Skill 18 reaches this path but skips the effect sheet here.
                    if (putong != 18) {
                        final int finalRow = row;
                        final int finalColumn = column;
                        if (!TextUtils.isEmpty(img)) {
                            try {
                                Glide.with(NpcBattle.this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        //加载完成的图片
                                        if (direction == 0) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            if (object == 1) {//向右放
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            }

                                            animationDrawable.start();
                                        } else if (direction == 1) {//逆向放

                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, finalColumn, finalRow, 0, finalRow * finalColumn, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            if (object == 1) {//向右放
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            }
                                            animationDrawable.start();
                                        }

                                    }
                                });
                            } catch (Exception e) {
                            }
                        }

                    }
                    Handler delayHandler = new Handler();
                    // After Fduration the player walks back over huiFduration, 800 ms, then idles
                    // and waits row × column × 90 ms before the reply.
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Decoded again for the walk back, replacing whatever bmp held.
                            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp, 8, 4, 8, 15, false);
                            int huiFduration = 800;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople,
                                    "translationX", llTranstion.getWidth(), 0);
                            translationX.setDuration(huiFduration);
                            translationX.start();

                            Handler moveHandler = new Handler();
                            moveHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                    animationDrawable.setOneShot(false);
                                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                    final int finalColumn1 = column;
                                    final int finalRow1 = row;
                                    Handler handler = new Handler();
                                    // Same delay rule as the in-place path: 90 ms per cell of the
                                    // effect sheet.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!stopAll) {
                                                bSkillSelect(false,false);
                                            }
                                        }
                                    }, finalColumn1 * finalRow1 * 90);
                                }
                            }, huiFduration);

                        }
                    }, Fduration);

                }
            }, AFduration);

        }
    }

    /**
     * Sets both names, loads both sprites and starts getRoleDamage once the opponent's sheet is
     * known.
     */
    private void initView() {
        tvTopName.setText(preferenceUtil.getRoleName());
        tvBTopName.setText(taskBean.getName());

        //右人物加载贴图
        if (!TextUtils.isEmpty(taskBean.getFightGalleryPath())) {
            // With a remote sheet, setup goes on inside Glide's callback: bmpRight is stored, the
            // right idle loop starts, then getRoleDamage builds the fight.
            Glide.with(this).load(NetConfig.IMGHOST + taskBean.getFightGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    bmpRight = resource;

                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(resource, 9, 6, 45, 48, false);
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    // A null battalModel builds no stats or skills, so no turn starts.
                    if (battalModel!=null) {//对方贴图加载之后再执行伤害动画
                        getRoleDamage(battalModel);
                    }
                }
            });

        } else {
            // Without a remote path, only the fallback bitmap is stored. No looping animation is
            // set on ivRightPeople, and getRoleDamage runs at the end of initView instead.
            bmpRight = BitmapFactory.decodeResource(getResources(), R.drawable.init_m_2);
        }

        //左边人物贴图
        //初始化图片
        bmpleft=BitmapFactory.decodeResource(getResources(),preferenceUtil.getpkModel());
        // The player's idle loop starts at once, without waiting for the opponent's sheet.
        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
        animationDrawable.setOneShot(false);
        ivLeftPeople.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        // Fallback path, where the opponent's sheet was decoded synchronously, so setup goes on
        // here instead of in a callback.
        if (TextUtils.isEmpty(taskBean.getFightGalleryPath()) && battalModel != null) {
            getRoleDamage(battalModel);
        }
    }

    /**
     * Bound to tvSurrender by ButterKnife; nothing changes until the non-cancelable dialog is
     * confirmed.
     */
    @OnClick(R.id.tvSurrender)
    public void onViewClicked() {

        new AlertDialogSurrender(this)
                .builder()
                .setTitle("提示")
                .setMsg("投降之后血量会降为0，您确定要投降么")
                .setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: stopAll keeps queued replies and ticks from acting, the
                        // countdown is removed, then the loss is reported with the current hp, mp
                        // and rage.
                        stopAll = true;
                        handlertime.removeCallbacks(runnable);
                        setBattleResult(false);
                    }
                }).show();
    }

    /**
     * Returns the value of the first entry whose id matches, or 0 when none does: with one entry
     * of id 3 and value 0.2, id 3 gives 0.2 and id 5 gives 0. Both sides' status rolls subtract
     * this from the skill's probability.
     */
    private double resistValue(List<BattalModel2.DataBean.ResistStatus> resistStatuses,int id){

        double value=0;
        for (int i = 0; i < resistStatuses.size(); i++) {
            if(id==resistStatuses.get(i).getId()){
                value=resistStatuses.get(i).getValue();
                break;
            }
        }
        return value;
    }

    /**
     * Grid callback. CD 10000 is the marker ADamage writes on the player's stunt once cast; every
     * other skill goes to ADamage, which checks mp and rage.
     */
    @Override
    public void click(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {

        if (data.getCD() == 10000) {//特技只能施放一次
            T.showToast(this,"特技只能施放一次");
        } else {
            ADamage(data);

        }

    }

    /**
     * Resolves one player action. After restoring an expired opponent stunt 13 or 14, it checks mp
     * and then rage; if both pass, it stops the countdown, applies the skill by id or damage type,
     * schedules the reply, pays mp, closes the round when the opponent opened, stamps the skill's
     * cooldown and pays rage.
     */
    private void ADamage(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {
        // Read before any branch but subtracted after it, so a skill that restores mp gains first
        // and pays afterwards.
        int consumeMP = data.getConsumeMP();

        // When the NPC's special 13 has run out (BstuntRound back at 0), its dodge boost is reversed
        // by dividing by (1 + BstuntValue). That division undoes the a_avd += a_avd * AstuntValue
        // form used for the player's flag 13. Example: 0.30 boosted by 0.5 is 0.45, and 0.45 / 1.5
        // gives 0.30 back. This runs before the MP and rage checks, so it also happens when the
        // skill is then refused. The counter is then set to -1 so the reversal runs once.
        if (BstuntRound == 0 && bstuntFlag == 13) {
            try {
                b_avd = Arith.div(b_avd, (1 + BstuntValue), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Setting -1 makes this restore run once: decrements only touch counts above 0, so -1
            // stays until a new stunt sets the count.
            BstuntRound = -1;
        }

        // The same one-time restore for stunt 14, which raised crit.
        if (BstuntRound == 0 && bstuntFlag == 14) {
            try {
                b_crt = Arith.div(b_crt, (1 + BstuntValue), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            BstuntRound = -1;
        }


        // A refused tap leaves the countdown running, because removeCallbacks sits inside the
        // accepted branch; nothing else changes.
        if (a_mp >= consumeMP) {

            // Rage is only compared here; it is paid at the end.
            if (a_rage >= data.getConsumeRage()) {
                // From here the turn is committed: the timer stops, its text hides and rlFrame
                // shows.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                rlFrame.setVisibility(View.VISIBLE);

                // Skills 19 and 20 are stances with no damage. After 750 ms the opponent replies
                // with isaDefence for 19 or isaDuck for 20, which covers only that one reply.
                if (data.getSkillId() == 19 || data.getSkillId() == 20) {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (data.getSkillId() == 19) {
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    } else {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
                    }
                    // After the pose the idle loop returns and the reply is requested;
                    // bSkillSelect checks stopAll itself.
                    Handler handlera = new Handler();
                    handlera.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            if (data.getSkillId() == 19) {
                                bSkillSelect(false, true);
                            } else {
                                bSkillSelect(true, false);

                            }
                        }

                    }, DefenceTime);
                } else if (data.getSkillId() == 28) {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    // Skill 28 restores mulHp of max hp and mulMp of max mp, at least 1 each: with
                    // a_mhp 8 and 0.1 the raw 0.8 becomes 1.
                    double v = a_mhp * (mulHp);
                    int addBlood;
                    if (v <= 1) {
                        addBlood = 1;
                    } else {
                        DecimalFormat df = new DecimalFormat("##");
                        addBlood = Integer.parseInt(df.format(v));
                    }
                    // A gain that would pass the maximum sets the value to the maximum, while the
                    // popup still shows the full gain.
                    if (a_hp + addBlood <= a_mhp) {
                        a_hp += addBlood;
                    } else {
                        a_hp = a_mhp;
                    }

                    ivBloodSum.measure(w, h);
                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                    double bm = measuredWidth / a_mhp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                    params.width = (int) (((a_hp) * (bm)));
                    ivCurrentBlood.setLayoutParams(params);

                    tvMineBlood.setText(a_hp + "");
                    tvMineBloodSum.setText("/" + a_mhp);


                    double v2 = a_mmp * (mulMp);
                    int addNei;
                    if (v2 <= 1) {
                        addNei = 1;
                    } else {
                        DecimalFormat df = new DecimalFormat("##");
                        addNei = Integer.parseInt(df.format(v2));
                    }
                    if (a_mp + addNei <= a_mmp) {
                        a_mp += addNei;
                    } else {
                        a_mp = a_mmp;
                    }

                    ivNeiSum.measure(w, h);
                    double w2 = ivNeiSum.getMeasuredWidth();
                    double bm2 = w2 / a_mmp;
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                    params2.width = (int) (((a_mp) * (bm2)));
                    ivCurrentNei.setLayoutParams(params2);
                    tvMineNei.setText(a_mp + "");
                    tvMineNeiSum.setText("/" + a_mmp);
                    bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llAMul);
                    bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llAMul);
                    // bSkillSelect tests stopAll itself, so this reply is dropped if the round
                    // close below ended the fight.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            bSkillSelect(false, false);
                        }
                    }, DefenceTime);

                } else if (data.getSkillId() == -1) {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    // Each case below plays the stunt's sheet and shows its name as a popup; the
                    // cases differ only in the state they change.
                    stuntFlag = data.getStuntFlag();
                    // Stunt 0 sets currentCD to -1 on every player skill, this stunt included; the
                    // stunt's own value is then overwritten with mineCD at the end of ADamage.
                    if (stuntFlag == 0) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }


                        // The popup appears on the player's side, the side this stunt affects.
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        for (int i = 0; i < Askill.size(); i++) {
                            Askill.get(i).setCurrentCD(-1);
                        }
                    } else if (stuntFlag == 1) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 1 cleanses the player: each status's rate or defense change is
                        // undone by dividing by (1 - p), then the list is cleared. A hit of 0.9
                        // lowered by 0.2 is 0.72, and 0.72 / 0.8 gives 0.9 back.
                        for (int i = 0; i < a_status.size(); i++) {
                            if (a_status.get(i).getChangeAttr_Object() == 9) {
                                try {
                                    a_avd = Arith.div(a_avd, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                                try {
                                    a_hit = Arith.div(a_hit, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                                try {
                                    a_crt = Arith.div(a_crt, (1 - a_status.get(i).getChangeAttr_Percentage()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (a_status.get(i).getDefenseAttributeId() == 2) {
                                try {
                                    a_yinDefense = Arith.div(a_yinDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getDefenseAttributeId() == 6) {
                                try {
                                    a_yangDefense = Arith.div(a_yangDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            } else if (a_status.get(i).getDefenseAttributeId() == 7) {
                                try {
                                    a_duDefense = Arith.div(a_duDefense, (1 - a_status.get(i).getDefenseAttributeDEF()), 2);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The icon row is emptied to match.
                        a_status.clear();
                        initaStatus();
                    } else if (stuntFlag == 2) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 2 heals max hp × stuntValue: 2000 × 0.3 = 600. With a_hp 1800 only
                        // 200 is missing, so hp becomes 2000, and the popup still shows +600.
                        double v = a_mhp * (data.getStuntValue());
                        DecimalFormat df = new DecimalFormat("##");
                        int renewblood = Integer.parseInt(df.format(v));

                        if (a_mhp - a_hp < renewblood) {
                            a_hp = a_mhp;
                        } else {
                            a_hp += renewblood;
                        }

                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (((a_hp) * (bm)));
                        ivCurrentBlood.setLayoutParams(params);

                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llAMul);
                    } else if (stuntFlag == 3) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 3 does the same for mp against a_mmp; the skill's own mp cost is
                        // taken after this.
                        double v = a_mmp * (data.getStuntValue());
                        DecimalFormat df = new DecimalFormat("##");
                        int renewMp = Integer.parseInt(df.format(v));

                        if (a_mmp - a_mp < renewMp) {
                            a_mp = a_mmp;
                        } else {
                            a_mp += renewMp;
                        }

                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = (int) (((a_mp) * (bm)));
                        ivCurrentNei.setLayoutParams(params);

                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("+" + renewMp, getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 4) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 4 fills the player's rage. The stunt's rage cost is still paid at
                        // the end of ADamage, and the round gain adds nothing beyond 5.
                        a_rage = 5;
                        initRange(a_rage, b_rage);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 5) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 5 empties the opponent's rage, so bSkillSelect passes over skills
                        // with a rage cost until it builds up again.
                        b_rage = 0;
                        initRange(a_rage, b_rage);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 6) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Stunt 6 multiplies the player's damage, heals and mp gains by stuntValue
                        // while AstuntRound is above 0. The +1 covers the decrement at the end of
                        // the round in which it is cast: 2 rounds gives a count of 3.
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                    } else if (stuntFlag == 7) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Stunt 7 deals all of the opponent's mp as hp damage: b_hp 500 and b_mp
                        // 300 leave 200 hp and 0 mp. When b_hp is no more than b_mp, the opponent
                        // dies.
                        if (b_hp <= b_mp) {
                            b_hp = 0;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = 0;
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.red), llBMul);

                            RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                            paramsamp.width = 0;
                            ivBCurrentNei.setLayoutParams(paramsamp);
                            tvBNei.setText("0");
                            tvBNeiSum.setText("/" + b_mmp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llBMul);
                            stopAll = true;

                            AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                            int bdeathtime = 600;
                            bdeath.setOneShot(true);
                            ivRightPeople.setBackgroundDrawable(bdeath);
                            bdeath.start();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setBattleResult(true);
                                }
                            }, bdeathtime);
                        } else {
                            b_hp -= b_mp;
                            double measuredWidth = ivBBloodSum.getLayoutParams().width;
                            double bm = measuredWidth / b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = (int) (((b_hp) * (bm)));
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.red), llBMul);

                            RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                            paramsamp.width = 0;
                            ivBCurrentNei.setLayoutParams(paramsamp);
                            tvBNei.setText("0");
                            tvBNeiSum.setText("/" + b_mmp);
                            bloodAnim("-" + b_mp, getResources().getColor(R.color.bone), llBMul);
                            // b_mp is zeroed last, so both popups above show the drained amount.
                            b_mp = 0;
                        }
                    } else if (stuntFlag == 8) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        // Stunt 8 scales the opponent's damage to the player by (1 - stuntValue)
                        // while it lasts; bDamage applies it, so 400 at 0.25 becomes 300.
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();

                    } else if (stuntFlag == 9) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 9 sends stuntValue of each hp hit the player takes back to the
                        // opponent; btoLeft applies it.
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 10) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 10 heals the player by stuntValue of hits from opponent skills of
                        // attribute type 2; 11 and 12 below do the same for types 6 and 7.
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 11) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 12) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 13) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        // Stunt 13 raises dodge by a share of itself: 0.2 at 0.5 becomes 0.3.
                        // bDamage divides it back once the count has reached 0.
                        AstuntRound = data.getRounds() + 1;
                        ivATeji.setVisibility(View.VISIBLE);
                        AstuntValue = data.getStuntValue();
                        a_avd += (a_avd * AstuntValue);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    } else if (stuntFlag == 14) {
                        try {
                            Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (data.getGalleryInfo().getDirection() == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    } else if (data.getGalleryInfo().getDirection() == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        animationDrawable.start();
                                    }

                                }
                            });
                        } catch (Exception e) {
                        }
                        AstuntRound = data.getRounds() + 1;
                        AstuntValue = data.getStuntValue();
                        ivATeji.setVisibility(View.VISIBLE);
                        // Stunt 14 raises crit the same way, and bDamage restores it the same way.
                        a_crt += (a_crt * AstuntValue);
                        bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                    }
                    // Whatever the flag, the opponent's turn follows after 750 ms unless the stunt
                    // ended the fight.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            if (!stopAll) {
                                bSkillSelect(false, false);
                            }


                        }

                    }, DefenceTime);
                } else {
                    // Normal skills by damage type: 0 hits hp, 1 hits mp, 2 heals the player's hp
                    // and 3 restores the player's mp.
                    int damageType = data.getDamageType();
                    if (damageType == 0) {     //左方攻击
                        // Three checks in order: the player's hit roll; then a dodge, which needs
                        // both the opponent's dodge stance and its avoid roll; then the defence
                        // stance, which blocks the whole hit without a roll.
                        if (DamageUtil.calcuteHit(a_hit)) {
                            if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                atoRight(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            } else {
                                if (!b_isDefence) {
                                    int damageValue = data.getDamageValue();
                                    double dispersion = data.getDispersion();
                                    int skillAttrTypeId = data.getSkillAttrTypeId();

                                    // Damage pipeline: calculateDamage from base value,
                                    // dispersion, both attribute types, RestrainRate, the
                                    // opponent's defenses and the player's crit; × stuntValue
                                    // while the player's stunt 6 lasts; × (1 - value) while the
                                    // opponent's stunt 8 lasts; rounded half to even and floored
                                    // at 0. 400 at 1.5 and 0.25 gives 450.
                                    double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                    if (AstuntRound > 0 && stuntFlag == 6) {
                                        realDamage = realDamage * AstuntValue;
                                    }
                                    if (BstuntRound > 0 && bstuntFlag == 8) {
                                        realDamage = realDamage * (1 - BstuntValue);
                                    }

                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage = Integer.parseInt(df.format(realDamage));
                                    if (calDamage < 0) {
                                        calDamage = 0;
                                    }
                                    atoRight(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());


                                } else {

                                    atoRight(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                }
                            }
                        } else {
                            atoRight(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                        }
                    } else if (damageType == 1) {       //间接攻击
                        // The mp attack skips the defence check, so only a miss or a dodge stops
                        // it; its amount follows the same pipeline and goes to atoRight as
                        // DamageType 1.
                        if (DamageUtil.calcuteHit(a_hit)) {
                            if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                atoRight(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            } else {
                                int damageValue = data.getDamageValue();
                                double dispersion = data.getDispersion();
                                int skillAttrTypeId = data.getSkillAttrTypeId();
                                double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                if (AstuntRound > 0 && stuntFlag == 6) {
                                    realDamage = realDamage * AstuntValue;
                                }
                                if (BstuntRound > 0 && bstuntFlag == 8) {
                                    realDamage = realDamage * (1 - BstuntValue);
                                }

                                DecimalFormat df = new DecimalFormat("##");
                                int calDamage = Integer.parseInt(df.format(realDamage));
                                if (calDamage < 0) {
                                    calDamage = 0;
                                }
                                atoRight(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else {
                            atoRight(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                        }
                    } else if (damageType == 2) {    //加血
                        // Heals skip atoRight and play their own 750 ms pose. The amount still
                        // comes from calculateDamage against the opponent's defenses and attribute
                        // type, with the same stunt factors.
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int AFduration = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();


                        int damageValue = data.getDamageValue();
                        double dispersion = data.getDispersion();
                        int skillAttrTypeId = data.getSkillAttrTypeId();
                        double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                        if (AstuntRound > 0 && stuntFlag == 6) {
                            realDamage = realDamage * AstuntValue;
                        }
                        if (BstuntRound > 0 && bstuntFlag == 8) {
                            realDamage = realDamage * (1 - BstuntValue);
                        }

                        DecimalFormat df = new DecimalFormat("##");
                        int calDamage = Integer.parseInt(df.format(realDamage));
                        // Only a positive amount heals and shows a popup. A heal at least as large
                        // as the missing hp sets hp to the maximum: a_mhp 1000, a_hp 900 and a
                        // heal of 150 give 1000.
                        if (calDamage > 0) {
                            if (calDamage < a_mhp - a_hp) {
                                a_hp += calDamage;
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                double bm = measuredWidth / a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = (int) (((a_hp) * (bm)));
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBlood.setText(a_hp + "");
                                tvMineBloodSum.setText("/" + a_mhp);
                            } else {
                                a_hp = a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                // This branch takes the width from the last measure of ivBloodSum
                                // instead of measuring again.
                                params.width = ivBloodSum.getMeasuredWidth();
                                ivCurrentBlood.setLayoutParams(params);

                                tvMineBlood.setText(a_mhp + "");
                                tvMineBloodSum.setText("/" + a_mhp);

                            }
                            bloodAnim("+" + calDamage, getResources().getColor(R.color.green), llAMul);

                        }


                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                // bSkillSelect tests stopAll, so this reply is dropped if the
                                // round close ended the fight.
                                bSkillSelect(false, false);

                            }

                        }, AFduration);
                    } else if (damageType == 3) {    //加内力
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int AFduration = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();


                        int damageValue = data.getDamageValue();
                        double dispersion = data.getDispersion();
                        int skillAttrTypeId = data.getSkillAttrTypeId();
                        double realDamage = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                        if (AstuntRound > 0 && stuntFlag == 6) {
                            realDamage = realDamage * AstuntValue;
                        }
                        if (BstuntRound > 0 && bstuntFlag == 8) {
                            realDamage = realDamage * (1 - BstuntValue);
                        }

                        DecimalFormat df = new DecimalFormat("##");
                        int calDamage = Integer.parseInt(df.format(realDamage));
                        // Same cap for mp: with 50 missing, a gain of 80 fills the bar and the
                        // popup shows +80. No positive check comes before it here.
                        if (calDamage < a_mmp - a_mp) {
                            a_mp += calDamage;

                            ivNeiSum.measure(w, h);
                            double measuredWidth = ivNeiSum.getMeasuredWidth();
                            double bm = measuredWidth / a_mmp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                            params.width = (int) (((a_mp) * (bm)));
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                        } else {
                            a_mp = a_mmp;

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                            params.width = ivNeiSum.getMeasuredWidth();
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mmp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                        }
                        bloodAnim("+" + calDamage, getResources().getColor(R.color.bone), llAMul);


                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                bSkillSelect(false, false);

                            }

                        }, AFduration);
                    }
                }


                /////////扣除消耗角色内力
                a_mp -= consumeMP;
                // The cost is taken for every accepted skill after its branch, so meditation or an
                // mp restore nets its gain minus its cost.
                ivNeiSum.measure(w, h);
                double ampWidth = ivNeiSum.getMeasuredWidth();
                double amp = ampWidth / a_mmp;
                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                paramsamp.width = (int) (((a_mp) * (amp)));
                ivCurrentNei.setLayoutParams(paramsamp);
                tvMineNei.setText(a_mp + "");
                tvMineNeiSum.setText("/" + a_mmp);

                // Round close when the opponent opened: statuses tick, both stunt counts drop and
                // hide their icons at 0, mineCD advances, and each side gains one rage up to 5.
                if (bFirst) {
                    // roundEnd runs before mineCD++, so statuses stamped with this round's value
                    // take effect now.
                    roundEnd();
                    if (AstuntRound > 0) {
                        AstuntRound--;
                        if (AstuntRound == 0) {
                            ivATeji.setVisibility(View.GONE);
                        }
                    }

                    if (BstuntRound > 0) {
                        BstuntRound--;
                        if (BstuntRound == 0) {
                            ivBTeji.setVisibility(View.GONE);
                        }
                    }


                    // mineCD counts closed rounds; cooldowns, status timing and the start of the
                    // opponent's skill scan all read it.
                    mineCD++;

                    if (a_rage != 5) {
                        a_rage++;
                        initRange(a_rage, b_rage);
                    }
                    if (b_rage != 5) {
                        b_rage++;
                        initRange(a_rage, b_rage);
                    }
                }
                // Marks the stunt as used with CD 10000, the value click refuses.
                if (data.getSkillId() == -1) {
                    data.setCD(10000);
                }
                // Stamps the round of use. When the opponent opened, the round was closed above,
                // so this is the advanced value; the adapter then gets the same value.
                data.setCurrentCD(mineCD);

                battleAdapter.setCD(mineCD);
                battleAdapter.notifyDataSetChanged();
                // Rage is paid after the round gain: with the opponent opening, rage 3 and cost 2,
                // it goes 3, 4, 2.
                a_rage -= data.getConsumeRage();
                initRange(a_rage, b_rage);

            } else {
                // Refusal: no state changes and the countdown keeps running.
                T.showToast(this, "怒气不足无法释放技能");
            }
        } else {
            T.showToast(this, "内力不足无法释放技能");
        }
    }

    /**
     * Returns false when the NPC can use the skill right now and true otherwise. A skill is usable when its remaining cooldown cdyu is 0 or less and b_mp and
     * b_rage cover its costs. bSkillSelect keeps scanning while this returns true.
     */
    private boolean cannotUse(int cdyu, int consumeMP, int consumeRage) {

        // cdyu is the cooldown left, CD - mineCD + currentCD as computed in bSkillSelect: a skill
        // with CD 3 used at round 4 gives 3 - 6 + 4 = 1 at round 6, so it waits, and 0 at round 7,
        // so it can be used.
        if (cdyu <= 0 && consumeMP <= b_mp && consumeRage <= b_rage) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Picks the opponent's skill for this reply and runs bDamage with the player's stance. The
     * scan starts at mineCD modulo the list size, so the preferred skill rotates each round: with
     * 4 skills and mineCD 6 it starts at index 2.
     */
    private void bSkillSelect(boolean isaDuck, boolean isaDefence) {
        // Every reply goes through this test, so a fight ended by a status tick or a kill also
        // drops replies whose callbacks did not test stopAll. An empty list ends the chain with no
        // reply.
        if (stopAll) {
            return;
        }
        int ergodic = mineCD;
        if (Bskill.size() > 0) {
            // Trace with 3 skills at mineCD 4: index 1 is tested; if it fails, the loop reloads
            // index 1, then tests index 2, and if that fails too it ends holding index 0.
            int i = ergodic % Bskill.size();

            int cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();

            int consumeRage = Bskill.get(i).getConsumeRage();
            int consumeMP = Bskill.get(i).getConsumeMP();
            ergodic = mineCD;
            // The scan tries each skill at most once. When it stops early, i is the index that
            // passed the check, because i is set before ergodic is incremented; when no skill is
            // off cooldown and affordable, i is the last one tried.
            while (ergodic < mineCD + Bskill.size() && cannotUse(cdyu, consumeMP, consumeRage)) {
                i = ergodic % Bskill.size();
                cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
                consumeRage = Bskill.get(i).getConsumeRage();
                consumeMP = Bskill.get(i).getConsumeMP();
                ergodic++;
            }
            // Callers never pass both flags as true, so exactly one of these three calls runs:
            // skill 20 passes isaDuck, skill 19 passes isaDefence, and every other caller passes
            // neither.
            if (isaDuck) {
                bDamage(Bskill.get(i), true, false);
            }
            if (isaDefence) {
                bDamage(Bskill.get(i), false, true);
            }
            if (!isaDuck && !isaDefence) {
                bDamage(Bskill.get(i), false, false);
            }

        }

    }

    /**
     * Resolves the opponent's action, mirroring ADamage without its mp and rage checks: it
     * restores the player's expired stunt 13 or 14, applies the skill, schedules the player's next
     * countdown, pays mp, closes the round when the player opened, stamps cooldowns and pays rage.
     */
    private void bDamage(final BattalModel2.DataBean.DamageValueListBean.SkillBean data, boolean isaDuck, boolean isaDefence) {
        // Read first and paid after the branch, so mp gains come first.
        final int bconsumeMP = data.getConsumeMP(); //消耗蓝
        //还原 a 的闪避
        if (AstuntRound == 0 && stuntFlag == 13) {
            try {
                a_avd = Arith.div(a_avd, 1 + AstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // -1 stops the restore from repeating, as in ADamage.
            AstuntRound = -1;
        }

        //还原 a 的暴击
        if (AstuntRound == 0 && stuntFlag == 14) {
            try {
                a_crt = Arith.div(a_crt, 1 + AstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Same one-time restore for the player's stunt 14 on crit.
            AstuntRound = -1;
        }

        // The opponent's stances set a flag that lasts until it is used on one of the player's
        // attacks, unlike the player's stance, which covers only the next reply.
        if (data.getSkillId() == 19 || data.getSkillId() == 20) {
            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
            int bDefenceTime = 750;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (data.getSkillId() == 19) {
                bloodAnim("防御", getResources().getColor(R.color.barselect), llBMul);
            } else {
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llBMul);
            }
            if (data.getSkillId() == 19) {  //防御
                b_isDefence = true;
            } else {
                b_isDuck = true;//闪避
            }
            Handler handlerb = new Handler();
            // After the 750 ms pose the countdown restarts. This callback does not test stopAll,
            // but runnable's own test stops the countdown on its first tick when the fight has
            // ended.
            handlerb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    rlFrame.setVisibility(View.GONE);
                    // Each new player turn resets the time from the preference, plus one as in
                    // onCreate.
                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                    tvPkTime.setText(timeDifference + "");
                    handlertime.postDelayed(runnable, 1000);
                    tvPkTime.setVisibility(View.VISIBLE);
                }
            }, bDefenceTime);
        } else {   //不是防御

            if (data.getSkillId() == 28) {   //冥想恢复

                final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);  //施法动画
                final int Fduration = 750;
                animationDrawable.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();

                //处理 冥想效果  b 恢复血量
                double v = b_mhp * mulHp;
                DecimalFormat df;
                int addBlood;
                // Same minimum of 1 and the same cap as the player's meditation, with the same
                // mulHp and mulMp, but against the opponent's maxima.
                if (v <= 1) {
                    addBlood = 1;
                } else {
                    df = new DecimalFormat("##");
                    addBlood = Integer.parseInt(df.format(v));
                }
                if ((b_hp + addBlood) <= b_mhp) {
                    b_hp += addBlood;
                } else {
                    b_hp = b_mhp;
                }


                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                double bm = measuredWidth / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText(b_hp + "");
                tvBBloodSum.setText("/" + b_mhp);


                //处理 冥想效果  b 恢复气存
                double v2 = b_mmp * mulMp;
                DecimalFormat df2;
                int addNei;
                if (v2 <= 1) {
                    addNei = 1;
                } else {
                    df2 = new DecimalFormat("##");
                    addNei = Integer.parseInt(df2.format(v2));
                }
                if ((b_mp + addNei) <= b_mmp) {
                    b_mp += addNei;
                } else {
                    b_mp = b_mmp;
                }


                double measuredWidth2 = ivBNeiSum.getLayoutParams().width;
                double bm2 = measuredWidth2 / b_mmp;
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                params2.width = (int) (b_mp * bm2);
                ivBCurrentNei.setLayoutParams(params2);
                tvBNei.setText(b_mp + "");
                tvBNeiSum.setText("/" + b_mmp);


                bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llBMul);
                bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llBMul);


                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);

            } else if (data.getSkillId() == -1) {  //特技

                final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);   //施法动画
                final int Fduration = 750;
                animationDrawable.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                // The opponent's flag replaces its previous one; the cases mirror the player's
                // stunts with the two sides swapped.
                bstuntFlag = data.getStuntFlag();
                if (bstuntFlag == 0) { //意念
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);

                    for (int i = 0; i < Bskill.size(); i++) {   //清除 b 技能的CD
                        // With currentCD -1, cdyu becomes CD - mineCD - 1: CD 3 at mineCD 5 gives
                        // -3, so every skill is ready. The stunt itself then gets currentCD mineCD
                        // and CD 1000 at the end of bDamage.
                        Bskill.get(i).setCurrentCD(-1);
                    }
                } else if (bstuntFlag == 1) {         //移花术  清除自己异常状态

                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);

                    // Cleanse on the opponent: each change is undone by dividing by (1 - p), then
                    // the list and its icons are cleared. Crit 0.12 lowered by 0.4 is 0.072, and
                    // 0.072 / 0.6 gives 0.12 back.
                    for (int i = 0; i < b_status.size(); i++) {
                        if (b_status.get(i).getChangeAttr_Object() == 9) { //闪避率
                            try {
                                b_avd = Arith.div(b_avd, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 8) {  //命中率
                            try {
                                b_hit = Arith.div(b_hit, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 7) { //暴击率
                            try {
                                b_crt = Arith.div(b_crt, (1 - b_status.get(i).getChangeAttr_Percentage()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                        if (b_status.get(i).getDefenseAttributeId() == 2) {   //阴伤
                            try {
                                b_yinDefense = Arith.div(b_yinDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 6) {   //阳伤
                            try {
                                b_yangDefense = Arith.div(b_yangDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 7) {   //毒伤
                            try {
                                b_duDefense = Arith.div(b_duDefense, (1 - b_status.get(i).getDefenseAttributeDEF()), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    b_status.clear();
                    initbStatus();
                } else if (bstuntFlag == 2) { //回春术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Stunt 2 on the opponent: b_mhp 3000 × 0.2 = 600, capped at b_mhp, and the
                    // popup shows the full 600.
                    double v = b_mhp * data.getStuntValue();
                    DecimalFormat df = new DecimalFormat("##");
                    int renewblood = Integer.parseInt(df.format(v));
                    if ((b_mhp - b_hp) < renewblood) {
                        b_hp = b_mhp;
                    } else {
                        b_hp = b_hp + renewblood;
                    }
                    double measuredWidth = ivBBloodSum.getLayoutParams().width;
                    double bm = measuredWidth / b_mhp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                    params.width = (int) (b_hp * bm);
                    ivCurrentBBlood.setLayoutParams(params);
                    tvBBlood.setText(b_hp + "");
                    tvBBloodSum.setText("/" + b_mhp);
                    bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llBMul);
                } else if (bstuntFlag == 3) {  //灵息术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Same rule for mp, capped at b_mmp. For example, 800 × 0.25 gives 200.
                                        double v = b_mmp * data.getStuntValue();
                    DecimalFormat df = new DecimalFormat("##");
                    int renewMp = Integer.parseInt(df.format(v));
                    if ((b_mmp - b_mp) < renewMp) {
                        b_mp = b_mmp;
                    } else {
                        b_mp = b_mp + renewMp;
                    }
                    double measuredWidth = ivBNeiSum.getLayoutParams().width;
                    double bm = measuredWidth / b_mmp;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                    params.width = (int) (b_mp * bm);
                    ivBCurrentNei.setLayoutParams(params);
                    tvBNei.setText(b_mp + "");
                    tvBNeiSum.setText("/" + b_mmp);
                    bloodAnim("+" + renewMp, getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 4) { //聚魄术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Stunt 4 fills the opponent's rage; its rage cost is paid at the end of
                    // bDamage.
                    b_rage = 5;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 5) { //拔魄术
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    // Stunt 5 empties the player's rage, so rage-costing skills are refused in
                    // ADamage until it builds up again.
                    a_rage = 0;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 6) { //致死打击
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Opponent's stunt 6 multiplies its damage, heals and mp gains by stuntValue
                    // while BstuntRound is above 0; the +1 works as in the player's version.
                    BstuntRound = data.getRounds() + 1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue = data.getStuntValue();
                } else if (bstuntFlag == 7) { //真元断裂
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunt 7 on the player deals all of a_mp as hp damage; a_hp 400 against a_mp
                    // 400 is lethal, since the test is "no more than".
                    if (a_hp <= a_mp) {
                        a_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("0");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + a_mp, getResources().getColor(R.color.red), llAMul);

                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + a_mp, getResources().getColor(R.color.bone), llAMul);
                        // The loss path: stopAll ends the countdown chain, and the result follows
                        // after the 600 ms death frames.
                        stopAll = true;
                        final AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        final int adeathtime = 600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setBattleResult(false);
                            }
                        }, adeathtime);
                    } else {
                        // lostMp keeps the amount for both popups, because a_mp is zeroed before
                        // they are shown.
                        int lostMp = a_mp;
                        a_hp = a_hp - a_mp;
                        a_mp = 0;
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + lostMp, getResources().getColor(R.color.red), llAMul);


                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + lostMp, getResources().getColor(R.color.bone), llAMul);
                    }


                } else if (bstuntFlag == 8) { //伤人一千，自损八百
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunt 8 scales the player's damage to the opponent by (1 - stuntValue) in
                    // ADamage while the count is above 0.
                    BstuntRound = data.getRounds() + 1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue = data.getStuntValue();
                } else if (bstuntFlag == 9) { //内壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunt 9 sends part of the hp damage the opponent takes back to the player,
                    // applied in atoRight.
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 10) { //外壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Stunts 10, 11 and 12 heal the opponent from player skills of attribute type
                    // 2, 6 and 7, applied in atoRight.
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 11) { //碎壁
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 12) { //死岩
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                } else if (bstuntFlag == 13) { //提升闪避
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Raises b_avd by a share of itself: 0.15 at 0.4 becomes 0.21. ADamage divides
                    // by (1 + BstuntValue) once the count reaches 0.
                    b_avd = b_avd + b_avd * BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                } else if (bstuntFlag == 14) { //提升暴击
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST + data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection() == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (data.getGalleryInfo().getDirection() == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn() * data.getGalleryInfo().getRow() - 1, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                    BstuntRound = data.getRounds() + 1;
                    BstuntValue = data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Raises b_crt the same way, with the matching restore in ADamage.
                    b_crt = b_crt + b_crt * BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }


                // Whatever the flag, the player's turn restarts after 750 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);

            } else {  // 攻击技能

                //技能攻击类型

                int BdamageType = data.getDamageType();

                // Physical hit: the player's dodge, defence stance and hp damage are checked in
                // that order.
                if (BdamageType == 0) {//1.物理伤害
                    // 命中判定
                    if (DamageUtil.calcuteHit(b_hit)) {
                        // Against the opponent's physical hit, the player dodges on the stance
                        // alone or on a successful avoid roll, while the opponent needs both.
                        if (isaDuck || DamageUtil.calcuteAvd(a_avd)) {
                            // 对方闪避,我方放技能的动画
                            btoLeft(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        } else {
                            // The defence stance blocks the hit outright as hitType 3.
                            if (!isaDefence) {
                                int bdamageValue = data.getDamageValue();//基础攻击
                                double bdispersion = data.getDispersion();//技能伤害浮动率
                                int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                                // Same pipeline as ADamage with the sides swapped: the player's
                                // attribute type and defenses, the opponent's crit, × BstuntValue
                                // for its stunt 6, × (1 - AstuntValue) for the player's stunt 8,
                                // then rounded half to even and floored at 0.
                                double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                                if (BstuntRound > 0 && bstuntFlag == 6) {
                                    brealDamage = brealDamage * BstuntValue;
                                }
                                if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                                    brealDamage = brealDamage * (1 - AstuntValue);
                                }
                                DecimalFormat df = new DecimalFormat("##");
                                int calDamage;
                                calDamage = Integer.parseInt(df.format(brealDamage));
                                if (calDamage < 0) {
                                    calDamage = 0;
                                }
                                btoLeft(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                            } else {
                                btoLeft(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                            }
                        }
                    } else {
                        // 技能落空的动画
                        btoLeft(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                    }
                } else if (BdamageType == 1) { //2法术攻击
                    // 命中判定
                    if (DamageUtil.calcuteHit(b_hit)) {
                        // 命中了计算伤害
                        if (DamageUtil.calcuteAvd(a_avd) && isaDuck) {
                            // 对方闪避,我方放技能的动画
                            btoLeft(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        } else {
                            // 法术攻击的计算
                            int bdamageValue = data.getDamageValue();//基础攻击
                            // Mp attack: a dodge needs both the stance and the roll here, and the
                            // defence stance is ignored.
                            double bdispersion = data.getDispersion();//技能伤害浮动率
                            int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                            if (BstuntRound > 0 && bstuntFlag == 6) {
                                brealDamage = brealDamage * BstuntValue;
                            }
                            if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                                brealDamage = brealDamage * (1 - AstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage;
                            calDamage = Integer.parseInt(df.format(brealDamage));
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            btoLeft(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                        }
                    } else {
                        // 技能落空的动画
                        btoLeft(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getGalleryInfo().getDirection(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getStatus());
                    }
                } else if (BdamageType == 2) { //3 加血


                    // The opponent's heal, computed through calculateDamage against the player's
                    // defenses and attribute type, with the same stunt factors.
                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    animationDrawable.setOneShot(true);
                    final int AFduration = 750;
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    int bdamageValue = data.getDamageValue();//基础攻击
                    double bdispersion = data.getDispersion();//技能伤害浮动率
                    int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                    if (BstuntRound > 0 && bstuntFlag == 6) {
                        brealDamage = brealDamage * BstuntValue;
                    }
                    if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                        brealDamage = brealDamage * (1 - AstuntValue);
                    }
                    DecimalFormat df = new DecimalFormat("##");
                    int calDamage = Integer.parseInt(df.format(brealDamage));  //加血基础值
                    // Only positive amounts heal. A heal covering the missing hp fills the bar to
                    // the layout width.
                    if (calDamage > 0) {
                        if (calDamage < (b_mhp - b_hp)) {
                            b_hp += calDamage;
                            double measuredWidth = ivBBloodSum.getLayoutParams().width;
                            double bm = measuredWidth / b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = (int) (b_hp * bm);
                            ivCurrentBBlood.setLayoutParams(params);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                        } else {
                            b_hp = b_mhp;
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            params.width = ivBBloodSum.getLayoutParams().width;
                            ivCurrentBBlood.setLayoutParams(params);
                        }
                        bloodAnim("+" + calDamage, getResources().getColor(R.color.green), llBMul);
                    }


                    // Like the branches above, this branch and the mp branch restart the round
                    // countdown after the animation.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                            timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                            tvPkTime.setText(timeDifference + "");
                            handlertime.postDelayed(runnable, 1000);
                            tvPkTime.setVisibility(View.VISIBLE);
                        }
                    }, AFduration);

                } else if (BdamageType == 3) {   //气存恢复

                    final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    animationDrawable.setOneShot(true);
                    final int AFduration = 750;
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    int bdamageValue = data.getDamageValue();//基础攻击
                    double bdispersion = data.getDispersion();//技能伤害浮动率
                    int bskillAttrTypeId = data.getSkillAttrTypeId();//技能属性
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense, data.isCanCRT(), b_crt);

                    if (BstuntRound > 0 && bstuntFlag == 6) {
                        brealDamage = brealDamage * BstuntValue;
                    }
                    if (AstuntRound > 0 && stuntFlag == 8) { //伤人一千，自损八百
                        brealDamage = brealDamage * (1 - AstuntValue);
                    }
                    DecimalFormat df = new DecimalFormat("##");
                    int calDamage = Integer.parseInt(df.format(brealDamage));  //恢复气存基础值
                    // Mp restore with no positive check, capped at b_mmp.
                    if (calDamage < (b_mmp - b_mp)) {
                        b_mp += calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        tvBNei.setText(b_mp + "");
                        tvBNeiSum.setText("/" + b_mmp);
                    } else {
                        b_mp = b_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        params.width = ivBNeiSum.getLayoutParams().width;
                        ivBCurrentNei.setLayoutParams(params);
                        tvBNei.setText(b_mp + "");
                        tvBNeiSum.setText("/" + b_mmp);
                    }
                    bloodAnim("+" + calDamage, getResources().getColor(R.color.bone), llBMul);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                            timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                            tvPkTime.setText(timeDifference + "");
                            handlertime.postDelayed(runnable, 1000);
                            tvPkTime.setVisibility(View.VISIBLE);
                        }
                    }, AFduration);
                }
            }
        }
        // The cost is taken for every opponent skill, since bDamage compares no costs;
        // bSkillSelect's scan is where costs are compared. The bar is redrawn on the layout-width
        // scale.
        b_mp = b_mp - bconsumeMP;
        double ampWidth = ivBNeiSum.getLayoutParams().width;
        double amp = ampWidth / b_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsamp.width = (int) (b_mp * amp);
        ivBCurrentNei.setLayoutParams(paramsamp);
        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);


        // Round close when the player opened, in the same order as in ADamage.
        if (!bFirst) {
            // 回合结束
            roundEnd();
            if (AstuntRound > 0) {
                AstuntRound--;
                if (AstuntRound == 0) {
                    ivATeji.setVisibility(View.GONE);
                }
            }
            if (BstuntRound > 0) {
                BstuntRound--;
                if (BstuntRound == 0) {
                    ivBTeji.setVisibility(View.GONE);
                }
            }
            mineCD++;
            if (a_rage != 5) {
                a_rage++;
                initRange(a_rage, b_rage);
            }
            if (b_rage != 5) {
                b_rage++;
                initRange(a_rage, b_rage);
            }
        }


        // Opponent stunts get CD 1000: cast at round 2, cdyu at round 10 is 1000 - 10 + 2 = 992,
        // so bSkillSelect passes it over until mineCD reaches 1002.
        if (data.getSkillId() == -1) {
            data.setCD(1000);
        }

        // Stamped after the round close, so when the player opened it is the advanced mineCD.
        data.setCurrentCD(mineCD);
        // The player's grid gets the new round even on the opponent's turn.
        battleAdapter.setCD(mineCD);
        battleAdapter.notifyDataSetChanged();
        // Rage is paid after the round gain, as for the player.
        b_rage = b_rage - data.getConsumeRage();
        initRange(a_rage, b_rage);

    }

    /**
     * Plays the opponent's attack on the player and applies the result decided in bDamage. It
     * mirrors atoRight with the sides swapped, but takes direction before skillType, and its end
     * schedules the player's next countdown instead of a reply.
     */
    private void btoLeft(final int hitType, final int calDamage, final int DamageType,
                         boolean isWalk, final int object, int putong, String img, final int row, final int column, final int direction,
                         final int skillType, final double GetStatusprobability, final List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        //原地攻击,不走到对方面前
        if (!isWalk && putong != 18) {
            // One-shot attack pose on the right.
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
            // 6/8 of a second, 750 ms, the same pose length as the player's.
            int Fduration = (int) (6.0f / 8.0f * 1000);
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (hitType == 0) {
                if (DamageType == 0) {
                    // Same rule as atoRight: strictly less than a_hp survives.
                    if (calDamage < a_hp) {
                        hita();
                        a_hp = a_hp - calDamage;
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth() ;
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("" + a_hp);
                        tvMineBloodSum.setText("/" + a_mhp);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // Player's stunt 9: the share sent back to the opponent is floored at 0,
                        // and reaching 0 ends the fight through bReflectDeath. A 300 hit at 0.2
                        // takes 60 off b_hp.
                        if (AstuntRound > 0 && stuntFlag == 9) {
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage2 = Integer.parseInt(df.format(calDamage * AstuntValue));
                            b_hp = Math.max(b_hp - calDamage2, 0);
                            double bWidth = ivBBloodSum.getLayoutParams().width;
                            double bw = bWidth / b_mhp;
                            RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            bparams.width = (int) (b_hp * bw);
                            ivCurrentBBlood.setLayoutParams(bparams);
                            tvBBlood.setText("" + b_hp);
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + calDamage2, getResources().getColor(R.color.red), llBMul);
                            if (b_hp == 0) {
                                bReflectDeath();
                            }
                        }
                        // Player's stunts 10, 11 and 12 heal by a share of hits whose skill
                        // attribute type is 2, 6 or 7: a 200 hit at 0.5 gives 100 back.
                        if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + ycalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + yacalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + dcalDamage;
                            ivBloodSum.measure(w, h);
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            double aaddw = aWidth / a_mhp;
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            aparams.width = (int) (a_hp * aaddw);
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText("" + a_hp);
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);
                        }
                        if (status != null) {
                            // Same status roll as in atoRight, against the player's resistances.
                            int id = status.get(0).getId();
                            boolean isgetStatus = false;
                            double v = resistValue(a_resistStatus, id);
                            if (v > 0) {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if (isgetStatus) {
                                //有无重复状态处理
                                if (a_status.size() > 0) {
                                    // Same replace-or-add by id, stamping mineCD.
                                    boolean has = false;
                                    for (int index = 0; index < a_status.size(); index++) {
                                        if (a_status.get(index).getId() == status.get(0).getId()) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.set(index, status.get(0));
                                            has = true;
                                        }
                                    }
                                    if (!has) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.add(status.get(0));
                                    }
                                } else {
                                    status.get(0).setPointRounds(mineCD);
                                    a_status.add(status.get(0));
                                }
                                initaStatus();
                            }
                        }
                    } else {
                        // Lethal hit on the player: stopAll keeps the countdown from restarting,
                        // and the loss is reported 600 ms later.
                        a_hp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = 0;
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("0");
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        stopAll = true;
                        //调用死亡动画,判定输赢结果
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        int adeathtime = 600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                setBattleResult(false);
                            }
                        }, adeathtime);
                    }
                } else if (DamageType == 1) {
                    // Mp damage never ends the fight; it is floored at 0.
                    hita();
                    if (calDamage < a_mp) {
                        a_mp = a_mp - calDamage;
                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth()  ;
                        double bm = measuredWidth / a_mmp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = (int) (a_mp * bm);
                        ivCurrentNei.setLayoutParams(params);
                        tvMineNei.setText("" + a_mp);
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    } else {
                        a_mp = 0;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params.width = 0;
                        ivCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    }
                    if (status != null) {
                        int id = status.get(0).getId();
                        boolean isgetStatus = false;
                        double v = resistValue(a_resistStatus, id);
                        if (v > 0) {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if (isgetStatus) {
                            //有无重复状态处理
                            if (a_status.size() > 0) {
                                boolean has = false;
                                for (int index = 0; index < a_status.size(); index++) {
                                    if (a_status.get(index).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.set(index, status.get(0));
                                        has = true;
                                    }
                                }
                                if (!has) {
                                    status.get(0).setPointRounds(mineCD);
                                    a_status.add(status.get(0));
                                }
                            } else {
                                status.get(0).setPointRounds(mineCD);
                                a_status.add(status.get(0));
                            }
                            initaStatus();
                        }
                    }
                }
            } else if (hitType == 1) {
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
            }
            // object 1 draws over the player here, the target of this attack; other values draw
            // over the opponent.
            if (putong != 18 && !TextUtils.isEmpty(img)) {
                try {
                    Glide.with(NpcBattle.this)
                            .load(NetConfig.IMGHOST + img)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    if (direction == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, column, row, 0, row * column,
                                                false, NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    } else if (direction == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, column, row, 0, row * column,
                                                false, NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    }
                                }
                            });
                } catch (Exception ex) {
                }
            }
            // After the pose the idle loop returns, then the countdown restarts row × column × 90
            // ms later unless the fight has ended: a 4 × 4 sheet waits 1440 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    animationDrawable1.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable1);
                    animationDrawable1.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (!stopAll) {
                                rlFrame.setVisibility(View.GONE);
                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                tvPkTime.setText("" + timeDifference);
                                handlertime.postDelayed(runnable, 1000);
                                tvPkTime.setVisibility(View.VISIBLE);
                            }
                        }
                    }, column * row * 90);
                }
            }, Fduration);
        } else {
            //走到对方面前攻击,再走回原位
            final BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            // The walking attack first loads the opponent's walk sheet and starts its frames when
            // Glide delivers it, while the movement below starts at once.
            if (!TextUtils.isEmpty(taskBean.getWalkGalleryPath())) {
                Glide.with(this)
                        .load(NetConfig.IMGHOST + taskBean.getWalkGalleryPath())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bmp = resource;
                                // Keeping the same reference lets onDestroy tell Glide's bitmap
                                // from one decoded here and leave it alone.
                                loadedWalkBmp = resource;
                                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmp, 8, 4, 8, 15, false);
                                animationDrawable1.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(animationDrawable1);
                                animationDrawable1.start();
                            }
                        });
            } else {
                // Without a walk path, a bundled drawable is decoded into bmp, which onDestroy may
                // recycle.
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.init_m_1);
            }
            // Moves left by the llTranstion width in 1200 ms, and the attack is posted for the
            // same moment.
            ObjectAnimator translationX0 = ObjectAnimator.ofFloat(ivRightPeople, "translationX", 0f, -llTranstion.getWidth());
            translationX0.setDuration(1200);
            translationX0.start();
            Handler b1 = new Handler();
            b1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                    // Same 750 ms pose as the in-place path. The hit was decided in bDamage before
                    // the walk, and bDamage has already finished by now, including its round
                    // close.
                    final int Fduration = (int) (6.0f / 8.0f * 1000);
                    animationDrawable.setOneShot(true);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (hitType == 0) {
                        if (DamageType == 0) {
                            if (calDamage < a_hp) {
                                hita();
                                a_hp = a_hp - calDamage;
                                ivBloodSum.measure(w, h);
                                double measuredWidth = ivBloodSum.getMeasuredWidth() ;
                                double bm = measuredWidth / a_mhp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = (int) (a_hp * bm);
                                ivCurrentBlood.setLayoutParams(params);
                                tvMineBlood.setText("" + a_hp);
                                tvMineBloodSum.setText("/" + a_mhp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                if (AstuntRound > 0 && stuntFlag == 9) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage1 = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    // Same reflection rule as the in-place path, floored at 0.
                                    b_hp = Math.max(b_hp - calDamage1, 0);
                                    double bWidth = ivBBloodSum.getLayoutParams().width ;
                                    double bw = bWidth / b_mhp;
                                    RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    bparams.width = (int) (b_hp * bw);
                                    ivCurrentBBlood.setLayoutParams(bparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("-" + calDamage1, getResources().getColor(R.color.red), llBMul);
                                    if (b_hp == 0) {
                                        bReflectDeath();
                                    }
                                }
                                if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + ycalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + yacalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + dcalDamage;
                                    ivBloodSum.measure(w, h);
                                    double aWidth = ivBloodSum.getMeasuredWidth() ;
                                    double aaddw = aWidth / a_mhp;
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    aparams.width = (int) (a_hp * aaddw);
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText("" + a_hp);
                                    tvMineBloodSum.setText("/" + a_mhp);
                                    bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);
                                }
                                if (status != null) {
                                    int id = status.get(0).getId();
                                    boolean isgetStatus = false;
                                    double v = resistValue(a_resistStatus, id);
                                    if (v > 0) {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        //有无重复状态处理
                                        if (a_status.size() > 0) {
                                            boolean has = false;
                                            for (int index = 0; index < a_status.size(); index++) {
                                                if (a_status.get(index).getId() == status.get(0).getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    a_status.set(index, status.get(0));
                                                    has = true;
                                                }
                                            }
                                            if (!has) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.add(status.get(0));
                                            }
                                        } else {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.add(status.get(0));
                                        }
                                        initaStatus();
                                    }
                                }
                            } else {
                                a_hp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                params.width = 0;
                                ivCurrentBlood.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                //调用死亡动画,判定输赢结果
                                stopAll = true;
                                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                                int adeathtime = 600;
                                adeath.setOneShot(true);
                                ivLeftPeople.setBackgroundDrawable(adeath);
                                adeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        setBattleResult(false);
                                    }
                                }, adeathtime);
                            }
                        } else if (DamageType == 1) {
                            hita();
                            if (calDamage < a_mp) {
                                a_mp = a_mp - calDamage;
                                ivNeiSum.measure(w, h);
                                double measuredWidth = ivNeiSum.getMeasuredWidth() ;
                                double bm = measuredWidth / a_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = (int) (a_mp * bm);
                                ivCurrentNei.setLayoutParams(params);
                                tvMineNei.setText("" + a_mp);
                                tvMineNeiSum.setText("/" + a_mmp);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            } else {
                                a_mp = 0;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = 0;
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            }
                            if (status != null) {
                                int id = status.get(0).getId();
                                boolean isgetStatus = false;
                                double v = resistValue(a_resistStatus, id);
                                if (v > 0) {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    //有无重复状态处理
                                    if (a_status.size() > 0) {
                                        boolean has = false;
                                        for (int index = 0; index < a_status.size(); index++) {
                                            if (a_status.get(index).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.set(index, status.get(0));
                                                has = true;
                                            }
                                        }
                                        if (!has) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.add(status.get(0));
                                        }
                                    } else {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.add(status.get(0));
                                    }
                                    initaStatus();
                                }
                            }
                        }
                    } else if (hitType == 1) {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
                    } else if (hitType == 3) {
                        // The walking path also shows the block popup for hitType 3.
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    }
                    if (putong != 18 && !TextUtils.isEmpty(img)) {
                        try {
                            Glide.with(NpcBattle.this)
                                    .load(NetConfig.IMGHOST + img)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (direction == 0) {
                                                AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, column, row, 0, row * column, false,
                                                        NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                                animationDrawable.setOneShot(true);
                                                if (object == 1) {
                                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                                } else {
                                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                                }
                                                animationDrawable.start();
                                            } else if (direction == 1) {
                                                AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, column, row, 0, row * column, false,
                                                        NpcBattle.this.getResources().getDrawable(R.drawable.color_yuan));
                                                animationDrawable.setOneShot(true);
                                                if (object == 1) {
                                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                                } else {
                                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                                }
                                                animationDrawable.start();
                                            }
                                        }
                                    });
                        } catch (Exception ex) {
                        }
                    }
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Walk-back frames come from bmp: the sheet from Glide if it has
                            // arrived, otherwise the bundled one or an earlier value.
                            AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmp, 8, 4, 16, 23, false);
                            // 8/10 of a second, 800 ms, for the walk back.
                            int HuiFduration = (int) (8.0f / 10.0f * 1000);
                            animationDrawable1.setOneShot(true);
                            ivRightPeople.setBackgroundDrawable(animationDrawable1);
                            animationDrawable1.start();
                            ObjectAnimator translationX2 = ObjectAnimator.ofFloat(ivRightPeople, "translationX", -llTranstion.getWidth(), 0f);
                            translationX2.setDuration(HuiFduration);
                            translationX2.start();
                            Handler b2 = new Handler();
                            b2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                                    animationDrawable.setOneShot(false);
                                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();

                                    Handler handler = new Handler();
                                    // Last step of the walking path: the countdown restarts after
                                    // row × column × 90 ms if the fight is still on.
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (!stopAll) {
                                                rlFrame.setVisibility(View.GONE);
                                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                                tvPkTime.setText("" + timeDifference);
                                                handlertime.postDelayed(runnable, 1000);
                                                tvPkTime.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }, column * row * 90);
                                }
                            }, HuiFduration);
                        }
                    }, Fduration);
                }
            }, 1200);

        }
    }

    /**
     * The opponent's death caused by the player's reflection. The stopAll test makes the call do
     * nothing once the fight has ended, so this path starts at most one result.
     */
    private void bReflectDeath() {
        if (stopAll) {
            return;
        }
        stopAll = true;
        AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
        bdeath.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(bdeath);
        bdeath.start();
        // Same 600 ms wait as the other death paths before the win is reported.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBattleResult(true);
            }
        }, 600);
    }

    /**
     * Shows the wait dialog and hands it to showResult with the player's final hp, mp and rage, so
     * an override can report them before showing the outcome.
     */
    private void setBattleResult(boolean winornot) {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        showResult(dialog, winornot, a_hp, a_mp, a_rage);
    }

    /**
     * The fight's end after the wait dialog: here the result dialog alone. TaskBattle saves the
     * task's result first.
     */
    protected void showResult(SweetAlertDialog wait, boolean winornot, int hp, int mp, int rage) {
        // Here the outcome only picks the dialog title.
        if (winornot) {
            showDialog(tvBTopName, "战斗胜利");
        } else {
            showDialog(tvBTopName, "战斗失败");
        }
    }

    /** The opponent of the "taskBean" extra; TaskBattle makes it from its task. */
    protected NpcModel.DataBean opponent(Serializable taskBean) {
        // A plain cast: the extra has to be an NpcModel.DataBean, or this throws
        // ClassCastException; an override handles other types.
        return (NpcModel.DataBean) taskBean;
    }

    /**
     * Shows the non-cancelable outcome dialog; in both cases its button finishes the activity,
     * which is the way out while back is blocked.
     */
    private void showDialog(View view, String end) {
        AlertDialog2  builder = new AlertDialog2 (this).builder();
        if (end.equals("战斗失败")) {
            builder.setTitle(end).
                    setPositiveButton("结束", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setCancelable(false).show();
        } else {
            builder.setTitle(end).
                    setPositiveButton("结束", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setCancelable(false).show();
        }

    }

    //显示状态
    private void initaStatus() {
        // Rebuilt from scratch on each call, so the row matches a_status in order.
        llAState.removeAllViews();
        ShapeImageView[] imageViews = new ShapeImageView[a_status.size()];
        for (int i = 0; i < imageViews.length; i++) {
            final ShapeImageView imageView = new ShapeImageView(this);
            // 28 × 28 in pixels, since these LayoutParams take raw pixel sizes.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            imageViews[i] = imageView;
            try {
                // Glide is called only on the main thread; otherwise the icon view is added blank.
                if (Util.isOnMainThread()) {
                    Glide.with(this).load(NetConfig.IMGHOST + a_status.get(i).getIcon()).into(imageView);
                }
            } catch (Exception e) {
                // An exception ends the rebuild early, so later statuses get no icon until the
                // next call.
                return;
            }
            llAState.addView(imageView);
        }
    }

    /**
     * Same rebuild for b_status into llBState.
     */
    private void initbStatus() {
        llBState.removeAllViews();
        ShapeImageView[] imageViews = new ShapeImageView[b_status.size()];
        for (int i = 0; i < imageViews.length; i++) {
            final ShapeImageView imageView = new ShapeImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            imageViews[i] = imageView;
            try {
                if (Util.isOnMainThread()) {
                    Glide.with(this).load(NetConfig.IMGHOST + b_status.get(i).getIcon()).into(imageView);
                }
            } catch (Exception e) {
                return;
            }
            llBState.addView(imageView);
        }
    }

    /**
     * Closes a round's statuses for both sides: expired ones are undone and removed, new ones are
     * applied once, and each active one adds its hp percentage of current hp to a damage total.
     * Callers run it before mineCD++.
     */
    private void roundEnd() {
        // Totals of status damage for the player and the opponent, each taken in one step after
        // its loop.
        int statebloodsum = 0;
        int bstatebloodsum = 0;
        //a
        for (int i = 0; i < a_status.size(); i++) {
            // Expiry test: continuousRounds - mineCD + pointRounds ≤ 0, that is mineCD ≥
            // pointRounds + continuousRounds. Stamped at 2 with 3 rounds, it is applied and ticks
            // at 2, ticks at 3 and 4, and is removed at 5.
            int i1 = a_status.get(i).getContinuousRounds() - (mineCD);//剩余的buff时间 其实就是状态加上时间
            if ((i1 + a_status.get(i).getPointRounds()) <= 0) {
                // Undo mirrors the apply below: a value multiplied by (1 - p) is divided by it.
                // ChangeAttr_Object 9, 8 and 7 are avoid, hit and crit, and defense ids 2, 6 and 7
                // are yin, yang and du.
                if (a_status.get(i).getChangeAttr_Object() == 9) {//状态还原
                    try {
                        a_avd = Arith.div(a_avd, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                    try {
                        a_hit = Arith.div(a_hit, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                    try {
                        a_crt = Arith.div(a_crt, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (a_status.get(i).getDefenseAttributeId() == 2) {//状态还原
                    try {
                        a_yinDefense = Arith.div(a_yinDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (a_status.get(i).getDefenseAttributeId() == 6) {
                    try {
                        a_yangDefense = Arith.div(a_yangDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (a_status.get(i).getDefenseAttributeId() == 7) {
                    try {
                        a_duDefense = Arith.div(a_duDefense, 1 - a_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                // Removal shifts the next entry into index i, so i-- makes the loop read it
                // instead of skipping it.
                a_status.remove(i);
                i--;
            } else {
                // The stat is multiplied by (1 - p) once, in the round the status was applied.
                if (a_status.get(i).getPointRounds() == mineCD) {
                    // Applied once, in the round whose value was stamped: avoid 0.2 with p 0.25
                    // becomes 0.15, and expiry later divides 0.15 by 0.75 to get 0.2 back.
                    if (a_status.get(i).getChangeAttr_Object() == 9) {//状态生效
                        a_avd = a_avd - a_avd * a_status.get(i).getChangeAttr_Percentage();
                    } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                        a_hit = a_hit - a_hit * a_status.get(i).getChangeAttr_Percentage();
                    } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                        a_crt = a_crt - a_crt * a_status.get(i).getChangeAttr_Percentage();
                    }
                    if (a_status.get(i).getDefenseAttributeId() == 2) {
                        a_yinDefense = a_yinDefense - a_yinDefense * a_status.get(i).getDefenseAttributeDEF();
                    } else if (a_status.get(i).getDefenseAttributeId() == 6) {
                        a_yangDefense = a_yangDefense - a_yangDefense * a_status.get(i).getDefenseAttributeDEF();
                    } else if (a_status.get(i).getDefenseAttributeId() == 7) {
                        a_duDefense = a_duDefense - a_duDefense * a_status.get(i).getDefenseAttributeDEF();
                    }
                }
                // The tested string is the number plus "", which is never empty, so every active
                // status adds to the total, including one with a percentage of 0.
                if (!TextUtils.isEmpty(a_status.get(i).getAddHP_Percentage() + "")) {
                    // Damage is a share of current hp, rounded half to even: a_hp 1000 at 0.05
                    // gives 50, and two such statuses give 100.
                    double v = a_hp * a_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    String s = df.format(v);//四舍五入
                    int stateDamage = Integer.parseInt(s);
                    statebloodsum += stateDamage;//状态总伤害
                }
            }
        }
        // The total is taken at once, and a total that reaches current hp is lethal.
        if (statebloodsum != 0) {//不等于空就减血
            if (statebloodsum < a_hp) {//未死亡
                a_hp = a_hp - statebloodsum;
                ivBloodSum.measure(w, h);
                double measuredWidth = ivBloodSum.getMeasuredWidth();//首先获取ivbsum的宽
                double bm = measuredWidth / a_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = (int) (a_hp * bm);
                ivCurrentBlood.setLayoutParams(params);
                tvMineBlood.setText("" + a_hp);
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
            } else {//a死亡
                a_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBlood.setLayoutParams(params);
                tvMineBlood.setText("0");
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
                // Player killed by statuses: stopAll blocks the reply and the countdown, and the
                // loss follows 600 ms later. The opponent's loop below still runs.
                stopAll = true;
                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                int adeathtime = 600;
                adeath.setOneShot(true);
                ivLeftPeople.setBackgroundDrawable(adeath);
                adeath.start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBattleResult(false);
                    }
                }, adeathtime);

            }

        }
//b
        for (int i = 0; i < b_status.size(); i++) {
            // The opponent's statuses follow the same rules against the same mineCD.
            int i1 = b_status.get(i).getContinuousRounds() - (mineCD);//剩余的buff时间
            if ((i1 + b_status.get(i).getPointRounds()) <= 0) {
                if (b_status.get(i).getChangeAttr_Object() == 9) {//状态还原
                    try {
                        b_avd = Arith.div(b_avd, 1 - b_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (b_status.get(i).getChangeAttr_Object() == 8) {
                    try {
                        b_hit = Arith.div(b_hit, 1 - b_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (b_status.get(i).getChangeAttr_Object() == 7) {
                    try {
                        b_crt = Arith.div(b_crt, 1 - b_status.get(i).getChangeAttr_Percentage(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                if (b_status.get(i).getDefenseAttributeId() == 2) {
                    try {
                        b_yinDefense = Arith.div(b_yinDefense, 1 - b_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (b_status.get(i).getDefenseAttributeId() == 6) {
                    try {
                        b_yangDefense = Arith.div(b_yangDefense, 1 - b_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else if (b_status.get(i).getDefenseAttributeId() == 7) {
                    try {
                        b_duDefense = Arith.div(b_duDefense, 1 - b_status.get(i).getDefenseAttributeDEF(), 2);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                b_status.remove(i);
                i--;
            } else {
                if (b_status.get(i).getPointRounds() == mineCD) {
                    if (b_status.get(i).getChangeAttr_Object() == 9) {//状态生效
                        b_avd = b_avd - b_avd * b_status.get(i).getChangeAttr_Percentage();
                    } else if (b_status.get(i).getChangeAttr_Object() == 8) {
                        b_hit = b_hit - b_hit * b_status.get(i).getChangeAttr_Percentage();
                    } else if (b_status.get(i).getChangeAttr_Object() == 7) {
                        b_crt = b_crt - b_crt * b_status.get(i).getChangeAttr_Percentage();
                    }
                    if (b_status.get(i).getDefenseAttributeId() == 2) {
                        b_yinDefense = b_yinDefense - b_yinDefense * b_status.get(i).getDefenseAttributeDEF();
                    } else if (b_status.get(i).getDefenseAttributeId() == 6) {
                        b_yangDefense = b_yangDefense - b_yangDefense * b_status.get(i).getDefenseAttributeDEF();
                    } else if (b_status.get(i).getDefenseAttributeId() == 7) {
                        b_duDefense = b_duDefense - b_duDefense * b_status.get(i).getDefenseAttributeDEF();
                    }
                }
                if (!TextUtils.isEmpty(b_status.get(i).getAddHP_Percentage() + "")) {
                    double v = b_hp * b_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    String s = df.format(v);//四舍五入
                    int stateDamage = Integer.parseInt(s);
                    bstatebloodsum += stateDamage;//状态总伤害
                }
            }
        }
        // Same single deduction for the opponent, lethal when it reaches b_hp.
        if (bstatebloodsum != 0) {//不等于空就减血
            if (bstatebloodsum < b_hp) {//未死亡
                b_hp = b_hp - bstatebloodsum;
                double measuredWidth = ivBBloodSum.getLayoutParams().width;//首先获取ivbsum的宽
                double bm = measuredWidth / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText("" + b_hp);
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
            } else {//b死亡
                b_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText("0");
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
                // Opponent killed by statuses: the same stop, and a win reported after 600 ms.
                stopAll = true;

                AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                int bdeathtime = 600;
                bdeath.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(bdeath);
                bdeath.start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBattleResult(true);
                    }
                }, bdeathtime);
            }
        }
        // Both icon rows are rebuilt to drop removed statuses and show the current ones.
        initbStatus();//再初始化
        initaStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles bmp only when it was decoded here; the walk sheet from Glide is the same object
        // as loadedWalkBmp and is skipped.
        if (bmp != null && bmp != loadedWalkBmp && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
        }

        // bmpleft is decoded in initView, so it is recycled here.
        if ((bmpleft != null && !bmpleft.isRecycled())) {
            bmpleft.recycle();
            bmpleft = null;
        }

        // Stops the countdown from ticking after the screen is gone.
        handlertime.removeCallbacks(runnable);
        // System.gc() only requests a collection.
        System.gc();
    }

    /**
     * Floating text: adds a TextView to r at the next row, runs the blood_anim animator on it, and
     * removes it when the animation ends.
     */
    private void bloodAnim(String s, int color, RelativeLayout r) {

        // Incremented before use, so the first popup uses row 2.
        bloodAnimRow++;
        if (bloodAnimRow == 5) {
            bloodAnimRow = 1;
        }
        final TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setTextColor(color);
        textView.setText(s);
        // setTextSize takes scaled pixels when no unit is given.
        textView.setTextSize(30);
        // Top margin is 50 px times bloodAnimRow, giving 100, 150, 200, then 50.
        layoutParams.setMargins(0 ,50*bloodAnimRow,0,0);
        textView.setLayoutParams(layoutParams);
        r.addView(textView);

        Animator animator = AnimatorInflater.loadAnimator(
                this, R.animator.blood_anim);
        animator.setTarget(textView);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the view on end keeps llAMul and llBMul from filling up with finished
                // popups.
                r.removeView(textView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Hides the navigation bar on API 12 to 18 and enters sticky immersive fullscreen from API 19;
     * API 11 and lower are left as they are.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // The layout flags keep content laid out as if the bars were hidden, so a brief reveal
            // does not resize the screen.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time focus comes back, for example after a dialog closes, since the system can
        // show the bars again.
        if (hasFocus) {
            hideBottomUIMenu();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is swallowed on both key down and key up, so leaving goes through the result
        // dialog's button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true; //不执行父类点击事件
        }
        return super.dispatchKeyEvent(event); //继续执行父类其他点击事件
    }
}
