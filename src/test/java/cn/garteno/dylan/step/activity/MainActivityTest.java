package cn.garteno.dylan.step.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.battle.BattleActivity;
import cn.garteno.dylan.step.activity.role.Equipment;
import cn.garteno.dylan.step.activity.role.RoleSelect;
import cn.garteno.dylan.step.activity.school.SchoolMap;
import cn.garteno.dylan.step.activity.state.StateActivity;
import cn.garteno.dylan.step.activity.store.StoreActivity;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.MoneyUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads a TextView's text by id under the given root; a missing id fails with a
     * NullPointerException rather than returning empty.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The role entered from the role list reaches every screen, and what a screen changed shows on return. */
    @Test
    public void eachScreenOpensWithTheChosenRoleAndTheTopBarShowsWhatItChanged() {
        Stage.server();
        GameState.reset();
        GameState.get().role(1).addProperty("HP", 300);
        Intent roles = Stage.launch("1");
        // RoleSelect binds StepService, and under Robolectric nothing answers that bind unless it
        // is registered here first.
        Stage.stepService();
        RoleSelect select = Robolectric.buildActivity(RoleSelect.class, roles).setup().get();
        // The role list arrives from the server off the main thread, so the name is polled for
        // before the enter button is clicked.
        Stage.until(() -> "小侠".equals(text(select.getWindow().getDecorView(), R.id.tvRoleOneName)));
        select.findViewById(R.id.btnEnter).performClick();
        // The controller is kept so the test can later pause, resume and recreate this same main
        // screen.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        assertEquals("小侠", text(root, R.id.tvTopName));
        assertEquals("300", text(root, R.id.tvMineBlood));
        // The expected gold is formatted with MoneyUtil.intChange2Str, so the check follows
        // whatever format the top bar uses.
        assertEquals(MoneyUtil.intChange2Str(1000), text(root, R.id.tvTopGold));

        // screens[i] is the activity expected from clicking buttons[i], so both arrays must keep
        // the same order and length.
        Class<?>[] screens = {StateActivity.class, SchoolMap.class, BattleActivity.class, StoreActivity.class, Equipment.class};
        int[] buttons = {R.id.btnState, R.id.btnMap, R.id.btnPk, R.id.btnShop, R.id.ivMainPeople};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the debounced click listener re-arms
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            opened[i] = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Index 3 is the store and index 4 is Equipment; both must carry role 1's id as the roleId
        // extra.
        assertEquals("1", opened[3].getStringExtra("roleId"));
        assertEquals("1", opened[4].getStringExtra("roleId"));

        // buy the 物品 tab's good in the store, then come back
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, opened[3]).setup().get();
        TextView name = store.findViewById(R.id.tvThingName);
        Stage.until(() -> "钢刀".contentEquals(name.getText()));
        store.findViewById(R.id.tvWp).performClick();
        RecyclerView goods = store.findViewById(R.id.rvStoreSkill);
        // The tab switch has finished when the detail name reads 金创药 and the list holds exactly
        // one row.
        Stage.until(() -> "金创药".contentEquals(name.getText()) && goods.getChildCount() == 1);
        goods.getChildAt(0).findViewById(R.id.tvEquipBuy).performClick();
        // The -50 toast marks the purchase reply: 1000 - 50 gives the 950 checked after returning.
        Stage.until(() -> "-50".equals(ShadowToast.getTextOfLatestToast()));
        store.finish();
        // Pausing and resuming the main screen is how the test returns to it, so the 950 must
        // appear through resume alone.
        controller.pause().resume();
        assertEquals(MoneyUtil.intChange2Str(950), text(root, R.id.tvTopGold));

        // sit on the character screen, then come back
        StateActivity state = Robolectric.buildActivity(StateActivity.class, opened[0]).setup().get();
        Stage.until(() -> state.findViewById(R.id.ivBody) != null);
        state.findViewById(R.id.ivBody).performClick();
        // Tapping the body changes the role's HP; the wait ends once the character screen no
        // longer shows 300.
        Stage.until(() -> !"300".equals(text(state.getWindow().getDecorView(), R.id.tvMineBlood)));
        state.finish();
        controller.pause().resume();
        assertNotEquals("300", text(root, R.id.tvMineBlood));
        // The main screen must show the same HP the character screen ended with, not merely a
        // different one.
        assertEquals(text(state.getWindow().getDecorView(), R.id.tvMineBlood), text(root, R.id.tvMineBlood));

        // recreated (a rotation), the main screen keeps what the screens stored, not the role it was opened with
        controller.recreate();
        // After recreate, controller.get() returns the new activity, so the old root cannot be
        // used here.
        assertEquals(MoneyUtil.intChange2Str(950), text(controller.get().getWindow().getDecorView(), R.id.tvTopGold));
    }
}
