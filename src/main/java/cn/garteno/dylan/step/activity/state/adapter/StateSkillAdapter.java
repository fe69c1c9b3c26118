/*
 * Shows equipped skills as recycler rows, each loading the skill icon from the image host. For the
 * selected skill, the row also shows a frame image spinning with a linear rotation. A click on an
 * icon hands that row's skill object straight to the Callback, and the icon's tag is set to the
 * skill id. One Animation instance, built in the constructor, is shared by every selected row.
 * setList replaces the reference only, so the caller must notify the adapter afterwards.
 */
package cn.garteno.dylan.step.activity.state.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.view.ShapeImageView;

import java.util.List;

public class StateSkillAdapter extends RecyclerView.Adapter<StateSkillAdapter.ViewHolder> {
    private List<SkillEqupmentModel.DataBean.EquipedSkillBean> lists;
    private Context context;//上下文
    private LayoutInflater inflater;//布局加载器
    private StateSkillAdapter.Callback mCallback;
    /**
     * Loaded once from R.anim.rotate_animation; the linear interpolator set in the constructor
     * keeps the spin at a constant speed instead of easing in and out.
     */
    private Animation animation;//旋转动画

    public void setList(List<SkillEqupmentModel.DataBean.EquipedSkillBean> lists) {
        this.lists = lists;
    }

    public StateSkillAdapter(Context context, List<SkillEqupmentModel.DataBean.EquipedSkillBean> lists, StateSkillAdapter.Callback mCallback) {
        this.context = context;
        this.lists = lists;
        this.mCallback = mCallback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //旋转动画
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    @Override
    public StateSkillAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_skill, parent, false);
        StateSkillAdapter.ViewHolder holder = new StateSkillAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StateSkillAdapter.ViewHolder holder, int position) {
        SkillEqupmentModel.DataBean.EquipedSkillBean data = lists.get(position);
        holder.ivSkill.setTag(null);
        GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getIcon(), holder.ivSkill);
        if (data.isSelect()){
            holder.ivSkillkuang.setVisibility(View.VISIBLE);
            // startAnimation restarts the shared animation from its beginning on this frame each
            // time a selected row is bound.
            holder.ivSkillkuang.setAnimation(animation);
            holder.ivSkillkuang.startAnimation(animation);
        }else {
            // Every bind sets the frame's visibility, so a recycled holder that last showed a
            // selected skill is hidden again here.
            holder.ivSkillkuang.setVisibility(View.GONE);
        }
        holder.ivSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item from this bind, so a click reports the skill
                // bound at that moment rather than one looked up by position.
                mCallback.click(data);
            }
        });
        // Unlike BagAdapter, the tag here is the skill id rather than the row position.
        holder.ivSkill.setTag(data.getId());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeImageView ivSkill;
        ImageView ivSkillkuang;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSkill = (ShapeImageView) itemView.findViewById(R.id.ivSkill);
            ivSkillkuang = (ImageView) itemView.findViewById(R.id.ivSkillkuang);
        }
    }
    public interface Callback {
        void click(SkillEqupmentModel.DataBean.EquipedSkillBean data);
    }
}
