package com.obbetia.angel.voice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Looper;

import com.obbetia.ai.ourex.ISendEventListener;
import com.obbetia.ai.ourex.common.BaseDirectiveParser;
import com.obbetia.ai.ourex.nlu.message.DialogRequestIdHeader;
import com.obbetia.ai.ourex.nlu.message.request.Event;
import com.obbetia.ai.ourex.nlu.message.request.custombotcontrol.BotTextInputRequest;
import com.obbetia.ai.ourex.nlu.message.responese.Directive;
import com.obbetia.angel.fullvoicesdk.expand.api.FullSendEventListener;
import com.obbetia.angel.voice.service.VoiceHostService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The voice client bound to the stand-in voice host: requests go out, results come back. */
@RunWith(RobolectricTestRunner.class)
public class VoiceServiceManagerTest {

    private static final String VOICE_PKG = "com.obbetia.angel.voice";

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch ttsDone = new CountDownLatch(1);
    private final CountDownLatch finalResult = new CountDownLatch(1);
    private String doneId;
    private String finalText;
    private boolean connected;

    private final VoiceCallback callback = new VoiceCallback() {
        @Override public void onBeginningOfSpeech() { }
        @Override public void onEndOfSpeech() { }
        @Override public void onResult(String result) { }
        @Override public void onPartialResults(String result) { }
        @Override public void onFinalReconnition(String result) {
            finalText = result;
            finalResult.countDown();
        }
        @Override public void onError(int errorCode) { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onTrigger(String action, String json) { }
        @Override public void onTtsStart(String tid) { }
        @Override public void onTtsDone(String tid) {
            doneId = tid;
            ttsDone.countDown();
        }
        @Override public void onDirective(Directive directive) { }
        @Override public void onVoiceCanceled(String clientToken) { }
        @Override public void onHandleDirective(String json) { }
    };

    private final VoiceBindCallback bindCallback = new VoiceBindCallback() {
        @Override public void onServiceConnected() {
            connected = true;
        }
        @Override public void onServiceDisconnected() { }
        @Override public void initLocalSdkComplete() { }
        @Override public void initEngineSdkComplete() { }
    };

    private VoiceServiceManager manager;

    @Before
    public void setUp() {
        PackageInfo voiceApp = new PackageInfo();
        voiceApp.packageName = VOICE_PKG;
        shadowOf(app.getPackageManager()).installPackage(voiceApp);
        IBinder host = Robolectric.setupService(VoiceHostService.class).onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.obbetia.angel.voice.service.start").setPackage(VOICE_PKG),
                new ComponentName(VOICE_PKG, VoiceHostService.class.getName()), host);

        manager = new VoiceServiceManager(app);
        manager.setVoiceCallback(callback);
        manager.setBindCallback(bindCallback);
        manager.bind();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textRequestComesBackAsResult() throws Exception {
        assertTrue(connected);
        manager.sendDataToVoice("what is the weather");
        assertTrue(finalResult.await(5, TimeUnit.SECONDS));
        assertEquals("what is the weather", finalText);
    }

    @Test
    public void ttsRequestIsSpokenAfterTheDebounce() throws Exception {
        manager.startTts("hello", "u1");
        assertEquals(1, ttsDone.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ttsDone.await(5, TimeUnit.SECONDS));
        assertEquals("u1", doneId);
    }

    @Test
    public void textRequestEventGoesOutAsJsonTheEventParserReadsBack() throws Exception {
        final CountDownLatch sent = new CountDownLatch(1);
        final String[] json = new String[1];
        Event event = new Event(new DialogRequestIdHeader("CustomBotControl", "BotTextInputRequest", "d1"),
                new BotTextInputRequest("明天天气"), null);
        manager.sendEvent(event, new FullSendEventListener(app, new ISendEventListener() {
            @Override public void onSucceed(String result) {
                json[0] = result;
                sent.countDown();
            }
            @Override public void onFailed(String dialogRequestId, int errorCode, String desc) { }
            @Override public void onResult(Directive directive) { }
        }));
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        Event read = BaseDirectiveParser.parserEvent(json[0]);
        assertEquals("d1", read.extractDialogRequestId());
        assertEquals("明天天气", ((BotTextInputRequest) read.getPayload()).getQuery());
    }

    @Test
    public void callsBeforeBindingDoNothing() {
        VoiceServiceManager unbound = new VoiceServiceManager(app);
        unbound.setVoiceCallback(callback);
        unbound.sendDataToVoice("ignored");
        assertEquals(1, finalResult.getCount());
        assertEquals(false, unbound.isSpeaking());
    }

    @Test
    public void bindAfterUnbindBindsTheHostAgain() {
        assertTrue(connected);
        manager.unbind();
        assertFalse(manager.isConnected());
        connected = false;
        manager.bind();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected);
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(manager));
    }
}
