/*
 * Shows one media item from a WidgetBean as a rounded card: a poster on the left, title, label,
 * subtitle and a cast button to its right, and a score and source badge drawn over the poster. The
 * child views are built lazily and added once in init. setItemData then binds a bean: it picks the
 * poster and layout variant, loads the images, fills the texts and sets both click listeners. The
 * card can be rebound, so setItemData resets every view it changes, and the blur callback and
 * click handlers read itemMovieData when they run rather than when they were bound.
 */
package com.selsarix.agent.butler.chat.view.media

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.moviecollection.BitmapBlurUtil
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailActivity
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.chat.view.collection.PosterOverlayDrawable
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.iamge.CircleImageView
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.OnBitmapLoadListener
import app.ui.util.setDmTextSize
import app.player.log.Logger2
import unnamed.MessageFormatter
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

/**
 * 影视卡片
 */
class SingleMovieItem(context: Context)  : ConstraintLayout(context) {

    /**
     * White card background with 12dp corners, set on this layout in init.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(0)
            setRadius(getDp(12.0f))
        }
    }

    /**
     * Uses the same 104x138 box and position as the poster. It is added first, so it draws
     * underneath the poster. It is only shown when there is no v-style poster, and then it holds a
     * blurred copy of the image around the shorter poster.
     */
    private val blurBgView by lazy {
        CircleImageView(context).apply {
            id = View.generateViewId()
            setCornerRadiu(getDp2(6))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

    }

    /**
     * Created by the image loader, so the loader's into() calls in setItemData can draw into it.
     */
    private val posterView by lazy {
        ImageLoaderHolder.getLoader().getView(context).apply {
            id = View.generateViewId()
        }
    }

    /**
     * Constraints in init use this view's id, and setViewIdAndTextSize is the only call in this
     * file that could give it one.
     */
    private val movieTitleView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 14.0f)
            setTextColor(getColor(R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            maxWidth = getDp2(188)
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    private val subTitleView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 12.0f)
            setTextColor(getColor(R.color.c_b_text5))
            maxWidth = getDp2(188)
            ellipsize = TextUtils.TruncateAt.END
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        }
    }

    private val labelView by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this, 12.0f)
            setTextColor(getColor(R.color.c_b_text5))
            maxWidth = getDp2(188)
            ellipsize = TextUtils.TruncateAt.END
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        }
    }

    /**
     * Anchored to the blur view's box, which matches the tall poster, so the score sits 8dp inside
     * its bottom-left corner.
     */
    private val videoScore by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(R.color.c_a_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            this.setDmTextSize(10.0f)
        }
    }

    /**
     * The text set here is only a default. The when block in setItemData replaces it, and a source
     * it does not match keeps whatever text the view already has.
     */
    private val cornerView by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(R.color.c_a_text1))
            this.setDmTextSize(10.0f)
            setPadding(getDp2(6), getDp2(1), getDp2(6), getDp2(1))
            text = "爱奇艺"
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            val bg = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.c_b_text6))
                setRadius(getDp2(16).toFloat())
            }
            background = bg
        }
    }

    private val playBtn by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextSize(12.0f)
            text = "投屏播放"
            setTextColor(Color.parseColor("#4A59FF"))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setPadding(getDp2(20), getDp2(6), getDp2(20), getDp2(6))
            val bg = CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#0D4A59FF"))
                setBorderWidth(0)
                setRadius(getDp(15.0f))
            }
            background = bg
        }
    }

    /**
     * Built eagerly and applied only to v-style posters. It fades from fully transparent to CC
     * alpha (about 80% black) over the bottom 40dp.
     */
    private val overlay: Drawable = PosterOverlayDrawable(context).apply {
        setBgColors(
            Color.parseColor("#00000000"),
            Color.parseColor("#CC000000"),
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        // Only the last four values are non-zero, so only the bottom corners are rounded, each by
        // 6dp to match the poster's corner radius.
        setRadius(
            floatArrayOf(
                0f, 0f, 0f, 0f,
                getDp(6.0f), getDp(6.0f), getDp(6.0f), getDp(6.0f)  // 第一组是左上角的水平和垂直半径
            )
        )
        setBgHeight(getDp2(40))
    }

    /**
     * The bean currently bound. Set at the start of setItemData and read later by the blur
     * callback and both click handlers.
     */
    var itemMovieData: WidgetBean? = null

    /**
     * Views added later draw on top. So the blur view goes under the poster, and the badge and
     * score go over it.
     */
    init {
        background = bg

        addView(blurBgView, LayoutParams(getDp2(104), getDp2(138)).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = getDp2(12)
            topMargin = getDp2(12)
        })


        // Starting params only. setItemData replaces them on every bind.
        addView(posterView, LayoutParams(getDp2(104), getDp2(138)).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = getDp2(12)
            topMargin = getDp2(12)
        })

        addView(videoScore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            bottomToBottom = blurBgView.id
            leftToLeft = blurBgView.id
            leftMargin = getDp2(8)
            bottomMargin = getDp2(8)
        })


        // Title, label and subtitle form a column starting 12dp right of the poster. With the 12dp
        // poster margin and 104dp width, the column begins 128dp from the card's left edge.
        addView(movieTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToRight = posterView.id
            topToTop = LayoutParams.PARENT_ID
            leftMargin = getDp2(12)
            topMargin = getDp2(12)
        })

        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToRight = posterView.id
            topToBottom = movieTitleView.id
            leftMargin = getDp2(12)
        })

        addView(subTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToRight = posterView.id
            topToBottom = labelView.id
            leftMargin = getDp2(12)
        })

        // 16dp from the parent edge puts the badge 4dp inside the poster's top-left corner,
        // because the poster itself starts 12dp in.
        addView(cornerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = getDp2(16)
            topMargin = getDp2(16)
        })

        // Fixed 30dp height, pinned 12dp above the card bottom in the text column.
        addView(playBtn, LayoutParams(LayoutParams.WRAP_CONTENT, getDp2(30)).apply {
            leftToRight = posterView.id
            bottomToBottom = LayoutParams.PARENT_ID
            leftMargin = getDp2(12)
            bottomMargin = getDp2(12)
        })

    }

    /**
     * Binds one bean. It runs the poster choice, layout, image loads, texts and listeners in
     * order, and resets each view it touches because the card may be reused.
     */
    fun setItemData(data: WidgetBean) {
        this.itemMovieData = data
        val thirdSource = itemMovieData?.mediaInfo?.thirdSource

        // 获取竖版图片
        val hPoster = data.poster?.firstOrNull { it.imageStyle == "h" }?.url
        val vPoster = data.poster?.firstOrNull { it.imageStyle == "v" }?.url
        // Image choice: the v-style poster if there is one, otherwise the h-style one, otherwise
        // the first poster of any style. For example, [h:a, v:b] gives b, [h:a] gives a, and [x:c]
        // gives c.
        var image = if (vPoster.isNullOrEmpty()) hPoster else vPoster
        if (image.isNullOrEmpty()) {
            image = data.poster?.firstOrNull()?.url
        }

        var imageWidth = getDp2(104)
        var imageHeight = getDp2(138)

        // Without a v-style poster, the poster shrinks to 104x58 and is centred vertically (top
        // and bottom tied to the parent, no top margin). With one, it returns to 104x138 at 12dp
        // from the top. The params are replaced whole so the other variant's constraints do not
        // carry over.
        if (vPoster.isNullOrEmpty()) {
            imageWidth = getDp2(104)
            imageHeight = getDp2(58)
            posterView.layoutParams = LayoutParams(imageWidth, imageHeight).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftMargin = getDp2(12)
            }
        } else {
            posterView.layoutParams = LayoutParams(imageWidth, imageHeight).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                leftMargin = getDp2(12)
                topMargin = getDp2(12)
            }
        }

        // For these two sources the title may wrap, up to 88dp tall, and the label, subtitle and
        // cast button are hidden. The else branch restores each of these settings, since a prior
        // bind may have changed them.
        if (itemMovieData?.mediaInfo?.thirdSource == "bili" || itemMovieData?.mediaInfo?.thirdSource == "bilipugc") {
            movieTitleView.apply {
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxWidth = getDp2(188)
                maxHeight = getDp2(88)
                isSingleLine = false
                ellipsize = TextUtils.TruncateAt.END
            }
            subTitleView.visibility = View.GONE
            labelView.visibility = View.GONE
            playBtn.visibility = View.GONE
        } else {
            movieTitleView.apply {
                textSize = 14f
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                maxWidth = getDp2(188)
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }
            subTitleView.visibility = View.VISIBLE
            labelView.visibility = View.VISIBLE
            playBtn.visibility = View.VISIBLE
        }

        // Hidden before every load and made visible again only in the branch that fills it.
        blurBgView.visibility = View.INVISIBLE
        // A non-v image loads at 104x58 with no corner rounding (radius 0). A v poster loads at
        // 104x138 with the gradient overlay and 6dp corners.
        if (vPoster.isNullOrEmpty()) {
            ImageLoaderHolder.getLoader()
                .with(context)
                .load(image)
                .resize(imageWidth, imageHeight)
                .circle(CircleTransform(0.0f))
                .into(posterView)
        } else {
            ImageLoaderHolder.getLoader()
                .with(context)
                .load(vPoster)
                .setOverlayImage(overlay)
                .resize(getDp2(104), getDp2(138))
                .circle(CircleTransform(getDp2(6)))
                .into(posterView)
        }

        // Loads the same image again as a bitmap so a blurred copy (radius 25) can fill the tall
        // box behind the short poster.
        if (vPoster.isNullOrEmpty()) {
            blurBgView.visibility = View.VISIBLE
            ImageLoaderHolder.getLoader()
                .with(context)
                .resize(getDp2(104), getDp2(138))
                .load(image)
                .getBitmap(object : OnBitmapLoadListener {

                    override fun loadFailed(message: String?) {
                        Logger2.e("TAG", "updateBlurBackground load failed: $message")
                    }

                    override fun loadSuccess(bitmap: Bitmap?, source: String?) {
                        bitmap?.let { bitmap ->
                            try {
                                val blurredBitmap = BitmapBlurUtil.blur(context, bitmap, 25f)
                                // The view update is posted to the main thread because it runs
                                // inside the loader's callback.
                                runOnMain {
                                    // Reference check. If the card was rebound to another bean
                                    // before this bitmap arrived, the result is dropped so an old
                                    // blur cannot appear on the new item.
                                    if (itemMovieData === data) {
                                        blurBgView.setResourceBitmap(blurredBitmap)
                                    }
                                }
                            } catch (e: Throwable) {
                                // A blur failure is only logged. The blur view stays visible with
                                // whatever bitmap it already held.
                                Logger2.e("TAG", "updateBlurBackground blur failed: ", e)
                            }
                        }
                    }

                })
        }

        // The score shows only when it parses to a value above zero. For example, "7.5" is shown
        // with the text prefix, while "0" hides the view. A null or empty score leaves the
        // visibility as the last bind set it.
        data.score?.let {
            if (it.isNotEmpty()) {
                if (it.toFloat() > 0) {
                    videoScore.visibility = View.VISIBLE
                    VerifyUtils.setConcatenatedText("豆瓣", data.score, videoScore)
                } else {
                    videoScore.visibility = View.GONE
                }
            }
        }

        movieTitleView.text = data.title

        // When the update field is set, the label gets one more segment built from " | " and that
        // value. Otherwise nothing is added.
        val mTitle = if (!data.mediaInfo?.update.isNullOrEmpty()) {
            MessageFormatter.concat(
                " | ",
                data.mediaInfo?.update
            )
        } else {
            ""
        }

        // Uses at most the first two tags, and a missing second tag becomes empty. For example,
        // tags ["x"] with type name "T" give "T | x/" plus the update segment. If tags are null or
        // empty, the label keeps its previous text.
        data.tags?.let {
            if (it.isNotEmpty()) {
                val title1 = data.mediaTypeName
                val title2 = it.getOrNull(0) ?: ""
                val title3 = it.getOrNull(1) ?: ""
                labelView.text = "$title1 | $title2/$title3" + mTitle
            }
        }

        subTitleView.text = data.subTitle

        // Maps the source code to badge text. A null or unlisted source leaves the current text in
        // place.
        when (thirdSource) {
            "youku" -> cornerView.text = "优酷"
            "mgtvsdk" -> cornerView.text = "芒果TV"
            "bili" -> cornerView.text = "哔哩哔哩"
            "bilipugc" -> cornerView.text = "哔哩哔哩"
            "mgtv" -> cornerView.text = "芒果TV"
            "tencent" -> cornerView.text = "腾讯视频"
            "yinhe" -> cornerView.text = "爱奇艺"
        }
        cornerView.setPadding(getDp2(6), getDp2(1), getDp2(6), getDp2(1))

        // Runs in a coroutine and reads the action when clicked, doing nothing if the bean has no
        // clickAction. It tries the first recent device, then the first device registered to the
        // current openId. If neither exists it shows a toast. Otherwise it sends the action as a
        // common_action command and shows the second toast once deviceSendCmd returns.
        playBtn.setOnClickListener {
            launch {
                val action = itemMovieData?.clickAction ?: return@launch
                var device = UserDevicesManager2.getRecentDevice()?.getOrNull(0)
                if (device == null) {
                    device = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())?.getOrNull(0)
                }
                if (device == null) {
                    ToastUtils.showShort("没有找到可投屏的设备")
                } else {
                    val openId = AgentUseApi.getOpenId()
                    val deviceId = device.device_id ?: ""
                    UserDevicesManager2.deviceSendCmd(
                        openId,
                        deviceId,
                        "common_action",
                        null,
                        false,
                        mapOf("action" to action),
                    )
                    ToastUtils.showShort("已投到大屏")
                }
            }
        }

        // Tapping the card opens the detail screen, passing mediaId under both extra keys. Each
        // bind replaces the previous listener.
        setOnClickListener {
            launch {
                val currentContext = context
                val intent = Intent(currentContext, MovieDetailActivity::class.java)
                intent.putExtra("videoId", itemMovieData?.mediaId)
                intent.putExtra("videoIdList", itemMovieData?.mediaId)
                currentContext.startActivity(intent)
            }
        }

    }
}
