package com.ralvifen.cooui.cache

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A removed property reads as the caller's default; a write the system refuses reports false. */
@RunWith(RobolectricTestRunner::class)
class SyspropPersisitenceTest {
    @Test
    fun aRemovedStringReadsAsTheDefault() = runBlocking {
        val props = SyspropPersisitence()
        props.putString("persist.test.name", "tv")
        props.remove("persist.test.name")
        assertEquals("none", props.getString("persist.test.name", "none"))
    }

    @Test
    fun aRefusedWriteReportsFalse() = runBlocking {
        // A property value may hold at most 91 characters.
        assertFalse(SyspropPersisitence().putString("persist.test.url", "x".repeat(92)))
    }
}
