/*
 * Shows each task assignment from TaskModel as a list row with an animated NPC sprite, name,
 * colored level, description and difficulty text. The sprite sheet loads asynchronously through
 * Glide, and a path tag on the image view lets a late bitmap be dropped if the holder has since
 * been rebound. Tapping the start button shows a loading dialog while it requests the NPC and
 * damage values for the current role. On success it opens TaskBattle with the task and the battle
 * model as extras. The list reference is shared with the caller and swapped by setList.
 */
package cn.garteno.dylan.step.activity.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.IActivityUpData;
import cn.garteno.dylan.step.activity.school.TaskBattle;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.CustomConfirmDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskAdapter extends RecyclerView.Adapter<SchoolTaskAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor and setList assign the caller's list directly, so the adapter and caller
     * share it and changes appear only after the RecyclerView is notified.
     */
    private List<TaskModel.DataBean.AssignmentsBean> lists = new ArrayList<>();
    private CustomConfirmDialogFragment fragment;
    private SharePreferenceUtil preferenceUtil;
    private SweetAlertDialog dialog;
    private FragmentManager fragmentManager;
    private IActivityUpData upDataCallback;

    /**
     * The inflater comes from the context passed in, which also starts the TaskBattle screen
     * later.
     */
    public SchoolTaskAdapter(FragmentManager fragmentManager, Context context, List<TaskModel.DataBean.AssignmentsBean> lists, IActivityUpData upDataCallback) {
        preferenceUtil = SharePreferenceUtil.getInstance(this.context);
        this.context = context;
        this.lists = lists;
        this.upDataCallback = upDataCallback;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must refresh it. A null
     * list makes getItemCount throw.
     */
    public void setList(List<TaskModel.DataBean.AssignmentsBean> lists) {
        this.lists = lists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_task, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // data and walkPath are final so the Glide callback and the click listener keep the values
        // from this bind.
        final TaskModel.DataBean.AssignmentsBean data = lists.get(position);
        final String walkPath = data.getWalkGalleryPath();
        // The path is stored under the keyed tag R.id.ivTaskNpc, which leaves the view's plain tag
        // free for Glide. A recycled holder then holds the path of the row it now shows.
        holder.ivTaskNpc.setTag(R.id.ivTaskNpc, walkPath);
        // Clears the previous row's animation right away so a recycled view does not show the old
        // NPC while the new bitmap loads.
        holder.ivTaskNpc.setBackgroundDrawable(null);
        if (!TextUtils.isEmpty(data.getWalkGalleryPath())) {
            Glide.with(context).load(NetConfig.IMGHOST + data.getWalkGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // If the holder was rebound to another task while this bitmap loaded, the tag
                    // no longer matches and the stale bitmap is dropped. walkPath cannot be null
                    // here, because a load starts only for a non-empty path.
                    if (!walkPath.equals(holder.ivTaskNpc.getTag(R.id.ivTaskNpc))) {
                        return;
                    }
                    // Splits the loaded bitmap into an AnimationDrawable, and setOneShot(false)
                    // makes it loop until the background is replaced.
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(resource, 8, 4, 0, 7, false);
                    animationDrawable.setOneShot(false);
                    holder.ivTaskNpc.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                }

            });
        }
        // Each text field is set only when its value is non-empty. An empty value clears the
        // text the view shows.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tvSchoolTaskName.setText(data.getName());
        } else {
            holder.tvSchoolTaskName.setText("");
        }
        // Only the four known level strings set a text color. Any other non-empty level keeps the
        // color the view already had, which may come from an earlier row.
        if (!TextUtils.isEmpty(data.getLevel())) {
            if ("简单".equals(data.getLevel())) {
                holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.green));
            } else if ("一般".equals(data.getLevel())) {
                holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.bone));
            } else if ("困难".equals(data.getLevel())) {
                holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.musul));
            } else if ("高级".equals(data.getLevel())) {
                holder.tvTaskType.setTextColor(context.getResources().getColor(R.color.red));
            }
            holder.tvTaskType.setText(data.getLevel());
        } else {
            holder.tvTaskType.setText("");
        }
        if (!TextUtils.isEmpty(data.getDescription())) {
            // Wraps the description in brackets; for example "abc" becomes "[abc]".
            holder.tvSchoolNatrue.setText("[" + data.getDescription() + "]");
        } else {
            holder.tvSchoolNatrue.setText("");
        }
        if (!TextUtils.isEmpty(data.getCEDescription())) {
            holder.tvTaskEasy.setText(data.getCEDescription());
        } else {
            holder.tvTaskEasy.setText("");
        }
        holder.tvBattalStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SweetAlertDialog dialog = new SweetAlertDialog
                        (context);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // The stored role id is parsed before the request, and a non-numeric value throws
                // NumberFormatException there. The request runs on the io scheduler and results
                // return on the main thread.
                NetWork.getSslApi().GetNPCandMyDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), data.getNPCId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BattalModel2>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull BattalModel2 battalModel) {
                                // Only resultType 3 starts the battle. Both models are passed as
                                // Intent extras, so they must stay Serializable or Parcelable. No
                                // FLAG_ACTIVITY_NEW_TASK is added, so context needs to be an
                                // Activity here.
                                if (battalModel.getResultType() == 3) {
                                    dialog.cancel();
                                    Intent intent = new Intent(context, TaskBattle.class);
                                    intent.putExtra("taskBean", data);
                                    intent.putExtra("battalModel", battalModel);
                                    context.startActivity(intent);
                                } else {
                                    dialog.cancel();
                                    T.showToast(context, battalModel.getMessage());
                                }
                            }

                            // Any failure shows a timeout toast and closes the loading dialog
                            // without starting the battle.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                T.showToast(context, "网络连接超时");
                                dialog.cancel();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whichever list setList or the constructor last stored.
        return lists.size();
    }


    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSchoolTaskName;
        TextView tvTaskType;
        TextView tvTaskEasy;
        TextView tvSchoolNatrue;
        TextView tvBattalStart;
        ImageView ivTaskNpc;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSchoolTaskName = itemView.findViewById(R.id.tvSchoolTaskName);
            tvTaskType = itemView.findViewById(R.id.tvTaskType);
            tvTaskEasy = itemView.findViewById(R.id.tvTaskEasy);
            tvSchoolNatrue = itemView.findViewById(R.id.tvSchoolNatrue);
            tvBattalStart = itemView.findViewById(R.id.tvBattalStart);
            ivTaskNpc = itemView.findViewById(R.id.ivTaskNpc);
        }
    }
}
