/*
 * A RecyclerView holder that builds a fixed 104 by 190 dp card in code and binds one WidgetBean to
 * it. The child views are created lazily by the companion factories, but init reads each one in
 * turn, so all of them exist and have ids before any constraint refers to them. bindData picks one
 * of two layouts. The vertical layout has a 138 dp poster, a score, a subtitle and a one-line
 * title. The horizontal layout has a 58 dp image over a blurred copy held in blurMask, and a
 * two-line title. The blurred copy arrives asynchronously and is applied only while blurMask.tag
 * still holds its URL, because holders are recycled.
 */
package com.selsarix.agent.butler.activity.moviecollection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setDmTextSize
import imageloader.ImageLoaderHolder
import com.obbetia.util.imageloader.OnBitmapLoadListener

class MovieCollectItemView(val context: Context) :
    RecyclerView.ViewHolder(ConstraintLayout(context)) {
    /**
     * Public and lazy. Its tag carries the URL whose blurred backdrop may be applied, and null
     * means no backdrop is pending.
     */
    val blurMask by lazy { createBlurMask(this) }
    private val postImage by lazy { createPostImage(this) }
    private val iconView by lazy { createIconView(this) }
    private val maskView by lazy { createMaskView(this) }
    private val videoScore by lazy { createVideoScore(this) }
    private val mainTitle by lazy { createMainTitle(this) }
    private val subTitle by lazy { createSubTitle(this) }

    init {
        //根布局
        val v = itemView as ConstraintLayout
        v.id = View.generateViewId()
        v.clipChildren = false
        v.clipToPadding = false
        v.layoutParams = ViewGroup.MarginLayoutParams(104.dp2, 190.dp2)
        v.background = CCDefultBackground(v.context).apply {
            setBgColor(Color.WHITE)
            setRadius(12.dp2.toFloat())
        }

        // blurMask and postImage share the same 138 dp box at the top. postImage is added later,
        // so it draws above the backdrop.
        val blurMaskParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            138.dp2,
        )
        blurMaskParams.apply {
            topToTop = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
        }
        v.addView(blurMask, blurMaskParams)

        val postImageParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            138.dp2,
        )
        postImageParams.apply {
            topToTop = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
        }
        v.addView(postImage, postImageParams)

        val iconViewParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        iconViewParams.apply {
            topToTop = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            leftMargin = 4.dp2
            topMargin = 4.dp2
        }
        // The source label overlaps the poster's top-left corner, 4 dp in from each edge.
        v.addView(iconView, iconViewParams)

        val maskViewParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            40.dp2,
        )
        maskViewParams.apply {
            // Only the bottom is constrained, to postImage's bottom, so the 40 dp gradient follows
            // the poster in both layouts. In the horizontal layout it ends at 38 + 58 = 96 dp.
            bottomToBottom = postImage.id
        }
        v.addView(maskView, maskViewParams)

        val videoScoreParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        videoScoreParams.apply {
            // The score sits 8 dp above the poster's bottom edge, on top of the dark end of the
            // mask.
            bottomToBottom = postImage.id
            leftToLeft = ConstraintSet.PARENT_ID
            leftMargin = 8.dp2
            bottomMargin = 8.dp2
        }
        v.addView(videoScore, videoScoreParams)
        val mainTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        mainTitleParams.apply {
            // The title hangs off blurMask, which stays 138 dp tall, not off postImage. This keeps
            // the title at 138 + 8 = 146 dp in both layouts.
            topToBottom = blurMask.id
            leftToLeft = ConstraintSet.PARENT_ID
            leftMargin = 8.dp2
            topMargin = 8.dp2
        }
        v.addView(mainTitle, mainTitleParams)
        val subTitleParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        subTitleParams.apply {
            topToBottom = mainTitle.id
            leftToLeft = ConstraintSet.PARENT_ID
            leftMargin = 8.dp2
            topMargin = 2.dp2
        }
        v.addView(subTitle, subTitleParams)
    }

    companion object {
        /**
         * The backdrop starts hidden and is shown only in the horizontal layout. FIT_XY stretches
         * whatever bitmap it gets to the full 104 by 138 dp box.
         */
        private fun createBlurMask(view: MovieCollectItemView): ImageView {
            return ImageView(view.context).apply {
                id = View.generateViewId()
                scaleType = ImageView.ScaleType.FIT_XY
                visibility = View.INVISIBLE
            }
        }
        /**
         * The poster view comes from the image loader so that the later into(postImage) calls can
         * fill it.
         */
        private fun createPostImage(view: MovieCollectItemView): View {
            return ImageLoaderHolder.getLoader().getView(view.context).apply {
                id = View.generateViewId()
            }
        }

        /**
         * bindData replaces the default text only for the thirdSource values it matches. Any other
         * value, null included, leaves the current text as it is.
         */
        private fun createIconView(view: MovieCollectItemView): CCTextView {
            return CCTextView(view.context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_a_text1))
                setDmTextSize(10F)
                setPadding(6.dp2, 1.dp2, 6.dp2, 1.dp2)
                text = "爱奇艺"
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setBackground(CCDefultBackground(this.context).apply {
                    setBgColor(getColor(R.color.c_b_text6))
                    setRadius(16.dp2.toFloat())
                })
            }
        }

        /**
         * The gradient runs from dark at the bottom to transparent at the top. The view gets no id
         * because nothing is constrained to it.
         */
        private fun createMaskView(view: MovieCollectItemView): View {
            return View(view.context).apply {
                background = CCDefultBackground(this.context).apply {
                    setBgColors(
                        Color.parseColor("#E0000000"),
                        Color.parseColor("#00000000"),
                        GradientDrawable.Orientation.BOTTOM_TOP
                    )
                    setBorderWidth(0)
                }
            }
        }

        /**
         * The placeholder text stays hidden until bindData finds a positive score.
         */
        private fun createVideoScore(view: MovieCollectItemView): CCTextView {
            return CCTextView(view.context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_a_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setDmTextSize(10F)
                text = "豆瓣9.4"
            }
        }

        /**
         * 88 dp is the card's 104 dp minus the 8 dp margin on each side. maxLines is set per
         * layout in bindData: 1 for vertical, 2 for horizontal.
         */
        private fun createMainTitle(view: MovieCollectItemView): CCTextView {
            return CCTextView(view.context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setDmTextSize(12F)
                maxWidth = 88.dp2
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        private fun createSubTitle(view: MovieCollectItemView): CCTextView {
            return CCTextView(view.context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_b_text5))
                setDmTextSize(10F)
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                isSingleLine = true
                maxWidth = 88.dp2
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /**
     * Returns the url of the first non-null poster whose imageStyle equals style, even if that url
     * is null. A null imageStyle never matches. For example, styles [h, v] with style "v" give the
     * second url.
     */
    private fun getImage(style: String, list: List<WidgetBean.PosterBean?>?): String? {
        if (list.isNullOrEmpty()) {
            return null
        }
        list.forEach {
            if (TextUtils.equals(style, it?.imageStyle)) {
                return it?.url
            }
        }
        return null
    }

    fun bindData(data: WidgetBean, position: Int) {
        itemView.tag = position
        // A null or empty poster list has no image: the previous poster is cleared and the texts
        // are shown as for a vertical poster. The source label below is still updated.
        data.poster.let {poster ->
            val url = getImage("v", poster)
            // A list holding only "h" posters, or with no "v" entry, goes to the horizontal
            // branch.
            if (!url.isNullOrEmpty() || poster.isNullOrEmpty()) {
                //show long poster
                blurMask.visibility = View.INVISIBLE
                // Clearing the tag makes any blur still pending from an earlier bind drop its
                // result, because its callback compares the tag with its own URL.
                blurMask.tag = null
                // Reset is needed only when there is no URL. When there is one, the load below
                // replaces the old image.
                if (url.isNullOrEmpty()) ImageLoaderHolder.getLoader().reset(postImage)
                ImageLoaderHolder.getLoader()
                    .with(context)
                    .load(url)
                    .resize(104.dp2, 138.dp2)
                    .setLeftTopCorner(12.dp2.toFloat())
                    .setRightTopCorner(12.dp2.toFloat())
                    .into(postImage)
                // Restores the full 138 dp height and a zero margin, undoing a horizontal layout
                // this recycled holder may have had.
                postImage.layoutParams.let {
                    (it as ConstraintLayout.LayoutParams).height = 138.dp2
                    it.topMargin = 0
                    postImage.layoutParams = it
                }
                //score
                videoScore.visibility = View.INVISIBLE
                data.score?.let {
                    if (it.isNotEmpty()) {
                        // Only a positive score shows the label. A zero, negative or non-numeric
                        // score hides it.
                        if ((it.toFloatOrNull() ?: 0F) > 0F) {
                            videoScore.visibility = View.VISIBLE
                            VerifyUtils.setConcatenatedText("豆瓣", data.score, videoScore)
                        } else {
                            videoScore.visibility = View.INVISIBLE
                        }
                    }
                }
                subTitle.visibility = View.VISIBLE
                subTitle.text = data.subTitle ?: ""
                mainTitle.maxLines = 1
                mainTitle.text = data.title ?: ""
            } else {
                //show horizontal image
                val imgUrl = getImage("h", poster) ?: poster[0]?.url
                // This shrinks the image to a 58 dp strip 38 dp from the top. About 42 dp of the
                // backdrop stays visible below it and 38 dp above it.
                postImage.layoutParams.let {
                    (it as ConstraintLayout.LayoutParams).height = 58.dp2
                    it.topMargin = 38.dp2
                    postImage.layoutParams = it
                }
                ImageLoaderHolder.getLoader()
                    .with(context)
                    .load(imgUrl)
                    .resize(104.dp2, 58.dp2)
                    .into(postImage)
                videoScore.visibility = View.INVISIBLE
                subTitle.visibility = View.INVISIBLE
                blurMask.visibility = View.VISIBLE
                // The tag is set before the asynchronous request starts, so the callback can tell
                // whether the holder still shows this URL.
                blurMask.tag = imgUrl
                mainTitle.maxLines = 2
                mainTitle.text = data.title ?: ""

                // A second request for the same URL fetches a bitmap at full card-image size to
                // build the blurred backdrop.
                ImageLoaderHolder.getLoader()
                    .with(context)
                    .load(imgUrl)
                    .resize(104.dp2, 138.dp2)
                    .getBitmap(object : OnBitmapLoadListener {
                        override fun loadSuccess(
                            bitmap: Bitmap?,
                            url: String?
                        ) {
                            bitmap?.let {
                                // An exception from rotating, blurring or rounding is logged
                                // instead of thrown, and the backdrop is left unchanged.
                                runCatching {
                                    // Order is rotate 90 degrees, then blur with radius 25, then
                                    // round the top corners by 12 dp. Rotation swaps width and
                                    // height, and FIT_XY stretches the result back into the view.
                                    val drawable = BitmapDrawable(
                                        context.getResources(),
                                        getRoundedCornerBitmap(
                                            BitmapBlurUtil.blur(context, rotate90(it), 25F),
                                            12.dp2.toFloat()
                                        )
                                    )
                                    // The drawable is built on the thread that runs the callback.
                                    // Only setting it on the view is posted to the main thread.
                                    runOnMain {
                                        // If the holder was rebound in the meantime, the tag is
                                        // null or another URL, and this result is discarded.
                                        if (blurMask.tag == imgUrl) {
                                            blurMask.setImageDrawable(drawable)
                                        }
                                    }
                                }.onFailure {
                                    ResultRouter.logError(
                                        "set blurMask failure ",
                                        "MovieCollectItemView",
                                        it
                                    )
                                }
                            }
                        }

                        override fun loadFailed(url: String?) {}
                    })
            }
        }
        // Maps thirdSource to the source label. Two pairs of values share a label each.
        when(data.mediaInfo?.thirdSource) {
            "tencent" -> {
                iconView.text = "腾讯视频"
            }
            "youku" -> {
                iconView.text = "优酷"
            }
            "yinhe" -> {
                iconView.text = "爱奇艺"
            }
            "mgtv", "mgtvsdk" -> {
                iconView.text = "芒果TV"
            }
            "bili", "bilipugc" -> {
                iconView.text = "哔哩哔哩"
            }
        }
    }

    //为Bitmap添加圆角功能
    fun getRoundedCornerBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        // Draws the source into a new transparent ARGB_8888 bitmap of the same size, clipped to a
        // path with only the two top corners rounded. The radii array lists x/y pairs clockwise
        // from top-left, so a 0 pair leaves that corner square.
        val roundedBitmap = Bitmap.createBitmap(
            bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(roundedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val path = Path()
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        // Define rounded corners with radius for each corner
        path.addRoundRect(
            rect,
            floatArrayOf(
                cornerRadius, cornerRadius,  //左上
                cornerRadius, cornerRadius,  //右上
                0f, 0f, //右下
                0f, 0f //左下
            ),
            Path.Direction.CW
        )
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return roundedBitmap
    }

    //创建一个旋转矩阵，将Bitmap旋转90度
    fun rotate90(source: Bitmap): Bitmap = Matrix().run {
        postRotate(90f)
        // Bitmap.createBitmap shifts the rotated image back into view, so the result is
        // source.height wide and source.width tall. For example, 100x200 becomes 200x100. The true
        // flag filters the pixels while transforming.
        Bitmap.createBitmap(source,0,0,source.width, source.height, this, true)
    }
}
