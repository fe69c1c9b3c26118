/*
 * Lists the player's own skills followed by the school's skills in a one-column RecyclerView.
 * lazyLoad sends the first request through SkillPresenter using the schoolId argument and the
 * stored role id. showComplete passes the response to initData, which builds the combined list and
 * refreshes SchoolSkillAdapter. The adapter receives this fragment as IActivityUpData; upDataUi
 * passes money and energy changes to the listener set by the host and then reloads the same
 * school.
 */
package cn.garteno.dylan.step.activity.school;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.adapter.SchoolSkillAdapter;
import cn.garteno.dylan.step.activity.school.iview.ISkillView;
import cn.garteno.dylan.step.activity.school.presenter.SkillPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.SchoolSkillModel;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IActivityUpData so the adapter can report a change that requires reloading.
 */
public class SchoolSkillFragment extends BaseLazyFragment<ISkillView,SkillPresenter>implements ISkillView ,IActivityUpData {
    @BindView(R.id.rvSchoolSkill)
    RecyclerView rvSchoolSkill;
    private String schoolId;
    private  boolean isFirst = true;
    private SchoolSkillModel schoolSkillModel = new SchoolSkillModel();
    private SchoolSkillAdapter schoolSkillAdapter ;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    private List<SchoolSkillModel.DataBean.MySkillBean> skillList = new ArrayList<>();
    /**
     * Must be set by the host before upDataUi runs, because upDataUi calls it with no null check.
     */
    private OnAddMoneyAndEnegyListener onAddMoneyAndEnegyListener;
    private boolean isRefresh = true;//下次数据返回时是否先清空旧数据
    public SchoolSkillFragment() {
    }


    @Override
    public void showLoading() {

    }

    public void setOnAddMoneyAndEnegyListener(OnAddMoneyAndEnegyListener onAddMoneyAndEnegyListener){
        this.onAddMoneyAndEnegyListener= onAddMoneyAndEnegyListener;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showComplete(SchoolSkillModel schoolSkillModel) {
        if (isRefresh){
            this.schoolSkillModel = null;
        }
        isRefresh = false;
        this.schoolSkillModel = schoolSkillModel;
        initData(schoolSkillModel);
    }

    private void initData(SchoolSkillModel schoolSkillModel) {
       if ( schoolSkillModel.getData() != null){
           // The response's own mySkill list becomes skillList and school skills are appended to
           // it, so owned skills come first. Example: 2 owned and 3 school skills give 5 rows.
           skillList = schoolSkillModel.getData().getMySkill();
           if ( schoolSkillModel.getData().getSchoolSkill().size() > 0){
               skillList.addAll(schoolSkillModel.getData().getSchoolSkill());
           }
           // The adapter is given the new list object, because skillList no longer refers to the
           // list passed in initView.
           schoolSkillAdapter.setList(skillList);
           schoolSkillAdapter.notifyDataSetChanged();
       }
    }

    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected SkillPresenter initPresenter() {
        return new SkillPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.schoolskillfragment;
    }

    @Override
    protected void initView() {
        // The activity's support FragmentManager is passed on to the adapter.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        //设置单列网格布局管理器
        rvSchoolSkill.setLayoutManager(new GridLayoutManager(getActivity(),1));
        //设置适配器
        schoolSkillAdapter = new SchoolSkillAdapter(supportFragmentManager, getActivity(), skillList,this);
        rvSchoolSkill.setAdapter(schoolSkillAdapter);
    }

    @Override
    protected void lazyLoad() {
        // schoolId is kept in a field because upDataUi reloads with it, so lazyLoad must run
        // before any update. The value must be a String holding an integer.
        schoolId = (String) getArguments().get("schoolId");
        // Sends only one request from lazyLoad, and only while the base-class flags show the view
        // prepared and visible.
        if (isFirst && isPrepared && isVisible) {
            isFirst = false;
            presenter.loadingData(Integer.parseInt(schoolId),Integer.parseInt(preferenceUtil.getRoleId()));

        }
    }

    @Override
    public void upDataUi(int money,int enegy) {
        onAddMoneyAndEnegyListener.addMoneyEnegy(money,enegy);
        // Flags the next response as a refresh before the reload is requested.
        isRefresh = true;
        // Reloads the same school and role so the list reflects the change just reported.
        presenter.loadingData(Integer.parseInt(schoolId),Integer.parseInt(preferenceUtil.getRoleId()));
    }
}
