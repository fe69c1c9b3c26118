/*
 * Runs one turn-based fight on a single screen, from loading both sides to saving the outcome.
 * onCreate reads intent extras and prefs. Then getRoleDamage or getNpcDamage fills the shared a_
 * and b_ stats, the skill lists and the resist lists, and initData draws the bars and decides by
 * DEX who opens. A player turn starts from the countdown runnable or from a grid tap through
 * click, and runs through ADamage and atoRight; bSkillSelect, bDamage and btoLeft then play the
 * reply, each step posted on the main thread once the previous animation has had its time. The
 * side that moves second closes the round: roundEnd ticks statuses, and the stunt counters, mineCD
 * and rage advance. A death or a surrender saves through setBattleResult, which ends in a dialog
 * that finishes the activity.
 */
package cn.garteno.dylan.step.activity.battle;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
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
import android.util.Log;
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
import cn.garteno.dylan.step.model.BattleResultModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DamageUtil;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialog;
import cn.garteno.dylan.step.view.AlertDialogSurrender;
import cn.garteno.dylan.step.view.AlertDialogTip2;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Battle screen against either another player or an NPC. Fields prefixed a_ and A hold our own
 * side, and fields prefixed b_ and B hold the opponent. Each round runs on a countdown that
 * releases the first skill automatically when it expires.
 *
 * Battle screen that loads both sides' attributes and skills for an NPC fight. It also receives
 * skill callbacks from BattleAdapter.
 *
 * 战斗页面
 *
 * Battle screen in which our character (the left views, a_ fields) fights the opponent (the right
 * views, b_ fields). HP and MP changes are shown as bar widths, text and floating numbers.
 *
 * Battle screen. The player is the left side (a_ fields, Askill, bmpleft) and the opponent the
 * right (b_ fields, Bskill, bmpRight). ADamage runs one player action, and bSkillSelect picks and
 * fires the opponent's reply. Follow-ups are chained through Handler delays on the main thread.
 *
 * Turn-based fight between side a (left, "我方") and side b (right). Every a_ and b_ field holds one
 * side's live stats.
 */
public class BattleStart2 extends Activity implements BattleAdapter.Callback {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * Shows the seconds left in the player's turn. It becomes visible when the countdown is
     * posted, and it is hidden as soon as ADamage accepts an action or the time runs out and the
     * first skill fires.
     */
    @BindView(R.id.tvPkTime)
    TextView tvPkTime;
    /**
     * Only the width of this layout is read. It is the distance each fighter's view slides, by
     * translationX, when a skill needs a walk: out to the other side and back again. The layout
     * file therefore decides how far every walk goes.
     */
    @BindView(R.id.llTranstion)
    LinearLayout llTranstion;

    //我的状态
    @BindView(R.id.tvMineRange)
    TextView tvMineRange;
    /**
     * First of the player's five rage pips. initRange paints all five in one call: yellow for each
     * point of a_rage and gray for the rest.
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
    /**
     * The player's current MP as text. tvMineNeiSum beside it shows the maximum with a leading
     * slash, so together they read like 40/120.
     */
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    /**
     * Fill of the player's MP bar. Its width in px is a_mp times the measured width of ivNeiSum
     * divided by a_mmp, recomputed after every MP change.
     */
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    //内力
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    /**
     * Full-length background of the player's MP bar. It is measured with the unspecified specs w
     * and h each time a bar is redrawn, and that measured width stands for a_mmp.
     */
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    /**
     * The player's current HP as text, set together with the bar width after every HP change.
     * tvMineBloodSum holds the slash and the maximum.
     */
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    //ivCurrentBlood   血量
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    /**
     * Fill of the opponent's HP bar. Its width is b_hp times ivBBloodSum's layout-params width
     * divided by b_mhp. A 300 px layout width, 1000 max HP and 400 current HP draw 120 px.
     */
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    //攻击方基础数据
    //血条
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    //攻击放的参数属性
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;

    //敌人状态
    @BindView(R.id.tvBRange)
    TextView tvBRange;
    /**
     * First of the opponent's five rage pips, painted from b_rage by the second half of initRange.
     */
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
     * The opponent's current MP as text, next to tvBNeiSum, which holds the slash and the maximum.
     */
    @BindView(R.id.tvBNei)
    TextView tvBNei;
    /**
     * Fill of the opponent's MP bar, sized from b_mp and the layout-params width of ivBNeiSum.
     */
    @BindView(R.id.ivBCurrentNei)
    ImageView ivBCurrentNei;
    @BindView(R.id.tvBNeiSum)
    TextView tvBNeiSum;
    /**
     * Full length of the opponent's MP bar. Unlike the player's bars it is never measured: its
     * layout-params width is read directly as the length that b_mmp maps to.
     */
    @BindView(R.id.ivBNeiSum)
    ImageView ivBNeiSum;
    //防守方血量参数属性
    @BindView(R.id.tvBBlood)
    TextView tvBBlood;

    /**
     * Full length of the opponent's HP bar, read through getLayoutParams().width in the same way
     * as ivBNeiSum.
     */
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.tvBBloodSum)
    TextView tvBBloodSum;
    /**
     * The opponent's name from the RoleName extra. The same view is passed to showDialog when the
     * fight ends.
     */
    @BindView(R.id.tvBTopName)
    TextView tvBTopName;

    /**
     * Marker for a running player stunt. It is shown when a timed stunt (flags 6 and 8 to 14)
     * starts, and hidden by the round close that brings AstuntRound down to 0.
     */
    @BindView(R.id.ivATeji)
    ImageView ivATeji;
    //防守方
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    /**
     * Effect view on the opponent's side. atoRight draws attack effects here when the skill's
     * object is 1, and most opponent stunts play their sheet here too.
     */
    @BindView(R.id.ivRightSkill)
    ImageView ivRightSkill;
    /**
     * Marker for a running opponent stunt. BstuntRound shows and hides it in the same way as
     * ivATeji.
     */
    @BindView(R.id.ivBTeji)
    ImageView ivBTeji;
    //攻击方
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    /**
     * Effect view on the player's side. The player's own stunts use it, as do most effects of the
     * opponent's attacks in btoLeft.
     */
    @BindView(R.id.ivLeftSkill)
    ImageView ivLeftSkill;
    /**
     * Container for floating text on the player's side. bloodAnim adds a TextView to it and
     * removes that view when its animator ends.
     */
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    /**
     * Container for floating text on the opponent's side, used in the same way as llAMul.
     */
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;

    /**
     * Grid of the player's skills, five per row. It gets an adapter only when a load answers with
     * a player skill list.
     */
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
    /**
     * The player's name, read from prefs in initView.
     */
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.rlBHead)
    RelativeLayout rlBHead;
    /**
     * The player's avatar, loaded by Glide from the icon URL stored in prefs.
     */
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    /**
     * The opponent's avatar, loaded by Glide from the enimyIcon extra.
     */
    @BindView(R.id.ivBRoleImg)
    ShapeImageView ivBRoleImg;
    /**
     * Row of 28 px icons, one per entry of b_status. initbStatus rebuilds it from scratch after
     * each change.
     */
    @BindView(R.id.llBState)
    LinearLayout llBState;

    /**
     * Row of status icons for a_status, rebuilt by initaStatus.
     */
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

    /**
     * Waiting dialog. Each load and each save creates a new instance and cancels it in its
     * callbacks, so only the most recent one is held here.
     */
    private SweetAlertDialog dialog;

    /**
     * Opponent role id from the RoleId extra. A value of 0 selects an NPC fight in onCreate. For
     * player fights it is passed to SaveBattleResult as the opponent.
     */
    private int roleId;
    /**
     * The opponent's display name, from the RoleName extra.
     */
    private String roleName;
    /**
     * Adapter over Askill. It exists only after a load has brought a player skill list. Both
     * ADamage and bDamage call setCD and notifyDataSetChanged on it after each action.
     */
    private BattleAdapter battleAdapter;
    /**
     * Built while the activity is being constructed, before onCreate runs, with the activity
     * itself passed in.
     */
    //保存常用数据
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    //回合倒计时
    //计时
    private int timeDifference;
    /**
     * School id string from the intent. The NPC load parses it with Integer.parseInt, so it must
     * hold an integer whenever roleId is 0.
     */
    private String SchoolId;
    /**
     * Our hit, crit and avoid rates start at zero until battle data fills them.
     */
    //我方属性
    //命中率
    //衍生属性
    //AROLE=======================================
    private double a_hit = 0.00;
    //暴击率
    private double a_crt = 0.00;
    //闪避率
    //躲闪率
    private double a_avd = 0.00;
    //怒气值
    //能量值
    //怒气
    /**
     * a_ fields hold our side's rage, max HP, HP and MP. b_ fields hold the opponent's max and
     * current HP and MP, all drawn into the bars below.
     *
     * Rage rises by 1 per closed round, up to 5. Skills spend it at the end of bDamage.
     *
     * The a_ values belong to the player views labelled "Mine". Hits and heals change a_hp and
     * a_mp, and a_mhp and a_mmp set the bar scale.
     */
    private int a_rage = 0;
    //对方属性
    //怒气
    private int b_rage = 0;
    //BROLE=======================================
    //命中率
    private double b_hit = 0.00;
    //敌人的暴击率,闪避
    //暴击率
    private double b_crt = 0.00;
    //躲闪率
    private double b_avd = 0.00;
    //血值、灵气值
    private int a_mhp = 0;
    /**
     * The player's current HP. Loading caps it at a_mhp, and a direct hit with calDamage >= a_hp
     * in btoLeft sets it to exactly 0 and ends the fight as a loss.
     */
    private int a_hp = 0;
    /**
     * The player's max MP. It is the divisor of the MP bar scale and the base of the MP that skill
     * 28 and stunt flag 3 restore.
     */
    private int a_mmp = 0;
    /**
     * The player's current MP. ADamage takes off consumeMP only after the action branch has run,
     * so a restore is capped at a_mmp first and the cost comes off the capped value: 100 of 120, a
     * restore of 50 and a cost of 10 end at 110.
     */
    private int a_mp = 0;
    /**
     * The b_ values drive the opponent's bar. Here they are only lowered by stunt flag 9, which
     * stops them at zero.
     */
    private int b_mhp = 0;
    /**
     * The opponent's current HP. Both loads set it from the max getter, so the opponent begins
     * each fight at full HP whenever B_Attr is present.
     */
    private int b_hp = 0;
    /**
     * The opponent's max MP: the scale of its MP bar and the base of its MP restores.
     */
    private int b_mmp = 0;
    /**
     * The opponent's current MP. cannotUse compares each skill's consumeMP against it, so a
     * drained b_mp narrows what bSkillSelect can pick.
     */
    private int b_mp = 0;
    /**
     * Size 0 with mode 0 is an UNSPECIFIED measure spec, which lets a view report its own natural
     * size.
     *
     * A 0-size UNSPECIFIED spec lets a view be measured before layout, so getMeasuredWidth gives
     * its unconstrained width.
     *
     * A zero size with UNSPECIFIED lets ivBloodSum.measure(w, h) report the width the view
     * wants for itself, with no limit from the parent.
     *
     * makeMeasureSpec(0, 0) is size 0 in UNSPECIFIED mode, so measure() with it reports a view's
     * natural size.
     */
    //使用技能后的ui改变，适应layout_weight以后getlayoutparams的width变为0
    // unspecified measure specs used to measure the bar backgrounds
    int w = View.MeasureSpec.makeMeasureSpec(0, 0);
    int h = View.MeasureSpec.makeMeasureSpec(0, 0);
    //伤害系数
    //属性克制系数
    //克制率
    private double RestrainRate;
    /**
     * Drawable id of the opponent's 8 × 4 sheet, used while it walks across in btoLeft. It is
     * init_m_1 when the MatchModel extra is missing.
     */
    private int matchModel;
    /**
     * Drawable id of the opponent's 9 × 6 sheet, used for all of its other frames. initView
     * decodes it, and so does hitb each time it runs. It is init_m_2 when the MatchPk extra is
     * missing.
     */
    private int matchPk;
    //人物动画图集
    private Bitmap bmp, bmpRight, bmpleft;
    // 我方阳防
    //阳防
    private double a_yangDefense = 0.00;
    // 我方阴防
    //阴防
    private double a_yinDefense = 0.00;
    // 我方毒防
    //毒防
    private double a_duDefense = 0.00;
    // 对方阳防
    //阳防
    private double b_yangDefense = 0.00;
    // 对方阴防
    //阴防
    private double b_yinDefense = 0.00;
    // 对方毒防
    //毒防
    private double b_duDefense = 0.00;
    //自己技能伤害列表、所需灵气值
    //攻方技能列表
    //技能列表
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Askill = new ArrayList<>();
    //对方技能
    //防守方技能列表
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> Bskill = new ArrayList<>();
    //我的释放技能CD
    /**
     * Written into each status applied to the opponent as its point rounds.
     *
     * mineCD counts rounds. It also stamps when a skill was used and picks the opponent's starting
     * skill.
     *
     * Steps up once per closed round and becomes the current CD of each skill b uses.
     *
     * This value is stamped on each newly gained status as its point rounds.
     *
     * Round counter that status durations are compared against in roundEnd.
     */
    private int mineCD = 0;
    //对方是否闪避
    private boolean b_isDuck = false;
    //对方是否防御
    private boolean b_isDefence = false;
    //对方眩晕顺序
    //防守方的特技位置
    private int bStuntOrder = 0;
    //战斗是否结束
    private boolean stopAll = false;
    /** The fight's set-up loads, dropped at destroy so that no fight starts on a closed screen. */
    private final CompositeDisposable loads = new CompositeDisposable();
    /**
     * Set in onCreate from roleId, and read only by setBattleResult, which picks the NPC save call
     * when it is true.
     */
    private boolean isNpc = false;

    /**
     * Stun round counters and values for each side start empty, and both flags start at -1.
     *
     * Stunt round counters start at rounds+1 and count down to 0 at round end, which hides the
     * stunt icon. -1 in a flag means no stunt has been used yet.
     *
     * Stunt effects apply only while this is above zero. AstuntValue is the fraction of calDamage
     * used, and stuntFlag selects the effect.
     */
    private int AstuntRound = 0;
    /**
     * Strength of the player's stunt, read by flag. For flag 6 it multiplies outgoing amounts; for
     * flag 8 incoming amounts are multiplied by (1 − value); for flags 9 to 12 it takes calDamage
     * × value; for 13 and 14 a_avd or a_crt grows by the factor (1 + value). With 0.5, flag 8
     * turns 200 incoming into 100.
     */
    private double AstuntValue = 0.00;
    /**
     * Round counter of the opponent's stunt. It is set to rounds + 1 when b fires a timed stunt
     * and lowered by one per closed round. ADamage checks it for 0 to undo flags 13 and 14.
     */
    private int BstuntRound = 0;
    /**
     * Strength of the opponent's stunt, read with the same rules as AstuntValue but for the other
     * side. Flag 8 at 0.3 cuts the player's 200 damage to 140.
     */
    private double BstuntValue = 0.00;
    /**
     * The player's last stunt flag. It stays in place after AstuntRound runs out, since
     * AstuntRound still gates its effect. Only flags 13 and 14 are reset to -1, by bDamage, once
     * their bonus has been divided back out.
     */
    private int stuntFlag = -1;
    //技能状态
    private int bstuntFlag = -1;

    /**
     * Statuses on the player. btoLeft adds one when a status roll passes, replacing any entry with
     * the same id; roundEnd removes them on expiry, and the player's flag 1 stunt empties the
     * list.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    /**
     * Statuses currently on the opponent, at most one entry per id when they are added through
     * the loops below.
     *
     * Emptied and rebuilt through initbStatus once stunt 1 has undone each entry.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();
    //攻方被加的Status状态
    private List<BattalModel2.DataBean.ResistStatus> a_resistStatus = new ArrayList<>();
    //防守方的Status状态
    private List<BattalModel2.DataBean.ResistStatus> b_resistStatus = new ArrayList<>();
    //我是否免疫
    private boolean Ateji = false;

    //我血加成比率
    //回血、回内力比例
    private double mulHp = 0.1;
    //我灵气加成比率
    private double mulMp = 0.1;
    /**
     * Compared with b_dex once, in initData. The player opens unless b_dex is strictly greater, so
     * a tie goes to the player.
     */
    private int a_dex;
    private int b_dex;
    //我方属性
    private int a_attrTypeId;
    //对方属性
    private int b_attrTypeId;
    private PopupWindow popupWindowIsSure;
    //根据dex 判断出手时机，dex值大的方先出手
    //控制回合
    private boolean bFirst;

    /**
     * This handler posts on the main thread's looper, so the runnable may touch views directly.
     *
     * This drives the per-second round countdown that restarts after each attack.
     */
    //定时器
    Handler handlertime = new Handler();
    //回合倒计时，时间到后自动释放第一个普通技能
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The count drops before it is checked, which is why every caller sets roundTime + 1.
            // With roundTime 10 the label shows 10, 9, … 0, and the tick after 0 finds -1 and
            // fires the turn, about 12 seconds after posting.
            timeDifference = timeDifference - 1;
            if (timeDifference >= 0) {
                tvPkTime.setText("" + timeDifference);
                // The runnable reposts itself each second while the count is not negative.
                // removeCallbacks(runnable) in ADamage and onDestroy is what breaks this chain
                // early.
                handlertime.postDelayed(this, 1000L);
                tvPkTime.setText("" + timeDifference);
            } else if (Askill.size() > 0) {
                // Time is up. The chain stops, the label is hidden, and the first entry of Askill
                // is used as if tapped. That path runs ADamage's MP and rage checks but not
                // click's check for a used stunt.
                handlertime.removeCallbacks(runnable);
                tvPkTime.setVisibility(View.INVISIBLE);
                BattalModel2.DataBean.DamageValueListBean.SkillBean skillBean = Askill.get(0);
                ADamage(skillBean);
            } else {
                // With no player skills the countdown ends on a toast and is not reposted, so no
                // turn is taken.
                T.showToast(BattleStart2.this, "\u666e\u901a\u6280\u80fd\u5217\u8868\u52a0\u8f7d\u5931\u8d25");
            }
        }
    };
    //控制飘血的方位
    int bloodAnimRow = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battlestart2);
        // ButterKnife.bind has to follow setContentView, because it finds the annotated views in
        // the inflated layout. Every view field is null before this line.
        ButterKnife.bind(this);
        // RoleId 0, which is also the default for a missing extra, selects an NPC fight below.
        roleId = getIntent().getIntExtra("RoleId", 0);
        // Both defaults are drawable ids, so a missing extra still yields a sheet that
        // BitmapFactory can decode.
        matchModel = getIntent().getIntExtra("MatchModel", R.drawable.init_m_1);
        matchPk = getIntent().getIntExtra("MatchPk", R.drawable.init_m_2);
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        roleName = getIntent().getStringExtra("RoleName");
        // Opponent icon URL from the caller, loaded into the round avatar beside the opponent's
        // bars.
        String enimyIcon = getIntent().getStringExtra("enimyIcon");
        Glide.with(this).load(enimyIcon).into(ivBRoleImg);
        // Needed only by the NPC load, where it is parsed as an int.
        SchoolId = getIntent().getStringExtra("SchoolId");
        //设定回合时间
        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
        //血魔加成比率
        if (!TextUtils.isEmpty(preferenceUtil.getRestbackhp())) {
            // Prefs hold a whole percent: "15" gives mulHp = 15 × 0.01 = 0.15. An empty value
            // keeps the 0.1 default, and a non-numeric value makes parseInt throw.
            int hpPercent = Integer.parseInt(preferenceUtil.getRestbackhp());
            mulHp = Arith.mul(hpPercent, 0.01);
        }

        if (!TextUtils.isEmpty(preferenceUtil.getRestbackmp())) {
            // The same percent conversion, here for the MP rate that skill 28 uses on both sides.
            int mpPercent = Integer.parseInt(preferenceUtil.getRestbackmp());
            mulMp = Arith.mul(mpPercent, 0.01);
        }
        //伤害系数加成
        String restrainRate = preferenceUtil.getRestrainRate();
        // The restrain-rate pref is read with no empty check, so it must hold a number before this
        // screen opens.
        double parseDouble = Double.parseDouble(restrainRate);
        try {
            // A stored 20 becomes 0.2. If Arith.div throws, the catch leaves RestrainRate at its
            // 0.0 default and the fight runs with that value in every calculateDamage call.
            RestrainRate = Arith.div(parseDouble, 100.0, 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // initView decodes both character sheets before either load can answer, so bmpleft and
        // bmpRight exist for the first animation.
        initView();
        //根据roleId判断是跟玩家pk还是跟npcpk
        if (roleId != 0) {
            // isNpc is fixed here, before the load, so the save at the end uses the call that
            // matches the load.
            isNpc = false;
            getRoleDamage();
        } else {
            isNpc = true;
            getNpcDamage();
        }
    }

    /**
     * Paints the five rage pips of each side. A value n lights the first n yellow and leaves the
     * rest gray, so initRange(3, 5) gives three yellow and two gray on the left and five yellow on
     * the right. A value outside 0 to 5 leaves that side's pips as they were. Each call sets both
     * sides, so callers can use it after a change to either rage.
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
        // Second half: the same mapping from brange to the opponent's pips.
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

    /**
     * 获取人物属性
     */
    private void getNpcDamage() {
        // Blocks the screen with a waiting dialog until the NPC load answers. Every callback path
        // cancels it.
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // Loads both sides of an NPC fight by our role id and SchoolId. The request runs on the io
        // scheduler and the callbacks on the main thread, which all the view and list changes
        // below depend on.
        NetWork.getSslApi().GetNPCgameRoleDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), Integer.parseInt(SchoolId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BattalModel2>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Adding the subscription to loads lets onDestroy dispose it, so onNext does not
                // touch the views of a closed screen.
                loads.add(d);
            }

            @Override
            public void onNext(@NonNull BattalModel2 battalModel) {
                // Only result type 3 builds the fight. Any other type cancels the dialog and shows
                // a toast, leaving both sides empty and no countdown running.
                if (battalModel.getResultType() == 3){
                    dialog.cancel();
                    if (battalModel.getData().getA_DamageValueList() != null) {
                        // Askill is filled in display order: PuTong entries, then the stunt, then
                        // the other skills. The countdown's auto-fire uses index 0, which is the
                        // first PuTong entry when there is one.
                        Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());
                        if (battalModel.getData().getA_DamageValueList().getStunt() != null) {
                            BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt =
                                    new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                            // Skill id -1 is what ADamage and bDamage test to route an action to
                            // the stunt branch. The stunt's fields are copied into an ordinary
                            // SkillBean so that it can sit in the same list as the other skills.
                            AStunt.setSkillId(-1);
                            AStunt.setStuntFlag(battalModel.getData().getA_DamageValueList().getStunt().getStuntFlag());
                            AStunt.setName(battalModel.getData().getA_DamageValueList().getStunt().getStuntName());
                            AStunt.setStuntValue(battalModel.getData().getA_DamageValueList().getStunt().getStuntValue());
                            AStunt.setIcon(battalModel.getData().getA_DamageValueList().getStunt().getStuntIcon());
                            AStunt.setDescription(battalModel.getData().getA_DamageValueList().getStunt().getStuntDescription());
                            AStunt.setRounds(battalModel.getData().getA_DamageValueList().getStunt().getStuntRounds());
                            AStunt.setObject(battalModel.getData().getA_DamageValueList().getStunt().getStuntObject());
                            AStunt.setSkillGalleryPath(battalModel.getData().getA_DamageValueList().getStunt().getStuntGalleryPath());
                            BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo
                                    = battalModel.getData().getA_DamageValueList().getStunt().getStuntgalleryInfo();
                            // The stunt's gallery info carries the column, row and direction that
                            // its effect sheet is cut with.
                            AStunt.setGalleryInfo(stuntgalleryInfo);
                            Askill.add(AStunt);
                        }
                        // getSkill() is read without a null check, so the response must carry a
                        // list here, even an empty one.
                        if (battalModel.getData().getA_DamageValueList().getSkill().size()>0){
                            Askill
                                    .addAll(battalModel.getData().getA_DamageValueList().getSkill());
                        }
                        //初始化我方技能
                        rvSSkill.setLayoutManager(new GridLayoutManager(BattleStart2.this, 5));
                        // The activity is passed as the adapter's BattleAdapter.Callback, so
                        // click() is where a tapped skill enters ADamage.
                        battleAdapter = new BattleAdapter(BattleStart2.this, Askill, BattleStart2.this);
                        battleAdapter.setHasStableIds(true);
                        rvSSkill.setAdapter(battleAdapter);
                        battleAdapter.notifyDataSetChanged();

                    }
                    if (battalModel.getData().getA_Attr()!=null) {
                        //我方怒气
                        a_rage = battalModel.getData().getA_Attr().getRage();
                        // DEX is only compared against b_dex in initData, to decide who opens.
                        a_dex = battalModel.getData().getA_Attr().getDEX();
                        a_hit = battalModel.getData().getA_Attr().getHIT();
                        // HIT is raised to at least 0.8 and AVD is capped at 0.2 for both sides,
                        // so 0.65 becomes 0.8 and 0.35 becomes 0.2. Stunts and statuses can still
                        // move these values past the bounds later.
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
                        // The player keeps the HP and MP it brought in, each capped at its
                        // maximum. The opponent below starts full instead.
                        if (a_hp> a_mhp){
                            a_hp= a_mhp;
                        }else {
                            a_hp = battalModel.getData().getA_Attr().getHP();
                        }
                        a_mmp = battalModel.getData().getA_Attr().getMMP();
                        a_mp = battalModel.getData().getA_Attr().getMP();
                        if (a_mp>a_mmp){
                            a_mp=a_mmp;
                        }else {
                            a_mp = battalModel.getData().getA_Attr().getMP();
                        }
                        // The player's attribute type, passed to the opponent's calculateDamage
                        // calls as the defender's type.
                        a_attrTypeId = battalModel.getData().getA_AttrTypeId();

                        // The player's three defenses, used when the opponent's skills are
                        // calculated against the player.
                        a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();
                        a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
                        a_duDefense = battalModel.getData().getA_Attr().getDuDefense();
                    }
                    // Resist lists are stored as given. resistValue iterates them when a status
                    // roll happens, so they must be lists by the time statuses appear.
                    a_resistStatus=battalModel.getData().getA_ResistStatus();
                    b_resistStatus=battalModel.getData().getB_ResistStatus();
                    if (battalModel.getData().getB_Attr()!=null) {
                        //对方怒气
                        b_rage = battalModel.getData().getB_Attr().getRage();
                        // The opponent's DEX decides, in initData, whether it opens the fight.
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
                        // The opponent starts this fight at full HP and MP: both current values
                        // come from the max getters.
                        b_hp = battalModel.getData().getB_Attr().getMHP();
                        b_mmp = battalModel.getData().getB_Attr().getMMP();
                        b_mp = battalModel.getData().getB_Attr().getMMP();
                        // The opponent's attribute type, used as the defender's type when the
                        // player's skills are calculated.
                        b_attrTypeId = battalModel.getData().getB_AttrTypeId();

                        b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
                        b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
                        b_duDefense = battalModel.getData().getB_Attr().getDuDefense();
                    }
                    if (battalModel.getData().getB_DamageValueList() !=null) {
                        // At this point Bskill holds only the PuTong entries, so the stunt's
                        // insert index below counts among them alone. The other skills are
                        // appended after it.
                        Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());
                        if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                            //绝招
                            BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt =
                                    new BattalModel2.DataBean.DamageValueListBean.SkillBean();
                            BStunt.setSkillId(-1);
                            BStunt.setStuntFlag(battalModel.getData().getB_DamageValueList().getStunt().getStuntFlag());
                            BStunt.setName(battalModel.getData().getB_DamageValueList().getStunt().getStuntName());
                            BStunt.setStuntValue(battalModel.getData().getB_DamageValueList().getStunt().getStuntValue());
                            BStunt.setIcon(battalModel.getData().getB_DamageValueList().getStunt().getStuntIcon());
                            BStunt.setDescription(battalModel.getData().getB_DamageValueList().getStunt().getStuntDescription());
                            BStunt.setRounds(battalModel.getData().getB_DamageValueList().getStunt().getStuntRounds());
                            BStunt.setObject(battalModel.getData().getB_DamageValueList().getStunt().getStuntObject());
                            BStunt.setSkillGalleryPath(battalModel.getData().getB_DamageValueList().getStunt().getStuntGalleryPath());
                            BattalModel2.DataBean.DamageValueListBean.SkillBean.GalleryInfo stuntgalleryInfo
                                    = battalModel.getData().getB_DamageValueList().getStunt().getStuntgalleryInfo();
                            BStunt.setGalleryInfo(stuntgalleryInfo);
                            // StuntOrder is 1-based: 3 puts the stunt at index 2, and 0 is treated
                            // like 1. The index may not exceed Bskill's current size, or List.add
                            // throws IndexOutOfBoundsException. The index decides in which round
                            // bSkillSelect first reaches the stunt.
                            if (battalModel.getData().getB_Attr() !=null &&
                                    !TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder())) {
                                bStuntOrder =Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder()) ;
                                if (bStuntOrder==0){
                                     Bskill.add(bStuntOrder, BStunt);
                                }else {
                                     Bskill.add(bStuntOrder-1, BStunt);
                                }
                            } else {
                                // With no order given, the stunt goes in at the current
                                // bStuntOrder. That is 0 unless an earlier response set it.
                                Bskill.add(bStuntOrder, BStunt);
                            }
                        }
                        // The opponent's other skills go after the PuTong entries and the stunt.
                        if (battalModel.getData().getB_DamageValueList().getSkill().size()>0)
                                {
                            Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());
                        }
                    }
                    // initData needs the max values and the lists set above, so it runs last. It
                    // also starts the first turn.
                    initData();
                }else {
                    // Any other result type ends here, with a toast and no fight.
                    dialog.cancel();
                    T.showToast(BattleStart2.this,"战斗初始化失败，请检查网络");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a network error the dialog closes and no turn is started.
                dialog.cancel();
                T.showToast(BattleStart2.this, "网络连接超时，请检查网络");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getRoleDamage() {
        // The same waiting dialog as the NPC load.
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        // Player-versus-player load: our role id from prefs and the opponent's roleId. Threading
        // and disposal match the NPC load.
        NetWork.getSslApi().GetgameRoleDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BattalModel2>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Tracked in loads so that onDestroy can dispose it.
                loads.add(d);
            }

            @Override
            public void onNext(@NonNull BattalModel2 battalModel) {
                // Result type 3 is the only success value checked.
                if (battalModel.getResultType() == 3) {
                    dialog.cancel();


                    if (battalModel.getData().getA_DamageValueList() != null) {


                        //攻方技能 和 特技

                        // 添加技能
                        Askill.addAll(battalModel.getData().getA_DamageValueList().getPuTong());

                        // 添加特技
                        if (battalModel.getData().getA_DamageValueList().getStunt() != null) {

                            // The stunt bean is built field by field with id -1, as in the NPC
                            // load.
                            BattalModel2.DataBean.DamageValueListBean.SkillBean AStunt=new BattalModel2.DataBean.DamageValueListBean.SkillBean();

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

                            // The stunt follows the PuTong entries in the player's grid.
                            Askill.add(AStunt);

                        }

                        // The other player skills go after the stunt, in the same order as the NPC
                        // load.
                        if (battalModel.getData().getA_DamageValueList().getSkill().size() > 0) {

                            Askill.addAll(battalModel.getData().getA_DamageValueList().getSkill());

                        }

                        // Five columns, matching the NPC path.
                        rvSSkill.setLayoutManager(new GridLayoutManager(BattleStart2.this, 5));


                        // The activity serves as both the context and the Callback, so skill
                        // choices come back to click().
                        battleAdapter = new BattleAdapter(BattleStart2.this, Askill, BattleStart2.this);
                        battleAdapter.setHasStableIds(true);
                        rvSSkill.setAdapter(battleAdapter);

                        battleAdapter.notifyDataSetChanged();
                    }


                    if (battalModel.getData().getA_Attr() != null) {


                        a_rage = battalModel.getData().getA_Attr().getRage();

                        a_dex = battalModel.getData().getA_Attr().getDEX();

                        a_hit = battalModel.getData().getA_Attr().getHIT();

                        // The same floor of 0.8 on HIT and cap of 0.2 on AVD as the NPC load.
                        if (0.8> a_hit)
                        {
                            a_hit = 0.8;
                        }

                        a_crt = battalModel.getData().getA_Attr().getCRT();
                        a_avd = battalModel.getData().getA_Attr().getAVD();
                        if (a_avd>0.2)
                        {
                            a_avd = 0.2;
                        }

                        a_mhp = battalModel.getData().getA_Attr().getMHP();
                        a_hp = battalModel.getData().getA_Attr().getHP();

                        // The player's HP comes from the server, capped at its maximum. MP is
                        // capped the same way below.
                        if (a_hp>a_mhp)
                        {
                            a_hp = a_mhp;
                        }
                        else
                        {
                            a_hp = battalModel.getData().getA_Attr().getHP();
                        }

                        a_mmp = battalModel.getData().getA_Attr().getMMP();
                        a_mp = battalModel.getData().getA_Attr().getMP();
                        if (a_mp>a_mmp)
                        {
                            a_mp = a_mmp;
                        }
                        else
                        {
                            a_mp = battalModel.getData().getA_Attr().getMP();
                        }

                        a_attrTypeId = battalModel.getData().getA_AttrTypeId();

                        //攻方的阳抗 阴抗 毒抗
                        a_yangDefense = battalModel.getData().getA_Attr().getYangDefense();

                        a_yinDefense = battalModel.getData().getA_Attr().getYinDefense();
                        a_duDefense = battalModel.getData().getA_Attr().getDuDefense();

                    }

                    // Resist lists for both sides are taken directly from the response.
                    a_resistStatus = battalModel.getData().getA_ResistStatus();
                    b_resistStatus = battalModel.getData().getB_ResistStatus();




                    if (battalModel.getData().getB_Attr() != null) {

                        // Opponent stats: rage and DEX as sent, with HIT and AVD bounded as for
                        // the player.
                        b_rage = battalModel.getData().getB_Attr().getRage();
                        b_dex = battalModel.getData().getB_Attr().getDEX();

                        b_hit = battalModel.getData().getB_Attr().getHIT();

                        if (0.8> b_hit)
                        {
                            b_hit = 0.8;
                        }
                        b_crt = battalModel.getData().getB_Attr().getCRT();
                        b_avd = battalModel.getData().getB_Attr().getAVD();
                        if (b_avd>0.2)
                        {
                            b_avd = 0.2;
                        }

                        b_mhp = battalModel.getData().getB_Attr().getMHP();
                        // The opponent starts at its max HP and MP here too.
                        b_hp =battalModel.getData().getB_Attr().getMHP();

                        b_mmp = battalModel.getData().getB_Attr().getMMP();
                        b_mp = battalModel.getData().getB_Attr().getMMP();

                        b_attrTypeId = battalModel.getData().getB_AttrTypeId();

                        //防御方的阴抗，阳抗，毒抗
                        b_yangDefense = battalModel.getData().getB_Attr().getYangDefense();
                        b_yinDefense = battalModel.getData().getB_Attr().getYinDefense();
                        b_duDefense = battalModel.getData().getB_Attr().getDuDefense();

                    }


                    if (battalModel.getData().getB_DamageValueList() != null) {


                        // Here PuTong and the other skills are both added before the stunt, so
                        // StuntOrder counts across both lists; in the NPC load it counts PuTong
                        // entries only. Order 5 with three PuTong entries and two skills puts the
                        // stunt at index 4, between the two skills.
                        Bskill.addAll(battalModel.getData().getB_DamageValueList().getPuTong());

                        if (battalModel.getData().getB_DamageValueList().getSkill().size() > 0) {
                            Bskill.addAll(battalModel.getData().getB_DamageValueList().getSkill());

                        }

                        if (battalModel.getData().getB_DamageValueList().getStunt() != null) {
                            BattalModel2.DataBean.DamageValueListBean.SkillBean BStunt=new BattalModel2.DataBean.DamageValueListBean.SkillBean();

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

                            //特战位置
                            if (battalModel.getData().getB_Attr()!=null&&!TextUtils.isEmpty(battalModel.getData().getB_Attr().getStuntOrder()))
                            {
                                // The order is 1-based here as well: 0 and 1 both insert at index
                                // 0.
                                bStuntOrder = Integer.parseInt(battalModel.getData().getB_Attr().getStuntOrder());
                                if (bStuntOrder == 0) {
                                    Bskill.add(bStuntOrder, BStunt);
                                } else {
                                    Bskill.add(bStuntOrder - 1, BStunt);
                                }

                            }
                            else
                            {
                                // With no stunt order, bStuntOrder keeps its current value, which
                                // is 0 unless set earlier, so the stunt goes first.
                                Bskill.add(bStuntOrder,BStunt);
                            }

                        }


                    }


                    // The fight starts only after both sides have been filled.
                    initData();
                } else {
                    // A failure leaves the screen with no fight running.
                    dialog.cancel();
                    T.showToast(BattleStart2.this, "战斗初始化失败，请检查网络");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dialog.cancel();
                T.showToast(BattleStart2.this, "网络连接超时");
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Plays the player's reaction frames 36–39 once when an opponent hit lands. After 600 ms it
     * restarts the looping frames 45–48 that initView began with.
     */
    private void hita() {
        AnimationDrawable animationDrawableA = DrawableUtil.calDrawable(bmpleft, 9, 6, 36, 39, true);

        int ADefenceFduration = 600;
        animationDrawableA.setOneShot(true);
        ivLeftPeople.setBackgroundDrawable(animationDrawableA);
        animationDrawableA.start();
        // Each call makes its own main-thread Handler for the 600 ms switch back.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                animationDrawable1.setOneShot(false);
                ivLeftPeople.setBackgroundDrawable(animationDrawable1);
                animationDrawable1.start();

            }
        }, ADefenceFduration);

    }

    /**
     * The opponent's version of hita, on bmpRight, with the same 600 ms switch back to its loop.
     */
    private void hitb() {

        AnimationDrawable animationDrawableb = DrawableUtil.calDrawable(bmpRight, 9, 6, 36, 39, false);

        int BDefenceFduration = 600;
        animationDrawableb.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(animationDrawableb);
        animationDrawableb.start();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // bmpRight is decoded again from matchPk before the loop is rebuilt. Later
                // calDrawable calls on bmpRight use this new bitmap.
                bmpRight = BitmapFactory.decodeResource(getResources(), matchPk);
                AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                animationDrawable1.setOneShot(false);
                ivRightPeople.setBackgroundDrawable(animationDrawable1);
                animationDrawable1.start();

            }
        }, BDefenceFduration);

    }

    /**
     * Draws all four bars from the loaded values and starts the first turn. The player's bars are
     * sized from ivBloodSum and ivNeiSum measured with w and h; the opponent's bars from the
     * layout-params widths of ivBBloodSum and ivBNeiSum.
     */
    private void initData() {
        ivBloodSum.measure(w, h);
        double measuredWidth = ivBloodSum.getMeasuredWidth();
        //攻方血量比例
        double am = measuredWidth / a_mhp;
        // Pixels per HP point: a 300 px bar and a_mhp 1200 give 0.25, so a_hp 900 draws 225 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // Both loads cap a_hp at a_mhp first, so this branch only keeps the bar from overflowing,
        // and then shows the maximum.
        if (a_hp > a_mhp) {
            params.width = ivBloodSum.getMeasuredWidth();
            tvMineBlood.setText(a_mhp + "");
        } else {
            params.width = (int) (a_hp * am);
            tvMineBlood.setText(a_hp + "");
        }
        ivCurrentBlood.setLayoutParams(params);

        tvMineBloodSum.setText("/" + a_mhp);

        //防守方血量比例
        double bWidth = ivBBloodSum.getLayoutParams().width;
        // The opponent's scale comes from the layout-params width: 300 over a b_mhp of 600 is 0.5
        // px per point.
        double bm = bWidth / b_mhp;
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
        // b_hp equals b_mhp after loading, so the opponent's bar starts at full length.
        params2.width = (int) (b_hp*bm );
        ivCurrentBBlood.setLayoutParams(params2);


        tvBBlood.setText(b_hp + "");
        tvBBloodSum.setText("/" + b_mhp);


        //攻方的内力比例
        ivNeiSum.measure(w, h);
        double ampWidth = ivNeiSum.getMeasuredWidth();
        // The MP scale works like the HP scale: 240 px over a_mmp 480 gives 0.5, so a_mp 300 draws
        // 150 px.
        double amp = ampWidth / a_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
        if (a_mp > a_mmp) {
            paramsamp.width = ivNeiSum.getMeasuredWidth();
            tvMineNei.setText(a_mmp + "");
        } else {
            paramsamp.width = (int) (a_mp * amp);
            tvMineNei.setText(a_mp + "");
        }
        ivCurrentNei.setLayoutParams(paramsamp);

        tvMineNeiSum.setText("/" + a_mmp);


        //防守方的内力比例
        double bmpWidth = ivBNeiSum.getLayoutParams().width;
        // The opponent's MP starts full, so this draws the whole layout width.
        double bMpScale = bmpWidth / b_mmp;
        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsbmp.width = (int) (b_mp * bMpScale);
        ivBCurrentNei.setLayoutParams(paramsbmp);


        tvBNei.setText(b_mp + "");
        tvBNeiSum.setText("/" + b_mmp);

        // Turn order: the opponent opens only when its DEX is strictly higher. In that case bFirst
        // makes ADamage close each round, since the player acts second; otherwise bDamage closes
        // it.
        if (a_dex < b_dex) {

            bFirst = true;


            // false, false tells bDamage that the player has neither dodged nor defended. With an
            // empty Bskill nothing is started here, not even the countdown.
            if (Bskill.size() > 0) {
                bSkillSelect(false,false);
            }


        } else {

            // The player opens: the label appears, and the first tick comes after 1 s.
            tvPkTime.setVisibility(View.VISIBLE);
            handlertime.postDelayed(runnable, 1000);

        }


    }

    /**
     * Plays a player action against the opponent and applies its outcome. hitType 0 lands
     * calDamage on b_hp (DamageType 0) or b_mp (DamageType 1); 1, 2 and 3 only show dodge, MISS or
     * block text. Skills that need no move and whose id (putong) is not 18 act in place, and the
     * rest walk across first. Unless the fight has ended, the opponent's reply is scheduled once
     * the effect frames have had time to play.
     */
    private void atoRight(int hitType, int calDamage, int DamageType, boolean isWalk,
                          int object, int putong, String img, int row, int column, int skillType, double GetStatusprobability, int direction,
                          List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        // 750 ms until the player returns to its loop; 1200 ms of walking before a walked attack
        // resolves.
        int Fduration = 750;
        int AFduration = 1200;
        if (!isWalk && putong != 18) {
            //我方原地攻击
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                    9, 6, 2, 7, true);
            // The attack frames play once; the loop is restored by the delayed runnable below.
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            // ADamage chose hitType from the hit roll, from the avoid roll combined with b's dodge
            // stance, and from b's defend stance.
            if (hitType == 0) {

                if (DamageType == 0) {
                    //HP扣
                    if (calDamage < b_hp) {
                        hitb();
                        // calDamage < b_hp keeps the opponent alive, and equal or more goes to the
                        // death branch: 150 damage on 150 HP kills, and on 151 HP it leaves 1.
                        b_hp = b_hp - calDamage;
                        double measuredWidth = ivBBloodSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mhp;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                .getLayoutParams();
                        params.width = (int) (b_hp * bm);
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);
                        // Damage floats in red on the opponent's side.
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.red), llBMul);
                        //被攻击人替身回血
                        if (BstuntRound > 0) {
                            // The opponent's flag 9: part of the damage it just took is dealt back
                            // to the player. With calDamage 200 and BstuntValue 0.25 the player
                            // loses 50.
                            if (bstuntFlag == 9) {
                                DecimalFormat df = new DecimalFormat("##");
                                // DecimalFormat("##") keeps no fraction digits and rounds
                                // HALF_EVEN, and parseInt reads the text back, so 50.5 gives 50
                                // and 51.5 gives 52.
                                int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                a_hp = a_hp - calDamage2;
                // The player's HP bar is redrawn from a fresh measure, as in initData.
                ivBloodSum.measure(w, h);
                double aWidth = ivBloodSum.getMeasuredWidth();
                double am = aWidth / a_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBlood.getLayoutParams();
                aparams.width = (int) (a_hp * am);
                ivCurrentBlood.setLayoutParams(aparams);
                tvMineBlood.setText("" + a_hp);
                tvMineBloodSum.setText("/" + a_mhp);
                                bloodAnim("-" + calDamage2, getResources()
                                        .getColor(R.color.red), llAMul);
                            }
                            // Flags 10, 11 and 12 heal the opponent by calDamage × BstuntValue
                            // only when the player's skill has attribute type 2, 6 or 7
                            // respectively. Flag 10 with a type 2 skill, 200 damage and 0.5 gives
                            // back 100 HP.
                            if (bstuntFlag == 10) {
                                if (skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBBlood.getLayoutParams();
                aparams.width = (int) (b_hp * abm);
                ivCurrentBBlood.setLayoutParams(aparams);
                tvBBlood.setText("" + b_hp);
                tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                            // The same heal for flag 11, matched against skill type 6.
                            if (bstuntFlag == 11) {
                                if (skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                RelativeLayout.LayoutParams aparams = (RelativeLayout
                        .LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                            // The same heal for flag 12, matched against skill type 7.
                            if (bstuntFlag == 12) {
                                if (skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                    b_hp = b_hp + calDamage2;
                                    double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                    double abm = ameasuredWidth / b_mhp;
                                    RelativeLayout
                                            .LayoutParams aparams = (RelativeLayout.LayoutParams)
                                            ivCurrentBBlood.getLayoutParams();
                                    aparams.width = (int) (b_hp * abm);
                                    ivCurrentBBlood.setLayoutParams(aparams);
                                    tvBBlood.setText("" + b_hp);
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("+" + calDamage2, getResources()
                                            .getColor(R.color.red), llBMul);
                                }
                            }
                        }


                        // Only the first StatusBean of the skill is rolled. The opponent's resist
                        // to that status id is taken off the chance, so 0.6 with a 0.25 resist is
                        // rolled as 0.35.
                        if (status != null) {
                            int id = status.get(0).getId();
                            double v = resistValue(b_resistStatus, id);
                            boolean isgetStatus;
                            // With no resist entry, or one of 0 or less, the chance is rolled as
                            // given.
                            if (v > 0) {
                                //去减少几率
                                isgetStatus = DamageUtil.calcuteStatus
                                        (GetStatusprobability - v);
                            } else {
                                isgetStatus = DamageUtil.calcuteStatus
                                        (GetStatusprobability);
                            }
                            // On success the status is stamped with mineCD as its start round. An
                            // entry with the same id is replaced, so a repeat refreshes the
                            // duration instead of stacking a second copy.
                            if (isgetStatus) {
                                //概率判定通过
                                if (b_status.size() > 0) {
                                    //有状态
                                    boolean has = false;
                                    for (int i = 0; i < b_status.size(); i++) {
                                        if (b_status.get(i).getId() == status.get(0)
                                                .getId()) {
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
                                // Redraws the opponent's icons to show the change.
                                initbStatus();
                            }
                        }


                    } else {
                        //死亡
                        b_hp = 0;
                        // Death: the bar is emptied, and stopAll is set below so that the reply
                        // and countdown runnables that check it do nothing.
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                .getLayoutParams();
                        params.width = 0;
                        ivCurrentBBlood.setLayoutParams(params);
                        tvBBlood.setText("0");
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.red), llBMul);
                        stopAll = true;
                        AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6,
                                48, 53, false);
                        // 600 ms lets the death frames play before the fight is saved as a win.
                        int bdeathtime = 600;
                        bdeath.setOneShot(true);
                        ivRightPeople.setBackgroundDrawable(bdeath);
                        bdeath.start();
                        //死亡结算
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The save carries our role id and our own HP, MP and rage at the
                                // end of the fight.
                                JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
            jsonObject.put("HP", a_hp);
            jsonObject.put("MP", a_mp);
            jsonObject.put("Rage", a_rage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // true marks a win. roleId names the opponent for player fights and is not sent for NPC
        // fights.
        setBattleResult(jsonObject, roleId, true);
                            }

                        }, bdeathtime);
                    }

                } else if (DamageType == 1) {
                    // MP damage: the opponent plays its reaction whether or not its MP runs out,
                    // and it cannot die on this branch.
                    hitb();
                    //内力扣
                    if (calDamage < b_mp) {
                        // With 80 MP and 30 damage the opponent keeps 50; 80 damage or more
                        // empties the bar.
                        b_mp = b_mp - calDamage;
                        double measuredWidth = ivBNeiSum.getLayoutParams().width;
                        double bm = measuredWidth / b_mmp;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                .getLayoutParams();
                        params.width = (int) (b_mp * bm);
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.bone), llBMul);
                    } else {
                        //无内力
                        b_mp = 0;
                        RelativeLayout
                                .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                .getLayoutParams();
                        params.width = 0;
                        ivBCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources()
                                .getColor(R.color.bone), llBMul);
                    }
                    // MP skills roll their status with the same resist rule as HP hits.
                    if (status != null) {
                        int id = status.get(0).getId();
                        double v = resistValue(b_resistStatus, id);
                        boolean isgetStatus;
                        if (v > 0) {
                            //去减少几率
                            isgetStatus = DamageUtil.calcuteStatus
                                    (GetStatusprobability - v);
                        } else {
                            isgetStatus = DamageUtil.calcuteStatus
                                    (GetStatusprobability);
                        }
                        if (isgetStatus) {
                            //概率判定通过
                            if (b_status.size() > 0) {
                                //有状态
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
                //闪避
                bloodAnim("闪避", getResources()
                        .getColor(R.color.barselect), llBMul);
                // The opponent's dodge stance is spent on this attack, so the next attack is not
                // avoided unless b dodges again.
                b_isDuck = false;
            } else if (hitType == 2) {
                // A miss changes no value and only shows the label.
                bloodAnim("MISS", getResources()
                        .getColor(R.color.barselect), llBMul);
            } else if (hitType == 3) {
                bloodAnim("防御", getResources()
                        .getColor(R.color.barselect), llBMul);
                // The block absorbs this one attack and clears b's defend stance.
                b_isDefence = false;
            }

            // Skill 18 and skills with no gallery path play no effect sheet.
            if (putong != 18 && !TextUtils.isEmpty(img)) {
                try {
                    // Glide decodes the sheet at NetConfig.IMGHOST plus the path and calls back on
                    // the main thread. The effect starts whenever the bitmap arrives, not in step
                    // with the damage above.
                    Glide.with(BattleStart2.this).load
                            (NetConfig.IMGHOST + img).asBitmap().into(new
                            SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<?
                                super Bitmap> glideAnimation) {
                            // direction 0 and 1 pick calfastDrawable or calfastDrawable2. Any
                            // other direction shows no effect.
                            if (direction == 0) {
                                AnimationDrawable animationDrawable = DrawableUtil
                                        .calfastDrawable
                                        (resource, column, row, 0, column * row, false,
                                                getResources().getDrawable(R.drawable
                                                        .color_yuan));
                                animationDrawable.setOneShot(true);
                                // object 1 draws on the opponent's side; any other value draws on
                                // the player's side.
                                if (object == 1) {
                                    //对右
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                } else {
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                }
                                animationDrawable.start();
                            } else if (direction == 1) {
                                AnimationDrawable animationDrawable = DrawableUtil
                                        .calfastDrawable2
                                        (resource, column, row, 0, column * row, false,
                                                getResources().getDrawable(R.drawable
                                                        .color_yuan));
                                animationDrawable.setOneShot(true);
                                if (object == 1) {
                                    //对右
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
            // After 750 ms the player returns to its loop, and the reply waits a further (column ×
            // row + 1) × 90 ms. A 5 × 4 sheet gives 21 × 90 = 1890 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                            9, 6, 45, 48, true);
                    animationDrawable.setOneShot(false);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // stopAll is read when the delay ends, not when the runnable was
                            // posted, so a death in between still stops the reply.
                            if (!stopAll) {
                                bSkillSelect(false, false);
                            }
                        }
                    }, ((column * row) +1) * 90);
                }
            }, Fduration);
        } else {
            //我方走到对方面前攻击
            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            // Walk branch: bmp is the player's 8 × 4 walking sheet from prefs, used only while
            // moving.
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                    (bmp, 8, 4, 16, 23, false);
            animationDrawable.setOneShot(true);
            ivLeftPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            // Slides the player right by llTranstion's width over 1200 ms. The outcome is applied
            // only when the slide ends.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople, "translationX",
                    0, llTranstion.getWidth());
            translationX.setDuration(AFduration);
            translationX.start();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft,
                            9, 6, 2, 7, true);
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    // From here the outcome handling matches the in-place branch, run when the
                    // walk ends.
                    if (hitType == 0) {

                        if (DamageType == 0) {
                            //HP扣
                            if (calDamage < b_hp) {
                                hitb();
                                b_hp = b_hp - calDamage;
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                        .getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.red), llBMul);
                                //被攻击人替身回血
                                if (BstuntRound > 0) {
                                    // The flag 9 reflection on a walked hit uses the same amount
                                    // rule as in place.
                                    if (bstuntFlag == 9) {
                                        DecimalFormat df = new DecimalFormat("##");
                                        int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                        a_hp = a_hp - calDamage2;
                        ivBloodSum.measure(w, h);
                        double aWidth = ivBloodSum.getMeasuredWidth();
                        double am = aWidth / a_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBlood.getLayoutParams();
                        aparams.width = (int) (a_hp * am);
                        ivCurrentBlood.setLayoutParams(aparams);
                        tvMineBlood.setText("" + a_hp);
                        tvMineBloodSum.setText("/" + a_mhp);
                                        bloodAnim("-" + calDamage2, getResources()
                                                .getColor(R.color.red), llAMul);
                                    }
                                    if (bstuntFlag == 10) {
                                        if (skillType == 2) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBBlood.getLayoutParams();
                        aparams.width = (int) (b_hp * abm);
                        ivCurrentBBlood.setLayoutParams(aparams);
                        tvBBlood.setText("" + b_hp);
                        tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                    if (bstuntFlag == 11) {
                                        if (skillType == 6) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                        RelativeLayout.LayoutParams aparams = (RelativeLayout
                                .LayoutParams) ivCurrentBBlood.getLayoutParams();
                                            aparams.width = (int) (b_hp * abm);
                                            ivCurrentBBlood.setLayoutParams(aparams);
                                            tvBBlood.setText("" + b_hp);
                                            tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                    if (bstuntFlag == 12) {
                                        if (skillType == 7) {
                                            DecimalFormat df = new DecimalFormat("##");
                                            int calDamage2 = Integer.parseInt(df.format(calDamage * BstuntValue));
                                            b_hp = b_hp + calDamage2;
                                            double ameasuredWidth = ivBBloodSum.getLayoutParams().width;
                                            double abm = ameasuredWidth / b_mhp;
                                            RelativeLayout
                                                    .LayoutParams aparams = (RelativeLayout.LayoutParams)
                                                    ivCurrentBBlood.getLayoutParams();
                                            aparams.width = (int) (b_hp * abm);
                                            ivCurrentBBlood.setLayoutParams(aparams);
                                            tvBBlood.setText("" + b_hp);
                                            tvBBloodSum.setText("/" + b_mhp);
                                            bloodAnim("+" + calDamage2, getResources()
                                                    .getColor(R.color.red), llBMul);
                                        }
                                    }
                                }


                                // Status roll for a walked HP hit, as in place.
                                if (status != null) {
                                    int id = status.get(0).getId();
                                    double v = resistValue(b_resistStatus, id);
                                    boolean isgetStatus;
                                    if (v > 0) {
                                        //去减少几率
                                        isgetStatus = DamageUtil.calcuteStatus
                                                (GetStatusprobability - v);
                                    } else {
                                        isgetStatus = DamageUtil.calcuteStatus
                                                (GetStatusprobability);
                                    }
                                    if (isgetStatus) {
                                        //概率判定通过
                                        if (b_status.size() > 0) {
                                            //有状态
                                            boolean has = false;
                                            for (int i = 0; i < b_status.size(); i++) {
                                                if (b_status.get(i).getId() == status.get(0)
                                                        .getId()) {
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
                                //死亡
                                b_hp = 0;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood
                                        .getLayoutParams();
                                params.width = 0;
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText("" + b_hp);
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.red), llBMul);
                                // stopAll also keeps the walk-back chain below from scheduling the
                                // reply.
                                stopAll = true;
                                AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6,
                                        48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();
                                //死亡结算
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
            jsonObject.put("HP", a_hp);
            jsonObject.put("MP", a_mp);
            jsonObject.put("Rage", a_rage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setBattleResult(jsonObject, roleId, true);
                                    }

                                }, bdeathtime);
                            }

                        } else if (DamageType == 1) {
                            // A walked MP hit follows the same rules as in place.
                            hitb();
                            //内力扣
                            if (calDamage < b_mp) {
                                b_mp = b_mp - calDamage;
                                double measuredWidth = ivBNeiSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mmp;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                        .getLayoutParams();
                                params.width = (int) (b_mp * bm);
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.bone), llBMul);
                            } else {
                                //无内力
                                b_mp = 0;
                                RelativeLayout
                                        .LayoutParams params = (RelativeLayout.LayoutParams) ivBCurrentNei
                                        .getLayoutParams();
                                params.width = 0;
                                ivBCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources()
                                        .getColor(R.color.bone), llBMul);
                            }
                            if (status != null) {
                                int id = status.get(0).getId();
                                double v = resistValue(b_resistStatus, id);
                                boolean isgetStatus;
                                if (v > 0) {
                                    //去减少几率
                                    isgetStatus = DamageUtil.calcuteStatus
                                            (GetStatusprobability - v);
                                } else {
                                    isgetStatus = DamageUtil.calcuteStatus
                                            (GetStatusprobability);
                                }
                                if (isgetStatus) {
                                    //概率判定通过
                                    if (b_status.size() > 0) {
                                        //有状态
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
                        //闪避
                        bloodAnim("闪避", getResources()
                                .getColor(R.color.barselect), llBMul);
                        // b's dodge stance is spent here too.
                        b_isDuck = false;
                    } else if (hitType == 2) {
                        bloodAnim("MISS", getResources()
                                .getColor(R.color.barselect), llBMul);
                    } else if (hitType == 3) {
                        bloodAnim("防御", getResources()
                                .getColor(R.color.barselect), llBMul);
                        b_isDefence = false;
                    }

                    if (putong != 18 && !TextUtils.isEmpty(img)) {
                        try {
                            Glide.with(BattleStart2.this).load
                                    (NetConfig.IMGHOST + img).asBitmap().into(new
                                    SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<?
                                        super Bitmap> glideAnimation) {
                                    if (direction == 0) {
                                        AnimationDrawable animationDrawable = DrawableUtil
                                                .calfastDrawable
                                                (resource, column, row, 0, column * row, false,
                                                        getResources().getDrawable(R.drawable
                                                                .color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            //对右
                                            ivRightSkill.setBackgroundDrawable(animationDrawable);
                                        } else {
                                            ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                        }
                                        animationDrawable.start();
                                    } else if (direction == 1) {
                                        AnimationDrawable animationDrawable = DrawableUtil
                                                .calfastDrawable2
                                                (resource, column, row, 0, column * row, false,
                                                        getResources().getDrawable(R.drawable
                                                                .color_yuan));
                                        animationDrawable.setOneShot(true);
                                        if (object == 1) {
                                            //对右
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
                    // 750 ms after the hit the player walks back over 800 ms and returns to its
                    // loop; only then is the reply scheduled.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            //走回原位
                            bmp = BitmapFactory.decodeResource(getResources(), preferenceUtil
                                    .getUserModel());
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                                    (bmp, 8, 4, 8, 15, false);
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            ObjectAnimator translationX = ObjectAnimator.ofFloat(ivLeftPeople,
                                    "translationX", llTranstion.getWidth(), 0);
                            int huiFduration = 800;
                            translationX.setDuration(huiFduration);
                            translationX.start();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable
                                            (bmpleft,
                                                    9, 6, 45, 48, true);
                                    animationDrawable.setOneShot(false);
                                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();

                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (!stopAll) {
                                                bSkillSelect(false, false);
                                            }
                                            // clearAnimation stops only View animations on
                                            // ivRightSkill; a frame effect set as its background
                                            // is left as it is.
                                            ivRightSkill.clearAnimation();
                                        }
                                    }, ((column * row) + 1) * 90);
                                }
                            }, huiFduration);
                        }
                    }, Fduration);


                }
            }, AFduration);
        }
    }

    /**
     * Returns the value of the first resist entry whose id matches, or 0 when none does: entries
     * (3, 0.2) and (5, 0.4) give 0.4 for id 5. The list must not be null, and an empty list gives
     * 0.
     */
    private double resistValue(List<BattalModel2.DataBean.ResistStatus> resistStatuses, int id) {
        for (int i = 0; i < resistStatuses.size(); i++) {
            if (id == resistStatuses.get(i).getId()) {
                return resistStatuses.get(i).getValue();
            }
        }
        return 0;
    }

    /**
     * Ends the fight as a win when the player's flag 9 reflection drops the opponent to 0 HP
     * during the opponent's own attack. The stopAll check makes a second call do nothing.
     */
    private void bReflectDeath() {
        if (stopAll) {
            return;
        }
        // Set first so that the countdown restart in btoLeft, which checks stopAll, does not run.
        stopAll = true;
        AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
        bdeath.setOneShot(true);
        ivRightPeople.setBackgroundDrawable(bdeath);
        bdeath.start();
        // The same 600 ms death delay and win save as the other opponent-death paths.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                    jsonObject.put("HP", a_hp);
                    jsonObject.put("MP", a_mp);
                    jsonObject.put("Rage", a_rage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setBattleResult(jsonObject, roleId, true);
            }
        }, 600);
    }

    /**
     * Shows both names and starts each side's looping frames 45–48: bmpRight is decoded from
     * matchPk, and bmpleft from the player's pk model id in prefs. onCreate calls this before any
     * load, so the sheets exist for every later animation.
     */
    private void initView() {

        tvTopName.setText(preferenceUtil.getRoleName());
        tvBTopName.setText(roleName);

        bmpRight = BitmapFactory.decodeResource(this.getResources(), matchPk);
        AnimationDrawable animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
        animationDrawable1.setOneShot(false);
        ivRightPeople.setBackgroundDrawable(animationDrawable1);
        animationDrawable1.start();

        bmpleft = BitmapFactory.decodeResource(BattleStart2.this.getResources(), preferenceUtil.getpkModel());
        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
        animationDrawable.setOneShot(false);
        ivLeftPeople.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Surrender: once confirmed, the fight is saved as lost with HP 0, while MP and rage keep
     * their current values.
     */
    @OnClick(R.id.tvSurrender)
    public void onViewClicked() {
        new AlertDialogSurrender(this).builder().setTitle("提示")
                .setMsg("投降之后血量会降为0，您确定要投降么")
                .setCancelable(false).setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                    // HP is sent as 0 whatever a_hp is, and setBattleResult later stores that 0 in
                    // prefs.
                    jsonObject.put("HP", 0);
                    jsonObject.put("MP", a_mp);
                    jsonObject.put("Rage", a_rage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setBattleResult(jsonObject, roleId, false);
            }

        }).show();
    }

    /**
     * Skill chosen from the grid. A used stunt carries CD 10000, set at the end of ADamage, and is
     * refused with a toast. Any other skill goes to ADamage, which checks MP and rage.
     */
    @Override
    public void click(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {
        if (data.getCD() == 10000) {
            T.showToast(BattleStart2.this,"特技只能施放一次");
        } else {
            ADamage(data);
        }

    }

    /**
     * Runs one player action with skill data. It first undoes the opponent's expired flag 13 or 14
     * bonus. If MP and rage suffice, it takes one path: restore skill 28, a stunt (id -1), a
     * normal skill by damage type, or defend or dodge (ids 19 and 20). Most paths hand the turn to
     * bSkillSelect after their animation, but a stunt restarts the player's countdown instead.
     * Then MP is paid, the round closes if the opponent opened, CDs are stamped and rage is paid.
     */
    private void ADamage(BattalModel2.DataBean.DamageValueListBean.SkillBean data) {

        //消耗内力
        int consumeMP = data.getConsumeMP();

        //对方特技结束后还原闪避
        if (BstuntRound == 0 && bstuntFlag == 13) {
            try {
                // Reverses b's flag 13 bonus, which multiplied b_avd by (1 + BstuntValue): 0.3 /
                // 1.5 = 0.2. Resetting bstuntFlag keeps it from being divided again.
                b_avd = Arith.div(b_avd, 1 + BstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            bstuntFlag = -1;
        }
        //对方特技结束后还原暴击
        if (BstuntRound == 0 && bstuntFlag == 14) {
            try {
                // The same once-only undo for b's crit bonus.
                b_crt = Arith.div(b_crt, 1 + BstuntValue, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            bstuntFlag = -1;
        }
        //如果内力值够,怒气够
        if (a_mp >= consumeMP) {
            // Neither resource is taken yet; both are paid after the action branch below.
            if (a_rage >= data.getConsumeRage()) {
                //取消倒计时
                handlertime.removeCallbacks(runnable);
                // An accepted action hides the countdown. rlFrame stays visible until a later step
                // restarts the countdown.
                tvPkTime.setVisibility(View.INVISIBLE);
                rlFrame.setVisibility(View.VISIBLE);
                //如果不是防御和闪避的话
                if (data.getSkillId() != 19 && data.getSkillId() != 20) {

                    // Skill 28 restores a_mhp × mulHp HP and a_mmp × mulMp MP, each at least 1 and
                    // capped at the maximum. a_mhp 800 with 0.1 gives 80; a_mhp 5 gives 0.5, which
                    // is raised to 1.
                    if (data.getSkillId() == 28) {
                        //防御图
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int DefenceTime = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        //自身回血 = 最大血量 * mulHp
                        double v = a_mhp * mulHp;
                        //动画效果,文字浮现出来,+血量
                        int addBlood;
                        if (v <= 1) {
                            addBlood = 1;
                        } else {
                            DecimalFormat df = new DecimalFormat("##");
                            // Above 1 the amount is rounded HALF_EVEN by DecimalFormat, so 80.5
                            // gives 80.
                            addBlood = Integer.parseInt(df.format(v));
                        }
                        //如果当前的血量+增长的血量<=最大血量
                        if (a_hp + addBlood <= a_mhp) {
                            a_hp += addBlood;
                        }
                        //如果超出血量上限
                        else {
                            // Capped: 790 of 800 HP plus 80 stops at 800, though +80 is still
                            // shown.
                            a_hp = a_mhp;
                        }
                        ivBloodSum.measure(w, h);
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        double bm = measuredWidth / a_mhp;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        params.width = (int) (a_hp * bm);
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);

                        //自身回内力 = 最大内力值 * mulMp
                        double v2 = a_mmp * mulMp;
                        //动画效果,文字浮现出来,+内力值
                        int addNei;
                        if (v2 <= 1) {
                            addNei = 1;
                        } else {
                            DecimalFormat df = new DecimalFormat("##");
                            addNei = Integer.parseInt(df.format(v2));
                        }
                        //如果当前的内力值+增长的内力值<=最大内力值
                        if (a_mp + addNei <= a_mmp) {
                            a_mp += addNei;
                        }
                        //如果超出内力上限
                        else {
                            a_mp = a_mmp;
                        }
                        ivNeiSum.measure(w, h);
                        double measuredWidth2 = ivNeiSum.getMeasuredWidth();
                        double bm2 = measuredWidth2 / a_mmp;
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        params2.width = (int) (a_mp * bm2);
                        ivCurrentNei.setLayoutParams(params2);
                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("+" + addBlood, getResources().getColor(R.color.red), llAMul);
                        bloodAnim("+" + addNei, getResources().getColor(R.color.bone), llAMul);


                        Handler handler = new Handler();
                        // After 750 ms the player returns to its loop and the opponent replies
                        // with no player stance.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //释放技能图
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                bSkillSelect(false, false);
                            }
                        }, DefenceTime);


                    } else if (data.getSkillId() == -1) {
                        //防御图
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                        int DefenceTime = 750;
                        animationDrawable.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        //此技能的状态值
                        stuntFlag = data.getStuntFlag();

                        // Flag 0 sets currentCD to -1 on every entry of Askill, the stunt
                        // included. The stunt's own currentCD and CD are set again at the end of
                        // this method.
                        if (stuntFlag == 0) {
                            //清除己方技能CD
                            //先播放动画
                            try {
                                // Stunt effects use column × row − 1 as the last frame argument,
                                // one less than the attack effects in atoRight.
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
                            //清除技能CD时间
                            for (int i = 0; i < Askill.size(); i++) {
                                Askill.get(i).setCurrentCD(-1);
                            }


                        } else if (stuntFlag == 1) {
                            //清除自身状态并还原属性
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                            //释放技能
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

                            // Flag 1 undoes each status on the player by dividing by (1 −
                            // percentage), the inverse of roundEnd's reduction, and then empties
                            // a_status. An a_hit lowered to 0.6 by 0.25 becomes 0.6 / 0.75 = 0.8
                            // again.
                            for (int i = 0; i < a_status.size(); i++) {
                                if (a_status.get(i).getChangeAttr_Object() == 9) {
                                    ////闪避
                                    try {
                                        a_avd = Arith.div(a_avd, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getChangeAttr_Object() == 8) {
                                    ////命中
                                    try {
                                        a_hit = Arith.div(a_hit, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                } else if (a_status.get(i).getChangeAttr_Object() == 7) {
                                    //暴击
                                    try {
                                        a_crt = Arith.div(a_crt, 1 - a_status.get(i).getChangeAttr_Percentage(), 2);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //获取状态值
                                if (a_status.get(i).getDefenseAttributeId() == 2) {
                                    try {
                                        // Defense ids 2, 6 and 7 map to a_yinDefense,
                                        // a_yangDefense and a_duDefense, the same mapping that
                                        // roundEnd uses.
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
                            }


                            // Clearing after the loop means roundEnd will not undo these statuses
                            // a second time at expiry.
                            a_status.clear();

                            initaStatus();


                        } else if (stuntFlag == 2) {
                            //恢复血量
                            //技能动画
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

                            //根据stuntValue恢复血量,并动画显示
                            double v = a_mhp * data.getStuntValue();
                            // Flag 2 restores a_mhp × stuntValue HP, capped. With a_mhp 1000,
                            // value 0.3 and a_hp 900, the 300 exceeds the 100 missing, so a_hp
                            // becomes 1000 while +300 is shown.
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
                            params.width = (int) (a_hp * bm);
                            ivCurrentBlood.setLayoutParams(params);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);
                            bloodAnim("+" + renewblood, getResources().getColor(R.color.red), llAMul);


                        } else if (stuntFlag == 3) {
                            //恢复内力
                            //技能动画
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

                            //根据stuntValue恢复内力,并动画显示
                            double v = a_mmp * data.getStuntValue();
                            DecimalFormat df = new DecimalFormat("##");
                            // Flag 3 restores a_mmp × stuntValue MP with the same cap.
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
                            params.width = (int) (a_mp * bm);
                            ivCurrentNei.setLayoutParams(params);
                            tvMineNei.setText(a_mp + "");
                            tvMineNeiSum.setText("/" + a_mmp);
                            bloodAnim("+" + renewMp, getResources().getColor(R.color.bone), llAMul);

                        } else if (stuntFlag == 4) {
                            //怒气加满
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
                            //更新怒气
                            a_rage = 5;
                            // Flag 4 fills rage to 5. The stunt's own consumeRage is still taken
                            // off at the end of this method.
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
                            //让对方怒气清零
                            b_rage = 0;
                            // Flag 5 empties the opponent's rage, so cannotUse rejects its
                            // rage-costing skills until rage regrows at one per closed round.
                            initRange(a_rage, b_rage);
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);

                        } else if (stuntFlag == 6) {
                            //之后几个回合伤害乘以stuntValue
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
                            // Flag 6: while AstuntRound stays above 0, the player's
                            // calculateDamage results are multiplied by stuntValue. AstuntRound is
                            // set to rounds + 1, and each closed round takes one off.
                            AstuntRound = data.getRounds() + 1;
                            ivATeji.setVisibility(View.VISIBLE);
                            AstuntValue = data.getStuntValue();

                        } else if (stuntFlag == 7) {
                            //以对方内力值扣除对方血量,并清空对方内力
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
                            // Flag 7: the opponent loses HP equal to its current MP, and its MP is
                            // emptied. b_hp <= b_mp is a kill: 300 HP against 300 MP dies, and 301
                            // leaves 1.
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
                                // stopAll keeps the countdown restart scheduled below from
                                // running.
                                stopAll = true;
                                //死亡动画
                                AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                                int bdeathtime = 600;
                                bdeath.setOneShot(true);
                                ivRightPeople.setBackgroundDrawable(bdeath);
                                bdeath.start();

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                                            jsonObject.put("HP", a_hp);
                                            jsonObject.put("MP", a_mp);
                                            jsonObject.put("Rage", a_rage);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        setBattleResult(jsonObject, roleId, true);
                                    }
                                }, bdeathtime);
                            } else {
                                // bLostMp keeps the amount for the floating text, since b_mp is
                                // zeroed on the next lines.
                                int bLostMp = b_mp;
                                b_hp = b_hp - b_mp;
                                b_mp = 0;
                                double measuredWidth = ivBBloodSum.getLayoutParams().width;
                                double bm = measuredWidth / b_mhp;

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                params.width = (int) (b_hp * bm);
                                ivCurrentBBlood.setLayoutParams(params);
                                tvBBlood.setText(b_hp + "");
                                tvBBloodSum.setText("/" + b_mhp);
                                bloodAnim("-" + bLostMp, getResources().getColor(R.color.red), llBMul);
                                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                                paramsamp.width = 0;
                                ivBCurrentNei.setLayoutParams(paramsamp);
                                tvBNei.setText("0");
                                tvBNeiSum.setText("/" + b_mmp);
                                bloodAnim("-" + bLostMp, getResources().getColor(R.color.bone), llBMul);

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
                            ivATeji.setVisibility(View.VISIBLE);

                            // Flag 8: while it is active, bDamage multiplies the opponent's
                            // amounts by (1 − AstuntValue).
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
                            // Flag 9: while it is active, each HP hit the player takes in btoLeft
                            // sends calDamage × AstuntValue back at the opponent, which can end
                            // the fight through bReflectDeath.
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
                            // Flags 10 to 12: while active, btoLeft heals the player by calDamage
                            // × AstuntValue after HP hits from skills of attribute type 2, 6 or 7
                            // respectively.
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
                            //提升闪避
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
                            ivATeji.setVisibility(View.VISIBLE);
                            AstuntValue = data.getStuntValue();
                            // Flag 13 raises a_avd by the factor (1 + value), so 0.2 with 0.5
                            // becomes 0.3. bDamage divides it back once AstuntRound is 0, and the
                            // 0.2 cap from loading does not apply to this bonus.
                            a_avd = a_avd + a_avd * AstuntValue;

                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        } else if (stuntFlag == 14) {
                            //提升暴击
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
                            // Flag 14 raises a_crt the same way, so 0.1 with 1.0 becomes 0.2;
                            // bDamage undoes it.
                            a_crt = a_crt + a_crt * AstuntValue;
                            bloodAnim(data.getName(), getResources().getColor(R.color.bone), llAMul);
                        }
                        //延时释放技能
                        Handler handler = new Handler();
                        // A stunt does not hand the turn to the opponent. After 750 ms the
                        // player's countdown restarts, unless the fight has ended.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //释放技能图
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                                animationDrawable.setOneShot(false);
                                ivLeftPeople.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                // Ateji is set here, after ADamage has already returned and reset
                                // it at its end. The player's next ADamage call sees it and skips
                                // the round close once.
                                Ateji = true;
                                if (!stopAll) {
                                    // roundTime + 1, because the runnable subtracts 1 before it
                                    // shows the count.
                                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                    tvPkTime.setText("" + timeDifference);
                                    handlertime.postDelayed(runnable, 1000);
                                    tvPkTime.setVisibility(View.VISIBLE);
                                    rlFrame.setVisibility(View.GONE);
                                }
                            }
                        }, DefenceTime);


                        //普通伤害技能
                    } else {
                        //常规攻击
                        int damageType = data.getDamageType();
                        // damageType 0 hits HP, 1 hits MP and ignores the defend stance, and 2 and
                        // 3 restore the player's own HP and MP.
                        if (damageType == 0) {
                            //命中率计算
                            if (DamageUtil.calcuteHit(a_hit)) {
                                //可被闪避的技能
                                //闪避率的计算
                                if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                    //闪避
                                    atoRight(1, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());

                                } else {
                                    // A dodge needs both the avoid roll on b_avd and b's dodge
                                    // stance. Failing that, a defend stance turns the hit into a
                                    // block with no damage (hitType 3).
                                    if (!b_isDefence) {
                                        //未闪避
                                        //初始伤害 离散幅度  对右边的伤害值
                                        int damageValue = data.getDamageValue();
                                        double dispersion = data.getDispersion();
                                        int skillAttrTypeId = data.getSkillAttrTypeId();
                                        // calculateDamage gets the skill's base value, dispersion
                                        // and attribute type, the opponent's attribute type and
                                        // three defenses, the shared RestrainRate, and the
                                        // player's crit chance together with whether the skill can
                                        // crit.
                                        double realDamage1 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                        // Modifier order: the player's flag 6 stunt multiplies
                                        // first, then the opponent's flag 8 stunt scales by 1 -
                                        // BstuntValue. Example: 200 × 1.5 = 300, and with 0.2 the
                                        // result is 240. Each check applies only while that
                                        // side's stunt rounds are above zero.
                                        if (AstuntRound > 0 && stuntFlag == 6) {
                                            realDamage1 = realDamage1 * AstuntValue;
                                        }
                                        if (BstuntRound > 0 && bstuntFlag == 8) {
                                            realDamage1 = realDamage1 * (1 - BstuntValue);
                                        }

                                        DecimalFormat df = new DecimalFormat("##");
                                        // Rounded HALF_EVEN to an int. A negative result becomes
                                        // 0, so a hit never heals its target.
                                        int calDamage = Integer.parseInt(df.format(realDamage1));
                                        if (calDamage < 0) {
                                            calDamage = 0;
                                        }
                                        atoRight(0, calDamage, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                    } else {
                                        //对方防御
                                        atoRight(3, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                    }
                                }
                            } else {
                                //未命中,伤害值为0
                                atoRight(2, 0, 0, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else if (damageType == 1) {

                            //技能可穿透防御
                            //释放技能命中率计算
                            if (DamageUtil.calcuteHit(a_hit)) {
                                //闪避率的计算
                                if (DamageUtil.calcuteAvd(b_avd) && b_isDuck) {
                                    // damageType 1 skips the b_isDefence check: a defending
                                    // opponent still takes the MP hit and keeps its defend stance.
                                    atoRight(1, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                } else {
                                    //未闪避
                                    int damageValue = data.getDamageValue();
                                    double dispersion = data.getDispersion();
                                    int skillAttrTypeId = data.getSkillAttrTypeId();
                                    double realDamage2 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                                    if (AstuntRound > 0 && stuntFlag == 6) {
                                        realDamage2 = realDamage2 * AstuntValue;
                                    }
                                    if (BstuntRound > 0 && bstuntFlag == 8) {
                                        realDamage2 = realDamage2 * (1 - BstuntValue);
                                    }
                                    DecimalFormat df = new DecimalFormat("##");
                                    int calDamage = Integer.parseInt(df.format(realDamage2));
                                    if (calDamage < 0) {
                                        calDamage = 0;
                                    }
                                    atoRight(0, calDamage, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                                }

                            } else {
                                //未命中,伤害值为0
                                atoRight(2, 0, 1, data.isNeedMove(), data.getObject(), data.getSkillId(), data.getSkillGalleryPath(), data.getGalleryInfo().getRow(), data.getGalleryInfo().getColumn(), data.getSkillAttrTypeId(), data.getGetStatusprobability(), data.getGalleryInfo().getDirection(), data.getStatus());
                            }
                        } else if (damageType == 2) {
                            //恢复生命值
                            //防御图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                            // damageType 2 heals the player with the calculateDamage figure,
                            // worked out against the opponent's type and defenses just as a hit
                            // would be.
                            int AFduration = 750;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            int damageValue = data.getDamageValue();
                            double dispersion = data.getDispersion();
                            int skillAttrTypeId = data.getSkillAttrTypeId();
                            double realDamage3 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                            if (AstuntRound > 0 && stuntFlag == 6) {
                                realDamage3 = realDamage3 * AstuntValue;
                            }
                            if (BstuntRound > 0 && bstuntFlag == 8) {
                                realDamage3 = realDamage3 * (1 - BstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage = Integer.parseInt(df.format(realDamage3));
                            // A heal of 0 or less changes nothing and shows no number.
                            if (calDamage > 0) {
                                // A heal below the missing HP is added; otherwise a_hp is set to
                                // the maximum. With 1000 max, 900 current and a 150 heal, the bar
                                // fills and +150 is shown.
                                if (calDamage < (a_mhp - a_hp)) {
                                    a_hp = a_hp + calDamage;
                                    //血量增加
                                    ivBloodSum.measure(w, h);
                                    double measuredWidth = ivBloodSum.getMeasuredWidth();
                                    double bm = measuredWidth / a_mhp;
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    params.width = (int) (a_hp * bm);
                                    ivCurrentBlood.setLayoutParams(params);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);
                                } else {
                                    a_hp = a_mhp;
                                    //满血
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    // getMeasuredWidth returns the width from ivBloodSum's most
                                    // recent measure call.
                                    params.width = ivBloodSum.getMeasuredWidth();
                                    ivCurrentBlood.setLayoutParams(params);
                                    tvMineBlood.setText(a_mhp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);
                                }
                                bloodAnim("+" + calDamage, getResources().getColor(R.color.green), llAMul);
                            }
                            Handler handler = new Handler();
                            // After 750 ms the player returns to its loop and the opponent
                            // replies.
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
                        } else if (damageType == 3) {
                            //恢复内力
                            //先执行防御图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                            int AFduration = 750;
                            animationDrawable.setOneShot(true);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            int damageValue = data.getDamageValue();
                            double dispersion = data.getDispersion();
                            int skillAttrTypeId = data.getSkillAttrTypeId();

                            double realDamage4 = DamageUtil.calculateDamage(damageValue, dispersion, skillAttrTypeId, b_attrTypeId, RestrainRate, b_yangDefense, b_yinDefense, b_duDefense, data.isCanCRT(), a_crt);
                            if (AstuntRound > 0 && stuntFlag == 6) {
                                realDamage4 = realDamage4 * AstuntValue;
                            }
                            if (BstuntRound > 0 && bstuntFlag == 8) {
                                realDamage4 = realDamage4 * (1 - BstuntValue);
                            }
                            DecimalFormat df = new DecimalFormat("##");
                            int calDamage = Integer.parseInt(df.format(realDamage4));
                            // Unlike type 2 there is no check for a positive amount here: the MP
                            // is added or filled, and the number is shown either way.
                            if (calDamage < (a_mmp - a_mp)) {
                                a_mp = a_mp + calDamage;
                                //内力增加
                                ivNeiSum.measure(w, h);
                                double measuredWidth = ivNeiSum.getMeasuredWidth();
                                double bm = measuredWidth / a_mmp;
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                params.width = (int) (a_mp * bm);
                                ivCurrentNei.setLayoutParams(params);
                                tvMineNei.setText(a_mp + "");
                                tvMineNeiSum.setText("/" + a_mmp);
                            } else {
                                a_mp = a_mmp;
                                //内力满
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
                } else {
                    //防御,闪避
                    //防御图
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 2, 7, true);
                    // Defend (19) or dodge (20) deals nothing. After 750 ms bSkillSelect is told
                    // which stance the player took, and bDamage uses it for that single reply.
                    int DefenceTime = 750;
                    animationDrawable.setOneShot(true);
                    ivLeftPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    if (data.getSkillId() == 19) {
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);

                    } else {
                        bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);

                    }

                    //延时释放技能
                    Handler handlera = new Handler();
                    handlera.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //释放技能图
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpleft, 9, 6, 45, 48, true);
                            animationDrawable.setOneShot(false);
                            ivLeftPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            if (data.getSkillId() == 19) {

                                // Defend: the opponent's HP hit becomes a block.
                                bSkillSelect(false, true);
                            } else {

                                // Dodge: the opponent's HP hit becomes a dodge without needing a
                                // roll, while its MP hit still needs the avoid roll.
                                bSkillSelect(true, false);
                            }


                        }
                    }, DefenceTime);


                }

                //当前内力值
                a_mp = a_mp - consumeMP;

                // MP is paid after the branch has been set up, so for skill 28 and type 3 the
                // restore is capped first and this cost comes off the capped value.
                ivNeiSum.measure(w, h);
                double ampWidth = ivNeiSum.getMeasuredWidth();
                double amp = ampWidth / a_mmp;
                RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                paramsamp.width = (int) (a_mp * amp);
                ivCurrentNei.setLayoutParams(paramsamp);
                tvMineNei.setText(a_mp + "");
                tvMineNeiSum.setText("/" + a_mmp);


                //每次选择会回合+1,左右状态会回合-1;
                if (bFirst && Ateji == false) {
                    // When the opponent opened, the player acts second and the round closes here:
                    // roundEnd ticks statuses, both stunt counters drop, mineCD advances and rage
                    // grows.
                    roundEnd();
                    if (AstuntRound > 0) {
                        AstuntRound = AstuntRound - 1;
                        if (AstuntRound == 0) {
                            ivATeji.setVisibility(View.GONE);
                        }
                    }
                    if (BstuntRound > 0) {
                        BstuntRound = BstuntRound - 1;
                        if (BstuntRound == 0) {
                            ivBTeji.setVisibility(View.GONE);
                        }
                    }

                    // mineCD rises after roundEnd, so a status stamped before this close still
                    // matches pointRounds == mineCD when roundEnd runs.
                    mineCD = mineCD + 1;
                    if (a_rage != 5) {
                        a_rage = a_rage + 1;
                        initRange(a_rage, b_rage);
                    }
                    if (b_rage != 5) {
                        b_rage = b_rage + 1;
                        initRange(a_rage, b_rage);
                    }
                }
                //特技设置超长CD
                if (data.getSkillId() == -1) {
                    // CD 10000 is the mark that click() tests to refuse a stunt that was used.
                    data.setCD(10000);
                }
                // currentCD records the round in which this skill was used; the adapter is given
                // mineCD through setCD and redrawn.
                data.setCurrentCD(mineCD);
                battleAdapter.setCD(mineCD);
                battleAdapter.notifyDataSetChanged();
                // Rage is paid last, after any gain from the round close: 2 rage, a gain to 3 and
                // a cost of 3 leave 0.
                a_rage = a_rage - data.getConsumeRage();
                initRange(a_rage, b_rage);
                // Cleared after every accepted action, so Ateji skips at most one round close.
                Ateji = false;
            } else {
                //怒气不够
                T.showToast(this, "怒气不足无法释放技能");
            }
        } else {
            //内力值不够
            T.showToast(this, "内力不足无法释放技能");
        }
    }

    /**
     * True when the opponent cannot use a skill now: the remainder of its cooldown is positive, or
     * b lacks the MP or rage. cd is CD − mineCD + currentCD, so CD 3 used at round 4 and checked
     * at round 5 gives 2, still cooling; at round 7 it gives 0 and the skill is free.
     */
    private boolean cannotUse(int cd, int consumeMP, int consumeRage) {
        return cd > 0 || consumeMP > b_mp || consumeRage > b_rage;
    }

    //右边技能选择
    private void bSkillSelect(boolean isaDuck, boolean isaDefence) {
        // Picks the opponent's skill by walking Bskill round-robin from index mineCD % size,
        // passing over any skill that cannotUse rejects. The starting index moves by one each
        // round, so b does not open with the same skill every time.
        int ergodic = mineCD;
        if (Bskill.size() > 0) {
            int i = ergodic % Bskill.size();
            int cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
            int consumeRage = Bskill.get(i).getConsumeRage();
            int consumeMP = Bskill.get(i).getConsumeMP();
            ergodic = mineCD;
            //如果CD没转好或者,当前怒气或者内力不足就不能释放
            while (ergodic < mineCD + Bskill.size() && cannotUse(cdyu, consumeMP, consumeRage)) {
                // The first pass repeats the start index, so each index is tested once. If none
                // passes, the loop stops on (mineCD + size − 1) % size and uses that skill as it
                // is. With 3 skills and mineCD 4 the tries are 1, 2, 0.
                i = ergodic % Bskill.size();
                cdyu = Bskill.get(i).getCD() - mineCD + Bskill.get(i).getCurrentCD();
                consumeRage = Bskill.get(i).getConsumeRage();
                consumeMP = Bskill.get(i).getConsumeMP();
                ergodic = ergodic + 1;
            }
            // Exactly one bDamage call runs, since the callers in this class never pass both flags
            // as true.
            if (isaDuck == true) {
                //闪避
                bDamage(Bskill.get(i), true, false);
            }
            if (isaDefence == true) {
                //防御
                bDamage(Bskill.get(i), false, true);
            }
            if (isaDuck == false && isaDefence == false) {
                //普通攻击
                bDamage(Bskill.get(i), false, false);
            }
        }
    }

    /**
     * Runs the opponent's reply with skill data, mirroring ADamage: it undoes the player's expired
     * flag 13 or 14 bonus, then takes the restore, stunt, damage or stance path. isaDuck and
     * isaDefence carry the stance the player has just taken. It then pays MP, closes the round
     * when the player opened, stamps CDs and pays rage. There is no MP or rage check here;
     * bSkillSelect has already chosen the skill.
     */
    private void bDamage(final BattalModel2.DataBean.DamageValueListBean.SkillBean data, boolean isaDuck, boolean isaDefence) {
        // The cost is read up front but paid only after the branch below.
        int bconsumeMP = data.getConsumeMP();

        // Takes a's stunt 13 bonus back off a_avd by dividing by (1+AstuntValue), the inverse of a
        // multiply by that factor. It runs once, when AstuntRound has reached zero with stuntFlag
        // 13, and then clears stuntFlag. Example: 0.30 / 1.5 = 0.20.
        if (AstuntRound == 0) {
            if (stuntFlag == 13){
                try {

                    a_avd = Arith.div(a_avd, 1+AstuntValue, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                stuntFlag = -1;
            }
        }
        // The same once-only undo for the player's flag 14 on a_crt: 0.2 / 2.0 = 0.1 for a value
        // of 1.0.
        if (AstuntRound == 0) {
            if (stuntFlag == 14){
                try {

                    a_crt = Arith.div(a_crt, 1+AstuntValue, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                stuntFlag = -1;
            }
        }

        if (data.getSkillId() != 19 && data.getSkillId() != 20) {
            if (data.getSkillId() == 28) {
                //恢复气血和内力
                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                //一次播放
                animationDrawable.setOneShot(true);
                int Fduration = 750;
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();

                int addBlood;
                // The opponent's skill 28 restores b_mhp × mulHp and b_mmp × mulMp, the same rates
                // the player uses, each at least 1.
                double v = b_mhp*mulHp;
                if (v <= 1) {
                    addBlood=1;
                }else {
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    addBlood = Integer.parseInt(df.format(v));
                }
                if (b_hp+addBlood<=b_mhp){
                    b_hp += addBlood;
                }else {
                    b_hp = b_mhp;
                }
                //改变ui
                double b_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                double b_difv = b_BeforeWidth / b_mhp;
                RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                paramsfhp.width = (int) (b_hp * b_difv);
                ivCurrentBBlood.setLayoutParams(paramsfhp);
                tvBBlood.setText(b_hp+"");
                tvBBloodSum.setText("/" + b_mhp);


                int addNei;
                double v1 = b_mmp*mulMp;
                if (v1 <= 1) {
                    addNei=1;
                }else {
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    addNei = Integer.parseInt(df.format(v1));
                }
                if (b_mp+addNei<=b_mmp){
                    b_mp += addNei;
                }else {
                    b_mp = b_mmp;
                }
                //改变ui
                double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                paramsfmp.width = (int) (b_mp * bfmp_difv);
                ivBCurrentNei.setLayoutParams(paramsfmp);
                tvBNei.setText(b_mp+"");
                tvBNeiSum.setText("/" + b_mmp);

                bloodAnim("+"+addBlood, getResources().getColor(R.color.red), llBMul);
                bloodAnim("+"+addNei, getResources().getColor(R.color.bone), llBMul);

                Handler handler = new Handler();
                // After 750 ms the opponent returns to its loop and the player's countdown
                // restarts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        //不是一次播放
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);

                        // roundTime + 1 again, to make up for the first decrement.
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);
            }else if (data.getSkillId() == -1) {
                //特技
                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 7, false);
                //一次播放
                animationDrawable.setOneShot(true);
                int Fduration = 750;
                ivRightPeople.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();
                // bstuntFlag keeps this stunt's flag; ADamage and atoRight read it while
                // BstuntRound is above 0.
                bstuntFlag = data.getStuntFlag();
                if (bstuntFlag ==0){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flag 0 sets currentCD to -1 on every opponent skill, so cannotUse's cd
                    // becomes CD − mineCD − 1. CD 3 at round 2 gives 0, and the skill is free at
                    // once.
                    for (int j = 0; j < Bskill.size(); j++) {
                        Bskill.get(j).setCurrentCD(-1);
                    }
                }else if (bstuntFlag ==1){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flag 1 undoes each opponent status by dividing by (1 − percentage), then
                    // clears b_status and redraws the icons.
                    for (int i = 0; i < b_status.size(); i++) {
                        if (b_status.get(i).getChangeAttr_Object() == 9) {
                            try {
                                b_avd = Arith.div(b_avd, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 8) {
                            try {
                                b_hit = Arith.div(b_hit, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getChangeAttr_Object() == 7) {
                            try {
                                b_crt = Arith.div(b_crt, 1- b_status.get(i).getChangeAttr_Percentage(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        if (b_status.get(i).getDefenseAttributeId() == 2) {
                            try {
                                b_yinDefense = Arith.div(b_yinDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 6) {
                            try {
                                b_yangDefense = Arith.div(b_yangDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        } else if (b_status.get(i).getDefenseAttributeId() == 7) {
                            try {
                                b_duDefense = Arith.div(b_duDefense, 1- b_status.get(i).getDefenseAttributeDEF(), 2);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    b_status.clear();
                    initbStatus();
                }else if (bstuntFlag ==2){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Flag 2 restores b_mhp × stuntValue HP, capped at the maximum.
                    double bfbb_hp = b_mhp * data.getStuntValue();
                    DecimalFormat dfb_hp = new DecimalFormat("##");
                    int bfb_hp = Integer.parseInt(dfb_hp.format(bfbb_hp));
                    //加血
                    if (b_mhp - b_hp <bfb_hp){
                        b_hp = b_mhp;
                    }else {
                        b_hp += bfb_hp;
                    }
                    //改变ui
                    double b_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                    double b_difv = b_BeforeWidth / b_mhp;
                    RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                    paramsfhp.width = (int) (b_hp * b_difv);
                    ivCurrentBBlood.setLayoutParams(paramsfhp);
                    tvBBlood.setText(b_hp+"");
                    tvBBloodSum.setText("/" + b_mhp);
                    bloodAnim("+" + bfb_hp , getResources().getColor(R.color.red), llBMul);
                }else if (bstuntFlag ==3){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    //加内力
                    double bfbb_mp = b_mmp * data.getStuntValue();
                    DecimalFormat dfmb_mp = new DecimalFormat("##");
                    // Flag 3 restores b_mmp × stuntValue MP with the same cap.
                    int bfb_mp = Integer.parseInt(dfmb_mp.format(bfbb_mp));
                    if (b_mmp - b_mp <bfb_mp){
                        b_mp = b_mmp;
                    }else {
                        b_mp += bfb_mp;
                    }
                    //改变ui
                    double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                    double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                    RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                    paramsfmp.width = (int) (b_mp * bfmp_difv);
                    ivBCurrentNei.setLayoutParams(paramsfmp);
                    tvBNei.setText(b_mp+"");
                    tvBNeiSum.setText("/" + b_mmp);

                    bloodAnim("+" + bfb_mp + "", getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==4){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Flag 4 fills b_rage to 5. This stunt's own rage cost is taken at the end of
                    // bDamage.
                    b_rage =5;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==5){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    // Flag 5 empties the player's rage, so ADamage refuses rage-costing skills
                    // until it regrows.
                    a_rage =0;
                    initRange(a_rage, b_rage);
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==6){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flag 6: while BstuntRound is above 0, b's calculateDamage results are
                    // multiplied by BstuntValue.
                    BstuntRound= data.getRounds()+1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue= data.getStuntValue();
                } else if (bstuntFlag ==7){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    //我方气血小于等于内力 直接死亡
                    if (a_hp <=a_mp){
                        // Flag 7 for the opponent: the player loses HP equal to its MP, and its MP
                        // is emptied. a_hp <= a_mp is a loss, saved after 600 ms.
                        a_hp=0;
                        RelativeLayout.LayoutParams paramsab = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        paramsab.width = 0;
                        ivCurrentBlood.setLayoutParams(paramsab);
                        tvMineBlood.setText("0");
                        tvMineBloodSum.setText("/" + a_mhp);
                        //扣血
                        bloodAnim("-"+a_mp, getResources().getColor(R.color.red), llAMul);
                        RelativeLayout.LayoutParams paramsbmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsbmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsbmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);

                        bloodAnim("-" + a_mp+"", getResources().getColor(R.color.bone), llAMul);

                        stopAll= true;
                        //我方死亡，停止一切动画
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                        int adeathtime=600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject=new JSONObject();
                                try {
                                    jsonObject.put("Id",Integer.parseInt(preferenceUtil.getRoleId()));
                                    jsonObject.put("HP",a_hp);
                                    jsonObject.put("MP",a_mp);
                                    jsonObject.put("Rage",a_rage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setBattleResult(jsonObject, roleId, false);
                            }
                        }, adeathtime);
                    }else {
                        //非一击必死
                        int aLostMp = a_mp;
                        // Otherwise the player keeps a_hp − a_mp: 500 HP and 120 MP leave 380 HP
                        // and 0 MP.
                        a_hp -= a_mp;
                        a_mp = 0;
                        //改变ui
                        ivBloodSum.measure(w, h);
                        double aBeforeWidth = ivBloodSum.getMeasuredWidth();
                        double a_difv = aBeforeWidth / a_mhp;
                        RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        paramsfhp.width = (int) (a_hp * a_difv);
                        ivCurrentBlood.setLayoutParams(paramsfhp);
                        tvMineBlood.setText(a_hp+"");
                        tvMineBloodSum.setText("/" + a_mhp);
                        //扣血
                        bloodAnim("-"+aLostMp, getResources().getColor(R.color.red), llAMul);

                        RelativeLayout.LayoutParams paramsabmp = (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        paramsabmp.width = 0;
                        ivCurrentNei.setLayoutParams(paramsabmp);
                        tvMineNei.setText("0");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + aLostMp + "", getResources().getColor(R.color.bone), llAMul);
                    }
                }else if (bstuntFlag ==8){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flag 8: while it is active, ADamage scales the player's amounts by (1 −
                    // BstuntValue).
                    BstuntRound= data.getRounds()+1;
                    ivBTeji.setVisibility(View.VISIBLE);
                    BstuntValue= data.getStuntValue();
                }else if (bstuntFlag ==9){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flag 9: while it is active, atoRight deals calDamage × BstuntValue back to
                    // the player on each HP hit the opponent takes.
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==10){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    // Flags 10 to 12: while active, atoRight heals the opponent by calDamage ×
                    // BstuntValue after HP hits from skills of type 2, 6 or 7.
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==11){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==12){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                }else if (bstuntFlag ==13){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Flag 13 multiplies b_avd by (1 + BstuntValue); ADamage divides it back once
                    // BstuntRound is 0.
                    b_avd +=b_avd*BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }else if (bstuntFlag ==14){
                    try {
                        Glide.with(this).load(NetConfig.IMGHOST+data.getSkillGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (data.getGalleryInfo().getDirection()==0){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }else if (data.getGalleryInfo().getDirection()==1){
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource, data.getGalleryInfo().getColumn(), data.getGalleryInfo().getRow(), 0, data.getGalleryInfo().getColumn()*data.getGalleryInfo().getRow()-1, false,getResources().getDrawable(R.drawable.color_yuan));
                                    //一次播放
                                    animationDrawable.setOneShot(true);
                                    ivRightSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });
                    } catch (Exception e) { }
                    BstuntRound= data.getRounds()+1;
                    BstuntValue= data.getStuntValue();
                    ivBTeji.setVisibility(View.VISIBLE);
                    // Flag 14 does the same for b_crt.
                    b_crt +=b_crt*BstuntValue;
                    bloodAnim(data.getName(), getResources().getColor(R.color.bone), llBMul);
                }

                Handler handler = new Handler();
                // Opponent stunts hand the turn back: after 750 ms the player's countdown
                // restarts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                        //不是一次播放
                        animationDrawable.setOneShot(false);
                        ivRightPeople.setBackgroundDrawable(animationDrawable);
                        animationDrawable.start();
                        rlFrame.setVisibility(View.GONE);
                        timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                        tvPkTime.setText(timeDifference + "");
                        handlertime.postDelayed(runnable, 1000);
                        tvPkTime.setVisibility(View.VISIBLE);
                    }
                }, Fduration);
            }else {
                //   命中
                //不躲闪不防御才会掉血 ,b攻击
                int BdamageType = data.getDamageType();
                if (BdamageType == 0) {
                    // b's hit roll uses b_hit. The player avoids an HP hit when it chose dodge or
                    // when the avoid roll on a_avd passes. Either one is enough here, whereas the
                    // player's attack needs both.
                    if (DamageUtil.calcuteHit(b_hit)) {
                        if (isaDuck || DamageUtil.calcuteAvd(a_avd)) {
                            //躲闪动画
                            btoLeft(1,0, 0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        } else if (isaDefence){
                            //防御
                            btoLeft(3,0,0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }else {
                            //要判断对方属性是否为b的克制属性排除在外
                            int bdamageValue = data.getDamageValue();
                            double bdispersion = data.getDispersion();
                            int bskillAttrTypeId = data.getSkillAttrTypeId();
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                            // Order: b's flag 6 multiplies first, then the player's flag 8 scales
                            // by (1 − AstuntValue): 200 × 1.5 = 300, then × 0.8 = 240.
                            if(BstuntRound > 0 ){
                                if (bstuntFlag ==6){
                                    //调整伤害
                                    brealDamage *=BstuntValue;
                                }
                            }
                            if(AstuntRound > 0 ){
                                if (stuntFlag ==8){
                                    //调整伤害
                                    brealDamage *=(1- AstuntValue);
                                }
                            }
                            //DecimalFormat四舍五入
                            DecimalFormat df=new DecimalFormat("##");
                            // Rounded HALF_EVEN, and negative values become 0.
                            int calDamage=Integer.parseInt(df.format(brealDamage));
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            //掉血动画
                            btoLeft(0,calDamage, 0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }
                    } else {
                        //攻击不命中动画
                        btoLeft(2,0,0,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                    }
                } else if (BdamageType == 1) {
                    if (DamageUtil.calcuteHit(b_hit)) {
                        // An MP hit is avoided only when the avoid roll passes and the player
                        // chose dodge. A defend stance does not stop it.
                        if (!DamageUtil.calcuteAvd(a_avd) || !isaDuck) {
                            //要判断对方属性是否为b的克制属性排除在外
                            int bdamageValue = data.getDamageValue();
                            double bdispersion = data.getDispersion();
                            int bskillAttrTypeId = data.getSkillAttrTypeId();
                            double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                            if(BstuntRound > 0 ){
                                if (bstuntFlag ==6){
                                    //调整伤害
                                    brealDamage *=BstuntValue;
                                }
                            }
                            if(AstuntRound > 0 ){
                                if (stuntFlag ==8){
                                    //调整伤害
                                    brealDamage *=(1- AstuntValue);
                                }
                            }
                            //DecimalFormat四舍五入
                            DecimalFormat df=new DecimalFormat("##");
                            int calDamage=Integer.parseInt(df.format(brealDamage));
                            if (calDamage < 0) {
                                calDamage = 0;
                            }
                            //掉血动画
                            btoLeft(0,calDamage, 1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());

                        } else {
                            //躲闪动画
                            btoLeft(1,0, 1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                        }
                    } else {
                        //攻击不命中动画
                        btoLeft(2,0,1,data.isNeedMove(), data.getObject(),data.getSkillId(),data.getSkillGalleryPath(),data.getGalleryInfo().getRow(),data.getGalleryInfo().getColumn(),data.getGalleryInfo().getDirection(),data.getSkillAttrTypeId(),data.getGetStatusprobability(),data.getStatus());
                    }
                } else if (BdamageType == 2) {
                    //治疗类技能
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    //一次播放
                    animationDrawable.setOneShot(true);
                    // damageType 2 heals the opponent by the calculateDamage figure, capped at
                    // b_mhp.
                    int AFduration = 750;

                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //要判断对方属性是否为b的克制属性排除在外
                    int bdamageValue = data.getDamageValue();
                    double bdispersion = data.getDispersion();
                    int bskillAttrTypeId = data.getSkillAttrTypeId();
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                    if(BstuntRound > 0 ){
                        if (bstuntFlag ==6){
                            //调整伤害
                            brealDamage *=BstuntValue;
                        }
                    }
                    if(AstuntRound > 0 ){
                        if (stuntFlag ==8){
                            //调整伤害
                            brealDamage *=(1- AstuntValue);
                        }
                    }
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int calDamage=Integer.parseInt(df.format(brealDamage));
                    // Heals of 0 or less are skipped.
                    if (calDamage > 0) {
                        if (calDamage < (b_mhp - b_hp)) {
                            b_hp += calDamage;
                            //改变ui
                            double bfhp_BeforeWidth = ivBBloodSum.getLayoutParams().width;
                            double bfhp_difv = bfhp_BeforeWidth / b_mhp;
                            RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            paramsfhp.width = (int) (b_hp * bfhp_difv);
                            ivCurrentBBlood.setLayoutParams(paramsfhp);
                            tvBBlood.setText(b_hp+"");
                            tvBBloodSum.setText("/" + b_mhp);
                        } else {
                            b_hp = b_mhp;
                            RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            paramsfhp.width = ivBBloodSum.getLayoutParams().width;
                            ivCurrentBBlood.setLayoutParams(paramsfhp);
                        }
                        //加血动画
                        bloodAnim("+"+calDamage + "", getResources().getColor(R.color.green), llBMul);
                    }

                    Handler handler = new Handler();
                    // After 750 ms the opponent returns to its loop and rlFrame is hidden.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            //不是一次播放
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);

                        }
                    }, AFduration);
                }else if (BdamageType == 3) {
                    //回蓝类技能
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
                    //一次播放
                    animationDrawable.setOneShot(true);
                    int AFduration = 750;

                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //要判断对方属性是否为b的克制属性排除在外
                    int bdamageValue = data.getDamageValue();
                    double bdispersion = data.getDispersion();
                    int bskillAttrTypeId = data.getSkillAttrTypeId();
                    double brealDamage = DamageUtil.calculateDamage(bdamageValue, bdispersion, bskillAttrTypeId, a_attrTypeId, RestrainRate, a_yangDefense, a_yinDefense, a_duDefense,data.isCanCRT(),b_crt);
                    if(BstuntRound > 0 ){
                        if (bstuntFlag ==6){
                            //调整伤害
                            brealDamage *=BstuntValue;
                        }
                    }
                    if(AstuntRound > 0 ){
                        if (stuntFlag ==8){
                            //调整伤害
                            brealDamage *=(1- AstuntValue);
                        }
                    }
                    //DecimalFormat四舍五入
                    DecimalFormat df=new DecimalFormat("##");
                    int calDamage=Integer.parseInt(df.format(brealDamage));
                    // Type 3 adds the MP when it is below the missing amount and fills the bar
                    // otherwise. The number is shown in either case.
                    if (calDamage < (b_mmp - b_mp)) {
                        b_mp += calDamage;
                        //改变ui
                        double bfmp_BeforeWidth = ivBNeiSum.getLayoutParams().width;
                        double bfmp_difv = bfmp_BeforeWidth / b_mmp;
                        RelativeLayout.LayoutParams paramsfmp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        paramsfmp.width = (int) (b_mp * bfmp_difv);
                        ivBCurrentNei.setLayoutParams(paramsfmp);
                        tvBNei.setText(b_mp+"");
                        tvBNeiSum.setText("/" + b_mmp);
                    } else {
                        b_mp = b_mmp;
                        RelativeLayout.LayoutParams paramsfhp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
                        paramsfhp.width = ivBNeiSum.getLayoutParams().width;
                        ivBCurrentNei.setLayoutParams(paramsfhp);
                        tvBNei.setText(b_mp+"");
                        tvBNeiSum.setText("/" + b_mmp);
                    }
                    //加蓝动画
                    bloodAnim("+" + calDamage + "", getResources().getColor(R.color.bone), llBMul);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                            //不是一次播放
                            animationDrawable.setOneShot(false);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            rlFrame.setVisibility(View.GONE);
                        }
                    }, AFduration);
                }
            }
        } else {
            //防御或闪避
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 2, 8, false);
            // The opponent defends (19) or dodges (20): the matching flag is raised, and ADamage
            // checks it on the player's next attack.
            int bDefenceTime=750;
            //一次播放
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
            if (data.getSkillId()==19){
                bloodAnim( "防御", getResources().getColor(R.color.barselect), llBMul);
            }else {
                bloodAnim( "闪避", getResources().getColor(R.color.barselect), llBMul);
            }
            if (data.getSkillId() == 19) {
                b_isDefence = true;
            } else {
                b_isDuck = true;
            }
            Handler handlerb = new Handler();
            handlerb.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight, 9, 6, 45, 48, false);
                    //不是一次播放
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    rlFrame.setVisibility(View.GONE);
                    timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;//设置游戏时间
                    tvPkTime.setText(timeDifference + "");
                    // The countdown restarts for the player 750 ms after the stance.
                    handlertime.postDelayed(runnable, 1000);
                    tvPkTime.setVisibility(View.VISIBLE);
                }
            }, bDefenceTime);
        }
        // MP is paid after the branch; the opponent's bar uses the layout-params width, like its
        // other bars.
        b_mp -= bconsumeMP;
        //改变ui
        double bfmp_ampWidth = ivBNeiSum.getLayoutParams().width;
        double bfmp_amp = bfmp_ampWidth / b_mmp;
        RelativeLayout.LayoutParams paramsamp = (RelativeLayout.LayoutParams) ivBCurrentNei.getLayoutParams();
        paramsamp.width = (int) (b_mp * bfmp_amp);
        ivBCurrentNei.setLayoutParams(paramsamp);
        tvBNei.setText(b_mp+"");
        tvBNeiSum.setText("/" + b_mmp);
        //本回合结束
        if (!bFirst) {
            // When the player opened, b's reply closes the round with the same steps as ADamage's
            // close. There is no Ateji check on this side.
            roundEnd();
            if(AstuntRound > 0 ){
                AstuntRound --;
                if(AstuntRound == 0){
                    ivATeji.setVisibility(View.GONE);
                }
            }
            if(BstuntRound > 0 ){
                BstuntRound --;
                if(BstuntRound == 0){
                    ivBTeji.setVisibility(View.GONE);
                }
            }
            // mineCD rises after roundEnd here too.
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

        if (data.getSkillId() == -1) {
            // Opponent stunts get CD 1000, so cannotUse's cd stays positive until mineCD is 1000
            // past the round in which the stunt was used.
            data.setCD(1000);
        }
        data.setCurrentCD(mineCD);
        // The player's adapter is also told mineCD here, since this close may have advanced it.
        battleAdapter.setCD(mineCD);
        battleAdapter.notifyDataSetChanged();
        // b_rage is paid last, as in ADamage.
        b_rage -= data.getConsumeRage();
        initRange(a_rage, b_rage);
    }

    /**
     * Plays the opponent's action against the player and applies its outcome. It mirrors atoRight
     * on the a_ values, with the player's flags 9 to 12 reacting to HP hits. Skills that need no
     * move and whose id is not 18 act in place, and the rest walk across. It ends by restarting
     * the player's countdown rather than calling the other side.
     */
    private void btoLeft(int hitType, int calDamage, int DamageType, boolean isWalk, final int object, int putong, String img,
                         final int row, final int column, final int direction, int skillType, final double GetStatusprobability, List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> status) {
        if (!isWalk && putong != 18) {
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                    9, 6, 2, 7, false);
            // 750 ms until the opponent returns to its loop.
            int Fduration=750;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            if (hitType == 0) {
                if (DamageType == 0) {
                    // calDamage < a_hp keeps the player alive; equal or more is a loss.
                    if (calDamage < a_hp) {
                        hita();
                        a_hp = a_hp - calDamage;

                        //获取需要布局的宽度
                        ivBloodSum.measure(w, h);
                        //获取动态赋予的宽度
                        double measuredWidth = ivBloodSum.getMeasuredWidth();
                        //获取每一份血的平均值
                        double bm = measuredWidth / a_mhp;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        //重新设置宽
                        params.width = (int) (a_hp * bm);
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText(a_hp + "");
                        tvMineBloodSum.setText("/" + a_mhp);

                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        // The player's flag 9: calDamage × AstuntValue is taken off b_hp, floored
                        // at 0, and reaching 0 ends the fight as a win through bReflectDeath. 200
                        // damage with 0.5 takes 100 from the opponent.
                        if (AstuntRound > 0 && stuntFlag == 9) {
                            DecimalFormat df = new DecimalFormat("##");
                            int stuntDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            b_hp = Math.max(b_hp - stuntDamage, 0);
                            double bWidth = ivBBloodSum.getLayoutParams().width;
                            double bw = bWidth / b_mhp;
                            RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                            bparams.width = (int) (b_hp * bw);
                            ivCurrentBBlood.setLayoutParams(bparams);
                            tvBBlood.setText(b_hp + "");
                            tvBBloodSum.setText("/" + b_mhp);
                            bloodAnim("-" + stuntDamage, getResources().getColor(R.color.red), llBMul);
                            if (b_hp == 0) {
                                bReflectDeath();
                            }
                        }

                        // Flag 10 heals the player by calDamage × AstuntValue when the incoming
                        // skill's attribute type is 2. Flags 11 and 12 below do the same for types
                        // 6 and 7.
                        if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                            DecimalFormat df = new DecimalFormat("##");
                            int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + ycalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);


                        }

                        if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                            DecimalFormat df = new DecimalFormat("##");
                            int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + yacalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);

                        }

                        if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                            DecimalFormat df = new DecimalFormat("##");
                            int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                            a_hp = a_hp + dcalDamage;

                            //获取需要布局的宽度
                            ivBloodSum.measure(w, h);
                            //获取动态赋予的宽度
                            double aWidth = ivBloodSum.getMeasuredWidth();
                            //获取每一份血的平均值
                            double aaddw = aWidth / a_mhp;
                            //获取控件的LayoutParams对象
                            RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                            //重新设置宽
                            aparams.width = (int) (a_hp * aaddw);
                            //重新设置宽后需要重新设置Layou_Params
                            ivCurrentBlood.setLayoutParams(aparams);
                            tvMineBlood.setText(a_hp + "");
                            tvMineBloodSum.setText("/" + a_mhp);

                            bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);

                        }


                        // Status roll against the player's resists. a_status is updated by id and
                        // stamped with mineCD, as for the opponent.
                        if(status!=null){
                            int id = status.get(0).getId();
                            double v = resistValue(a_resistStatus, id);
                            boolean isgetStatus;
                            if(v>0){
                               isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                            }else {
                                isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                            }
                            if(isgetStatus){
                                if (a_status.size() > 0) {
                                    boolean has = false;
                                    for (int i = 0; i < a_status.size(); i++) {
                                        if (a_status.get(i).getId() == status.get(0).getId()) {
                                            status.get(0).setPointRounds(mineCD);
                                            a_status.set(i, status.get(0));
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
                        // Loss: stopAll is set so that pending turn runnables stop, and after 600
                        // ms the fight is saved with winornot false.
                        a_hp = 0;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                        //重新设置宽
                        params.width = 0;
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentBlood.setLayoutParams(params);
                        tvMineBlood.setText("0");
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                        stopAll = true;
                        //将整张图片进行分割
                        AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft,
                                9, 6, 48, 53, true);
                        int adeathtime=600;
                        adeath.setOneShot(true);
                        ivLeftPeople.setBackgroundDrawable(adeath);
                        adeath.start();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                                    jsonObject.put("HP", a_hp);
                                    jsonObject.put("MP", a_mp);
                                    jsonObject.put("Rage", a_rage);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setBattleResult(jsonObject, roleId, false);
                            }
                        }, adeathtime);

                    }
                } else if (DamageType == 1) {
                    // MP hit: the player plays its reaction and cannot die on this branch.
                    hita();
                    if (calDamage < a_mp) {
                        a_mp = a_mp - calDamage;
                        //获取需要布局的宽度
                        //获取动态赋予的宽度
                        ivNeiSum.measure(w, h);
                        double measuredWidth = ivNeiSum.getMeasuredWidth();
                        //获取每一份血的平均值
                        double bm = measuredWidth / a_mmp;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        //重新设置宽
                        params.width = (int) (a_mp * bm);
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentNei.setLayoutParams(params);
                        tvMineNei.setText(a_mp + "");
                        tvMineNeiSum.setText("/" + a_mmp);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    } else {
                        a_mp = 0;
                        //获取控件的LayoutParams对象
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                        //重新设置宽
                        params.width = 0;
                        //重新设置宽后需要重新设置Layou_Params
                        ivCurrentNei.setLayoutParams(params);
                        bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                    }

                    if(status!=null){
                        int id = status.get(0).getId();
                        double v = resistValue(a_resistStatus, id);
                        boolean isgetStatus;
                        if(v>0){
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                        }else {
                            isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                        }
                        if(isgetStatus){
                            if (a_status.size() > 0) {
                                boolean has = false;
                                for (int i = 0; i < a_status.size(); i++) {
                                    if (a_status.get(i).getId() == status.get(0).getId()) {
                                        status.get(0).setPointRounds(mineCD);
                                        a_status.set(i, status.get(0));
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
                // Dodge and miss only show their labels on the player's side.
                bloodAnim("闪避", getResources().getColor(R.color.barselect), llAMul);
            } else if (hitType == 2) {
                bloodAnim("MISS", getResources().getColor(R.color.barselect), llAMul);
            }
            // Skill 18 and skills with no gallery path play no effect sheet.
            if (!(putong == 18) ) {
                if(!TextUtils.isEmpty(img)){
                    try{

                        Glide.with(BattleStart2.this).
                                load(NetConfig.IMGHOST + img).
                                asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // In this in-place branch every effect is drawn on ivLeftSkill,
                                // the player's side.
                                if (direction == 0) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource,
                                            column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                } else if (direction == 1) {
                                    AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource,
                                            column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                    animationDrawable.setOneShot(true);
                                    ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                }
                            }
                        });

                    }catch (Exception e){

                    }

                }

            }


            //增加一个延时器
            Handler handler1 = new Handler();
            // After 750 ms the opponent returns to its loop. After another (column × row + 1) × 90
            // ms the player's countdown restarts, unless the fight has ended.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //将整张图片进行分割
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                            9, 6, 45, 48, false);
                    animationDrawable.setOneShot(false);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                    //延时器
                    Handler handler11 = new Handler();
                    handler11.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!stopAll) {
                                rlFrame.setVisibility(View.GONE);
                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                tvPkTime.setText(timeDifference + "");
                                handlertime.postDelayed(runnable, 1000);
                                tvPkTime.setVisibility(View.VISIBLE);

                            }
                        }
                    }, (column * row + 1) * 90);
                }
            }, Fduration);



        } else {
            // The walking sheet is decoded as RGB_565, at 2 bytes per pixel instead of ARGB_8888's
            // 4, and with no alpha channel.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            bmp = BitmapFactory.decodeResource(getResources(), matchModel, opt);
            //将整张图片进行分割
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp,
                    8, 4, 8, 15, false);
            int AFduration=1200;
            animationDrawable.setOneShot(true);
            ivRightPeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();

            // A negative translationX moves the opponent left, toward the player, by llTranstion's
            // width over 1200 ms.
            ObjectAnimator animRight = ObjectAnimator.ofFloat(ivRightPeople, "translationX", 0, -llTranstion.getWidth());
            animRight.setDuration(AFduration);
            animRight.start();




            //增加一个延时器
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                            9, 6, 2, 7, false);
                    int Fduration=750;
                    animationDrawable.setOneShot(true);
                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();

                    // From here the outcome handling matches the in-place branch, applied when the
                    // walk ends.
                    if (hitType == 0) {
                        if (DamageType == 0) {
                            if (calDamage < a_hp) {
                                hita();
                                a_hp = a_hp - calDamage;

                                //获取需要布局的宽度
                                ivBloodSum.measure(w, h);
                                //获取动态赋予的宽度
                                double measuredWidth = ivBloodSum.getMeasuredWidth();
                                //获取每一份血的平均值
                                double bm = measuredWidth / a_mhp;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                //重新设置宽
                                params.width = (int) (a_hp * bm);
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentBlood.setLayoutParams(params);
                                tvMineBlood.setText(a_hp + "");
                                tvMineBloodSum.setText("/" + a_mhp);

                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                // The flag 9 reflection and the heals for flags 10 to 12 apply to
                                // walked hits as well.
                                if (AstuntRound > 0 && stuntFlag == 9) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int stuntDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    b_hp = Math.max(b_hp - stuntDamage, 0);
                                    double bWidth = ivBBloodSum.getLayoutParams().width;
                                    double bw = bWidth / b_mhp;
                                    RelativeLayout.LayoutParams bparams = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                                    bparams.width = (int) (b_hp * bw);
                                    ivCurrentBBlood.setLayoutParams(bparams);
                                    tvBBlood.setText(b_hp + "");
                                    tvBBloodSum.setText("/" + b_mhp);
                                    bloodAnim("-" + stuntDamage, getResources().getColor(R.color.red), llBMul);
                                    if (b_hp == 0) {
                                        bReflectDeath();
                                    }
                                }

                                if (AstuntRound > 0 && stuntFlag == 10 && skillType == 2) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int ycalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + ycalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + ycalDamage, getResources().getColor(R.color.red), llAMul);


                                }

                                if (AstuntRound > 0 && stuntFlag == 11 && skillType == 6) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int yacalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + yacalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + yacalDamage, getResources().getColor(R.color.red), llAMul);

                                }

                                if (AstuntRound > 0 && stuntFlag == 12 && skillType == 7) {
                                    DecimalFormat df = new DecimalFormat("##");
                                    int dcalDamage = Integer.parseInt(df.format(calDamage * AstuntValue));
                                    a_hp = a_hp + dcalDamage;

                                    //获取需要布局的宽度
                                    ivBloodSum.measure(w, h);
                                    //获取动态赋予的宽度
                                    double aWidth = ivBloodSum.getMeasuredWidth();
                                    //获取每一份血的平均值
                                    double aaddw = aWidth / a_mhp;
                                    //获取控件的LayoutParams对象
                                    RelativeLayout.LayoutParams aparams = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                    //重新设置宽
                                    aparams.width = (int) (a_hp * aaddw);
                                    //重新设置宽后需要重新设置Layou_Params
                                    ivCurrentBlood.setLayoutParams(aparams);
                                    tvMineBlood.setText(a_hp + "");
                                    tvMineBloodSum.setText("/" + a_mhp);

                                    bloodAnim("+" + dcalDamage, getResources().getColor(R.color.red), llAMul);

                                }

                                // Status roll for a walked hit, with the same resist and stamping
                                // rules.
                                if(status!=null){
                                    int id = status.get(0).getId();
                                    double v = resistValue(a_resistStatus, id);
                                    boolean isgetStatus;
                                    if(v>0){
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                    }else {
                                        isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                    }
                                    if(isgetStatus){
                                        if (a_status.size() > 0) {
                                            boolean has = false;
                                            for (int i = 0; i < a_status.size(); i++) {
                                                if (a_status.get(i).getId() == status.get(0).getId()) {
                                                    status.get(0).setPointRounds(mineCD);
                                                    a_status.set(i, status.get(0));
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
                                // Loss on a walked hit, handled as in place.
                                a_hp = 0;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                                //重新设置宽
                                params.width = 0;
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentBlood.setLayoutParams(params);
                                tvMineBlood.setText("0");
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.red), llAMul);
                                stopAll = true;
                                //将整张图片进行分割
                                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft,
                                        9, 6, 48, 53, true);
                                int adeathtime=600;
                                adeath.setOneShot(true);
                                ivLeftPeople.setBackgroundDrawable(adeath);
                                adeath.start();
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                                            jsonObject.put("HP", a_hp);
                                            jsonObject.put("MP", a_mp);
                                            jsonObject.put("Rage", a_rage);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        setBattleResult(jsonObject, roleId, false);
                                    }
                                }, adeathtime);

                            }
                        } else if (DamageType == 1) {
                            // A walked MP hit cannot end the fight.
                            hita();
                            if (calDamage < a_mp) {
                                a_mp = a_mp - calDamage;
                                //获取需要布局的宽度
                                //获取动态赋予的宽度
                                ivBNeiSum.measure(w, h);
                                double measuredWidth = ivNeiSum.getMeasuredWidth();
                                //获取每一份血的平均值
                                double bm = measuredWidth / a_mmp;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                //重新设置宽
                                params.width = (int) (a_mp * bm);
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            } else {
                                a_mp = 0;
                                //获取控件的LayoutParams对象
                                RelativeLayout.LayoutParams params =
                                        (RelativeLayout.LayoutParams) ivCurrentNei.getLayoutParams();
                                //重新设置宽
                                params.width = 0;
                                //重新设置宽后需要重新设置Layou_Params
                                ivCurrentNei.setLayoutParams(params);
                                bloodAnim("-" + calDamage, getResources().getColor(R.color.bone), llAMul);
                            }

                            if(status!=null){
                                int id = status.get(0).getId();
                                double v = resistValue(a_resistStatus, id);
                                boolean isgetStatus;
                                if(v>0){
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability - v);
                                }else {
                                    isgetStatus = DamageUtil.calcuteStatus(GetStatusprobability);
                                }
                                if(isgetStatus){
                                    if (a_status.size() > 0) {
                                        boolean has = false;
                                        for (int i = 0; i < a_status.size(); i++) {
                                            if (a_status.get(i).getId() == status.get(0).getId()) {
                                                status.get(0).setPointRounds(mineCD);
                                                a_status.set(i, status.get(0));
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
                    }else if(hitType==3){
                        bloodAnim("防御", getResources().getColor(R.color.barselect), llAMul);
                    }
                    if (!(putong == 18) ) {
                        if(!TextUtils.isEmpty(img)){
                            try{
                                Glide.with(BattleStart2.this).load(NetConfig.IMGHOST + img).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (direction == 0) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable(resource,
                                                    column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
                                            animationDrawable.setOneShot(true);
                                            // In the walk branch, object 1 draws on the player's
                                            // side and any other value on the opponent's.
                                            if (object == 1) {
                                                ivLeftSkill.setBackgroundDrawable(animationDrawable);
                                            } else {
                                                ivRightSkill.setBackgroundDrawable(animationDrawable);
                                            }
                                            animationDrawable.start();
                                        } else if (direction == 1) {
                                            AnimationDrawable animationDrawable = DrawableUtil.calfastDrawable2(resource,
                                                    column, row, 0, column * row, false, getResources().getDrawable(R.drawable.color_yuan));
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
                            }catch (Exception e){

                            }




                        }

                    }


                    //增加一个延时器
                    Handler handler2 = new Handler();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bmp = BitmapFactory.decodeResource(getResources(), matchModel);
                            //将整张图片进行分割
                            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmp,
                                    8, 4, 16, 23, false);
                            int huiFduration=800;
                            animationDrawable.setOneShot(true);
                            ivRightPeople.setBackgroundDrawable(animationDrawable);
                            animationDrawable.start();
                            ObjectAnimator animRight = ObjectAnimator.ofFloat(ivRightPeople, "translationX", -llTranstion.getWidth(), 0);
                            animRight.setDuration(huiFduration);
                            animRight.start();
                            //增加一个延时器
                            Handler handler3 = new Handler();
                            handler3.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //将整张图片进行分割
                                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bmpRight,
                                            9, 6, 45, 48, false);
                                    animationDrawable.setOneShot(false);
                                    ivRightPeople.setBackgroundDrawable(animationDrawable);
                                    animationDrawable.start();
                                    //延时器
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!stopAll) {
                                                rlFrame.setVisibility(View.GONE);
                                                timeDifference = Integer.parseInt(preferenceUtil.getRoundTime()) + 1;
                                                tvPkTime.setText(timeDifference + "");
                                                handlertime.postDelayed(runnable, 1000);
                                                tvPkTime.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    }, (column * row + 1) * 90);
                                }
                            }, huiFduration);


                        }
                    }, Fduration);


                }
            }, AFduration);
        }
    }

    //NPC-Xor 服务器选择Switch
    private void setBattleResult(final JSONObject GameRole, int b_GameRoleId, final boolean winornot) {

        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        if (isNpc == false) {
            NetWork.getSslApi().SaveBattleResult(GameRole, b_GameRoleId, winornot)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BattleResultModel>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BattleResultModel battleResultModel) {
                            Log.e("保存结果", battleResultModel.toString());

                            dialog.cancel();
                            if (battleResultModel.getResultType() == 3) {
                                //将HPMP加入到SP 供战斗显示
                                try {
                                    String hp = GameRole.get("HP").toString();
                                    preferenceUtil.setMineHp(hp);
                                    String mp = GameRole.get("MP").toString();
                                    preferenceUtil.setMineMp(mp);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //将积分修改为嘉奖减少
                                battleResultModel.getData().setLosingPoints(preferenceUtil.getLosePoint());
                                battleResultModel.getData().setWinningPoints(preferenceUtil.getWinPoint());
                                if (winornot) {
                                    showDialog(tvBTopName, "胜利", battleResultModel);
                                } else {
                                    showDialog(tvBTopName, "失败", battleResultModel);
                                }
                            } else {
                                T.showToast(BattleStart2.this, battleResultModel.getMessage());

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dialog.cancel();
                            new AlertDialogTip2(BattleStart2.this).builder()
                                    .setTitle("提示")
                                    .setPositiveButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    })
                                    .setMsg("网络连接超时，请检查网络后重试")
                                    .setCancelable(false)
                                    .show();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            NetWork.getSslApi().SaveBattleResultWithNPC(GameRole, winornot)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BattleResultModel>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BattleResultModel battleResultModel) {
                            Log.e("保存结果", battleResultModel.toString());
                            if (battleResultModel.getResultType() == 3) {
                                dialog.cancel();
                                // The saved HP/MP go into the prefs for the hub, as after a fight with a role.
                                try {
                                    preferenceUtil.setMineHp(GameRole.get("HP").toString());
                                    preferenceUtil.setMineMp(GameRole.get("MP").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (winornot) {
                                    battleResultModel.getData().setWinningPoints(preferenceUtil.getWinPoint());
                                    showDialog(tvBTopName, "胜利", battleResultModel);
                                } else {
                                    battleResultModel.getData().setLosingPoints(preferenceUtil.getLosePoint());
                                    showDialog(tvBTopName, "失败", battleResultModel);
                                }
                            } else {
                                T.showToast(BattleStart2.this, battleResultModel.getMessage());

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            dialog.cancel();
                            new AlertDialogTip2(BattleStart2.this).builder()
                                    .setTitle("提示")
                                    .setPositiveButton("", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    })
                                    .setMsg("网络连接超时，请检查网络后重试")
                                    .setCancelable(false)
                                    .show();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    // 显示输赢dialog
    private void showDialog(View view, String end, BattleResultModel battleResultModel) {
        AlertDialog builder = new AlertDialog(this).builder();
        builder.setTitle(end)
                .setMsg(battleResultModel, end)
                .setPositiveButton("结束", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //加载状态
    private void initaStatus() {
        llAState.removeAllViews();
        ShapeImageView[] imageViews = new ShapeImageView[a_status.size()];
        for (int i = 0; i < imageViews.length; i++) {
            // 循环加载图片
            ShapeImageView imageView = new ShapeImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            imageViews[i] = imageView;
            try {
                if (Util.isOnMainThread()) {
                    Glide.with(this).load(NetConfig.IMGHOST + a_status.get(i).getIcon())
                            .into(imageView);
                }
            } catch (Exception e) {
                return;
            }
            llAState.addView(imageView);
        }
    }

    private void initbStatus() {
        llBState.removeAllViews();
        ShapeImageView[] imageViews = new ShapeImageView[b_status.size()];
        for (int i = 0; i < imageViews.length; i++) {
            // 循环加载图片
            ShapeImageView imageView = new ShapeImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            imageViews[i] = imageView;
            // 加载网络图片
            try {
                if (Util.isOnMainThread()) {
                    Glide.with(this).load(NetConfig.IMGHOST+b_status.get(i).getIcon()).into(imageView);
                }
            } catch (Exception e) {
                return;
            }

            llBState.addView(imageView);
        }
    }

    private void roundEnd() {
        int statebloodsum = 0;
        int bstatebloodsum = 0;
        int stateDamage=0;
        for (int i = 0; i < a_status.size(); i++) {
            int i1 = a_status.get(i).getContinuousRounds() - mineCD;
            if ((i1 + a_status.get(i).getPointRounds()) <= 0) {
                if (a_status.get(i).getChangeAttr_Object() == 9) {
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
                if (a_status.get(i).getDefenseAttributeId() == 2) {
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
                a_status.remove(i);
                i--;

            } else {

                if (a_status.get(i).getPointRounds() == mineCD) {
                if (a_status.get(i).getChangeAttr_Object() == 9) {
                    // The attribute is multiplied by (1 - percentage) once, in the round the
                    // status was stamped.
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
                if (!TextUtils.isEmpty(a_status.get(i).getAddHP_Percentage() + "")) {
                    double v = a_hp * a_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    String s = df.format(v);
                    stateDamage = Integer.parseInt(s);
                    statebloodsum += stateDamage;
                }
            }

        }

        if (statebloodsum != 0) {
            if (statebloodsum < a_hp) {
                a_hp -= statebloodsum;
                ivBloodSum.measure(w, h);
                double measuredWidth = ivBloodSum.getMeasuredWidth();
                double bm = measuredWidth / a_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = (int) (a_hp * bm);
                ivCurrentBlood.setLayoutParams(params);
                tvMineBlood.setText(a_hp + "");
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
            } else {
                a_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBlood.setLayoutParams(params);
                tvMineBlood.setText("0");
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
                stopAll = true;
                final AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                int adeathtime = 600;

                adeath.setOneShot(true);
                ivLeftPeople.setBackgroundDrawable(adeath);
                adeath.start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                            jsonObject.put("HP", a_hp);
                            jsonObject.put("MP", a_mp);
                            jsonObject.put("Rage", a_rage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setBattleResult(jsonObject, roleId, false);
                    }
                }, adeathtime);

            }
        }


        for (int i = 0; i < b_status.size(); i++) {
            int i1 = b_status.get(i).getContinuousRounds() - mineCD;
            if ((i1 + b_status.get(i).getPointRounds()) <= 0) {
                if (b_status.get(i).getChangeAttr_Object() == 9) {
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
                if (b_status.get(i).getChangeAttr_Object() == 9) {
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
                    String s = df.format(v);
                    stateDamage = Integer.parseInt(s);
                    bstatebloodsum += stateDamage;
                }
            }

        }

        if (bstatebloodsum != 0) {
            if (bstatebloodsum < b_hp) {
                b_hp -= bstatebloodsum;
                double measuredWidth1 = ivBBloodSum.getLayoutParams().width;
                double bm = measuredWidth1 / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText(b_hp + "");
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
            } else {
                b_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBBlood.setLayoutParams(params);
                tvBBlood.setText("0");
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
                stopAll = true;

                final AnimationDrawable bdeath = DrawableUtil.calDrawable(bmpRight, 9, 6, 48, 53, false);
                int bdeathtime = 600;

                bdeath.setOneShot(true);
                ivRightPeople.setBackgroundDrawable(bdeath);
                bdeath.start();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                            jsonObject.put("HP", a_hp);
                            jsonObject.put("MP", a_mp);
                            jsonObject.put("Rage", a_rage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setBattleResult(jsonObject, roleId, true);
                    }
                }, bdeathtime);

            }
        }
        initbStatus();
        initaStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loads.clear();
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
        }
        if (bmpRight != null && !bmpRight.isRecycled()) {
            bmpRight.recycle();
            bmpRight = null;
        }
        if (bmpleft != null && !bmpleft.isRecycled()) {
            bmpleft.recycle();
            bmpleft = null;
        }
        handlertime.removeCallbacks(runnable);
        System.gc();
    }

    /**
     * 飘血的方法
     *
     * @param s     显示的内容
     * @param color 字的颜色
     * @param r     显示飘血的布局
     */
    private void bloodAnim(String s, int color, final RelativeLayout r) {

        bloodAnimRow++;
        if (bloodAnimRow == 5) {
            bloodAnimRow = 1;
        }
        final TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(color);
        textView.setText(s);
        textView.setTextSize(30);
        // The top margin is bloodAnimRow * 50 pixels, so 50, 100, 150 or 200.
        layoutParams.setMargins(0, bloodAnimRow * 50, 0, 0);
        textView.setLayoutParams(layoutParams);
        r.addView(textView);
        final Animator animator = AnimatorInflater.loadAnimator(BattleStart2.this, R.animator.blood_anim);
        animator.setTarget(textView);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                r.removeView(textView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 隐藏底部虚拟功能键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideBottomUIMenu();
        }
    }

    /**
     * 拦截返回键 不让返回
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
