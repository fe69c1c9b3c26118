/*
 * Shows the signed-in student's standing in one school: total and online disciples, the student's
 * number, school name, role name, join time and a tag for the school's attribute. On its first
 * visible load, lazyLoad asks IntroducePresenter for data using the schoolId argument and the
 * stored role id, and the presenter answers through showComplete, which keeps the model and fills
 * the views in initData. The kept model lets initView repaint a rebuilt view without asking again,
 * because isFirst stops any further requests after the first.
 */
package cn.garteno.dylan.step.activity.school;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.iview.IIntroduceView;
import cn.garteno.dylan.step.activity.school.presenter.IntroducePresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.SchoolStudentModel;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.StrikeTextView;

import io.reactivex.disposables.Disposable;

public class SchoolIntroduceFragment extends BaseLazyFragment<IIntroduceView,IntroducePresenter>implements IIntroduceView {
    @BindView(R.id.tvSchoolTypeYang)
    StrikeTextView tvSchoolTypeYang;
    @BindView(R.id.tvSchoolSum)
    TextView tvSchoolSum;
    @BindView(R.id.tvSchoolOnline)
    TextView tvSchoolOnline;
    @BindView(R.id.ivSchoolSum)
    ImageView ivSchoolSum;
    @BindView(R.id.ivCurrentOnline)
    ImageView ivCurrentOnline;
    @BindView(R.id.tvFile)
    TextView tvFile;
    @BindView(R.id.tvMineNum)
    TextView tvMineNum;
    @BindView(R.id.tvIntroduceSchool)
    TextView tvIntroduceSchool;
    @BindView(R.id.tvIntroduceDate)
    TextView tvIntroduceDate;
    @BindView(R.id.tvSchoolTypeDu)
    StrikeTextView tvSchoolTypeDu;
    @BindView(R.id.tvSchoolTypeYing)
    StrikeTextView tvSchoolTypeYing;
    private String schoolId;
    /**
     * Set to false by the first lazyLoad that sends a request, so the data is fetched once per
     * fragment instance and later view rebuilds reuse schoolStudentModel.
     */
    private  boolean isFirst = true;
    //StudentModel 学生的对象
    private SchoolStudentModel schoolStudentModel = new SchoolStudentModel();
    //存储登录信息的工具类，用于展示门派、角色名等信息
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());

    public SchoolIntroduceFragment() {

    }


    /**
     * UNSPECIFIED specs let measure() report the image's own size even if layout has not run yet;
     * they are used to size the online bar.
     */
    int unspecifiedWidthSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
    int unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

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
    public void showComplete(SchoolStudentModel schoolStudentModel) {
        // The model is stored before painting so that initView can repaint it if the view is
        // created again.
        this.schoolStudentModel = schoolStudentModel;
        initData(schoolStudentModel);
    }

    private void initData(SchoolStudentModel schoolStudentModel) {
        if (schoolStudentModel.getData()!=null){
            // Texts are built by string concatenation, so a count of 120 shows as "/共有:120名弟子".
            tvSchoolSum.setText( "/共有:"+schoolStudentModel.getData().getTotalStudents()+ "名弟子");
            tvSchoolOnline.setText( schoolStudentModel.getData().getOnlineStudents()+  "人在线");
            tvMineNum.setText( "" +schoolStudentModel.getData().getSchool_Student_Id());
            //在线进度条的宽度 = 总人数条的宽度 * 在线人数 / 总人数
            ivSchoolSum.measure(unspecifiedWidthSpec,unspecifiedHeightSpec);
            double neiliWidth = ivSchoolSum.getMeasuredWidth();
            // Width per student, computed in double. Example: a measured width of 300 px with 100
            // students gives 3.0, so 25 online gives a bar width of (int) 75.0 = 75 px; zero
            // online gives 0.
            double neiliam = neiliWidth / schoolStudentModel.getData().getTotalStudents();
            // The cast needs ivCurrentOnline to sit inside a RelativeLayout in the layout file;
            // any other parent type throws ClassCastException.
            RelativeLayout.LayoutParams neiliparams = (RelativeLayout.LayoutParams) ivCurrentOnline.getLayoutParams();
            neiliparams.width = (int) (schoolStudentModel.getData().getOnlineStudents() * neiliam);
            ivCurrentOnline.setLayoutParams(neiliparams);

            // School and role names come from the stored login data rather than from the response.
            tvIntroduceSchool.setText( preferenceUtil.getUserSchool());
            tvIntroduceDate.setText( schoolStudentModel.getData().getJoinTime());
            tvFile.setText( preferenceUtil.getRoleName());
            //按门派属性（阳、阴、毒）显示对应的标签
            if (!TextUtils.isEmpty(schoolStudentModel.getData().getAttr())){
                // Only the exact values "阳", "阴" and "毒" show a tag, at most one per call; any
                // other value shows none. A tag made visible by an earlier call is not hidden
                // again here.
                if ( "阳".equals(schoolStudentModel.getData().getAttr())){
                    tvSchoolTypeYang.setVisibility(View.VISIBLE);
                }else if ( "阴".equals(schoolStudentModel.getData().getAttr())){
                    tvSchoolTypeYing.setVisibility(View.VISIBLE);
                }else  if ( "毒".equals(schoolStudentModel.getData().getAttr())){
                    tvSchoolTypeDu.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected IntroducePresenter initPresenter() {
        return new IntroducePresenter();
    }

    @Override
    protected int setLayoutId() {
        return  R.layout.introducefragment;
    }

    @Override
    protected void initView() {

        // After the first request has been sent, a rebuilt view is filled from the kept model
        // rather than left blank.
        if (!isFirst){
            initData(schoolStudentModel);
        }
    }

    @Override
    protected void lazyLoad() {
        // The argument must be a String holding an integer; Integer.parseInt throws
        // NumberFormatException otherwise, and the stored role id has the same requirement.
        schoolId = (String) getArguments().get("schoolId");
        // isPrepared and isVisible are base-class flags; the request is sent only when the view is
        // ready, the page is visible and no request has been sent yet.
        if (isFirst && isPrepared && isVisible) {
            isFirst = false;
            presenter.loadingData(Integer.parseInt(schoolId),Integer.parseInt(preferenceUtil.getRoleId()));

        }
    }
}
