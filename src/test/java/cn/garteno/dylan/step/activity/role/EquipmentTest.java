/*
 * Opens the Equipment screen for roleId "1", reads the defence number behind its label, puts on
 * the first item of the head-slot picker and checks that defence rises by 5 and the head slot gets
 * an image. It then reopens the screen to see the same state loaded from the server, and takes the
 * helmet off again. open() and picker() block until the asynchronous loads have filled the views,
 * so no assertion reads layout defaults.
 */
package cn.garteno.dylan.step.activity.role;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    /** The helmet is picked and put on, then taken off; the defence and the head slot follow. */
    @Test
    public void putOnAndTakeOffTheHelmet() {
        Stage.enterAsRole1();
        Equipment screen = open();
        TextView defence = screen.findViewById(R.id.tvPeopleDefence);
        String bare = defence.getText().toString();
        // Parses the number after the label prefix: "防御力:20" gives 20; parseInt throws if the
        // label has any other form.
        int bareDef = Integer.parseInt(bare.substring("防御力:".length()));

        View picker = picker(screen);
        picker.findViewById(R.id.ivEquip).performClick();
        assertEquals("布帽", ((TextView) picker.findViewById(R.id.tvTipEquipName)).getText().toString());
        picker.findViewById(R.id.tvEquipAdd).performClick();
        // contentEquals compares against the live CharSequence, so the wait ends as soon as the
        // label changes.
        Stage.until(() -> !bare.contentEquals(defence.getText()));
        // The helmet adds 5: a bare defence of 20 must become "防御力:25".
        assertEquals("防御力:" + (bareDef + 5), defence.getText().toString());
        ImageView head = screen.findViewById(R.id.ivEquipHead);
        Stage.until(() -> head.getDrawable() != null);

        // reopened, the screen shows the helmet from GetMyAttr
        Equipment again = open();
        ImageView headAgain = again.findViewById(R.id.ivEquipHead);
        Stage.until(() -> headAgain.getDrawable() != null);
        // The drawable is kept so that the final wait can tell by identity that the head image was
        // replaced.
        Drawable helmet = headAgain.getDrawable();
        TextView defenceAgain = again.findViewById(R.id.tvPeopleDefence);
        assertEquals("防御力:" + (bareDef + 5), defenceAgain.getText().toString());

        picker(again).findViewById(R.id.tvEquipDelet).performClick();
        Stage.until(() -> bare.contentEquals(defenceAgain.getText()) && headAgain.getDrawable() != helmet);
    }

    /** Opens the screen as MainActivity does and waits for GetMyAttr's values. */
    private static Equipment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Equipment.class).putExtra("roleId", "1");
        Equipment screen = Robolectric.buildActivity(Equipment.class, intent).setup().get();
        TextView defence = screen.findViewById(R.id.tvPeopleDefence);
        // Waiting for the label prefix means the server values have arrived, not just the inflated
        // layout.
        Stage.until(() -> defence.getText().toString().startsWith("防御力:"));
        return screen;
    }

    /** Taps the head slot and returns the picker's view once its first page shows. */
    private static View picker(Equipment screen) {
        screen.findViewById(R.id.rlEquipHead).performClick();
        // Both parts are needed: the fragment can be found before its first page is inflated, and
        // getView() would then be null or lack ivEquip.
        Stage.until(() -> screen.getSupportFragmentManager().findFragmentByTag("blur_sample") != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("blur_sample")).getView()
                .findViewById(R.id.ivEquip) != null);
        return screen.getSupportFragmentManager().findFragmentByTag("blur_sample").getView();
    }
}
