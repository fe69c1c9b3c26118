package cn.garteno.dylan.step.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, Stage.launch("")).setup().get();
    }

    private void logIn(LoginActivity login, String phone, String password) {
        login.etUserName.setText(phone);
        login.etUserPassWord.setText(password);
        login.findViewById(R.id.btnEnter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Phone and password of a member log in: the member is stored and the role list opens. */
    @Test
    public void logInOpensTheRoleList() {
        LoginActivity login = open();

        logIn(login, "13800000001", "123456");
        Stage.until(login::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RoleSelect.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        SharePreferenceUtil p = SharePreferenceUtil.getInstance(app);
        assertEquals("1", p.getMemberID());
        assertEquals("10001", p.getUnum());
    }

    @Test
    public void mistakesAreRefused() {
        LoginActivity login = open();

        logIn(login, "", "123456");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "1380000000", "123456");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "654321");
        Stage.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(!login.isFinishing());
        assertEquals("", SharePreferenceUtil.getInstance(app).getMemberID());
    }
}
