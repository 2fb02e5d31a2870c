package app.leftmenu

import com.tencent.kuikly.core.base.ComposeAttr as x_2

/**
 * Adds no fields. ChatInputView.createAttr returns a new one for each view.
 */
class ChatInputAttr: x_2() {
}
