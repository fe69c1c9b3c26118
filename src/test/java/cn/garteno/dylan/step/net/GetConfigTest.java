/*
 * Checks that NetWork's shared SslApi reaches the server that Stage.server() names, and that the
 * configuration reply maps into ConfigAll.
 */
package cn.garteno.dylan.step.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.garteno.dylan.step.Stage;
import cn.garteno.dylan.step.model.ConfigAll;

@RunWith(RobolectricTestRunner.class)
public class GetConfigTest {

    @Test
    public void getConfigGoesThroughNetWorkToTheStandIn() {
        String server = Stage.server();
        assertEquals(server, NetConfig.API);

        // blockingFirst waits for the observable's first item. The numeric settings arrive as
        // strings.
        ConfigAll config = NetWork.getSslApi().GetConfig().blockingFirst();

        assertEquals(3, config.getResultType());
        assertEquals("500", config.getData().getInitMHP());
        assertEquals("10000", config.getData().getMaxSteps());
        assertEquals("img/head.png", config.getData().getInitUserIcon());
    }
}
