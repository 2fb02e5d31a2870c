package app.leftmenu

/**
 * Conditions of the chat input bar, selected by kind. Kind 0 holds while the voice button is not
 * pressed, so the "release to send" hint in the velse branch shows only while it is.
 */
class InputBarCondition(private val view: ChatInputView, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return !view.isDown
    }
}
