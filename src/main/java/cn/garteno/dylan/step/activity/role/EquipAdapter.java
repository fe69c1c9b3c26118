/*
 * Feeds equipment entries into a RecyclerView as image cells. Each bind loads the entry's icon
 * from NetConfig.IMGHOST plus its icon path, shows the ivEquipBian highlight only for selected
 * entries, and tags the image with the goods id as an Integer. The adapter is the click listener
 * of every image and passes the clicked view unchanged to the Callback given at construction,
 * which reads the goods id back from that tag.
 */
package cn.garteno.dylan.step.activity.role;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.EquipmentModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;

import java.util.List;

public class EquipAdapter extends RecyclerView.Adapter<EquipAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes appear only after it notifies the
     * adapter.
     */
    private List<EquipmentModel.DataBean> lists;
    private LayoutInflater inflater;
    private Callback mCallback;
    public EquipAdapter(Context context, List<EquipmentModel.DataBean> lists, Callback callback){
        this.context = context;
        this.lists = lists;
        this.mCallback = callback;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_equip,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EquipmentModel.DataBean data = lists.get(position);
        // Drops the id left by this recycled view's previous binding before the image load starts;
        // the new id is set only at the end of the bind.
        holder.ivEquip.setTag(null);
        GlideUtils.loadImageView(context,NetConfig.IMGHOST+data.getIcon(),holder.ivEquip);
        // Both branches are needed because cells are recycled; without GONE a reused cell would
        // keep a stale highlight.
        if(data.isSelect()){
            holder.ivEquipBian.setVisibility(View.VISIBLE);
        }else {
            holder.ivEquipBian.setVisibility(View.GONE);
        }
        holder.ivEquip.setOnClickListener(this);
        // the goods id is read back from the tag in the click callback
        holder.ivEquip.setTag(Integer.valueOf(data.getGoodsId()));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivEquipkuang;
        ImageView ivEquip;
        ImageView ivEquipBian;
        public ViewHolder(View itemView) {
            super(itemView);
            ivEquipBian = (ImageView) itemView.findViewById(R.id.ivEquipBian);
            ivEquip = (ImageView) itemView.findViewById(R.id.ivEquip);
            ivEquipkuang = (ImageView) itemView.findViewById(R.id.ivEquipkuang);
        }
    }
    public interface Callback{
        void click(View v);
    }
}
