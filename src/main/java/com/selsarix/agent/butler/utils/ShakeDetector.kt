/*
 * Turns accelerometer readings into shake events. start registers for readings only after privacy
 * consent. Each reading at least 100 ms after the previous accepted one is compared with the last
 * accepted values, and a large enough change calls the listener.
 */
package com.selsarix.agent.butler.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.selsarix.agent.butler.dialog.PrivacyDialog
import kotlin.math.pow
import kotlin.math.sqrt

//摇一摇检测
class ShakeDetector(private val listener: OnShakeListener) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastShakeTime: Long = 0

    interface OnShakeListener {
        fun onShake()
    }

    fun start(context: Context) {
        // Without consent nothing is registered, so stop has no effect and no shakes are reported.
        if (!PrivacyDialog.isPrivacyAgree) {
            return
        }

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensor?.let {
            sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            val currentTime = System.currentTimeMillis()
            val timeInterval = currentTime - lastShakeTime
            if (timeInterval > 100) { // 检测频率限制
                // Updated on every accepted reading, not only on shakes, so it paces sampling
                // rather than spacing shake events.
                lastShakeTime = currentTime

                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                // Example: changes of 20, 20 and 20 on the three axes over 150 ms give sqrt(1200 /
                // 150 × 10000) ≈ 283, just under the threshold of 300.
                val speed = sqrt(
                    ((x - lastX).pow(2) + (y - lastY).pow(2) + (z - lastZ).pow(2)) / timeInterval * 10000
                ).toFloat()

                lastX = x
                lastY = y
                lastZ = z

                if (speed > 300) { // 摇晃灵敏度,可调
                    listener.onShake()
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
