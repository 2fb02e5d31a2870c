package com.selsarix.engine.ui.widget.focus

import android.widget.FrameLayout
import com.selsarix.engine.util.DensityUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CCCardFoucsViewTest {

    @Test
    fun theTrueParamsAreTheOnesThatWereSetAndTheFrameKeepsItsOwn() {
        DensityUtil.init(RuntimeEnvironment.getApplication())
        val view = CCCardFoucsView(RuntimeEnvironment.getApplication())
        view.layoutParams = FrameLayout.LayoutParams(200, 100).apply { leftMargin = 10; topMargin = 20 }
        val frame = view.layoutParams as FrameLayout.LayoutParams
        val frameSize = listOf(frame.width, frame.height, frame.leftMargin, frame.topMargin)
        repeat(2) {
            val target = view.trueLayoutParams as FrameLayout.LayoutParams
            assertEquals(listOf(200, 100, 10, 20), listOf(target.width, target.height, target.leftMargin, target.topMargin))
        }
        assertEquals(frameSize, listOf(frame.width, frame.height, frame.leftMargin, frame.topMargin))
    }
}
