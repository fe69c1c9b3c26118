/*
 * Pins the numbers that DamageUtil and Arith return, using base damage 100 so each factor reads
 * off directly. Random parts are sampled in loops that assert every draw and then require both
 * outcomes to appear. Only the crit at chance 1 needs the stored configuration, so Stage.launch is
 * called just before that check.
 */
package cn.garteno.dylan.step.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garteno.dylan.step.Stage;

/** The damage, dispersion, crit and hit rules the fights (BattleStart2.*, NpcBattle.*) rest on. */
@RunWith(RobolectricTestRunner.class)
public class DamageUtilTest {

    /** Defences of B, each different so the wrong one shows: yang 0.1, yin 0.2, du 0.3; rate 0.2. */
    private static double hit(int a, int b) {
        // With dispersion 0 and no crit, only the attribute relation and one defence act on the
        // 100.
        return DamageUtil.calculateDamage(100, 0, a, b, 0.2, 0.1, 0.2, 0.3, false, 0);
    }

    @Test
    public void pureDamageAndSameAttributeIgnoreRateAndDefences() {
        // Attribute 0 keeps the full 100 even against 6. Equal attributes, such as 2 against 2,
        // leave it untouched as well.
        assertEquals(100.0, hit(0, 6), 0);
        assertEquals(100.0, hit(2, 2), 0);
        assertEquals(100.0, hit(6, 6), 0);
        assertEquals(100.0, hit(7, 7), 0);
    }

    @Test
    public void restraintCycleAddsOrSubtractsTheRateAndAppliesTheAttackersDefence() {
        // 2 beats 6, 6 beats 7, 7 beats 2; A's attribute picks B's yin (2), yang (6) or du (7) defence.
        assertEquals(96.0, hit(2, 6), 0);   // 100 * 1.2 * 0.8
        assertEquals(64.0, hit(2, 7), 0);   // 100 * 0.8 * 0.8
        assertEquals(108.0, hit(6, 7), 0);  // 100 * 1.2 * 0.9
        assertEquals(72.0, hit(6, 2), 0);   // 100 * 0.8 * 0.9
        assertEquals(84.0, hit(7, 2), 0);   // 100 * 1.2 * 0.7
        assertEquals(56.0, hit(7, 6), 0);   // 100 * 0.8 * 0.7
    }

    @Test
    public void dispersionGivesExactlyTheRaisedOrTheLoweredValue() {
        Set<Double> seen = new HashSet<>();
        // The loop stops once both values have appeared. Each draw must be exactly 100 plus or
        // minus 10 percent, never a value in between.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            double d = DamageUtil.calculateDamage(100, 0.1, 0, 2, 0.2, 0, 0, 0, false, 0);
            assertTrue("got " + d, d == 110.0 || d == 90.0);
            seen.add(d);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void critNeedsCanCrtMultipliesAboveOneByItselfElseByTheConfigAndNeverFiresAtZero() {
        assertEquals(100.0, DamageUtil.calculateDamage(100, 0, 0, 2, 0.2, 0, 0, 0, false, 1.5), 0);
        // With canCrt true, a chance of 1.5 is itself the multiplier: 100 * 1.5 = 150.
        assertEquals(150.0, DamageUtil.calculateDamage(100, 0, 0, 2, 0.2, 0, 0, 0, true, 1.5), 0);
        // a chance of 1 (100%) always crits, by the configuration's HITDamageTimes 2 that the launcher stores
        Stage.launch("");
        assertEquals(200.0, DamageUtil.calculateDamage(100, 0, 0, 2, 0.2, 0, 0, 0, true, 1), 0);
        for (int i = 0; i < 300; i++) {
            // A chance of 0 must never crit, so all 300 draws stay at 100.
            assertEquals(100.0, DamageUtil.calculateDamage(100, 0, 0, 2, 0.2, 0, 0, 0, true, 0), 0);
        }
    }

    @Test
    public void hitNeverPassesAtZeroAlwaysAtOneAndSometimesBetween() {
        boolean passed = false, missed = false;
        for (int i = 0; i < 300; i++) {
            assertFalse(DamageUtil.calcuteHit(0));
            assertTrue(DamageUtil.calcuteHit(1));
            if (DamageUtil.calcuteHit(0.5)) passed = true; else missed = true;
        }
        assertTrue(passed && missed);
    }

    @Test
    public void arithIsExactAndDivRoundsHalfUp() throws Exception {
        // Plain double addition gives 0.30000000000000004 here, so exact equality shows that Arith
        // avoids that error.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(0.2, Arith.div(20, 100.0, 2), 0);   // AttrRestrainRate "20" -> RestrainRate
        assertEquals(0.3, Arith.div(0.24, 0.8, 2), 0);   // a cut status undone
        // Half-up rounding turns 0.125 into 0.13 at two places, where banker's rounding would give
        // 0.12.
        assertEquals(0.13, Arith.div(1, 8, 2), 0);       // 0.125 rounds up
        try {
            // A negative scale must throw the checked IllegalAccessException, which is why the
            // test method declares throws Exception.
            Arith.div(1, 8, -1);
            fail();
        } catch (IllegalAccessException expected) {
        }
    }
}
