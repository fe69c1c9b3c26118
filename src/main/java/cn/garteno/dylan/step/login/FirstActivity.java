/*
 * Splash screen that fetches the server configuration, stores each non-empty value through
 * SharePreferenceUtil, and then routes to the login screen or the role selection screen. onCreate
 * hides the system bars and starts initConfig. A successful reply (result type 3) saves the values
 * and, after a short delay, opens LoginActivity if no member ID is stored or RoleSelect if one is,
 * passing along any announcement. A failed reply or a network error shows a message and arms
 * retryOnTap, so a tap on the screen starts the request again. The Disposable of the current
 * request is kept so onDestroy can stop it.
 */
package cn.garteno.dylan.step.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.model.ConfigAll;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FirstActivity extends Activity {
    private SharePreferenceUtil preferenceUtil;

    private String initMHP;

    private String initMMP;

    private String menInitGalleryId;

    private String womenInitGalleryId;

    private String initTotalAttr;

    private String stepConvertRate;

    private String maxSteps;

    private String distanceConvertRate;

    private String maxDistances;

    private String initUserIcon;

    /**
     * Reset on every successful load, so a retry never carries an old announcement forward.
     */
    private String announcement = "";

    /**
     * Handle of the latest config request; a retry replaces it, and onDestroy disposes it so a
     * late reply doesn't reach a destroyed activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        setContentView(R.layout.first_activity);
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        initConfig();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initConfig() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // views and toasts are touched.
        NetWork.getSslApi().GetConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigAll>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ConfigAll configAll) {
                        // Result type 3 is the only branch that stores values and moves on; any
                        // other type is treated as a failure and shows the server's message.
                        if (configAll.getResultType() == 3) {
                            ConfigAll.DataBean data = configAll.getData();
                            // Each value is saved only when non-empty, so an empty field leaves
                            // the previously stored value in place rather than clearing it.
                            if (!TextUtils.isEmpty(data.getInitMHP())) {
                                preferenceUtil.setMhp(data.getInitMHP());
                            }
                            if (!TextUtils.isEmpty(data.getInitMMP())) {
                                preferenceUtil.setMmp(data.getInitMMP());
                            }
                            if (!TextUtils.isEmpty(data.getMenInitGalleryId())) {
                                preferenceUtil.setmeninitgalleryid(data.getMenInitGalleryId());
                            }
                            if (!TextUtils.isEmpty(data.getWomenInitGalleryId())) {
                                preferenceUtil.setwomeninitgalleryid(data.getWomenInitGalleryId());
                            }
                            if (!TextUtils.isEmpty(data.getInitTotalAttr())) {
                                preferenceUtil.setinittotalattr(data.getInitTotalAttr());
                            }
                            if (!TextUtils.isEmpty(data.getStepConvertRate())) {
                                preferenceUtil.setstepconvertrate(data.getStepConvertRate());
                            }
                            if (!TextUtils.isEmpty(data.getMaxSteps())) {
                                preferenceUtil.setmaxsteps(data.getMaxSteps());
                            }
                            if (!TextUtils.isEmpty(data.getDistanceConvertRate())) {
                                preferenceUtil.setdistanceconvertrate(data.getDistanceConvertRate());
                            }
                            if (!TextUtils.isEmpty(data.getMaxDistances())) {
                                preferenceUtil.setmaxdistance(data.getMaxDistances());
                            }
                            // Unlike the others, the user icon is stored unconditionally, so an
                            // empty or null value replaces the stored one.
                            initUserIcon = data.getInitUserIcon();
                            preferenceUtil.setRoleIcon(initUserIcon);
                            if (!TextUtils.isEmpty(data.getBagPlaceNumber())) {
                                preferenceUtil.setBagNumber(data.getBagPlaceNumber());
                            }
                            if (!TextUtils.isEmpty(data.getDayPKTimes())) {
                                preferenceUtil.setpktime(data.getDayPKTimes());
                            }
                            if (!TextUtils.isEmpty(data.getOneRoundTime())) {
                                preferenceUtil.setRoundTime(data.getOneRoundTime());
                            }
                            if (!TextUtils.isEmpty(data.getOneRoundBackRage())) {
                                preferenceUtil.setRoundRange(data.getOneRoundBackRage());
                            }
                            if (!TextUtils.isEmpty(data.getHITDamageTimes())) {
                                preferenceUtil.setDamageTimes(data.getHITDamageTimes());
                            }
                            if (!TextUtils.isEmpty(data.getAttrRestrainRate())) {
                                preferenceUtil.setRestrainRate(data.getAttrRestrainRate());
                            }
                            if (!TextUtils.isEmpty(data.getSkillScoreAdd())) {
                                preferenceUtil.setSkillScoreAdd(data.getSkillScoreAdd());
                            }
                            if (!TextUtils.isEmpty(data.getPriceFluct())) {
                                preferenceUtil.setPriceFluct(data.getPriceFluct());
                            }
                            if (!TextUtils.isEmpty(data.getSharedExtraFightTimes())) {
                                preferenceUtil.setExtraFight(data.getSharedExtraFightTimes());
                            }
                            if (!TextUtils.isEmpty(data.getSharedFood())) {
                                preferenceUtil.setSharedFood(data.getSharedFood());
                            }
                            if (!TextUtils.isEmpty(data.getSharedWater())) {
                                preferenceUtil.setSharedWater(data.getSharedWater());
                            }
                            if (!TextUtils.isEmpty(data.getSharedVirCurrency())) {
                                preferenceUtil.setSharedVirCurrency(data.getSharedVirCurrency());
                            }
                            if (!TextUtils.isEmpty(data.getA_WinningPoints())) {
                                preferenceUtil.setWinPoint(data.getA_WinningPoints());
                            }
                            if (!TextUtils.isEmpty(data.getA_LosingPoints())) {
                                preferenceUtil.setLosePoint(data.getA_LosingPoints());
                            }
                            if (!TextUtils.isEmpty(data.getAssignmentFoodUsed())) {
                                preferenceUtil.setAddFood(data.getAssignmentFoodUsed());
                            }
                            if (!TextUtils.isEmpty(data.getSitAddHPByMinutes())) {
                                preferenceUtil.setHPByMinutes(data.getSitAddHPByMinutes());
                            }
                            if (!TextUtils.isEmpty(data.getSitAddMPByMinutes())) {
                                preferenceUtil.setMPByMinutes(data.getSitAddMPByMinutes());
                            }
                            if (!TextUtils.isEmpty(data.getUpgradeLevelScore())) {
                                preferenceUtil.setUpgradelevelscore(data.getUpgradeLevelScore());
                            }
                            if (!TextUtils.isEmpty(data.getRestBackHP())) {
                                preferenceUtil.setRestbackhp(data.getRestBackHP());
                            }
                            if (!TextUtils.isEmpty(data.getRestBackMP())) {
                                preferenceUtil.setRestbackmp(data.getRestBackMP());
                            }
                            // A null or empty announcement becomes "", so the next screen always
                            // receives a string.
                            if (!TextUtils.isEmpty(data.getAnnouncement())) {
                                announcement = data.getAnnouncement();
                            } else {
                                announcement = "";
                            }
                            // The delay runs on a separate thread so the main thread isn't blocked
                            // while the splash stays visible for 500 ms.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(500);
                                        // An empty stored member ID means nobody has logged in;
                                        // LoginActivity stores one after a successful login, so
                                        // later launches go straight to RoleSelect.
                                        if (TextUtils.isEmpty(preferenceUtil.getMemberID())) {
                                            Intent intent = new Intent(FirstActivity.this, LoginActivity.class);
                                            intent.putExtra("Announcement", announcement);
                                            // NEW_TASK with CLEAR_TASK starts the next screen in a
                                            // fresh task, removing the splash from the back stack
                                            // so Back doesn't return to it.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                            return;
                                        } else {
                                            Intent slf = new Intent(FirstActivity.this, RoleSelect.class);
                                            slf.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            slf.putExtra("Announcement", announcement);
                                            startActivity(slf);
                                            finish();
                                        }
                                    } catch (InterruptedException e) {
                                        // If the sleeping thread is interrupted, no screen is
                                        // opened and the splash stays.
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            T.showToast(FirstActivity.this, configAll.getMessage());
                            retryOnTap();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        T.showToast(FirstActivity.this, "网络连接超时,请重试");
                        retryOnTap();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** After a failed load, a tap on the splash loads the configuration again. */
    private void retryOnTap() {
        // The listener sits on the root content view, so a tap anywhere on the splash counts.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the listener first means extra taps during the new request can't start
                // parallel loads; a further failure installs it again.
                v.setOnClickListener(null);
                initConfig();
            }
        });
    }

    //隐藏虚拟按键方法
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12–18 can only hide the navigation bar, and it reappears on the next touch.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19 both the status and navigation bars are hidden, and IMMERSIVE_STICKY
            // lets a swipe show them briefly before they hide again; API 11 and below are left
            // unchanged.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
