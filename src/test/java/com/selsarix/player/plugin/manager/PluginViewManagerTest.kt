package com.selsarix.player.plugin.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import app.player.util2.PlayerUtil
import com.selsarix.player.plugin.api.CcMoviePlayerDisplayMode
import com.selsarix.player.plugin.api.bean.PluginPlayData
import com.selsarix.player.plugin.api.listen.CcPluginStateListener
import com.selsarix.player.plugin.api.plugin.CcPluginConstant
import com.selsarix.player.plugin.sdk.apk.ApkPluginData
import com.selsarix.player.plugin.sdk.own.OwnPlayerImpl
import com.selsarix.player.plugin.sdk.own.data.VideoDefinition
import com.selsarix.player.plugin.sdk.plugin.PluginApi
import com.selsarix.player.plugin.sdk.plugin.PluginProcessPPS
import com.tencent.shadow.dynamic.loader.PluginServiceCallback
import com.tencent.shadow.dynamic.loader.PluginServiceCallbackBinder
import com.tencent.shadow.dynamic.loader.PluginServiceConnection2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.TimeoutException

/**
 * The plugin manager as PluginApi enters it (1005 with the zip path and part key). The plugin loader is a stand-in
 * that starts no plugin process, so loading ends at the process connection: the zip is installed once and the
 * caller hears the failure.
 */
@RunWith(RobolectricTestRunner::class)
class PluginViewManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The manager a plugin-manager package provides, hosting its own services. */
    class MovieManager(context: Context) : PluginServiceManager(context, "movie") {
        override fun getName() = "movie"
        override fun createPluginProcessIntent(partKey: String) = PluginProcessPPS::class.java.name
        override fun isRemoteProcess(process: String?) = process != null
        override fun getServiceHost() = this
    }

    private fun loadPlugin(manager: MovieManager, zip: File): Exception? {
        var result: Any? = null
        val parameters = Bundle()
        parameters.putString(CcPluginConstant.KEY_PLUGIN_ZIP_PATH, zip.absolutePath)
        parameters.putString(CcPluginConstant.KEY_PLUGIN_PART_KEY, "movie")
        manager.enter(app, 1005L, parameters, PluginApi.PluginEnterAdapter(object : PluginApi.PluginLoadCallback {
            override fun onPluginLoadSuccess() {
                result = "loaded"
            }

            override fun onPluginLoadFail(exception: Exception?) {
                result = exception
            }
        }))
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return result as? Exception
    }

    @Test
    fun loadPluginInstallsZipOnceAndReportsMissingPluginProcess() {
        val zip = File(app.filesDir, "movie.zip").apply { writeBytes("plugin zip bytes".toByteArray()) }
        val manager = MovieManager(app)

        assertTrue(loadPlugin(manager, zip) is TimeoutException)
        val installed = manager.pluginCache[zip.absolutePath]
        assertTrue(loadPlugin(manager, zip) is TimeoutException)

        assertSame(installed, manager.pluginCache[zip.absolutePath])
        assertEquals(1, manager.getInstalledPlugins(10).size)
        // Recorded only after a load succeeds.
        assertNull(manager.zipPath)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownEntryIsRefused() {
        MovieManager(app).enter(app, 1006L, Bundle(), null)
    }

    /** A plugin binding a host service through the callback binder reads the host's answer from the reply. */
    @Test
    fun bindThroughTheCallbackBinderRepliesWithItsResult() {
        val binder = PluginServiceCallbackBinder(object : PluginServiceCallback {
            override fun bindPluginService(intent: Intent?, pSC: PluginServiceConnection2?, flags: Int, hostServiceName: String?) = true
            override fun startPluginService(intent: Intent?, hostServiceName: String?): ComponentName? = null
            override fun stopPluginService(intent: Intent?, hostServiceName: String?) = false
            override fun unbindPluginService(pSC: PluginServiceConnection2?, hostServiceName: String?) = false
        })
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        data.writeInterfaceToken(PluginServiceCallback.DESCRIPTOR)
        data.writeInt(0) // no intent
        data.writeInt(0) // no connection
        data.writeInt(1) // flags
        data.writeString("movie")
        binder.transact(PluginServiceCallback.TRANSACTION_bindPluginService, data, reply, 0)
        reply.setDataPosition(0)
        reply.readException()
        assertEquals(1, reply.readInt())
        data.recycle()
        reply.recycle()
    }

    @Test
    fun apkPluginDataSerializesWithItsExtraParams() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(ApkPluginData("1", "http://movie/1.m3u8", Bundle().apply { putString("valid_type", "vip") })) }.toByteArray()
        val data = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as ApkPluginData
        assertEquals("http://movie/1.m3u8", data.pluginUrl)
        assertEquals("vip", data.extraParams!!.getString("valid_type"))
    }

    @Test
    fun playDataSerializesWithItsResolutionsBundle() {
        val resolution = PlayerUtil.getResolution(VideoDefinition("1080P", 1, 0, "http://movie/1080.m3u8"))
        val play = PluginPlayData("http://movie/1.m3u8", defaultResolution = resolution, defaultDisplayMode = CcMoviePlayerDisplayMode.Mode_16_9, extraParams = Bundle().apply { putString("from", "chat") })
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(play) }.toByteArray()
        val data = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as PluginPlayData
        assertEquals("http://movie/1080.m3u8", data.defaultResolution!!.extraParam!!.getString("url"))
        assertEquals("chat", data.extraParams!!.getString("from"))
        assertSame(CcMoviePlayerDisplayMode.Mode_16_9, data.defaultDisplayMode)
    }

    /** A stall that has not recovered switches playback to the CDN 8 s later, unless the player was stopped or released. */
    @Test
    fun stoppedOwnPlayerDoesNotSwitchOnALaterStall() {
        val logs = mutableListOf<Any?>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CcPluginStateListener::class.java)) { _, method, args ->
            if (method.name == "onPlayerLogSubmit") logs.add(args[0])
            null
        } as CcPluginStateListener
        for (end in listOf(OwnPlayerImpl::stop, OwnPlayerImpl::release)) {
            val player = OwnPlayerImpl().apply { setPlayStateListener(listener) }
            player.onPlayerBufferStart()
            player.onPlayerBufferStart()
            end(player)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(emptyList<Any?>(), logs)
    }
}
