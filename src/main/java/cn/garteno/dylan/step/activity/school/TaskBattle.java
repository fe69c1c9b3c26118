/*
 * Turns a school task into the opponent for the inherited NPC fight and reports the outcome to the
 * server when the fight ends. opponent must run first, since it stores the task whose id and
 * rewards showResult reads later. The save runs on the io scheduler and its answer is handled on
 * the main thread. A non-3 result or a network error falls back to NpcBattle's own result; only a
 * saved result changes the stored values and ends in a dialog whose single button finishes the
 * activity.
 */
package cn.garteno.dylan.step.activity.school;

import android.view.View;

import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.AlertDialog2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

/**
 * The fight of a school task: NpcBattle against the task's NPC. SchoolTaskAdapter starts it with
 * "taskBean" (the task) and "battalModel". At the end the result goes to the server with
 * SaveAssignmentData; once saved, the prefs take the saved HP and MP and, on a win, the reward that
 * the result dialog shows.
 */
public class TaskBattle extends NpcBattle {
    /**
     * Set by opponent and read by showResult; it is null until the fight has been set up.
     */
    private TaskModel.DataBean.AssignmentsBean task;

    @Override
    protected NpcModel.DataBean opponent(Serializable taskBean) {
        // Throws ClassCastException if the extra is not an assignment bean. Only the name and the
        // two gallery paths are copied, so the NPC's other fields keep their defaults.
        task = (TaskModel.DataBean.AssignmentsBean) taskBean;
        NpcModel.DataBean npc = new NpcModel.DataBean();
        npc.setName(task.getName());
        npc.setWalkGalleryPath(task.getWalkGalleryPath());
        npc.setFightGalleryPath(task.getFightGalleryPath());
        return npc;
    }

    @Override
    protected void showResult(final SweetAlertDialog wait, final boolean winornot, final int hp, final int mp, final int rage) {
        final SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(this);
        // The stored role id must be a decimal string; anything else throws NumberFormatException
        // here, before the request is sent.
        int roleId = Integer.parseInt(preferenceUtil.getRoleId());
        // rage is sent to the server but, unlike hp and mp, is not written to the prefs below.
        NetWork.getSslApi().SaveAssignmentData(task.getId(), roleId, winornot, hp, mp, rage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel baseModel) {
                        // The waiting dialog is closed on every path before any result is shown.
                        wait.cancel();
                        if (baseModel.getResultType() != 3) {
                            // Unsaved: the message, then the plain result, whose button leaves.
                            T.showToast(TaskBattle.this, baseModel.getMessage());
                            TaskBattle.super.showResult(wait, winornot, hp, mp, rage);
                            return;
                        }
                        // The prefs hold strings, so each number is joined to an empty string.
                        preferenceUtil.setMineHp("" + hp);
                        preferenceUtil.setMineMp("" + mp);
                        AlertDialog2 builder = new AlertDialog2(TaskBattle.this).builder()
                                .setTitle(winornot ? "战斗胜利" : "战斗失败");
                        if (winornot) {
                            builder.setMsg(task);
                            // Rewards are added to the stored totals. With gold "100", DropMoney
                            // 20 and NpcDropMoney 5 the new value is "125"; energy is summed the
                            // same way. A stored value that is not a number throws
                            // NumberFormatException.
                            preferenceUtil.setUserGold("" + (Integer.parseInt(preferenceUtil.getUserGold())
                                    + task.getDropMoney() + task.getNpcDropMoney()));
                            preferenceUtil.setUserEnergy("" + (Integer.parseInt(preferenceUtil.getUserEnergy())
                                    + task.getDropEnegy() + task.getNpcDropEnegy()));
                        }
                        // Together with setCancelable(false), this button, which finishes the
                        // activity, is the exit from the result screen.
                        builder.setPositiveButton("结束", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).setCancelable(false).show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        wait.cancel();
                        T.showToast(TaskBattle.this, "网络连接超时");
                        // On a network failure the prefs keep their old values and no reward is
                        // added; the parent's plain result is shown instead.
                        TaskBattle.super.showResult(wait, winornot, hp, mp, rage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
