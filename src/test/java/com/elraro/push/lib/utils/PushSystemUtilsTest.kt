package com.elraro.push.lib.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushSystemUtilsTest {

    @Test
    fun aCommandWritingMoreThanAPipeHoldsFinishes() {
        val result = CompletableFuture.supplyAsync { PushSystemUtils.runShellCommand("seq 100000") }.get(20, TimeUnit.SECONDS)
        assertEquals(100000, result["success"]!!.lines().size - 1)
    }
}
