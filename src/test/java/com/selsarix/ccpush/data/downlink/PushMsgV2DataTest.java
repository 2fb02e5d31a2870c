package com.selsarix.ccpush.data.downlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** A V2 push message as the push channel hands it on: parsed from the server's JSON. */
public class PushMsgV2DataTest {

    @Test
    public void parsesMessageWithParams() {
        String json = "{\"regId\":\"r1\",\"msgId\":\"m1\",\"taskId\":\"t1\",\"appId\":\"a1\",\"action\":\"send_delay\","
                + "\"data\":\"hello\",\"params\":{\"pkgName\":\"com.example.app\",\"displayTime\":1700000000000,"
                + "\"expiryTime\":1700000600000,\"dispersion\":30,\"verify\":\"https://verify.example/v\"}}";
        PushMsgV2Data msg = new Gson().fromJson(json, PushMsgV2Data.class);
        assertEquals("r1", msg.getRegId());
        assertEquals("m1", msg.getMsgId());
        assertEquals("hello", msg.data);
        assertEquals("com.example.app", msg.getParams().pkgName);
        assertEquals(1700000600000L, msg.getParams().expiryTime);
        assertEquals(30, msg.getParams().dispersion);
        // A message that does not say otherwise asks for an ack.
        assertTrue(msg.needAck());
    }

    @Test
    public void ackCanBeTurnedOff() {
        PushMsgV2Data msg = new Gson().fromJson("{\"msgId\":\"m2\",\"ack\":false}", PushMsgV2Data.class);
        assertFalse(msg.needAck());
    }

    @Test
    public void paramsRestoredFromStoredText() {
        PushMsgV2Data msg = new PushMsgV2Data();
        msg.setParams("{\"census\":\"https://census.example/c?m=%msgId%\"}");
        assertEquals("https://census.example/c?m=%msgId%", msg.getParams().census);
        msg.setParams("");
        assertNull(msg.getParams());
    }
}
