/*
 * Drives Register under Robolectric. One test reaches it from LoginActivity as a user would, asks
 * for a code, lets the countdown run out, registers, and logs the new account in on the same login
 * screen. The other test feeds it bad input. Each click is followed by idling the main looper, and
 * any answer that needs the server is waited for through Stage.until.
 */
package cn.garteno.dylan.step.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.Duration;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens Register from the login screen's 注册账号, as the program does. */
    private Register open(LoginActivity login) {
        login.findViewById(R.id.tvRegiste).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Register.class.getName(), next.getComponent().getClassName());
        // Building Register from the intent the login screen started keeps whatever extras that
        // intent carried.
        return Robolectric.buildActivity(Register.class, next).setup().get();
    }

    private static void fill(Register r, String phone, String password, String sure, String code) {
        r.etPhone.setText(phone);
        r.etPassword.setText(password);
        r.etSurePassword.setText(sure);
        r.etIdentifying.setText(code);
    }

    private static void click(Register r, int id) {
        r.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ask for a code (60 s countdown), register with it, back to login; the new member logs in. */
    @Test
    public void registerWithTheCodeThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Stage.launch("")).setup().get();
        Register register = open(login);

        fill(register, "13912345678", "abc123", "abc123", "");
        click(register, R.id.tvGetIdetify);
        Stage.until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the code is sent, the button shows a count of seconds such as 60s instead of
        // its label.
        assertTrue(register.tvGetIdetify.getText().toString().matches("\\d+s"));
        // Robolectric's paused main looper runs on a fake clock, so 60 seconds pass at once and
        // each delayed countdown step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("验证码", register.tvGetIdetify.getText().toString());

        // the stand-in's code is the phone's last four digits
        register.etIdentifying.setText("5678");
        click(register, R.id.btnRegiste);
        Stage.until(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The LoginActivity from the start of the test is still alive, so the new account logs in
        // on that same screen.
        login.etUserName.setText("13912345678");
        login.etUserPassWord.setText("abc123");
        login.findViewById(R.id.btnEnter).performClick();
        Stage.until(login::isFinishing);
        assertEquals(RoleSelect.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The new member's id is not known in advance, so the test checks only that one was
        // stored.
        assertFalse(SharePreferenceUtil.getInstance(app).getMemberID().isEmpty());
    }

    @Test
    public void mistakesAreRefused() {
        // Called only for its effect: GetConfigTest shows that NetConfig.API equals the returned
        // address afterwards.
        Stage.server();
        Register register = Robolectric.buildActivity(Register.class).setup().get();

        click(register, R.id.tvGetIdetify);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        fill(register, "13912340000", "abc123", "abc124", "0000");
        click(register, R.id.btnRegiste);
        // The mismatch is caught without the server, since the toast is checked right after idling
        // with no wait.
        assertEquals("密码输入不相同", ShadowToast.getTextOfLatestToast());
        // a code that was never sent
        register.etSurePassword.setText("abc123");
        // The code 0000 is also this phone's last four digits. A code was requested only while the
        // phone field was empty, so the test expects the server to refuse.
        click(register, R.id.btnRegiste);
        Stage.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }
}
