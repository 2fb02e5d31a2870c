package app.leftmenu

import com.tencent.kuikly.core.base.ComposeEvent as y_2

/**
 * Adds no handlers. ChatInputView.createEvent returns a new one for each view.
 */
class ChatInputEvent : y_2() {

}
