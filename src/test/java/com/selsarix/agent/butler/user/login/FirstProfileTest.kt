package com.selsarix.agent.butler.user.login

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.login.fragment.UserInfoFragment
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 2: the first profile after register sends the nickname to the passport stand-in. */
@RunWith(RobolectricTestRunner::class)
class FirstProfileTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13700002222"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13700002222") })
    }

    @After
    fun tearDown() = passport.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nicknameOfTheNewAccountIsSaved() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_USER_INFO_EDIT, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<UserInfoFragment>().first()
        page.binding.vNickName.performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(SingleInputDialog.TAG) as SingleInputDialog
        dialog.binding.etInput.setText("小明")
        dialog.binding.tvConfirm.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (page.binding.vNickName.getValue() != "小明" && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle()
        }
        assertEquals("小明", passport.profiles["13700002222"]!!["name"])
        // The row and the kept account show the saved name.
        assertEquals("小明", page.binding.vNickName.getValue())
        assertEquals("小明", AgentUseApi.getNickName())
    }

    /** Sends [file] as the avatar from the profile page and answers the toast shown for it. */
    private fun uploadAvatar(file: File): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra(LoginActivity.EXTRA_USER_INFO_EDIT, true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        idle()
        activity.supportFragmentManager.fragments.filterIsInstance<UserInfoFragment>().first().avatarUpdate(Uri.fromFile(file))
        val end = System.currentTimeMillis() + 5_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20); idle()
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarUploadTheServerDoesNotTakeIsShownAsFailed() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg")
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        passport.stop()
        assertEquals("服务异常，请重试", uploadAvatar(file))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarFileThatIsNoPictureIsShownAsFailed() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg").apply { writeText("no picture") }
        assertEquals("服务异常，请重试", uploadAvatar(file))
    }
}
