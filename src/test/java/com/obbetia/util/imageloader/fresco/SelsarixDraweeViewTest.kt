package com.obbetia.util.imageloader.fresco

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.selsarix.agent.butler.BehindCheck
import imageloader.ImageLoaderHolder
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
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** The loader the app registers at its start fetches a picture from a loopback server for its drawee view. */
@RunWith(RobolectricTestRunner::class)
class SelsarixDraweeViewTest {

    /** A PNG of the size the request's path names, e.g. /poster_12.png. */
    private fun png(side: Int): Buffer {
        val out = ByteArrayOutputStream()
        ImageIO.write(BufferedImage(side, side, BufferedImage.TYPE_INT_RGB), "png", out)
        return Buffer().write(out.toByteArray())
    }

    @Test
    fun shownViewFetchesItsPictureFromTheLoopbackUrl() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val side = Regex("/poster_(\\d+)\\.png").matchEntire(request.path.orEmpty())?.groupValues?.get(1)
                    ?: return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "image/png").setBody(png(side.toInt()))
            }
        }
        server.start()
        BehindCheck.start() // AgentApp registers the process's loader
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ImageLoaderHolder.getLoader().getView(activity) as SelsarixDraweeView
        activity.setContentView(view, ViewGroup.LayoutParams(40, 40))
        ImageLoaderHolder.getLoader().with(activity).load(server.url("/poster_12.png").toString()).into(view)
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric keeps the window hidden; the window manager would tell the view it is shown,
        // and the view's request starts then.
        view.onVisibilityAggregated(true)

        // Only the fetch is checked: the pipeline keeps fetched bytes in Fresco's native memory
        // (libimagepipeline), which does not load on the JVM, so no bitmap follows here.
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        server.shutdown()
        assertEquals("/poster_12.png", request?.path)
    }
}
