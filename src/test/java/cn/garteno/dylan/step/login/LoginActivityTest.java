/*
 * Drives LoginActivity under Robolectric. It starts the screen with the intent from
 * Stage.launch(""), types into its two text fields and clicks the enter button. It then checks the
 * latest toast, the activity started next and what SharePreferenceUtil stored. The last test skips
 * the screen and calls SslApi through its own Retrofit client so it can read the raw requests.
 * Robolectric builds a fresh Application for each test, so stored member data does not carry over
 * from one test to the next.
 */
package cn.garteno.dylan.step.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.net.SslApi;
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
        // Running the main looper's queued work lets everything the click posted finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Phone and password of a member log in: the member is stored and the role list opens. */
    @Test
    public void logInOpensTheRoleList() {
        LoginActivity login = open();

        logIn(login, "13800000001", "123456");
        // The answer comes from the server, so the activity finishing is handed to Stage.until
        // before the test looks for the next started activity.
        Stage.until(login::isFinishing);

        // The shadow application records every activity the screen starts, and
        // getNextStartedActivity hands them out one at a time.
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
        // This number has ten digits, one fewer than 13800000001, so the format check refuses it
        // and the toast is already there after idling.
        logIn(login, "1380000000", "123456");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "654321");
        // Only the server's reply refuses a wrong password. Unlike the three local checks above,
        // this one is awaited through Stage.until.
        Stage.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(!login.isFinishing());
        // The test expects a member id that was never stored to read as an empty string, not null.
        assertEquals("", SharePreferenceUtil.getInstance(app).getMemberID());
    }

    /** Login and register send the password in the request body, not in the URL that proxies and logs keep. */
    @Test
    public void thePasswordTravelsInTheBody() throws Exception {
        List<Request> sent = new ArrayList<>();
        // Builds a separate Retrofit whose interceptor records every outgoing request before
        // passing it on unchanged.
        SslApi api = new Retrofit.Builder().baseUrl(Stage.server())
                .client(new OkHttpClient.Builder().addInterceptor(c -> {
                    sent.add(c.request());
                    return c.proceed(c.request());
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(SslApi.class);

        // blockingFirst makes each call complete before the checks run. The test expects result
        // type 3 for a good login.
        assertEquals(3, api.getLogin("13800000001", "123456", "", 1, false).blockingFirst().getResultType());
        // The code 0009 is the last four digits of the new phone. Only the request matters here,
        // not the reply.
        api.Register("13800000009", "654321", "0009").blockingFirst();
        for (Request r : sent) {
            assertEquals(null, r.url().queryParameter("password"));
            Buffer body = new Buffer();
            r.body().writeTo(body);
            // Writing the body into an okio Buffer reads it back as text. A form body carries
            // password= while the URL query has no password.
            assertTrue(body.readUtf8().contains("password="));
        }
        // The count guards the loop: exactly two requests, one per call, so the loop cannot pass
        // by seeing none.
        assertEquals(2, sent.size());
    }
}
