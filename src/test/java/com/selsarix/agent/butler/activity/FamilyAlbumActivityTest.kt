package com.selsarix.agent.butler.activity

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.adapter.FamilyAlbumAdapter
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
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

/**
 * The family album of a signed-in member: the family server (the passport stand-in's loopback
 * server) groups the photos of the asked family by month.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyAlbumActivityTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        // The user has agreed to the privacy terms: the app's business (push too, whose context the album's tiles load with) starts.
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        passport.profiles["13500006666"] = mutableMapOf("name" to "小林", "gender" to "", "birthday" to "")
        passport.families[7] = PassportStandIn.Family(7, "林家", mutableListOf("13500006666", "13500007777"))
        // Photos of two months, uploaded by both members.
        passport.userFiles.files["13500006666"] = mutableListOf(UserFilesStandIn.UserFile("p1", "image", "2025-03"), UserFilesStandIn.UserFile("p2", "image", "2025-05"))
        passport.userFiles.files["13500007777"] = mutableListOf(UserFilesStandIn.UserFile("p3", "image", "2025-03"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500006666", forceFetchList = true) })
    }

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    @Test
    fun photosOfTheFamilyAreListedByMonth() {
        val activity = Robolectric.buildActivity(FamilyAlbumActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ((activity.binding.recyclerview.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        // The month header row, then one row a month.
        assertEquals(3, activity.binding.recyclerview.adapter?.itemCount)
        // Newest month first, each with the photos of both members.
        val months = (activity.binding.recyclerview.adapter as FamilyAlbumAdapter).datas.drop(1).map { it.datas as BucketVo }
        assertEquals(listOf("2025-05" to 1, "2025-03" to 2), months.map { it.key to it.itemList.size })
    }

    @Test
    fun albumListPageShowsTheMonthsPhotos() {
        // A month of the album opens the album list page, which pages that month's photos of both members.
        val album = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        com.selsarix.agent.butler.JalderelRenderActivity.start(album, "family_album_list", com.tencent.kuikly.core.nvi.serialization.json.JSONObject("""{"month":"2025-03"}"""))
        val activity = Robolectric.buildActivity(com.selsarix.agent.butler.JalderelRenderActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
        val render = activity.findViewById<android.view.ViewGroup>(com.selsarix.agent.butler.R.id.hr_container)!!.getChildAt(0)
        val page = (render as com.tencent.kuikly.core.render.android.KuiklyRenderView).pager as com.selsarix.agent.butler.page.FamilyAlbumListPage
        val end = System.currentTimeMillis() + 10_000
        while (page.groups.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("p1", "p3"), page.groups.flatten().map { it.id })
        assertEquals("0" to "40", passport.received.last { it.first == "/typhoon-api/v1/userFile/pageList" }.second.let { it["pageNum"] to it["pageSize"] })
    }
}
