/*
 * Binds ranking entries to rows of the item_rank layout for a RecyclerView. Each row shows an
 * avatar, the name, and the loss and win counts. It also shows a badge chosen by rank position and
 * the ranking text. The avatar comes from the second image host when the entry has one. Otherwise
 * it comes from the first host with the role icon saved in shared preferences.
 */
package cn.garteno.dylan.step.activity.battle.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.RankingModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class BattalRankAdapter extends RecyclerView.Adapter<BattalRankAdapter.ViewHolder> {
    private List<RankingModel.DataBean> lists = new ArrayList<RankingModel.DataBean>();
    private Context context;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    /**
     * Only consulted for the fallback avatar when an entry has no avatar of its own.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(context);

    public BattalRankAdapter(FragmentManager fragmentManager, Context context, List<RankingModel.DataBean> lists) {
        this.context = context;
        this.lists = lists;
        this.fragmentManager = fragmentManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Every row uses the same layout; viewType is ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rank, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RankingModel.DataBean data = lists.get(position);
        holder.ivRoleImg.setTag(null);
        // An entry with avatar path "a.png" loads IMGHOST2 + "a.png"; a null or empty path falls
        // back to the stored role icon, so every row gets an image request.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideUtils.loadImageView(context, NetConfig.IMGHOST2 + data.getAvatar(), holder.ivRoleImg);
        }else {
            GlideUtils.loadImageView(context,NetConfig.IMGHOST+preferenceUtil.getRoleIcon(),holder.ivRoleImg);
        }

        // An empty name clears the field, so a recycled row does not keep the name of the row it
        // showed before.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tvRecordName.setText(data.getName());
        } else {
            holder.tvRecordName.setText("");
        }
        // Counts are appended to fixed labels with no formatting; a loss count of 4 shows as
        // 失败次数:4.
        holder.tvBattalScore.setText("失败次数:" + data.getLoseTimes());
        holder.tvBattalAttak.setText("胜利次数:" + data.getWinTimes());
        // The badge depends on rank position, not on the displayed ranking: position 0 gets crown,
        // 1 gets crown2, and every other value gets color_yuan.
        if (data.getRankPosition() == 0) {
            GlideUtils.loadImageView(context, R.drawable.crown, holder.ivCrown);
        } else if (data.getRankPosition() == 1) {
            GlideUtils.loadImageView(context, R.drawable.crown2, holder.ivCrown);
        } else {
            GlideUtils.loadImageView(context, R.drawable.color_yuan, holder.ivCrown);
        }
        // The ranking number is wrapped as 第N名, so a ranking of 3 reads 第3名.
        holder.tvRanking.setText("第" + data.getRanking() + "名");
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only writes to cached references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ShapeImageView ivRoleImg;
        TextView tvRecordName;
        TextView tvBattalScore;
        TextView tvBattalAttak;
        TextView tvRanking;
        ImageView ivCrown;
        public ViewHolder(View itemView) {
            super(itemView);
            ivRoleImg = (ShapeImageView) itemView.findViewById(R.id.ivRoleImg);
            tvRecordName = (TextView) itemView.findViewById(R.id.tvRecordName);
            tvBattalAttak = (TextView) itemView.findViewById(R.id.tvBattalAttak);
            tvBattalScore = (TextView) itemView.findViewById(R.id.tvBattalScore);
            tvRanking = (TextView) itemView.findViewById(R.id.tvRanking);
            ivCrown = (ImageView) itemView.findViewById(R.id.ivCrown);
        }
    }
}
