package cn.garteno.dylan.step;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import cn.garteno.dylan.step.activity.MainActivity;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.login.FirstActivity;
import cn.garteno.dylan.step.step.service.StepService;
import cn.garteno.dylan.step.stub.GameServer;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

/**
 * Test support: the stand-in game server, the stored state the screens expect, and waiting for
 * work that ends on the main looper.
 */
public final class Stage {

    private Stage() {
    }

    /** Starts the stand-in (once per JVM) and points the app at it; call before any app class loads NetConfig. */
    public static String server() {
        return GameServer.start();
    }

    /**
     * Enters the world as role 1 the way the program does: the launcher (FirstActivity stores the
     * configuration), the role list, then the main screen (MainActivity stores the role). The stand-in
     * starts again from its data file, so each test sees the same state.
     */
    public static SharePreferenceUtil enterAsRole1() {
        server();
        GameState.reset();
        Intent roles = launch("1");
        stepService();
        RoleSelect select = Robolectric.buildActivity(RoleSelect.class, roles).setup().get();
        TextView name = select.findViewById(R.id.tvRoleOneName);
        until(() -> "小侠".contentEquals(name.getText()));
        select.findViewById(R.id.btnEnter).performClick();
        Robolectric.buildActivity(MainActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        return SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the app as its launcher does: FirstActivity stores the configuration and routes by the
     * stored member (set memberId first: "" for none). Returns the intent of the screen it opens.
     */
    public static Intent launch(String memberId) {
        server();
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtil.getInstance(app).setMemberID(memberId);
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        until(first::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Robolectric binds no service by itself: builds the StepService and hands it to whoever binds
     * it (RoleSelect). Add a step sensor before calling this if the test walks.
     */
    public static StepService stepService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, StepService.class);
        StepService service = Robolectric.buildService(StepService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, StepService.class), service.onBind(intent));
        return service;
    }

    /** Runs the main looper until the condition holds (server replies and Glide loads arrive from other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
