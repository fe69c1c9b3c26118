/*
 * Shows the skills available in a battle as tappable icons with names, darkening those still on
 * cooldown. During binding, the adapter-wide value set through setCD is combined with each skill's
 * cooldown and its own recorded value. The result decides whether a remaining count is shown. Taps
 * pass the bound skill straight to the Callback given at construction. setCD only stores the
 * value, so the caller has to refresh the adapter afterwards for overlays to change.
 */
package cn.garteno.dylan.step.activity.battle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BattalModel2;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.view.ShapeImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class BattleAdapter extends RecyclerView.Adapter<BattleAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<BattalModel2.DataBean.DamageValueListBean.SkillBean> lists;
    private Context context;
    /**
     * Shared by all rows; zero hides every overlay except the used-up marker.
     */
    private int CurrentCD;
    private Callback mCallback;
    public void setCD(int currentCD){
        this.CurrentCD=currentCD;
    }
    public BattleAdapter(Context context, List<BattalModel2.DataBean.DamageValueListBean.SkillBean> lists,Callback callback) {
        this.context = context;
        this.lists = lists;
        mCallback=callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public interface Callback{
        void click(BattalModel2.DataBean.DamageValueListBean.SkillBean data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_skill2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BattalModel2.DataBean.DamageValueListBean.SkillBean data=lists.get(position);
        holder.ivSkill.setTag(R.id.ivSkill,"");
        String s=""+data.getSkillId();
        if (!s.equals(holder.ivSkill.getTag(R.id.ivSkill))) {
            Glide.with(context).load(NetConfig.IMGHOST+data.getIcon()).into(holder.ivSkill);
            holder.ivSkill.setTag(R.id.ivSkill,""+data.getSkillId());
        }
        holder.tvSkillName.setText(data.getName());
        int skillCD=data.getCD();  //技能的冷却
        // A cooldown of exactly 10000 marks the skill as spent: it stays dark with the 已用 label
        // whatever the round values are.
        if (skillCD==10000){
            holder.ivDark.setVisibility(View.VISIBLE);
            holder.tvRoundCd.setText("已用");
            holder.tvRoundCd.setVisibility(View.VISIBLE);
        }else {
            int currentCD=data.getCurrentCD();  //上次使用技能的CD
            if (CurrentCD==0){
                holder.ivDark.setVisibility(View.GONE);
                holder.tvRoundCd.setVisibility(View.GONE);
            }else {
                // A recorded value of -1 hides the overlay regardless of the cooldown.
                if (currentCD==-1){
                    holder.ivDark.setVisibility(View.GONE);
                    holder.tvRoundCd.setVisibility(View.GONE);
                }else {
                    // Remaining count is cooldown minus the adapter value plus the skill's own
                    // value. With cooldown 3, adapter value 5 and skill value 4 the result is 2,
                    // shown as "2" over a dark icon. With adapter value 7 it is 0, and the overlay
                    // hides.
                    int newestCD=skillCD-CurrentCD+currentCD;
                    if (newestCD<=0){
                        holder.ivDark.setVisibility(View.GONE);
                        holder.tvRoundCd.setVisibility(View.GONE);
                    }else {

                        holder.tvRoundCd.setText(""+newestCD);
                        holder.ivDark.setVisibility(View.VISIBLE);
                        holder.tvRoundCd.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The listener is attached on every bind, darkened rows included, and hands over the bound
        // skill unchanged.
        holder.ivSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.click(data);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ShapeImageView ivSkill;
        ImageView ivDark;
        TextView tvRoundCd;
        TextView tvSkillName;
        public ViewHolder(View itemView) {
            super(itemView);
            ivSkill = (ShapeImageView) itemView.findViewById(R.id.ivSkill);
            ivDark = (ImageView) itemView.findViewById(R.id.ivDark);
            tvRoundCd = (TextView) itemView.findViewById(R.id.tvRoundCd);
            tvSkillName = (TextView) itemView.findViewById(R.id.tvSkillName);
        }
    }
}
