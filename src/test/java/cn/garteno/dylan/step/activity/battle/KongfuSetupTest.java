/*
 * Drives the PK hub (BattleActivity) under Robolectric to open the attack set-up (Adjust) and the
 * defence set-up (DefenceSkill), drops a skill into a slot, saves, and checks the loadout that
 * GetEquipedSkill returns for role "1". @Before prepares the server and enters as role 1 before
 * any activity is built. screenFromHub waits for the hub's time text and then for a fully bound
 * skill grid, so the drag and click helpers always find a first child. Reopening a screen from the
 * hub checks that the next load restores what was saved.
 */
package cn.garteno.dylan.step.activity.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.net.NetWork;

/** The attack and the defence kung-fu set-up, opened from the PK hub, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KongfuSetupTest {

    /**
     * Runs before each test, so every screen built afterwards talks to the prepared server as role
     * 1.
     */
    @Before
    public void enter() {
        Stage.server();
        Stage.enterAsRole1();
    }

    /** The screen the hub starts on a tap of view id. */
    private static <T extends Activity> T fromHub(int id, Class<T> screen) {
        // Returns only the activity; tests that need to recreate the screen call screenFromHub to
        // keep the controller.
        return screenFromHub(id, screen).get();
    }

    private static <T extends Activity> ActivityController<T> screenFromHub(int id, Class<T> screen) {
        BattleActivity hub = Robolectric.buildActivity(BattleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class)).setup().get();
        // Waits until tvTime shows text before tapping, taking that as the sign that the hub has
        // finished loading.
        Stage.until(() -> ((TextView) hub.findViewById(R.id.tvTime)).length() > 0);
        hub.findViewById(id).performClick();
        // getNextStartedActivity consumes the intent that the click recorded, and the class-name
        // check fails the test if the tap opened another screen.
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The recorded intent is reused, so the set-up screen gets the same extras that the hub
        // put in.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        RecyclerView grid = controller.get().findViewById(R.id.rvStateSkill);
        // Waits until every adapter item has a bound child view; otherwise getChildAt(0) in the
        // helpers could return null.
        Stage.until(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
        return controller;
    }

    /** Long-presses the grid's first skill (拳脚: 长拳, id 2) and drops it on the slot container: what the drag delivers. */
    private static void dragFirstSkillTo(Activity screen, int slot) {
        RecyclerView grid = screen.findViewById(R.id.rvStateSkill);
        // The long press starts the item's drag, but no system drag events reach the slot here, so
        // the drop event is built by hand below.
        grid.getChildAt(0).findViewById(R.id.ivSkill).performLongClick();
        // The clip carries the skill id as the plain-text item "2", the id of the first grid
        // skill.
        ClipData clip = new ClipData(null, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item("2"));
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(clip.getDescription()).setClipData(clip).build();
        // The activity itself is cast to OnDragListener, and assertTrue requires onDrag to report
        // the drop as handled.
        assertTrue(((View.OnDragListener) screen).onDrag(screen.findViewById(slot), drop)); // the slot's drag listener
    }

    private static void clickAndWait(Activity screen, int id, String toast) {
        screen.findViewById(id).performClick();
        // Polls until the newest toast matches; the reset afterwards stops a later wait from
        // matching this same toast.
        Stage.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    private static SkillEqupmentModel.DataBean skills() {
        // blockingFirst waits for the request's first emission, so the assertions read server
        // state that already includes the save.
        return NetWork.getSslApi().GetEquipedSkill("1").blockingFirst().getData();
    }

    @Test
    public void attackSkillDraggedToTheThirdSlotIsSavedAndLoadedThere() {
        Adjust adjust = fromHub(R.id.ivSkillAdjust, Adjust.class); // 长拳 is in slot 1
        dragFirstSkillTo(adjust, R.id.llSkillThree);
        clickAndWait(adjust, R.id.tvSkillSave, "武功配置成功");
        List<SkillEqupmentModel.DataBean.EquipedSkillBean> equiped = skills().getEquipedSkill();
        // Exactly one skill is saved: id 2 with sequence 3, the third slot it was dropped on.
        assertEquals(1, equiped.size());
        assertEquals(2, equiped.get(0).getId());
        assertEquals(3, equiped.get(0).getSequence());

        // the next load puts it in slot 3: emptying slot 3 and saving leaves nothing equipped
        Adjust again = fromHub(R.id.ivSkillAdjust, Adjust.class);
        // Tapping the third slot's image clears the skill that the reload placed there.
        again.findViewById(R.id.ivSkillThree).performClick();
        Stage.until(() -> true);
        clickAndWait(again, R.id.tvSkillSave, "武功配置成功");
        assertTrue(skills().getEquipedSkill().isEmpty());
    }

    /** The system recreates the screen with a skill's detail open (a rotation): the detail comes back with its skill. */
    @Test
    public void aSkillsDetailSurvivesARecreation() {
        // The controller is kept because recreate() is called on it.
        ActivityController<Adjust> screen = screenFromHub(R.id.ivSkillAdjust, Adjust.class);
        ((RecyclerView) screen.get().findViewById(R.id.rvStateSkill)).getChildAt(0).findViewById(R.id.ivSkill).performClick();
        Stage.until(() -> true);

        // recreate() destroys the activity and rebuilds it from saved state, as a rotation does;
        // the detail must come back under the fragment tag "blur_sample".
        Adjust again = screen.recreate().get();
        Stage.until(() -> true);
        DialogFragment detail = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("blur_sample");
        assertEquals("长拳", ((TextView) detail.getDialog().findViewById(R.id.tvTipSkillName)).getText().toString());
    }

    @Test
    public void defenceOrderAndStuntRoundAreSavedAndLoaded() {
        DefenceSkill defence = fromHub(R.id.llPeople, DefenceSkill.class);
        TextView round = defence.findViewById(R.id.tvRound);
        // A fresh defence screen starts on round 1.
        assertEquals("第1回合", round.getText().toString());
        defence.findViewById(R.id.Round).performClick();
        // The round picker is a PopupWindow, so it is looked up as the latest popup shown in the
        // application.
        PopupWindow rounds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rounds.getContentView().findViewById(R.id.tvRound3).performClick();
        assertEquals("第3回合", round.getText().toString());
        dragFirstSkillTo(defence, R.id.llSkillTwo);
        Stage.until(() -> true);
        clickAndWait(defence, R.id.tvSkillSave, "防守配置成功");

        SkillEqupmentModel.DataBean saved = skills();
        // The chosen round is saved as the string "3"; the single order skill has order 2, the
        // second slot it was dropped on.
        assertEquals("3", saved.getStuntOrder());
        assertEquals(1, saved.getOrderSkill().size());
        assertEquals(2, saved.getOrderSkill().get(0).getOrder());
        // Reopening from the hub reloads from the server, so the round label must show round 3
        // again.
        DefenceSkill again = fromHub(R.id.llPeople, DefenceSkill.class);
        assertEquals("第3回合", ((TextView) again.findViewById(R.id.tvRound)).getText().toString());
    }
}
