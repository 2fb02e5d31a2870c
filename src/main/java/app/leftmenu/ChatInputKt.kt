package app.leftmenu

import com.tencent.kuikly.core.base.ViewContainer as u0_2
import com.tencent.kuikly.core.views.TextAttr as l1_2

/**
 * Each call adds a fresh ChatInputView child and passes init to addChild.
 */
fun u0_2<*, *>.ChatInput(init: ChatInputView.() -> Unit) {
    addChild(ChatInputView(), init)
}

/**
 * Sets the textAlignVerticalCenter key to true.
 */
fun l1_2.textAlignVerticalCenter() {
    with("textAlignVerticalCenter", true)
}
