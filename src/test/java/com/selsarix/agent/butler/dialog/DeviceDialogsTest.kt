package com.selsarix.agent.butler.dialog

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.device.DeviceItemLayout
import com.selsarix.agent.butler.input.shareScreenshot
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The dialogs that pick one of the account's devices: TV screenshot, my devices, start app, APK push and select. */
@RunWith(RobolectricTestRunner::class)
class DeviceDialogsTest {
    private val f = DialogsFixture()

    @Before
    fun setUp() = f.start()

    @After
    fun tearDown() = f.stop()

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun screenshotIsAskedForTheTvPickedInMyDevices() {
        val activity = activity()
        val fm = activity.supportFragmentManager
        activity.lifecycleScope.launch { activity.shareScreenshot() }
        val shot = f.waitFor { fm.findFragmentByTag(TvScreenShotDialog.TAG) as TvScreenShotDialog? }
        // Without a recent device the account's first TV is the target.
        f.waitFor { shot.binding.tvDeviceTitle.text.toString().takeIf { it == "发送到：客厅电视" } }

        shot.binding.lvDeviceSelect.performClick()
        val mine = f.waitFor { fm.findFragmentByTag(DialogMyDevices.TAG) as DialogMyDevices? }
        val rows = f.waitFor { f.views(mine.binding.root).filterIsInstance<DeviceItemLayout>().takeIf { it.size == 2 } }
        rows[1].performClick()
        mine.binding.tvConfirm.performClick()
        f.waitFor { shot.binding.tvDeviceTitle.text.toString().takeIf { it == "发送到：卧室电视" } }

        shot.binding.ivCreatBtn.performClick()
        f.waitFor { f.heard.firstOrNull { "给我的电视截图" in it } }
        assertNull(fm.findFragmentByTag(TvScreenShotDialog.TAG))
        assertEquals("tv-2", runBlocking { UserDevicesManager.getRecentDevice() }!!.single().device_id)
    }

    @Test
    fun startAppOpensTheAppOnlyOnConfirm() {
        val activity = activity()
        var opened = 0
        StartAppDialog.show(activity, "示例音乐") { opened++ }
        val dialog = f.waitFor { activity.supportFragmentManager.findFragmentByTag(StartAppDialog.TAG) as StartAppDialog? }
        assertTrue(dialog.binding.tvTitle.text.endsWith("“示例音乐”"))
        dialog.binding.tvConfirm.performClick()
        f.waitFor { (activity.supportFragmentManager.findFragmentByTag(StartAppDialog.TAG) == null).takeIf { it } }
        assertEquals(1, opened)
    }

    @Test
    fun pickedApkIsUploadedAndSentToTheTv() {
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        root.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
        // A real archive (the app's own resource package), whose label and icon the chat shows.
        val config = java.util.Properties().apply { load(ClassLoader.getSystemResourceAsStream("com/android/tools/test_config.properties")) }
        File(config.getProperty("android_resource_apk")).copyTo(File(root, "game.apk"), overwrite = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        f.listen()
        activity.openApkFile()
        f.waitFor { Unit }
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, MainActivity.REQUEST_CODE_APK, Activity.RESULT_OK, null)
        val push = f.waitFor { activity.supportFragmentManager.findFragmentByTag("ApkPushDialog") as ApkPushDialog? }
        f.waitFor { push.binding.tvDialogTitle.text.toString().takeIf { it == "发送到：客厅电视" } }
        // The send button works once the upload has finished (the progress is hidden again).
        f.waitFor { (f.uploads.contains("game.apk") && !push.binding.pbApkUpload.isVisible).takeIf { it } }
        val url = f.uploadUrl("game.apk")!!
        push.binding.ivCreatBtn.performClick()
        f.waitFor { f.heard.firstOrNull { "把这个应用安装到电视" in it && url in it } }
        f.waitFor { (activity.supportFragmentManager.findFragmentByTag("ApkPushDialog") == null).takeIf { it } }
    }

    @Test
    fun apkSelectConfirmsTheRecentTv() {
        runBlocking { UserDevicesManager.setRecentDevice(listOf(UserDevicesBean(device_id = "tv-2"))) }
        val chosen = mutableListOf<UserDevicesBean>()
        val dialog = ApkSelectDialog.show(activity()) { chosen.add(it) }
        f.waitFor { dialog.binding.tvDeviceTitle.text.toString().takeIf { it == "发送到：卧室电视" } }
        dialog.binding.ivCreatBtn.performClick()
        assertEquals("tv-2", chosen.single().device_id)
    }
}
