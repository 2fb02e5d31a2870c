package com.selsarix.agent.butler.upgrade

import android.os.Looper
import android.text.format.DateUtils
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.PrivacyDialog
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Upgrade: MainActivity's start asks the app store for the policy; a newer version is offered and downloaded. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UpgradeManagerTest {

    /** App store stand-in: answers detail and download for the packages it holds, nothing for others. */
    private class AppStore(val versions: Map<String, Int>) : Dispatcher() {
        lateinit var server: MockWebServer
        override fun dispatch(request: RecordedRequest): MockResponse {
            val pkg = request.requestUrl?.queryParameter("pkg")
            val version = versions[pkg] ?: return MockResponse().setBody("""{"ret":404,"msg":"no $pkg"}""")
            return when (request.requestUrl?.encodedPath) {
                "/appDetailV2" -> MockResponse().setBody(
                    """{"ret":0,"data":{"pkg":"$pkg","versioncode":"$version","updateInfo":"$pkg $version"}}""")
                "/download" -> MockResponse().setBody("""{"ret":0,"download":"${server.url("/apk/$pkg-$version.apk")}"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        BehindCheck.attach() // sets the app context the privacy flag is stored through
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val offered = CcAppUtil.getVersionCode() + 1
        val store = AppStore(mapOf(RuntimeEnvironment.getApplication().packageName to offered))
        MockWebServer().use { server ->
            store.server = server
            server.dispatcher = store
            server.start()
            System.setProperty("cooui.server.url", server.url("/").toString())
            // The last check was yesterday: the app checks once a day.
            runBlocking { UpgradeManager.sharedPersistence.putLong("check_time", System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS) }
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            idleUntil { activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") != null }
            val dialog = activity.supportFragmentManager.findFragmentByTag("UpgradeDialog") as UpgradeDialog
            val detail = server.takeRequest()
            assertEquals("/appDetailV2", detail.requestUrl?.encodedPath)
            assertEquals("${RuntimeEnvironment.getApplication().packageName} $offered", dialog.binding.tvDesc.text.toString())

            dialog.binding.btnConfirm.performClick()
            idleUntil { runBlocking { UpgradeManager.sharedPersistence.getInt("donwload_version") } == offered }
            assertEquals("/download", server.takeRequest().requestUrl?.encodedPath)
            assertEquals(offered, runBlocking { UpgradeManager.sharedPersistence.getInt("donwload_version") })
            assertTrue(runBlocking { UpgradeManager.sharedPersistence.getLong("donwload_id", -1) } >= 0)
        }
    }
}
