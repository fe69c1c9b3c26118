package cn.garteno.dylan.step.activity.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.List;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.model.BattalRecord;
import cn.garteno.dylan.step.model.RankModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

/** The PK fight and the rules it rests on: from the hub's 论剑 through ShowBattle to BattleStart2, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BattleStart2Test {

    private SharePreferenceUtil prefs;
    private ShowBattle show;
    private BattleStart2 fight;
    private RecyclerView skills;

    @Before
    public void enter() {
        Stage.server();
        prefs = Stage.enterAsRole1();
    }

    /** Hub → 论剑 → the matched pair → 开战, each screen built from the intent the previous one started. */
    private void openFight() {
        BattleActivity hub = Robolectric.buildActivity(BattleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class)).setup().get();
        Stage.until(() -> text(hub.findViewById(R.id.tvTime)).length() > 0);
        hub.findViewById(R.id.ivPk).performClick();
        show = Robolectric.buildActivity(ShowBattle.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Stage.until(() -> text(show.findViewById(R.id.tvShowEnimySchool)).length() > 0);
        show.findViewById(R.id.ivFight).performClick();
        fight = Robolectric.buildActivity(BattleStart2.class, shadowOf(show).getNextStartedActivity()).setup().get();
        skills = fight.findViewById(R.id.rvSSkill);
        Stage.until(() -> skills.getAdapter() != null && skills.getChildCount() == skills.getAdapter().getItemCount());
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private String fightText(int id) {
        return text(fight.findViewById(id));
    }

    /** One round: tap the skill in cell i of the grid, then let the round's animations and the reply run. */
    private void useSkill(int i) {
        skills.getChildAt(i).findViewById(R.id.ivSkill).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Stage.until(() -> true);
    }

    private static Dialog resultDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tvGradeName) != null ? d : null;
    }

    /** Taps the skills in turn until the fight's end shows a dialog, then waits for the result. */
    private Dialog fightToTheEnd() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (int round = 0; ShadowDialog.getShownDialogs().size() == dialogs; round++) {
            assertTrue("the fight does not end", round < 40);
            useSkill(round % skills.getChildCount());
        }
        // the save's wait dialog is up: as on a device, no skill is tapped through it
        Stage.until(() -> resultDialog() != null);
        return resultDialog();
    }

    private static JsonObject role(int id) {
        return GameState.get().role(id);
    }

    @Test
    public void matchAndFightToTheEndSavesTheResult() {
        GameState.get().skill(3).addProperty("DamageValue", 1000); // 铁罗汉's 罗汉拳 fells the player
        openFight();
        assertEquals("铁罗汉", text(show.findViewById(R.id.tvPkShowEnimyName)));
        assertEquals("[少林寺]", text(show.findViewById(R.id.tvShowEnimySchool)));
        assertEquals("武林排名:2", text(show.findViewById(R.id.tvEnimyRange)));
        assertEquals("铁罗汉", fightText(R.id.tvBTopName));
        assertEquals("500", fightText(R.id.tvMineBlood));
        assertEquals("600", fightText(R.id.tvBBlood));
        assertEquals(2, skills.getChildCount()); // 普通攻击, the equipped 长拳

        Dialog result = fightToTheEnd();
        boolean won = "胜利".equals(text(result.findViewById(R.id.tvTitle)));
        assertEquals(won, role(1).get("HP").getAsInt() > 0); // the loser's HP is 0
        RankModel.DataBean rank = NetWork.getSslApi().GetRankInfo("1").blockingFirst().getData();
        assertEquals(won ? 1 : 0, rank.getWinTimes());
        assertEquals(won ? 0 : 1, rank.getLoseTimes());
        assertEquals(1, rank.getCurFightCount());
        assertEquals("段位积分：" + rank.getScore(), text(result.findViewById(R.id.tvScore)));
        assertEquals(won ? "段位积分：+10" : "段位积分：-5", text(result.findViewById(R.id.tvLoseScore)));
        assertEquals(String.valueOf(role(1).get("HP").getAsInt()), prefs.getMineHp()); // the saved HP, for the hub
        assertEquals(prefs.getMineHp(), fightText(R.id.tvMineBlood)); // and beside the result: 0 after a loss

        result.findViewById(R.id.tvCancle).performClick();
        assertTrue(fight.isFinishing());
    }

    /** Role 1 always hits, never crits, and its skills deal their DamageValue exactly. */
    private static void sureStrikes() {
        role(1).addProperty("TotalHIT", 1);
        role(1).addProperty("TotalCRT", 0);
        GameState.get().skill(1).addProperty("Dispersion", 0);
        GameState.get().skill(2).addProperty("Dispersion", 0);
    }

    @Test
    public void aStatusHurtsAtEachRoundEndForItsRoundsThenGoes() {
        sureStrikes();
        role(1).addProperty("HP", 2000); // outlives the four rounds
        role(1).addProperty("TotalMHP", 2000);
        JsonObject changquan = GameState.get().skill(2);
        changquan.addProperty("GetStatusprobability", 1);
        changquan.add("Status", new JsonParser().parse("[{\"Id\":1,\"Icon\":\"img/status_du.png\",\"ContinuousRounds\":2,"
                + "\"AddHP_Percentage\":0.2,\"ChangeAttr_Object\":0,\"DefenseAttributeId\":0,\"PointRounds\":0}]"));
        openFight();
        ViewGroup bStates = fight.findViewById(R.id.llBState);

        useSkill(1); // 长拳 60 and the status; at the round's end it takes 20% of 540
        assertEquals("432", fightText(R.id.tvBBlood)); // 540 - 108
        assertEquals(1, bStates.getChildCount());
        useSkill(0); // 普通攻击 30; at the end 20% of 402 (80.4, shown rounded: 80)
        assertEquals("322", fightText(R.id.tvBBlood)); // 432 - 30 - 80
        assertEquals(1, bStates.getChildCount());
        useSkill(0); // 30; two rounds are over: the status goes without hurting
        assertEquals("292", fightText(R.id.tvBBlood)); // 322 - 30
        assertEquals(0, bStates.getChildCount());
        useSkill(0);
        assertEquals("262", fightText(R.id.tvBBlood));
    }

    @Test
    public void theOpponentsDeathEndsTheFightAsAWinAndSavesIt() {
        sureStrikes();
        role(2).addProperty("TotalMHP", 30);
        openFight();

        useSkill(0);
        Stage.until(() -> resultDialog() != null);
        Dialog result = resultDialog();
        assertEquals("胜利", text(result.findViewById(R.id.tvTitle)));
        assertEquals("段位积分：10", text(result.findViewById(R.id.tvScore)));
        assertEquals("段位积分：+10", text(result.findViewById(R.id.tvLoseScore)));
        List<BattalRecord.DataBean> records = NetWork.getSslApi().GetGameRolePKRecord("1").blockingFirst().getData();
        assertEquals(1, records.size());
        assertTrue(records.get(0).isIsWin());
        assertEquals("铁罗汉", records.get(0).getGameRoleName());
        assertEquals(1, role(1).get("WinTimes").getAsInt());
    }

    @Test
    public void withNobodyToMatchTheSchoolNpcIsFoughtAndTheResultSaved() {
        GameState.get().list("roles").remove(role(2));
        GameState.get().list("roles").remove(role(3));
        openFight();
        assertEquals("少林武僧", text(show.findViewById(R.id.tvPkShowEnimyName)));
        assertEquals("300", fightText(R.id.tvBBlood)); // the NPC's MHP

        Dialog result = fightToTheEnd();
        boolean won = "胜利".equals(text(result.findViewById(R.id.tvTitle)));
        List<BattalRecord.DataBean> records = NetWork.getSslApi().GetGameRolePKRecord("1").blockingFirst().getData();
        assertEquals("少林武僧", records.get(0).getGameRoleName());
        assertEquals(won, records.get(0).isIsWin());
        assertEquals(String.valueOf(role(1).get("HP").getAsInt()), prefs.getMineHp()); // the saved HP, for the hub
    }

    @Test
    public void aSkillCostingMoreMpThanLeftIsRefused() {
        role(1).addProperty("MP", 10); // 长拳 costs 20
        openFight();
        skills.getChildAt(1).findViewById(R.id.ivSkill).performClick();
        assertEquals("内力不足无法释放技能", ShadowToast.getTextOfLatestToast());
        assertEquals("10", fightText(R.id.tvMineNei));
        assertEquals("600", fightText(R.id.tvBBlood));
    }
}
