/*
 * Composes the chat input bar. The body delegates to InputBarBuilder with this view, and the
 * nested styles lay out its row and scroller. The view keeps the observable flags isVoice
 * (starting true), isDown and isCancel, plus keyboardHeight. It also holds a nullable TextAreaView
 * reference, which stays null until something assigns it.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.base.ComposeView
import com.tencent.kuikly.core.reactive.ChangeMode
import com.tencent.kuikly.core.views.ScrollerAttr
import com.tencent.kuikly.core.views.TextAreaView
import com.tencent.kuikly.core.reactive.observable

class ChatInputView : ComposeView<ChatInputAttr, ChatInputEvent>() {
    var viewRef: ViewRef<TextAreaView>? = null
    var isVoice by observable(ChangeMode.NONE, true)
    var isDown by observable(ChangeMode.NONE, false)
    var isCancel by observable(ChangeMode.NONE, false)
    /**
     * Read by ChatInputRowStyle as the row's bottom padding; 0 gives no extra space under the row.
     */
    var keyboardHeight by observable(ChangeMode.NONE, 0f)

    override fun createAttr() = ChatInputAttr()
    override fun createEvent() = ChatInputEvent()

    override fun body(): ViewContainer<*, *>.() -> Unit {
        return InputBarBuilder(this, 1)
    }

    // Keeps the input row above the soft keyboard.
    class ChatInputRowStyle(private val view: ChatInputView) : (ContainerAttr) -> Unit {
        override fun invoke(attr: ContainerAttr) {
            attr.justifyContentFlexEnd()
            attr.alignSelfCenter()
            // The row spans the full page width, whatever its parent's width.
            attr.width(attr.pagerData.pageViewWidth)
            attr.paddingTop(10f)
            attr.paddingBottom(view.keyboardHeight)
        }
    }

    /**
     * A single-line horizontal scroller 32 high, with its indicator hidden.
     */
    object ChatInputBarStyle : (ScrollerAttr) -> Unit {
        override fun invoke(attr: ScrollerAttr) {
            attr.height(32f)
            attr.marginBottom(10f)
            attr.flexDirectionRow()
            attr.showScrollerIndicator(false)
        }
    }

}
