package com.selsarix.agent.butler.activity.moviecollection

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.runOnMain
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.OnBitmapLoadListener
import imageloader.ImageLoaderHolder
import app.player.log.Logger2
import app.typeface.setBoldTypeface
import app.ui.util.setPreIcon

/**
 * One page of the short video list. The poster covers the player that sits under the list and
 * fades out once the video plays; the info panel under it names director, length and score.
 */
class ShortMovieItemView(val context: Context, private val isFull: Boolean = false) :
    RecyclerView.ViewHolder(ConstraintLayout(context)) {

    interface ShortMovieItemCallback {
        fun onPlayPositive()
        fun onMirrorScreen()
        fun configurationChangedClick()
    }

    var callback: ShortMovieItemCallback? = null

    /** Director, length and score, each a value over its label. */
    class InfoItem(context: Context, label: String) : LinearLayout(context) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        private val valueText = CCTextView(context).apply {
            setTextColor(getColor(EngineR.color.c_a_text1))
            textSize = 14f
            setSingleLine()
            maxWidth = 100.dp2
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            orientation = VERTICAL
            addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
            addView(CCTextView(context).apply {
                text = label
                textSize = 12f
                setTextColor(getColor(EngineR.color.c_a_text3))
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = 3.dp2
            })
        }

        fun setValue(value: String?) {
            valueText.text = if (value.isNullOrEmpty()) "-" else value
        }
    }

    /** The three info items with a thin divider between each two. */
    class InfoLayout(context: Context) : LinearLayout(context) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        val director = InfoItem(context, "导演")
        val duration = InfoItem(context, "片长")
        val score = InfoItem(context, "评分")

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            listOf(director, duration, score).forEachIndexed { index, item ->
                if (index > 0) {
                    addView(View(context).apply {
                        background = CCDefultBackground(context).apply { setBgColor(getColor(EngineR.color.c_a_text2)) }
                    }, LayoutParams(1.dp2, 20.dp2).apply {
                        leftMargin = 24.dp2
                        rightMargin = 24.dp2
                    })
                }
                addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }

    /** The title mark and the bold title beside it. */
    class TitleLayout(context: Context) : LinearLayout(context) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        val title = CCTextView(context).apply {
            setTextColor(getColor(EngineR.color.c_a_text1))
            setBoldTypeface()
            textSize = 24f
            setSingleLine()
            maxWidth = 200.dp2
            ellipsize = TextUtils.TruncateAt.END
        }

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(ImageView(context).apply { setImageResource(R.drawable.ic_video_title) })
            addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 8.dp2
            })
        }
    }

    companion object {
        private const val TAG = "ShortMovieItemView"

        private fun button(view: ShortMovieItemView, label: String, icon: Int, classId: Int) =
            CCTextView(view.context).apply {
                id = View.generateViewId()
                text = label
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(getColor(EngineR.color.c_a_text1))
                setPreIcon(icon, 18.dp2, 18.dp2)
                background = CCDefultBackground(context).apply {
                    setBgColor(Color.parseColor("#33FFFFFF"))
                    setRadius(40.dp2.toFloat())
                }
                setOnClickListener(ShortMovieClickListener(view, classId))
            }

        @JvmStatic
        fun `maskView_delegate$lambda$1`(view: ShortMovieItemView) = View(view.context).apply {
            id = View.generateViewId()
            background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.TRANSPARENT, Color.parseColor("#99000000"))
            )
        }

        @JvmStatic
        fun `fullScreenBt_delegate$lambda$2`(view: ShortMovieItemView) =
            button(view, "全屏", R.drawable.ic_full_screen, 4)

        @JvmStatic
        fun `videoScore_delegate$lambda$3`(view: ShortMovieItemView) = CCTextView(view.context).apply {
            id = View.generateViewId()
            textSize = 12f
            setTextColor(Color.WHITE)
        }

        @JvmStatic
        fun `videoIntroduce_delegate$lambda$4`(view: ShortMovieItemView) = CCTextView(view.context).apply {
            id = View.generateViewId()
            textSize = 14f
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(getColor(EngineR.color.c_a_text2))
        }

        @JvmStatic
        fun `titleImage_delegate$lambda$5`(view: ShortMovieItemView) = TitleLayout(view.context).apply {
            id = View.generateViewId()
        }

        @JvmStatic
        fun `titleText_delegate$lambda$6`(view: ShortMovieItemView) = view.titleImage.title

        @JvmStatic
        fun `mirrorScreenBt_delegate$lambda$7`(view: ShortMovieItemView) =
            button(view, "投屏观看", R.drawable.ic_mirror_movie, 1)

        @JvmStatic
        fun `layout_delegate$lambda$8`(view: ShortMovieItemView) = ConstraintLayout(view.context).apply {
            id = View.generateViewId()
            setOnClickListener(ShortMovieClickListener(view, 2))
        }

        @JvmStatic
        fun `watchPositiveBt_delegate$lambda$9`(view: ShortMovieItemView) =
            button(view, "看正片", R.drawable.ic_ai_rec_star, 3)

        @JvmStatic
        fun `scrollVideo_delegate$lambda$10`(view: ShortMovieItemView) = View(view.context).apply {
            id = View.generateViewId()
            setOnClickListener(ShortMovieClickListener(view, 0))
        }

        @JvmStatic
        fun `hidePosterAnimation_delegate$lambda$13`(view: ShortMovieItemView): ObjectAnimator =
            ObjectAnimator.ofFloat(view.postImage, View.ALPHA, 1f, 0f).setDuration(300)

        @JvmStatic
        fun `postImage_delegate$lambda$15`(view: ShortMovieItemView) =
            ImageLoaderHolder.getLoader().getView(view.context).apply { id = View.generateViewId() }

        @JvmStatic
        fun `blurMask_delegate$lambda$18`(view: ShortMovieItemView) = ImageView(view.context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.INVISIBLE
        }

        @JvmStatic
        fun `showLayoutOnClick$lambda$1`(item: ShortMovieItemView, view: View) = item.showInfo()

        @JvmStatic
        fun `hideLayoutOnClick$lambda$2`(item: ShortMovieItemView, view: View) = item.hideInfo()

        @JvmStatic
        fun `onFullScreenClicked$lambda$3`(item: ShortMovieItemView, view: View) {
            item.callback?.configurationChangedClick()
        }

        @JvmStatic
        fun `onWatchPositiveClicked$lambda$6`(item: ShortMovieItemView, view: View) {
            item.callback?.onPlayPositive()
        }

        @JvmStatic
        fun `onMirrorScreenClicked$lambda$9`(item: ShortMovieItemView, view: View) {
            item.callback?.onMirrorScreen()
        }
    }

    val blurMask: ImageView by lazy { `blurMask_delegate$lambda$18`(this) }
    private val postImage by lazy { `postImage_delegate$lambda$15`(this) }
    private val maskView by lazy { `maskView_delegate$lambda$1`(this) }
    private val videoScore by lazy { `videoScore_delegate$lambda$3`(this) }
    private val scrollVideo by lazy { `scrollVideo_delegate$lambda$10`(this) }
    private val layout by lazy { `layout_delegate$lambda$8`(this) }
    private val titleImage by lazy { `titleImage_delegate$lambda$5`(this) }
    private val titleText by lazy { `titleText_delegate$lambda$6`(this) }
    private val infoLayout by lazy { InfoLayout(context).apply { id = View.generateViewId() } }
    private val videoIntroduce by lazy { `videoIntroduce_delegate$lambda$4`(this) }
    private val watchPositiveBt by lazy { `watchPositiveBt_delegate$lambda$9`(this) }
    private val mirrorScreenBt by lazy { `mirrorScreenBt_delegate$lambda$7`(this) }
    private val fullScreenBt by lazy { `fullScreenBt_delegate$lambda$2`(this) }
    private val hidePosterAnimation by lazy { `hidePosterAnimation_delegate$lambda$13`(this) }

    init {
        // The video area matches the player under the list: 203 dp high, 80 dp from the top.
        (itemView as ConstraintLayout).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val videoArea = {
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 203.dp2).apply {
                    topToTop = PARENT_ID
                    topMargin = 80.dp2
                }
            }
            addView(blurMask, videoArea())
            addView(postImage, videoArea())
            addView(scrollVideo, videoArea())
            addView(maskView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 40.dp2).apply {
                bottomToBottom = postImage.id
            })
            addView(videoScore, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = postImage.id
                rightToRight = PARENT_ID
                rightMargin = 12.dp2
                bottomMargin = 8.dp2
            })
            addView(layout, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
                topToBottom = postImage.id
                bottomToBottom = PARENT_ID
            })
        }
        layout.apply {
            addView(titleImage, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToTop = PARENT_ID
                leftToLeft = PARENT_ID
                leftMargin = 16.dp2
                topMargin = 16.dp2
            })
            addView(infoLayout, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topToBottom = titleImage.id
                leftToLeft = titleImage.id
                topMargin = 16.dp2
            })
            addView(videoIntroduce, ConstraintLayout.LayoutParams(0, -2).apply {
                topToBottom = infoLayout.id
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                leftMargin = 16.dp2
                rightMargin = 16.dp2
                topMargin = 16.dp2
            })
            addView(watchPositiveBt, ConstraintLayout.LayoutParams(0, 40.dp2).apply {
                bottomToBottom = PARENT_ID
                leftToLeft = PARENT_ID
                rightToLeft = mirrorScreenBt.id
                leftMargin = 16.dp2
                bottomMargin = 16.dp2
            })
            addView(mirrorScreenBt, ConstraintLayout.LayoutParams(0, 40.dp2).apply {
                topToTop = watchPositiveBt.id
                leftToRight = watchPositiveBt.id
                rightToLeft = fullScreenBt.id
                leftMargin = 12.dp2
            })
            addView(fullScreenBt, ConstraintLayout.LayoutParams(0, 40.dp2).apply {
                topToTop = watchPositiveBt.id
                leftToRight = mirrorScreenBt.id
                rightToRight = PARENT_ID
                leftMargin = 12.dp2
                rightMargin = 16.dp2
            })
        }
        fullScreenBt.visibility = if (isFull) View.VISIBLE else View.GONE
    }

    /**
     * The first poster is shown, its blurred copy behind it. A landscape page hides the info panel.
     */
    fun bindData(data: WidgetBean, isLands: Boolean) {
        showPoster()
        titleText.text = data.title ?: ""
        infoLayout.director.setValue(data.director)
        val seconds = data.playSources?.firstOrNull()?.duration ?: 0
        infoLayout.duration.setValue(if (seconds > 0) "${seconds / 60}分钟" else null)
        infoLayout.score.setValue(data.score)
        videoScore.text = data.score?.takeIf { it.isNotEmpty() }?.let { "豆瓣 $it" } ?: ""
        videoIntroduce.text = data.description ?: ""
        watchPositiveBt.visibility = if (data.apkAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        mirrorScreenBt.visibility = if (data.clickAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        layout.visibility = if (isLands) View.INVISIBLE else View.VISIBLE
        val blurUrl = data.poster?.firstOrNull()?.url
        blurMask.tag = blurUrl
        postImage.visibility = if (blurUrl == null) View.INVISIBLE else View.VISIBLE
        if (blurUrl == null) {
            blurMask.setImageDrawable(null)
            blurMask.visibility = View.INVISIBLE
            return
        }
        val url = blurUrl
        ImageLoaderHolder.getLoader().with(context).load(url).into(postImage)
        ImageLoaderHolder.getLoader().with(context).load(url).resize(104.dp2, 58.dp2)
            .getBitmap(object : OnBitmapLoadListener {
                override fun loadSuccess(bitmap: Bitmap?, url: String?) {
                    bitmap ?: return
                    runCatching {
                        val drawable = BitmapDrawable(context.resources, BitmapBlurUtil.blur(context, bitmap, 25f))
                        runOnMain {
                            if (blurMask.tag != blurUrl) return@runOnMain
                            blurMask.visibility = View.VISIBLE
                            blurMask.setImageDrawable(drawable)
                            blurMask.alpha = 0.8f
                        }
                    }.onFailure { Logger2.e(TAG, "set blurMask failure", it) }
                }

                override fun loadFailed(url: String?) {
                }
            })
    }

    fun show() {
        showPoster()
        showInfo()
    }

    fun showPoster() {
        hidePosterAnimation.cancel()
        postImage.alpha = 1f
        blurMask.alpha = 0.8f
    }

    /** Fades the poster out so the playing video under the list shows through. */
    fun hidePoster() {
        blurMask.alpha = 0f
        hidePosterAnimation.start()
    }

    fun showInfo() {
        layout.visibility = View.VISIBLE
    }

    fun hideInfo() {
        layout.visibility = View.INVISIBLE
    }
}
