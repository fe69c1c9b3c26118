/*
 * Shows the player's battle hub and redraws it from shared preferences and server data. onCreate
 * binds the views, creates the share API handle and draws the fixed header and character
 * animation. Each onResume redraws the HP and inner-energy bars and currency counters from
 * preferences, then calls getRanking, whose response fills the ranking fields that the PK button
 * later checks. Clicks go through onViewClicked to other screens, WeChat share requests, or the
 * getRank and getNewBattal requests, which share one progress dialog. Every subscription goes into
 * one CompositeDisposable that onDestroy clears.
 */
package cn.garteno.dylan.step.activity.battle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.garteno.dylan.step.model.BattalRecord;
import cn.garteno.dylan.step.model.RankModel;
import cn.garteno.dylan.step.model.RankingModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.Arith;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.Util;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogTip;
import cn.garteno.dylan.step.view.AlertDialogTip3;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.List;

public class BattleActivity extends AppCompatActivity {

    /**
     * These views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * earlier.
     */
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llBlood)
    LinearLayout llBlood;
    @BindView(R.id.llNei)
    LinearLayout llNei;
    @BindView(R.id.llPeople)
    LinearLayout llPeople;
    @BindView(R.id.ivNew)
    ImageView ivNew;
    @BindView(R.id.ivRanking)
    TextView ivRanking;
    @BindView(R.id.iv_buttom)
    ImageView ivButtom;
    @BindView(R.id.ivTip)
    ImageView ivTip;
    @BindView(R.id.ivBloodSum)
    ImageView ivBloodSum;
    @BindView(R.id.ivCurrentBlood)
    ImageView ivCurrentBlood;
    @BindView(R.id.ivNeiSum)
    ImageView ivNeiSum;
    @BindView(R.id.ivCurrentNei)
    ImageView ivCurrentNei;
    @BindView(R.id.tvPkzu)
    TextView tvPkzu;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.rlNei)
    RelativeLayout rlNei;
    @BindView(R.id.rlBlood)
    RelativeLayout rlBlood;
    /**
     * Source of every player stat on this screen; most values come back as numeric strings that
     * callers parse with Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private SharePreferenceUtil preferenceUtil;
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivPk)
    ImageView ivPk;
    @BindView(R.id.ivSkillAdjust)
    ImageView ivSkillAdjust;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.ivBattlePeople)
    ImageView ivBattlePeople;
    @BindView(R.id.tvTopWater)
    TextView tvTopWater;
    @BindView(R.id.tvTopFood)
    TextView tvTopFood;
    @BindView(R.id.tvTopGold)
    TextView tvTopGold;
    @BindView(R.id.tvTopBook)
    TextView tvTopBook;
    @BindView(R.id.tvMineBlood)
    TextView tvMineBlood;
    @BindView(R.id.tvMineBloodSum)
    TextView tvMineBloodSum;
    @BindView(R.id.tvMineNei)
    TextView tvMineNei;
    @BindView(R.id.tvMineNeiSum)
    TextView tvMineNeiSum;
    @BindView(R.id.tvVictory)
    TextView tvVictory;
    @BindView(R.id.tvDefeated)
    TextView tvDefeated;
    @BindView(R.id.tvVictoryRate)
    TextView tvVictoryRate;
    @BindView(R.id.ivRoleImg)
    ShapeImageView ivRoleImg;
    @BindView(R.id.tvZuName)
    TextView tvZuName;
    @BindView(R.id.tvZuScore)
    TextView tvZuScore;
    @BindView(R.id.tvPkRange)
    TextView tvPkRange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battleactivity);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // Handle used by both share buttons' sendReq calls; it is created here so it exists before
        // any click.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        preferenceUtil = SharePreferenceUtil.getInstance(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRanking();

        String gold = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserGold()));

        tvTopGold.setText("" + gold);

        String energy = MoneyUtil.intChange2Str(Integer.parseInt(preferenceUtil.getUserEnergy()));

        tvTopBook.setText("" + energy);

        // Measuring with the UNSPECIFIED specs in w and h gives the background image's natural
        // width even before layout has run, and the scale below depends on it.
        ivBloodSum.measure(w, h);

        double measuredWidth = ivBloodSum.getMeasuredWidth();
        // Pixels per HP point, in double so the fraction is kept. Example: a 300 px background and
        // max HP 1000 give 0.3, so 400 HP draws a 120 px bar.
        double bloodScale = measuredWidth / Integer.parseInt(preferenceUtil.getMineMhp());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentBlood.getLayoutParams();
        // HP above the maximum is clamped: the label and the bar both show the maximum, so the
        // fill never grows wider than the background.
        if (Integer.parseInt(preferenceUtil.getMineHp()) > Integer.parseInt(preferenceUtil.getMineMhp())) {
            tvMineBlood.setText("" + preferenceUtil.getMineMhp());
            params.width = ivBloodSum.getMeasuredWidth();
        } else {
            tvMineBlood.setText("" + preferenceUtil.getMineHp());
            // The cast truncates: 333 HP at scale 0.3 gives 99.9, drawn as 99 px.
            params.width = (int) (Integer.parseInt(preferenceUtil.getMineHp()) * bloodScale);
        }
        // Setting the params back requests a relayout; changing the width on the fetched object
        // alone would not be applied.
        ivCurrentBlood.setLayoutParams(params);
        tvMineBloodSum.setText("/" + preferenceUtil.getMineMhp());

        // Same measure, scale and clamp steps as the HP bar, applied to inner energy, with the
        // current value from gettMineMp and the maximum from getMineMmp.
        ivNeiSum.measure(w, h);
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

        // Water and food are shown as stored strings, without the MoneyUtil formatting used for
        // gold and energy.
        tvTopWater.setText(preferenceUtil.getMineWater());
        tvTopFood.setText(preferenceUtil.gettMineFood());
    }

    /**
     * Holds every request subscription from the three network methods so onDestroy can dispose
     * them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // clear disposes pending requests, so a late response does not touch the dialog or views
        // of a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * One progress dialog field shared by getRanking and the ivNew and ivRanking clicks; each
     * start replaces it with a new instance, and the callbacks cancel whichever instance the field
     * holds when the response arrives.
     */
    private SweetAlertDialog dialog;

    /**
     * Shows a "please wait" dialog and requests rank info for the stored role id on an IO thread;
     * results arrive on the main thread so the views can be updated directly.
     */
    private void getRanking() {
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");
        dialog.show();
        NetWork.getSslApi().GetRankInfo(preferenceUtil.getRoleId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RankModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(@NonNull RankModel rankModel) {
                // Only result type 3 with non-null data fills the ranking views; other types show
                // the server's message, and null data shows a retry toast. The dialog is cancelled
                // in every branch.
                if (rankModel.getResultType() == 3) {
                    if (rankModel.getData() != null) {
                        RankModel.DataBean data = rankModel.getData();
                        initView(data);
                    } else {
                        T.showToast(BattleActivity.this, "获取排名信息失败,请重试");
                    }
                } else {
                    T.showToast(BattleActivity.this, rankModel.getMessage());
                }
                dialog.cancel();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any error, not only a timeout, shows the same network-timeout toast and closes
                // the dialog.
                T.showToast(BattleActivity.this, "网络连接超时");
                dialog.cancel();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Ranking values kept for the click handler: rank is passed to ShowBattle and curFightCount
     * gates the PK button. Both stay 0 until the first successful getRanking response.
     */
    private String gradeName;
    private int rank;
    private int curFightCount;

    /**
     * Fills grade, score, win and loss counts, win rate, ranking and today's fight count from one
     * ranking response. The score label pairs the server score with the per-step upgrade score
     * from preferences, for example "[120/300]".
     */
    private void initView(RankModel.DataBean data) {
        tvZuScore.setText("[" + data.getScore() + "/" + preferenceUtil.getUpgradelevelscore() + "]");
        tvVictory.setText("胜:" + data.getWinTimes());
        tvDefeated.setText("败:" + data.getLoseTimes());
        int totalGames = data.getWinTimes() + data.getLoseTimes();
        // Zero games would divide by zero, so that case prints 0% directly; the branch with no
        // losses prints 100% without calling Arith.
        if (totalGames == 0) {
            tvVictoryRate.setText("胜率:0%");
        } else if (data.getLoseTimes() == 0 && data.getWinTimes() != 0) {
            tvVictoryRate.setText("胜率:100%");
        } else {
            try {
                // With 3 wins and 5 losses the total is 8; if div returns 0.38, mul gives 38.0 and
                // the "##" pattern prints "38" with no decimals. Arith declares the checked
                // IllegalAccessException, which is only printed, so the previous rate text stays
                // on screen.
                double mul = Arith.mul(Arith.div(data.getWinTimes(), totalGames, 2), 100);
                DecimalFormat df = new DecimalFormat("##");
                String rateText = df.format(mul);

                tvVictoryRate.setText("胜率:" + rateText + "%");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        gradeName = data.getGradeName();
        tvZuName.setText("" + data.getGradeName());
        rank = data.getRanking();
        tvPkRange.setText("武林排名:" + data.getRanking());
        curFightCount = data.getCurFightCount();
        // Shows fights used today against the daily limit from preferences, for example 2 of 5 as
        // "论剑:2/5".
        tvTime.setText("论剑:" + data.getCurFightCount() + "/" + preferenceUtil.getpktime());
    }

    /**
     * Unspecified measure specs of size 0 for both axes, read in onResume to get natural widths;
     * as field initialisers they are ready before onResume runs.
     */
    private int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);

    /**
     * Sets up the parts that don't change between visits: avatar via Glide, role name, back label
     * and the character animation.
     */
    private void initView() {
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivRoleImg);
        tvTopName.setText(preferenceUtil.getRoleName());

        tvHome.setText("返回");

        // A model of 0 is not a valid resource id, so no animation is built. Otherwise the id is
        // decoded into a bitmap, split into frames, and looped because setOneShot is false.
        if (preferenceUtil.getUserModel() != 0) {
            // 角色精灵图切分为逐帧动画
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
            animationDrawable.setOneShot(false);
            ivBattlePeople.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    private IWXAPI api;

    /**
     * Builds the share request's transaction tag: the type followed by the current time in
     * milliseconds, so "webpage" gives "webpage" plus the millis. A null type gives the millis
     * alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * One handler for eight bound views, picked by view id; each case ends in break, so only one
     * action runs per click.
     */
    @OnClick({R.id.tvHome, R.id.ivTip, R.id.ivShare, R.id.llPeople, R.id.ivNew, R.id.ivRanking, R.id.ivSkillAdjust, R.id.ivPk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
                finish();
                break;
            // Explains the four tiers and their 3, 4, 5 and 6 steps, and shows the per-step
            // upgrade score read from preferences when clicked.
            case R.id.ivTip:
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("排名段位依次分为：1、弟子、武师、大侠、宗师\n" +
                                "2、其中各段位又分为：弟子段位分为3阶、武师分为4阶、大侠5阶、宗师6阶\n" +
                                "3、每一阶升级所需积分为" + preferenceUtil.getUpgradelevelscore())
                        .setCancelable(false)
                        .show();
                break;
            // The positive button sends the page to a chat session (WXSceneSession) and the
            // negative button to the timeline (WXSceneTimeline); both build the same web page
            // message.
            case R.id.ivShare:
                AlertDialogTip3 tipDialog = new AlertDialogTip3(this).builder();
                tipDialog.setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://www.game.example";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "行走江湖";
                        msg.description = "我在行走江湖，等你来挑战";
                        // The full-size logo is recycled after scaling, and only the 150x150
                        // version is encoded into thumbData.
                        Bitmap bmp = BitmapFactory.decodeResource(BattleActivity.this.getResources(), R.drawable.logo_top);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        api.sendReq(req);
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = "https://www.game.example";
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = "行走江湖";
                        msg.description = "我在行走江湖，等你来挑战";
                        Bitmap bmp = BitmapFactory.decodeResource(BattleActivity.this.getResources(), R.drawable.logo_top);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                        bmp.recycle();
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    }
                }).setCancelable(false)
                        .show();
                break;
            // Skill screens open with no extras; DefenceSkill and Adjust read whatever else they
            // need themselves.
            case R.id.llPeople:
                Intent intent2 = new Intent(this, DefenceSkill.class);
                startActivity(intent2);
                break;
            // ivNew and ivRanking show the shared wait dialog before sending the request; the
            // request callbacks are what cancel it.
            case R.id.ivNew:
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                getNewBattal();
                break;
            case R.id.ivRanking:
                dialog = new SweetAlertDialog(this);
                dialog.setTitleText("请稍候...");
                dialog.show();
                getRank();
                break;
            case R.id.ivSkillAdjust:
                Intent intent1 = new Intent(this, Adjust.class);
                startActivity(intent1);
                break;
            // PK opens only while today's count is below the daily limit. With a limit of 5,
            // counts 0 to 4 open ShowBattle with the rank as a string extra, and 5 shows the
            // "today's matches used up" toast. The limit string must parse as an integer.
            case R.id.ivPk:
                String getpktime = preferenceUtil.getpktime();
                if (curFightCount < (Integer.parseInt(getpktime))) {
                    Intent intent = new Intent(this, ShowBattle.class);
                    intent.putExtra("rank", "" + rank);
                    startActivity(intent);
                } else {
                    T.showToast(this, "今日匹配次数已用完");
                }
                break;
        }
    }

    /**
     * Fetches the overall ranking list. On success each entry is numbered by its list index, 0 for
     * the first, and the list is shown in a BattalRankFragment. An empty list shows a toast, and
     * null data with type 3 only closes the dialog.
     */
    private void getRank() {
        NetWork.getSslApi().GetRankingInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RankingModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(RankingModel rankingModel) {
                        if (rankingModel.getResultType() == 3) {
                            BattleActivity.this.dialog.cancel();
                            if (rankingModel.getData() != null) {
                                List<RankingModel.DataBean> data = rankingModel.getData();
                                if (data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setRankPosition(i);
                                    }
                                    BattalRankFragment fragment = BattalRankFragment.newInstance(3, 3, true, false, true, true);
                                    fragment.setData(data);
                                    fragment.show(getSupportFragmentManager(), "blur_sample");
                                } else {
                                    T.showAnimToast(BattleActivity.this, "暂无新战况");
                                }
                            }
                        } else {
                            BattleActivity.this.dialog.cancel();
                            T.showAnimToast(BattleActivity.this, rankingModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BattleActivity.this.dialog.cancel();
                        T.showAnimToast(BattleActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getRank, but for the role's PK records, shown in a BattalDialogFragment without
     * renumbering.
     */
    private void getNewBattal() {
        NetWork.getSslApi().GetGameRolePKRecord(preferenceUtil.getRoleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BattalRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(BattalRecord battalRecord) {
                        if (battalRecord.getResultType() == 3) {
                            dialog.cancel();
                            if (battalRecord.getData() != null) {
                                List<BattalRecord.DataBean> data = battalRecord.getData();
                                if (data.size() > 0) {
                                    BattalDialogFragment fragment = BattalDialogFragment.newInstance(3, 3, true, false, true, true);
                                    fragment.setData(data);
                                    fragment.show(getSupportFragmentManager(), "blur_sample");
                                } else {
                                    T.showAnimToast(BattleActivity.this, "暂无新战况");
                                }
                            }
                        } else {
                            dialog.cancel();
                            T.showAnimToast(BattleActivity.this, battalRecord.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.cancel();
                        T.showAnimToast(BattleActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hides the navigation bar. API 12 to 18 use the plain hide flag, 19 and above use the
     * immersive layout flags, and lower levels are left as they are.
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
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            // Reapplies the same options whenever a visibility change reports the fullscreen bit
            // clear, so bars that reappear are hidden again.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(uiOptions);
                    }
                }
            });
        }
    }

}
