/*
 * Feeds the list of equipped skills into a RecyclerView, one icon per row built from the
 * item_skill2 layout. Each bound icon loads from the image host plus the skill's icon path. At the
 * end of binding the icon keeps the skill id as its view tag. A long press vibrates and plays the
 * shared animation. It then starts a drag whose clip data holds the skill id as plain text. A tap
 * instead opens the skill dialog in modify mode for that skill, shown through the fragment manager
 * passed in at construction.
 */
package cn.garteno.dylan.step.activity.battle.adapter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.view.CustomSkillDialogFragment;
import cn.garteno.dylan.step.view.ShapeImageView;

import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> lists;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Holds the dialog opened by the latest tap; each tap replaces it with a new instance.
     */
    private CustomSkillDialogFragment fragment;
    /**
     * Loaded once in the constructor and shared by every row, so all icons reuse the same
     * Animation object.
     */
    private Animation animation;

    /**
     * Only swaps the backing list reference; the caller still has to notify the adapter before
     * rows redraw with the new data.
     */
    public void setList(List<SkillEqupmentModel.DataBean.EquipedSkillBean> list) {
        this.lists = list;
    }

    public AdjustAdapter(FragmentManager fragmentManager, Context context, List<SkillEqupmentModel.DataBean.EquipedSkillBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
        animation = AnimationUtils.loadAnimation(context, R.anim.anim_support);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_skill2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SkillEqupmentModel.DataBean.EquipedSkillBean data = lists.get(position);
        // The tag is cleared before the image load and set to the skill id only at the end of
        // binding, so a recycled holder never carries the previous row's id while it is rebound.
        holder.ivSkill.setTag(null);
        GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getIcon(), holder.ivSkill);
        holder.ivSkill.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                //震动模式：延迟0ms后震动80ms，-1表示不重复
                vibrator.vibrate(new long[]{0, 80}, -1);
                v.setAnimation(animation);
                v.startAnimation(animation);

                // The id is turned into text because the clip is declared as plain text; an id of
                // 7 travels as "7".
                ClipData.Item item = new ClipData.Item(data.getId()+"");
                String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                ClipData dragData = new ClipData(null, clipDescription, item);
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                v.startDrag(dragData, myShadow, null, 0);
                return false;
            }
        });
        holder.ivSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = CustomSkillDialogFragment.newInstance(3, 3, true,false, true, true);
                fragment.setAction("modify");
                fragment.setSkillStyle(data);
                fragment.show(fragmentManager, "blur_sample");
            }
        });
        holder.ivSkill.setTag(data.getId());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeImageView ivSkill;
        ImageView ivDark;

        public ViewHolder(View itemView) {
            super(itemView);

            ivSkill = (ShapeImageView) itemView.findViewById(R.id.ivSkill);
            ivDark = (ImageView) itemView.findViewById(R.id.ivDark);
        }
    }
}
