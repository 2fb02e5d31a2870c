/*
 * Builds one music list item: a 94 dp square image with a scrolling single-line title and a
 * smaller subtitle stacked beneath it, each 92 dp wide. The children are lazy and are forced in
 * init. bindData stores the given content and fills the image and both texts from it, so the same
 * item can be rebound.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

//音乐列表的item，支持两个文本和小图片
class MusicItemLayout(
    context: Context
) : ConstraintLayout(context) {



    companion object {
        private fun buildImgPoster(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }
        }

        fun createImgPoster(context: Context): SelsarixDraweeView {
            return buildImgPoster(context)
        }

        private fun buildTvTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 14f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                setMaxLines(1)
                // A marquee scrolls only while the TextView is selected, so isSelected is set at
                // creation.
                ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
                isSelected = true
            }

        fun createTvTitle(context: Context): CCTextView {
            return buildTvTitle(context)
        }


        private fun buildTvSubTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 10f)
                setTextColor(getColor(R.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setSingleLine()
                setMaxLines(1)
            }

        fun createTvSubTitle(context: Context): CCTextView {
            return buildTvSubTitle(context)
        }
    }


    val imgPoster: SelsarixDraweeView by lazy {
        createImgPoster(context)
    }

    val tvTitle: CCTextView by lazy {
        createTvTitle(context)
    }

    val tvSubTitle: CCTextView by lazy {
        createTvSubTitle(context)
    }

    /**
     * Null until the first bindData call; after that it holds the most recently bound content.
     */
    var content: BlockContiner.BlockContens? = null


    init {


        // With only a top constraint, ConstraintLayout places the image at its left edge.
        addView(imgPoster, LayoutParams(getDp(94), getDp(94)).apply {

            topToTop = LayoutParams.PARENT_ID
        })

        // The title starts 6 dp in from the image's start, so its 92 dp width ends at 98 dp, 4 dp
        // past the image.
        addView(tvTitle, LayoutParams(getDp(92), LayoutParams.WRAP_CONTENT).apply {
            topToBottom = imgPoster.id
            startToStart = imgPoster.id
            marginStart = getDp(6)
            topMargin = getDp(6)
        })

        addView(tvSubTitle, LayoutParams(getDp(92), LayoutParams.WRAP_CONTENT).apply {
            topToBottom = tvTitle.id
            // Aligning to the title's start gives the subtitle the same 6 dp inset, with no gap
            // above it.
            startToStart = tvTitle.id
        })


    }

    fun bindData(content: BlockContiner.BlockContens) {
        this.content = content
        content.imgs?.imgList?.getOrNull(0)?.url?.let {
        }

        // The URL is the first entry of imgs.imgList. A null imgs or list, an empty list, or an
        // entry with no url all pass null to load. Corners are rounded by 8 dp.
        ImageLoaderHolder.getLoader().with(context).load(content.imgs?.imgList?.getOrNull(0)?.url).circle(
            CircleTransform(false).apply {
                setRadius(getDp(8f))
            }
        ).into(imgPoster)

        tvTitle.text = content.title
        tvSubTitle.text = content.subTitle

    }


}
