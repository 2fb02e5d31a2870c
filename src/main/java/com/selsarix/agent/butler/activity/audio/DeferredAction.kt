/*
 * A zero-argument function object that stores a value, a mode, a context and a payload, and does
 * its work only when invoked. Invoking it switches on mode. Mode 0 builds an image view, mode 1
 * builds a check box, mode 2 builds an array of serial descriptors, and any other mode forwards a
 * footer refresh result. The two typed constructors fix mode at 1 or 0; the general constructor is
 * the only way to reach the other modes.
 */
package com.selsarix.agent.butler.activity.audio

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.selsarix.agent.butler.user.family.FamilyMemberListDialog
import com.tencent.kuikly.core.views.FooterRefreshEndState
import com.tencent.kuikly.core.views.FooterRefreshState
import com.tencent.kuikly.core.views.a_2
import kotlinx.serialization.descriptors.SerialDescriptor
import me.ClickListener
import me.buildSerialDescriptor
import ne.NamedDescriptor

class DeferredAction : () -> Any {

    val value: Int
    val mode: Int
    /**
     * context and payload are typed Any because their meaning depends on mode, and invoke casts
     * them, so a mismatched pairing throws ClassCastException only when invoked.
     */
    val context: Any
    val payload: Any

    constructor(value: Int, mode: Int, context: Any, payload: Any) {
        this.value = value
        this.mode = mode
        this.context = context
        this.payload = payload
    }

    constructor(context: Context, value: Int, payload: FamilyMemberListDialog) {
        this.value = value
        this.mode = 1
        this.context = context
        this.payload = payload
    }

    constructor(context: Context, payload: AudioMessageView.ItemView, value: Int) {
        this.value = value
        this.mode = 0
        this.context = context
        this.payload = payload
    }

    override fun invoke(): Any {
        return when(mode) {
            0 -> ImageView(context as Context).apply {
                // Width and height come from the ItemView's imageW and imageH, and value is used
                // as the image resource id.
                layoutParams = LinearLayout.LayoutParams((payload as AudioMessageView.ItemView).imageW, payload.imageH).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                setImageResource(value)
            }
            1 -> FamilyMemberListDialog.MemberItem.createCheckBox(context as Context, value, payload as FamilyMemberListDialog)
            // Builds value descriptors, each named context, a dot, then the payload's element name
            // at that index; for example, value 2, context "Foo" and elements "a", "b" give
            // "Foo.a" and "Foo.b".
            2 -> Array<SerialDescriptor>(value) { index ->
                buildSerialDescriptor("${context as String}.${(payload as NamedDescriptor).getElementName(
                    index
                )}", ClickListener.ElementKind)
            }
            else -> {
                val pullListener = context as a_2
                // Acts only when value matches the listener's t; otherwise nothing is changed.
                if (value == pullListener.t) {
                    // SUCCESS maps to IDLE, while FAILURE and NONE_MORE_DATA carry over by name.
                    when(payload as FooterRefreshEndState) {
                        FooterRefreshEndState.SUCCESS -> pullListener.f(FooterRefreshState.IDLE)
                        FooterRefreshEndState.FAILURE -> pullListener.f(FooterRefreshState.FAILURE)
                        FooterRefreshEndState.NONE_MORE_DATA -> pullListener.f(FooterRefreshState.NONE_MORE_DATA)
                        else -> {}
                    }
                }
                // Returning Unit keeps this branch's result within the Any return type.
                Unit
            }
        }
    }
}
