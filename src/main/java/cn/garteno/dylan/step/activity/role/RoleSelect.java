/*
 * Shows up to three game roles for the logged-in member, lets the user pick one, and opens the
 * main screen with that role, while also showing today's step and distance progress from a bound
 * step-counting service. onCreate loads the rotation animation, reads an optional announcement,
 * checks for an app update, then binds and starts StepService. onResume reloads the role list each
 * time the screen comes back, so a role made in RoleCreate appears on return. The role list drives
 * shared state: roleList, the tag flags that mark filled slots, selectedId, and the first role's
 * remaining steps and distance. The click handler reads that state to highlight a slot, open role
 * creation, open the convert dialog or launch MainActivity, and onDestroy clears every network
 * subscription and unbinds the service.
 */
package cn.garteno.dylan.step.activity.role;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.MainActivity;
import cn.garteno.dylan.step.login.ActivityUpdate;
import cn.garteno.dylan.step.login.LoginActivity;
import cn.garteno.dylan.step.login.OnConvertListener;
import cn.garteno.dylan.step.model.RoleListModel;
import cn.garteno.dylan.step.model.UpdateModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.step.UpdateUiCallBack;
import cn.garteno.dylan.step.step.service.StepService;
import cn.garteno.dylan.step.utils.DoubleClickUtil;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogTip;
import cn.garteno.dylan.step.view.ChangeDialogFragment;
import cn.garteno.dylan.step.view.ShapeImageView;
import cn.garteno.dylan.step.view.StrokeMainTextView;

import com.bumptech.glide.Glide;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Slot indexes 0, 1 and 2 match roleList positions and the three on-screen role panels; every
 * per-slot branch below reads roleList at that fixed index.
 */
public class RoleSelect extends AppCompatActivity {

    /**
     * Replaced as a whole by each successful role-list response; it starts empty so the click
     * handler's size checks work before the first response arrives.
     */
    private List<RoleListModel.DataBean> roleList = new ArrayList<>();
    @BindView(R.id.roleOne)
    RelativeLayout roleOne;
    @BindView(R.id.roleTwo)
    RelativeLayout roleTwo;
    @BindView(R.id.roleThree)
    RelativeLayout roleThree;
    @BindView(R.id.ivRoleoneImg)
    ShapeImageView ivRoleoneImg;
    @BindView(R.id.ivRoleTwoImg)
    ShapeImageView ivRoleTwoImg;
    @BindView(R.id.ivRoleThreeImg)
    ShapeImageView ivRoleThreeImg;
    @BindView(R.id.tvRoleOneName)
    StrokeMainTextView tvRoleOneName;
    @BindView(R.id.tvRoleTwoName)
    StrokeMainTextView tvRoleTwoName;
    @BindView(R.id.tvRoleThreeName)
    StrokeMainTextView tvRoleThreeName;
    /**
     * Each slot has a rotating highlight (ivSelected, ivTwoSelected, ivThreeSelected) and a
     * companion image (ivSelected2, ivTwoSelected2, ivThreeSelected3); selecting a slot shows its
     * highlight and hides its companion, while the other slots get the reverse.
     */
    @BindView(R.id.ivSelected)
    ImageView ivSelected;
    @BindView(R.id.ivSelected2)
    ImageView ivSelected2;
    @BindView(R.id.ivTwoSelected)
    ImageView ivTwoSelected;
    @BindView(R.id.ivTwoSelected2)
    ImageView ivTwoSelected2;
    @BindView(R.id.ivThreeSelected)
    ImageView ivThreeSelected;
    @BindView(R.id.ivThreeSelected3)
    ImageView ivThreeSelected3;
    /**
     * Ranking, skill score and equipment score of the selected role, rewritten on every selection
     * and on every reload.
     */
    @BindView(R.id.tvRoleRanking)
    TextView tvRoleRanking;
    @BindView(R.id.tvRoleNei)
    TextView tvRoleNei;
    @BindView(R.id.tvRoleDefense)
    TextView tvRoleDefense;
    @BindView(R.id.btnOut)
    Button btnOut;
    @BindView(R.id.btnEnter)
    Button btnEnter;
    /**
     * Singleton preference store; it supplies the member ID sent with the role request and the
     * step and distance caps, read as strings and parsed on each use, and it receives the
     * character images chosen by roleMode.
     */
    private SharePreferenceUtil preferenceUtil;
    /**
     * Index into roleList of the highlighted role; the enter button uses it and the convert dialog
     * receives it. Every reload resets it to 0, matching slot one being highlighted.
     */
    private int selectedId = 0;
    @BindView(R.id.rlRoleOne)
    RelativeLayout rlRoleOne;
    @BindView(R.id.rlRoleTwo)
    RelativeLayout rlRoleTwo;
    @BindView(R.id.rlRoleThree)
    RelativeLayout rlRoleThree;
    /**
     * The Sum images are bar backgrounds whose natural width is the full bar; the Current images
     * are resized to show progress against the step and distance caps.
     */
    @BindView(R.id.ivFootSum)
    ImageView ivFootSum;
    @BindView(R.id.ivCurrentFoot)
    ImageView ivCurrentFoot;
    @BindView(R.id.ivDistanceSum)
    ImageView ivDistanceSum;
    @BindView(R.id.ivCurrentDistance)
    ImageView ivCurrentDistance;
    @BindView(R.id.ivFoot)
    ImageView ivFoot;
    @BindView(R.id.tvMineFoot)
    TextView tvMineFoot;
    @BindView(R.id.tvMineFootSum)
    TextView tvMineFootSum;
    @BindView(R.id.ivDistance)
    ImageView ivDistance;
    @BindView(R.id.tvMineDistance)
    TextView tvMineDistance;
    @BindView(R.id.tvMineDistanceSum)
    TextView tvMineDistanceSum;
    @BindView(R.id.ivRoleAll)
    ImageView ivRoleAll;
    @BindView(R.id.tvSchoolName)
    TextView tvSchoolName;

    /**
     * Holds bindService's return value so onDestroy only unbinds a connection that was actually
     * made.
     */
    private boolean isBind = false;
    /**
     * Step total read once from the service on connect; the UI callback receives its own count as
     * a parameter and does not write this field.
     */
    private int stepCount = 0;
    /**
     * The pattern has no fraction digits, so the formatted distance is a whole number that
     * Integer.parseInt can read; DecimalFormat rounds half-even by default, so 7 steps give 4.2 m,
     * formatted as "4".
     */
    DecimalFormat df = new DecimalFormat("#0");
    /**
     * Last formatted distance in meters, kept as text.
     */
    private String distance;
    private String currentVersionName;
    /**
     * Optional text from the "Announcement" extra; it may be null, and getCheckUpdate supplies a
     * default only on the update branch.
     */
    private String announcement;
    private SweetAlertDialog dialog;
    /**
     * Collects every network subscription so onDestroy can dispose of them together and no
     * response callback touches views after the activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.llConvert)
    LinearLayout llConvert;
    /**
     * Occupancy flags for the three slots: 1 means roleList holds a role at that index and tapping
     * the slot selects it; any other value means tapping opens RoleCreate.
     */
    private int tagOne = 0;
    private int tagTwo = 0;
    private int tagThree = 0;
    /**
     * Both are always taken from roleList index 0 in getRoleList; selecting slot two or three does
     * not change them. The distance is multiplied by 1000 before it goes to the convert dialog.
     */
    private int remainingSteps;
    private double remainingDistance;
    @BindView(R.id.ivButtom)
    ImageView ivButtom;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.ivSelectTip)
    ImageView ivSelectTip;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Each of these is shown while its slot is empty and hidden once that slot gets a role.
     */
    @BindView(R.id.ivWu)
    ImageView ivWu;
    @BindView(R.id.ivTwoWu)
    ImageView ivTwoWu;
    @BindView(R.id.ivThreeWu)
    ImageView ivThreeWu;
    /**
     * Loaded once in onCreate; the same instance is attached to whichever highlight is current, so
     * the handlers clear it from the other highlights before starting it on the new one.
     */
    private Animation animation;
    private String Remain;
    /**
     * Measure specs of size 0 in UNSPECIFIED mode, so measure() lets a view report its natural
     * width; used to get the full width of the step and distance bar backgrounds.
     */
    private int w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    private int h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up the ids in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.role_create);
        ButterKnife.bind(this);

        // The linear interpolator keeps the rotation at constant speed, so repeated turns join
        // without the default ease in and out.
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);

        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferenceUtil = SharePreferenceUtil.getInstance(this);

        // The announcement must be read before getCheckUpdate, whose response handler decides
        // whether to show it.
        announcement = getIntent().getStringExtra("Announcement");

        getCheckUpdate();
        // Binding here rather than in onResume makes the service connection once per activity
        // instance, while the role list is refreshed on every resume.
        setupService();
    }

    /**
     * Sends the installed version name to the update endpoint and, on the main thread, shows a
     * non-cancelable notice: with an update button when the result type is 3, or with a plain
     * confirm button only when an announcement was supplied.
     */
    private void getCheckUpdate() {
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, the name stays null and the request is still sent with
            // it.
            currentVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetWork.getSslApi().CheckUpdate(currentVersionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared container so onDestroy can stop this request if it
                        // is still pending.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(final UpdateModel updateModel) {
                        // Result type 3 is the branch that offers the download; the response's
                        // download path is appended to the image host to build the URL passed to
                        // ActivityUpdate.
                        if (updateModel.getResultType() == 3) {

                            // Falls back to a fixed text so the update dialog never shows an empty
                            // message.
                            if (TextUtils.isEmpty(announcement)) {
                                announcement = "版本更新";
                            }
                            new AlertDialogTip(RoleSelect.this).builder()
                                    .setTitle("公告")
                                    .setMsg(announcement)
                                    .setCancelable(false)
                                    .setPositiveButton("更新", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent(RoleSelect.this, ActivityUpdate.class);
                                            intent1.putExtra("url", NetConfig.IMGHOST + updateModel.getData().getDownPath());
                                            startActivity(intent1);
                                        }
                                    }).show();

                        } else {
                            // Without an update, a dialog appears only if an announcement was
                            // passed in; its confirm handler is empty, so tapping it only closes
                            // the dialog.
                            if (!TextUtils.isEmpty(announcement)) {
                                new AlertDialogTip(RoleSelect.this).builder()
                                        .setTitle("公告")
                                        .setMsg(announcement)
                                        .setCancelable(false)
                                        .setPositiveButton("确定", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();


                            }

                        }

                    }

                    // Errors are swallowed: no dialog or toast appears when the update check
                    // fails.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a role created in RoleCreate, because
        // onActivityResult does not read the result.
        getRoleList();

    }

    /**
     * Fetches the member's roles and fills slots by list size: size 0 clears the selection and
     * flags, while sizes 1 to 3 fill that many slots, select slot one and show the first role's
     * details. A list of more than three matches no branch, so only roleList is replaced and the
     * views keep their previous content.
     */
    private void getRoleList() {
        // Each call creates a new progress dialog. The field always points at the latest one, and
        // every terminal callback cancels the dialog of its own request.
        final SweetAlertDialog dialog = new SweetAlertDialog(this);
        this.dialog = dialog;
        dialog.setTitleText("请稍候...");
        dialog.show();
        // The return value is discarded; the ID is read again for the request below.
        preferenceUtil.getMemberID();
        NetWork.getSslApi()
                .GetGameRoles(preferenceUtil.getMemberID())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoleListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(final RoleListModel roleListModel) {
                        Log.e("角色列表", roleListModel.toString());
                        // Only result type 3 counts as success; any other type cancels the dialog
                        // and shows the server message as a toast.
                        if (roleListModel.getResultType() == 3) {
                            dialog.cancel();
                            roleList = roleListModel.getData();
                            // With no roles, index 0 stays selected and all flags clear, so
                            // tapping any slot opens RoleCreate and the enter button only shows a
                            // toast.
                            if (roleList.size() == 0) {
                                T.showAnimToast(RoleSelect.this, "您还没有角色,请创建一个角色吧");
                                selectedId = 0;
                                tagOne = 0;
                                tagTwo = 0;
                                tagThree = 0;
                            } else if (roleList.size() == 1) {
                                // The remaining steps and distance are copied from the first role
                                // before the slot is drawn; later slot clicks never refresh them.
                                remainingSteps = roleList.get(0).getRemainingSteps();
                                remainingDistance = roleList.get(0).getRemainingDistance();
                                tvRoleOneName.setText(roleList.get(0).getName());
                                ivRoleoneImg.setVisibility(View.VISIBLE);
                                // A role with an avatar loads it from the second image host; a
                                // role without one loads the icon stored in preferences from the
                                // first host.
                                if (!TextUtils.isEmpty(roleList.get(0).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(0).getAvatar())
                                            .into(ivRoleoneImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleoneImg);
                                }


                                ivSelected.setVisibility(View.VISIBLE);
                                // Attaching and starting the shared rotation is what marks slot
                                // one as selected.
                                ivSelected.setAnimation(animation);
                                ivSelected.startAnimation(animation);
                                ivWu.setVisibility(View.GONE);

                                // An empty school name shows a placeholder text; roleMode is still
                                // called with the empty name and falls through to the default
                                // images.
                                if (!TextUtils.isEmpty(roleList.get(0).getSchoolName())) {
                                    tvSchoolName.setText(roleList.get(0).getSchoolName());
                                } else {
                                    tvSchoolName.setText("暂未加入");
                                }

                                tvRoleRanking.setText("江湖排名:" + roleList.get(0).getRanking());
                                tvRoleNei.setText(roleList.get(0).getEquipedSkillCE());
                                tvRoleDefense.setText("装备评分：" + roleList.get(0).getEquipCE());
                                selectedId = 0;
                                tagOne = 1;
                                tagTwo = 0;
                                tagThree = 0;

                                // roleMode also writes the user and pk images into preferences, so
                                // every reload leaves the stored images matching the first role.
                                int drawableId = roleMode(roleList.get(0).getSchoolName(), roleList.get(0).getGender());
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                                // DrawableUtil turns the decoded sheet into a frame animation;
                                // setOneShot(false) makes it loop until the background is
                                // replaced.
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                                animationDrawable.setOneShot(false);
                                //开始播放
                                ivRoleAll.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                            } else if (roleList.size() == 2) {
                                remainingSteps = roleList.get(0).getRemainingSteps();
                                remainingDistance = roleList.get(0).getRemainingDistance();
                                tvRoleOneName.setText(roleList.get(0).getName());
                                ivRoleoneImg.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(roleList.get(0).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(0).getAvatar())
                                            .into(ivRoleoneImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleoneImg);
                                }

                                ivSelected.setVisibility(View.VISIBLE);
                                ivSelected.setAnimation(animation);
                                ivSelected.startAnimation(animation);
                                // With two or three roles, the other slots' highlights are stopped
                                // and hidden and their companion images shown, leaving slot one as
                                // the only highlighted slot.
                                ivTwoSelected.clearAnimation();
                                ivTwoSelected.setVisibility(View.GONE);
                                ivSelected2.setVisibility(View.GONE);
                                ivTwoSelected2.setVisibility(View.VISIBLE);
                                ivThreeSelected3.setVisibility(View.VISIBLE);
                                ivThreeSelected.clearAnimation();
                                ivThreeSelected.setVisibility(View.GONE);
                                ivWu.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(roleList.get(0).getSchoolName())) {
                                    tvSchoolName.setText(roleList.get(0).getSchoolName());
                                } else {
                                    tvSchoolName.setText("暂未加入");
                                }
                                tvRoleRanking.setText("江湖排名:" + roleList.get(0).getRanking());
                                tvRoleNei.setText(roleList.get(0).getEquipedSkillCE());
                                tvRoleDefense.setText("装备评分：" + roleList.get(0).getEquipCE());
                                selectedId = 0;

                                int drawableId = roleMode(roleList.get(0).getSchoolName(), roleList.get(0).getGender());
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                                animationDrawable.setOneShot(false);
                                //开始播放
                                ivRoleAll.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();

                                // Slot two is filled from index 1 with the same avatar fallback as
                                // slot one; it is not selected here.
                                tvRoleTwoName.setText(roleList.get(1).getName());

                                ivRoleTwoImg.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(roleList.get(1).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(1).getAvatar())
                                            .into(ivRoleTwoImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleTwoImg);
                                }

                                ivTwoWu.setVisibility(View.GONE);
                                // The flags mark slots one and two as filled, so tapping slot
                                // three opens RoleCreate.
                                tagOne = 1;
                                tagTwo = 1;
                                tagThree = 0;
                            } else if (roleList.size() == 3) {
                                remainingSteps = roleList.get(0).getRemainingSteps();
                                remainingDistance = roleList.get(0).getRemainingDistance();
                                tvRoleOneName.setText(roleList.get(0).getName());
                                ivRoleoneImg.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(roleList.get(0).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(0).getAvatar())
                                            .into(ivRoleoneImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleoneImg);
                                }

                                ivSelected.setVisibility(View.VISIBLE);
                                ivSelected.setAnimation(animation);
                                ivSelected.startAnimation(animation);
                                ivTwoSelected.clearAnimation();
                                ivTwoSelected.setVisibility(View.GONE);
                                ivSelected2.setVisibility(View.GONE);
                                ivTwoSelected2.setVisibility(View.VISIBLE);
                                ivThreeSelected3.setVisibility(View.VISIBLE);
                                ivThreeSelected.clearAnimation();
                                ivThreeSelected.setVisibility(View.GONE);
                                ivWu.setVisibility(View.GONE);

                                if (!TextUtils.isEmpty(roleList.get(0).getSchoolName())) {
                                    tvSchoolName.setText(roleList.get(0).getSchoolName());
                                } else {
                                    tvSchoolName.setText("暂未加入");
                                }
                                int drawableId = roleMode(roleList.get(0).getSchoolName(), roleList.get(0).getGender());
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                                AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                                animationDrawable.setOneShot(false);
                                //开始播放
                                ivRoleAll.setBackgroundDrawable(animationDrawable);
                                animationDrawable.start();
                                tvRoleRanking.setText("江湖排名:" + roleList.get(0).getRanking());
                                tvRoleNei.setText(roleList.get(0).getEquipedSkillCE());
                                tvRoleDefense.setText("装备评分：" + roleList.get(0).getEquipCE());
                                selectedId = 0;

                                tvRoleTwoName.setText(roleList.get(1).getName());

                                ivRoleTwoImg.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(roleList.get(1).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(1).getAvatar())
                                            .into(ivRoleTwoImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleTwoImg);
                                }
                                ivTwoWu.setVisibility(View.GONE);

                                // Slot three is filled from index 2 with the same avatar fallback;
                                // all three flags are set below, so no slot opens RoleCreate.
                                tvRoleThreeName.setText(roleList.get(2).getName());

                                ivRoleThreeImg.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(roleList.get(2).getAvatar())) {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST2 + roleList.get(2).getAvatar())
                                            .into(ivRoleThreeImg);

                                } else {
                                    Glide.with(RoleSelect.this)
                                            .load(NetConfig.IMGHOST + preferenceUtil.getRoleIcon())
                                            .into(ivRoleThreeImg);
                                }

                                ivThreeWu.setVisibility(View.GONE);

                                tagOne = 1;
                                tagTwo = 1;
                                tagThree = 1;
                            }
                        } else {
                            // Each terminal path cancels this request's own dialog; on success
                            // both onNext and onComplete run, so cancel is called on it twice.
                            dialog.cancel();
                            T.showAnimToast(RoleSelect.this, roleListModel.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the same timeout toast whatever the error was,
                        // and leaves roleList and the slots as they were.
                        T.showAnimToast(RoleSelect.this, "网络连接超时");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        dialog.cancel();
                    }
                });
    }

    /**
     * 绑定服务及绑定回调的实现
     */

    private void setupService() {
        // bindService with BIND_AUTO_CREATE creates the service for this connection, and
        // startService keeps it running after unbindService in onDestroy, so step counting
        // continues after this screen closes.
        Intent intent = new Intent(this, StepService.class);
        isBind = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        startService(intent);
    }

    ServiceConnection conn = new ServiceConnection() {
        /**
         * 在建立起于Service的连接时会调用该方法，目前Android是通过IBind机制实现与服务的连接。
         * @param name 实际所连接到的Service组件名称
         * @param service 服务的通信信道的IBind，可以通过Service访问对应服务
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own binder type, which works only because the
            // service runs in this process.
            StepService stepService = ((StepService.StepBinder) service).getService();
            //设置初始化数据
            stepCount = stepService.getStepCount();

            // The bar's full width is the background's natural width. For example, a 300 px
            // background with a cap of 10000 gives 0.03 px per step, so 5000 steps draw a 150 px
            // bar; counts at or above the cap draw the full width while the label still shows the
            // real count.
            ivFootSum.measure(w, h);
            double width = ivFootSum.getMeasuredWidth();
            //每走1步加的值比背景
            double am = width / Integer.parseInt(preferenceUtil.getmaxsteps());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentFoot.getLayoutParams();
            //总步数小于最大上限
            if (stepCount < Integer.parseInt(preferenceUtil.getmaxsteps())) {
                params.width = (int) (stepCount * am);
                ivCurrentFoot.setLayoutParams(params);
                tvMineFoot.setText("" + stepCount);
                tvMineFootSum.setText("/" + preferenceUtil.getmaxsteps());
            } else if (stepCount >= Integer.parseInt(preferenceUtil.getmaxsteps())) {
                params.width = (int) width;

                ivCurrentFoot.setLayoutParams(params);
                tvMineFoot.setText("" + stepCount);
                tvMineFootSum.setText("/" + preferenceUtil.getmaxsteps());
            }

            ivDistanceSum.measure(w, h);
            // The distance cap is multiplied by 1000 to get the meter scale the bar uses; a cap of
            // "5" gives 5000, so a 250 px background grows 0.05 px per meter.
            double width1 = ivDistanceSum.getMeasuredWidth();
            //每走一米加的值
            double am1 = width1 / (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivCurrentDistance.getLayoutParams();

            //每一步换算成米
            distance = df.format(stepCount * 0.6);

            //日活动距离小于总距离
            if (Integer.parseInt(distance) < (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000)) {
                // Each step counts as 0.6 m, so 5000 steps format as "3000" and, with the 5000 m
                // cap and 250 px background above, draw a 150 px bar. At or above the cap the bar
                // is clamped to full width, while the label keeps the real distance.
                params1.width = (int) (am1 * Integer.parseInt(distance));
                ivCurrentDistance.setLayoutParams(params1);
                tvMineDistance.setText("" + distance);
                tvMineDistanceSum.setText("/" + Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
            } else if (Integer.parseInt(distance)
                    >= (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000)) {
                params1.width = (int) width1;
                ivCurrentDistance.setLayoutParams(params1);
                tvMineDistance.setText("" + distance);
                tvMineDistanceSum.setText("/" + Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
            }


            //将回调到的步数用于更新界面显示。
            stepService.registerCallback(new UpdateUiCallBack() {
                // Registered after the first draw so the bars show a value as soon as the service
                // connects; each callback repeats the same step and distance arithmetic with the
                // count it receives.
                @Override
                public void updateUi(int stepCount) {
                    //stepCount为本次运行时提取的step总量
                    distance = df.format(stepCount * 0.6);

                    // Measures again on each update; with a 10000 cap, a 300 px background and
                    // 8000 steps, the bar is 240 px.
                    ivFootSum.measure(w, h);
                    double width = ivFootSum.getMeasuredWidth();
                    double am = width / Integer.parseInt(preferenceUtil.getmaxsteps());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivCurrentFoot.getLayoutParams();
                    if (stepCount < Integer.parseInt(preferenceUtil.getmaxsteps())) {
                        params.width = (int) (stepCount * am);
                        ivCurrentFoot.setLayoutParams(params);
                        tvMineFoot.setText("" + stepCount);
                        tvMineFootSum.setText("/" + preferenceUtil.getmaxsteps());
                    } else if (stepCount >= Integer.parseInt(preferenceUtil.getmaxsteps())) {
                        params.width = (int) width;
                        ivCurrentFoot.setLayoutParams(params);
                        tvMineFoot.setText("" + stepCount);
                        tvMineFootSum.setText("/" + preferenceUtil.getmaxsteps());

                    }
                    ivDistanceSum.measure(w, h);
                    double width1 = ivDistanceSum.getMeasuredWidth();
                    double am1 = width1 / (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivCurrentDistance.getLayoutParams();

                    distance = df.format(stepCount * 0.6);

                    // Same clamp as on connect: below the cap the bar grows by am1 per meter, and
                    // at or above it the bar fills the background.
                    if (Integer.parseInt(distance) < (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000)) {
                        params1.width = (int) (am1 * Integer.parseInt(distance));
                        ivCurrentDistance.setLayoutParams(params1);
                        tvMineDistance.setText("" + distance);
                        tvMineDistanceSum.setText("/" + Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
                    } else if (Integer.parseInt(distance)
                            >= (Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000)) {
                        params1.width = (int) width1;
                        ivCurrentDistance.setLayoutParams(params1);
                        tvMineDistance.setText("" + distance);
                        tvMineDistanceSum.setText("/" + Integer.parseInt(preferenceUtil.getmaxdistance()) * 1000);
                    }
                }
            });
        }

        /**
         * 当与Service之间的连接丢失的时候会运行，比如当Service崩溃或被强制杀掉的时候。
         * @param name 丢失连接的组件名称
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 销毁时解绑服务
     */

    @Override
    public void onDestroy() {
        // Clearing the disposables stops pending role and update requests from touching views or
        // showing dialogs after the activity is destroyed.
        super.onDestroy();
        disposables.clear();

        // Unbinds only when bindService returned true; the started service keeps running after
        // this.
        if (isBind) {
            unbindService(conn);
        }
    }

    /**
     * Maps a school name and gender to a character sprite sheet, stores that sheet and a matching
     * pk sheet in preferences, and returns the first. Gender 0 picks the first variant and any
     * other value the second; two schools ignore gender, and unknown or empty names use the
     * default pair.
     */
    private int roleMode(String name, int gender) {
        // This starting value is also the result for the branch that stores gm_m_1 and gm_m_2,
        // which does not assign drawable itself.
        int drawable = R.drawable.gm_m_1;
        if (name.equals("血刀门")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xd_m_1);
                preferenceUtil.setpkModel(R.drawable.xd_m_2);
                drawable = R.drawable.xd_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.xd_wm_1);
                preferenceUtil.setpkModel(R.drawable.xd_wm_2);
                drawable = R.drawable.xd_wm_1;
            }
        } else if (name.equals("星宿派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xx_m_1);
                preferenceUtil.setpkModel(R.drawable.xx_m_2);
                drawable = R.drawable.xx_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.xx_wm_1);
                preferenceUtil.setpkModel(R.drawable.xx_wm_2);
                drawable = R.drawable.xx_wm_1;
            }
        } else if (name.equals("雪山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xs_m_1);
                preferenceUtil.setpkModel(R.drawable.xs_m_2);
                drawable = R.drawable.xs_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.xs_wm_1);
                preferenceUtil.setpkModel(R.drawable.xs_wm_2);
                drawable = R.drawable.xs_wm_1;
            }
        } else if (name.equals("全真教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.qz_m_1);
                preferenceUtil.setpkModel(R.drawable.qz_m_2);
                drawable = R.drawable.qz_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.qz_wm_1);
                preferenceUtil.setpkModel(R.drawable.qz_wm_21);
                drawable = R.drawable.qz_wm_1;
            }
        } else if (name.equals("五毒教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.wd_m_1);
                preferenceUtil.setpkModel(R.drawable.wd_m_2);
                drawable = R.drawable.wd_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.wd_wm_1);
                preferenceUtil.setpkModel(R.drawable.wd_wm_2);
                drawable = R.drawable.wd_wm_1;
            }
        } else if (name.equals("古墓派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.gm_m_1);
                preferenceUtil.setpkModel(R.drawable.gm_m_2);
            } else {
                preferenceUtil.setUserModel(R.drawable.gm_wm_1);
                preferenceUtil.setpkModel(R.drawable.gm_wm_2);
                drawable = R.drawable.gm_wm_1;
            }
        } else if (name.equals("日月神教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ry_m_1);
                preferenceUtil.setpkModel(R.drawable.ry_m_2);
                drawable = R.drawable.ry_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.ry_wm_1);
                preferenceUtil.setpkModel(R.drawable.ry_wm_2);
                drawable = R.drawable.ry_wm_1;
            }
        } else if (name.equals("峨眉派")) {
            // This school ignores gender and always uses the em_wm pair.
            preferenceUtil.setUserModel(R.drawable.em_wm_1);
            preferenceUtil.setpkModel(R.drawable.em_wm_2);
            drawable = R.drawable.em_wm_1;
        } else if (name.equals("恒山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.hengs_m_1);
                preferenceUtil.setpkModel(R.drawable.hengs_m_2);
                drawable = R.drawable.hengs_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.hengs_wm_1);
                preferenceUtil.setpkModel(R.drawable.hengs_wm_2);
                drawable = R.drawable.hengs_wm_1;
            }
        } else if (name.equals("丐帮")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.gb_m_1);
                preferenceUtil.setpkModel(R.drawable.gb_m_2);
                drawable = R.drawable.gb_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.gb_wm_1);
                preferenceUtil.setpkModel(R.drawable.gb_wm_2);
                drawable = R.drawable.gb_wm_1;
            }
        } else if (name.equals("武当派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.wdang_m_1);
                preferenceUtil.setpkModel(R.drawable.wdang_m_2);
                drawable = R.drawable.wdang_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.wdang_wm_1);
                preferenceUtil.setpkModel(R.drawable.wdang_wm_2);
                drawable = R.drawable.wdang_wm_1;
            }
        } else if (name.equals("嵩山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ss_m_1);
                preferenceUtil.setpkModel(R.drawable.ss_m_2);
                drawable = R.drawable.ss_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.ss_wm_1);
                preferenceUtil.setpkModel(R.drawable.ss_wm_2);
                drawable = R.drawable.ss_wm_1;
            }
        } else if (name.equals("华山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.hs_m_1);
                preferenceUtil.setpkModel(R.drawable.hs_m_2);
                drawable = R.drawable.hs_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.hs_wm_1);
                preferenceUtil.setpkModel(R.drawable.hs_wm_2);
                drawable = R.drawable.hs_wm_1;
            }
        } else if (name.equals("泰山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ts_m_1);
                preferenceUtil.setpkModel(R.drawable.ts_m_2);
                drawable = R.drawable.ts_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.ts_wm_1);
                preferenceUtil.setpkModel(R.drawable.ts_wm_2);
                drawable = R.drawable.ts_wm_1;
            }
        } else if (name.equals("少林寺")) {
            // This school also ignores gender and always uses the sls_m pair.
            preferenceUtil.setUserModel(R.drawable.sls_m_1);
            preferenceUtil.setpkModel(R.drawable.sls_m_2);
            drawable = R.drawable.sls_m_1;
        } else {
            // Any school not matched above, including an empty name, falls back to the init pair
            // chosen by gender.
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.init_m_1);
                preferenceUtil.setpkModel(R.drawable.init_m_2);
                drawable = R.drawable.init_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.init_wm_1);
                preferenceUtil.setpkModel(R.drawable.init_wm_2);
                drawable = R.drawable.init_wm_1;
            }
        }
        return drawable;

    }

    /**
     * Only delegates to the superclass; the RoleCreate result is not read, and the refreshed list
     * comes from onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for all seven clickable ids; the switch dispatches on the view id.
     */
    @OnClick({R.id.btnOut, R.id.btnEnter, R.id.rlRoleOne, R.id.rlRoleTwo, R.id.rlRoleThree, R.id.llConvert, R.id.ivSelectTip})
    public void onViewClicked(View view) {
        DoubleClickUtil.shakeClick(view, 1000);
        switch (view.getId()) {
            // Opens the convert dialog only when at least one role exists. It passes the
            // selection, the first role's remaining steps and scaled distance, and the current
            // steps and distance read back from the label text.
            case R.id.llConvert:
                if (0 < roleList.size()) {
                    ChangeDialogFragment dialog1 = ChangeDialogFragment.newInstance(7, 7, true, false, true, true);
                    dialog1.setSelect(selectedId);
                    dialog1.setRemainingSteps(remainingSteps);
                    dialog1.setRemainingDistance(remainingDistance * 1000);
                    // These parse the numbers the service callbacks last wrote into the step and
                    // distance labels; the distance label holds a whole number of meters.
                    double remainingDistance1 = Double.parseDouble(tvMineDistance.getText().toString());
                    dialog1.setDistance(remainingDistance1);
                    int foot = Integer.parseInt(tvMineFoot.getText().toString());
                    dialog1.setFoot(foot);
                    dialog1.setRoleList(roleList);
                    dialog1.show(getSupportFragmentManager(), "blur_sample");
                    // After a conversion the role list is fetched again, so the new remaining
                    // values and scores appear.
                    dialog1.setOnConvertListener(new OnConvertListener() {
                        @Override
                        public void convert(int steps) {
                            getRoleList();
                        }
                    });
                } else {
                    T.showToast(this, "请先创建一个角色");
                }


                break;
            case R.id.ivSelectTip:

                // The tip dialog cannot be cancelled, and no button is set on it in this chain.
                new AlertDialogTip(RoleSelect.this).builder()
                        .setTitle("提示")
                        .setMsg("点击左侧没有头像的角色列表按钮创建角色\n每个账号最多可建三个角色，上方数值条分别展示所走的步数和距离\n每个角色共用当天步数和距离\n角色间资源不互通")
                        .setCancelable(false)
                        .show();
                break;
            case R.id.rlRoleOne:
                // A filled slot becomes the selection: its highlight rotates, the other highlights
                // stop and hide, the companion images swap, and its details and character
                // animation replace the previous role's. An empty slot opens RoleCreate instead.
                if (tagOne == 1) {
                    ivTwoSelected.clearAnimation();
                    ivTwoSelected.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.VISIBLE);
                    ivSelected.setAnimation(animation);
                    ivSelected.startAnimation(animation);

                    ivSelected2.setVisibility(View.GONE);
                    ivTwoSelected2.setVisibility(View.VISIBLE);
                    ivThreeSelected3.setVisibility(View.VISIBLE);
                    ivThreeSelected.clearAnimation();
                    ivThreeSelected.setVisibility(View.GONE);
                    selectedId = 0;
                    if (!TextUtils.isEmpty(roleList.get(0).getSchoolName())) {
                        tvSchoolName.setText(roleList.get(0).getSchoolName());
                    } else {
                        tvSchoolName.setText("暂未加入");
                    }
                    tvRoleRanking.setText("江湖排名:" + roleList.get(0).getRanking());
                    tvRoleNei.setText(roleList.get(0).getEquipedSkillCE());
                    tvRoleDefense.setText("装备评分：" + roleList.get(0).getEquipCE());
                    int drawableId = roleMode(roleList.get(0).getSchoolName(), roleList.get(0).getGender());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                    animationDrawable.setOneShot(false);
                    //开始播放
                    ivRoleAll.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                } else {
                    Intent intent = new Intent(this, RoleCreate.class);
                    // onActivityResult ignores request code 0; the new role appears through the
                    // reload in onResume.
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.rlRoleTwo:
                // Same pattern for index 1; selectedId 1 makes the enter button pass
                // roleList.get(1).
                if (tagTwo == 1) {
                    ivSelected.clearAnimation();
                    ivSelected.setVisibility(View.GONE);
                    ivThreeSelected.clearAnimation();
                    ivThreeSelected.setVisibility(View.GONE);
                    ivTwoSelected.setAnimation(animation);
                    ivTwoSelected.startAnimation(animation);
                    ivTwoSelected.setVisibility(View.VISIBLE);
                    ivSelected2.setVisibility(View.VISIBLE);
                    ivTwoSelected2.setVisibility(View.GONE);
                    ivThreeSelected3.setVisibility(View.VISIBLE);
                    selectedId = 1;
                    if (!TextUtils.isEmpty(roleList.get(1).getSchoolName())) {
                        tvSchoolName.setText(roleList.get(1).getSchoolName());
                    } else {
                        tvSchoolName.setText("暂未加入");
                    }
                    tvRoleRanking.setText("江湖排名:" + roleList.get(1).getRanking());
                    tvRoleNei.setText(roleList.get(1).getEquipedSkillCE());
                    tvRoleDefense.setText("装备评分：" + roleList.get(1).getEquipCE());
                    int drawableId = roleMode(roleList.get(1).getSchoolName(), roleList.get(1).getGender());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                    animationDrawable.setOneShot(false);
                    //开始播放
                    ivRoleAll.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                } else {
                    Intent intent = new Intent(this, RoleCreate.class);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.rlRoleThree:
                // Same pattern for index 2; tagThree is set only when the list holds three roles.
                if (tagThree == 1) {
                    ivSelected.clearAnimation();
                    ivTwoSelected.clearAnimation();
                    ivSelected.setVisibility(View.GONE);
                    ivTwoSelected.setVisibility(View.GONE);
                    ivThreeSelected.setAnimation(animation);
                    ivThreeSelected.startAnimation(animation);

                    ivThreeSelected.setVisibility(View.VISIBLE);
                    ivSelected2.setVisibility(View.VISIBLE);
                    ivTwoSelected2.setVisibility(View.VISIBLE);
                    ivThreeSelected3.setVisibility(View.GONE);
                    selectedId = 2;
                    if (!TextUtils.isEmpty(roleList.get(2).getSchoolName())) {
                        tvSchoolName.setText(roleList.get(2).getSchoolName());
                    } else {
                        tvSchoolName.setText("暂未加入");
                    }
                    tvRoleRanking.setText("江湖排名:" + roleList.get(2).getRanking());
                    tvRoleNei.setText(roleList.get(2).getEquipedSkillCE());
                    tvRoleDefense.setText("装备评分：" + roleList.get(2).getEquipCE());
                    int drawableId = roleMode(roleList.get(2).getSchoolName(), roleList.get(2).getGender());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
                    animationDrawable.setOneShot(false);
                    //开始播放
                    ivRoleAll.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                } else {
                    Intent intent = new Intent(this, RoleCreate.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.btnOut:
                // Logging out opens LoginActivity, blanks the stored member ID and Unum, and
                // finishes this screen so Back does not return to it.
                Intent intent2 = new Intent(this, LoginActivity.class);
                startActivity(intent2);
                preferenceUtil.setMemberID("");
                preferenceUtil.setUnum("");

                this.finish();
                break;
            case R.id.btnEnter:

                // Passes the selected role as the "Role" extra; selectedId is 0 after every
                // reload, so without a tap the first role is sent.
                if (roleList.size() > 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("Role", roleList.get(selectedId));
                    startActivity(intent);
                } else {
                    T.showToast(this, "请先创建一个角色再踏入江湖吧");
                }
                break;
        }
    }

    /**
     * 隐藏底部虚拟按键
     */
    protected void hideBottomUIMenu() {

        // API 12 to 18 can only hide the navigation bar. From 19 the immersive sticky flag also
        // applies, so after a swipe the bars show briefly and hide again. At API 11 and below
        // nothing changes.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api

            View v = this.getWindow().getDecorView();

            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } else if (Build.VERSION.SDK_INT >= 19) {

            //for new api versions.

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        }
    }

}
