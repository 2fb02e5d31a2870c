package com.selsarix.agent.butler.activity

import android.content.Intent
import androidx.fragment.app.DialogFragment
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The family photo viewer, opened with the album's photo addresses as JSON: closing the viewer closes the screen. */
@RunWith(RobolectricTestRunner::class)
class PhotoViewActivityTest {

    private fun open(imageData: String): PhotoViewActivity {
        com.selsarix.agent.butler.BehindCheck.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity::class.java)
            .putExtra("activityTitle", "2025年").putExtra("image_data", imageData)
        val activity = Robolectric.buildActivity(PhotoViewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun photosOpenAndClosingFinishes() {
        MockWebServer().use { server ->
            server.start()
            val a = server.url("/album/1.jpg").toString()
            val b = server.url("/album/2.jpg").toString()
            val activity = open("{\"images\":[\"$a\",\"$b\"]}")
            val dialog = activity.supportFragmentManager.findFragmentByTag("PhotoViewDialog") as DialogFragment?
            assertNotNull(dialog)
            assertFalse(activity.isFinishing)
            dialog!!.dismiss()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun brokenDataShowsNothing() {
        val activity = open("{\"images\":")
        assertNull(activity.supportFragmentManager.findFragmentByTag("PhotoViewDialog"))
        assertFalse(activity.isFinishing)
    }
}
