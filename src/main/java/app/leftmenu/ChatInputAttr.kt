package app.leftmenu

import app.callback.x_2

/**
 * Adds no fields. ChatInputView.createAttr returns a new one for each view.
 */
class ChatInputAttr: x_2() {
}
