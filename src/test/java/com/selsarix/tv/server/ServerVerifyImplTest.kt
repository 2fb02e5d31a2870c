package com.selsarix.tv.server

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.bee.serviceverify.ServiceVerifyWrap
import com.selsarix.server.v2.api.ServerConfigStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Analytics' URL check as the app's start sets it up: its backup hosts come from the server config. */
@RunWith(RobolectricTestRunner::class)
class ServerVerifyImplTest {
    private val server = ServerConfigStandIn { mapOf("report.example" to listOf("$it/backup")) }.server

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun urlsMoveToTheConfiguredBackupHost() {
        val base = server.url("/").toString().trimEnd('/')
        System.setProperty("sky.general.licenseHost", base)
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val end = System.currentTimeMillis() + 30_000
        while (!ServiceVerifyWrap.getInstance().isHasRequest && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("$base/backup/v1/report?a=1", ServiceVerifyWrap.getInstance().resetUrl("https://report.example/v1/report?a=1"))
        assertEquals("https://other.example/x", ServiceVerifyWrap.getInstance().resetUrl("https://other.example/x"))
    }
}
