package com.obbetia.framework.skysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.obbetia.framework.skysdk.properties.SkySystemProperties;
import com.obbetia.framework.skysdk.util.ValueComposer;
import com.obbetia.framework.skysdk.util.ValueParser;
import com.obbetia.framework.skysdk.util.b;
import com.obbetia.framework.skysdk.util.j;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The SDK's value codecs and the TV property stand-ins, which read settings, nothing canned. */
@RunWith(RobolectricTestRunner.class)
public class SkySdkStandInTest {

    @After
    public void clearProperties() {
        System.clearProperty("sky.general.licenseHost");
        System.clearProperty("sky.general.SUPPORT_BLE_REMOTE");
        System.clearProperty("obbetia.test.key");
    }

    @Test
    public void composedValuesParseBack() {
        ValueComposer composer = new ValueComposer();
        composer.addValue("ip", "192.0.2.7");
        composer.addValue("note", "a=b;c\nd");
        ValueParser parser = new ValueParser(composer.toString());
        assertEquals("192.0.2.7", parser.getStringValue("ip"));
        assertEquals("a=b;c\nd", parser.getStringValue("note"));
        assertNull(parser.getStringValue("missing"));
        assertNull(new ValueParser("not a value list").getStringValue("ip"));
    }

    @Test
    public void commandParamsRoundTrip() {
        List<?> list = j.toObject(j.toBytes(Arrays.asList("wifi-a", "wifi-b")), List.class);
        assertEquals(Arrays.asList("wifi-a", "wifi-b"), list);
        assertNull(j.toObject(null, List.class));
    }

    @Test
    public void propertiesComeFromSettings() {
        assertNull(SkyGeneralProperties.getProperty("licenseHost"));
        System.setProperty("sky.general.licenseHost", "http://127.0.0.1:8080|http://b");
        assertEquals("http://127.0.0.1:8080|http://b", SkyGeneralProperties.getProperty("licenseHost"));
        assertFalse(SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.SUPPORT_BLE_REMOTE));
        System.setProperty("sky.general.SUPPORT_BLE_REMOTE", "true");
        assertTrue(SkyGeneralProperties.getBoolProperty(SkyGeneralProperties.GeneralPropKey.SUPPORT_BLE_REMOTE));

        assertEquals("", SkySystemProperties.getProperty("obbetia.test.key"));
        SkySystemProperties.setProperty("obbetia.test.key", "v");
        assertEquals("v", SkySystemProperties.getProperty("obbetia.test.key"));
    }

    @Test
    public void md5IsLowercaseHex() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", b.md5s(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", b.md5s("abc"));
    }
}
