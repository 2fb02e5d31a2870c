/*
 * Renders a chat card with a title and up to three music entries laid out side by side. initView
 * builds the view tree once. It fixes the card's width, pins the title to the top-left corner,
 * chains the three MusicItemLayout views beneath it and installs this holder as their single click
 * listener. bindData then shows or hides each entry based on the list of contents carried by the
 * bound item. onClick forwards a tapped entry's action to ActionClickHandler.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.MusicItemData
import com.selsarix.agent.butler.chat.view.MusicItemLayout
import com.selsarix.agent.butler.utils.ActionClickHandler
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import app.player.log.Logger2

class MusicViewHolder(context: Context)
    : BaseLeftViewHolder<MusicItemData>(
    itemView = MovieCollectionViewFactory.createConstraintLayout(context,context,"context"),
), View.OnClickListener {

    /**
     * Content container returned by getContentLayout; its children and background are only added
     * in initView.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Rounded, borderless background, assigned to layout as the last step of initView.
     */
    private val bgCardContainer by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#F2F7FC"))
            setBorderWidth(0)
            setRadius(12f.dp)
        }
    }

    private val tvTitle by lazy {
        CCTextView(context).apply {
            VerifyUtils.setViewIdAndTextSize(this,12f)
            setTextColor(getColor(R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setSingleLine()
            maxLines = 1
            text = "音乐专辑"
        }
    }

    /**
     * Each item view gets a generated id when first accessed, so the chain constraints in initView
     * can reference an item before it has been added to layout.
     */
    private val musicItemLayout1 by lazy {
        MusicItemLayout(context).apply {
            id = View.generateViewId()
        }
    }

    private val musicItemLayout2 by lazy {
        MusicItemLayout(context).apply {
            id = View.generateViewId()
        }
    }

    private val musicItemLayout3 by lazy {
        MusicItemLayout(context).apply {
            id = View.generateViewId()
        }
    }

    override fun getContentLayout(): View = layout

    override fun initView() {
        super.initView()
        // layout is created here without layout params, so this cast only succeeds once something,
        // such as the super.initView call above, has attached ConstraintLayout.LayoutParams to it.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 328.dp
        }
        layout.addView(tvTitle,ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID

            marginStart = 12.dp
            topMargin = 10.dp
        })

        // The three items form a packed horizontal chain below the title
        layout.addView(musicItemLayout1,ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Item 1 is the chain head, so its CHAIN_PACKED style decides how the group is spread.
            // Being tied to both parent top and bottom, its 35dp top margin leaves room for the
            // title and its 16dp bottom margin spaces the card's lower edge.
            startToStart = LayoutParams.PARENT_ID
            endToStart = musicItemLayout2.id
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
            topMargin = 35.dp
            bottomMargin = 16.dp
        })

        layout.addView(musicItemLayout2,ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Items 2 and 3 align their tops with the previous item instead of the parent, so all
            // three share item 1's vertical position; the 10dp start margins set the gaps between
            // them.
            startToEnd = musicItemLayout1.id
            endToStart = musicItemLayout3.id
            topToTop = musicItemLayout1.id
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
            marginStart = 10.dp
        })

        layout.addView(musicItemLayout3,ConstraintLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            startToEnd = musicItemLayout2.id
            // Closing the chain on the parent's end lets the packed group sit centred within the
            // 328dp width.
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = musicItemLayout2.id
            marginStart = 10.dp
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
        })

        // One listener serves all three items; onClick tells them apart only by the content each
        // one carries.
        musicItemLayout1.setOnClickListener(this)
        musicItemLayout2.setOnClickListener(this)
        musicItemLayout3.setOnClickListener(this)

        layout.background = bgCardContainer
    }

    override fun onClick(v: View?) {
        // Only MusicItemLayout clicks are handled; a null content or apkAction is still passed on
        // as null to ActionClickHandler.
        if(v is MusicItemLayout){
            Logger2.i("MusicViewHolder","onClick: ${v.content}")
            ActionClickHandler.onClick(v.content?.apkAction,v)
        }
    }

    override fun bindData(data: MusicItemData) {
        super.bindData(data)
        val widgetBean = data.data?.widgetBean
        // A bound item without a widgetBean hides all three entries, leaving only the title on the
        // background.
        if (widgetBean == null) {
            musicItemLayout1.visibility = View.GONE
            musicItemLayout2.visibility = View.GONE
            musicItemLayout3.visibility = View.GONE
        }
        
        widgetBean?.let {
            // Visibility is reset first because a recycled holder may still have entries hidden by
            // an earlier bind.
            musicItemLayout1.visibility = View.VISIBLE
            musicItemLayout2.visibility = View.VISIBLE
            musicItemLayout3.visibility = View.VISIBLE

            // Hide every item that has no matching content
            it.contents?.getOrNull(0)?.let {
                musicItemLayout1.bindData(it)
            }?:run{
                musicItemLayout1.visibility = View.GONE
            }


            // For example, two contents show items 1 and 2 and hide item 3; a null contents list
            // hides all three, since each getOrNull chain then yields null.
            it.contents?.getOrNull(1)?.let {
                musicItemLayout2.bindData(it)
            }?:run{
                musicItemLayout2.visibility = View.GONE
            }

            it.contents?.getOrNull(2)?.let {
                musicItemLayout3.bindData(it)
            }?:run{
                musicItemLayout3.visibility = View.GONE
            }
            
        }
    }

}
