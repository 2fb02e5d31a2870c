/*
 * Builds and fills one movie detail card as a RecyclerView.ViewHolder. Its itemView is a
 * ConstraintLayout holding a poster, title, publish info, score, a recommendation text, a
 * horizontal tag strip, an actor row and two action buttons. Every child view is created lazily,
 * but the init block adds them all at once and chains their constraints through generated ids.
 * bindData picks one of two layouts. When no poster has style "v", it shows an enlarged title over
 * a blurred backdrop and hides the detail rows; otherwise it shows the detail rows and fills them
 * from the WidgetBean. The tag strip scrolls itself in repeated short smooth scrolls until
 * stopWorthListScroll is called, and button taps reach the owner through callback.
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
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.CCRecycleAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.runOnMain
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.OnBitmapLoadListener
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

import imageloader.ImageLoaderHolder

import app.player.log.Logger2

import app.ui.util.setAppendIcon
import app.ui.util.setDmTextSize
import app.ui.util.setPreIcon

import app.typeface.setBoldTypeface

import java.io.Serializable

/**
 * The itemView is created here as a bare ConstraintLayout and set up in init; context is kept as a
 * property because every lazy child view and every image request needs it.
 */
class MovieDetailItem(val context: Context) : RecyclerView.ViewHolder(ConstraintLayout(context)) {
    /**
     * Implemented by the owner of this holder to react to the two bottom buttons.
     */
    interface ShortMovieItemCallback {
        fun onPlayPositive()
        fun onMirrorScreen()
    }

    /**
     * Stays null until the owner sets it; until then both forwarding helpers below do nothing.
     */
    var callback: ShortMovieItemCallback? = null

    companion object {
        /**
         * Static helpers that forward a click on a given holder to its callback; the View argument
         * is ignored, and a null callback turns the click into a no-op.
         */
        @JvmStatic
        fun `onPlayPositiveClick$lambda$4`(item: MovieDetailItem, view: View) {
            item.callback?.onPlayPositive()
        }

        @JvmStatic
        fun `onMirrorScreenClick$lambda$11`(item: MovieDetailItem, view: View) {
            item.callback?.onMirrorScreen()
        }
    }

    /**
     * Gate for the self-repeating tag strip scroll. While it is false, each time the strip becomes
     * idle another scroll step starts; stopWorthListScroll sets it so the loop ends after the
     * current step.
     */
    private var stopWorthScroll = false

    /**
     * Full-card backdrop that only shows the blurred poster in the layout without a "v" poster.
     * FIT_XY stretches whatever bitmap it gets to the card size, and it starts invisible so the
     * other layout never shows it.
     */
    val blurMask by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
            visibility = View.INVISIBLE
        }
    }

    /**
     * Poster view produced by the shared image loader; bindData changes its height and top margin
     * for each layout, so the params set in init are only starting values.
     */
    private val postImage by lazy {
        ImageLoaderHolder.getLoader().getView(context).apply {
            id = View.generateViewId()
        }
    }

    /**
     * These defaults suit the detail layout (one line, 268dp wide). The other layout raises them
     * to five lines and 328dp, so both branches of bindData must keep setting line count, width
     * and colour.
     */
    private val titleText by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setBoldTypeface()
            setDmTextSize(18f)
            maxLines = 1
            maxWidth = 268.dp2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * One-line publish summary that bindData builds from date, media type, area and duration, cut
     * with an ellipsis at 268dp.
     */
    private val pubInfoText by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setDmTextSize(12f)
            setSingleLine()
            maxWidth = 268.dp2
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Fixed caption above the score; bindData sets it to GONE when there is no positive score.
     */
    private val scoreTitleText by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text5))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            text = "豆瓣评分"
            setDmTextSize(10f)
        }
    }

    private val scoreValueText by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setBoldTypeface()
            setDmTextSize(22f)
        }
    }

    /**
     * Divider between the header and the recommendation section. Its top is tied to
     * scoreValueText's bottom, so its position depends on that view keeping its space.
     */
    private val line by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.bg_movie_detail_line)
        }
    }

    /**
     * Heading with a trailing star icon; bindData hides it together with aiRecValueText, using
     * GONE, when aiFocusList is empty.
     */
    private val aiRecTitle by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setBoldTypeface()
            setDmTextSize(14f)
            text = "AI推荐理由 "
            setAppendIcon(R.drawable.ic_ai_rec_star, 20.dp2, 20.dp2)
        }
    }

    /**
     * Shows the placeholder text until bindData writes the first aiFocusList entry; at most four
     * lines are shown.
     */
    private val aiRecValueText by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text3))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setDmTextSize(13f)
            maxLines = 4
            ellipsize = TextUtils.TruncateAt.END
            text = "无数据"
        }
    }

    /**
     * Heading for the tag strip; the layout without a "v" poster hides it and re-anchors the strip
     * under the title instead.
     */
    private val worthWatchTitle by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setBoldTypeface()
            setDmTextSize(14f)
            text = "值得看 "
        }
    }

    /**
     * Backing data for the tag strip. The strip's adapter reads this property on every call, so
     * bindData refills it in place and then calls notifyDataSetChanged.
     */
    private var worthList = mutableListOf<WorthData>()

    /**
     * Horizontal tag strip that acts as an endless loop: the adapter reports an effectively
     * unbounded count and wraps positions onto worthList, and an idle listener keeps nudging the
     * strip forward.
     */
    private val worthContentLayout by lazy {
        RecyclerView(context).apply {
            id = View.generateViewId()
            this.layoutManager = LinearLayoutManager(this.context)
                .apply { this.orientation = LinearLayoutManager.HORIZONTAL }
            addItemDecoration(
                SpaceItemDecoration(
                    16.dp2, 0, true
                )
            )
            adapter = object : RecyclerView.Adapter<TextItemView>() {
                override fun getItemCount(): Int {
                    // Effectively endless, so the tags loop while scrolling
                    return if (worthList.isEmpty()) 0 else Integer.MAX_VALUE
                }

                override fun onBindViewHolder(holder: TextItemView, position: Int) {
                    // Maps the huge adapter position back onto the real list; with 3 tags,
                    // position 7 binds 7 % 3 = 1. getItemCount returns 0 for an empty list, so
                    // this modulo never runs with size 0.
                    val position = position % worthList.size
                    holder.bindData(worthList[position], position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup, viewType: Int
                ): TextItemView {
                    return TextItemView(context)
                }
            }
            // Each smooth scroll ends in SCROLL_STATE_IDLE, and this listener then starts the next
            // 3dp step unless stopWorthScroll is set. This is what keeps the strip moving, and a
            // user drag that comes to rest also restarts it.
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    Logger2.i("MovieDetailPresenter", "onScrollStateChanged =  $newState")
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !stopWorthScroll) {
                        startWorthListScroll()
                    }
                }
            })
        }
    }

    private val actorsTitle by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setBoldTypeface()
            setDmTextSize(14f)
            text = "演职人员"
        }
    }

    /**
     * This same list instance is handed to the actor adapter below, and bindData clears and
     * refills it in place rather than replacing it.
     */
    private var actorList = mutableListOf<MediaDetailBean.Actor>()

    /**
     * Actor row; clipping is turned off on the layout and on its inner RecyclerView so that items
     * are not cut at the padding edge.
     */
    private val actorContentLayout by lazy {
        CCRecycleLayout<MediaDetailBean.Actor>(
            context, 1, 0
        ).apply {
            id = View.generateViewId()
            this.clipChildren = false
            this.clipToPadding = false
            setItemSpace(SpaceItemDecoration(16.dp2, 0, 10.dp2, 0, true))
            recyclerView.clipToPadding = false
            setMiddleScroll(true)
            // Every actor cell is an ActorItemView, whatever the type argument.
            setRecyclerAdapter(object :
                CCRecycleAdapter<MediaDetailBean.Actor>(actorList, 1) {
                override fun onCreateItem(type: Any?): CCRecycleAdapterItem<MediaDetailBean.Actor> {
                    return ActorItemView(context)
                }
            })
        }
    }

    private val line1 by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.bg_movie_detail_line)
        }
    }

    /**
     * Its label is only set in bindData from mediaInfo.thirdSource, so it has no text until a
     * known source is bound. Its click listener is built with this holder and 0, while the mirror
     * button's uses 1.
     */
    private val playPositiveBtn by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setPadding(0, 6.dp2, 0, 0)
            setDmTextSize(14f)
            setPreIcon(R.drawable.ic_ai_rec_star, 18.dp2, 18.dp2)
            gravity = Gravity.CENTER_HORIZONTAL
            background = CCDefultBackground(context).apply {
                setBgColor(Color.TRANSPARENT)
                setBorderWidth(1.dp2)
                setBordeColor("#26000000".getColor())
                setRadius(40.dp2.toFloat())
            }
            setOnClickListener(MovieDetailClickListener(this@MovieDetailItem, 0))
        }
    }

    /**
     * Fixed label and icon on a brand-coloured pill; bindData decides whether it is shown.
     */
    private val mirrorScreenBtn by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(EngineR.color.c_a_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            setPadding(0, 6.dp2, 0, 0)
            setDmTextSize(14f)
            text = "投屏观看 "
            setPreIcon(R.drawable.ic_mirror_movie, 18.dp2, 18.dp2)
            gravity = Gravity.CENTER_HORIZONTAL
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill1))
                setRadius(40.dp2.toFloat())
            }
            setOnClickListener(MovieDetailClickListener(this@MovieDetailItem, 1))
        }
    }

    /**
     * This block must stay below the property declarations. Adding the views forces each lazy, and
     * actorContentLayout's lazy block passes actorList to its adapter, so actorList must already
     * be initialized.
     */
    init {
        (itemView as ConstraintLayout).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Rounded 24dp card background, drawn behind all children.
            background = CCDefultBackground(context).apply {
                setBgColor("#F0F3F7".getColor())
                setRadius(24.dp2.toFloat())
            }

            // Added first so it sits beneath every later child and fills the card as a backdrop.
            addView(blurMask, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topToTop = PARENT_ID
                leftToLeft = PARENT_ID
            })

            // 218dp is the poster height for the detail layout; bindData switches it to 202dp with
            // a 210dp top margin for the other layout, and back again.
            addView(postImage, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 218.dp2
            ).apply {
                topToTop = PARENT_ID
                leftToLeft = PARENT_ID
            })

            // The 16dp left margin here is the inset that later views inherit by aligning
            // leftToLeft with titleText.
            addView(titleText, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = postImage.id
                leftToLeft = PARENT_ID
                leftMargin = 16.dp2
                topMargin = 16.dp2
            })

            addView(pubInfoText, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = titleText.id
                leftToLeft = titleText.id
                topMargin = 4.dp2
            })

            // The score pair is pinned to the right edge and aligned with the title's top, across
            // from the title and publish info.
            addView(scoreTitleText, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = titleText.id
                rightToRight = PARENT_ID
                rightMargin = 16.dp2
            })

            addView(scoreValueText, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = scoreTitleText.id
                rightToRight = scoreTitleText.id
            })

            addView(line, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 1.dp2
            ).apply {
                topToBottom = scoreValueText.id
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                leftMargin = 16.dp2
                rightMargin = 16.dp2
                topMargin = 26.dp2
            })

            addView(aiRecTitle, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = line.id
                leftToLeft = titleText.id
                topMargin = 24.dp2
            })

            addView(aiRecValueText, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = aiRecTitle.id
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                leftMargin = 16.dp2
                rightMargin = 16.dp2
                topMargin = 6.dp2
            })

            addView(worthWatchTitle, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = aiRecValueText.id
                leftToLeft = titleText.id
                topMargin = 24.dp2
            })

            addView(worthContentLayout, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = worthWatchTitle.id
                topMargin = 8.dp2
                rightMargin = 16.dp2
            })

            addView(actorsTitle, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = worthContentLayout.id
                leftToLeft = titleText.id
                topMargin = 24.dp2
            })

            addView(actorContentLayout, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = actorsTitle.id
                topMargin = 8.dp2
                rightMargin = 16.dp2
            })

            // Constrained upward from playPositiveBtn. Reading that id here forces the button's
            // lazy creation early, and because ConstraintLayout resolves ids at layout time, it
            // can be referenced before it is added.
            addView(line1, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, 1.dp2
            ).apply {
                bottomToTop = playPositiveBtn.id
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                leftMargin = 16.dp2
                rightMargin = 16.dp2
                bottomMargin = 24.dp2
            })

            // Both buttons use MATCH_CONSTRAINT and point at each other, forming a horizontal
            // chain that splits the width between the title inset and the right edge. When
            // mirrorScreenBtn is GONE, ConstraintLayout collapses it and playPositiveBtn takes the
            // freed width.
            addView(playPositiveBtn, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 40.dp2
            ).apply {
                bottomToBottom = PARENT_ID
                leftToLeft = titleText.id
                bottomMargin = 16.dp2
                rightToLeft = mirrorScreenBtn.id
                rightMargin = 12.dp2
            })

            addView(mirrorScreenBtn, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, 40.dp2
            ).apply {
                // mirrorScreenBtn has no bottom constraint; it follows playPositiveBtn vertically
                // through topToTop.
                topToTop = playPositiveBtn.id
                rightToRight = PARENT_ID
                leftToRight = playPositiveBtn.id
                rightMargin = 16.dp2
                leftMargin = 12.dp2
            })
        }
    }

    /**
     * One tag for the strip. isHPoster records which layout produced it (true in the layout
     * without a "v" poster), though TextItemView only reads str.
     */
    class WorthData(
        var str: String? = null,
        var isHPoster: Boolean = false,
    ) : Serializable

    /**
     * Tag chip: a 34dp-high, content-width bordered box with its text centred and 12dp margins on
     * each side.
     */
    class TextItemView(context: Context) : RecyclerView.ViewHolder(ConstraintLayout(context)) {
        private val tvTitle by lazy {
            CCTextView(context).apply {
                setDmTextSize(12f)
                setTextColor(getColor(EngineR.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            }
        }

        init {
            (itemView as ConstraintLayout).apply {
                id = View.generateViewId()
                clipChildren = false
                clipToPadding = false
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, 34.dp2
                )
                background = CCDefultBackground(context).apply {
                    setBgColor(Color.TRANSPARENT)
                    setBordeColor("#26000000".getColor())
                    setRadius(8.dp2.toFloat())
                    setBorderWidth(1.dp2)
                }
                addView(tvTitle, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftToLeft = PARENT_ID
                    rightToRight = PARENT_ID
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    leftMargin = 12.dp2
                    rightMargin = 12.dp2
                })
            }
        }

        /**
         * The position here is already wrapped to a list index by the strip's adapter; only str is
         * displayed, and a null str shows as empty text.
         */
        fun bindData(data: WorthData, position: Int) {
            Logger2.i("jdoe", data.str + "--- " + position)
            tvTitle.text = data.str
        }
    }

    /**
     * Actor cell in which the view itself is the adapter item: a 64x88dp box with a 56dp portrait
     * above two centred single-line texts.
     */
    class ActorItemView(context: Context) : ConstraintLayout(context),
        CCRecycleAdapterItem<MediaDetailBean.Actor> {
        private val image by lazy {
            SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }
        }
        private val tvName by lazy {
            CCTextView(context).apply {
                id = View.generateViewId()
                setDmTextSize(10f)
                setTextColor(getColor(EngineR.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        private val tvDes by lazy {
            CCTextView(context).apply {
                setDmTextSize(10f)
                setTextColor(getColor(EngineR.color.c_b_text4))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        init {
            layoutParams = ConstraintLayout.LayoutParams(
                64.dp2, 88.dp2
            )
            addView(image, ConstraintLayout.LayoutParams(
                56.dp2, 56.dp2
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToTop = PARENT_ID
            })
            addView(tvName, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = image.id
                topMargin = 4.dp2
            })
            addView(tvDes, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = tvName.id
            })
        }

        override fun getView(): View? {
            return this
        }

        /**
         * Loads only the first image_list entry at 56dp and passes the request through
         * MovieCollectionViewFactory.applyCircle with true before into(image). A null actor or
         * missing image passes a null url to load and leaves the name and description texts null.
         */
        override fun onUpdateData(data: MediaDetailBean.Actor?, position: Int) {
            MovieCollectionViewFactory.applyCircle(
                true,
                ImageLoaderHolder.getLoader().with(context).resize(56.dp2, 56.dp2).load(data?.image_list?.firstOrNull()?.url)
            ).into(image)
            tvName.text = data?.name
            tvDes.text = data?.desc
        }

        /**
         * These empty bodies satisfy the CCRecycleAdapterItem contract; nothing is done on
         * refresh, destroy or clear.
         */
        override fun refreshUI() {

        }

        override fun destroy() {

        }

        override fun clearItem() {

        }
    }

    /**
     * Builds the duration suffix from the first play source only. A duration of 5400 gives 5400 /
     * 60 = 90, followed by the minutes label. With no sources the suffix is empty, so the publish
     * line ends after the area.
     */
    private fun getDuration(data: WidgetBean): String {
        val playSources = data.playSources
        if (playSources.isNullOrEmpty()) {
            return ""
        } else {
            return " | ${playSources[0].duration / 60}分钟"
        }
    }

    /**
     * Returns the url of the first poster whose imageStyle equals style; TextUtils.equals treats
     * two nulls as equal. With needDef it falls back to the first poster, and otherwise returns
     * null. For example, posters [h, v] asked for "v" give the second url, and asked for "x" with
     * needDef give the first.
     */
    private fun getImage(style: String?, poster: List<WidgetBean.PosterBean>?, needDef: Boolean = false): String? {
        if (poster.isNullOrEmpty()) return null
        poster.forEach {
            if (TextUtils.equals(style, it.imageStyle))
                return it.url
        }
        if(needDef){
            return poster[0].url
        }
        return null
    }

    /**
     * Must run on every bind because the holder is reused: each branch resets the visibility and
     * layout params that the other branch changes. With null or empty posters neither branch runs,
     * so those views keep whatever the previous bind left, and only the button section below is
     * updated.
     */
    fun bindData(data: WidgetBean, position: Int) {
        val posters = data.poster;
        if (posters != null && posters.isNotEmpty()) {
            // The layout choice depends only on whether any poster is styled "v"; the "v" url
            // itself is never loaded in either branch.
            var vImage = getImage("v",posters)
            if (TextUtils.isEmpty(vImage)) {
                //h模式
                vImage = getImage("h",posters, needDef = true)

                // Pushes the poster 210dp down from the top and shrinks it to 202dp; the else
                // branch puts back 218dp and a 0 margin.
                val postParams: ViewGroup.MarginLayoutParams =
                    (postImage.layoutParams as ConstraintLayout.LayoutParams)
                postParams.height = 202.dp2
                postParams.topMargin = 210.dp2
                postImage.layoutParams = postParams

                // The visible poster is requested at 360x202dp, matching the height just set.
                ImageLoaderHolder.getLoader().with(context).load(vImage).resize(360.dp2, 202.dp2)
                    .into(postImage)
                // A second, smaller request feeds the backdrop. The bitmap is rotated a quarter
                // turn, passed to BitmapBlurUtil.blur with 25f, wrapped as a drawable and set on
                // blurMask. A null bitmap or any thrown error leaves blurMask unchanged, and a
                // failed load does nothing.
                ImageLoaderHolder.getLoader().with(context).load(vImage).resize(104.dp2, 138.dp2)
                    .getBitmap(object : OnBitmapLoadListener {
                        override fun loadSuccess(bitmap: Bitmap?, url: String?) {
                            if (bitmap == null) return;
                            runCatching {
                                val blurDrawable = BitmapDrawable(
                                    context.resources, BitmapBlurUtil.blur(
                                        context, bitmap.rotate90(), 25f
                                    )
                                )
                                // The drawable is set through runOnMain, so the ImageView is
                                // touched only through the main-thread helper, whichever thread
                                // delivered the bitmap.
                                runOnMain { blurMask.setImageDrawable(blurDrawable) }
                            }.onFailure { e ->
                                Log.e("MovieCollectItemView", "set blurMask failure $e")
                            }
                        }

                        override fun loadFailed(url: String?) {

                        }
                    })

                // In this layout the title may wrap to five lines across 328dp and uses c_a_text1,
                // the same colour given to playPositiveBtn below.
                titleText.apply {
                    text = data.title ?: ""
                    setMaxLines(5)
                    setMaxWidth(328.dp2)
                    setTextColor(getColor(EngineR.color.c_a_text1))
                }
                // The tag strip is re-anchored directly under the title, since worthWatchTitle is
                // hidden in this layout.
                worthContentLayout.setLayoutParams((worthContentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = titleText.id
                    topMargin = 16.dp2
                    rightMargin = 16.dp2
                })
                // blurMask is shown only in this layout; the else branch hides it again.
                blurMask.visibility = View.VISIBLE
                worthContentLayout.visibility = View.VISIBLE
                playPositiveBtn.setTextColor(getColor(EngineR.color.c_a_text1))

                // INVISIBLE rather than GONE keeps each hidden view's space in the constraint
                // chain; the else branch makes them all VISIBLE again.
                pubInfoText.visibility = View.INVISIBLE
                scoreTitleText.visibility = View.INVISIBLE
                scoreValueText.visibility = View.INVISIBLE
                aiRecTitle.visibility = View.INVISIBLE
                aiRecValueText.visibility = View.INVISIBLE
                worthWatchTitle.visibility = View.INVISIBLE
                actorsTitle.visibility = View.INVISIBLE
                actorContentLayout.visibility = View.INVISIBLE
                line.visibility = View.INVISIBLE
                line1.visibility = View.INVISIBLE

                // worthList is refilled with the tags; the adapter is then told to rebind everything.
                worthList.clear()
                // Tags come from focusList, not aiFocusList. A null focusList leaves the strip
                // empty, and its adapter then reports 0 items while the strip stays VISIBLE.
                data.focusList?.forEach {
                    worthList.add(WorthData(it, true))
                }
                worthContentLayout.adapter?.notifyDataSetChanged()
            } else {
                //v模式
                blurMask.visibility = View.INVISIBLE
                // Every detail row is shown first, and the score, recommendation, tag and actor
                // checks below hide the ones whose data is missing.
                pubInfoText.visibility = View.VISIBLE
                scoreTitleText.visibility = View.VISIBLE
                scoreValueText.visibility = View.VISIBLE
                aiRecTitle.visibility = View.VISIBLE
                aiRecValueText.visibility = View.VISIBLE
                worthWatchTitle.visibility = View.VISIBLE
                actorsTitle.visibility = View.VISIBLE
                actorContentLayout.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE

                val postParams: ViewGroup.MarginLayoutParams =
                    (postImage.layoutParams as ConstraintLayout.LayoutParams)
                postParams.height = 218.dp2
                postParams.topMargin = 0
                postImage.layoutParams = postParams

                // Puts the tag strip back under worthWatchTitle, undoing the re-anchoring from the
                // other layout.
                worthContentLayout.setLayoutParams((worthContentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = worthWatchTitle.id
                    topMargin = 8.dp2
                    rightMargin = 16.dp2
                })
                // Even in this layout the poster shown is the "h" image (or the first poster),
                // drawn at 360x218dp with all four corners rounded by 20dp.
                ImageLoaderHolder.getLoader().with(context).load(getImage("h", posters, true))
                    .resize(360.dp2, 218.dp2)
                    .setLeftTopCorner(20.dp2.toFloat())
                    .setLeftBottomCorner(20.dp2.toFloat())
                    .setRightTopCorner(20.dp2.toFloat())
                    .setRightBottomCorner(20.dp2.toFloat())
                    .into(postImage)
                val score = data.score
                // A score of "8.5" is shown as-is. A null, empty or non-numeric score, or a value
                // of 0 or below, hides the label and blanks the value slot while keeping its space.
                if (score != null && score.length > 0) {
                    val scoreFloat = score.toFloatOrNull() ?: 0f
                    if (scoreFloat > 0) {
                        scoreTitleText.visibility = View.VISIBLE
                        scoreValueText.visibility = View.VISIBLE
                        scoreValueText.text = data.score
                    } else {
                        // GONE on the caption lets scoreValueText move up to the title's top,
                        // while INVISIBLE on the value keeps the height that line hangs from.
                        scoreTitleText.visibility = View.GONE
                        scoreValueText.visibility = View.INVISIBLE
                    }
                } else {
                    scoreTitleText.visibility = View.GONE
                    scoreValueText.visibility = View.INVISIBLE
                }
                // Restores the one-line, 268dp, c_b_text1 title that the other layout widened.
                titleText.apply {
                    text = data.title ?: ""
                    setMaxLines(1)
                    setMaxWidth(268.dp2)
                    setTextColor(getColor(EngineR.color.c_b_text1))
                }
                // Joins date, media type and area with " | " and appends getDuration's suffix, so
                // a source of 5400 ends the line with " | 90" and the minutes label.
                pubInfoText.text =
                    data.publishDate + " | " + data.mediaTypeName + " | " + data.publishArea + getDuration(
                        data
                    )
                playPositiveBtn.setTextColor(getColor(EngineR.color.c_b_text1))
                // Only the first aiFocusList entry is shown. An empty list removes both the
                // heading and the text with GONE, so the tag section moves up.
                if (data.aiFocusList.isNullOrEmpty()) {
                    aiRecTitle.visibility = View.GONE
                    aiRecValueText.visibility = View.GONE
                } else {
                    aiRecTitle.visibility = View.VISIBLE
                    aiRecValueText.visibility = View.VISIBLE
                    aiRecValueText.text = data.aiFocusList?.get(0)
                }
                if (data.focusList.isNullOrEmpty()) {
                    worthWatchTitle.visibility = View.GONE
                    worthContentLayout.visibility = View.GONE
                } else {
                    worthWatchTitle.visibility = View.VISIBLE
                    worthContentLayout.visibility = View.VISIBLE
                    // The same refill as the other branch, except that tags are marked with
                    // isHPoster false.
                    worthList.clear()
                    data.focusList?.forEach {
                        worthList.add(WorthData(it, false))
                    }
                    worthContentLayout.adapter?.notifyDataSetChanged()
                }
                if (data.actors.isNullOrEmpty()) {
                    actorsTitle.visibility = View.GONE
                    actorContentLayout.visibility = View.GONE
                } else {
                    actorsTitle.visibility = View.VISIBLE
                    actorContentLayout.visibility = View.VISIBLE
                    // Refills the list the actor adapter already holds and notifies the layout, so
                    // the row shows exactly the new actors.
                    actorList.clear()
                    data.actors?.forEach {
                        actorList.add(it)
                    }
                    actorContentLayout.notifyDataSetChanged()
                }
            }
        }
        // Chooses the play button's label and icon from mediaInfo.thirdSource, with seven keys in
        // which two pairs share a label and icon. An unknown or null key leaves the label and icon
        // from the previous bind. The mirror visibility set in each case is then replaced by the
        // clickAction check after the when.
        when (data.mediaInfo?.thirdSource) {
            "youku" -> {
                playPositiveBtn.setText(" 优酷观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_youku, 18.dp2, 18.dp2)
                mirrorScreenBtn.visibility = View.VISIBLE
            }

            "tencent" -> {
                playPositiveBtn.setText(" 腾讯视频观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_tencent, 18.dp2, 18.dp2)
                mirrorScreenBtn.visibility = View.VISIBLE
            }

            "bili" -> {
                playPositiveBtn.setText(" 哔哩哔哩观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_bilbili, 18.dp2, 18.dp2)
                mirrorScreenBtn.visibility = View.GONE
            }

            "mgtv" -> {
                playPositiveBtn.setText(" 芒果TV观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_mango, 16.dp2, 16.dp2)
                mirrorScreenBtn.visibility = View.VISIBLE
            }

            "yinhe" -> {
                playPositiveBtn.setText(" 爱奇艺观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_iqyi, 18.dp2, 18.dp2)
                mirrorScreenBtn.visibility = View.VISIBLE
            }

            "mgtvsdk" -> {
                playPositiveBtn.setText(" 芒果TV观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_mango, 16.dp2, 16.dp2)
                mirrorScreenBtn.visibility = View.VISIBLE
            }

            "bilipugc" -> {
                playPositiveBtn.setText(" 哔哩哔哩观看")
                playPositiveBtn.setPreIcon(R.drawable.ic_play_bilbili, 18.dp2, 18.dp2)
                mirrorScreenBtn.visibility = View.GONE
            }

            else -> {}
        }
        // The final visibility of both buttons depends only on whether apkAction and clickAction
        // are non-empty, whatever source was matched above.
        playPositiveBtn.visibility = if (!data.apkAction.isNullOrEmpty()) View.VISIBLE else View.GONE
        mirrorScreenBtn.visibility = if (!data.clickAction.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Clears the stop flag and starts one 3dp smooth scroll; the strip's idle listener chains the
     * following steps, so one call keeps the strip moving until stopWorthListScroll. An empty
     * worthList returns early, with the flag still cleared for a later call.
     */
    fun startWorthListScroll() {
        stopWorthScroll = false
        if (worthList.isNullOrEmpty()) return
        worthContentLayout.smoothScrollBy(3.dp2, 0)
    }

    /**
     * Does not halt a scroll in progress; it only stops the idle listener from starting the next
     * step.
     */
    fun stopWorthListScroll() {
        stopWorthScroll = true
    }

    /**
     * Member extension that rotates a bitmap 90 degrees clockwise into a new, filtered bitmap;
     * width and height swap, so 104x138 comes back as 138x104.
     */
    fun Bitmap.rotate90(): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true)
    }

    /**
     * Copies the bitmap into a new ARGB_8888 bitmap of the same size, clipped to a rectangle whose
     * top two corners are rounded by cornerRadius and whose bottom two stay square, so the
     * clipped-off corner areas remain transparent.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(
            0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()
        )

        val path = Path()
        // Path.addRoundRect reads the eight values as x and y radius pairs for top-left,
        // top-right, bottom-right and bottom-left, so the first four values round only the top
        // corners.
        val radii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius, // Top-left 和 Top-right
            0f,
            0f,
            0f,
            0f // Bottom-right 和 Bottom-left（设置为 0 以禁用圆角）
        )
        path.addRoundRect(rect, radii, Path.Direction.CW)

        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        return output
    }

}
