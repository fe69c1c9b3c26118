/*
 * Binds a list of bag items into recycler rows, each showing an icon loaded from the image host
 * and a marker image that is visible only for selected items. Every icon click goes through the
 * adapter's single click listener to the Callback. The clicked view carries its row position as
 * its tag, so the receiver can look up the item. setList only swaps the list reference, so the
 * caller must notify the adapter before rows redraw.
 */
package cn.garteno.dylan.step.activity.state.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BagBean;
import cn.garteno.dylan.step.net.NetConfig;
import cn.garteno.dylan.step.utils.GlideUtils;

import java.util.List;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.ViewHolder> implements View.OnClickListener {
    private List<BagBean.DataBean.ItemBean> lists;
    private Context context;//上下文
    private LayoutInflater inflater;//布局加载器
    /**
     * Receives every icon click, since onClick forwards the view unchanged; a null callback would
     * throw on the first click.
     */
    private BagAdapter.Callback mCallback;

    public void setList(List<BagBean.DataBean.ItemBean> lists) {
        this.lists = lists;
    }

    public BagAdapter(Context context, List<BagBean.DataBean.ItemBean> lists, BagAdapter.Callback mCallback) {
        this.context = context;
        this.lists = lists;
        this.mCallback = mCallback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public BagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bag, parent, false);
        BagAdapter.ViewHolder holder = new BagAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BagAdapter.ViewHolder holder, int position) {
        BagBean.DataBean.ItemBean data = lists.get(position);
        // The tag is cleared before the image load and the current position is set only after it,
        // so the view does not carry a recycled row's old position into the GlideUtils call.
        holder.ivEquip.setTag(null);
        GlideUtils.loadImageView(context, NetConfig.IMGHOST + data.getIcon(), holder.ivEquip);
        if (data.isSelect()) {
            holder.ivEquipBian.setVisibility(View.VISIBLE);
        } else {
            holder.ivEquipBian.setVisibility(View.GONE);
        }
        holder.ivEquip.setOnClickListener(this);
        // The position tag is what the Callback reads to find the clicked item; for example,
        // tapping the icon in the third row delivers a view tagged 2.
        holder.ivEquip.setTag(position);

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEquipBian, ivEquip,ivEquipkuang;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEquipBian = (ImageView) itemView.findViewById(R.id.ivEquipBian);
            ivEquip = (ImageView) itemView.findViewById(R.id.ivEquip);
            ivEquipkuang = (ImageView) itemView.findViewById(R.id.ivEquipkuang);
        }
    }
    public interface Callback {
        void click(View v);
    }

    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }
}
