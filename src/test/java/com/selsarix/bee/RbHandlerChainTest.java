package com.selsarix.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selsarix.bee.responsibility.RbHandlerManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Events pass the collect handlers, then the report handlers; any handler may stop one. */
public class RbHandlerChainTest {

    @Test
    public void handlersRunInOrderAndCanIntercept() throws Exception {
        RbHandlerManager manager = RbHandlerManager.getInstance();
        final List<String> seen = new ArrayList<>();
        manager.addCollectHandler((eventName, properties) -> {
            seen.add("collect:" + eventName);
            return !"blocked_event".equals(eventName);
        });
        manager.addReportHandler((eventName, properties) -> {
            seen.add("report:" + eventName);
            return true;
        });

        assertTrue(manager.handle("page_view", new JSONObject().put("page", "home")));
        assertFalse(manager.handle("blocked_event", new JSONObject()));
        assertEquals("collect:page_view", seen.get(0));
        assertEquals("report:page_view", seen.get(1));
        // The report handlers never see an intercepted event.
        assertEquals("collect:blocked_event", seen.get(seen.size() - 1));
    }
}
