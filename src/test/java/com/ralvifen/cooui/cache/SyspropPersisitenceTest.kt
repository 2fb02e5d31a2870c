package com.ralvifen.cooui.cache

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A removed property reads as the caller's default. */
@RunWith(RobolectricTestRunner::class)
class SyspropPersisitenceTest {
    @Test
    fun aRemovedStringReadsAsTheDefault() = runBlocking {
        val props = SyspropPersisitence()
        props.putString("persist.test.name", "tv")
        props.remove("persist.test.name")
        assertEquals("none", props.getString("persist.test.name", "none"))
    }
}
