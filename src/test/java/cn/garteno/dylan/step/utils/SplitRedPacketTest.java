/*
 * Plain JUnit with no Android runner. The split is random, so it is repeated 200 times, and every
 * roll must give four values from 0 to 40 that add up to exactly 40.
 */
package cn.garteno.dylan.step.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/** RoleCreate's attribute roll: splitRedPacket2(InitTotalAttr, 4, 0, InitTotalAttr). */
public class SplitRedPacketTest {

    @Test
    public void rollGivesFourAttributesInRangeSummingToTheTotal() {
        for (int i = 0; i < 200; i++) {
            // The suppression covers the unchecked conversion of the returned list to
            // List<Integer>.
            @SuppressWarnings("unchecked")
            List<Integer> attrs = SplitRedPacket.splitRedPacket2(40, 4, 0, 40);
            assertEquals(4, attrs.size());
            int sum = 0;
            for (int v : attrs) {
                assertTrue("got " + attrs, v >= 0 && v <= 40);
                sum += v;
            }
            assertEquals(40, sum);
        }
    }
}
