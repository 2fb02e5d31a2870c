package com.selsarix.agent.butler

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.selsarix.agent.butler.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deep links: a link's path picks the screen, its query parameters become the screen's extras, and the link screen closes. */
@RunWith(RobolectricTestRunner::class)
class UmlinkActivityTest {
    /** The link opened as Android opens it: its screen is the one the manifest's filters resolve it to. */
    private fun open(link: String): UmlinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(UmlinkActivity::class.java.name, resolved?.activityInfo?.name)
        return Robolectric.buildActivity(UmlinkActivity::class.java, intent).setup().get()
    }

    @Test
    fun linkOpensItsScreenWithItsParameters() {
        BehindCheck.start()
        val activity = open("butler://open/main?from=share&id=42")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("share", started.getStringExtra("from"))
        assertEquals("42", started.getStringExtra("id"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownPathOpensNothingAndStillCloses() {
        BehindCheck.start()
        val activity = open("butler://open/nowhere?from=share")

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openedWithoutALinkStillCloses() {
        BehindCheck.start()
        // No link data: the link service reports an error.
        val activity = Robolectric.buildActivity(UmlinkActivity::class.java, Intent()).setup().get()

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
