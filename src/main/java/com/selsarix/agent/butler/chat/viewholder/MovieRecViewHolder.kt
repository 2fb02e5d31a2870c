/*
 * Renders a chat bubble holding a card of up to three movie recommendations, each with a poster, a
 * title, a subtitle, a play button and a screen-projection button. The base class calls initView
 * to build the fixed view tree under layout, and bindData fills or hides each of the three card
 * slots from the matching index of dataList. A projection tap pushes the card's action as a
 * "tv_play_control" message from a coroutine held in the shared job. A play tap goes to onClick,
 * which tries the card's apkAction as plain JSON, then decrypted, then through ActionLauncher, and
 * opens a fixed deep link when those fail.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.chat.view.MovieCardLayout
import com.selsarix.agent.butler.push.SendPush
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.Job
import app.player.log.Logger2
import media.launch.ActionLauncher
import media.launch.AesGcmDecryptor

class MovieRecViewHolder(context: Context) : BaseLeftViewHolder<MovieRecData>(context), View.OnClickListener {
    companion object {
        const val TAG = "MovieRecViewHolder"
    }

    /**
     * Shared by all three cards' projection buttons, so a tap on any card cancels a push still
     * pending from an earlier tap before starting a new one.
     */
    private var job: Job? = null

    /**
     * Root view returned by getContentLayout; clipping is off so children may draw beyond its
     * bounds and padding.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Needs a generated id because tvTopic's constraints refer to it.
     */
    private val imgTopicIcon: SelsarixDraweeView by lazy {
        SelsarixDraweeView(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }

    private val tvTopic: CCTextView by lazy {
        CCTextView(context).apply {
            textSize = 14F
            setTextColor(getColor(R.color.c_b_text1))
            text = ""
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            visibility = View.GONE
        }
    }

    /**
     * Rounded, borderless light background drawn behind the whole card list.
     */
    private val bgCardContainer: CCDefultBackground by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#F2F7FC"))
            setBorderWidth(0)
            setRadius(12F.dp)
        }
    }

    private val cardContainer: LinearLayout by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = bgCardContainer
            setPadding(0.dp, 12.dp, 0.dp, 12.dp)
        }
    }

    private val tvCardTitle: CCTextView by lazy {
        CCTextView(context).apply {
            textSize = 16F
            setTextColor(getColor(R.color.c_b_text1))
            text = "这些内容都很精彩，有没有你感兴趣的？"
        }
    }

    /**
     * First card slot. The projection button sends this card's action to the TV, doing nothing
     * when action is null. The play button passes the card itself, not the button, to onClick so
     * that its MovieCardLayout branch runs. The foreground is the theme's selectable background,
     * which gives press feedback.
     */
    private val movie1: MovieCardLayout by lazy {
        MovieCardLayout(context).apply {
            // 投屏：把点击动作推送到电视
            btnScreenProjection.setOnClickListener {
                job?.cancel()
                job = launch {
                    action?.let { SendPush.sendTVMsg("tv_play_control", it) }
                }
            }
            btnPlay.setOnClickListener { this@MovieRecViewHolder.onClick(this) }
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            foreground = context.getDrawable(value.resourceId)
        }
    }

    /**
     * Second card slot, set up the same way as movie1.
     */
    private val movie2: MovieCardLayout by lazy {
        MovieCardLayout(context).apply {
            btnScreenProjection.setOnClickListener {
                job?.cancel()
                job = launch {
                    action?.let { SendPush.sendTVMsg("tv_play_control", it) }
                }
            }
            btnPlay.setOnClickListener { this@MovieRecViewHolder.onClick(this) }
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            foreground = context.getDrawable(value.resourceId)
        }
    }

    /**
     * Third card slot, set up the same way as movie1.
     */
    private val movie3: MovieCardLayout by lazy {
        MovieCardLayout(context).apply {
            btnScreenProjection.setOnClickListener {
                job?.cancel()
                job = launch {
                    action?.let { SendPush.sendTVMsg("tv_play_control", it) }
                }
            }
            btnPlay.setOnClickListener { this@MovieRecViewHolder.onClick(this) }
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            foreground = context.getDrawable(value.resourceId)
        }
    }

    /**
     * Launches a fixed deep-link URI restricted to one fixed package. Any failure, such as a parse
     * error or no app to handle it, is logged and swallowed, so callers get no signal.
     */
    private fun openTencentVideo(v: View) {
        try {
            Intent.parseUri(
                "tenvideo2://?video_id=t0026hroel8&action=5",
                0
            ).apply {
                setPackage("com.tencent.qqlive")
                v.context.startActivity(this)
            }
        } catch (e: Throwable) {
            Logger2.e(TAG, ": ", e)
        }
    }

    /**
     * Returns true only when json parses to OnClickData, buildIntent gives a non-null intent, and
     * startActivity does not throw. Null or empty json returns false without logging. A parse
     * failure or launch failure is logged and also returns false, which lets onClick move on to
     * its next fallback.
     */
    private fun launchOnClickData(json: String?, v: MovieCardLayout): Boolean {
        val onClickData: OnClickData? = if (json.isNullOrEmpty()) {
            null
        } else {
            try {
                JsonUtil.GSON.fromJson(json, OnClickData::class.java)
            } catch (e: Throwable) {
                Logger2.e("CcJSONUtil", "parseObject()", e)
                null
            }
        }
        if (onClickData != null) {
            val intent = onClickData.buildIntent(v.context)
            if (intent != null) {
                try {
                    // Swaps one target package name for another before launching; every other
                    // package is left unchanged.
                    if(intent.`package` == "tv.danmaku.bilibilihd"){
                        intent.`package` = "tv.danmaku.bili"
                    }
                    v.context.startActivity(intent)
                    return true
                } catch (e: Throwable) {
                    Logger2.e(TAG, ": ", e)
                }
            }
        }
        return false
    }

    override fun getContentLayout(): View {
        return layout
    }

    /**
     * The cast requires the base class to have already given layout ConstraintLayout params, so
     * this must run after super.initView.
     */
    override fun initView() {
        super.initView()
        layout.apply {
            (layoutParams as LayoutParams).run {
                marginStart = 12.dp
                marginEnd = 12.dp
                // Reassigning the params makes the view pick up the new margins.
                layoutParams = this
            }
        }

        ImageLoaderHolder.loader.with(layout.context).load(com.selsarix.agent.butler.R.drawable.ic_topic).into(imgTopicIcon)

        // The icon is pinned to the top start of the root, and tvTopic sits to its right, centred
        // vertically on it.
        layout.addView(imgTopicIcon, LayoutParams(16.dp, 16.dp).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            marginStart = 20.dp
            topMargin = 19.dp
        })

        layout.addView(tvTopic, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = imgTopicIcon.id
            topToTop = imgTopicIcon.id
            bottomToBottom = imgTopicIcon.id
            marginStart = 6.dp
        })

        // Anchored to the parent's top with an 8dp margin, not below the icon, and stretched
        // between the parent's start and end through MATCH_CONSTRAINT.
        layout.addView(cardContainer, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topMargin = 8.dp
        })

        cardContainer.addView(tvCardTitle, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.START
            marginStart = 12.dp
        })

        // Each card is a fixed 108dp tall, full width minus 12dp on each side, and 8dp below the
        // view above it.
        cardContainer.addView(movie1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 108.dp).apply{
            gravity = Gravity.CENTER_HORIZONTAL
            marginStart = 12.dp
            topMargin = 8.dp
            marginEnd = 12.dp
        })

        cardContainer.addView(movie2, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 108.dp).apply{
            gravity = Gravity.CENTER_HORIZONTAL
            marginStart = 12.dp
            topMargin = 8.dp
            marginEnd = 12.dp
        })

        cardContainer.addView(movie3, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 108.dp).apply{
            gravity = Gravity.CENTER_HORIZONTAL
            marginStart = 12.dp
            topMargin = 8.dp
            marginEnd = 12.dp
        })

    }


    /**
     * Fallback chain for a card tap, which does nothing when apkAction is null. Example: if
     * apkAction is ciphertext, the first parse fails and returns false, decrypt yields JSON, and
     * the second launchOnClickData starts it. If both attempts fail, ActionLauncher.click gets the
     * raw string. A non-zero code retries the decrypted JSON, or opens the fixed link when
     * decryption gave nothing.
     */
    override fun onClick(v: View) {
        if (v is MovieCardLayout) {
            Logger2.i(TAG, "onClick: it.action: ${v.action}")
            v.apkAction?.let { jsonOnclickmsg ->
                if (launchOnClickData(jsonOnclickmsg, v)) {
                    return
                }

                val video = AesGcmDecryptor.decrypt(jsonOnclickmsg)
                Logger2.i(TAG, "onClick: decrypt video: $video")
                if (!video.isNullOrEmpty()) {
                    if (launchOnClickData(video, v)) {
                        return
                    }
                }

                val code = ActionLauncher.click(v.context, jsonOnclickmsg)
                if (code != 0) {
                    if (video.isNullOrEmpty()) {
                        openTencentVideo(v)
                    } else if (!launchOnClickData(video, v)) {
                        openTencentVideo(v)
                    }
                }
            }
        } else {
            // Any view other than a card opens the fixed link directly.
            openTencentVideo(v)
        }
    }

    /**
     * Returns early when data.data is null, leaving the cards as an earlier bind left them. Slot i
     * is shown only if dataList has index i; for example, a list of size 2 hides movie3.
     */
    override fun bindData(data: MovieRecData) {
        super.bindData(data)
        val recommendData = data.data ?: return

        tvTopic.text = recommendData.tabTitle

        recommendData.dataList.getOrNull(0)?.let { item ->
            movie1.visibility = View.VISIBLE
            // Prefers the first poster whose imageStyle is "v", else the first poster. With no
            // poster, setPost is skipped and the card keeps any image from a previous bind.
            val posterUrl =
                item.poster?.find { it.imageStyle == "v" }?.url ?: item.poster?.firstOrNull()?.url
            Logger2.i(TAG, "bindData: posterUrl: $posterUrl")
            if (posterUrl != null)
                movie1.setPost(posterUrl)
            // The subtitle below joins tags with " | ", falling back to subTitle when tags are
            // null or join to an empty string. For example, [a, b] gives "a | b", while [] gives
            // subTitle or "".
            movie1.tvTitle.text = item.title

            // 标签
            movie1.tvSubTitle.text = item.tags?.joinToString(" | ")?.takeIf { it.isNotEmpty() }
                ?: item.subTitle ?: ""

            // action feeds the projection push and apkAction feeds onClick. btnPlay is made
            // visible again on every bind because the views are reused, then hidden when apkAction
            // is null or empty.
            movie1.action = item.clickAction
            movie1.apkAction = item.apkAction
            movie1.btnPlay.visibility = View.VISIBLE

            // 如果没有apkAction，隐藏播放按钮
            if (item.apkAction.isNullOrEmpty()) {
                movie1.btnPlay.visibility = View.GONE
            }
        } ?: run {
            movie1.visibility = View.GONE
        }

        // Same binding as slot 0, for the item at index 1.
        recommendData.dataList.getOrNull(1)?.let { item ->
            movie2.visibility = View.VISIBLE
            val posterUrl =
                item.poster?.find { it.imageStyle == "v" }?.url ?: item.poster?.firstOrNull()?.url
            if (posterUrl != null)
                movie2.setPost(posterUrl)
            movie2.tvTitle.text = item.title

            // 标签
            movie2.tvSubTitle.text = item.tags?.joinToString(" | ")?.takeIf { it.isNotEmpty() }
                ?: item.subTitle ?: ""

            movie2.action = item.clickAction
            movie2.apkAction = item.apkAction
            movie2.btnPlay.visibility = View.VISIBLE

            // 如果没有apkAction，隐藏播放按钮
            if (item.apkAction.isNullOrEmpty()) {
                movie2.btnPlay.visibility = View.GONE
            }
        } ?: run {
            movie2.visibility = View.GONE
        }

        // Same binding as slot 0, for the item at index 2.
        recommendData.dataList.getOrNull(2)?.let { item ->
            movie3.visibility = View.VISIBLE
            val posterUrl =
                item.poster?.find { it.imageStyle == "v" }?.url ?: item.poster?.firstOrNull()?.url
            if (posterUrl != null)
                movie3.setPost(posterUrl)
            movie3.tvTitle.text = item.title

            // 标签
            movie3.tvSubTitle.text = item.tags?.joinToString(" | ")?.takeIf { it.isNotEmpty() }
                ?: item.subTitle ?: ""

            movie3.action = item.clickAction
            movie3.apkAction = item.apkAction
            movie3.btnPlay.visibility = View.VISIBLE

            // 如果没有apkAction，隐藏播放按钮
            if (item.apkAction.isNullOrEmpty()) {
                movie3.btnPlay.visibility = View.GONE
            }
        } ?: run {
            movie3.visibility = View.GONE
        }
    }
}
