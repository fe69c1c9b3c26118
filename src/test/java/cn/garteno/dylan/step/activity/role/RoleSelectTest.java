/*
 * Opens the role list (RoleSelect) for stored members and checks its update offer and download,
 * the shown and selected role, the refusals for a member with no roles, logout, and the day's step
 * display fed by a step-counter sensor that is registered and driven by hand. Step events carry
 * the counter's total since boot, so the screen's steps are differences from the first reading of
 * the day. Converting steps spends them on the server for every role of the member, which the test
 * reads back through GetGameRoles.
 */
package cn.garteno.dylan.step.activity.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.activity.MainActivity;
import cn.garteno.dylan.step.login.ActivityUpdate;
import cn.garteno.dylan.step.login.LoginActivity;
import cn.garteno.dylan.step.model.RoleListModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.step.service.StepService;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;
import cn.garteno.dylan.step.view.ChangeDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class RoleSelectTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher with the member stored opens the role list; its step service is bound. */
    private ActivityController<RoleSelect> open(String memberId) {
        Intent intent = Stage.launch(memberId);
        Stage.stepService();
        return Robolectric.buildActivity(RoleSelect.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device gets a step counter, and no steps are kept from an earlier test; each call reports the counter's total since boot. */
    private ShadowSensorManager stepCounter() {
        SharePreferenceUtil.getInstance(app).setStep("");
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Registering a TYPE_STEP_COUNTER sensor is what lets the step service find a counter to
        // listen to.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        return sensors;
    }

    /**
     * The value is the running total, not a delta: sending 5000 then 5300 accounts for 300 steps.
     */
    private static void walk(ShadowSensorManager sensors, float counter) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{counter}).build());
    }

    /** An older installed version is offered the update; 更新 downloads it with progress and starts the installer. */
    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() {
        // Marking the installed version as 0.9, older than the newest 1.0, is what makes the
        // update check offer an update.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        open("1");
        // The update check answers asynchronously, so the dialog is awaited, not expected at once.
        Stage.until(() -> updateDialog() != null);
        View tip = updateDialog().findViewById(R.id.tvSure).getRootView();
        assertEquals("公告", text(tip, R.id.tvTitle));
        assertEquals("版本更新", text(tip, R.id.tvTipContent));
        assertEquals("更新", text(tip, R.id.tvSure));

        click(tip, R.id.tvSure);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityUpdate.class.getName(), next.getComponent().getClassName());
        // The download URL is the server base followed by the apk path.
        assertEquals(Stage.server() + "apk/step-1.0.apk", next.getStringExtra("url"));

        ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class, next).setup().get();
        // The update screen finishes itself once the download is complete, which is the signal to
        // check its final state.
        Stage.until(update::isFinishing);
        assertEquals("下载成功", text(update.getWindow().getDecorView(), R.id.tv_size2));
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.number_progress_bar)).getProgress());
        // The installer is opened with ACTION_VIEW and a URI from the app's own provider
        // authority.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("cn.garteno.dylan.step.provider", install.getData().getAuthority());
        // saved in the app's own cache, where no other app can swap it before the install
        assertTrue(new File(app.getCacheDir(), "xiaodiebangong.apk").exists());
    }

    private static Dialog updateDialog() {
        // Returns the first showing dialog that contains tvSure, or null when none does; the tests
        // rely on null to show that no update was offered.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvSure) != null) return d;
        }
        return null;
    }

    /** The member's role is shown and selected; entering the world opens MainActivity with it. */
    @Test
    public void roleListShowsTheRoleAndEntersTheWorldWithIt() {
        RoleSelect roles = open("1").get();
        Stage.until(() -> roles.tvRoleOneName.getText().length() > 0);
        View root = roles.getWindow().getDecorView();

        assertEquals("小侠", text(root, R.id.tvRoleOneName));
        assertEquals("暂未加入", text(root, R.id.tvSchoolName));
        assertEquals("江湖排名:3", text(root, R.id.tvRoleRanking)); // by score: 阿青 60, 铁罗汉 20, 小侠 0
        assertEquals("装备评分：10", text(root, R.id.tvRoleDefense));
        assertEquals(View.VISIBLE, roles.ivSelected.getVisibility());
        // On the screen shown, ivWu is hidden while ivTwoWu stays visible.
        assertEquals(View.GONE, roles.ivWu.getVisibility());
        assertEquals(View.VISIBLE, roles.ivTwoWu.getVisibility());
        assertEquals(null, updateDialog()); // version 1.0 is the newest

        // Role one is selected first; the MainActivity intent then carries it as the serializable
        // "Role" extra.
        click(root, R.id.rlRoleOne);
        click(root, R.id.btnEnter);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        RoleListModel.DataBean role = (RoleListModel.DataBean) next.getSerializableExtra("Role");
        assertEquals(1, role.getId());
        assertEquals("小侠", role.getName());
    }

    @Test
    public void aMemberWithoutRolesCanNeitherEnterNorConvert() {
        // Member "99" has no roles, so loading ends in the toast awaited below.
        RoleSelect roles = open("99").get();
        Stage.until(() -> "您还没有角色,请创建一个角色吧".equals(ShadowToast.getTextOfLatestToast()));
        View root = roles.getWindow().getDecorView();

        click(root, R.id.btnEnter);
        assertEquals("请先创建一个角色再踏入江湖吧", ShadowToast.getTextOfLatestToast());
        click(root, R.id.llConvert);
        assertEquals("请先创建一个角色", ShadowToast.getTextOfLatestToast());
        // null proves that neither tap started any activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * The step counter shows the day's steps and distance (0.6 m a step) against the day's maximum;
     * a service created again the same day goes on from the day's count, with the steps walked meanwhile.
     */
    @Test
    public void stepCounterShowsTheDaysStepsAndDistance() {
        ShadowSensorManager sensors = stepCounter();
        Intent intent = Stage.launch("1");
        StepService service = Stage.stepService();
        RoleSelect roles = Robolectric.buildActivity(RoleSelect.class, intent).setup().get();
        // "/10000" is the day's step maximum; its appearance shows that the step data has loaded.
        Stage.until(() -> "/10000".equals(roles.tvMineFootSum.getText().toString()));
        assertEquals("0", roles.tvMineFoot.getText().toString());

        walk(sensors, 5000);
        walk(sensors, 5300);
        // The first event sets the day's base, and 5300 − 5000 gives 300.
        Stage.until(() -> "300".equals(roles.tvMineFoot.getText().toString()));

        // 300 steps × 0.6 m = 180 m; the maximum is 10000 × 0.6 = 6000 m.
        assertEquals("180", roles.tvMineDistance.getText().toString());
        assertEquals("/6000", roles.tvMineDistanceSum.getText().toString());
        // measure(0, 0) gives the full bar a measured width without running a layout pass.
        roles.ivFootSum.measure(0, 0);
        // The filled bar gets steps ÷ maximum of the full width, truncated: 300 / 10000 of 1000 px
        // is 30 px.
        assertEquals((int) (300 * (double) roles.ivFootSum.getMeasuredWidth() / 10000),
                roles.ivCurrentFoot.getLayoutParams().width);

        // With the service destroyed, the reading 5400 arrives while no service is listening.
        service.onDestroy();
        walk(sensors, 5400);
        RoleSelect again = open("1").get();
        walk(sensors, 5500);
        // The new service continues from the day's 300, and the steps walked meanwhile count too:
        // 300 + (5500 − 5300) = 500.
        Stage.until(() -> "500".equals(again.tvMineFoot.getText().toString()));
    }

    /** Today's steps and distance convert into the role's energy and money, and are spent for each of the member's roles; the list is reloaded. */
    @Test
    public void convertingStepsRaisesEnergyAndMoney() {
        ShadowSensorManager sensors = stepCounter();
        Stage.server();
        // The game state is reset before a second role is created for member "3", so the steps are
        // later spent on two roles.
        GameState.reset();
        NetWork.getSslApi().CreateGameRole("3", "小龙女", 1, "灵活", "10", "10", "10", "10").blockingFirst();
        RoleSelect roles = open("3").get();
        Stage.until(() -> "阿青".equals(roles.tvRoleOneName.getText().toString()));
        walk(sensors, 100);
        walk(sensors, 400);
        // 400 − 100 = 300 steps, which are 180 m at 0.6 m a step.
        Stage.until(() -> "300".equals(roles.tvMineFoot.getText().toString()));

        View dialog = openConvert(roles);
        assertEquals("300", text(dialog, R.id.tvResidueFoot));
        assertEquals("180", text(dialog, R.id.tvResidueDistance));
        ((SeekBar) dialog.findViewById(R.id.seekBarFoot)).setProgress(300);
        ((SeekBar) dialog.findViewById(R.id.seekBarDistance)).setProgress(180);
        // Both sliders at their maximum give 300 / 10 = 30 and 180 / 10 = 18.
        assertEquals("30", text(dialog, R.id.tvChangeBook));
        assertEquals("18", text(dialog, R.id.tvChangeGold));
        click(dialog, R.id.tvDh);
        Stage.until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        RoleListModel.DataBean role = NetWork.getSslApi().GetGameRoles("3").blockingFirst().getData().get(0);
        // Remaining steps fall to 10000 − 300 = 9700 and distance to 6 − 0.18 = 5.82; energy and
        // money include the 30 and 18 just converted.
        assertEquals(9700, role.getRemainingSteps());
        assertEquals(5.82, role.getRemainingDistance(), 1e-9);
        assertEquals(130, role.getEnegy());
        assertEquals(118, role.getMoney());
        // The member's second role also shows 9700, so the spending applies to each of the
        // member's roles.
        assertEquals(9700, NetWork.getSslApi().GetGameRoles("3").blockingFirst().getData().get(1).getRemainingSteps());
        // the reloaded list (its wait dialog closed) knows today's steps are spent
        Stage.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(openConvert(roles), R.id.tvResidueFoot));
    }

    private static View openConvert(RoleSelect roles) {
        click(roles.getWindow().getDecorView(), R.id.llConvert);
        // The convert dialog is found under the "blur_sample" tag, the same tag the other dialog
        // fragments in these tests use.
        ChangeDialogFragment f = (ChangeDialogFragment) roles.getSupportFragmentManager().findFragmentByTag("blur_sample");
        return f.getView();
    }

    /** Logging out goes back to the login screen with the stored member cleared. */
    @Test
    public void logOutClearsTheMemberAndOpensLogin() {
        RoleSelect roles = open("1").get();

        click(roles.getWindow().getDecorView(), R.id.btnOut);

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(roles.isFinishing());
        // Both stored member values are left as empty strings, not removed.
        assertEquals("", SharePreferenceUtil.getInstance(app).getMemberID());
        assertEquals("", SharePreferenceUtil.getInstance(app).getUnum());
    }
}
