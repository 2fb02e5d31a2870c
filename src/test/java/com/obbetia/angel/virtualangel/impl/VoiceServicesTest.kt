package com.obbetia.angel.virtualangel.impl

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.KeyEvent
import com.obbetia.ai.ourex.common.OurexKeyService
import com.obbetia.angel.voice.api.VoiceStateIntentService
import com.obbetia.angel.voice.service.IVoiceService
import com.obbetia.angel.voice.service.VoiceHostService
import com.obbetia.angel.voice.utils.directive.VoiceState
import com.selsarix.os.multimodel.IMultiModelServiceCallBack
import com.selsarix.os.multimodel.sdk.ModelCheckService
import com.selsarix.os.softsettings.sdk.ISettingsItemDynamicDisplay
import com.selsarix.os.softsettings.sdk.SettingsItemCallbackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Voice services: the voice screen binds the voice host and answers a command by speech; the SDK services answer their intents, binders and keys. */
@RunWith(RobolectricTestRunner::class)
class VoiceServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The SDK's bases are abstract: an app's own services extend them like these. */
    class StateService : VoiceStateIntentService() {
        val heard = mutableListOf<String>()
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onEndOfSpeech() {}
        override fun onError(error: Int) { heard += "error $error" }
        override fun onPartResult(partResult: String?) {}
        override fun onFinalResult(finalText: String?) { heard += "final $finalText" }
        override fun onDirective(code: Int, value: String?) { heard += "directive $code $value" }
        override fun onTrigger() {}
        override fun onTTSStart(content: String?) {}
        override fun onTTSDone(content: String?) {}
        override fun onVoiceDialogDismiss(result: String?) {}
        override fun onAiScenes(scenes: String?) {}
    }

    /** The voice screen as an app's screen extends it; it notes the speech it hears end. */
    class Screen : BaseVoiceActivity() {
        val spoken = CopyOnWriteArrayList<String>()
        override fun onTtsDone(text: String) { spoken += text }
    }

    class ModelCheck : ModelCheckService() {
        var verified = 0
        override fun doSwitchModelVerify() { verified++ }
    }

    class SettingsItems : SettingsItemCallbackService() {
        override fun onQueryItemDynamicDisplay(itemKey: String?) = itemKey == "voice_wake"
    }

    @Test
    fun voiceScreenAndServicesAnswer() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.obbetia.angel.voice" })
        val host = Robolectric.setupService(VoiceHostService::class.java).onBind(null)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.obbetia.angel.voice.service.start").setPackage("com.obbetia.angel.voice"),
            ComponentName("com.obbetia.angel.voice", VoiceHostService::class.java.name), host)
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.mVoiceServiceManager.isConnected)
        // A spoken command for the screen (code 32, a custom event) is answered by speech.
        IVoiceService.Stub.asInterface(host).sendVoiceEvent(32, "打开", "com.obbetia.angel.voice")
        val deadline = System.currentTimeMillis() + 5_000
        while (screen.spoken.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(listOf("BaseVoiceActivity"), screen.spoken)

        val state = Robolectric.buildService(StateService::class.java).create().get()
        state.onHandleIntent(Intent().putExtra("voicestate", VoiceState.ON_FINAL_RESULT).putExtra("final_text", "打开设置"))
        state.onHandleIntent(Intent().putExtra("voicestate", VoiceState.ON_DIRECTIVE).putExtra("actionID", 7).putExtra("on_directive", "{}"))
        state.onHandleIntent(Intent().putExtra("final_text", "no state"))
        assertEquals(listOf("final 打开设置", "directive 7 {}"), state.heard)

        val check = Robolectric.buildService(ModelCheck::class.java).create().get()
        IMultiModelServiceCallBack.Stub.asInterface(check.onBind(Intent())).doVerify()
        assertEquals(1, check.verified)

        val items = ISettingsItemDynamicDisplay.Stub.asInterface(Robolectric.buildService(SettingsItems::class.java).create().get().onBind(Intent()))
        assertTrue(items.queryItemDynamicDisplay("voice_wake"))
        assertFalse(items.setDynamicItemSwitchVal("voice_wake", true))

        val keys = Robolectric.buildService(OurexKeyService::class.java).create().get()
        assertFalse(keys.onKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, 136)))
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("com.xmic.intent.action.SDK_KEYCODE" to 359, sent.action to sent.getIntExtra("ikeycode", 0))
    }
}
