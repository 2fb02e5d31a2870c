package veldatia.sal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import veldatia.sal.exception.SalNotImplementException;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.platform.IDeviceInfo;

/**
 * On plain Android the layer picks the AOSP platform, answers from its modules, and answers
 * SalNotImplementException where the platform has nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SalTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aospModuleAnswers() {
        IDeviceInfo deviceInfo = Sal.getModule(context, Sal.DEVICE_INFO);
        assertNotNull(deviceInfo);
        assertEquals(IDeviceInfo.DEVICE_TYPE.TV, deviceInfo.getDeviceType());
        assertEquals("", deviceInfo.getVirtualModel());
    }

    @Test
    public void moduleIsBuiltOnce() {
        assertSame(Sal.getModule(context, Sal.DEVICE_INFO), Sal.getModule(context, Sal.DEVICE_INFO));
    }

    @Test(expected = SalNotImplementException.class)
    public void missingFeatureIsNotImplemented() {
        IScreen screen = Sal.getModule(context, Sal.SCREEN);
        screen.is4K();
    }
}
