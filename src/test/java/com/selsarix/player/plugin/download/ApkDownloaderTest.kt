package com.selsarix.player.plugin.download

import android.os.Looper
import com.selsarix.player.plugin.base.PluginSdk
import com.selsarix.player.plugin.base.net.movietc.PluginApkBean
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.security.MessageDigest

/** A player plugin fetched from a loopback server, kept only when its MD5 is the one the service lists. */
@RunWith(RobolectricTestRunner::class)
class ApkDownloaderTest {
    private val server = MockWebServer()
    private val plugin = "plugin zip bytes".toByteArray()
    private lateinit var target: File

    @Before
    fun setUp() {
        PluginSdk.appContext = RuntimeEnvironment.getApplication()
        target = File(RuntimeEnvironment.getApplication().filesDir, "new/movie.zip")
        server.start(InetAddress.getLoopbackAddress(), 0)
        server.enqueue(MockResponse().setBody(Buffer().write(plugin)))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** @return the downloaded file, or the failure text */
    private fun download(md5: String): Pair<File?, String?> {
        var result: Pair<File?, String?>? = null
        val bean = PluginApkBean(plugInName = "movie", md5 = md5, downloadUrl = server.url("/movie.zip").toString())
        ApkDownloader().download(bean, target, object : ApkDownloader.Listener {
            override fun onSuccess(file: File) {
                result = file to null
            }

            override fun onFail(fail: String) {
                result = null to fail
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun downloadsPluginWithListedMd5() {
        val md5 = MessageDigest.getInstance("MD5").digest(plugin).joinToString("") { "%02X".format(it) }
        val (file, fail) = download(md5)
        assertNull(fail)
        assertArrayEquals(plugin, file!!.readBytes())
    }

    @Test
    fun dropsPluginWithOtherMd5() {
        val (file, fail) = download("0".repeat(32))
        assertNull(file)
        assertEquals("插件下载失败(文件校验失败)", fail)
        assertFalse(target.exists())
    }
}
