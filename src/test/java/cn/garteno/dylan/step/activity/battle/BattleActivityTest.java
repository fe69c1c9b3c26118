package cn.garteno.dylan.step.activity.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.net.NetWork;

/** The PK hub as MainActivity opens it (no extras, role 1's prefs): its records, ranking and sharing, and its checked mistakes. */
@RunWith(RobolectricTestRunner.class)
public class BattleActivityTest {

    /**
     * Set by open(); it stays null until a test calls open.
     */
    private BattleActivity hub;

    @Before
    public void enter() {
        Stage.server();
        // enterAsRole1 resets GameState, so fights saved by one test do not carry over into the
        // next.
        Stage.enterAsRole1();
    }

    /** A fight of role 1 against role 2 as BattleStart2 saves it. */
    private static void saveFight(boolean win) throws Exception {
        // Role 1's side of the fight, with the fields that SaveBattleResult is given; 2 is the
        // opponent's id, and win picks the score change, +10 or -5 as the tests assert.
        JSONObject a = new JSONObject().put("Id", 1).put("HP", 400).put("MP", 150).put("Rage", 2);
        // blockingFirst waits for the save, so the hub opened afterwards already sees the fight.
        NetWork.getSslApi().SaveBattleResult(a, 2, win).blockingFirst();
    }

    private void open() {
        hub = Robolectric.buildActivity(BattleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class)).setup().get();
        // tvTime is filled only from the hub's server reply, so a non-empty text shows that the
        // hub has loaded.
        Stage.until(() -> text(R.id.tvTime).length() > 0);
    }

    private String text(int id) {
        return ((TextView) hub.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        hub.findViewById(id).performClick();
        // The condition holds at once, but until still idles the main looper once, which runs the
        // work the click posted.
        Stage.until(() -> true);
    }

    private RecyclerView dialogList(int id) {
        // Both dialogs are shown as a DialogFragment tagged blur_sample, which appears only after
        // the data reply.
        Stage.until(() -> hub.getSupportFragmentManager().findFragmentByTag("blur_sample") != null);
        Dialog dialog = ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("blur_sample")).getDialog();
        RecyclerView list = dialog.findViewById(id);
        // The wait ends when every adapter row has been laid out, so getChildAt can reach each
        // row.
        Stage.until(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsRankScoreWinsLossesAndTheDaysFights() throws Exception {
        saveFight(true);  // +10
        saveFight(false); // -5
        open();

        // The score is 10 - 5 = 5, and one win in two fights gives the 50% rate.
        assertEquals("[5/100]", text(R.id.tvZuScore));
        assertEquals("胜:1", text(R.id.tvVictory));
        assertEquals("败:1", text(R.id.tvDefeated));
        assertEquals("胜率:50%", text(R.id.tvVictoryRate));
        assertEquals("武林排名:3", text(R.id.tvPkRange)); // role 3 has 60, role 2 has 20
        // The two fights saved count against the day's limit of five.
        assertEquals("论剑:2/5", text(R.id.tvTime));
        // The grade name is compared with what the API returns for the same role, so the test does
        // not fix the name itself.
        assertEquals(NetWork.getSslApi().GetRankInfo("1").blockingFirst().getData().getGradeName(), text(R.id.tvZuName));
        assertEquals("小侠", text(R.id.tvTopName));
        // The hub shows 500 even though the saved fights sent HP 400.
        assertEquals("500", text(R.id.tvMineBlood));
    }

    @Test
    public void noMatchWhenTheDaysFightsAreUsed() throws Exception {
        // Five losses use up all five of the day's matches.
        for (int i = 0; i < 5; i++) saveFight(false);
        open();
        assertEquals("论剑:5/5", text(R.id.tvTime));

        click(R.id.ivPk);
        assertEquals("今日匹配次数已用完", ShadowToast.getTextOfLatestToast());
        // When the limit is reached, no activity is started, so the match screen never opens.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void recordsAndRanking() throws Exception {
        saveFight(true);
        saveFight(false);
        open();

        click(R.id.ivNew);
        RecyclerView records = dialogList(R.id.rvBattal);
        // There is one row for each of the two fights saved above.
        assertEquals(2, records.getChildCount());
        assertEquals("铁罗汉", text(records, 0, R.id.tvRecordName));
        assertEquals("战斗失败", text(records, 0, R.id.tvBattalResult)); // newest first
        assertEquals("-5", text(records, 0, R.id.tvAddScore));
        assertEquals("战斗成功", text(records, 1, R.id.tvBattalResult));
        assertEquals("+10", text(records, 1, R.id.tvAddScore));
        ((DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("blur_sample")).dismiss();
        // Dismissal is not immediate; without this wait, dialogList could find the old fragment
        // under the reused tag.
        Stage.until(() -> hub.getSupportFragmentManager().findFragmentByTag("blur_sample") == null);

        click(R.id.ivRanking);
        RecyclerView ranking = dialogList(R.id.rvRank);
        // All three roles are listed; 小侠's score of 5 puts it last.
        assertEquals(3, ranking.getChildCount());
        assertEquals("阿青", text(ranking, 0, R.id.tvRecordName));
        assertEquals("第1名", text(ranking, 0, R.id.tvRanking));
        assertEquals("铁罗汉", text(ranking, 1, R.id.tvRecordName));
        assertEquals("小侠", text(ranking, 2, R.id.tvRecordName));
        assertEquals("胜利次数:1", text(ranking, 2, R.id.tvBattalAttak));
        assertEquals("失败次数:1", text(ranking, 2, R.id.tvBattalScore));
    }

    @Test
    public void noRecordsShowsTheToastInsteadOfADialog() {
        open();
        click(R.id.ivNew);
        // The toast is polled for because the empty reply arrives asynchronously; no fragment may
        // have been added.
        Stage.until(() -> "暂无新战况".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("blur_sample"));
    }

    /** Both share targets build the webpage message and hand it to the WeChat SDK, which stops at its check for the WeChat app. */
    @Test
    public void shareToAChatAndToMomentsReachesTheSdk() {
        open();
        // Each pass reopens the share sheet, since picking a target closes it.
        for (int target : new int[]{R.id.weixin_iv, R.id.penyou_iv}) {
            click(R.id.ivShare);
            Dialog sheet = ShadowDialog.getLatestDialog();
            sheet.findViewById(target).performClick();
            assertFalse(sheet.isShowing());
        }
        // The SDK logs one line for each request it rejects at its signature check, so two lines
        // show that both targets reached it.
        long sdkCalls = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.contains("sendReq failed for wechat app signature check failed")).count();
        assertEquals(2, sdkCalls);
    }
}
