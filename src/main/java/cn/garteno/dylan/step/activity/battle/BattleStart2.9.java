package cn.garteno.dylan.step.activity.battle;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.battle.adapter.BattleAdapter;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.BattleResultModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialog;
import cn.garteno.dylan.step.view.AlertDialogTip2;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BattleStart2 extends Activity implements BattleAdapter.Callback {

    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> a_status = new ArrayList<>();
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean.StatusBean> b_status = new ArrayList<>();
    @BindView(R.id.llAState)
    LinearLayout llAState;
    @BindView(R.id.llBState)
    LinearLayout llBState;

    @BindView(R.id.tvBTopName)
    TextView tvBTopName;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
    private boolean isNpc = false;
    private SweetAlertDialog dialog;
    int i = 1;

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
}
