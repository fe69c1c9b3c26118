/*
 * Walks a WeChat login from end to end under Robolectric. The login screen first refuses while
 * WeChat is absent. Once a package with WeChat's name is registered, it sends an auth request to
 * that package. The test then builds WeChat's reply with the SDK, lets the SDK deliver it to this
 * app as an intent, and runs WXEntryActivity on that intent, which stores the member and opens the
 * role list.
 */
package cn.garteno.dylan.step.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.login.LoginActivity;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Without WeChat the login screen says so; WeChat's reply logs the member in through WxLogin. */
    @Test
    public void weChatReplyLogsInAndOpensTheRoleList() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Stage.launch("")).setup().get();
        login.findViewById(R.id.ivWechatLogin).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The test relies on a package registered under WeChat's name in the shadow PackageManager
        // being enough for the installed check.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.ivWechatLogin).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The request leaves as an activity start aimed at WeChat's package, and its extras
        // rebuild into a SendAuth.Req.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        // WeChat answers on the app's entry activity through the SDK's message channel, with its token
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-3";
        resp.state = "SDKSample";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        // send starts an activity in the target package, here this app. Robolectric only records
        // that start, and the next line takes the recorded intent.
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // For this reply the test expects member 3 with number 10003 once the entry activity has
        // finished.
        Stage.until(entry::isFinishing);

        assertEquals(RoleSelect.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", SharePreferenceUtil.getInstance(app).getMemberID());
        assertEquals("10003", SharePreferenceUtil.getInstance(app).getUnum());
    }
}
