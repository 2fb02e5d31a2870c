/*
 * Lays out a movie card: a rounded background, an 82 by 108 dp poster on the left, and to its
 * right a bold title, a smaller subtitle and two 64 by 32 dp text buttons side by side. Each child
 * is a lazy property built by a companion factory, and init forces each of them while adding it
 * with constraints that chain off the poster and each other. The two button factories take the
 * card itself, so both buttons read its btnBg and end up sharing one drawable instance. setPost
 * fills the poster from a URL after construction.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder

//电影卡片
class MovieCardLayout(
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


        private fun buildBg(context: Context): CCDefultBackground =
            CCDefultBackground(context).apply {
                setBgColorRes(R.color.c_a_text1)
                setBorderWidth(0)
                setRadius(getDp(8f))
            }

        private fun createBg(context: Context): CCDefultBackground {
            return buildBg(context)
        }


        private fun buildTvTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 16f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setSingleLine()
                setMaxLines(1)
                // Title and subtitle start with fixed text that callers can overwrite.
                setText("电影名称")
            }

        fun createTvTitle(context: Context): CCTextView {
            return buildTvTitle(context)
        }

        private fun buildTvSubTitle(context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 10f)
                setTextColor(getColor(R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setSingleLine()
                setMaxLines(1)
                setText("电影 | 剧情")
            }

        fun createTvSubTitle(context: Context): CCTextView {
            return buildTvSubTitle(context)
        }


        private fun buildBtnBg(context: Context): CCDefultBackground =
            CCDefultBackground(context).apply {
                setBgColorRes(com.selsarix.agent.butler.R.color.brand_fill7)
                setBorderColorRes(com.selsarix.agent.butler.R.color.brand_stroke7)
                setRadius(getDp(16f))
            }

        private fun createBtnBg(context: Context): CCDefultBackground {
            return buildBtnBg(context)
        }


        /**
         * Reading layout.btnBg initialises that lazy property if nothing read it earlier.
         * buildBtnPlay does the same read, so both buttons hold the same btnBg object.
         */
        private fun buildBtnScreenProjection(layout: MovieCardLayout,context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 12f)
                setTextColor(getColor(com.selsarix.agent.butler.R.color.brand_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                setMaxLines(1)
                gravity = Gravity.CENTER
                setText("投屏")
                setBackground(layout.btnBg)


            }

        @JvmStatic fun createBtnScreenProjection(context: Context, layout: MovieCardLayout): CCTextView {
            return buildBtnScreenProjection(layout,context)
        }


        private fun buildBtnPlay(layout: MovieCardLayout,context: Context): CCTextView =
            CCTextView(context).apply {
                com.ralvifen.cooui.network.verify.VerifyUtils.setViewIdAndTextSize(this, 12f)
                setTextColor(getColor(com.selsarix.agent.butler.R.color.brand_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                setMaxLines(1)
                gravity = Gravity.CENTER
                setText("播放")
                setBackground(layout.btnBg)


            }

        @JvmStatic fun createBtnPlay(context: Context, layout: MovieCardLayout): CCTextView {
            return buildBtnPlay(layout, context)
        }


    }


    /**
     * Plain holders set by callers; nothing in this class reads either value.
     */
    var action: String? = null

    var apkAction: String? = null


    val bg: CCDefultBackground by lazy {
        createBg(context)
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

    val btnBg: CCDefultBackground by lazy {
        createBtnBg(context)
    }

    /**
     * These delegates are declared before init, so they exist when init first reads the
     * properties. Passing this lets the factory reach btnBg.
     */
    val btnScreenProjection: CCTextView by lazy {
        createBtnScreenProjection(context, this)
    }

    val btnPlay: CCTextView by lazy {
        createBtnPlay(context, this)
    }


    init {

        this.setBackground(bg)


        // With top and bottom both tied to the parent, the poster is vertically centred if the
        // card is taller than 108 dp. It is pinned to the start edge.
        addView(imgPoster, LayoutParams(getDp(82), getDp(108)).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID

        })

        // The right-hand column fits inside the poster's height: 12 margin + 24 title + 2 + 14
        // subtitle + 12 + 32 buttons = 96 dp, under 108. Horizontally the text reaches 82 + 12 +
        // 206 = 300 dp.
        addView(tvTitle, LayoutParams(getDp(206), getDp(24)).apply {
            startToEnd = imgPoster.id
            topToTop = imgPoster.id
            this.marginStart = getDp(12)
            this.topMargin = getDp(12)


        })


        addView(tvSubTitle, LayoutParams(getDp(206), getDp(14)).apply {
            startToEnd = imgPoster.id
            topToBottom = tvTitle.id
            this.marginStart = getDp(12)
            this.topMargin = getDp(2)

        })


        addView(btnScreenProjection, LayoutParams(getDp(64), getDp(32)).apply {
            startToEnd = imgPoster.id
            topToBottom = tvSubTitle.id
            this.marginStart = getDp(12)
            this.topMargin = getDp(12)

        })

        // Anchored to the projection button's end with an 8 dp gap, so the two buttons span 64 + 8
        // + 64 = 136 dp.
        addView(btnPlay, LayoutParams(getDp(64), getDp(32)).apply {
            startToEnd = btnScreenProjection.id
            topToBottom = tvSubTitle.id
            this.marginStart = getDp(8)
            this.topMargin = getDp(12)

        })


    }

    /**
     * Only the left corners are rounded, by 8 dp, matching the card's 8 dp radius where the poster
     * meets its start edge. The image is resized to the poster's 82 by 108 dp.
     */
    fun setPost(url: String) {
        ImageLoaderHolder.getLoader().with(context).load(url)
            .setLeftTopCorner(getDp(8f)).setLeftBottomCorner(getDp(8f)).resize(getDp(82), getDp(108))
            .into(imgPoster)

    }

}
