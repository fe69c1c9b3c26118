/*
 * Drives SchoolInfo through Robolectric the way a player reaches it. Each test builds SchoolMap,
 * clicks a school label and starts the activity that click launched, then reads that screen's
 * views and the shared preferences. Game data is seeded and checked through GameState and the
 * NetWork API, so a test can make role 1 a member or set its money before opening the screen, and
 * can confirm what the screen changed afterwards. Taps and touches are followed by Stage.until
 * before anything is read. Every test ends by asserting that nothing reached the RxJava error
 * handler.
 */
package cn.garteno.dylan.step.activity.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import io.reactivex.plugins.RxJavaPlugins;

/** The schools as MainActivity opens them (SchoolMap, no extras; role 1's prefs), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoTest {

    /**
     * The same preferences the screens read: tests both seed them (gender, school) and assert on
     * what the screens wrote (gold, energy, school, model).
     */
    private SharePreferenceUtil prefs;
    /** What the screens threw inside their server callbacks (RxJava hands it on instead of the test). */
    private final List<Throwable> thrown = new ArrayList<>();

    @Before
    public void enter() {
        Stage.server();
        prefs = Stage.enterAsRole1();
        // With this handler set, errors RxJava cannot deliver to a subscriber are added to the
        // list rather than thrown on another thread, so nothingThrown can fail the test on them.
        RxJavaPlugins.setErrorHandler(thrown::add);
    }

    @After
    public void nothingThrown() {
        // Reset before asserting, so the handler does not carry over into the next test even when
        // this assertion fails.
        RxJavaPlugins.reset();
        // Comparing against an empty list puts every collected throwable into the failure message.
        assertEquals(new ArrayList<Throwable>(), thrown);
    }

    /** Opens the map and taps a school's label: the SchoolInfo it starts. */
    private SchoolInfo open(int label) {
        return screen(label).get();
    }

    /**
     * Returns the controller rather than the activity so a test can call recreate on it.
     */
    private ActivityController<SchoolInfo> screen(int label) {
        SchoolMap map = Robolectric.buildActivity(SchoolMap.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolMap.class)).setup().get();
        // The click is what builds the SchoolInfo intent, so the screen gets exactly the extras
        // SchoolMap puts there.
        map.findViewById(label).performClick();
        return Robolectric.buildActivity(SchoolInfo.class, shadowOf(map).getNextStartedActivity()).setup();
    }

    /** Role 1 in 少林寺, as the stand-in and MainActivity's prefs have it after a join. */
    private void member() {
        // Joins on the server side only; the preferences are written by hand on the next line
        // because no screen takes part in this join.
        NetWork.getSslApi().JoinInSchool(8, 1).blockingFirst();
        prefs.setUserSchool("少林寺");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View v) {
        v.performClick();
        // A condition that already holds, so the tap returns after a single pass through
        // Stage.until instead of waiting on any result.
        Stage.until(() -> true);
    }

    private static View row(SchoolInfo info, String skill) {
        // Only attached children are scanned, so a row not yet bound or scrolled out of view gives
        // null; callers wait on row(...) != null before using it.
        RecyclerView list = info.findViewById(R.id.rvSchoolSkill);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (skill.equals(text(list.getChildAt(i), R.id.tvSchoolSkillName))) return list.getChildAt(i);
        }
        return null;
    }

    /** The view of the dialog fragment shown last (they all use the tag "blur_sample"), once it holds that view. */
    private static View dialog(SchoolInfo info, int id) {
        // Waits for the whole chain (fragment added, dialog created and showing, and holding the
        // given view) because every dialog reuses the same tag, and the id is what tells the
        // wanted dialog from one still closing.
        Stage.until(() -> {
            DialogFragment f = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("blur_sample");
            return f != null && f.getDialog() != null && f.getDialog().isShowing() && f.getDialog().findViewById(id) != null;
        });
        // Returns the decor view, so callers can find any view in the dialog and not only the id
        // waited on.
        return ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("blur_sample")).getDialog()
                .getWindow().getDecorView();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (1, 1) with no meta state; a hold is an
        // ACTION_DOWN dispatch, then a later ACTION_UP dispatch.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void joinASchool() {
        SchoolInfo info = open(R.id.huasp);
        View page = info.getWindow().getDecorView();
        assertEquals("华山派", text(page, R.id.tvSchoolName));
        // The attribute lines are read only once the join button is shown.
        Stage.until(() -> info.findViewById(R.id.tvAddSchool).isShown());
        assertEquals("暴击率8.0%", text(page, R.id.tvSchoolNatureOne));
        assertEquals("闪避率5.0%", text(page, R.id.tvSchoolNatureTwo));
        assertEquals("命中率90.0%", text(page, R.id.tvSchoolNatureThree));

        tap(info.findViewById(R.id.tvAddSchool));
        // The join is confirmed by its toast before the preferences are read, since they are
        // written when the reply comes back.
        Stage.until(() -> "成功加入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("华山派", prefs.getUserSchool());
        assertEquals(R.drawable.hs_m_1, prefs.getUserModel());
        tap(info.findViewById(R.id.tvIntroduce));
        // An empty date means the introduction page has not been filled yet.
        Stage.until(() -> !text(page, R.id.tvIntroduceDate).isEmpty());
        assertEquals("华山派", text(page, R.id.tvIntroduceSchool));
    }

    @Test
    public void theGenderGatesOfShaolinAndEmei() {
        // With gender "1" 少林寺 refuses the join, and with "0" 峨眉派 refuses it; each check reads the
        // latest toast right after the tap.
        prefs.setGender("1");
        SchoolInfo shaolin = open(R.id.sls);
        Stage.until(() -> shaolin.findViewById(R.id.tvAddSchool).isShown());
        tap(shaolin.findViewById(R.id.tvAddSchool));
        assertEquals("少林寺只接收男弟子", ShadowToast.getTextOfLatestToast());

        prefs.setGender("0");
        SchoolInfo emei = open(R.id.emp);
        Stage.until(() -> emei.findViewById(R.id.tvAddSchool).isShown());
        tap(emei.findViewById(R.id.tvAddSchool));
        assertEquals("峨眉派只接收女弟子", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server or the preferences: the school stays empty and role
        // 1's SchoolId stays 0.
        assertEquals("", prefs.getUserSchool());
        assertEquals(0, GameState.num(GameState.get().role(1), "SchoolId"));
    }

    @Test
    public void memberPagesAreClosedToOthers() {
        SchoolInfo info = open(R.id.sls);
        tap(info.findViewById(R.id.tvSchoolSkill));
        assertEquals("尚未加入此门派", ShadowToast.getTextOfLatestToast());
        // A non-member's pager holds a single page, so the members-only pages cannot be reached by
        // swiping either.
        assertEquals(1, ((ViewPager) info.findViewById(R.id.vpSchool)).getAdapter().getCount());
    }

    @Test
    public void theIntroduction() {
        member();
        SchoolInfo info = open(R.id.sls);
        View page = info.getWindow().getDecorView();
        tap(info.findViewById(R.id.tvIntroduce));
        Stage.until(() -> !text(page, R.id.tvIntroduceDate).isEmpty());
        // The date shown is today's date in ISO form, as LocalDate.toString prints it.
        assertEquals(LocalDate.now().toString(), text(page, R.id.tvIntroduceDate));
        assertEquals("/共有:3名弟子", text(page, R.id.tvSchoolSum));
        assertEquals("1人在线", text(page, R.id.tvSchoolOnline));
        assertEquals("3", text(page, R.id.tvMineNum));
        assertEquals("小侠", text(page, R.id.tvFile));
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvSchoolTypeYang).getVisibility());
    }

    @Test
    public void viewLearnAndUpgradeASkill() {
        member();
        SchoolInfo info = open(R.id.sls);
        tap(info.findViewById(R.id.tvSchoolSkill));
        Stage.until(() -> row(info, "罗汉拳") != null);
        tap(row(info, "罗汉拳").findViewById(R.id.llSkill));
        assertEquals("罗汉拳", text(dialog(info, R.id.tvStateTypeYang), R.id.tvTipSkillName));
        // The tip dialog is closed first because the learn dialog takes the same tag, and dialog()
        // must not find the old one.
        tap(dialog(info, R.id.tvStateTypeYang).findViewById(R.id.tvClose));

        tap(row(info, "罗汉拳").findViewById(R.id.ivLevelUp));
        tap(dialog(info, R.id.tvSkillLearn).findViewById(R.id.tvSkillLearn));
        Stage.until(() -> "成功学习此技能".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("990", prefs.getUserGold());
        assertEquals("990", prefs.getUserEnergy());
        assertEquals(MoneyUtil.intChange2Str(990), text(info.getWindow().getDecorView(), R.id.tvTopGold));
        // The list row is refreshed separately from the toast, so its level is waited on.
        Stage.until(() -> "1".equals(text(row(info, "罗汉拳"), R.id.tvSchoolSkillLevel)));

        // hold 升级 in the same dialog: a point every 500 ms, 10 proficiency each; 20 make the next level
        View upgrade = dialog(info, R.id.tvSkillUp);
        // Holding starts the repeated upgrades; the release below stops them once the dialog shows
        // level 2.
        touch(upgrade.findViewById(R.id.tvSkillUp), MotionEvent.ACTION_DOWN);
        Stage.until(() -> "2".equals(text(upgrade, R.id.tvSkillLevel)));
        touch(upgrade.findViewById(R.id.tvSkillUp), MotionEvent.ACTION_UP);
        // The row in the list updates after the dialog, so it is waited on separately.
        Stage.until(() -> "2".equals(text(row(info, "罗汉拳"), R.id.tvSchoolSkillLevel)));
        assertEquals("970", prefs.getUserGold());
        assertEquals("970", prefs.getUserEnergy());
        assertEquals(970, GameState.num(GameState.get().role(1), "Money"));
        // tvTopBook is compared against the money left after the two upgrade points, 970.
        assertEquals(MoneyUtil.intChange2Str(970), text(info.getWindow().getDecorView(), R.id.tvTopBook));
    }

    /** The system recreates the screen with the learn dialog open (a rotation): it comes back with its skill and learns. */
    @Test
    public void theLearnDialogSurvivesARecreation() {
        member();
        ActivityController<SchoolInfo> screen = screen(R.id.sls);
        SchoolInfo info = screen.get();
        tap(info.findViewById(R.id.tvSchoolSkill));
        Stage.until(() -> row(info, "罗汉拳") != null);
        tap(row(info, "罗汉拳").findViewById(R.id.ivLevelUp));
        // Waits until the learn dialog is up, so the recreation happens with it open.
        dialog(info, R.id.tvSkillLearn);

        // Recreation destroys the activity and builds a new one from its saved state; the fragment
        // manager restores the dialog into the new activity, which is why the lookups below use
        // again and not info.
        SchoolInfo again = screen.recreate().get();
        View learn = dialog(again, R.id.tvSkillLearn);
        assertEquals("罗汉拳", text(learn, R.id.tvTipSkillName));
        tap(learn.findViewById(R.id.tvSkillLearn));
        Stage.until(() -> "成功学习此技能".equals(ShadowToast.getTextOfLatestToast()));
        // A single learn from 1000 leaves 990, showing the restored dialog still acted on 罗汉拳.
        assertEquals("990", prefs.getUserGold());
    }

    @Test
    public void anUnmetConditionBlocksLearning() {
        member();
        SchoolInfo info = open(R.id.sls);
        tap(info.findViewById(R.id.tvSchoolSkill));
        Stage.until(() -> row(info, "易筋经") != null);
        tap(row(info, "易筋经").findViewById(R.id.ivLevelUp));
        View learn = dialog(info, R.id.tvSkillLearn);
        // When a condition is unmet, the learn button's own label reads 条件不足.
        assertEquals("条件不足", text(learn, R.id.tvSkillLearn));
        tap(learn.findViewById(R.id.tvSkillLearn));
        assertEquals("技能学习条件不足", ShadowToast.getTextOfLatestToast());
        // The server still lists no skill for role 1, so the refused tap sent no learn request.
        assertTrue(NetWork.getSslApi().GetSkillsBySchool(8, 1).blockingFirst().getData().getMySkill().isEmpty());
    }

    @Test
    public void noUpgradePastTheAllowedPoints() {
        member();
        // The skill is learned before the screen opens, so its dialog offers 升级 at once;
        // addProperty replaces Money with 10, enough for exactly one point at 10.
        NetWork.getSslApi().Learn(3, 1).blockingFirst();
        GameState.get().role(1).addProperty("Money", 10);
        SchoolInfo info = open(R.id.sls);
        tap(info.findViewById(R.id.tvSchoolSkill));
        Stage.until(() -> row(info, "罗汉拳") != null);
        tap(row(info, "罗汉拳").findViewById(R.id.ivLevelUp));
        View upgrade = dialog(info, R.id.tvSkillUp);
        touch(upgrade.findViewById(R.id.tvSkillUp), MotionEvent.ACTION_DOWN);
        // Holding spends the 10 on one point, and the next point is refused with the resource
        // toast.
        Stage.until(() -> "资源不足，不可升级".equals(ShadowToast.getTextOfLatestToast()));
        touch(upgrade.findViewById(R.id.tvSkillUp), MotionEvent.ACTION_UP);
        // Money reaches 0 only after the release, once the single paid point has been saved.
        Stage.until(() -> GameState.num(GameState.get().role(1), "Money") == 0);
    }
}
