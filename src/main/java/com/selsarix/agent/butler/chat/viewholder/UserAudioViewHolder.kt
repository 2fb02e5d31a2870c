/*
 * Renders one chat item for a user's voice message: a rounded card holding an icon, a title with
 * the mm:ss duration, a subtitle listing target devices, and a play button ringed by a circular
 * progress bar, plus a link below the card. Each view is built lazily on first access. initView
 * places the views in the card with ConstraintLayout constraints and installs the click listeners,
 * and bindData fills them from a UserAudioData on each bind. Taps go through static companion
 * functions, which toggle playback through UserAudioPLayer or open FamilyAudioMsgActivity.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.itemdata.UserAudioData
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.loading.CircleProgressBar
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setAppendIcon
import app.player.log.Logger2

/**
 * The item view is a bare ConstraintLayout; the card returned by getContentLayout and the "more"
 * link are both laid out inside it.
 */
class UserAudioViewHolder(context: Context) : BaseRightViewHolder<UserAudioData>(ConstraintLayout(context)) {
    companion object {
        // The click handlers set in initView (also called by the Java class UserAudioClickListener).
        @JvmStatic fun onPlayIconClick(h: UserAudioViewHolder, v: View?) = with(h) {
            (currentData as? UserAudioData)?.let {
                // The bean's playing flag picks the action, so a tap stops a playing message and
                // starts a stopped one. A null player or a non-UserAudioData item does nothing.
                if (it.data?.audioMessengerBean?.playing == true) {
                    UserAudioPLayer.getUserAudioPlayer()?.stopPLay(it)
                } else {
                    UserAudioPLayer.getUserAudioPlayer()?.startPlay(it)
                }
            }
        }
        /**
         * Opens the full voice-message list using the holder's own context.
         */
        @JvmStatic fun onMoreClick(h: UserAudioViewHolder, v: View?) = with(h) { context.startActivity(Intent(context, FamilyAudioMsgActivity::class.java)) }
        // The members the Java class UserAudioViewHolderFunction0 calls: the lazily built views.
        @JvmStatic fun createLayout(h: UserAudioViewHolder) = h.layout
        @JvmStatic fun createIconBg(h: UserAudioViewHolder) = h.iconBg
        @JvmStatic fun createIcon(h: UserAudioViewHolder) = h.icon
        @JvmStatic fun createTitleView(h: UserAudioViewHolder) = h.titleView
        @JvmStatic fun createSubTitleView(h: UserAudioViewHolder) = h.subTitleView
        @JvmStatic fun createPlayIcon(h: UserAudioViewHolder) = h.playIcon
        @JvmStatic fun createProgressBar(h: UserAudioViewHolder) = h.progressBar
        @JvmStatic fun createMoreView(h: UserAudioViewHolder) = h.moreView
    }


    /**
     * Read by every lazy view on its first access, so reassigning it only affects views not yet
     * created.
     */
    var context = context

    /**
     * The card returned by getContentLayout, with a 12dp corner radius.
     */
    private val layout by lazy {
        ConstraintLayout(this.context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                bgColor = getColor(EngineR.color.c_light_text1)
                setRadius((getDp(12f)).toFloat())
            }
        }
    }
    private val iconBg by lazy {
        View(this.context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                bgColor = Color.parseColor("#EFF5FF")
                setRadius((getDp(6f)).toFloat())
            }
        }
    }
    private val icon by lazy {
        ImageView(this.context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_user_audio_icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
    private val titleView by lazy {
        CCTextView(this.context).apply {
            id = View.generateViewId()
            text = "语音留言 · "
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextSize(15f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        }
    }
    private val subTitleView by lazy {
        CCTextView(this.context).apply {
            id = View.generateViewId()
            text = "语音留言 · "
            setTextColor(getColor(EngineR.color.c_b_text5))
            setTextSize(12f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            isSingleLine = true
        }
    }
    private val playIcon by lazy {
        View(this.context).apply {
            id = View.generateViewId()
            background = getDrawable(R.drawable.ic_item_play_icon)
        }
    }
    private val progressBar by lazy {
        CircleProgressBar(this.context).apply {
            id = View.generateViewId()
            // With the maximum at 100, progress is a percentage, matching the formula in bindData.
            maxValue = 100f
            strokeWidthDimension = 2.getDp2()
            backgroundWidth = 2.getDp2()
            setBackgroundColor(Color.TRANSPARENT)
            progressColor = Color.parseColor("#4A59FF")
            progress = 0f
        }
    }
    private val moreView by lazy {
        CCTextView(this.context).apply {
            id = View.generateViewId()
            text = "查看全部语音留言 "
            setTextColor(getColor(EngineR.color.c_b_text5))
            setTextSize(12f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setAppendIcon(R.drawable.ic_alarm_more_arrow, 14.getDp2(), 14.getDp2())
        }
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // The "more" link sits below the content card, inside the item view itself
        (itemView as ConstraintLayout).addView(moreView, ConstraintLayout.LayoutParams(-2, -2).apply {
            leftToLeft = layout.id
            topToBottom = layout.id
            topMargin = 12.getDp2()
        })
        // A constraint target of 0 is the parent card, so the 44dp icon background is vertically
        // centred at the card's start.
        layout.addView(iconBg, ConstraintLayout.LayoutParams(44.getDp2(), 44.getDp2()).apply {
            startToStart = 0
            topToTop = 0
            bottomToBottom = 0
            marginStart = 12.getDp()
            topMargin = 12.getDp()
            bottomMargin = 12.getDp2()
        })
        layout.addView(icon, ConstraintLayout.LayoutParams(32.getDp2(), 32.getDp2()).apply {
            startToStart = iconBg.id
            endToEnd = iconBg.id
            topToTop = iconBg.id
            bottomToBottom = iconBg.id
        })
        layout.addView(playIcon, ConstraintLayout.LayoutParams(32.getDp2(), 32.getDp2()).apply {
            topToTop = 0
            bottomToBottom = 0
            rightToRight = 0
            rightMargin = 12.getDp2()
        })
        // A width of 0 stretches the title between the icon background and the play icon. The
        // subtitle below uses the same rule.
        layout.addView(titleView, ConstraintLayout.LayoutParams(0, -2).apply {
            leftToRight = iconBg.id
            rightToLeft = playIcon.id
            topToTop = iconBg.id
            leftMargin = 12.getDp2()
            rightMargin = 12.getDp2()
        })
        layout.addView(subTitleView, ConstraintLayout.LayoutParams(0, -2).apply {
            leftToRight = iconBg.id
            rightToLeft = playIcon.id
            bottomToBottom = iconBg.id
            leftMargin = 12.getDp2()
            rightMargin = 12.getDp2()
        })

        // Shares the play icon's anchors but is 2dp larger. It is added after the play icon, so it
        // draws over it as a ring.
        layout.addView(progressBar, ConstraintLayout.LayoutParams(34.getDp2(), 34.getDp2()).apply {
            topToTop = 0
            bottomToBottom = 0
            rightToRight = 0
            rightMargin = 12.getDp2()
        })

        // The listeners forward to the companion functions with this holder, so their logic is
        // shared with other callers.
        playIcon.setOnClickListener { onPlayIconClick(this, it) }
        moreView.setOnClickListener { onMoreClick(this, it) }
    }

    override fun bindData(data: UserAudioData) {
        super.bindData(data)

        Logger2.i("UserAudioViewHolder", "bindData: audioMessengerBean: " + data.data?.audioMessengerBean.toString())
        Logger2.i("UserAudioViewHolder", "bindData: data.duration : " + data.data?.duration.toString())
        // Fall back to the player's duration when the bean carries none
        val dr = if (data.data?.duration == 0) data.data?.audioMessengerBean?.duration ?: 0 else data.data?.duration ?: 0

        // The value is split as seconds into minutes and seconds, e.g. 125 gives 2 and 5,
        // formatted as "02:05".
        val mm = dr / 60
        val ss = dr % 60
        val duration = String.format("%02d:%02d", mm, ss)

        titleView.text = "语音留言 · ${duration}"
        // A null device list clears the subtitle. An empty list shows the label with no devices
        // after it.
        subTitleView.text = ""
        // Devices are joined with commas, e.g. ["a","b"] gives "a,b".
        data.data?.targetDeviceList?.joinToString(",")?.let {
            subTitleView.text = "已发送到：${it}"
        }

        Logger2.i("UserAudioViewHolder", "bindData: progressBar.max: " + progressBar.maxValue + ", dr:" + dr)

        // When the bean is null, the play icon and the ring keep whatever the previous bind set on
        // this recycled holder.
        data.data?.audioMessengerBean?.apply {
            if (this.playing) {
                playIcon.background = getDrawable(R.drawable.ic_item_pause_icon)
            } else {
                playIcon.background = getDrawable(R.drawable.ic_item_play_icon)
                // This reset is overwritten by the position check below, which always sets
                // progress itself.
                progressBar.progress = 0f
            }
            // A position of 0 shows the ring with 0f progress.
            if (currentPosition != 0) {
                progressBar.visibility = View.VISIBLE
                // Position is scaled against dr, so both must share a unit. For example, 30 of 120
                // gives 25f, and 150 of 120 gives 125f, clamped to 100f.
                progressBar.progress = (currentPosition * 100f / dr).coerceIn(0f, 100f)
                // The ring is hidden once progress is full.
                if (progressBar.progress == 100f) progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = 0f
            }
            Logger2.i("UserAudioViewHolder", "bindData: progressBar.progress: ${progressBar.progress} it.currentPosition: ${currentPosition}")
        }
    }
}
