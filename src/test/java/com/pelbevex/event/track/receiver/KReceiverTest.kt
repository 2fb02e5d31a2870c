package com.pelbevex.event.track.receiver

import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Logger2

/** The klog broadcasts switch the event-tracking log on and off; other actions leave it as it is. */
@RunWith(RobolectricTestRunner::class)
class KReceiverTest {
    @Test
    fun klogActionsSwitchTheLog() {
        val context = RuntimeEnvironment.getApplication()
        val receiver = KReceiver()
        receiver.onReceive(context, Intent(KReceiver.ACTION_KLOG_ON))
        assertTrue(Logger2.isEnabled())
        receiver.onReceive(context, Intent("other.action"))
        assertTrue(Logger2.isEnabled())
        receiver.onReceive(context, Intent(KReceiver.ACTION_KLOG_OFF))
        assertFalse(Logger2.isEnabled())
    }
}
