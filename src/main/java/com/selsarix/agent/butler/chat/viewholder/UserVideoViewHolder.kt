/*
 * Shows a user's video message as a rounded card with a 72dp thumbnail, a play icon centred on it,
 * a "视频留言 · mm:ss" title and a line listing the devices it was sent to. The child views are lazy,
 * so initView creates them when it first reads them and then links them with constraints by their
 * generated ids. bindData fills them from the first entry of urlList and from the duration and
 * device list. Clicking the card or the thumbnail opens VideoPlayActivity with that same first
 * URL.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.activity.videoplay.VideoPlayActivity
import com.selsarix.agent.butler.chat.itemdata.UserVideoData
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2

/**
 * Passes the row layout from MovieCollectionViewFactory to the base class. The card returned by
 * getContentLayout is a separate ConstraintLayout.
 */
class UserVideoViewHolder(
    private val context: Context
) : BaseRightViewHolder<UserVideoData>(
    MovieCollectionViewFactory.createConstraintLayout(context, context, "context")
), View.OnClickListener {

    /**
     * Each lazy view below is built by the matching companion factory on first access, so every
     * view exists once for each holder.
     */
    private val layout by lazy {
        createLayout(this)
    }
    private val videoImage by lazy {
        createVideoImage(this)
    }
    private val playIcon by lazy {
        createPlayIcon(this)
    }
    private val title by lazy {
        createTitle(this)
    }
    private val subTitle by lazy {
        createSubTitle(this)
    }

    override fun getContentLayout(): View {
        return layout
    }

    /**
     * initView must call super first, then add the image, icon, title and subtitle in this order,
     * because later constraints refer to the ids of earlier views.
     */
    override fun initView() {
        super.initView()

        // The thumbnail is pinned to the card's start, top and bottom with 12dp margins. Its 72dp
        // height plus 24dp of margin therefore sets the card's height.
        layout.addView(
            videoImage,
            ConstraintLayout.LayoutParams(getDp2(72), getDp2(72)).apply {
                marginStart = getDp2(12)
                topMargin = getDp2(12)
                bottomMargin = getDp2(12)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )

        // Constraining all four sides to the thumbnail centres the 33dp icon over it.
        layout.addView(
            playIcon,
            ConstraintLayout.LayoutParams(getDp2(33), getDp2(33)).apply {
                leftToLeft = videoImage.id
                rightToRight = videoImage.id
                topToTop = videoImage.id
                bottomToBottom = videoImage.id
            }
        )

        // title's bottom is tied to subTitle.id, which creates subTitle early; its id already
        // exists before subTitle is added. The packed chain with the subtitle keeps both lines
        // centred as a block beside the image, and horizontalBias 0 keeps them left-aligned.
        layout.addView(
            title,
            ConstraintLayout.LayoutParams(-2, -2).apply {
                marginStart = getDp2(12)
                topToTop = videoImage.id
                bottomToTop = subTitle.id
                startToEnd = videoImage.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalBias = 0f
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        layout.addView(
            subTitle,
            ConstraintLayout.LayoutParams(-2, -2).apply {
                startToStart = title.id
                topToBottom = title.id
                bottomToBottom = videoImage.id
            }
        )

        // Both listeners point at this holder, so a tap on the image or on the rest of the card
        // goes to the same onClick.
        videoImage.setOnClickListener(this)
        layout.setOnClickListener(this)
    }

    /**
     * Only data of type UserVideoData is handled. If the context is not an Activity, or the start
     * call throws, the error is logged and nothing else happens.
     */
    override fun onClick(v: View?) {
        (currentData as? UserVideoData)?.let {
            try {
                // If urlList is null or empty, the tap is ignored.
                it.data?.urlList?.getOrNull(0)?.let { item ->
                    VideoPlayActivity.start(context as Activity, item.url)
                }
            } catch (throwable: Throwable) {
                Logger2.e("UserVideoViewHolder", ": ", throwable)
            }
        }
    }

    override fun bindData(data: UserVideoData) {
        super.bindData(data)
        // The first URL doubles as the thumbnail source; Glide takes the video URL and shows a
        // frame from it.
        val orNull = data.data?.urlList?.getOrNull(0)?.url
        androidx.room.util.a_2.n("bindData: orNull: ", orNull, "UserVideoViewHolder")
        // The size is fixed to the 72dp view, and the crop is applied before the 7dp rounding, so
        // the corners are rounded on the cropped square.
        Glide.with(context).load(orNull).override(getDp2(72), getDp2(72))
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(getDp2(7))))
            .into(videoImage)

        // The duration is split by 60 into two zero-padded fields: 125 gives 2 and 5, which prints
        // as 02:05.
        val defaultDuration = data.data?.duration?.div(60)
        val defaultDuration1 = data.data?.duration?.rem(60)
        val format = String.format("%02d:%02d", defaultDuration, defaultDuration1)
        title.text = "视频留言 · $format"
        // The subtitle is cleared first so a reused holder does not keep the device list from its
        // previous item when targetDeviceList is null.
        subTitle.text = ""
        data.data?.targetDeviceList?.let {
            // The device entries are joined with plain commas; for example ["A","B"] gives
            // "已发送到：A,B".
            subTitle.text = "已发送到：${it.joinToString(",")}"
        }
    }

    /**
     * The factories take the holder explicitly and read its context, so they can live in the
     * companion object and still build views for each instance.
     */
    companion object {
        // The members the Java class UserVideoViewHolderFunction0 calls.
        @JvmStatic fun layoutOf(h: UserVideoViewHolder) = createLayout(h)
        @JvmStatic fun videoImageOf(h: UserVideoViewHolder) = createVideoImage(h)
        @JvmStatic fun playIconOf(h: UserVideoViewHolder) = createPlayIcon(h)
        @JvmStatic fun titleOf(h: UserVideoViewHolder) = createTitle(h)
        @JvmStatic fun subTitleOf(h: UserVideoViewHolder) = createSubTitle(h)
        /**
         * The generated id is what the ConstraintLayout params in initView refer to; without it,
         * those constraints would have nothing to attach to.
         */
        private fun createVideoImage(viewHolder: UserVideoViewHolder) = ImageView(
            viewHolder.context
        ).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }


        /**
         * The card background is a 12dp-radius rounded fill in c_light_text1.
         */
        private fun createLayout(viewHolder: UserVideoViewHolder) = ConstraintLayout(
            viewHolder.context
        ).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.c_light_text1))
                setRadius(getDp(12f))
            }
        }

        /**
         * The title is kept to one line and cut with an ellipsis at the end, so a long label
         * cannot push the subtitle out of the packed chain.
         */
        private fun createTitle(viewHolder: UserVideoViewHolder) = CCTextView(
            viewHolder.context
        ).apply {
            id = View.generateViewId()
            setTextColor(getColor(R.color.c_b_text1))
            textSize = 15f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        }

        private fun createSubTitle(viewHolder: UserVideoViewHolder) = CCTextView(
            viewHolder.context
        ).apply {
            id = View.generateViewId()
            setTextColor(getColor(R.color.c_b_text5))
            textSize = 12f
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        }

        /**
         * The play icon is a plain View whose background is the icon drawable, so the drawable
         * stretches to the 33dp box.
         */
        private fun createPlayIcon(viewHolder: UserVideoViewHolder) = View(
            viewHolder.context
        ).apply {
            id = View.generateViewId()
            background = getDrawable(com.selsarix.agent.butler.R.drawable.ic_user_video_msg_play_icon)
        }
    }
}
