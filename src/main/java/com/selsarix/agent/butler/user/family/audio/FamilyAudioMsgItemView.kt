/*
 * Builds a RecyclerView row for a family audio message in code alone. An avatar, a
 * nickname-and-role line and an upload date sit above a rounded card. The card holds a two-line
 * summary, a play button on the right, and an AI suggestion badge with text beneath. The views are
 * lazy properties, first created when initView, called from the constructor, nests them in
 * ConstraintLayouts whose constraints refer to their generated ids. onUpdateData binds one
 * FamilyFileMsgBean.Result and stores its adapter position, which the play button posts when
 * tapped; setPlayStatus swaps the play and stop drawables on request.
 */
package com.selsarix.agent.butler.user.family.audio

import android.content.Context
import android.media.MediaPlayer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.a_2

import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.ui.util.setDmTextSize
import imageloader.ImageLoaderHolder

/**
 * The itemView handed to ViewHolder is a bare ConstraintLayout that initView configures and fills.
 * context is used for every child view, colour lookup and image load.
 */
class FamilyAudioMsgItemView(
    val context: Context,
    val mediaPlayer: MediaPlayer
) : RecyclerView.ViewHolder(ConstraintLayout(context)) {
    /**
     * Written only by setPlayStatus.
     */
    private var isAudioPlaying = false

    /**
     * Adapter position of the bound item, -1 until onUpdateData first runs. The play click reads
     * it at click time, so a click before binding sends -1.
     */
    private var curPosition = -1;
    /**
     * Its type comes from ImageLoaderHolder.loader.getView, the same loader whose into() fills it
     * in onUpdateData.
     */
    private val avatarIcon by lazy {
        val icon = ImageLoaderHolder.loader.getView(context)
        // Sibling constraints in initView refer to views by id, so each lazy view takes a
        // generated id when it is created.
        icon.id = View.generateViewId()
        icon
    }

    private val name by lazy {
        val icon = CCTextView(context)
        icon.id = View.generateViewId()
        icon.setTextColor(getColor(UiR.color.c_b_text1))
        icon.setTextWeight("t_strong_r")
        icon.setDmTextSize(13f)
        icon.setSingleLine()
        icon.ellipsize = TextUtils.TruncateAt.END
        icon
    }

    private val time by lazy {
        val icon = CCTextView(context)
        icon.id = View.generateViewId()
        icon.setTextColor(getColor(UiR.color.c_b_text5))
        icon.setTextWeight("t_strong_r")
        icon.setDmTextSize(10f)
        icon.setSingleLine()
        icon.ellipsize = TextUtils.TruncateAt.END
        icon
    }

    /**
     * Capped at two lines; longer summaries end in an ellipsis.
     */
    private val content by lazy {
        val icon = CCTextView(context)
        icon.id = View.generateViewId()
        icon.setTextColor(getColor(UiR.color.c_b_text1))
        icon.setTextWeight("t_strong_r")
        icon.setDmTextSize(15f)
        icon.maxLines = 2
        icon.ellipsize = TextUtils.TruncateAt.END
        icon
    }

    private val aiRecIcon by lazy {
        val icon = ImageView(context)
        icon.id = View.generateViewId()
        icon.setImageResource(R.drawable.ic_ai_rec)
        icon
    }

    /**
     * onUpdateData gives its first line a 52dp leading margin, which leaves room for aiRecIcon,
     * also 52dp wide and placed at the same left edge.
     */
    private val aiRec by lazy {
        val icon = CCTextView(context)
        icon.id = View.generateViewId()
        icon.setTextColor(getColor(UiR.color.c_b_text4))
        icon.setTextWeight("t_strong_r")
        icon.setDmTextSize(12f)
        icon.maxLines = 2
        icon.ellipsize = TextUtils.TruncateAt.END
        icon
    }

    private val playIcon by lazy {
        val icon = ImageView(context)
        icon.id = View.generateViewId()
        icon.setImageResource(R.drawable.ic_audio_play)
        // curPosition is read when the click happens, not when the icon is built, so the listener
        // follows each rebinding of a recycled holder.
        icon.setOnClickListener { _ ->
            // 点击时发送当前条目位置
            a_2.b("EVENT_PLAY_POSITION", Int::class.javaObjectType, "with(...)").setValue(curPosition)
        }
        icon
    }

    /**
     * Inner container for all visible content. The LayoutParams set here are replaced by the
     * ConstraintLayout params that initView passes to addView.
     */
    val layout by lazy {
        val layout = ConstraintLayout(context)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout
    }

    /**
     * All the properties above are lazy, so the first accesses inside initView create the child
     * views.
     */
    init {
        initView()
    }

    private fun initView() {
        with(itemView as ConstraintLayout) {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 添加根布局
            addView(layout, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            })

            // 左上角头像
            layout.addView(avatarIcon, ConstraintLayout.LayoutParams(
                getDp2(40),
                getDp2(40)
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })

            // 头像右侧昵称
            layout.addView(name, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToRight = avatarIcon.id
                topToTop = avatarIcon.id
                leftMargin = getDp2(12)
            })

            // 昵称下日期
            layout.addView(time, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = name.id
                topToBottom = name.id
                topMargin = getDp2(3)
            })

            // 语音卡片
            val layout = ConstraintLayout(context).apply {
                id = View.generateViewId()
                setPadding(getDp2(12), getDp2(12), getDp2(12), getDp2(12))
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(UiR.color.c_a_text1))
                    setRadius(getDp2(8).toFloat())
                }
            }
            // MATCH_CONSTRAINT width, with the left tied to time and the right to the parent,
            // stretches the card from the date's left edge to the right edge. The date's left edge
            // lines up with the nickname, 12dp right of the avatar.
            this@FamilyAudioMsgItemView.layout.addView(layout, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = time.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = time.id
                topMargin = getDp2(10)
            })

            // 语音播放icon
            layout.addView(playIcon, ConstraintLayout.LayoutParams(
                getDp2(32),
                getDp2(32)
            ).apply {
                // Tying both top and bottom to the parent centres the 32dp icon vertically in the
                // card.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            })

            // 语音简介
            layout.addView(content, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Spans from the card's left padding to 16dp short of playIcon, so the summary
                // never runs under the button.
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToLeft = playIcon.id
                rightMargin = getDp2(16)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })

            // ai建议图标
            layout.addView(aiRecIcon, ConstraintLayout.LayoutParams(
                getDp2(52),
                getDp2(18)
            ).apply {
                // aiRecIcon and aiRec share content's left edge and the 4dp gap below it. The icon
                // therefore sits over the indented start of aiRec's first line.
                leftToLeft = content.id
                topToBottom = content.id
                topMargin = getDp2(4)
            })

            // ai建议
            layout.addView(aiRec, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = content.id
                rightToRight = content.id
                topToBottom = content.id
                topMargin = getDp2(4)
            })
        }
    }

    /**
     * Every view is reassigned on each call, so a recycled holder keeps nothing from an earlier
     * row. The position is stored first, and is kept even when data is null.
     */
    fun onUpdateData(data: FamilyFileMsgBean.Result?, position: Int) {
        curPosition = position
        // A null groupAccount resets the avatar to the default drawable and clears the nickname;
        // date, summary and suggestion are still set.
        run {
            // return@run leaves only this block, so a missing groupAccount still falls through to
            // set the date, summary and suggestion below.
            if (data?.groupAccount == null) {
                ImageLoaderHolder.loader.with(context).resize(getDp(80), getDp(80)).load(R.drawable.ic_left_menu_avatar).into(avatarIcon)
                name.text = ""
                return@run
            }

            // A non-empty avatar URL goes through MovieCollectionViewFactory.applyCircle with true
            // before loading. A null or empty URL falls back to the default drawable.
            if (data?.groupAccount?.avatar.isNullOrEmpty().not()) {
                MovieCollectionViewFactory.applyCircle(
                    true,
                    ImageLoaderHolder.loader.with(context)
                ).resize(getDp(80), getDp(80))
                    .load(data?.groupAccount?.avatar).into(avatarIcon)

            } else {
               ImageLoaderHolder.loader.with(context).resize(getDp(80), getDp(80)).load(R.drawable.ic_left_menu_avatar).into(avatarIcon)
            }
            // Null fields are interpolated as the text null; for example, a nickname "A" with a
            // null role shows "A · null".
            name.text = "${data?.groupAccount?.accountNickName} · ${data?.groupAccount?.role}"
        }
        // When data is null, time and content both receive null text.
        time.text = data?.uploadTimeStr
        content.text = data?.summary
        val suggestion = data?.suggestion
        // A null or empty suggestion clears aiRec's text.
        if (suggestion.isNullOrEmpty()) {
            aiRec.text = ""
        } else {
            // The span's first-line margin is 52dp and later lines get 0, so only the first line
            // is indented, to clear the 52dp aiRecIcon. For example, a long suggestion shows two
            // lines, the first starting 52dp in and the second flush left.
            aiRec.text = SpannableString(suggestion).apply {
                setSpan(
                    LeadingMarginSpan.Standard(getDp2(52), 0),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Only the icon and the flag change; mediaPlayer is not started or stopped here, so callers
     * keep the two in step.
     */
    fun setPlayStatus(play: Boolean) {
        if (play) {
            playIcon.setImageResource(R.drawable.ic_audio_stop)
            isAudioPlaying = true
        } else {
            playIcon.setImageResource(R.drawable.ic_audio_play)
            isAudioPlaying = false
        }
    }
}
