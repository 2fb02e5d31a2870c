package com.selsarix.agent.butler.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.selsarix.agent.butler.BehindCheck
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The privacy dialog the main screen shows before its business starts: its answer is the tap. */
@RunWith(RobolectricTestRunner::class)
class PrivacyDialogTest {
    private fun answer(tap: (PrivacyDialog) -> Unit): Pair<Boolean?, FragmentActivity> {
        BehindCheck.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var agreed: Boolean? = null
        activity.lifecycleScope.launch { agreed = PrivacyDialog.show(activity) }
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.supportFragmentManager.findFragmentByTag(PrivacyDialog.TAG) as PrivacyDialog)
        shadowOf(Looper.getMainLooper()).idle()
        return agreed to activity
    }

    /** Taps the button that shows [label]. */
    private fun PrivacyDialog.tap(label: String) = ArrayList<View>().also { binding.root.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as TextView).text.toString() == label }.performClick()

    @Test
    fun agreeingClosesTheDialogAndAnswersTrue() {
        val (agreed, activity) = answer { it.tap("同意") }
        assertEquals(true, agreed)
        assertNull(activity.supportFragmentManager.findFragmentByTag(PrivacyDialog.TAG))
    }

    @Test
    fun disagreeingAnswersFalse() {
        assertEquals(false, answer { it.tap("不同意") }.first)
    }
}
