package cn.garteno.dylan.step.activity.role;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garteno.dylan.step.model.EquipmentModel;

import java.util.List;

/**
 * One page of the equipment picker (EquipmentDialogFragment): up to 8 items in a grid, taken from
 * the arguments key "arrayList". A tapped item is handed to the OnDialogClickEquipListener, which
 * marks it selected; the page then redraws its highlights.
 */
public class EquipFragment extends Fragment implements EquipAdapter.Callback {
    private List<EquipmentModel.DataBean> list;
    private EquipAdapter equipAdapter;
    private OnDialogClickEquipListener onDialogClickEquipListener;

    public void setOnDialogClickEquipListener(OnDialogClickEquipListener onDialogClickEquipListener) {
        this.onDialogClickEquipListener = onDialogClickEquipListener;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = (List<EquipmentModel.DataBean>) getArguments().getSerializable("arrayList");
        RecyclerView rvEquip = new RecyclerView(getActivity());
        // 8 items a page: two rows of four
        rvEquip.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        equipAdapter = new EquipAdapter(getActivity(), list, this);
        rvEquip.setAdapter(equipAdapter);
        return rvEquip;
    }

    /**
     * A pick on another page moves the selection away from this one, so the highlights are redrawn
     * whenever the page comes into view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && equipAdapter != null) {
            equipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void click(View v) {
        // EquipAdapter tags each image with its goods id
        int goodsId = (Integer) v.getTag();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGoodsId() == goodsId) {
                onDialogClickEquipListener.clickEquip(list.get(i));
                break;
            }
        }
        equipAdapter.notifyDataSetChanged();
    }
}
