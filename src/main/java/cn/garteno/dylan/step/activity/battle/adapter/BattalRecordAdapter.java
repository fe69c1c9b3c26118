/*
 * Binds battle record entries to rows of the item_battal layout for a RecyclerView. Each row shows
 * a role's avatar and name, its group, and its equipment and skill power scores. It also shows the
 * outcome with the score change. The win flag decides the result text and its color, taken from
 * the barselect or barnotselect resource. It also decides whether the score gets a plus sign.
 */
package cn.garteno.dylan.step.activity.battle.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BattalRecord;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class BattalRecordAdapter extends RecyclerView.Adapter<BattalRecordAdapter.ViewHolder>{
    private List<BattalRecord.DataBean> lists=new ArrayList<BattalRecord.DataBean>();
    private Context context;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    /**
     * Only consulted for the fallback avatar when an entry has none.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(context);
    public BattalRecordAdapter(FragmentManager fragmentManager, Context context, List<BattalRecord.DataBean> lists){
        this.context=context;
        this.lists=lists;
        this.fragmentManager=fragmentManager;
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_battal,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BattalRecord.DataBean data=lists.get(position);
        holder.ivRoleImg.setTag(null);
        // A non-empty avatar path loads from IMGHOST2; a null or empty one falls back to IMGHOST
        // plus the stored role icon.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideUtils.loadImageView(context, NetConfig.IMGHOST2 + data.getAvatar(), holder.ivRoleImg);
        }else {
            GlideUtils.loadImageView(context,NetConfig.IMGHOST+preferenceUtil.getRoleIcon(),holder.ivRoleImg);
        }
        // Name and group are written when non-empty and cleared otherwise, so a recycled row
        // never keeps the previous row's text.
        if (!TextUtils.isEmpty(data.getGameRoleName())) {
            holder.tvRecordName.setText(data.getGameRoleName());
        }else {
            holder.tvRecordName.setText("");
        }
        if (!TextUtils.isEmpty(data.getGradeName())) {
            // The group name is prefixed with a fixed label, so a group named A prints 论剑分组:A.
            holder.tvBattalTeam.setText("论剑分组:"+data.getGradeName());
        }else {
            holder.tvBattalTeam.setText("");
        }
        // Both power values are printed after fixed labels with no formatting; an equipment score
        // of 1200 shows 装备评分:1200.
        holder.tvBattalScore.setText("装备评分:"+data.getEquipCE());
        holder.tvBattalAttak.setText("武功战力:"+data.getEquipedSkillCE());
        // Result text, its color and the score are set in both branches, so a recycled row
        // switches fully between win and loss.
        if (data.isIsWin()){
            holder.tvBattalResult.setText("战斗成功");
            holder.tvBattalResult.setTextColor(context.getResources().getColor(R.color.barselect));
            // A win prepends a plus sign, so a score of 15 reads +15.
            holder.tvAddScore.setText("+"+data.getScore());
        }else {
            holder.tvBattalResult.setText("战斗失败");
            holder.tvBattalResult.setTextColor(context.getResources().getColor(R.color.barnotselect));
            // A loss prints the score as it comes, so 15 reads 15 and -15 reads -15; any minus
            // sign has to be in the data itself.
            holder.tvAddScore.setText(""+data.getScore());
        }

    }

    /**
     * Reads the size of the list given at construction; with no setter, the row count follows
     * later changes to that same list object.
     */
    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ShapeImageView ivRoleImg;
        TextView tvRecordName;
        TextView tvBattalScore;
        TextView tvBattalAttak;
        TextView tvBattalTeam;
        TextView tvBattalResult;
        TextView tvAddScore;
        public ViewHolder(View itemView) {
            super(itemView);
            ivRoleImg = (ShapeImageView) itemView.findViewById(R.id.ivRoleImg);
            tvRecordName = (TextView) itemView.findViewById(R.id.tvRecordName);
            tvBattalAttak = (TextView) itemView.findViewById(R.id.tvBattalAttak);
            tvBattalScore = (TextView) itemView.findViewById(R.id.tvBattalScore);
            tvBattalTeam = (TextView) itemView.findViewById(R.id.tvBattalTeam);
            tvBattalResult = (TextView) itemView.findViewById(R.id.tvBattalResult);
            tvAddScore = (TextView) itemView.findViewById(R.id.tvAddScore);
        }
    }
}
