/*
 * Shows the NPCs of one school in a single-column list loaded through NpcPresenter. lazyLoad reads
 * the schoolId and schoolName arguments. The first time the fragment is both prepared and visible,
 * it asks the presenter for that school's NPCs. The presenter reports through showComplete, which
 * stores the model and passes it to initData. initData appends the NPCs to npcList, the list
 * instance shared with SchoolNpcAdapter, and tells the adapter to redraw. isRefresh is set to
 * false after the first result, and this class never sets it back to true.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.adapter.SchoolNpcAdapter;
import cn.garteno.dylan.step.activity.school.iview.INpcView;
import cn.garteno.dylan.step.activity.school.presenter.NpcPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.NpcModel;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SchoolnPCFragment extends BaseLazyFragment<INpcView, NpcPresenter> implements INpcView {
    Unbinder unbinder;
    @BindView(R.id.rvSchoolNpc)
    RecyclerView rvSchoolNpc;
    @BindView(R.id.llnpc)
    LinearLayout llnpc;

    private boolean isFirst = true;

    private NpcModel npcModel = new NpcModel();

    /**
     * Only the model reference is reset on refresh; npcList is never cleared here, so every
     * non-empty response adds to the shown list.
     */
    private boolean isRefresh = true;//是否刷新

    private String schoolId, schoolName;
    private SharePreferenceUtil preferenceUtil;

    /**
     * The adapter receives this same instance in initView, so entries added here are what the
     * adapter draws.
     */
    private List<NpcModel.DataBean> npcList = new ArrayList<>();

    private SchoolNpcAdapter schoolNpcAdapter;

    public SchoolnPCFragment() {
        preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showComplete(NpcModel npcModel) {
        if (isRefresh) {
            this.npcModel = null;
        }
        isRefresh = false;
        this.npcModel = npcModel;
        initData(this.npcModel);
    }

    /**
     * Null data leaves the adapter untouched; an empty list skips addAll but still calls setList
     * and notifyDataSetChanged.
     */
    private void initData(NpcModel npcModel) {
        if (npcModel.getData() != null) {
            if (npcModel.getData().size() > 0) {
                npcList.addAll(npcModel.getData());
            }
            schoolNpcAdapter.setList(npcList);
            schoolNpcAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected NpcPresenter initPresenter() {
        return new NpcPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.npcfragment;
    }


    @Override
    protected void initView() {
        final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        // A span count of 1 gives a single vertical column.
        rvSchoolNpc.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        schoolNpcAdapter = new SchoolNpcAdapter(supportFragmentManager, getActivity(), npcList);
        rvSchoolNpc.setAdapter(schoolNpcAdapter);
    }

    @Override
    protected void lazyLoad() {
        schoolId = (String) SchoolnPCFragment.this.getArguments().get("schoolId");
        schoolName = (String) SchoolnPCFragment.this.getArguments().get("schoolName");
        // isPrepared and isVisible come from BaseLazyFragment; isFirst limits the request to one
        // per fragment instance.
        if (isFirst && isPrepared && isVisible) {
            isFirst = false;
            // Integer.parseInt throws NumberFormatException when schoolId is not numeric text.
            presenter.loadingData(Integer.parseInt(schoolId));
        }
    }


}
