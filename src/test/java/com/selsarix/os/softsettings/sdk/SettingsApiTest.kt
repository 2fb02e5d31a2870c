package com.selsarix.os.softsettings.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A changed setting item is broadcast to the settings app; a notice without an item or value key is not sent. */
@RunWith(RobolectricTestRunner::class)
class SettingsApiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aChangedItemIsBroadcastToTheSettingsApp() {
        SettingsApi.notifySettingItemChanged(app, "com.selsarix.os.softsettings", "voice_wake", "from_voice", "voice_wake_switch", true)
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals("selsarix.intent.action.SETTING_ITEM_CHANGED" to "com.selsarix.os.softsettings", sent.action to sent.`package`)
        assertEquals(listOf("voice_wake", "voice_wake_switch", "from_voice"),
            listOf(sent.getStringExtra("itemId"), sent.getStringExtra("valueKey"), sent.getStringExtra("extendParam")))
        assertEquals(true, sent.getBooleanExtra("value", false))

        SettingsApi.notifySettingItemChanged(app, "com.selsarix.os.softsettings", null, "from_voice", null, false)
        assertEquals(1, shadowOf(app).broadcastIntents.size)
    }

    @Test
    fun anUnsetKeyIsStillUnsetWhenAskedAgain() {
        // No settings provider answers here, so the key is not set, the first time and the next.
        assertFalse(SettingsApi.getIsSet(app.contentResolver, "voice_wake_switch"))
        assertFalse(SettingsApi.getIsSet(app.contentResolver, "voice_wake_switch"))
    }
}
