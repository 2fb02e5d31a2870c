package com.selsarix.agent.butler.user.family

import android.content.ClipboardManager
import android.content.Context
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.family.FamilyScreens.waitFor
import com.selsarix.agent.butler.user.family.invite.InviteFamilyAccountActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: the invite page shows the family's invite QR code and copies its link. */
@RunWith(RobolectricTestRunner::class)
class InviteFamilyAccountActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13500003333"] = mutableMapOf("name" to "李叔", "gender" to "", "birthday" to "")
        passport.families[33] = PassportStandIn.Family(33, "李家", mutableListOf("13500003333"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500003333", false, true) })
    }

    @After
    fun tearDown() {
        FamilyScreens.closeAll()
        passport.stop()
    }

    @Test
    fun inviteShowsTheQrCodeAndCopiesTheLink() {
        val activity = FamilyScreens.open(InviteFamilyAccountActivity::class.java)
        waitFor("invite link") { activity.inviteBean != null && activity.binding.imgQrCode.drawable != null }
        assertEquals("扫码加入[李家]", activity.binding.tvQrTitle.text.toString())
        activity.binding.tvLinkText.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor("link copied") { clipboard.primaryClip != null }
        // The copied link carries the family's invite code, which the join page reads.
        assertEquals("G33", clipboard.primaryClip!!.getItemAt(0).text.toString().toHttpUrl().queryParameter("inviteCode"))
    }
}
