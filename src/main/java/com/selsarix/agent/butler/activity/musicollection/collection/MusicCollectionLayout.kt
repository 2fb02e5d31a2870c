/*
 * Builds a music-collection view: cover art and a title sit at the top, and below them a white
 * panel with a drag handle and a vertical track list. A ViewDragHelper moves only the handle. Each
 * move lays the list out directly beneath the handle and grows or shrinks it by that step, so the
 * panel stretches as it is pulled up. When the handle is released, or pulled down while the list
 * is at its top, it animates to its resting top or to zero, driven by computeScroll. The drag
 * offset and the list's bottom are stored so that onLayout and addCollectionData can restore a
 * dragged position after a layout pass or after new data arrives.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2
import imageloader.ImageLoaderHolder

class MusicCollectionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Reported to ViewDragHelper as the vertical drag range. The clamp below does not read it.
     */
    private val dragRange = getDp(255)
    /**
     * Distance of the handle from curTop. It is zero at rest and negative once dragged up; for
     * example, with curTop 270 and the handle at top 100 it is -170.
     */
    private var currentDragOffset = 0
    // Resting top of the drag handle; the handle can only be dragged above it.
    private val curTop = getDp(310) - getDp(40)
    /**
     * Bottom edge the list was last given during a drag. It stays zero until the first drag, which
     * onLayout uses to skip restoring.
     */
    private var curContentBottom = 0
    /**
     * Y of the last ACTION_DOWN seen while the list could not scroll up. It is the baseline for
     * detecting a downward pull.
     */
    private var downY = 0f
    private val callback = object : ViewDragHelper.Callback() {
        // Only the handle can be captured, so touches that start on the list or the header are
        // never dragged by the helper.
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return dragLayout == child
        }

        // Caps the handle's top at curTop so it cannot go below its resting spot. There is no
        // lower bound here.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return curTop.coerceAtMost(top)
        }

        // A nonzero range lets ViewDragHelper capture vertical drags even when a child would
        // otherwise take the touch.
        override fun getViewVerticalDragRange(child: View): Int {
            return dragRange
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
            currentDragOffset = top - curTop
            // The list's current height plus -dy gives its new bottom, so it grows when moving up
            // and shrinks when moving down. For example, with a height of 425, a top of 200, a
            // handle height of 32 and dy -10, the bottom becomes 200+32+435 = 667, and the next
            // step starts from a height of 435.
            curContentBottom = top + dragLayout.height + recyclerView.height - dy
            // Placed by hand rather than through constraints, so the list follows the handle on
            // every frame without a layout request.
            recyclerView.layout(
                0,
                top + dragLayout.height,
                this@MusicCollectionLayout.width,
                top + dragLayout.height + recyclerView.height - dy
            )
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            Logger2.i(
                "MusicCollectionLayout",
                "onViewReleased() yvel : $yvel"
            )
            // Zero or downward velocity sends the panel back to rest, and any upward fling opens
            // it fully.
            if (yvel >= 0) {
                smoothToBottom()
            } else if (yvel < 0) {
                smoothToTop()
            }
        }
    }

    /**
     * Created lazily because the callback reads dragLayout and recyclerView, which must exist
     * before the first touch.
     */
    private val dragHelper by lazy { ViewDragHelper.create(this, callback) }
    private val musicCoverBgView by lazy { createMusicCoverBgView(context) }
    private val musicPointView by lazy { createMusicPointView(context) }
    private val musicBgShadowView by lazy { createMusicBgShadowView(context) }
    private val musicCoverView by lazy { createMusicCoverView(context) }
    private val collectionTitleView by lazy { createCollectionTitleView(context) }
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBorderWidth(0)
            setBgColor(Color.parseColor("#FFFFFF"))
            setRadius(
                floatArrayOf(
                    getDp(24f),
                    getDp(24f),
                    getDp(24f),
                    getDp(24f),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
    }
    /**
     * Public so callers can reach the handle row, for example to check its position.
     */
    val dragLayout by lazy { createDragLayout(context) }
    private val dragView by lazy { createDragView(context) }
    /**
     * Lazy creation lets createRecyclerView read itemAdapter and lm even though they are declared
     * after it.
     */
    private val recyclerView by lazy { createRecyclerView(context, this) }
    private val itemAdapter by lazy { createItemAdapter() }
    private val lm by lazy { createLayoutManager(context) }

    init {
        addView(
            musicCoverBgView,
            LayoutParams(getDp(240), getDp(240)).apply {
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                // Every top margin in this block subtracts getDp(40), the same shift used in
                // curTop, so the handle's layout position matches its resting drag position.
                topMargin = getDp(56) - getDp(40)
            }
        )

        addView(
            musicPointView,
            LayoutParams(getDp(115), getDp(127)).apply {
                rightToRight = 0
                topToTop = 0
                topMargin = getDp(103) - getDp(40)
            }
        )

        addView(
            musicBgShadowView,
            LayoutParams(getDp(360), getDp(184)).apply {
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                topMargin = getDp(210)
            }
        )

        addView(
            musicCoverView,
            LayoutParams(getDp(88), getDp(88)).apply {
                leftToLeft = 0
                rightToRight = 0
                topToTop = 0
                topMargin = getDp(132) - getDp(40)
            }
        )

        addView(
            collectionTitleView,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    leftToLeft = 0
                    rightToRight = 0
                    topToTop = 0
                    topMargin = getDp(210)
                }
        )

        dragLayout.background = bg

        dragLayout.addView(dragView, LinearLayout.LayoutParams(getDp(40), getDp(4)).apply {
            topMargin = getDp(10)
        })

        addView(dragLayout, LayoutParams(
            LayoutParams.MATCH_PARENT,
            getDp(32)
        ).apply {
            leftToLeft = 0
            topToTop = 0
            // This equals curTop, so the clamp's maximum is exactly where the handle is first laid
            // out.
            topMargin = getDp(310) - getDp(40)
        })

        addView(recyclerView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            getDp(425)
        ).apply {
            // Needs dragLayout to already have its generated id, which it does once it has been
            // added above.
            topToBottom = dragLayout.id
            leftToLeft = 0
        })
    }

    fun setRecycleScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun setCollectionData(collectionTitle: String, musics: List<ShortMusicBean>) {
        collectionTitleView.text = collectionTitle
        // Reads musics[0], so the list must not be empty. The first track's image becomes the
        // collection cover.
        MovieCollectionViewFactory.applyCircle(
            true,
            ImageLoaderHolder.getLoader()
                .with(context)
                .resize(getDp(56), getDp(56))
        )
            .load(musics[0].imgUrl)
            .into(musicCoverView)

        itemAdapter.setData(musics)
    }

    fun addCollectionData(musics: List<ShortMusicBean>) {
        // The offset is captured before the adapter changes, because the layout pass that follows
        // can move the handle back to its constrained spot.
        val offerDiff = currentDragOffset
        itemAdapter.addData(musics)

        // Posting runs the slide after that layout pass, so the handle animates back to where the
        // user left it.
        post {
            slideDragLayout(offerDiff, this)
        }
    }

    // Pulling down while the list is at its top collapses the panel.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val onInterceptTouchEvent = dragHelper.shouldInterceptTouchEvent(ev)
        // A pull-down is only treated as a collapse when the list is already scrolled to its top.
        if (!recyclerView.canScrollVertically(-1)) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> downY = ev.y
                MotionEvent.ACTION_MOVE -> {
                    // A downward move of more than getDp(10) from the recorded down point starts
                    // the collapse.
                    ev.y.minus(downY).takeIf { it > getDp(10) }?.let {
                        smoothToBottom()
                        // Returns the helper's own intercept decision instead of forcing
                        // interception, so the list may still receive this move.
                        return onInterceptTouchEvent
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Always returning true keeps this view receiving the rest of the gesture after ACTION_DOWN,
     * so the helper sees every move.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    /**
     * Hover events are fed to the helper's intercept check, and up or cancel actions reset it.
     */
    override fun onInterceptHoverEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            dragHelper.cancel()
            false
        } else {
            dragHelper.shouldInterceptTouchEvent(event)
        }
    }

    /**
     * Advances any animation started by smoothSlideViewTo. Each settle step moves the handle and
     * triggers onViewPositionChanged, which moves the list.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }


    /**
     * The superclass pass puts the handle and list back at their constraint positions, so a
     * dragged state is re-applied here from the saved offset and bottom.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (currentDragOffset != 0 && curContentBottom != 0) {
            val dragTop = curTop + currentDragOffset
            dragLayout.layout(
                dragLayout.left,
                dragTop,
                dragLayout.right,
                dragTop + dragLayout.height
            )
            recyclerView.layout(
                0,
                dragTop + dragLayout.height,
                width,
                curContentBottom
            )
        }
    }

    fun smoothToTop() {
        // The target top is zero, the highest position the handle can reach.
        if (dragHelper.smoothSlideViewTo(dragLayout, paddingLeft, 0)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    fun smoothToBottom() {
        // Returns the handle to curTop, which makes currentDragOffset zero once the animation
        // finishes.
        if (dragHelper.smoothSlideViewTo(dragLayout, paddingLeft, curTop)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Reports the number of entries the adapter currently holds.
     */
    fun getItemCount() = itemAdapter.itemCount

    companion object {

        /**
         * Animates the handle to curTop plus the saved offset. For example, with curTop 270 and an
         * offset of -170, it slides to top 100.
         */
        private fun slideDragLayout(
            currentDragOffset: Int,
            layout: MusicCollectionLayout
        ) {
            // A zero offset means the panel was at rest, so nothing needs to move.
            if (currentDragOffset != 0) {
                val dragTop = layout.curTop + currentDragOffset
                layout.dragHelper.smoothSlideViewTo(
                    layout.dragLayout,
                    layout.dragLayout.left,
                    dragTop
                )
                ViewCompat.postInvalidateOnAnimation(layout)
            }
        }

        private fun createMusicBgShadowView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = getDrawable(R.drawable.ic_music_collection_bg_shadow)
            }
        }

        private fun createMusicCoverView(context: Context): View {
            val loader = ImageLoaderHolder.getLoader()
            val musicCoverView = loader.getView(context)
            musicCoverView.id = View.generateViewId()
            return musicCoverView
        }

        private fun createMusicCoverBgView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = getDrawable(R.drawable.ic_music_collection_cover_bg)
            }
        }

        private fun createMusicPointView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = getDrawable(R.drawable.ic_music_collection_point)
            }
        }

        private fun createCollectionTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 18f)
                setTextColor(getColor(color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setMaxWidth(getDp(328))
            }
        }

        private fun createDragLayout(context: Context): LinearLayout {
            return LinearLayout(context).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = LinearLayout.HORIZONTAL
            }
        }

        private fun createDragView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = getDrawable(R.drawable.ic_music_collection_drag_flag)
            }
        }

        /**
         * Public unlike its siblings. It reads the layout's lazy adapter and layout manager, so it
         * must run on a layout whose constructor has started.
         */
        fun createRecyclerView(context: Context, layout: MusicCollectionLayout): RecyclerView {
            return RecyclerView(context).apply {
                id = View.generateViewId()
                // With clipping off, rows can draw into the padding instead of being cut at the
                // inner edge.
                clipChildren = false
                clipToPadding = false
                adapter = layout.itemAdapter
                addItemDecoration(
                    MusicDragLayout.ItemDecoration(
                        0,
                        getDp(20)
                    )
                )
                layoutManager = layout.lm
                setPadding(getDp(16), 0, getDp(16), getDp(16))
                // With no item animator, data added by addCollectionData appears without change
                // animations.
                itemAnimator = null
                setBackgroundColor(Color.WHITE)
            }
        }

        private fun createLayoutManager(context: Context): LinearLayoutManager {
            return LinearLayoutManager(context).apply {
                this.orientation = RecyclerView.VERTICAL
            }
        }

        private fun createItemAdapter(): MusicCollectionAdapter {
            return MusicCollectionAdapter()
        }
    }
}
