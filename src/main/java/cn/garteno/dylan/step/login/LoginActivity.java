/*
 * Login screen that checks a phone-number user name and a password locally, asks LoginPresenter to
 * log in, and on success stores the member ID and U_Num before opening RoleSelect. A tap on the
 * enter button goes through judgeUser, which shows a waiting dialog and calls the presenter. The
 * presenter answers through showComplete or showError, and both close that dialog. Other taps open
 * Register or send a WeChat authorization request through the SDK handle created in MyApplication.
 * The announcement received from the splash screen is passed on to RoleSelect.
 */
package cn.garteno.dylan.step.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.app.MyApplication;
import cn.garteno.dylan.step.baseui.BaseActivity;
import cn.garteno.dylan.step.model.LoginDAO;
import cn.garteno.dylan.step.utils.DoubleClickUtil;
import cn.garteno.dylan.step.utils.RegularUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.dialog.SweetAlertDialog;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.disposables.Disposable;

public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserPassWord)
    EditText etUserPassWord;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPassWord)
    TextView tvUserPassWord;
    @BindView(R.id.btnEnter)
    Button btnEnter;
    @BindView(R.id.tvRegiste)
    TextView tvRegiste;
    @BindView(R.id.tvForgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.ivWechatLogin)
    ImageView ivWechatLogin;

    private SharePreferenceUtil preferenceUtil;
    private Disposable mDisposable;
    private String initMHP;
    private String initMMP;
    private String menInitGalleryId;
    private String womenInitGalleryId;
    private String initTotalAttr;
    private String stepConvertRate;
    private String maxSteps;
    private String distanceConvertRate;
    private String maxDistances;
    private String announcement;
    private SweetAlertDialog dialog;

    @Override
    public void showError(boolean is404) {
        // Both result callbacks rely on judgeUser having created the dialog, since only judgeUser
        // starts a login.
        dialog.cancel();
        Toast.makeText(this, "网络连接错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showComplete(LoginDAO loginDAO) {
        dialog.cancel();
        // Result type 3 is success, the same check FirstActivity uses on the config reply; any
        // other type shows the server's message and keeps the user on this screen.
        if (3 == loginDAO.getResultType()) {
            T.showAnimToast(LoginActivity.this, "登录成功");
            // The member ID is saved as a string; FirstActivity looks for it on the next launch to
            // skip this screen.
            preferenceUtil.setMemberID(loginDAO.getData().getMemberId()+"");
            preferenceUtil.setUnum(loginDAO.getData().getU_Num());
            Intent intent = new Intent(LoginActivity.this, RoleSelect.class);
            intent.putExtra("Announcement", announcement);
            startActivity(intent);
            finish();
        } else {
            T.showAnimToast(LoginActivity.this, loginDAO.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDis(mDisposable);
        // Disposing cancels a pending login so its callbacks don't reach the destroyed screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void clearDis(Disposable d) {
        mDisposable = d;
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.user_login;
    }

    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static int REQUEST_PERMISSION_CODE = 2;

    private void requestPermission() {
        final int REQUEST_EXTERNAL_STORAGE = 1;
        String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void initView() {
        // On API 22 and up, storage write permission is requested at startup if it isn't granted
        // yet, using request code 2.
        if (Build.VERSION.SDK_INT > 21) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            }
        }
        preferenceUtil = SharePreferenceUtil.getInstance(this);
        // May be null when the screen is opened without the extra; it is passed on to RoleSelect
        // unchanged.
        announcement = getIntent().getStringExtra("Announcement");
    }

    @OnClick({R.id.btnEnter, R.id.tvRegiste, R.id.tvForgetPassword, R.id.ivWechatLogin})
    public void onViewClicked(View view) {
        DoubleClickUtil.shakeClick(view, 1000);
        switch (view.getId()) {
            case R.id.btnEnter:
                judgeUser(etUserName.getText().toString(), etUserPassWord.getText().toString());
                break;
            case R.id.tvRegiste:
                startActivity(Register.class);
                break;
            case R.id.ivWechatLogin:
                // Without the WeChat app installed the request can't be handled, so the user is
                // told and nothing is sent.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Asks WeChat for authorization with the user-info scope; the reply is not handled
                // in this class.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "SDKSample";
                MyApplication.mWxApi.sendReq(req);
                break;
        }
    }

    /**
     * Checks in order: a non-empty user name, a phone-number format via RegularUtil, then a
     * non-empty password. The first failing check shows its message and stops, so no dialog or
     * request starts.
     */
    private void judgeUser(String userName, String userPassword) {
        if (!TextUtils.isEmpty(userName)) {
            if (RegularUtil.isMobile(userName)) {
                if (!TextUtils.isEmpty(userPassword)) {
                    dialog = new SweetAlertDialog(this);
                    dialog.setTitleText("请稍候...");
                    dialog.show();
                    // The third argument is always empty from this screen.
                    presenter.login(userName, userPassword, "");
                } else {
                    T.showAnimToast(LoginActivity.this, "密码不能为空");
                }
            } else {
                T.showAnimToast(LoginActivity.this, "手机号格式错误");
            }
        } else {
            T.showAnimToast(LoginActivity.this, "账号不能为空");
        }
    }
}
