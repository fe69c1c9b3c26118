/*
 * Shows a character's status screen. The first time the fragment is both prepared and visible, it
 * asks a StatePresenter to load the status for the stored role id, then renders the returned
 * StatusModel into bound text views. The presenter answers through the IStateView callbacks:
 * showLoading opens a wait dialog, and showError or showComplete closes it. The fragment keeps the
 * last StatusModel so initView can redraw it when the view is built again. Tapping the body image
 * calls the network API directly and passes any returned amount to a listener set by the host.
 */
package cn.garteno.dylan.step.activity.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.state.iview.IStateView;
import cn.garteno.dylan.step.activity.state.presenter.StatePresenter;
import cn.garteno.dylan.step.baseui.BaseLazyFragment;
import cn.garteno.dylan.step.model.SitModel;
import cn.garteno.dylan.step.model.StatusModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.DrawableUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;
import cn.garteno.dylan.step.view.StrikeTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class PeopleStateFragment extends BaseLazyFragment<IStateView, StatePresenter> implements IStateView {
    /**
     * Stays true until lazyLoad starts the single load. After that, initView redraws from the
     * cached statusModel instead of waiting for another fetch.
     */
    private boolean isFirst = true;
    @BindView(R.id.tvStateTypeYang)
    StrikeTextView tvStateTypeYang;
    @BindView(R.id.tvStateTypeWu)
    StrikeTextView tvStateTypeWu;
    @BindView(R.id.tvStateTypeYing)
    StrikeTextView tvStateTypeYing;
    @BindView(R.id.tvStateTypeDu)
    StrikeTextView tvStateTypeDu;
    @BindView(R.id.tvStateAtack)
    TextView tvStateAtack;
    @BindView(R.id.tvStateDeffence)
    TextView tvStateDeffence;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private SharePreferenceUtil preferenceUtil = SharePreferenceUtil.getInstance(getActivity());
    @BindView(R.id.tvViolent)
    StrikeTextView tvViolent;
    @BindView(R.id.tvDDefence)
    StrikeTextView tvDDefence;
    @BindView(R.id.tvDuke)
    StrikeTextView tvDuke;
    @BindView(R.id.tvYDefence)
    StrikeTextView tvYDefence;
    @BindView(R.id.tvHit)
    StrikeTextView tvHit;
    @BindView(R.id.tvYiDefence)
    StrikeTextView tvYiDefence;
    /**
     * Holds the last model given to showComplete. It starts as an empty model so initView always
     * has something to pass to initData, and a null getData() makes initData do nothing.
     */
    private StatusModel statusModel = new StatusModel();
    /**
     * The pattern has no decimal places, so every percentage below is shown as a whole number.
     */
    DecimalFormat df = new DecimalFormat("##");
    @BindView(R.id.ivBody)
    ImageView ivBody;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    private SweetAlertDialog dialog;
    @BindView(R.id.ivAddBlood)
    ImageView ivAddBlood;
    /**
     * Receives amounts from the body-tap request. It is called without a null check, so it must be
     * set before a tap whose reply has result type 3.
     */
    private OnSitAddBloodListener onSitAddBloodListener;

    @Override
    public void showLoading() {
        // Each call makes a new dialog and stores it in the field, which showError and
        // showComplete later cancel. Those two rely on showLoading having run first.
        dialog = new SweetAlertDialog(getActivity());
        dialog.setTitleText("请稍候...");
        dialog.show();
    }

    public void setOnSitAddBloodListener(OnSitAddBloodListener onSitAddBloodListener) {
        this.onSitAddBloodListener = onSitAddBloodListener;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        dialog.cancel();
    }

    @Override
    public void showComplete(StatusModel model) {
        dialog.cancel();
        // The model is stored before rendering so that a later initView can redraw it.
        this.statusModel = model;
        initData(statusModel);
    }

    @Override
    public void clearDis(Disposable d) {

    }

    @Override
    protected StatePresenter initPresenter() {
        return new StatePresenter();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.peoplestate;
    }

    /**
     * Writes each stat into its view only when getData() is non-null. Each value is read straight
     * from the model where it is used.
     */
    private void initData(StatusModel statusModel) {
        if(statusModel.getData()!=null){
            //阴阳毒
            if (!TextUtils.isEmpty(statusModel.getData().getAttr())) {
                // A recognised attribute shows its own tag and hides the 无 tag, and 无 shows that
                // tag. Any other text leaves every tag's visibility as it was.
                if ("阳".equals(statusModel.getData().getAttr())) {
                    tvStateTypeYang.setVisibility(View.VISIBLE);
                    tvStateTypeWu.setVisibility(View.GONE);
                } else if ("阴".equals(statusModel.getData().getAttr())) {
                    tvStateTypeYing.setVisibility(View.VISIBLE);
                    tvStateTypeWu.setVisibility(View.GONE);
                } else if ("毒".equals(statusModel.getData().getAttr())) {
                    tvStateTypeDu.setVisibility(View.VISIBLE);
                    tvStateTypeWu.setVisibility(View.GONE);
                } else if ("无".equals(statusModel.getData().getAttr())) {
                    tvStateTypeWu.setVisibility(View.VISIBLE);
                }
            }
            //境界
            if (!TextUtils.isEmpty(statusModel.getData().getGradeName())) {
                tvTitle.setText(statusModel.getData().getGradeName());
            }
            tvSchool.setText(preferenceUtil.getUserSchool());
            //攻击力
            if (!TextUtils.isEmpty(statusModel.getData().getTotalATK() + "")) {
                tvStateAtack.setText("攻击力:" + statusModel.getData().getTotalATK() + "");
            }
            //防御力
            if (!TextUtils.isEmpty(statusModel.getData().getTotalDEF() + "")) {
                tvStateDeffence.setText("防御力:" + statusModel.getData().getTotalDEF() + "");
            }
            //暴击
            if (!TextUtils.isEmpty(statusModel.getData().getTotalCRT() + "")) {
                // Rates are multiplied by 100 and formatted without decimals. For example, 0.123
                // becomes 12.3 and is shown as 暴击率:12%. The three defence and the hit and dodge
                // lines below follow the same rule.
                tvViolent.setText("暴击率:" + df.format(statusModel.getData().getTotalCRT() * 100) + "%");
            }
            //毒内防御
            if (!TextUtils.isEmpty(statusModel.getData().getDuDefense() + "")) {
                tvDDefence.setText("毒内防御:" + df.format(statusModel.getData().getDuDefense() * 100) + "%");
            }
            //闪避
            if (!TextUtils.isEmpty(statusModel.getData().getTotalAVD() + "")) {
                tvDuke.setText("闪避率:" + df.format(statusModel.getData().getTotalAVD() * 100) + "%");
            }
            //阳内防御
            if (!TextUtils.isEmpty(statusModel.getData().getYangDefense() + "")) {
                tvYDefence.setText("阳内防御:" + df.format(statusModel.getData().getYangDefense() * 100) + "%");
            }
            //命中
            if (!TextUtils.isEmpty(statusModel.getData().getTotalHIT() + "")) {
                tvHit.setText("命中率:" + df.format(statusModel.getData().getTotalHIT() * 100) + "%");
            }
            //阴内防御
            if (!TextUtils.isEmpty(statusModel.getData().getYinDefense() + "")) {
                tvYiDefence.setText("阴内防御:" + df.format(statusModel.getData().getYinDefense() * 100) + "%");
            }
        }
    }

    @Override
    protected void initView() {
        // The cached model is redrawn only once the first load has started. On the first build,
        // lazyLoad starts the fetch instead.
        if (!isFirst) {
            initData(statusModel);
        }
        // Zero means no resource id is stored, since 0 is never a valid Android resource id.
        // Otherwise that drawable is decoded and cut into animation frames by DrawableUtil.
        if (preferenceUtil.getUserModel() != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), preferenceUtil.getUserModel());
            AnimationDrawable animationDrawable = DrawableUtil.calDrawable(bitmap, 8, 4, 0, 8, false);
            // The animation is not one-shot, so the frames keep looping while the image is shown.
            animationDrawable.setOneShot(false);
            ivBody.setBackgroundDrawable(animationDrawable);
            animationDrawable.start();
        }
        ivBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on the io scheduler and its reply is handled on the main
                // thread, so the listener and the toasts run on the UI thread.
                NetWork.getSslApi().EndSit(preferenceUtil.getRoleId(),10)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SitModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(SitModel sitModel) {
                                // Result type 3 passes the integer payload to the listener. Every
                                // other type shows the server's message as a toast.
                                if(sitModel.getResultType()==3){
                                   int data=sitModel.getData();
                                    if(!TextUtils.isEmpty(data+"")){
                                        onSitAddBloodListener.addBlood(data);
                                    }
                                }else {
                                    T.showAnimToast(getActivity(),sitModel.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any failure of the request ends here with a fixed network-error
                                // toast.
                                T.showAnimToast(getActivity(),"网络连接失败");
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isPrepared and isVisible come from BaseLazyFragment. Clearing isFirst before the call
        // stops later visibility changes from starting a second load.
        if (isFirst && isPrepared && isVisible) {
            isFirst = false;
            // The stored role id is parsed as an int, so a non-numeric value throws
            // NumberFormatException here.
            presenter.loadingData(Integer.parseInt(preferenceUtil.getRoleId()));
        }
    }
}
