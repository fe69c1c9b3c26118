/*
 * Lists NPC entries in a RecyclerView. Each row shows an animated sprite, a name, an attribute
 * label and two buttons. The sprite sheet is loaded with Glide from NetConfig.IMGHOST plus the
 * row's path, cut into a looping AnimationDrawable and set as the image's background. The view
 * button opens NpcDialogFragment with the row's data through the stored FragmentManager. The start
 * button shows a waiting dialog, requests data for the stored role ID and the NPC ID, and then
 * either opens NpcBattle with both objects or shows the returned message.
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
import cn.garteno.dylan.step.activity.school.NpcBattle;
import cn.garteno.dylan.step.activity.school.NpcDialogFragment;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.model.NpcModel;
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

public class SchoolNpcAdapter extends RecyclerView.Adapter<SchoolNpcAdapter.ViewHolder> {
    /**
     * The constructor replaces this list with its argument, so a null list passed there makes
     * getItemCount() throw.
     */
    private List<NpcModel.DataBean> lists = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private SharePreferenceUtil preferenceUtil;
    private SweetAlertDialog dialog;
    private CustomConfirmDialogFragment fragment;

    public SchoolNpcAdapter(FragmentManager fragmentManager, Context context, List<NpcModel.DataBean> lists) {
        // Supplies the role ID that the start button reads when it is tapped, not when the row is
        // bound.
        this.preferenceUtil = SharePreferenceUtil.getInstance(context);
        this.context = context;
        this.lists = lists;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference. The RecyclerView does not redraw until the caller invokes one of
     * the adapter's notify methods.
     */
    public void setList(List<NpcModel.DataBean> lists) {
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters resolve against
        // the RecyclerView, while leaving the actual attachment to it.
        View view = inflater.inflate(R.layout.item_npc, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NpcModel.DataBean data = lists.get(position);
        // A recycled holder may still have a Glide load pending for its previous row. Clearing it
        // keeps that bitmap from landing on this row when it arrives.
        if (holder.spriteTarget != null) {
            Glide.clear(holder.spriteTarget);
            holder.spriteTarget = null;
        }
        // Removes the previous row's animation, so a row with no path, or one still loading, shows
        // no stale sprite.
        holder.ivTaskNpc.setBackgroundDrawable(null);
        if (!TextUtils.isEmpty(data.getWalkGalleryPath())) {
            // The host and the path are joined with no separator added, so any slash must already
            // be part of one of them. The target is stored so the next bind of this holder can
            // cancel it.
            holder.spriteTarget = Glide.with(context).load(NetConfig.IMGHOST + data.getWalkGalleryPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    AnimationDrawable animationDrawable = DrawableUtil.calDrawable(resource, 8, 4, 0, 7, false);
                    // Looping is set here explicitly rather than left to the drawable's own
                    // setting, and start() runs only after the drawable has become the background.
                    animationDrawable.setOneShot(false);
                    holder.ivTaskNpc.setBackgroundDrawable(animationDrawable);
                    animationDrawable.start();
                }
            });
        }
        // Name and attribute are set only when non-empty. An empty value clears the text.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tvSchoolnpcName.setText(data.getName());
        } else {
            holder.tvSchoolnpcName.setText("");
        }
        if (!TextUtils.isEmpty(data.getAttrName())) {
            holder.tvTaskType.setText(data.getAttrName());
        } else {
            holder.tvTaskType.setText("");
        }
        // Listeners are replaced on every bind and capture this row's final data, so a tap always
        // acts on the item the holder currently shows.
        holder.tvNpcSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NpcDialogFragment npcDialogFragment = NpcDialogFragment.newInstance(7, 7f, true, false, true, true);
                npcDialogFragment.setData(data);
                npcDialogFragment.show(fragmentManager, "blur_sample");
            }
        });
        holder.tvNpcStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a fresh dialog for each tap, shadowing the adapter's dialog field. Each
                // callback below cancels this local dialog.
                final SweetAlertDialog dialog = new SweetAlertDialog(context);
                dialog.setTitleText("请稍候...");
                dialog.show();
                // The stored role ID must parse as an int, or parseInt throws before any request
                // starts. The work runs on the io scheduler and the callbacks arrive on the main
                // thread, where dialog and toast calls are allowed.
                NetWork.getSslApi().GetNPCandMyDamageValueList(Integer.parseInt(preferenceUtil.getRoleId()), data.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BattalModel2>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BattalModel2 battalModel) {
                        // Only result type 3 opens the battle screen. Any other type closes the
                        // dialog and shows the server's message.
                        if (battalModel.getResultType() == 3) {
                            //跳转PK页面
                            dialog.cancel();
                            Intent intent = new Intent(context, NpcBattle.class);
                            // Both objects travel as intent extras, so NpcModel.DataBean and
                            // BattalModel2 must be Serializable or Parcelable.
                            intent.putExtra("taskBean", data);
                            intent.putExtra("battalModel", battalModel);
                            // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity for
                            // this launch to work.
                            context.startActivity(intent);
                        } else {
                            dialog.cancel();
                            T.showToast(context, battalModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every error, whatever its cause, shows the same fixed text before the
                        // dialog is cancelled.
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
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTaskNpc;
        TextView tvSchoolnpcName;
        TextView tvNpcTag;
        TextView tvNpcTalk;
        TextView tvNpcSee;
        TextView tvNpcStart;
        TextView tvTaskType;
        /**
         * Tracks this holder's pending sprite load. It is null when no load has started, or after
         * onBindViewHolder has cleared it.
         */
        SimpleTarget<Bitmap> spriteTarget;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSchoolnpcName = itemView.findViewById(R.id.tvSchoolnpcName);
            tvNpcTag = itemView.findViewById(R.id.tvNpcTag);
            tvNpcTalk = itemView.findViewById(R.id.tvNpcTalk);
            tvNpcSee = itemView.findViewById(R.id.tvNpcSee);
            tvNpcStart = itemView.findViewById(R.id.tvNpcStart);
            tvTaskType = itemView.findViewById(R.id.tvTaskType);
            ivTaskNpc = itemView.findViewById(R.id.ivTaskNpc);
        }
    }
}
