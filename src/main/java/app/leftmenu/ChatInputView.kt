package app.leftmenu

import com.tencent.kuikly.core.base.ContainerAttr as a0_2
import com.tencent.kuikly.core.base.ViewContainer as u0_2
import com.tencent.kuikly.core.base.ViewRef as v0
import com.tencent.kuikly.core.base.ComposeView as z_2
import com.tencent.kuikly.core.reactive.ChangeMode as c_2
import com.tencent.kuikly.core.views.ScrollerAttr as a1_2
import com.tencent.kuikly.core.views.TextAreaView as o1_2
import com.tencent.kuikly.core.reactive.observable

class ChatInputView : z_2<ChatInputAttr, ChatInputEvent>() {
    var viewRef: v0<o1_2>? = null
    var isVoice by observable(c_2.NONE, true)
    var isDown by observable(c_2.NONE, false)
    var isCancel by observable(c_2.NONE, false)
    /**
     * Read only by ChatInputRowStyle as bottom padding. It starts at 0, so the row gets no extra
     * bottom space until a height is set.
     */
    var keyboardHeight by observable(c_2.NONE, 0f)

    override fun createAttr() = ChatInputAttr()
    override fun createEvent() = ChatInputEvent()

    override fun body(): u0_2<*, *>.() -> Unit {
        return InputBarBuilder(this, 1)
    }

    // Keeps the input row above the soft keyboard.
    class ChatInputRowStyle(private val view: ChatInputView) : (a0_2) -> Unit {
        override fun invoke(attr: a0_2) {
            attr.justifyContentFlexEnd()
            attr.alignSelfCenter()
            attr.width(attr.pagerData.pageViewWidth)
            attr.paddingTop(10f)
            // Bottom padding equals keyboardHeight, which lifts the row's content by exactly that
            // amount.
            attr.paddingBottom(view.keyboardHeight)
        }
    }

    object ChatInputBarStyle : (a1_2) -> Unit {
        override fun invoke(attr: a1_2) {
            attr.height(32f)
            attr.marginBottom(10f)
            attr.flexDirectionRow()
            attr.showScrollerIndicator(false)
        }
    }

}
