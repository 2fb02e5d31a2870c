package app.player.report

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.videoplay.VideoPlayActivity
import com.selsarix.player.sdk.core.view.DraraLixView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The video screen's playback statistics: playing a family video (VideoPlayActivity) opens a
 * playback in the player's recorder, whose start report (with the video's address) reaches the
 * screen's player listener.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerApmRecorderTest {
    private fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun videoScreenRecordsAndReportsThePlayback() {
        BehindCheck.start()
        MockWebServer().use { server ->
            // A one-second silent WAV at the address asked for.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val samples = 8000
                    val b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                    b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
                    b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                    b.put("data".toByteArray()).putInt(samples * 2)
                    return MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(b.array()))
                }
            }
            server.start()
            val source = server.url("/family/clip.wav").toString()
            val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
            VideoPlayActivity.start(launcher, source)
            val activity = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            all(activity.window.decorView).filterIsInstance<android.view.SurfaceView>().forEach { view ->
                val holder = shadowOf(view).fakeSurfaceHolder
                holder.callbacks.forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, android.graphics.PixelFormat.RGBA_8888, 640, 360) }
            }
            fun reports() = ShadowLog.getLogsForTag("mm").map { it.msg }.filter { it.startsWith("PluginPlayer2 onPlayerLogSubmit DraraLixPlayStart") }
            val end = System.currentTimeMillis() + 10_000
            while (reports().isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
            }
            val player = all(activity.window.decorView).filterIsInstance<DraraLixView>().single()
            assertEquals(source, player.getPlaySource()?.getDataString())
            assertEquals(1, player.getPlayPlayCount(true))
            assertTrue(reports().single().contains("video_id=$source"))
            activity.finish()
        }
    }
}
