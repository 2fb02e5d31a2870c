package com.selsarix.os.idmanager.service

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.selsarix.os.idmanager.service.provider.SystemContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.IdPreferences

/** The id manager as its own program: Android creates IdApplication, which starts the id service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdApplication::class)
class IdApplicationTest {
    @Test
    fun programStartsItsServiceServesIdsAndRecovers() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, IdApplication.appContext)
        Robolectric.buildService(IdManagerService::class.java, shadowOf(app).nextStartedService!!).create()
        assertTrue(IdManagerService.sRunning)

        // Without one-id support the app's id is kept in the program's own preferences.
        val provider = Robolectric.setupContentProvider(SystemContentProvider::class.java, "com.selsarix.os.idmanager.provider")
        shadowOf(provider).setCallingPackage(app.packageName)
        val aaid = app.contentResolver.call(Uri.parse("content://com.selsarix.os.idmanager.provider"), "get", "getAAID", null)!!.getString("ret")
        assertEquals(aaid, IdPreferences.getString(app, "key_id_aaid"))
        // The recovery broadcast clears them through the program's context.
        app.sendBroadcast(Intent("com.obbetia.broadcast.recovery.start"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", IdPreferences.getString(app, "key_id_aaid"))
    }

    @Test
    @Config(application = RefusingIdApplication::class)
    fun programStartsWhenTheSystemRefusesItsService() {
        // onCreate asked twice and was refused twice: the program runs on, its service not started.
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, IdApplication.appContext)
        assertNull(shadowOf(app).nextStartedService)
    }
}

/** A program whose service start the system refuses, as it does for an app in the background. */
class RefusingIdApplication : IdApplication() {
    override fun startService(service: Intent?): ComponentName? = throw IllegalStateException("Not allowed to start service $service")
}
