package cn.garteno.dylan.step.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

/**
 * The fights a school starts (its NPCs, its tasks), from SchoolInfo as the map opens it for
 * a member of 少林寺 (role 1 after a join), against the stand-in; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolFightTest {

    private SharePreferenceUtil prefs;
    private JsonObject role;

    @Before
    public void enter() {
        Stage.server();
        prefs = Stage.enterAsRole1();
        NetWork.getSslApi().JoinInSchool(8, 1).blockingFirst();
        prefs.setUserSchool("少林寺");
        role = GameState.get().role(1);
    }

    private SchoolInfo openShaolin() {
        SchoolMap map = Robolectric.buildActivity(SchoolMap.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolMap.class)).setup().get();
        map.findViewById(R.id.sls).performClick();
        return Robolectric.buildActivity(SchoolInfo.class, shadowOf(map).getNextStartedActivity()).setup().get();
    }

    /** Taps the view found in the first row of the list, then builds the fight it starts once the fight data is in. */
    private static <T extends Activity> T start(SchoolInfo info, int list, int button, Class<T> fight) {
        RecyclerView rows = info.findViewById(list);
        Stage.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(button).performClick();
        Stage.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(fight.getName(), intent.getComponent().getClassName());
        T battle = Robolectric.buildActivity(fight, intent).setup().get();
        RecyclerView skills = battle.findViewById(R.id.rvSSkill);
        Stage.until(() -> skills.getChildCount() > 0);
        return battle;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** One round: the player's skill in that cell, then the time the round's moves take. */
    private static void round(Activity battle, int cell) {
        ((RecyclerView) battle.findViewById(R.id.rvSSkill)).getChildAt(cell).findViewById(R.id.ivSkill).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    /** Fights (长拳 every third round while MP lasts, else the normal attack) to the result dialog; its view. */
    private static View fightToTheEnd(Activity battle) {
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 60 && ShadowDialog.getShownDialogs().size() == dialogs; i++) {
            round(battle, i % 3 == 0 && Integer.parseInt(text(battle.getWindow().getDecorView(), R.id.tvMineNei)) >= 20 ? 1 : 0);
        }
        Stage.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && d.findViewById(R.id.tvTitle) != null;
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void viewAndFightAnNpc() {
        SchoolInfo info = openShaolin();
        RecyclerView npcs = info.findViewById(R.id.rvSchoolNpc);
        Stage.until(() -> npcs.getChildCount() > 0);
        assertEquals("少林武僧", text(npcs.getChildAt(0), R.id.tvSchoolnpcName));
        npcs.getChildAt(0).findViewById(R.id.tvNpcSee).performClick();
        Stage.until(() -> info.getSupportFragmentManager().findFragmentByTag("blur_sample") != null);
        Dialog stats = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("blur_sample")).getDialog();
        assertEquals("攻击力:30", ((TextView) stats.findViewById(R.id.npcAttack)).getText().toString());
        stats.dismiss();

        NpcBattle battle = start(info, R.id.rvSchoolNpc, R.id.tvNpcStart, NpcBattle.class);
        View screen = battle.getWindow().getDecorView();
        assertEquals("少林武僧", text(screen, R.id.tvBTopName));
        round(battle, 1);
        assertEquals("180", text(screen, R.id.tvMineNei));
        View result = fightToTheEnd(battle);
        assertEquals("战斗胜利", text(result, R.id.tvTitle));
        assertEquals("0", text(screen, R.id.tvBBlood));
        assertTrue(Integer.parseInt(text(screen, R.id.tvMineNei)) < 200);
        result.findViewById(R.id.tvCancle).performClick();
        assertTrue(battle.isFinishing());
    }

    @Test
    public void aSkillNeedsItsMp() {
        role.addProperty("MP", 10);
        NpcBattle battle = start(openShaolin(), R.id.rvSchoolNpc, R.id.tvNpcStart, NpcBattle.class);
        round(battle, 1);
        assertEquals("内力不足无法释放技能", ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(battle.getWindow().getDecorView(), R.id.tvMineNei));
    }

    /** An NPC without fight art still fights; with skills beside its normal attack (and no stunt), it uses them. */
    @Test
    public void anNpcWithoutArtFightsWithItsSkills() {
        role.addProperty("TotalAVD", 0);
        JsonObject npc = GameState.get().npc(1);
        npc.addProperty("FightGalleryPath", "");
        npc.addProperty("HIT", 1.0);
        npc.addProperty("CRT", 0);
        npc.add("Skills", new JsonParser().parse("[1, 2]"));
        for (int id = 1; id <= 2; id++) GameState.get().skill(id).addProperty("Dispersion", 0);
        NpcBattle battle = start(openShaolin(), R.id.rvSchoolNpc, R.id.tvNpcStart, NpcBattle.class);
        View screen = battle.getWindow().getDecorView();
        round(battle, 0); // the NPC's normal attack: 500 - 30
        round(battle, 0); // its 长拳 once off cooldown: 470 - 60, for 20 of its MP
        assertEquals("410", text(screen, R.id.tvMineBlood));
        assertEquals("80", text(screen, R.id.tvBNei));
    }

    @Test
    public void fightATaskAndSaveIt() {
        SchoolInfo info = openShaolin();
        info.findViewById(R.id.tvSchoolTask).performClick();
        TaskBattle battle = start(info, R.id.rvSchoolTask, R.id.tvBattalStart, TaskBattle.class);
        assertEquals("切磋武艺", text(battle.getWindow().getDecorView(), R.id.tvBTopName));
        View result = fightToTheEnd(battle);
        assertEquals("战斗胜利", text(result, R.id.tvTitle));
        assertEquals("+100", text(result, R.id.tvDropMoney));
        assertEquals("+50", text(result, R.id.tvDropEnegy));
        assertEquals("金创药", text(result, R.id.tvItemName));
        JsonArray saved = role.getAsJsonArray("assignments");
        assertEquals("[{\"AssignmentId\":1,\"IsWin\":true}]", saved.toString());
        assertEquals(1100, GameState.num(role, "Money"));
        assertEquals(1050, GameState.num(role, "Enegy"));
        assertEquals(text(battle.getWindow().getDecorView(), R.id.tvMineBlood), role.get("HP").getAsString());
        // the prefs that the top bars read hold what was saved, the reward included
        assertEquals(Arrays.asList("1100", "1050", role.get("HP").getAsString(), role.get("MP").getAsString()),
                Arrays.asList(prefs.getUserGold(), prefs.getUserEnergy(), prefs.getMineHp(), prefs.gettMineMp()));
    }

    /** The end of a fight: the player's HP reaching 0 loses it; a task fight then saves the loss without a reward. */
    @Test
    public void aFightIsLostWhenThePlayerFalls() {
        role.addProperty("HP", 1);
        role.addProperty("TotalAVD", 0);
        GameState.get().npc(1).addProperty("HIT", 1.0);
        SchoolInfo info = openShaolin();
        info.findViewById(R.id.tvSchoolTask).performClick();
        TaskBattle battle = start(info, R.id.rvSchoolTask, R.id.tvBattalStart, TaskBattle.class);
        View result = fightToTheEnd(battle);
        assertEquals("战斗失败", text(result, R.id.tvTitle));
        assertEquals("", text(result, R.id.tvDropMoney));
        assertEquals("0", text(battle.getWindow().getDecorView(), R.id.tvMineBlood));
        assertEquals("[{\"AssignmentId\":1,\"IsWin\":false}]", role.getAsJsonArray("assignments").toString());
        assertEquals(0, GameState.num(role, "HP"));
        assertEquals(1000, GameState.num(role, "Money"));
    }

    /**
     * Status rounds: a status of ContinuousRounds 2 with AddHP_Percentage 0.1 takes 10 % of the
     * opponent's HP at the end of the round it lands in and of the next one, then it is gone.
     */
    @Test
    public void aStatusLastsItsRounds() {
        role.addProperty("TotalHIT", 1.0);
        role.addProperty("TotalCRT", 0);
        GameState.get().npc(1).addProperty("AVD", 0);
        for (int id = 1; id <= 2; id++) GameState.get().skill(id).addProperty("Dispersion", 0);
        JsonObject changQuan = GameState.get().skill(2);
        changQuan.addProperty("GetStatusprobability", 1);
        changQuan.add("Status", new JsonParser().parse("[{\"Id\": 1, \"Icon\": \"img/status_poison.png\","
                + " \"ContinuousRounds\": 2, \"AddHP_Percentage\": 0.1}]"));
        NpcBattle battle = start(openShaolin(), R.id.rvSchoolNpc, R.id.tvNpcStart, NpcBattle.class);
        LinearLayout npcStatus = battle.findViewById(R.id.llBState);

        round(battle, 1); // 长拳 60: 300 → 240, the status lands; round end -24 → 216
        assertEquals(1, npcStatus.getChildCount());
        round(battle, 0); // 30: 216 → 186; round end -19 → 167
        assertEquals(1, npcStatus.getChildCount());
        round(battle, 0); // 30: 167 → 137; the status is over
        assertEquals(0, npcStatus.getChildCount());
        assertEquals("137", text(battle.getWindow().getDecorView(), R.id.tvBBlood));
    }
}
