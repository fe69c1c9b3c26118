/*
 * Runs the registration screen: it checks the phone, password, confirm-password and code inputs
 * and sends two kinds of request, one for a verification code and one for the account itself.
 * Clicks reach onViewClicked, which shows a progress dialog and starts a request on an IO thread.
 * The reply comes back on the main thread, cancels the dialog held in the shared dialog field and
 * shows a toast. A successful code request starts the countdown and clears clickIdetify until the
 * timer's onFinish sets it again.
 */
package cn.garteno.dylan.step.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.model.BaseModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.step.utils.CountDownTimer;
import cn.garteno.dylan.step.utils.DoubleClickUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册
 */
public class Register extends Activity {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvGetIdetify)
    TextView tvGetIdetify;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdentifying)
    TextView tvIdentifying;
    @BindView(R.id.etIdentifying)
    EditText etIdentifying;
    @BindView(R.id.btnRegiste)
    Button btnRegiste;
    /**
     * Holds the dialog shown by the latest tap; each network callback cancels whatever dialog this
     * field refers to when the reply arrives.
     */
    private SweetAlertDialog dialog;

    /**
     * True when a code request is allowed; getIdetifyCode sets it false after a successful send
     * and the timer's onFinish sets it back.
     */
    private boolean clickIdetify = true;
    @BindView(R.id.tvSurePassword)
    TextView tvSurePassword;
    @BindView(R.id.etSurePassword)
    EditText etSurePassword;
    @BindView(R.id.btnBack)
    Button btnBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registe);
        // Must follow setContentView: the bound fields and the click handler come from the
        // inflated layout, and they stay null and unwired before this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
    }

    @OnClick({R.id.tvGetIdetify, R.id.btnRegiste,R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetIdetify://验证码
                // While the countdown runs, clickIdetify is false and taps on the code label do
                // nothing.
                if (clickIdetify) {
                    dialog = new SweetAlertDialog(this);
                    dialog.setTitleText("请稍候...");
                    // The dialog is shown before the phone is checked, which is why the
                    // empty-phone branch has to cancel it.
                    dialog.show();
                    String phone = etPhone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phone)) {
                        getIdetifyCode(phone);
                    } else {
                        dialog.cancel();
                        T.showAnimToast(this, "请填写手机号");
                    }
                }
                break;
            case R.id.btnRegiste://注册
                DoubleClickUtil.shakeClick(view, 1000);
                if (judgeUser()) {
                    dialog = new SweetAlertDialog(this);
                    dialog.setTitleText("请稍候...");
                    dialog.show();
                    // Only the trimmed phone, password and code are sent; the confirm-password
                    // text is used only for the comparison in judgeUser.
                    regist(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(),
                            etIdentifying.getText().toString().trim());
                }
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void regist(String tel, String pass, String identifyCode) {
        // Subscribes on an IO thread and observes on the main thread, so the toast, dialog and
        // finish() calls below run on the UI thread.
        NetWork.getSslApi().Register(tel, pass, identifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel baseModel) {
                        dialog.cancel();
                        // Only a ResultType of 3 takes the success branch and closes the screen;
                        // any other value leaves the form open and shows the server's Message.
                        if (baseModel.getResultType() == 3) {
                            T.showAnimToast(Register.this, "注册成功");
                            finish();
                        } else {
                            T.showAnimToast(Register.this, baseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Every error, whatever its cause, cancels the dialog and shows the same
                        // timeout toast.
                        dialog.cancel();
                        T.showAnimToast(Register.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The dialog closes when the reply or an error arrives.
    }

    /**
     * 判断注册信息是否合理
     */
    private boolean judgeUser() {
        // Checks run in a fixed order and stop at the first failure, so one tap shows a single
        // toast; for example, an empty phone with mismatched passwords reports only the phone.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            T.showAnimToast(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            T.showAnimToast(this, "密码不能为空");
        } else if (TextUtils.isEmpty(etSurePassword.getText().toString().trim())) {
            T.showAnimToast(this, "确认密码不能为空");
        }else if (!etPassword.getText().toString().trim().equals(etSurePassword.getText().toString().trim())) {
            T.showAnimToast(this, "密码输入不相同");
        } else if (TextUtils.isEmpty(etIdentifying.getText().toString().trim())) {
            T.showAnimToast(this, "验证码不能为空");
        } else {
            return true;
        }
        return false;
    }
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division: 45000 gives "45s" and 44999 gives "44s".
            tvGetIdetify.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables requests so the next tap can ask for a new code.
            tvGetIdetify.setEnabled(true);
            tvGetIdetify.setText("验证码");
            clickIdetify = true;
        }
    };

    private void getIdetifyCode(String phone) {
        NetWork.getSslApi().getIdentify(phone, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel baseModel) {
                        dialog.cancel();
                        // On ResultType 3 the countdown starts and clickIdetify turns false,
                        // blocking new requests until onFinish; any other reply leaves the flag
                        // true so the user can try again at once.
                        if (baseModel.getResultType() == 3) {
                            T.showAnimToast(Register.this, "发送成功");
                            timer.start();
                            clickIdetify = false;
                        } else {
                            T.showAnimToast(Register.this, baseModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error also leaves clickIdetify true, so another tap sends a fresh
                        // request.
                        dialog.cancel();
                        T.showAnimToast(Register.this, "网络连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // As in regist, the dialog is cancelled when the reply or an error arrives.
    }

}
