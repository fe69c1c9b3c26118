/*
 * Launches as member "3", whose list shows a role in slot one, then taps the empty slot two to
 * start RoleCreate. Checks that an empty name is refused with a toast, that a face roll gives four
 * attributes summing to 40 and that the sex toggles. A successful create must finish with
 * RESULT_OK, after which the list, paused and resumed, shows the new role with its image.
 */
package cn.garteno.dylan.step.activity.role;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;

@RunWith(RobolectricTestRunner.class)
public class RoleCreateTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click, so toasts and started intents
        // can be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An empty slot opens role creation; a named role with rolled attributes is created and listed. */
    @Test
    public void createRoleFromAnEmptySlot() {
        Intent intent = Stage.launch("3");
        Stage.stepService();
        ActivityController<RoleSelect> list = Robolectric.buildActivity(RoleSelect.class, intent).setup();
        RoleSelect roles = list.get();
        // The list must have loaded slot one before slot two is tapped.
        Stage.until(() -> "阿青".equals(roles.tvRoleOneName.getText().toString()));

        click(roles, R.id.rlRoleTwo);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RoleCreate.class.getName(), next.getComponent().getClassName());
        RoleCreate create = Robolectric.buildActivity(RoleCreate.class, next).setup().get();
        // Before any roll each attribute shows 10.
        assertEquals("10", create.tvMuscleSum.getText().toString());

        click(create, R.id.btnCreateOver);
        // With the name still empty, creating only shows this prompt and nothing is sent.
        assertEquals("请填写用户昵称", ShadowToast.getTextOfLatestToast());

        click(create, R.id.tvSelectFace);
        int sum = 0;
        for (int id : new int[]{R.id.tvMuscleSum, R.id.tvBoneSum, R.id.tvFastSum, R.id.tvSavvySum}) {
            sum += Integer.parseInt(((TextView) create.findViewById(id)).getText().toString());
        }
        // Whatever the roll, the four values must total 40, e.g. 12 + 8 + 11 + 9.
        assertEquals(40, sum);
        click(create, R.id.SelectSex);
        assertEquals("性别：女", create.SelectSex.getText().toString());
        create.etCreateName.setText("小龙女");
        click(create, R.id.btnCreateOver);
        Stage.until(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // The test relies on the pause and resume to refresh the list without building a new
        // activity.
        list.pause().resume();
        Stage.until(() -> "小龙女".equals(roles.tvRoleTwoName.getText().toString()));
        assertEquals(View.VISIBLE, roles.ivRoleTwoImg.getVisibility());
    }
}
