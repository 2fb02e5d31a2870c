package com.obbetia.ai.ourex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.ai.ourex.nlu.message.responese.custombotcontrol.ChatgptMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The agent's answer JSON parsed into directive beans, as the chat screen receives them. */
@RunWith(RobolectricTestRunner.class)
public class BaseDirectiveParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void answerTextBecomesChatgptMessage() {
        Directive d = BaseDirectiveParser.parseDirective(context,
                "{\"header\":{\"namespace\":\"CustomBotControl\",\"name\":\"ChatgptMessage\",\"messageId\":\"m1\"},"
                        + "\"payload\":{\"dataList\":[\"Good \",\"morning\"],\"processType\":\"text\"},"
                        + "\"property\":{\"serviceCategory\":\"chat\"}}");
        assertNotNull(d);
        assertTrue(d.getPayload() instanceof ChatgptMessage);
        ChatgptMessage message = (ChatgptMessage) d.getPayload();
        assertEquals(Arrays.asList("Good ", "morning"), message.getDataList());
        assertEquals("chat", d.getProperty().getServiceCategory());
    }

    @Test
    public void propertyWithoutServiceCategoryIsLeftOut() {
        Directive d = BaseDirectiveParser.parseDirective(context,
                "{\"header\":{\"namespace\":\"CustomBotControl\",\"name\":\"ChatgptMessage\"},"
                        + "\"payload\":{},\"property\":{\"other\":1}}");
        assertNotNull(d);
        assertNull(d.getProperty());
    }

    @Test
    public void unknownDirectiveGivesPlainPayload() {
        Directive d = BaseDirectiveParser.parseDirective(context,
                "{\"header\":{\"namespace\":\"NoSuchNamespace\",\"name\":\"Nothing\"},\"payload\":{}}");
        assertNotNull(d);
        assertSame(Payload.class, d.getPayload().getClass());
    }

    @Test
    public void brokenJsonGivesNull() {
        assertNull(BaseDirectiveParser.parseDirective(context, "{\"header\":"));
    }
}
