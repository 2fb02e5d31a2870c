package app.leftmenu

import app.callback.y_2

/**
 * Adds no handlers. ChatInputView.createEvent returns a new one for each view.
 */
class ChatInputEvent : y_2() {

}
