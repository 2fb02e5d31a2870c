package com.selsarix.engine.ui.widget.sidebar

import com.selsarix.engine.util.DensityUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseSidebarLayoutTest {

    @Test
    fun everyLevelsTitleHasTheFirstLevelsTextSize() {
        DensityUtil.init(RuntimeEnvironment.getApplication())
        val sizes = listOf(BaseSidebarLayout.LEVEL_FIRST, BaseSidebarLayout.LEVEL_SECOND, BaseSidebarLayout.LEVEL_THIRD)
            .map { BaseSidebarLayout(RuntimeEnvironment.getApplication(), it, true).titleView.textSize }
        assertEquals(List(3) { sizes[0] }, sizes)
    }
}
