package com.ralvifen.cooui.component.event

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bus hands a screen only the events posted after it began observing; observeForever gets the current value. */
@RunWith(RobolectricTestRunner::class)
class LiveDataBusTest {

    @Test
    fun aNewScreenIsNotHandedTheLastEventAgain() {
        val event = LiveDataBus.get().with("EVENT_VIDEO_SEND", String::class.java)
        event.value = "earlier.mp4"
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        event.observe(screen) { seen.add(it) }
        event.postValue("later.mp4")
        shadowOf(Looper.getMainLooper()).idle()
        val forever = mutableListOf<String>()
        event.observeForever { forever.add(it) }
        assertEquals(listOf("later.mp4"), seen)
        assertEquals(listOf("later.mp4"), forever)
    }
}
