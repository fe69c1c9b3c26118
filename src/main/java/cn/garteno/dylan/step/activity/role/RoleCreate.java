/*
 * Runs the role-creation screen. It shows a looping animation of a male or female figure, lets the
 * player rotate it and switch sex, rerolls four attribute values with a matching face label, and
 * submits the result. onCreate binds the views and reads starting numbers from
 * SharePreferenceUtil, then initView seeds an even split and the front-facing male animation.
 * Every click goes through onViewClicked, which reads and updates the shared sex, direction and
 * arrayList state. The create button passes that state to createRole, whose callback returns
 * RESULT_OK and closes the screen when the server reports success, and onDestroy disposes any
 * request still pending.
 */
package cn.garteno.dylan.step.activity.role;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.DoubleClickUtil;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.SplitRedPacket;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialogTip;
import cn.garteno.dylan.step.view.StrokeTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RoleCreate extends Activity {
    @BindView(R.id.ivCreateTip)
    ImageView ivCreateTip;
    @BindView(R.id.SelectSex)
    TextView SelectSex;
    @BindView(R.id.tvCreateName)
    TextView tvCreateName;
    @BindView(R.id.ivRoleframe)
    ImageView ivRoleframe;
    @BindView(R.id.etCreateName)
    EditText etCreateName;
    @BindView(R.id.tvMuscle)
    StrokeTextView tvMuscle;
    @BindView(R.id.tvMuscleSum)
    TextView tvMuscleSum;
    @BindView(R.id.tvBone)
    StrokeTextView tvBone;
    @BindView(R.id.tvBoneSum)
    TextView tvBoneSum;
    @BindView(R.id.tvFast)
    StrokeTextView tvFast;
    @BindView(R.id.tvFastSum)
    TextView tvFastSum;
    @BindView(R.id.tvSavvy)
    StrokeTextView tvSavvy;
    @BindView(R.id.tvSavvySum)
    TextView tvSavvySum;
    @BindView(R.id.btnCreateOver)
    Button btnCreateOver;
    /**
     * Indexes 0 to 3 feed tvMuscleSum, tvBoneSum, tvFastSum and tvSavvySum in that order, and
     * createRole receives them in the same order; the create button reads all four entries, so the
     * list must always hold at least four.
     */
    private ArrayList<Integer> arrayList = new ArrayList<>();//四个属性值
    @BindView(R.id.ivKuang)
    RelativeLayout ivKuang;
    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;
    /**
     * Sheet decoded from init_m_1 and used while sex is 0; every animationDrawable field is cut
     * from it, while bmpRight1 feeds the nv-prefixed fields used while sex is 1.
     */
    private Bitmap bmpRight;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable1;
    private AnimationDrawable animationDrawable2;
    private AnimationDrawable animationDrawable3;
    private AnimationDrawable animationDrawable4;
    @BindView(R.id.tvSelectFace)
    TextView tvSelectFace;
    /**
     * Point pool read from preferences; it seeds the even split in initView, is passed as both the
     * total and the upper bound to every reroll, and is quoted in the tip dialog.
     */
    private int initTotalAttr;
    private SharePreferenceUtil preferenceUtil;
    private int initMHP;
    private int initMMP;
    private String menInitGalleryId;
    private String womenInitGalleryId;
    @BindView(R.id.ivTurnleft)
    ImageView ivTurnleft;
    @BindView(R.id.ivTurnright)
    ImageView ivTurnright;
    @BindView(R.id.tvRoleCancel)
    TextView tvRoleCancel;
    @BindView(R.id.tvProperty)
    TextView tvProperty;
    private String menInitGallery;
    private String womenInitGallery;
    private Bitmap bmpRight1;
    private AnimationDrawable nvanimationDrawable1;
    private AnimationDrawable nvanimationDrawable2;
    private AnimationDrawable nvanimationDrawable3;
    private AnimationDrawable nvanimationDrawable4;
    private int sex = 0;//默认筛选男,1为女
    private int direction = 0;//0,1,2,3 前左后右   朝向 ，默认初始面向前
    /**
     * Handle of the latest create request, set in onSubscribe so onDestroy can dispose it.
     */
    private Disposable createDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up every bound
        // id in this layout and throws if one is missing; initView in turn needs the bound views.
        setContentView(R.layout.role_create2);
        ButterKnife.bind(this);
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number,
        // and that would stop the screen from opening; the same holds for the total attribute read
        // a few lines below.
        initMHP = Integer.parseInt(preferenceUtil.getMhp());
        initMMP = Integer.parseInt(preferenceUtil.getMmp());
        menInitGalleryId = preferenceUtil.getmeninitgalleryid();
        womenInitGalleryId = preferenceUtil.getwomeninitgalleryid();
        initTotalAttr = Integer.parseInt(preferenceUtil.getinittotalattr());
        initView();
    }

    private void initView() {
        // Both sheets are decoded once here and reused by every later animation swap, so rotating
        // or switching sex builds new AnimationDrawables without decoding again.
        bmpRight = BitmapFactory.decodeResource(getResources(), R.drawable.init_m_1);
        bmpRight1 = BitmapFactory.decodeResource(getResources(), R.drawable.init_wm_1);
        // The 0 to 7 range is the one the click handler uses whenever it sets direction to 0, so
        // the screen opens on the front loop of the male sheet, which matches the defaults of sex
        // and direction.
        animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 8, 4, 0, 7, false);//分解动画图片
        animationDrawable1.setOneShot(false);//顺序
        // Integer division drops the remainder: with a total of 42, each value shows 10 and 2
        // points are left out of the even split.
        tvMuscleSum.setText(initTotalAttr / 4 + "");
        tvBoneSum.setText(initTotalAttr / 4 + "");
        tvFastSum.setText(initTotalAttr / 4 + "");
        tvSavvySum.setText(initTotalAttr / 4 + "");
        // The list mirrors the four labels, so submitting without a reroll sends the even split.
        arrayList.add(initTotalAttr / 4);
        arrayList.add(initTotalAttr / 4);
        arrayList.add(initTotalAttr / 4);
        arrayList.add(initTotalAttr / 4);
        // This matches the label a roll sets when every value is at most 10. The text after the
        // colon is sent as the face.
        tvSelectFace.setText("外貌:均衡");
        ivRoleframe.setBackgroundDrawable(animationDrawable1);//设置动画播放容器 也就是ImageView 的背景
        animationDrawable1.start();//开启动画
    }

    @OnClick({R.id.ivTurnleft, R.id.ivTurnright, R.id.SelectSex, R.id.tvRoleCancel, R.id.tvSelectFace, R.id.btnCreateOver, R.id.ivCreateTip})
    public void onViewClicked(View view) {
        DoubleClickUtil.shakeClick(view, 1000);
        switch (view.getId()) {
            // Turning left steps direction 0, 1, 2, 3 and back to 0, so four presses return to the
            // start; each step builds a fresh loop from the current sex's sheet, and a given
            // direction uses the same index range in both sheets.
            case R.id.ivTurnleft:
                // Only the sex toggle writes sex, and it writes only 0 or 1, so one of these two
                // branches always runs.
                if (sex == 1) {
                    if (direction == 0) {
                        nvanimationDrawable2 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 8, 15, false);//分解动画图片
                        nvanimationDrawable2.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable2);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable2.start();//开启动画
                        direction = 1;//朝向为左
                    } else if (direction == 1) {
                        nvanimationDrawable4 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 24, 31, false);//分解动画图片
                        nvanimationDrawable4.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable4);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable4.start();//开启动画
                        direction = 2;//朝向为后
                    } else if (direction == 2) {
                        nvanimationDrawable3 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 16, 23, false);//分解动画图片
                        nvanimationDrawable3.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable3);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable3.start();//开启动画
                        direction = 3;//朝向为右
                    } else if (direction == 3) {
                        nvanimationDrawable1 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 0, 7, false);//分解动画图片
                        nvanimationDrawable1.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable1.start();//开启动画
                        direction = 0;//朝向为前
                    }
                } else if (sex == 0) {
                    if (direction == 0) {
                        animationDrawable2 = DrawableUtil.calDrawable(bmpRight, 8, 4, 8, 15, false);//分解动画图片
                        animationDrawable2.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable2);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable2.start();//开启动画
                        direction = 1;//朝向为左
                    } else if (direction == 1) {
                        animationDrawable4 = DrawableUtil.calDrawable(bmpRight, 8, 4, 24, 31, false);//分解动画图片
                        animationDrawable4.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable4);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable4.start();//开启动画
                        direction = 2;//朝向为后
                    } else if (direction == 2) {
                        animationDrawable3 = DrawableUtil.calDrawable(bmpRight, 8, 4, 16, 23, false);//分解动画图片
                        animationDrawable3.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable3);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable3.start();//开启动画
                        direction = 3;//朝向为右
                    } else if (direction == 3) {
                        animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 8, 4, 0, 7, false);//分解动画图片
                        animationDrawable1.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable1.start();//开启动画
                        direction = 0;//朝向为前
                    }
                }
                break;
            // Turning right walks the same cycle backwards, 0 to 3 to 2 to 1 to 0, so a left press
            // followed by a right press restores both direction and the shown loop.
            case R.id.ivTurnright:
                if (sex == 1) {
                    if (direction == 0) {
                        nvanimationDrawable3 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 16, 23, false);//分解动画图片
                        nvanimationDrawable3.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable3);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable3.start();//开启动画
                        direction = 3;//朝向为右
                    } else if (direction == 1) {
                        nvanimationDrawable1 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 0, 7, false);//分解动画图片
                        nvanimationDrawable1.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable1.start();//开启动画
                        direction = 0;//朝向为前
                    } else if (direction == 2) {
                        nvanimationDrawable2 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 8, 15, false);//分解动画图片
                        nvanimationDrawable2.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable2);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable2.start();//开启动画
                        direction = 1;//朝向为左
                    } else if (direction == 3) {
                        nvanimationDrawable4 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 24, 31, false);//分解动画图片
                        nvanimationDrawable4.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(nvanimationDrawable4);//设置动画播放容器 也就是ImageView 的背景
                        nvanimationDrawable4.start();//开启动画
                        direction = 2;//朝向为后
                    }
                } else if (sex == 0) {
                    if (direction == 0) {
                        animationDrawable3 = DrawableUtil.calDrawable(bmpRight, 8, 4, 16, 23, false);//分解动画图片
                        animationDrawable3.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable3);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable3.start();//开启动画
                        direction = 3;//朝向为右
                    } else if (direction == 1) {
                        animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 8, 4, 0, 7, false);//分解动画图片
                        animationDrawable1.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable1.start();//开启动画
                        direction = 0;//朝向为前
                    } else if (direction == 2) {
                        animationDrawable2 = DrawableUtil.calDrawable(bmpRight, 8, 4, 8, 15, false);//分解动画图片
                        animationDrawable2.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable2);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable2.start();//开启动画
                        direction = 1;//朝向为左
                    } else if (direction == 3) {
                        animationDrawable4 = DrawableUtil.calDrawable(bmpRight, 8, 4, 24, 31, false);//分解动画图片
                        animationDrawable4.setOneShot(false);//顺序
                        ivRoleframe.setBackgroundDrawable(animationDrawable4);//设置动画播放容器 也就是ImageView 的背景
                        animationDrawable4.start();//开启动画
                        direction = 2;//朝向为后
                    }
                }
                break;
            //选择性别切换
            case R.id.SelectSex:
                // A switch resets direction to 0 and shows the front loop of the other sheet, so
                // the turn buttons always start from the front after a switch; the attribute
                // values and face label stay as they were.
                if (sex == 0) {
                    SelectSex.setText("性别：女");
                    sex = 1;//切换为女
                    direction = 0;//朝向为前
                    nvanimationDrawable1 = DrawableUtil.calDrawable(bmpRight1, 8, 4, 0, 7, false);//分解动画图片
                    nvanimationDrawable1.setOneShot(false);//顺序
                    ivRoleframe.setBackgroundDrawable(nvanimationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                    nvanimationDrawable1.start();//开启动画
                } else {
                    SelectSex.setText("性别：男");
                    sex = 0;
                    direction = 0;//朝向为前
                    animationDrawable1 = DrawableUtil.calDrawable(bmpRight, 8, 4, 0, 7, false);//分解动画图片
                    animationDrawable1.setOneShot(false);//顺序
                    ivRoleframe.setBackgroundDrawable(animationDrawable1);//设置动画播放容器 也就是ImageView 的背景
                    animationDrawable1.start();//开启动画
                }
                break;
            case R.id.tvSelectFace:
                arrayList.clear();
                // Each press replaces the list with a new four-way split of the pool from
                // SplitRedPacket and writes its values to the four labels in index order.
                arrayList = SplitRedPacket.splitRedPacket2(initTotalAttr, 4, 0, initTotalAttr);//切分属性
                tvMuscleSum.setText(arrayList.get(0) + "");
                tvBoneSum.setText(arrayList.get(1) + "");
                tvFastSum.setText(arrayList.get(2) + "");
                tvSavvySum.setText(arrayList.get(3) + "");
                // The checks run in order and each can overwrite the one before, so when several
                // values exceed 10 the highest index wins: for 12, 3, 14, 1 the label becomes 憨厚,
                // then 灵活, and stays 灵活.
                if (arrayList.get(0) > 10) {
                    tvSelectFace.setText("外貌:憨厚");
                }
                if (arrayList.get(1) > 10) {
                    tvSelectFace.setText("外貌:强健");
                }
                if (arrayList.get(2) > 10) {
                    tvSelectFace.setText("外貌:灵活");
                }
                if (arrayList.get(3) > 10) {
                    tvSelectFace.setText("外貌:聪明");
                }
                // The balanced label needs all four values at most 10, so every roll sets a label.
                if (arrayList.get(0) <= 10 && arrayList.get(1) <= 10 && arrayList.get(2) <= 10 && arrayList.get(3) <= 10) {
                    tvSelectFace.setText("外貌:均衡");
                }
                break;
            case R.id.ivCreateTip:
                // The dialog cannot be dismissed by cancel and quotes the pool size read from
                // preferences.
                new AlertDialogTip(this).builder()
                        .setTitle("提示")
                        .setMsg("属性的分配根据切换外貌来进行随机分配，分配的点数总数为初始" + initTotalAttr + "点")
                        .setCancelable(false).show();
                break;
            case R.id.btnCreateOver:
                // Trimming removes leading and trailing whitespace, so a name made only of spaces
                // counts as empty and shows the toast instead of sending.
                String name = etCreateName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // The face sent is the label text after its ASCII colon, so 外貌:均衡 gives 均衡;
                    // every face label this class sets uses that colon, so index 1 exists. The
                    // four values are sent as decimal strings in list order.
                    createRole(name, sex, tvSelectFace.getText().toString().split(":")[1], arrayList.get(0) + "", arrayList.get(1) + "", arrayList.get(2) + "", arrayList.get(3) + "");
                } else {
                    T.showAnimToast(this, "请填写用户昵称");
                }

                break;
            case R.id.tvRoleCancel:
                // Finishing without setResult gives the caller the default canceled result.
                finish();
                break;
        }
    }

    /**
     * sex is 0 or 1, face is the face label, and the last four are the rolled attributes. The
     * request runs on the io scheduler, and callbacks come back on the
     * main thread so toasts and finish touch the UI safely.
     */
    private void createRole(String name, int sex, String face, String muscle, String bone, String fast, String savvy) {
        // The member id is read from preferences when the request is sent, and every press with a
        // non-empty name starts a new request.
        NetWork.getSslApi().CreateGameRole(preferenceUtil.getMemberID(), name, sex, face, muscle, bone, fast, savvy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        createDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseModel baseModel) {
                        // Result type 3 is the only value treated as success; any other value
                        // keeps the screen open and shows the server's message, so the player can
                        // edit the name and send again.
                        if (baseModel.getResultType() == 3) {
                            T.showAnimToast(RoleCreate.this, "创建成功");
                            // The returned Intent carries no extras, only the RESULT_OK code.
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            T.showAnimToast(RoleCreate.this, baseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every failure shows the same timeout text, whatever its cause, and
                        // leaves the screen open for another try.
                        T.showAnimToast(RoleCreate.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from showing a toast or calling
        // setResult and finish on a destroyed activity; the null check covers leaving before any
        // request was sent.
        if (createDisposable != null && !createDisposable.isDisposed()) {
            createDisposable.dispose();
        }
        super.onDestroy();
    }

}
