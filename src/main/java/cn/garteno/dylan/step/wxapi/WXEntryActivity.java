/*
 * Receives the WeChat SDK callback: onCreate hands the launching intent to the app-wide WeChat API
 * object, which calls onResp on this activity. A successful authorization response yields a code
 * that setWxLogin sends to the server on an IO thread. The reply is handled on the main thread. It
 * either stores the member ID and user number in shared preferences and opens role selection, or
 * shows the server's message. Cancellations, denials and other error codes show a toast and close
 * the activity. The network subscription is kept so that onDestroy can dispose it.
 */
package cn.garteno.dylan.step.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.app.MyApplication;
import cn.garteno.dylan.step.model.LoginDAO;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.utils.toastutil.toast.T;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private SharePreferenceUtil preferenceUtil;
    private boolean handleIntent;
    /**
     * Assigned in onSubscribe; disposing it in onDestroy stops a late login reply from toasting or
     * starting activities from a destroyed activity.
     */
    private Disposable loginDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //第三方微信登录
        preferenceUtil = SharePreferenceUtil.getInstance(this);

        // The SDK parses the intent and calls back onReq or onResp on this activity;
        // preferenceUtil is assigned first because the login path reads it.
        handleIntent = MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int result = 0;

        // Only ERR_OK returns early without a toast; every other code picks a string resource id,
        // finishes, and falls through to the toast below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("errcode", resp.errCode + "");
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast holds only because the type was checked as COMMAND_SENDAUTH.
                        String code = ((SendAuth.Resp) resp).code;
                        setWxLogin(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                    // Other successful response types neither finish nor show a toast.
                    default:
                        break;
                }
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("errcode", resp.errCode + "");
                result = R.string.errcode_cancel;
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("errcode", resp.errCode + "");
                result = R.string.errcode_deny;
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                Log.e("errcode", resp.errCode + "");
                finish();
                break;
            default:
                Log.e("errcode", resp.errCode + "");
                result = R.string.errcode_unknown;
                finish();
                break;
        }

        // result is a string resource id, so this uses the resource overload of makeText; finish()
        // only schedules closing, so this context is still usable here.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

    private void setWxLogin(String code) {
        // The request runs on the IO scheduler and its callbacks are moved to the main thread,
        // since they show toasts and start activities.
        NetWork.getSslApi().WxLogin(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginDAO>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(LoginDAO loginDAO) {
                        if (3 == loginDAO.getResultType()) {//登录成功
                            //对信息进行本地存储
                            T.showAnimToast(WXEntryActivity.this, "登录成功");
                            // The numeric member ID becomes a String through concatenation; both
                            // values are saved before RoleSelect is started.
                            preferenceUtil.setMemberID(loginDAO.getData().getMemberId() + "");
                            preferenceUtil.setUnum(loginDAO.getData().getU_Num());
                            Intent intent = new Intent(WXEntryActivity.this, RoleSelect.class);
                            startActivity(intent);
                            finish();
                        } else {
                            T.showAnimToast(WXEntryActivity.this, loginDAO.getMessage());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, shows the same timeout text and closes
                        // the activity.
                        T.showAnimToast(WXEntryActivity.this, "网络连接超时");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
