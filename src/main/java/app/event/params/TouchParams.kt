package app.event.params

/**
 * Where a touch is: x/y in the view, pageX/pageY in the page.
 */
data class TouchParams(
    val x: Float,
    val y: Float,
    val pageX: Float,
    val pageY: Float,
)
