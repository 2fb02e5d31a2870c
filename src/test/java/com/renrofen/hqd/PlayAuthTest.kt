package com.renrofen.hqd

import com.renrofen.hqd.auth.AuthBean
import com.renrofen.hqd.auth.PlayAuth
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

/** PlayAuth of the HQD client, after HQDLib.init, against the HQD servers on loopback: rights answer unpaid unless this test marks the content paid. */
@RunWith(RobolectricTestRunner::class)
class PlayAuthTest {
    private lateinit var server: HqdStandInServer

    @Before
    fun setUp() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        server = HqdStandInServer(Base64.getEncoder().encodeToString(keys.private.encoded))
        val latch = CountDownLatch(1)
        HQDLib.init(
            RuntimeEnvironment.getApplication(), "test-app",
            Base64.getEncoder().encodeToString(keys.public.encoded),
            Base64.getEncoder().encodeToString(keys.private.encoded),
            server.url(),
        ) { latch.countDown() }
        assertTrue(latch.await(20, TimeUnit.SECONDS))
    }

    @After
    fun tearDown() {
        HQDLib.exit()
        server.close()
    }

    private fun auth(contentId: String): AuthBean {
        val latch = CountDownLatch(1)
        var result: AuthBean? = null
        PlayAuth.auth(mapOf("contentId" to contentId)) {
            result = it
            latch.countDown()
        }
        assertTrue(latch.await(20, TimeUnit.SECONDS))
        return result!!
    }

    @Test
    fun unpaidUntilMarkedPaid() {
        assertEquals(403, auth("movie-1").status)
        server.markPaid("movie-1")
        assertEquals(200, auth("movie-1").status)
        assertEquals(403, auth("movie-2").status)
    }
}
