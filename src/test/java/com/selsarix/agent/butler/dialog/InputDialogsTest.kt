package com.selsarix.agent.butler.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.PermissionConfig
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.setting.framgent.SettingAboutFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The dialogs of the chat input: media message, identify photo (with its permission note), upload progress, debug, login loading. */
@RunWith(RobolectricTestRunner::class)
class InputDialogsTest {
    private val f = DialogsFixture()

    @Before
    fun setUp() = f.start()

    @After
    fun tearDown() = f.stop()

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun voiceMessageIsUploadedAndSentToTheTappedTv() {
        val activity = activity()
        val note = File(activity.cacheDir, "note.aac").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        val dialog = MediaInputDialog.show(activity, note.path, isAudio = true, audioText = "晚上回家吃饭")
        val cards = f.waitFor { dialog.binding.llDevices.takeIf { it.childCount == 2 } }
        cards.getChildAt(1).findViewById<View>(R.id.iv_send)!!.performClick()

        f.waitFor { f.heard.firstOrNull { "音频留言到我的设备" in it && f.uploadUrl("note.aac")?.let { url -> url in it } == true } }
        f.waitFor { (activity.supportFragmentManager.findFragmentByTag("MediaInputDialog") == null).takeIf { it } }
        assertEquals("tv-2", runBlocking { UserDevicesManager.getRecentDevice() }!!.single().device_id)
    }

    @Test
    fun photoPickedForAMovieIsSentToTheRecentTv() {
        runBlocking { UserDevicesManager.setRecentDevice(listOf(UserDevicesBean(device_id = "tv-1"))) }
        val activity = activity()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            *PermissionConfig.getReadPermissionArray(activity, SelectMimeType.ofImage()))
        val dialog = IdentifyPhotoDialog.show(activity)
        f.waitFor { dialog.binding.tvDeviceTitle.text.toString().takeIf { it == "发送到：客厅电视" } }

        dialog.binding.clSearchMovie.performClick()
        val picked = f.waitFor { SelectorProviders.getInstance().selectorConfig.onResultCallListener }
        val photo = File(activity.cacheDir, "poster.jpg").apply { writeBytes(ByteArray(64)) }
        picked.onResult(arrayListOf(LocalMedia().apply { path = photo.path }))

        f.waitFor { f.heard.firstOrNull { "把这个视频推送到电视上" in it && photo.path in it } }
        // The dialog and the permission note it showed while asking are gone.
        f.waitFor { (activity.supportFragmentManager.fragments.isEmpty()).takeIf { it } }
    }

    @Test
    fun permissionNoteSaysWhyUntilTheAnswerDismissesIt() {
        val activity = activity()
        // As MainActivity and the picture module show it while a permission request runs.
        val note = PermissionDescDialog.show(activity, "存储权限说明", "请允许使用存储权限")
        f.waitFor { note.dialog?.takeIf { it.isShowing } }
        assertEquals("存储权限说明" to "请允许使用存储权限", note.binding.tvTitle.text.toString() to note.binding.tvDesc.text.toString())
        note.dismiss()
        f.waitFor { activity.supportFragmentManager.fragments.isEmpty().takeIf { it } }
    }

    @Test
    fun screenRebuiltWhileThePermissionNoteShowsGoesOn() {
        // As the family message screen shows it, which keeps its saved fragments.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PermissionDescDialog.show(controller.get(), "麦克风权限说明", "请允许使用麦克风权限，以便录制音频")
        f.waitFor { controller.get().supportFragmentManager.fragments.firstOrNull() }
        // As a rotation does: the screen is rebuilt from its saved state, and the rebuilt note closes.
        controller.recreate()
        f.waitFor { controller.get().supportFragmentManager.fragments.isEmpty().takeIf { it } }
    }

    @Test
    fun uploadProgressShowsMegabytesAndCancelStopsTheUpload() {
        val activity = activity()
        // As the picture module opens it: the callback cancels the upload job.
        val dialog = UploadProgressDialog()
        var cancelled = false
        dialog.callback = { cancelled = true }
        dialog.show(activity.supportFragmentManager, "UploadProgressDialog")
        f.waitFor { dialog.dialog?.takeIf { it.isShowing } }
        dialog.setProress(3_145_728 * 0.5f, 3_145_728)
        assertEquals("1.50MB/3.00MB", dialog.binding.tvProgress.text.toString())
        dialog.binding.tvCancle.performClick()
        f.waitFor { (activity.supportFragmentManager.findFragmentByTag("UploadProgressDialog") == null).takeIf { it } }
        assertTrue(cancelled)
    }

    @Test
    fun tenTapsOnAboutOpenDebugWhosePreReleaseChoiceLeavesOnlyItsMarker() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)
            .putExtra(SettingActivity.EXTRA_ABOUT_PAGE, true)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val about = f.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<SettingAboutFragment>().firstOrNull() }
        val files = activity.filesDir
        File(files, "testest").createNewFile()
        repeat(10) { about.binding.root.performClick() }
        val debug = f.waitFor { activity.supportFragmentManager.findFragmentByTag(DebugDialog.TAG) as DebugDialog? }
        f.waitFor { debug.binding.tvPre.takeIf { it.hasOnClickListeners() } }
        f.views(debug.binding.root).first { it is TextView && it.text.toString() == "预发布环境" }.performClick()
        assertTrue(File(files, "prepre").exists())
        assertFalse(File(files, "testest").exists())
    }

    @Test
    fun loginLoadingShowsItsTitleUntilDismissed() {
        val activity = activity()
        val loading = LoginLoadingDialog(activity, "登录中")
        // show() starts the endless spinner: the looper is not run here, as it would turn forever.
        loading.show()
        val title = f.views(loading.window!!.decorView).filterIsInstance<TextView>().single()
        assertTrue(title.isShown && title.text == "登录中")
        loading.dismiss()
        assertFalse(loading.isShowing)
    }
}
