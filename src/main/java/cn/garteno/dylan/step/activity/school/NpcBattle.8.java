package cn.garteno.dylan.step.activity.school;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.view.AlertDialog2;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Battle screen between a left side (fields prefixed a_, views without B) and a right side (fields
 * prefixed b_, views with B). Each side keeps its own hit, crit, evade, three defenses, current
 * and max HP, and a list of active statuses.
 */
public class NpcBattle extends Activity implements BattleAdapter.Callback {


    @BindView(R.id.tvBTopName)
    TextView tvBTopName;
    @BindView(R.id.ivLeftPeople)//左侧人
            ImageView ivLeftPeople;
    @BindView(R.id.ivRightPeople)//右侧人
            ImageView ivRightPeople;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.llAState)
    LinearLayout llAState;
    @BindView(R.id.llBState)
    LinearLayout llBState;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    private SweetAlertDialog dialog;

    /**
     * Both sides' stats are changed in place by statuses in roundEnd, so these values are the
     * current ones and not the base ones.
     */
    private double a_hit = 0;
    private double a_crt = 0;
    private double a_avd = 0;
    private double b_hit = 0;
    private double b_crt = 0;
    private double b_avd = 0;
    private int a_mhp = 0;
    private int a_hp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;

    /**
     * An UNSPECIFIED spec lets measure() report the view's natural width, which is the full length
     * of the HP bar.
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
    private int mineCD = 0;
    /**
     * Set when either side's HP reaches 0 from status damage.
     */
    private boolean stopAll = false;
    /**
     * Statuses currently on side A. roundEnd removes each one once its rounds run out.
     */
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();
    Handler handlertime = new Handler();



    /**
     * Shows a waiting dialog, then the result dialog on top of it. Both outcomes only let the
     * player leave through the result button.
     */
    private void setBattleResult(boolean winornot) {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();

        if (winornot) {
            showDialog(tvBTopName, "战斗胜利");
        } else {
            showDialog(tvBTopName, "战斗失败");
        }
    }

    /**
     * The win and lose branches are the same. Setting cancelable to false means the button's
     * finish() is the only way out.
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

    private Bitmap bmp;
    private Bitmap bmpRight;
    private Bitmap bmpleft;

    //显示状态
    private void initaStatus() {
        // The row is rebuilt from scratch, so an expired status disappears on the next call.
        llAState.removeAllViews();
        ShapeImageView[] imageViews = new ShapeImageView[a_status.size()];
        for (int i = 0; i < imageViews.length; i++) {
            final ShapeImageView imageView = new ShapeImageView(this);
            // The size is in raw pixels, not dp.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(28, 28));
            imageViews[i] = imageView;
            try {
                // Glide loads only on the main thread. Off it, the icon view is still added but
                // stays blank.
                if (Util.isOnMainThread()) {
                    Glide.with(this).load(NetConfig.IMGHOST + a_status.get(i).getIcon()).into(imageView);
                }
            } catch (Exception e) {
                // Any load error leaves the method, so this icon and every later one are not
                // added.
                return;
            }
            llAState.addView(imageView);
        }
    }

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
     * Runs once per round. It ages side A's statuses and then side B's, applies or undoes their
     * stat changes, and applies HP change from statuses. It can end the battle if a side dies.
     */
    private void roundEnd() {
        int statebloodsum = 0;
        int bstatebloodsum = 0;
        //a
        for (int i = 0; i < a_status.size(); i++) {
            // Rounds left for this status. It counts as expired once this plus its point rounds is
            // 0 or less.
            int i1 = a_status.get(i).getContinuousRounds() - (mineCD);//剩余的buff时间 其实就是状态加上时间
            if ((i1 + a_status.get(i).getPointRounds()) <= 0) {
                if (a_status.get(i).getChangeAttr_Object() == 9) {//状态还原
                    try {
                        // Undoes the cut made while the status was active: an active status
                        // multiplies by (1 - p) and expiry divides by it, rounded to 2 places. For
                        // example, evade 0.5 with p 0.2 becomes 0.4 while active, and 0.4 / 0.8
                        // gives back 0.5.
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
                // Stepping the index back after the removal keeps the next status from being
                // skipped.
                a_status.remove(i);
                i--;
            } else {
                if (a_status.get(i).getChangeAttr_Object() == 9) {//状态生效
                    // The stat is multiplied by (1 - p) on every round the status stays active,
                    // not only the first.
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
                if (!TextUtils.isEmpty(a_status.get(i).getAddHP_Percentage() + "")) {
                    // Amount from this status is current HP times the percentage. For example, 200
                    // HP at 0.05 gives 10.
                    double v = a_hp * a_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    // The "##" pattern gives a whole number using DecimalFormat's default
                    // half-even rounding, so 2.5 becomes 2 and 3.5 becomes 4.
                    String s = df.format(v);//四舍五入
                    int stateDamage = Integer.parseInt(s);
                    statebloodsum += stateDamage;//状态总伤害
                }
            }
        }
        // The total from all of A's statuses this round is applied in one step.
        if (statebloodsum != 0) {//不等于空就减血
            // A total equal to or above the remaining HP counts as death.
            if (statebloodsum < a_hp) {//未死亡
                a_hp = a_hp - statebloodsum;
                ivBloodSum.measure(w, h);
                double measuredWidth = ivBloodSum.getMeasuredWidth();//首先获取ivbsum的宽
                // Pixels per HP point. For example, a 300 px bar with 1000 max HP and 400 HP left
                // gives a 120 px fill.
                double bm = measuredWidth / a_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = (int) (a_hp * bm);
                ivCurrentBlood.setLayoutParams(params);
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
            } else {//a死亡
                a_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBlood.setLayoutParams(params);
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
                // Marks the battle as over before the death animation starts.
                stopAll = true;
                AnimationDrawable adeath = DrawableUtil.calDrawable(bmpleft, 9, 6, 48, 53, true);
                // The result dialog waits this many milliseconds so the one-shot death animation
                // can play first.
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
            // Same aging rule as side A, using the same mineCD.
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
                if (!TextUtils.isEmpty(b_status.get(i).getAddHP_Percentage() + "")) {
                    double v = b_hp * b_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    String s = df.format(v);//四舍五入
                    int stateDamage = Integer.parseInt(s);
                    bstatebloodsum += stateDamage;//状态总伤害
                }
            }
        }
        if (bstatebloodsum != 0) {//不等于空就减血
            if (bstatebloodsum < b_hp) {//未死亡
                b_hp = b_hp - bstatebloodsum;
                // Side B takes the bar's full width from its layout params, while side A measures
                // its bar.
                double measuredWidth = ivBBloodSum.getLayoutParams().width;//首先获取ivbsum的宽
                double bm = measuredWidth / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
            } else {//b死亡
                b_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBBlood.setLayoutParams(params);
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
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
                        // B dying from status damage is a win for the player.
                        setBattleResult(true);
                    }
                }, bdeathtime);
            }
        }
        // Status rows are redrawn after both lists are updated, so statuses removed this round no
        // longer show.
        initbStatus();//再初始化
        initaStatus();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees bitmap memory when the screen closes.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            bmp = null;
        }

        if ((bmpleft != null && !bmpleft.isRecycled())) {
            bmpleft.recycle();
            bmpleft = null;
        }

        // Drops anything still pending on handlertime so it does not run after the activity is
        // gone.
        handlertime.removeCallbacks(runnable);
        System.gc();
    }

    /**
     * Cycles through 2, 3, 4, 1 across calls. It sets how far down each damage number appears, so
     * numbers that show up close together do not overlap.
     */
    int i = 1;

    private void bloodAnim(String s, int color, RelativeLayout r) {

        i++;
        if (i == 5) {
            i = 1;
        }
        final TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setTextColor(color);
        textView.setText(s);
        textView.setTextSize(30);
        // Top margin is 50 px times i, giving 100, 150, 200, then 50.
        layoutParams.setMargins(0 ,50*i,0,0);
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
                // Each floating number removes itself from its container when its animation ends.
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
     * Hides the status and navigation bars for a full-screen battle.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // With sticky immersive mode, a swipe shows the bars only for a short time before they
            // hide again.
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
        // Focus can come back after a dialog or a system overlay with the bars showing, so they
        // are hidden again here.
        if (hasFocus) {
            hideBottomUIMenu();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both press and release, so the screen can only be closed
        // through the result dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true; //不执行父类点击事件
        }
        return super.dispatchKeyEvent(event); //继续执行父类其他点击事件
    }

}
