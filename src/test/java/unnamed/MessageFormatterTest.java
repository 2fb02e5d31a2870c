package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The string helpers put their parts in the order the callers' toString and key lines read. */
@RunWith(RobolectricTestRunner.class)
public class MessageFormatterTest {
    @Test
    public void closesBuilderWithValueThenEnd() {
        assertEquals("Mode{type='tv'}", MessageFormatter.build(new StringBuilder("Mode{type='"), "tv", "'}"));
        assertEquals("Version{rev=3}", MessageFormatter.appendIntAndClose(new StringBuilder("Version{rev="), 3, '}'));
    }

    @Test
    public void numberedNameHasNumberBeforeSuffix() {
        assertEquals("Pool-7-Thread", MessageFormatter.appendAndBuild(new StringBuilder("Pool-"), "-Thread", 7));
    }

    @Test
    public void messageComesBeforeCategory() {
        assertEquals("unknown security category: 9", MessageFormatter.format(9, "unknown security category: "));
        assertEquals("VoiceScenesClient/tv", MessageFormatter.format("VoiceScenesClient/", "tv"));
    }

    @Test
    public void padFormatPutsWidthInside() {
        assertEquals("%03d", MessageFormatter.padFormat(3, "%0", "d"));
        assertEquals("007", String.format(MessageFormatter.padFormat(3, "%0", "d"), 7));
    }

    @Test
    public void concatJoinsAllParts() {
        assertEquals("a | b", MessageFormatter.concat("a", " | ", "b"));
        assertEquals("persist.sys.id.vaid_x", MessageFormatter.buildKey("persist.sys.id.vaid_", "x"));
        assertEquals("id/42", MessageFormatter.joinWith("id", "/").append(42).toString());
    }
}
