/*
 * Shows store goods in a RecyclerView, one item_store row per GoodsListModel.DataBean, and passes
 * row clicks back to the caller. For each row, onBindViewHolder fills in the icon, name and price,
 * then packs the data a click will need into view tags as "~"-separated strings. The adapter is
 * the click listener for every row: a tap on the row body goes to the first callback, a tap on the
 * buy button goes to the second, and each receives the tapped view so it can read the tag.
 */
package cn.garteno.dylan.step.activity.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.GoodsListModel;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor and setList replace this list; the empty list is only the starting value.
     */
    private List<GoodsListModel.DataBean> lists = new ArrayList<>();
    private Callback mCallback;
    private Callback mCallback2;

    /**
     * callback receives clicks on the row body (llEquip) and callback2 receives clicks on the buy
     * button (tvEquipBuy).
     */
    public StoreAdapter(Context context, List<GoodsListModel.DataBean> lists, Callback callback,
                        Callback callback2) {
        this.context = context;
        this.lists = lists;
        this.mCallback = callback;
        this.mCallback2 = callback2;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Swaps the list without any notify call, so the caller must call notifyDataSetChanged before
     * the rows reflect the new data.
     */
    public void setList(List<GoodsListModel.DataBean> list) {
        this.lists = list;
    }

    /**
     * Empties the current list in place, which also empties the caller's list because the same
     * reference is held.
     */
    public void clear() {
        this.lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_store, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsListModel.DataBean data = lists.get(position);
        // Cleared first and set to the store id further down.
        holder.ivEquipImg.setTag(null);
        // An empty icon or name clears the view, so a recycled row does not show the previous
        // item's image or name.
        if (!TextUtils.isEmpty(data.getIcon())) {
            GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getIcon(), holder.ivEquipImg);
        } else {
            holder.ivEquipImg.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            holder.tvEquipName.setText(data.getName());
        } else {
            holder.tvEquipName.setText("");
        }
        holder.stPrice.setText("[价格:" + data.getPrice() + "]");
        holder.llEquip.setOnClickListener(this);
        holder.tvEquipBuy.setOnClickListener(this);
        // Buy tag is storeId~position~price; for example, store id 7 at position 2 priced 50 gives
        // "7~2~50", and the receiver splits it on "~".
        holder.tvEquipBuy.setTag(
                data.getStoreId() + "~" + position + "~" + data.getPrice());
        holder.ivEquipImg.setTag(data.getStoreId());
        // Row tag is description~name~icon~categoryId. An empty description is replaced by the
        // placeholder "暂无" so the tag still has four fields.
        if (!TextUtils.isEmpty(data.getDescription())) {
            holder.llEquip.setTag(
                    data.getDescription() + "~" + data.getName() + "~" + data.getIcon() + "~" + data.getCategoryId());
        } else {
            holder.llEquip.setTag("暂无~" + data.getName() + "~" + data.getIcon() + "~" + data.getCategoryId());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.llEquip:
                mCallback.click(v);
                break;
            case R.id.tvEquipBuy:
                mCallback2.click(v);
                break;
        }
    }

    /**
     * Caches the five row views, which are looked up once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvEquipName;
        ImageView ivEquipImg;
        TextView stPrice;
        TextView tvEquipBuy;
        LinearLayout llEquip;

        public ViewHolder(View itemView) {
            super(itemView);
            tvEquipName = (TextView) itemView.findViewById(R.id.tvEquipName);
            ivEquipImg = (ImageView) itemView.findViewById(R.id.ivEquipImg);
            stPrice = (TextView) itemView.findViewById(R.id.stPrice);
            tvEquipBuy = (TextView) itemView.findViewById(R.id.tvEquipBuy);
            llEquip = (LinearLayout) itemView.findViewById(R.id.llEquip);
        }
    }

    /**
     * The passed view carries the tag string set in onBindViewHolder.
     */
    public interface Callback {
        void click(View v);
    }

    public interface Callback2 {
        void click(View v);
    }
}
