package com.renrofen.hqd

import com.renrofen.hqd.auth.AuthBean
import com.renrofen.hqd.auth.PlayAuth
import com.renrofen.hqd.charge.Charge
import com.renrofen.hqd.config.ConfigBean
import com.renrofen.hqd.user.User
import com.renrofen.hqd.standin.HqdStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The HQD client after HQDLib.init (its config), against the HQD servers on loopback: play auth answers unpaid unless this test marks the content paid; login and rights sync. */
@RunWith(RobolectricTestRunner::class)
class PlayAuthTest {
    private lateinit var server: HqdStandInServer
    private var config: ConfigBean? = null

    @Before
    fun setUp() {
        server = HqdStandInServer(Base64.getEncoder().encodeToString(keys.private.encoded))
        val latch = CountDownLatch(1)
        HQDLib.init(
            RuntimeEnvironment.getApplication(), "test-app",
            Base64.getEncoder().encodeToString(keys.public.encoded),
            Base64.getEncoder().encodeToString(keys.private.encoded),
            server.url(),
        ) { config = it; latch.countDown() }
        assertTrue(latch.await(20, TimeUnit.SECONDS))
    }

    companion object {
        /** One key pair for the class: the client keeps the first public key it is given. */
        private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    @After
    fun tearDown() {
        HQDLib.exit()
        server.close()
    }

    /** The answer a library call hands its callback. */
    private fun <T> call(start: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        start { result = it; latch.countDown() }
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return result!!
    }

    private fun auth(contentId: String): AuthBean = call { PlayAuth.auth(mapOf("contentId" to contentId), it) }

    @Test
    fun unpaidUntilMarkedPaid() {
        assertEquals(403, auth("movie-1").status)
        server.markPaid("movie-1")
        assertEquals(200, auth("movie-1").status)
        assertEquals(403, auth("movie-11").status)
    }

    @Test
    fun configLoginThenRightsSync() {
        assertEquals(200, config!!.status)
        // Rights are synced only for a logged-in user: login runs init (a secret) and then login (a token).
        assertEquals(401, call { Charge.rightSync(mapOf("contentId" to "movie-1"), it) }.status)
        val login = call { User.userLoginSync(mapOf("account" to "tv-1"), it) }
        assertEquals(200, login.status)
        assertEquals("token-tv-1", login.access_token)
        assertEquals(200, call { Charge.rightSync(mapOf("contentId" to "movie-1"), it) }.status)
    }
}
