/*
 * Shows a school's task assignments in a single-column list that is filled through TaskPresenter.
 * lazyLoad reads the schoolId argument and requests data only the first time the fragment is
 * prepared and visible. It passes that id and the stored role id. The presenter answers through
 * showComplete, which hands the result to initData to append into the list the adapter shows.
 * upDataUi sets isRefresh and reloads, so the next result replaces the list instead of adding to
 * it.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.adapter.SchoolTaskAdapter;
import cn.garteno.dylan.step.activity.school.iview.ITaskView;
import cn.garteno.dylan.step.activity.school.presenter.TaskPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.TaskModel;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SchoolTaskFragment extends BaseLazyFragment<ITaskView, TaskPresenter> implements ITaskView, IActivityUpData {

    @BindView(R.id.rvSchoolTask)
    RecyclerView rvSchoolTask;

    private boolean isFirst = true;
    /**
     * Starts true and is set back to false after every result, so only the first load and reloads
     * through upDataUi clear assignments before appending.
     */
    private boolean isRefresh = true;//是否刷新



    private SharePreferenceUtil preferenceUtil;
    private String schoolId;

    /**
     * The adapter receives this same list instance in initView and in setList, so it is cleared in
     * place rather than reassigned.
     */
    private List<TaskModel.DataBean.AssignmentsBean> assignments = new ArrayList<>();

    private SchoolTaskAdapter schoolTaskAdapter;

    private TaskModel TaskModel = new TaskModel();

    public SchoolTaskFragment() {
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
    public void showComplete(TaskModel TaskModel) {
        if (isRefresh) {
            this.TaskModel = null;
            assignments.clear();
        }
        isRefresh = false;
        this.TaskModel = TaskModel;
        initData(this.TaskModel);

    }

    /**
     * Null data leaves the adapter untouched; an empty assignment list still calls setList and
     * notifyDataSetChanged, so a cleared list redraws as empty.
     */
    private void initData(TaskModel TaskModel) {
        if (TaskModel.getData() != null) {
            if (TaskModel.getData().getAssignments().size() > 0) {
                assignments.addAll(TaskModel.getData().getAssignments());
            }
            schoolTaskAdapter.setList(assignments);
            schoolTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected TaskPresenter initPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.taskfragment;
    }


    @Override
    protected void initView() {
        final FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        // A span count of 1 lays the items out as one vertical column.
        rvSchoolTask.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The fragment itself is passed in, and through IActivityUpData it exposes upDataUi.
        schoolTaskAdapter = new SchoolTaskAdapter(supportFragmentManager, getActivity(), assignments, this);
        rvSchoolTask.setAdapter(schoolTaskAdapter);

    }

    @Override
    protected void lazyLoad() {
        schoolId = (String) this.getArguments().get("schoolId");
        // isPrepared and isVisible are inherited flags; isFirst makes this request fire at most
        // once per fragment instance.
        if (isFirst && isPrepared && isVisible) {
            isFirst = false;
            // Integer.parseInt throws NumberFormatException if the school id or role id is not
            // numeric text.
            presenter.loadingData(Integer.parseInt(schoolId), Integer.parseInt(preferenceUtil.getRoleId()));
        }
    }


    @Override
    public void upDataUi(int money, int enegy) {
        // schoolId is the value stored by lazyLoad, so a reload works only after lazyLoad has run.
        isRefresh = true;
        presenter.loadingData(Integer.parseInt(schoolId), Integer.parseInt(preferenceUtil.getRoleId()));
    }

}
