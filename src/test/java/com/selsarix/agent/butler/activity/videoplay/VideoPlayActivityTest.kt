package com.selsarix.agent.butler.activity.videoplay

import android.app.Activity
import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A family video message played as the message list opens it (VideoPlayActivity.start with the
 * video's address): the player fetches that source from the loopback server, which serves a clip
 * of as many seconds as its name says.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {

    /** [seconds] of a 440 Hz tone, 16 kHz mono 16-bit, as a WAV file. */
    private fun wav(seconds: Int): ByteArray {
        val samples = 16000 * seconds
        val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(samples * 2)
        repeat(samples) { b.putShort((Math.sin(2 * Math.PI * 440 * it / 16000) * 8000).toInt().toShort()) }
        return b.array()
    }

    private fun all(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun givenSourceIsPlayed() {
        BehindCheck.start()
        val fetched = java.util.concurrent.CopyOnWriteArrayList<String>()
        MockWebServer().use { server ->
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    fetched.add(request.path!!)
                    val seconds = Regex("/clip-(\\d+)s.wav").matchEntire(request.path!!)?.groupValues?.get(1)?.toInt()
                        ?: return MockResponse().setResponseCode(404)
                    return MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav(seconds)))
                }
            }
            server.start()
            val source = server.url("/clip-2s.wav").toString()
            val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
            VideoPlayActivity.start(launcher, source)
            val opened = shadowOf(launcher).nextStartedActivity
            val activity = Robolectric.buildActivity(VideoPlayActivity::class.java, opened).setup().get()
            // The window hands the player's surface view its surface, as a device's compositor does.
            shadowOf(Looper.getMainLooper()).idle()
            all(activity.window.decorView).filterIsInstance<android.view.SurfaceView>().forEach { view ->
                val holder = shadowOf(view).fakeSurfaceHolder
                holder.callbacks.forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, 640, 360) }
            }
            val end = System.currentTimeMillis() + 10_000
            while (fetched.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("/clip-2s.wav", fetched.firstOrNull())
            activity.finish()
        }
    }
}
