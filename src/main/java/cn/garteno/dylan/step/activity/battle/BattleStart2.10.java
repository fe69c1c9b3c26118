package cn.garteno.dylan.step.activity.battle;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.ActionBar;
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
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);

    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivCurrentBBlood)
    ImageView ivCurrentBBlood;
    @BindView(R.id.ivRightPeople)
    ImageView ivRightPeople;
    @BindView(R.id.llBMul)
    RelativeLayout llBMul;
    @BindView(R.id.ivBBloodSum)
    ImageView ivBBloodSum;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivLeftPeople)
    ImageView ivLeftPeople;
    @BindView(R.id.llAMul)
    RelativeLayout llAMul;

    private Bitmap bmpRight, bmp, bmpleft;

    //AROLE=======================================
    private double a_hit = 0;
    private double a_crt = 0;
    private double a_avd = 0;
    private int a_rage = 0;
    //BROLE=======================================
    private double b_hit = 0;
    private double b_crt = 0;
    private double b_avd = 0;


    private int a_mhp = 0;
    private int a_hp = 0;
    private int a_mp = 0;
    private int b_mhp = 0;
    private int b_hp = 0;
    private int roleId;
    private boolean stopAll;


    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    private double a_yangDefense = 0;
    private double a_yinDefense = 0;
    private double a_duDefense = 0;



    private double b_yangDefense = 0;
    private double b_yinDefense = 0;
    private double b_duDefense = 0;

    /**
     * Round counter that status durations are compared against in roundEnd.
     */
    private int mineCD = 0;

    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();

    Handler handlertime = new Handler();


    /**
     * Runs the status effects for both sides at the end of a round: applies or removes attribute
     * changes and deals hp damage over time. It may end the battle and then refreshes both status
     * displays.
     */
    private void roundEnd() {
        int statebloodsum = 0;
        int bstatebloodsum = 0;
        int stateDamage=0;
        for (int i = 0; i < a_status.size(); i++) {
            // A status expires once ContinuousRounds - mineCD + PointRounds drops to zero or
            // below. For example, ContinuousRounds 3, PointRounds 0 and mineCD 3 give 0, so the
            // status ends this round.
            int i1 = a_status.get(i).getContinuousRounds() - mineCD;
            if ((i1 + a_status.get(i).getPointRounds()) <= 0) {
                if (a_status.get(i).getChangeAttr_Object() == 9) {
                    try {
                        // On expiry, dividing by (1 - percentage) undoes one multiplication by (1
                        // - percentage). For example, avd 0.5 with percentage 0.2 becomes 0.4
                        // while active, and 0.4 / 0.8 gives back 0.5. Object codes 9, 8 and 7 map
                        // to avd, hit and crt.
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
                // Defense attribute ids 2, 6 and 7 map to yin, yang and du defense. They are
                // restored the same way as the attributes above.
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
                // Step the index back after removing, so the element that slides into slot i is
                // still checked.
                a_status.remove(i);
                i--;

            } else {

                if (a_status.get(i).getChangeAttr_Object() == 9) {
                    // While a status is active, each call multiplies the attribute by (1 -
                    // percentage) again.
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
                    // The hp share is rounded to a whole number by the "##" pattern, then added to
                    // this round's damage. For example, hp 200 with percentage 0.05 gives 10.
                    double v = a_hp * a_status.get(i).getAddHP_Percentage();
                    DecimalFormat df = new DecimalFormat("##");
                    String s = df.format(v);
                    stateDamage = Integer.parseInt(s);
                    statebloodsum += stateDamage;
                }
            }

        }

        if (statebloodsum != 0) {
            // Damage equal to the current hp counts as death, not as a hit that leaves 0.
            if (statebloodsum < a_hp) {
                a_hp -= statebloodsum;
                // The full bar is measured with an unspecified spec, so the width used is its
                // content width, not a width limited by the parent.
                ivBloodSum.measure(w, h);
                double measuredWidth = ivBloodSum.getMeasuredWidth();
                // The bar width scales with hp. With a full width of 300 and mhp 1000, hp 600
                // gives a width of 180.
                double bm = measuredWidth / a_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = (int) (a_hp * bm);
                ivCurrentBlood.setLayoutParams(params);
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
            } else {
                a_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBlood.setLayoutParams(params);
                bloodAnim("-" + statebloodsum, getResources().getColor(R.color.red), llAMul);
                // stopAll marks the battle as over. The result is sent only after the one-shot
                // death animation has had 600 ms to play.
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
                            // The stored role id must be numeric, or parseInt throws here.
                            jsonObject.put("Id", Integer.parseInt(preferenceUtil.getRoleId()));
                            jsonObject.put("HP", a_hp);
                            jsonObject.put("MP", a_mp);
                            jsonObject.put("Rage", a_rage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The last argument is false when A dies and true when B dies. Both cases
                        // report A's HP, MP and Rage.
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
                // The B side takes the full width from the layout params instead of measuring, so
                // it needs a fixed width in the layout.
                double measuredWidth1 = ivBBloodSum.getLayoutParams().width;
                double bm = measuredWidth1 / b_mhp;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = (int) (b_hp * bm);
                ivCurrentBBlood.setLayoutParams(params);
                bloodAnim("-" + bstatebloodsum, getResources().getColor(R.color.red), llBMul);
            } else {
                b_hp = 0;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBBlood.getLayoutParams();
                params.width = 0;
                ivCurrentBBlood.setLayoutParams(params);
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
        // Both status lists are processed before these calls.
        initbStatus();
        initaStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled only if not already recycled, then set to null so nothing draws
        // them after destroy.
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
        // Removes the pending runnable so it can't run against a destroyed activity.
        handlertime.removeCallbacks(runnable);
        System.gc();
    }

    /**
     * Cycles 2, 3, 4, 1 across calls, so text for hits that follow each other floats at different
     * heights.
     */
    int i = 1;//控制飘血的方位

    /**
     * 飘血的方法
     *
     * @param s     显示的内容
     * @param color 字的颜色
     * @param r     显示飘血的布局
     */
    private void bloodAnim(String s, int color, final RelativeLayout r) {

        i++;
        if (i == 5) {
            i = 1;
        }
        final TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(color);
        textView.setText(s);
        textView.setTextSize(30);
        // The top margin is i * 50 pixels, so 50, 100, 150 or 200.
        layoutParams.setMargins(0, i * 50, 0, 0);
        textView.setLayoutParams(layoutParams);
        r.addView(textView);
        final Animator animator = AnimatorInflater.loadAnimator(BattleStart2.this, R.animator.blood_anim);
        animator.setTarget(textView);
        animator.start();
        // Each floating text view is removed when its animation ends, so repeated hits don't pile
        // up views in the layout.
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
            // Between API 12 and 18 only this older visibility call is used. Below 12 nothing is
            // hidden.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode lets a swipe show the bars briefly; they hide again without
            // losing the flags.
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
        // The system can clear the hidden navigation and fullscreen flags while the window is
        // unfocused, so they are applied again whenever focus comes back.
        if (hasFocus) {
            hideBottomUIMenu();
        }
    }


    /**
     * 拦截返回键 不让返回
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, so back cannot leave the
        // battle screen. Other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
