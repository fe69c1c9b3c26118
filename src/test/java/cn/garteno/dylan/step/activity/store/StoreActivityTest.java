/*
 * Walks StoreActivity, started with roleId "1", through its three tabs and then two purchases,
 * waiting on the shown item name to know which tab's list has loaded. After each buy it checks
 * that the toast carries the negative price, that the bought row leaves its list, and that the
 * gold in the preferences and in the top bar agree. The weapon buy is finally confirmed in the
 * equipment the NetWork API reports.
 */
package cn.garteno.dylan.step.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.utils.MoneyUtil;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /** The three tabs, then two buys: each row leaves its tab and the gold falls by the price. */
    @Test
    public void browseTheTabsAndBuy() {
        Stage.server();
        SharePreferenceUtil prefs = Stage.enterAsRole1();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("roleId", "1");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStoreSkill);
        TextView name = store.findViewById(R.id.tvThingName);
        TextView gold = store.findViewById(R.id.tvTopGold);
        // The weapon tab is the one open first, so its first good is shown before any tab is
        // tapped.
        Stage.until(() -> "钢刀".contentEquals(name.getText()));
        store.findViewById(R.id.tvZb).performClick();
        Stage.until(() -> "皮甲".contentEquals(name.getText()));
        store.findViewById(R.id.tvWp).performClick();
        // Waiting on the row count as well ensures the list has been bound before its first child
        // is used.
        Stage.until(() -> "金创药".contentEquals(name.getText()) && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.tvEquipBuy).performClick();
        Stage.until(() -> "-50".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, store.findViewById(R.id.tvNothing).getVisibility());
        // The gold after the potion is read back rather than worked out, and the weapon's 300 is
        // then subtracted from it.
        int afterPotion = Integer.parseInt(prefs.getUserGold());
        assertEquals(MoneyUtil.intChange2Str(afterPotion), gold.getText().toString());

        store.findViewById(R.id.tvBq).performClick();
        Stage.until(() -> "钢刀".contentEquals(name.getText()) && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.tvEquipBuy).performClick();
        Stage.until(() -> "-300".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(String.valueOf(afterPotion - 300), prefs.getUserGold());
        assertEquals(MoneyUtil.intChange2Str(afterPotion - 300), gold.getText().toString());
        // The bought weapon appears among role 1's equipment on the server.
        assertTrue(NetWork.getSslApi().GetMyEquip(1, 8).blockingFirst().getData().stream()
                .anyMatch(e -> "钢刀".equals(e.getName())));
    }
}
