package app.leftmenu

/**
 * Setup blocks of the left menu's views, selected by kind. Their bodies are not in the sources,
 * so each block sets nothing.
 */
class ContentInit(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
