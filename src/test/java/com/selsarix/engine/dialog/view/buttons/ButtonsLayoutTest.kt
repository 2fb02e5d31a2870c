package com.selsarix.engine.dialog.view.buttons

import com.selsarix.engine.util.DensityUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ButtonsLayoutTest {

    @Test
    fun aLayoutWithNoShadowSetShowsItsButtons() {
        DensityUtil.init(RuntimeEnvironment.getApplication())
        val layout = ButtonsLayout(RuntimeEnvironment.getApplication())
        layout.createButton(listOf("OK"))
        assertEquals(listOf("OK"), layout.buttonViews.map { it.text.toString() })
        assertEquals(1, layout.shadowViews.size)
    }

    @Test
    fun aSecondSetOfNamesReplacesTheFirst() {
        DensityUtil.init(RuntimeEnvironment.getApplication())
        val layout = ButtonsLayout(RuntimeEnvironment.getApplication())
        layout.createButton(listOf("Play", "Stop", "Back"))
        layout.createButton(listOf("Yes", "No"))
        assertEquals(4, layout.childCount)
        assertEquals(listOf("Yes", "No"), layout.buttonViews.map { it.text.toString() })
        assertEquals(listOf(0, 1), layout.buttonViews.map { it.tag })
    }
}
