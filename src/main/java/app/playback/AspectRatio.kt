/*
 * Closed set of three display aspect ratio choices, each printed as its fixed label.
 */
package app.playback

sealed class AspectRatio(private val label: String) {

    override fun toString(): String = label

    object AspectRatioAuto : AspectRatio("Display_Auto")

    object AspectRatio4x3 : AspectRatio("Display_4_3")

    object AspectRatio16x9 : AspectRatio("Display_16_9")

}
