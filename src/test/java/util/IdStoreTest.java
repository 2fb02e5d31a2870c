package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The id service's store and generator: what it keeps, and what it derives. */
@RunWith(RobolectricTestRunner.class)
public class IdStoreTest {

    @Test
    public void storedIdsReadBackAndClear() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", IdPreferences.getString(context, "key_udid"));
        IdPreferences.putString(context, "key_udid", "udid-1");
        assertEquals("udid-1", IdPreferences.getString(context, "key_udid"));
        IdPreferences.clearAllData(context);
        assertEquals("", IdPreferences.getString(context, "key_udid"));
    }

    @Test
    public void generatedIds() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", IdGenerator.SHA256("abc"));
        // Each app gets its own random AAID.
        assertNotEquals(IdGenerator.generateAAID("com.example.a", 10001), IdGenerator.generateAAID("com.example.a", 10001));
        assertEquals(64, IdGenerator.generateUDID().udid.length());
    }
}
