/*
 * ChatInput adds a ChatInputView child and runs init on it; textAlignVerticalCenter sets a text
 * flag.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.views.TextAttr

fun ViewContainer<*, *>.ChatInput(init: ChatInputView.() -> Unit) {
    addChild(ChatInputView(), init)
}

fun TextAttr.textAlignVerticalCenter() {
    with("textAlignVerticalCenter", true)
}
