/*
 * Copies the display settings held in a LoaderData onto a Fresco drawee hierarchy, then attaches a
 * freshly built controller to the view. The run method applies them in a fixed order: overlay,
 * corner rounding, circle rounding, color filter, scale type, focus point, placeholder, and last
 * the controller. Where two steps touch the same setting, the later one wins. The caller decides
 * when and on which thread this Runnable runs.
 */
package app.imageloader2

import android.graphics.PointF
import android.widget.ImageView
import imageloader.ImageLoaderHolder
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.obbetia.util.imageloader.LoaderData
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import kotlin.math.abs

class DraweeUpdateTask(
    private val hierarchy: com.facebook.drawee.generic.GenericDraweeHierarchy?,
    private val loaderData: LoaderData,
    private val helper: FrescoImageLoader,
    private val builder: com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder,
    private val draweeView: SelsarixDraweeView
) : Runnable {
    override fun run() {
        hierarchy?.setOverlayImage(loaderData.overlayDrawable)
        //判断是否设置圆角
        if (loaderData.leftTopCorner != 0f || loaderData.leftBottomCorner != 0f || loaderData.rightTopCorner != 0f || loaderData.rightBottomCorner != 0f) {
            // Per-corner radii are installed only when at least one is non-zero. The arguments go
            // clockwise: top-left, top-right, bottom-right, bottom-left.
            hierarchy!!.setRoundingParams(
                RoundingParams.fromCornersRadii(
                    loaderData.leftTopCorner,
                    loaderData.rightTopCorner,
                    loaderData.rightBottomCorner,
                    loaderData.leftBottomCorner
                )
            )
        }
        // This block runs after the corner radii, so any rounding params it installs replace the
        // per-corner ones.
        if (loaderData.circleParams != null) {
            // On a 720 px high display the radius is scaled by 1.5 and rounded by adding 0.5
            // before truncation. For example, radius 7 gives 10.5 + 0.5 = 11.0, so circleRadius is
            // 11. The scaled value only feeds isPlate; the rounding params below use the unscaled
            // radius.
            val radius: Number = if (ImageLoader.is720P()) {
                loaderData.circleParams!!.radius * 1.5 + 0.5
            } else {
                loaderData.circleParams!!.radius
            }
            var circleRadius:Int = radius.toInt()
            // Square view whose side matches the circle diameter
            val isPlate: Boolean =
                (loaderData.width>0 && loaderData.height >0) && abs(loaderData.width-loaderData.height) <2 && abs(loaderData.width - circleRadius *2) < 2
            // Width 30, height 31 and circleRadius 15 give differences of 1 and 0, both under 2,
            // so isPlate is true. When none of the three conditions holds, the circle params set
            // nothing.
            if (loaderData.circleParams!!.asCircle() || ImageLoaderHolder.isSupportRoundCorner() || isPlate) 
            {
                hierarchy!!.setRoundingParams(if (loaderData.circleParams!!.asCircle()) {
                    RoundingParams.asCircle()
                } else {
                    RoundingParams.fromCornersRadius(
                        loaderData.circleParams!!.radius
                    )
                })
            }
        }

        // The hierarchy is required to be non-null from here on; the !! throws a
        // NullPointerException otherwise.
        hierarchy!!.setActualImageColorFilter(loaderData.colorFilter)
        // Any non-null frecoScaleType forces FOCUS_CROP whatever its value. MATRIX maps
        // to CENTER.
        if (loaderData.frecoScaleType != null) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
        } else if (loaderData.scaleType != null) {
            val scaleType = when (loaderData.scaleType!!) {
                ImageView.ScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
                ImageView.ScaleType.FIT_CENTER -> ScalingUtils.ScaleType.FIT_CENTER
                ImageView.ScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
                ImageView.ScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
                ImageView.ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
                ImageView.ScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
                ImageView.ScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
                else -> ScalingUtils.ScaleType.CENTER
            }
            hierarchy.setActualImageScaleType(scaleType)
        }
        // A focus point is set on every run. The stored point is used only with frecoScaleType;
        // otherwise the center (0.5, 0.5) resets any point left from an earlier run.
        val focusPoint =
            if (loaderData.frecoScaleType != null && loaderData.focusPoint!=null) loaderData.focusPoint!! else PointF(
                0.5f,
                0.5f
            )
        hierarchy.setActualImageFocusPoint(focusPoint)
        // The resource is set first and the drawable second, so when both are given the drawable
        // wins.
        if (loaderData.placeResource != 0) {
            hierarchy.setPlaceholderImage(loaderData.placeResource)
        }
        if (loaderData.placeDrawable != null) {
            hierarchy.setPlaceholderImage(loaderData.placeDrawable)
        }
        // The controller is built only after every hierarchy change, and assigning it replaces the
        // view's previous controller.
        draweeView.controller = builder.build()
    }
}
