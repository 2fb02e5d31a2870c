package com.selsarix.agent.butler.iot

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Opening the door: the IoT server's login gives a token, and the door command goes out with it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IotProcessorTest {
    /** The IoT server (on the cooui base): it applies a door command only with a token of its login. */
    private val passport = PassportStandIn().start()

    @After
    fun tearDown() = passport.stop()

    @Test
    fun doorCommandCarriesTheLoginToken() {
        BehindCheck.start()

        IotProcessor.openDoor()

        val deadline = System.currentTimeMillis() + 10_000
        while (passport.iotHub.properties.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("butler@home.example", passport.iotHub.tokens.values.single())
        // The door's property (device 4, service 1, property 1) is set.
        assertEquals(mapOf("4.1.1" to 0), passport.iotHub.properties.toMap())
    }
}
