/*
 * Selects whether video renders into a SurfaceView or a TextureView, printed as that name.
 */
package app.playback

sealed class RenderViewType(private val name: String) {

    override fun toString(): String = name

    object SurfaceViewType : RenderViewType("SurfaceView")

    object TextureViewType : RenderViewType("TextureView")
}
