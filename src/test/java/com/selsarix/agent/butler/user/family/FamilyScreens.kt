package com.selsarix.agent.butler.user.family

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the family screens' tests do as a user: wait for the screen, press a labelled item, read the toast. */
object FamilyScreens {
    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens a screen as the app starts it (with [intent]'s extras), kept for [closeAll]. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    /** Stops the screen opened last, as a screen started over it does. */
    fun stopLast() { opened.last().pause().stop() }

    /** Closes the screens a test opened, as leaving them would (their observers of the app's event bus go with them). */
    fun closeAll() {
        opened.reversed().forEach { c ->
            val state = (c.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
            if (state != Lifecycle.State.DESTROYED) c.destroy()
        }
        opened.clear()
    }

    fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** The dialog fragment shown under [tag], once its dialog shows. */
    fun <T : DialogFragment> FragmentActivity.dialog(tag: String): T {
        waitFor("dialog $tag") { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** What a dialog fragment shows (its layout is the dialog's content, not the fragment's view). */
    fun DialogFragment.content(): View = requireDialog().window!!.decorView

    /** Presses the item labelled [label] in this view tree: the labelled view or the row holding it. */
    fun View.press(label: String) {
        waitFor("\"$label\" shown") { find(this, label) != null }
        var view: View? = find(this, label)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        checkNotNull(view) { "\"$label\" can't be pressed" }.performClick()
    }

    private fun find(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }

    fun latestToast() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}
