/*
 * Shows a matchmaking screen: on creation it fills in the player's own name, school, icon and
 * ranking from stored preferences and the launching intent. It then requests an opponent for the
 * stored role id on an IO thread and renders the answer on the main thread. A successful response
 * (result type 3) stores the opponent's id, name, school id and icon URL in fields, and roleMode
 * picks a pair of drawable ids from the opponent's school and gender. The fight button forwards
 * those fields to BattleStart2 and closes this screen, while the return button only closes it. The
 * pending request is disposed in onDestroy.
 */
package cn.garteno.dylan.step.activity.battle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.MatchModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShowBattle extends Activity {
    /**
     * Opponent data copied from a successful match response; until one arrives these keep their
     * defaults (0 or null), and those defaults are still sent if the fight button is tapped.
     */
    private int roleId;
    private String roleName;
    private String schoolId;
    private String enimyIcon;
    @BindView(R.id.ivEnemy)
    ShapeImageView ivEnemy;
    @BindView(R.id.tvPkShowMyName)
    TextView tvPkShowMyName;
    @BindView(R.id.tvShowMineSchool)
    TextView tvShowMineSchool;
    @BindView(R.id.tvMyRange)
    TextView tvMyRange;
    @BindView(R.id.llEnemy)
    LinearLayout llEnemy;
    @BindView(R.id.ivEnemyHead)
    ShapeImageView ivEnemyHead;
    @BindView(R.id.tvPkShowEnimyName)
    TextView tvPkShowEnimyName;
    @BindView(R.id.tvShowEnimySchool)
    TextView tvShowEnimySchool;
    @BindView(R.id.tvEnimyRange)
    TextView tvEnimyRange;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    @BindView(R.id.ivFight)
    ImageView ivFight;
    @BindView(R.id.tvRetrun)
    TextView tvRetrun;
    private SweetAlertDialog dialog;
    private Disposable matchDisposable;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    /**
     * Drawable ids handed to BattleStart2; they start as the init pair and are replaced only when
     * roleMode recognises the opponent's school.
     */
    private int matchModel = R.drawable.init_m_1;
    private int matchPk = R.drawable.init_m_2;
    private String rank;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showbattle);
        // Ranking passed in the launching intent; if the extra is absent this is null and the
        // label later shows the text "null", since it is concatenated into the string.
        rank = getIntent().getStringExtra("rank");
        // Binding must follow setContentView, because views are looked up in the window's decor
        // view; getMatch relies on these fields being set.
        ButterKnife.bind(this);
        getMatch();
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscription stops a late response from cancelling the dialog or writing
        // to views of a destroyed activity.
        if (matchDisposable != null) {
            matchDisposable.dispose();
        }
        super.onDestroy();
    }


    private void getMatch() {
        // The progress dialog stays open until onNext or onError cancels it.
        dialog = new SweetAlertDialog(this);
        dialog.setTitleText("请稍候...");

        dialog.show();
        tvPkShowMyName.setText(preferenceUtil.getRoleName());
        if (!TextUtils.isEmpty(preferenceUtil.getUserSchool())) {
            tvShowMineSchool.setText("[" + preferenceUtil.getUserSchool() + "]");
        } else {
            tvShowMineSchool.setText("[无]");
        }
        // The player's own icon goes into ivEnemy; the opponent's avatar is loaded into
        // ivEnemyHead.
        Glide.with(this).load(preferenceUtil.getMineIcon()).into(ivEnemy);
        tvMyRange.setText("武林排名:" + rank);


        // The stored role id is parsed as an int, so a non-numeric value throws
        // NumberFormatException before any request is made. Work runs on the IO scheduler and
        // callbacks on the main thread, so the views can be updated directly.
        NetWork.getSslApi().Match(Integer.parseInt(preferenceUtil.getRoleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MatchModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so onDestroy can dispose the request.
                        matchDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull MatchModel matchModel) {
                        // Inside this callback, matchModel names the response parameter, which
                        // shadows the int field of the same name; that field changes only through
                        // roleMode.
                        dialog.cancel();
                        // Only result type 3 counts as a match; any other value leaves the
                        // opponent fields and views unchanged and shows a retry toast.
                        if (matchModel.getResultType() == 3) {

                            roleId = matchModel.getData().getGameRoleId();
                            schoolId = matchModel.getData().getSchoolId();
                            roleName = matchModel.getData().getName();


                            if (!TextUtils.isEmpty(matchModel.getData().getName())) {
                                tvPkShowEnimyName.setText(matchModel.getData().getName());
                            }
                            if (!TextUtils.isEmpty(matchModel.getData().getSchoolName())) {
                                tvShowEnimySchool.setText("[" + matchModel.getData().getSchoolName() + "]");
                                // roleMode runs only when a school name is present, so it never
                                // receives an empty name; otherwise the init drawables stay.
                                roleMode(matchModel.getData().getSchoolName(), matchModel.getData().getGender());
                            }
                            if (!TextUtils.isEmpty(matchModel.getData().getRanking() + "")) {
                                tvEnimyRange.setText("武林排名:" + matchModel.getData().getRanking());
                            }
                            // enimyIcon holds the same full URL that is loaded here, so
                            // BattleStart2 gets the image shown. Example: an avatar path of a.png
                            // gives IMGHOST2 + "a.png"; with no avatar the URL is IMGHOST plus the
                            // locally stored role icon instead.
                            if (!TextUtils.isEmpty(matchModel.getData().getAvatar())) {
                                enimyIcon = NetConfig.IMGHOST2 + matchModel.getData().getAvatar();
                                Glide.with(ShowBattle.this).load(NetConfig.IMGHOST2 + matchModel.getData().getAvatar()).into(ivEnemyHead);
                            } else {
                                enimyIcon = NetConfig.IMGHOST + preferenceUtil.getRoleIcon();
                                Glide.with(ShowBattle.this).load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon()).into(ivEnemyHead);
                            }

                        } else {
                            T.showToast(ShowBattle.this, "匹配失败，请重试");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure in the request stream closes the dialog and shows one fixed
                        // toast, whatever the cause.
                        dialog.cancel();
                        T.showToast(ShowBattle.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Maps a school name and gender to the two drawable ids sent to BattleStart2, using exact
     * string comparison. For most schools gender 0 picks the _m_ pair and any other gender the
     * _wm_ pair; for example, the first school with gender 1 gives xd_wm_1 and xd_wm_2. Two
     * branches ignore gender and always set one pair. An unrecognised name keeps the previous
     * values, which are the init pair unless an earlier call changed them.
     */
    private void roleMode(String schoolName, int gender) {

        if (schoolName.equals("血刀门")) {
            if (gender == 0) {
                matchModel = R.drawable.xd_m_1;
                matchPk = R.drawable.xd_m_2;

            } else {
                matchModel = R.drawable.xd_wm_1;
                matchPk = R.drawable.xd_wm_2;

            }
        } else if (schoolName.equals("星宿派")) {
            if (gender == 0) {
                matchModel = R.drawable.xx_m_1;
                matchPk = R.drawable.xx_m_2;

            } else {
                matchModel = R.drawable.xx_wm_1;
                matchPk = R.drawable.xx_wm_2;

            }
        } else if (schoolName.equals("雪山派")) {
            if (gender == 0) {
                matchModel = R.drawable.xs_m_1;
                matchPk = R.drawable.xs_m_2;

            } else {
                matchModel = R.drawable.xs_wm_1;
                matchPk = R.drawable.xs_wm_2;

            }
        } else if (schoolName.equals("全真教")) {
            if (gender == 0) {
                matchModel = R.drawable.qz_m_1;
                matchPk = R.drawable.qz_m_2;

            } else {
                matchModel = R.drawable.qz_wm_1;
                matchPk = R.drawable.qz_wm_21;

            }
        } else if (schoolName.equals("五毒教")) {
            if (gender == 0) {
                matchModel = R.drawable.wd_m_1;
                matchPk = R.drawable.wd_m_2;

            } else {
                matchModel = R.drawable.wd_wm_1;
                matchPk = R.drawable.wd_wm_2;

            }
        } else if (schoolName.equals("古墓派")) {
            if (gender == 0) {
                matchModel = R.drawable.gm_m_1;
                matchPk = R.drawable.gm_m_2;

            } else {
                matchModel = R.drawable.gm_wm_1;
                matchPk = R.drawable.gm_wm_2;

            }
        } else if (schoolName.equals("日月神教")) {
            if (gender == 0) {
                matchModel = R.drawable.ry_m_1;
                matchPk = R.drawable.ry_m_2;

            } else {
                matchModel = R.drawable.ry_wm_1;
                matchPk = R.drawable.ry_wm_2;

            }
        } else if (schoolName.equals("峨眉派")) {
            matchModel = R.drawable.em_wm_1;
            matchPk = R.drawable.em_wm_2;

        } else if (schoolName.equals("恒山派")) {
            if (gender == 0) {
                matchModel = R.drawable.hengs_m_1;
                matchPk = R.drawable.hengs_m_2;

            } else {
                matchModel = R.drawable.hengs_wm_1;
                matchPk = R.drawable.hengs_wm_2;

            }
        } else if (schoolName.equals("丐帮")) {
            if (gender == 0) {
                matchModel = R.drawable.gb_m_1;
                matchPk = R.drawable.gb_m_2;

            } else {
                matchModel = R.drawable.gb_wm_1;
                matchPk = R.drawable.gb_wm_2;

            }
        } else if (schoolName.equals("武当派")) {
            if (gender == 0) {
                matchModel = R.drawable.wdang_m_1;
                matchPk = R.drawable.wdang_m_2;

            } else {
                matchModel = R.drawable.wdang_wm_1;
                matchPk = R.drawable.wdang_wm_2;

            }
        } else if (schoolName.equals("嵩山派")) {
            if (gender == 0) {
                matchModel = R.drawable.ss_m_1;
                matchPk = R.drawable.ss_m_2;

            } else {
                matchModel = R.drawable.ss_wm_1;
                matchPk = R.drawable.ss_wm_2;

            }
        } else if (schoolName.equals("华山派")) {
            if (gender == 0) {
                matchModel = R.drawable.hs_m_1;
                matchPk = R.drawable.hs_m_2;

            } else {
                matchModel = R.drawable.hs_wm_1;
                matchPk = R.drawable.hs_wm_2;

            }
        } else if (schoolName.equals("泰山派")) {
            if (gender == 0) {
                matchModel = R.drawable.ts_m_1;
                matchPk = R.drawable.ts_m_2;

            } else {
                matchModel = R.drawable.ts_wm_1;
                matchPk = R.drawable.ts_wm_2;

            }
        } else if (schoolName.equals("少林寺")) {
            matchModel = R.drawable.sls_m_1;
            matchPk = R.drawable.sls_m_2;

        }
    }


    @OnClick({R.id.ivFight, R.id.tvRetrun})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id chooses the action.
        switch (view.getId()) {
            case R.id.tvRetrun:
                finish();
                break;
            case R.id.ivFight:

                // Extras carry the opponent fields and chosen drawable ids. The finish() that
                // follows removes this screen, so going back from BattleStart2 does not return
                // here.
                Intent intent = new Intent(this, BattleStart2.class);
                intent.putExtra("RoleId", roleId);
                intent.putExtra("RoleName", roleName);
                intent.putExtra("SchoolId", schoolId);
                intent.putExtra("enimyIcon", enimyIcon);
                intent.putExtra("MatchModel", matchModel);
                intent.putExtra("MatchPk", matchPk);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 初始化隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {

        // API 12 to 18 get the hide-navigation and fullscreen flags. API 19 and above also add
        // IMMERSIVE_STICKY, so the bars reappear only briefly when swiped in. API 11 and below are
        // left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        } else if (Build.VERSION.SDK_INT >= 19) {

            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }
}
