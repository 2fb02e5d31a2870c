package com.selsarix.agent.butler.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.protocol.AgentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/**
 * Shaking the phone on the chat screen loads more videos: the shake dialog shows while the agent's
 * API is asked for them, and closes once they arrive.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShakeDialogTest {
    private val agent = AgentServerStandIn.shared

    /** The requests for more videos the agent's API got. */
    private val asked get() = agent.received.filter { it.endsWith("homepage/personal-data") }

    private fun idleFor(millis: Long, until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun shakeShowsTheDialogUntilMoreVideosArrive() {
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatFragment(), ChatFragment.TAG).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = mutableListOf<String?>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                shown.add(f.tag)
            }
        }, false)

        fun sample(x: Float) = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, 9.8f)).build()
        shadowOf(sensors).sendSensorEventToListeners(sample(0f))
        Thread.sleep(150)
        shadowOf(sensors).sendSensorEventToListeners(sample(60f))
        shadowOf(Looper.getMainLooper()).idle()

        idleFor(10_000) { asked.isNotEmpty() && activity.supportFragmentManager.findFragmentByTag("ShakeDialog") == null }
        assertEquals(listOf("ShakeDialog"), shown)
        assertEquals(1, asked.size)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ShakeDialog"))
    }

    @Test
    fun resumedMainScreenListensForShakes() {
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val sensors = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The chat's detector and the main screen's own (its location lookup).
        assertEquals(2, shadowOf(sensors).listeners.size)
    }
}
