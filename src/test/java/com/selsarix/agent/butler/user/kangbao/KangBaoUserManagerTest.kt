package com.selsarix.agent.butler.user.kangbao

import android.os.Looper
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: the KangBao user record is read for the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class KangBaoUserManagerTest {
    private lateinit var passport: PassportStandIn

    @Before
    fun setUp() {
        passport = PassportStandIn().start()
        BehindCheck.start()
        passport.profiles["13600003333"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13600003333") })
    }

    @After
    fun tearDown() = passport.stop()

    @Test
    fun userRecordOfTheSignedInAccount() {
        KangBaoUserManager.initKangBaoUser()
        val end = System.currentTimeMillis() + 10_000
        // The manager outlives earlier tests' accounts: wait for this account's record.
        while (KangBaoUserManager.kangBaoUser?.aiAccountId != "ai-13600003333" && System.currentTimeMillis() < end) {
            Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("ai-13600003333", KangBaoUserManager.kangBaoUser?.aiAccountId)
        assertEquals("aihealth", KangBaoUserManager.kangBaoUser?.aiAppType)
    }
}
