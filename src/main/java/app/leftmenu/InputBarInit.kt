package app.leftmenu

/**
 * Style and event blocks of the chat input bar, selected by kind. Their bodies are not in the
 * sources, so each block sets nothing.
 */
class InputBarInit(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
