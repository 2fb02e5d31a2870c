package com.obbetia.angel.fullvoicesdk.expand.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.obbetia.angel.fullvoicesdk.expand.api.FullTts;
import com.obbetia.angel.voice.service.VoiceHostService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The full voice SDK client: what it is handed before the voice host connects reaches the host on connect. */
@RunWith(RobolectricTestRunner.class)
public class FullServiceManagerTest {

    @Test
    public void heldCallbackAndSettingReachTheHostThenTtsIsSpoken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.selsarix.fullvoicesdk.ourexservice.START");
        IBinder host = Robolectric.setupService(VoiceHostService.class).onBind(start);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(start).setPackage("com.obbetia.angel.voice"),
                new ComponentName("com.obbetia.angel.voice", VoiceHostService.class.getName()), host);
        final boolean[] connected = {false};
        FullServiceManager.init(app, false, new FullServiceManager.FullServiceSetupCallback() {
            @Override public void onFullServiceConnect() { connected[0] = true; }
            @Override public void onFullServiceDisconnect() { }
        });
        FullServiceManager api = FullServiceManager.getApi();
        final CountDownLatch done = new CountDownLatch(1);
        final String[] doneId = new String[1];
        api.registTtsCallback(new FullTts(app) {
            @Override public void ttsDone(String id) {
                doneId[0] = id;
                done.countDown();
            }
            @Override public void ttsStart(String id) { }
        });
        api.setClientId("tv-1");
        assertEquals("", api.getString("clientid"));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        assertEquals("tv-1", api.getString("clientid"));
        api.startTts("你好", 0, new HashMap<>(), "t1");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("t1", doneId[0]);
    }
}
