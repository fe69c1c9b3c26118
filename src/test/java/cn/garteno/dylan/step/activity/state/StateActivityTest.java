/*
 * Opens StateActivity directly with no extras after seeding role 1's preferences, and checks its
 * attribute, kongfu and bag pages against what the NetWork API returns for the same role. Expected
 * values are fetched from the API inside each test instead of being written out, so they follow
 * whatever the game state holds. Actions taken on the screen (sitting, using or selling a good)
 * are confirmed in the preferences, in the views and in a fresh API query.
 */
package cn.garteno.dylan.step.activity.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.garteno.dylan.step.R;
import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.model.BagBean;
import cn.garteno.dylan.step.model.SkillEqupmentModel;
import cn.garteno.dylan.step.model.StatusModel;
import cn.garteno.dylan.step.net.NetWork;
import cn.garteno.dylan.step.stub.GameState;
import cn.garteno.dylan.step.utils.SharePreferenceUtil;

/** The character screen as MainActivity opens it (no extras, role 1's prefs), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StateActivityTest {

    private SharePreferenceUtil prefs;
    /**
     * Set by open(); every helper reads from the activity opened last, so reopening switches them
     * all to the new instance.
     */
    private StateActivity activity;

    @Before
    public void enter() {
        Stage.server();
        prefs = Stage.enterAsRole1();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StateActivity.class);
        activity = Robolectric.buildActivity(StateActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Stage.until with a condition already true, so the click returns after one pass through
        // it.
        Stage.until(() -> true);
    }

    private List<BagBean.DataBean.ItemBean> bag(String tab) {
        // Looks up the bag of the role id held in the preferences, so a test that switches to role
        // 2 reads role 2's bag; a tab other than "Weapon" or "Armor" falls to the item list.
        BagBean.DataBean d = NetWork.getSslApi().GetMyGoods(prefs.getRoleId()).blockingFirst().getData();
        return "Weapon".equals(tab) ? d.getWeapon() : "Armor".equals(tab) ? d.getArmor() : d.getItem();
    }

    private static boolean holds(List<BagBean.DataBean.ItemBean> list, int id) {
        // Matches on G_GameRole_Good_Id rather than name, so another good with the same name
        // cannot make a removed one look present.
        for (BagBean.DataBean.ItemBean i : list) if (i.getG_GameRole_Good_Id() == id) return true;
        return false;
    }

    @Test
    public void attributesPageShowsGetMyAttr() {
        open();
        Stage.until(() -> !text(R.id.tvStateAtack).isEmpty());

        StatusModel.DataBean attr = NetWork.getSslApi().GetMyAttr(1).blockingFirst().getData();
        assertEquals("攻击力:" + attr.getTotalATK(), text(R.id.tvStateAtack));
        assertEquals("防御力:" + attr.getTotalDEF(), text(R.id.tvStateDeffence));
        // CRT and HIT come back as fractions and are shown as rounded percents, e.g. 0.08 × 100 =
        // 8, shown as "8%".
        assertEquals("暴击率:" + Math.round(attr.getTotalCRT() * 100) + "%", text(R.id.tvViolent));
        assertEquals("命中率:" + Math.round(attr.getTotalHIT() * 100) + "%", text(R.id.tvHit));
        assertEquals(attr.getGradeName(), text(R.id.tvTitle));
        assertTrue(shown(R.id.tvStateTypeWu));
        assertEquals("小侠", text(R.id.tvTopName));
        assertEquals("500", text(R.id.tvMineBlood));
    }

    @Test
    public void tappingTheBodySitsAndTakesTheNewHp() {
        // The preferences start at 300, so any change in them shows the sit stored a new HP.
        prefs.setMineHp("300");
        open();
        assertEquals("300", text(R.id.tvMineBlood));

        click(R.id.ivBody);
        Stage.until(() -> !"300".equals(prefs.getMineHp()));

        String hp = "" + NetWork.getSslApi().GetMyAttr(1).blockingFirst().getData().getHP();
        assertEquals(hp, prefs.getMineHp());
        assertEquals(hp, text(R.id.tvMineBlood));
        View sum = activity.findViewById(R.id.ivBloodSum);
        // Measured first so the full bar has a width to compare against.
        sum.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The current bar is hp/500 of the full bar, truncated to an int; e.g. hp 400 on a 200 px
        // bar gives 160.
        assertEquals((int) (Integer.parseInt(hp) * (double) sum.getMeasuredWidth() / 500),
                activity.findViewById(R.id.ivCurrentBlood).getLayoutParams().width);
    }

    @Test
    public void kongfuPageShowsSkillsPerCategory() {
        open();
        click(R.id.tvKongfu);
        Stage.until(() -> !text(R.id.tvSkillName).isEmpty());

        SkillEqupmentModel.DataBean.EquipedSkillBean first = NetWork.getSslApi().GetEquipedSkill("1")
                .blockingFirst().getData().getAllSkill().getQuanJiao().get(0);
        assertEquals(first.getName(), text(R.id.tvSkillName));
        assertEquals("[熟练度:" + first.getScore() + "/" + first.getTotalScore() + "]\n[等级：" + first.getLevel()
                + "/" + first.getTotalLevel() + "]", text(R.id.tvMastery));
        assertEquals(first.getConsumeMP(), text(R.id.tvSkillNei));
        assertEquals("战力:" + first.getSkillCE(), text(R.id.tvSkillCE));

        click(R.id.tvBq); // no 兵刃 skill
        // With no skill in the tab, the empty layout shows and the skill details are hidden.
        assertTrue(shown(R.id.llNothing));
        assertFalse(shown(R.id.llMainthing));
        // a reply the app can't read: the wait dialog goes away
        GameState.get().role(1).getAsJsonArray("skills").get(0).getAsJsonObject().add("Level", new JsonObject());
        // Reopened so the kongfu page loads again and meets the broken reply.
        open();
        click(R.id.tvKongfu);
        // No text can appear here, so the test waits for the latest dialog, the wait dialog, to
        // close.
        Stage.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void usingAnItemRaisesHpAndTakesItOutOfTheBag() {
        prefs.setMineHp("300");
        open();
        click(R.id.tvBag);
        Stage.until(() -> !text(R.id.tvBagSum).isEmpty());
        click(R.id.tvBagWp);
        // The id is taken before using the good, so its absence afterwards can be checked.
        int used = bag("Item").get(0).getG_GameRole_Good_Id();
        assertEquals(bag("Item").get(0).getName(), text(R.id.tvThingName));

        click(R.id.tvUseGoods);
        Stage.until(() -> "物品使用成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("400", prefs.getMineHp()); // 金创药: HP +100
        assertEquals("400", text(R.id.tvMineBlood));
        assertFalse(holds(bag("Item"), used));
    }

    @Test
    public void sellingAGoodRaisesTheMoneyByItsPrice() {
        open();
        click(R.id.tvBag);
        Stage.until(() -> !text(R.id.tvBagSum).isEmpty());
        BagBean.DataBean.ItemBean weapon = bag("Weapon").get(0);
        assertEquals("[价格:" + weapon.getPrice() + "]", text(R.id.tvPrice));

        click(R.id.tvSellGoods);
        // 1000 is role 1's gold when the test starts; a change means the sale's reply has been
        // applied.
        Stage.until(() -> !"1000".equals(prefs.getUserGold()));

        // The new gold is 1000 plus the price, e.g. a price of 150 gives "1150".
        assertEquals("" + (1000 + weapon.getPrice()), prefs.getUserGold());
        assertEquals("" + (1000 + weapon.getPrice()), text(R.id.tvTopGold));
        assertFalse(holds(bag("Weapon"), weapon.getG_GameRole_Good_Id()));
    }

    @Test
    public void anEmptyTabShowsNothingToUse() {
        prefs.setRoleId("2"); // a role with an empty bag
        open();
        click(R.id.tvBag);
        Stage.until(() -> !text(R.id.tvBagSum).isEmpty());
        // Role 2's bag is empty, so the count reads 0 of 50.
        assertEquals("[背包：0/50]", text(R.id.tvBagSum));

        click(R.id.tvBagWp);

        // Switching to an empty tab gives the toast, shows the empty text and hides the use
        // button.
        assertEquals("暂无物品", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.tvNothing));
        assertFalse(shown(R.id.tvUseGoods));
    }
}
