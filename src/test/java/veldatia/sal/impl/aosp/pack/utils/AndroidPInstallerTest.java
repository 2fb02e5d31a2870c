package veldatia.sal.impl.aosp.pack.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A failed install reports failure and leaves no install session open.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPInstallerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void failedInstallAbandonsItsSession() {
        List<Boolean> results = new ArrayList<>();
        AndroidPInstaller installer = AndroidPInstaller.getInstance(context);
        installer.setInstallResultLisener(results::add);

        installer.install28(new File(context.getCacheDir(), "missing.apk").getPath(), null, null);

        assertEquals(1, results.size());
        assertEquals(false, results.get(0));
        assertTrue(context.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }
}
