package com.selsarix.agent.butler.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import org.robolectric.annotation.GraphicsMode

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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun disagreeingAnswersFalse() {
        assertEquals(false, answer {
            // The card is painted in the white the dialog gives it: left of the text, inside its border.
            val card = it.binding.container
            val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
            card.draw(Canvas(bitmap))
            assertEquals(Color.WHITE, bitmap.getPixel(10, card.height / 2))
            it.tap("不同意")
        }.first)
    }
}
