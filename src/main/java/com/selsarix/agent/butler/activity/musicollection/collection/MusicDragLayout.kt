/*
 * Shows a rounded panel with a 40 by 4 dp gray bar in a 32dp top strip, above a padded
 * RecyclerView of music items. Callers push ShortMusicBean lists through addCollectionData or
 * setCollectionData, which go straight to the adapter, and may attach scroll listeners to the
 * list. The strip is exposed as dragLayout. The bar, list, adapter and layout manager are all lazy
 * and are first built during init, when the RecyclerView is created and wired to them.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground

class MusicDragLayout(context: Context) : LinearLayout(context) {

    companion object {
        const val DEFAULT_INDEX = 0;
    }

    private val bg by lazy {
        CCDefultBackground(context).setRadius(16.dp.toFloat())
    }

    val dragLayout by lazy { LinearLayout(context) }

    private val dragView by lazy { View(context) }

    private val recyclerView by lazy { createRecyclerView(context, this) }

    private val itemAdapter by lazy { MusicCollectionAdapter() }

    private val lm by lazy { LinearLayoutManager(context) }

    fun addCollectionData(musics: List<ShortMusicBean>) {
        itemAdapter.addData(musics)
    }

    fun getItemCount(): Int {
        return itemAdapter.itemCount
    }

    fun setCollectionData(musics: List<ShortMusicBean>) {
        itemAdapter.setData(musics)
    }

    init {
        background = bg
        orientation = LinearLayout.VERTICAL

        val layoutParams = LinearLayout.LayoutParams(40.dp, 4.dp)
        layoutParams.topMargin = 10.dp
        dragLayout.addView(dragView, layoutParams)

        addView(dragLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 32.dp))
        addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        dragView.setBackgroundColor(Color.GRAY)

        recyclerView.setBackgroundColor(Color.YELLOW)
    }


    /**
     * Gives the item at adapter position DEFAULT_INDEX a top gap of firstVSpace and every other
     * item a gap of vSpace; the last item also gets a 20dp bottom gap. With three items, position
     * 2 meets 2 + 1 == 3 and so gets the bottom gap.
     */
    class ItemDecoration(
        private val firstVSpace: Int,
        private val vSpace: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == DEFAULT_INDEX) {
                outRect.top = firstVSpace
            } else {
                outRect.top = vSpace
            }

            if (parent.adapter != null && parent.getChildAdapterPosition(view) + 1 == parent.adapter!!.itemCount) {
                outRect.bottom = 20.dp
            }
        }
    }

    /**
     * Reading the layout's lazy adapter and layout manager here creates them on first use. With
     * clipToPadding off, items scroll into the side and bottom padding instead of being cut at it.
     * A null itemAnimator turns off item change animations.
     */
    private fun createRecyclerView(
        context: Context,
        layout: MusicDragLayout
    ): RecyclerView {
        return RecyclerView(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            adapter = layout.itemAdapter
            addItemDecoration(ItemDecoration(0, 20.dp))
            layoutManager = layout.lm
            setPadding(16.dp, 0, 16.dp, 16.dp)
            itemAnimator = null
        }
    }

    /**
     * Adds rather than replaces, so each call registers one more listener.
     */
    fun setRecycleScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }
}
