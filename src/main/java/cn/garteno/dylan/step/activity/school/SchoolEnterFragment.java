/*
 * Shows one school's figures and lets the current role join that school. lazyLoad reads the school
 * id and name from the arguments. The first time the page is both prepared and visible, it asks
 * the presenter to load the data, and the presenter hands the result back through showComplete,
 * which keeps it and fills the views in initData. A click on the add button applies a gender rule
 * for two school names, then sends JoinInSchool on an io thread and handles the reply on the main
 * thread. A reply with result type 3 stores the school and the role's drawables, hides the button
 * and notifies the listener.
 */
package cn.garteno.dylan.step.activity.school;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.school.iview.IEnterView;
import cn.garteno.dylan.step.activity.school.presenter.EnterPresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.model.SchoolInfoModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.StrikeTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements IEnterView so that the EnterPresenter built in initPresenter can report its results
 * back to this fragment.
 */
public class SchoolEnterFragment extends BaseLazyFragment<IEnterView, EnterPresenter> implements IEnterView {


    @BindView(R.id.tvMainNature)
    TextView tvMainNature;
    @BindView(R.id.tvSchoolNatureOne)
    TextView tvSchoolNatureOne;
    @BindView(R.id.tvSchoolNatureTwo)
    TextView tvSchoolNatureTwo;
    @BindView(R.id.tvSchoolNatureThree)
    TextView tvSchoolNatureThree;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.tvConditionItem)
    TextView tvConditionItem;
    @BindView(R.id.tvAddSchool)
    TextView tvAddSchool;
    /**
     * Only one of these three attribute labels is made visible by initData, picked by the value of
     * getAttr().
     */
    @BindView(R.id.tvSchoolTypeDu)
    StrikeTextView tvSchoolTypeDu;
    @BindView(R.id.tvSchoolTypeYang)
    StrikeTextView tvSchoolTypeYang;
    @BindView(R.id.tvSchoolTypeYing)
    StrikeTextView tvSchoolTypeYing;
    /**
     * Stays true until the first load is requested. lazyLoad then sets it to false, and after that
     * initView redraws from schoolInfo instead of loading again.
     */
    private boolean isFirst = true;
    /**
     * Replaced by showComplete with the loaded model and kept here, so that a view that is created
     * again can be refilled without a new request.
     */
    private SchoolInfoModel schoolInfo = new SchoolInfoModel();
    /**
     * Holds the stored gender, role id, school and model drawables that onViewClicked and roleMode
     * read and write.
     */
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    /**
     * Notified after a join succeeds. onNext calls addSchool on it directly, so it must be set
     * before the button can be used.
     */
    private OnAddSchoolListener onAddSchoolListener;
    /**
     * Both values are set from the fragment arguments in lazyLoad. schoolId must be numeric
     * because it is parsed to an int for each request.
     */
    private String schoolId;
    private String schoolName;

    /**
     * Empty implementations of the view contract: loading, empty and error states change nothing
     * on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    /**
     * Called by the presenter when the school data arrives. The model is stored first so that
     * initView can redraw it later, and then the views are filled.
     */
    @Override
    public void showComplete(SchoolInfoModel schoolInfoModel) {
        this.schoolInfo = schoolInfoModel;
        initData(schoolInfo);
    }

    public void setOnAddSchoolListener(OnAddSchoolListener OnAddSchoolListener) {
        this.onAddSchoolListener = OnAddSchoolListener;
    }

    /**
     * When getData() is null no view is touched, so the add button is never made visible from
     * here.
     */
    private void initData(SchoolInfoModel schoolInfo) {

        if (schoolInfo.getData() != null) {
            // Each figure is joined to a label and a percent sign. For example, a CRT of 15 gives
            // "暴击率15%".
            tvSchoolNatureOne.setText("暴击率" + schoolInfo.getData().getCRT() + "%");
            tvSchoolNatureTwo.setText("闪避率" + schoolInfo.getData().getAVD() + "%");
            tvSchoolNatureThree.setText("命中率" + schoolInfo.getData().getHIT() + "%");
            // The attribute is compared with three exact values. Any other non-empty value leaves
            // all three labels as they are.
            if (!TextUtils.isEmpty(schoolInfo.getData().getAttr())) {
                if ("阳".equals(schoolInfo.getData().getAttr())) {
                    tvSchoolTypeYang.setVisibility(View.VISIBLE);
                } else if ("阴".equals(schoolInfo.getData().getAttr())) {
                    tvSchoolTypeYing.setVisibility(View.VISIBLE);
                } else if ("毒".equals(schoolInfo.getData().getAttr())) {
                    tvSchoolTypeDu.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(schoolInfo.getData().getDescription())) {
                // Each "." in the description becomes a line break, so "a.b" is shown as "a" and
                // "b" on two lines.
                String replace = schoolInfo.getData().getDescription().replace(".", "\n");
                tvConditionItem.setText(replace);
            }
            // The join button appears only after data has been shown.
            tvAddSchool.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The disposable passed in is neither kept nor cleared.
     */
    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected EnterPresenter initPresenter() {
        return new EnterPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.enterfragment;
    }

    /**
     * On the first view creation isFirst is still true, so nothing is drawn here and the load is
     * left to lazyLoad. Later creations redraw the kept schoolInfo without a request.
     */
    @Override
    protected void initView() {
        if (!isFirst) {
            initData(schoolInfo);
        }

    }

    @Override
    protected void lazyLoad() {
        // The arguments must hold String values under "schoolId" and "schoolName". Any other type
        // fails the cast.
        schoolId = (String) getArguments().get("schoolId");
        schoolName = (String) getArguments().get("schoolName");
        // isPrepared and isVisible come from BaseLazyFragment. All three flags must hold, so a
        // page that is created but not yet visible does not load.
        if (isFirst && isPrepared && isVisible) {
            // Cleared before the request is sent, so later calls to lazyLoad do not load the same
            // school again.
            isFirst = !isFirst;
            // Integer.parseInt throws NumberFormatException when the id is not a decimal integer.
            presenter.loadingData(Integer.parseInt(schoolId));
        }

    }


    /**
     * For 少林寺 a stored gender of "1" is refused, and for 峨眉派 a stored gender of "0" is refused,
     * each with a toast and no request. Every other school name, or an allowed gender, sends the
     * same join request.
     */
    @OnClick(R.id.tvAddSchool)
    public void onViewClicked() {
        if ("少林寺".equals(schoolName)) {
            if ("1".equals(preferenceUtil.getGender())) {
                T.showToast(getActivity(), "少林寺只接收男弟子");
            } else {
                // Both the school id and the stored role id are parsed to ints. subscribeOn(io)
                // runs the call off the main thread, and observeOn(mainThread) lets the callbacks
                // touch views and show toasts.
                NetWork.getSslApi().JoinInSchool(Integer.parseInt(schoolId), Integer.parseInt(preferenceUtil.getRoleId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull BaseModel baseModel) {
                                // Only a result type of 3 counts as joined. Any other value shows
                                // the server's message and changes nothing stored.
                                if (baseModel.getResultType() == 3) {
                                    T.showToast(getActivity(), "成功加入");
                                    // On success, the stored school and the role's drawables are
                                    // updated and the button is hidden, so the same fragment
                                    // cannot send a second join. addSchool comes last: it
                                    // replaces this page, whose views are then unbound.
                                    preferenceUtil.setUserSchool(schoolName);
                                    // The stored gender must parse as an int here. Its return
                                    // value is not used; the call is made for the drawables it
                                    // stores.
                                    roleMode(schoolName, Integer.parseInt(preferenceUtil.getGender()));
                                    if (tvAddSchool == null) { // the page is gone; the join is already stored
                                        return;
                                    }
                                    tvAddSchool.setVisibility(View.GONE);
                                    // addSchool is called without a null check, so
                                    // setOnAddSchoolListener must have been called first.
                                    onAddSchoolListener.addSchool();
                                } else {
                                    T.showToast(getActivity(), baseModel.getMessage());
                                }
                            }

                            // Every failure, not only a timeout, shows the same timeout toast, and
                            // nothing stored changes.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                T.showToast(getActivity(), "网络连接超时");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        } else if ("峨眉派".equals(schoolName)) {
            // 峨眉派 refuses a stored gender of "0" and lets any other value through to the request.
            if ("0".equals(preferenceUtil.getGender())) {
                T.showToast(getActivity(), "峨眉派只接收女弟子");
            } else {
                // Same request and reply handling as the 少林寺 branch.
                NetWork.getSslApi().JoinInSchool(Integer.parseInt(schoolId), Integer.parseInt(preferenceUtil.getRoleId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull BaseModel baseModel) {
                                if (baseModel.getResultType() == 3) {
                                    T.showToast(getActivity(), "成功加入");
                                    preferenceUtil.setUserSchool(schoolName);
                                    roleMode(schoolName, Integer.parseInt(preferenceUtil.getGender()));
                                    if (tvAddSchool == null) { // the page is gone; the join is already stored
                                        return;
                                    }
                                    tvAddSchool.setVisibility(View.GONE);
                                    onAddSchoolListener.addSchool();
                                } else {
                                    T.showToast(getActivity(), baseModel.getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                T.showToast(getActivity(), "网络连接超时");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        } else {
            // Schools without a gender rule send the request at once.
            NetWork.getSslApi().JoinInSchool(Integer.parseInt(schoolId), Integer.parseInt(preferenceUtil.getRoleId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseModel>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull BaseModel baseModel) {
                            if (baseModel.getResultType() == 3) {
                                T.showToast(getActivity(), "成功加入");
                                preferenceUtil.setUserSchool(schoolName);
                                roleMode(schoolName, Integer.parseInt(preferenceUtil.getGender()));
                                if (tvAddSchool == null) { // the page is gone; the join is already stored
                                    return;
                                }
                                tvAddSchool.setVisibility(View.GONE);
                                onAddSchoolListener.addSchool();
                            } else {
                                T.showToast(getActivity(), baseModel.getMessage());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            T.showToast(getActivity(), "网络连接超时");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Stores two drawables for the role, a user model and a pk model, picked by school name and
     * gender, and returns the first of them. Gender 0 picks the _m_ set and any other value picks
     * the _wm_ set. 峨眉派 and 少林寺 ignore gender, which matches the click rules. For example, "血刀门"
     * with gender 0 stores xd_m_1 and xd_m_2 and returns xd_m_1.
     */
    private int roleMode(String school, int gender) {
        // Every branch below overwrites this starting value.
        int rId = R.drawable.gm_m_1;
        if (school.equals("血刀门")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xd_m_1);
                preferenceUtil.setpkModel(R.drawable.xd_m_2);
                rId = R.drawable.xd_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.xd_wm_1);
                preferenceUtil.setpkModel(R.drawable.xd_wm_2);
                rId = R.drawable.xd_wm_1;
            }
        } else if (school.equals("星宿派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xx_m_1);
                preferenceUtil.setpkModel(R.drawable.xx_m_2);
                rId = R.drawable.xx_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.xx_wm_1);
                preferenceUtil.setpkModel(R.drawable.xx_wm_2);
                rId = R.drawable.xx_wm_1;
            }

        } else if (school.equals("雪山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.xs_m_1);
                preferenceUtil.setpkModel(R.drawable.xs_m_2);
                rId = R.drawable.xs_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.xs_wm_1);
                preferenceUtil.setpkModel(R.drawable.xs_wm_2);
                rId = R.drawable.xs_wm_1;
            }

        } else if (school.equals("全真教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.qz_m_1);
                preferenceUtil.setpkModel(R.drawable.qz_m_2);
                rId = R.drawable.qz_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.qz_wm_1);
                preferenceUtil.setpkModel(R.drawable.qz_wm_21);
                rId = R.drawable.qz_wm_1;

            }

        } else if (school.equals("五毒教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.wd_m_1);
                preferenceUtil.setpkModel(R.drawable.wd_m_2);
                rId = R.drawable.wd_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.wd_wm_1);
                preferenceUtil.setpkModel(R.drawable.wd_wm_2);
                rId = R.drawable.wd_wm_1;

            }


        } else if (school.equals("古墓派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.gm_m_1);
                preferenceUtil.setpkModel(R.drawable.gm_m_2);
                rId = R.drawable.gm_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.gm_wm_1);
                preferenceUtil.setpkModel(R.drawable.gm_wm_2);
                rId = R.drawable.gm_wm_1;

            }

        } else if (school.equals("日月神教")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ry_m_1);
                preferenceUtil.setpkModel(R.drawable.ry_m_2);
                rId = R.drawable.ry_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.ry_wm_1);
                preferenceUtil.setpkModel(R.drawable.ry_wm_2);
                rId = R.drawable.ry_wm_1;

            }

        } else if (school.equals("峨眉派")) {
            // Stores the _wm_ drawables whatever the gender, since this school refuses gender "0"
            // on click.
            preferenceUtil.setUserModel(R.drawable.em_wm_1);
            preferenceUtil.setpkModel(R.drawable.em_wm_2);
            rId = R.drawable.em_wm_1;

        } else if (school.equals("恒山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.hengs_m_1);
                preferenceUtil.setpkModel(R.drawable.hengs_m_2);
                rId = R.drawable.hengs_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.hengs_wm_1);
                preferenceUtil.setpkModel(R.drawable.hengs_wm_2);
                rId = R.drawable.hengs_wm_1;

            }
        } else if (school.equals("丐帮")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.gb_m_1);
                preferenceUtil.setpkModel(R.drawable.gb_m_2);
                rId = R.drawable.gb_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.gb_wm_1);
                preferenceUtil.setpkModel(R.drawable.gb_wm_2);
                rId = R.drawable.gb_wm_1;

            }
        } else if (school.equals("武当派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.wdang_m_1);
                preferenceUtil.setpkModel(R.drawable.wdang_m_2);
                rId = R.drawable.wdang_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.wdang_wm_1);
                preferenceUtil.setpkModel(R.drawable.wdang_wm_2);
                rId = R.drawable.wdang_wm_1;

            }
        } else if (school.equals("嵩山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ss_m_1);
                preferenceUtil.setpkModel(R.drawable.ss_m_2);
                rId = R.drawable.ss_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.ss_wm_1);
                preferenceUtil.setpkModel(R.drawable.ss_wm_2);
                rId = R.drawable.ss_wm_1;
            }
        } else if (school.equals("华山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.hs_m_1);
                preferenceUtil.setpkModel(R.drawable.hs_m_2);
                rId = R.drawable.hs_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.hs_wm_1);
                preferenceUtil.setpkModel(R.drawable.hs_wm_2);
                rId = R.drawable.hs_wm_1;

            }
        } else if (school.equals("泰山派")) {
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.ts_m_1);
                preferenceUtil.setpkModel(R.drawable.ts_m_2);
                rId = R.drawable.ts_m_1;

            } else {
                preferenceUtil.setUserModel(R.drawable.ts_wm_1);
                preferenceUtil.setpkModel(R.drawable.ts_wm_2);
                rId = R.drawable.ts_wm_1;
            }
        } else if (school.equals("少林寺")) {
            // Stores the _m_ drawables whatever the gender, since this school refuses gender "1"
            // on click.
            preferenceUtil.setUserModel(R.drawable.sls_m_1);
            preferenceUtil.setpkModel(R.drawable.sls_m_2);
            rId = R.drawable.sls_m_1;
        } else {
            // Any school name not listed above falls back to the init_ drawables, still chosen by
            // gender.
            if (gender == 0) {
                preferenceUtil.setUserModel(R.drawable.init_m_1);
                preferenceUtil.setpkModel(R.drawable.init_m_2);
                rId = R.drawable.init_m_1;
            } else {
                preferenceUtil.setUserModel(R.drawable.init_wm_1);
                preferenceUtil.setpkModel(R.drawable.init_wm_2);
                rId = R.drawable.init_wm_1;
            }
        }
        return rId;
    }
}
