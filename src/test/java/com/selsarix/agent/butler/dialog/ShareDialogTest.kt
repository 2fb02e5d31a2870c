package com.selsarix.agent.butler.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.selsarix.agent.butler.BehindCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing an answer from the item menu: the sheet reports the chosen target and closes. */
@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {
    @Test
    fun choosingWeChatReportsItAndCloses() {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chosen = mutableListOf<Int>()
        val dialog = ShareDialog.show(activity, supportDevice = false) { chosen.add(it) }
        shadowOf(Looper.getMainLooper()).idle()

        // Without device support only WeChat and Moments are offered.
        assertEquals(2, dialog.binding.llContent.childCount)
        dialog.wxItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ShareDialog.SHARE_WX), chosen)
        assertNull(activity.supportFragmentManager.findFragmentByTag(ShareDialog.TAG))
    }
}
