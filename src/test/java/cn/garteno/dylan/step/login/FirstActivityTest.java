/*
 * Checks FirstActivity's start. Stage.launch runs it with a given member id and returns the intent
 * it started next, so the tests read which screen follows and which configuration values reached
 * the preferences. The failure test swaps the config entry in GameState's root to make loading
 * fail in two ways, taps the content view to retry, and then restores the entry so a final tap
 * succeeds.
 */
package cn.garteno.dylan.step.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /** The launcher stores the game's configuration and, with no member stored, opens the login screen. */
    @Test
    public void startStoresConfigAndOpensLogin() {
        Intent next = Stage.launch("");

        // With no member stored the next screen is login, and the announcement extra is empty.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("Announcement"));
        SharePreferenceUtil p = SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // Configuration values are stored as strings in the preferences.
        assertEquals("500", p.getMhp());
        assertEquals("10000", p.getmaxsteps());
        assertEquals("40", p.getinittotalattr());
        assertEquals("img/head.png", p.getRoleIcon());
    }

    @Test
    public void storedMemberOpensTheRoleList() {
        Intent next = Stage.launch("1");

        assertEquals(RoleSelect.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedConfigLoadShowsWhyAndATapTriesAgain() {
        Stage.server();
        // The member id is cleared so that the successful retry at the end leads to login.
        SharePreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setMemberID("");
        // an unreadable configuration: the stand-in answers ResultType 0, "服务器错误"
        JsonElement config = GameState.get().root.remove("config");
        GameState.get().root.add("config", new JsonPrimitive("broken"));
        try {
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            Stage.until(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
            // After the error the activity stays open and starts nothing.
            assertEquals(false, first.isFinishing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // a reply the app can't read (a failure like an offline start), then the server is back: a tap tries again
            JsonObject unreadable = new JsonObject();
            // An object where InitMHP is expected makes the reply unreadable to the app.
            unreadable.add("InitMHP", new JsonObject());
            GameState.get().root.add("config", unreadable);
            // A tap on the content view makes the activity try loading again.
            first.findViewById(android.R.id.content).performClick();
            Stage.until(() -> "网络连接超时,请重试".equals(ShadowToast.getTextOfLatestToast()));
            GameState.get().root.add("config", config);
            first.findViewById(android.R.id.content).performClick();
            // Finishing is the sign that the retry succeeded and moved on.
            Stage.until(first::isFinishing);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Gson's add replaces the key, so the original config is back even if an assertion
            // above failed.
            GameState.get().root.add("config", config);
        }
    }
}
