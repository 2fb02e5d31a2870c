/*
 * Builds a fixed 76 by 76 dp tile: an image fills the whole tile, and a 30 dp progress bar sits on
 * top of it, centred by constraints to all four parent edges. The companion factories give each
 * child a generated id. The bar starts hidden with a 0–100 range, so a binder such as ImagesItemVH
 * must show it and pass a whole percentage.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

//图片条目，中间叠加一个进度条
class ImageItemVeiw(
    context: Context
) : ConstraintLayout(context) {

    companion object {
        private fun buildImgView(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }
        }

        fun createImgView(context: Context): SelsarixDraweeView {
            return buildImgView(context)
        }


        private fun buildRoundProgressBar(context: Context): ProgressBar {

            val layerDrawable = ProgressRingDrawable(
                getDp2(3).toFloat(),
                getColor(R.color.c_up_focus_text1),
                getColor(R.color.c_light_text1)
            )

            // The horizontal style makes this a determinate bar whose progressDrawable is the ring
            // drawable built above; max 100 means progress is a whole percent.
            return ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                isIndeterminate = false
                max = 100
                progressDrawable = layerDrawable

                // Starts hidden so the tile shows only the image until a binder makes the bar
                // visible.
                setVisibility(View.GONE)

            }
        }

        fun createRoundProgressBar(context: Context): ProgressBar {
            return buildRoundProgressBar(context)
        }
    }


    val img: SelsarixDraweeView by lazy {
        createImgView(context)
    }

    val roundProgressBar: ProgressBar by lazy {
        createRoundProgressBar(context)
    }


    init {

        //这里将item宽度固定

        layoutParams = ViewGroup.LayoutParams(getDp2(76), getDp2(76))

        // Added before the bar, so the bar is drawn above the image.
        addView(img, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        addView(roundProgressBar, LayoutParams(getDp2(30), getDp2(30)).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })

    }


}
