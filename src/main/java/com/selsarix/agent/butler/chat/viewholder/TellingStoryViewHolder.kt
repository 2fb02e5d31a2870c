/*
 * Renders a left-side chat message as a horizontal strip of story pictures produced by AI tasks.
 * bindData stores the item in curData and copies its result list into the inner adapter. Each
 * ImageViewHolder sizes its own cell, shows a looping Lottie loading overlay and loads the picture
 * once that entry's taskStatus is "2". A tap passes the cell's adapter position back to onClick,
 * which looks up the same entry in curData and opens StoryActivity when the entry has a taskId.
 * recycle empties the adapter, and each recycled cell stops its animation.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.chat.itemdata.TellingStoryData
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.ui.util.setDmTextSize
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2

class TellingStoryViewHolder(context: Context) : BaseLeftViewHolder<TellingStoryData>(
    context
) {

    /**
     * Last item given to bindData. onClick indexes its result list by adapter position, so it must
     * stay in step with the list submitted to imageAdapter.
     */
    var curData : TellingStoryData? = null

    /**
     * Content root returned by getContentLayout. Clipping is off for both children and padding, so
     * cells and their overlays may draw past its bounds.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }
    private val ivIcon by lazy {
        SelsarixDraweeView(context).apply {
            id = View.generateViewId()

            visibility = View.GONE
        }
    }
    private val tvTitle by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(color.c_b_text1))
            textSize = 12f
            text = "AI 绘本故事"
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            visibility = View.GONE
        }
    }
    private val imageAdapter by lazy {
        TellingStoryAdapter()
    }
    private val imagesRv by lazy {
        RecyclerView(context).apply {
            id = View.generateViewId()
            adapter = imageAdapter
            // Scrolling is allowed only with more than three cells. With one to three cells, bind
            // splits a fixed width among them, so there is nothing to scroll.
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return imageAdapter.itemCount > 3
                }
            }
            addItemDecoration(
                SpaceItemDecoration(
                    getDp2(2),
                    0,
                    false
                )
            )
            clipToPadding = false
        }
    }
    private val bgLayout by lazy {
        CCDefultBackground(context).apply {
            bgColor = Color.parseColor("#F2F7FC");
            borderWidth = 0
            setRadius((getDp(12f)).toFloat())
        }
    }

    private fun initListener() {
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()

        layout.apply {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.marginStart = getDp2(16)
                it.marginEnd = getDp2(16)
                layoutParams = it
            }

            addView(
                ivIcon,
                ConstraintLayout.LayoutParams(getDp2(20), getDp2(20)).also {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.marginStart = getDp(12)
                    it.topMargin = getDp(10)
                }
            )

            ivIcon.setImageResource(R.drawable.ic_text_to_image)
            addView(
                tvTitle,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    it.startToEnd = ivIcon.id
                    it.topToTop = ivIcon.id
                    it.bottomToBottom = ivIcon.id
                    it.marginStart = getDp2(5)
                }
            )

            // The strip is as tall as one cell, hangs below the icon row and is pinned to the
            // parent's bottom, so it sets the message's height.
            addView(
                imagesRv,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    getDp2(108)).also {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topToBottom = ivIcon.id
                    it.marginStart = 0
                    it.marginEnd = 0
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            )

            // Rounded background for the whole message, drawn behind the icon, title and strip.
            background = bgLayout
        }

        // 初始化监听
        initListener()
    }

    /**
     * getOrNull returns null for any out-of-range index, including RecyclerView.NO_POSITION (-1),
     * so a tap on a cell that is not laid out does nothing. Entries without a taskId are ignored.
     */
    fun onClick(position: Int) {
        val result = curData?.data?.result?.getOrNull(position)
        if (result == null) return
        val items = ArrayList<Any>()
        if (result.taskId!=null) {
            StoryActivity.show(layout.context, result)
        }
    }

    /**
     * Clears the adapter so old pictures are not shown while this holder waits for new data.
     * curData is left unchanged.
     */
    override fun recycle() {
        imageAdapter.recycle()
    }

    override fun bindData(data: TellingStoryData) {
        super.bindData(data)
        Logger2.i("TellingStoryViewHolder", "bindData1: ${data.data} ")
        curData = data
        // A null result list is replaced by an empty list, which empties the strip.
        imageAdapter.submit(data.data?.result ?: listOf())
    }

    inner class TellingStoryAdapter : RecyclerView.Adapter<TellingStoryAdapter.ImageViewHolder>() {

        /**
         * Adapter's own copy of the results. submit replaces it wholesale, and
         * notifyDataSetChanged rebinds every cell so each one recomputes its width from the new
         * count.
         */
        private val items = ArrayList<AigcTaskResultBean<String>>()
        /**
         * Gap subtracted once per boundary between cells when bind splits the width among one to
         * three cells.
         */
        private val itemSpacing = getDp2(8)

        override fun getItemCount(): Int = items.size

        fun recycle() {
            items.clear()
            notifyDataSetChanged()
        }

        fun submit(list: List<AigcTaskResultBean<String>>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Passes the list size so each cell can size itself and choose its loading animation.
            holder.bind(items.getOrNull(position), position, items.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(parent)
        }

        /**
         * Stops the looping animation of a cell that leaves the screen.
         */
        override fun onViewRecycled(holder: ImageViewHolder) {
            super.onViewRecycled(holder)
            holder.onRecycle()
        }

        /**
         * Each cell is a FrameLayout of fixed size. The init block adds the image, loading
         * overlay, title (bottom-start) and badge (top-end) in that order, so later views draw on
         * top.
         */
        inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    getDp2(160),
                    getDp2(108)
                )
            }
        ) {
            // Lazy, but first touched in init through addView, so it is created with the cell.
            private val pictureLoadingView by lazy {
                LottieAnimationView(parent.context).apply {
                    setImageAssetsFolder("anim/images/picture")
                    repeatCount = LottieDrawable.INFINITE
                }
            }

            private val imageView = SelsarixDraweeView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                background = CCDefultBackground(context).apply {
                    setBgColorRes(R.color.brand_fill7)
                    setRadius((getDp(6f)).toFloat())
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            private val titleView = CCTextView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.START
                ).apply {
                    leftMargin = getDp2(5)
                    bottomMargin = getDp2(10)
                }
                setTextColor(getColor(color.c_light_text1))
                setDmTextSize(10f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
            private val imgCorner = ImageView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    getDp2(20),
                    getDp2(20)
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                    marginEnd = getDp2(8)
                    topMargin = getDp2(8)
                }
                visibility = View.GONE
                setImageResource(R.drawable.ic_story_create)
            }
            // The loader calls onFinal when it has a final image. This stops and hides the overlay
            // so the picture shows through.
            val finalCallback = object : FinalCallback {
                override fun onFailed(
                    url: String?,
                    ex: Throwable?
                ) {
                }

                override fun onFinal(url: String?, width: Int, height: Int) {
                    pictureLoadingView.cancelAnimation()
                    pictureLoadingView.visibility = View.GONE
                }

            }

            init {
                itemView.also {
                    it as FrameLayout
                    it.addView(imageView)
                    it.addView(pictureLoadingView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                    it.addView(titleView)
                    it.addView(imgCorner)

                    it.setOnClickListener {
                        // Forwards bindingAdapterPosition to the outer holder's onClick, which
                        // resolves it against curData.
                        onClick(bindingAdapterPosition)
                    }
                    it.setOnLongClickListener {
                        // Returns true so the long press is consumed after the context menu is
                        // shown for the whole message layout.
                        showContextMenu(layout)
                        true
                    }
                }
            }

            fun bind(item: AigcTaskResultBean<String>?, position: Int, totalCount: Int) {
                // 根据元素个数，设置宽度
                if (totalCount in 1..3) {
                    val maxWidth = getDp2(328)
                    if (maxWidth > 0) {
                        val itemWidth = (((maxWidth
                                - imagesRv.paddingStart - imagesRv.paddingEnd)
                                - (totalCount - 1) * itemSpacing) / totalCount)
                            .coerceAtLeast(1)
                        itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
                            .apply {
                                width = itemWidth
                            }
                    }
                    // The loading animation depends on the cell's place: the left variant for the
                    // first cell, the centre variant for the second and the right variant for the
                    // third. A single cell gets the left variant.
                    if(position==0){
                        pictureLoadingView.setAnimation("anim/ai_picture_load_left_data.json")
                    }
                    if(position==1){
                        pictureLoadingView.setAnimation("anim/ai_picture_load_data.json")
                    }
                    if(position==2){
                        pictureLoadingView.setAnimation("anim/ai_picture_load_right_data.json")
                    }
                } else {
                    // With zero or more than three cells, every cell uses the centre animation and
                    // the default 160 width.
                    pictureLoadingView.setAnimation("anim/ai_picture_load_data.json")
                    itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams)
                        .apply {
                            width = getDp2(160)
                        }
                }

                // A missing item clears the image and title and returns before the overlay's
                // visibility is touched.
                if (item == null) {
                    ImageLoaderHolder.getLoader().reset(imageView)
                    titleView.text = ""
                    return
                }

                pictureLoadingView.visibility = View.VISIBLE
                pictureLoadingView?.playAnimation()

                // Status "2" counts as finished: the badge is shown and the picture is loaded. Any
                // other status keeps the placeholder and the animation.
                if (item?.taskStatus== "2") {
                    imgCorner.visibility = View.VISIBLE
                    // With three or more cells, only the outer corners of the first and last
                    // pictures are rounded, so the strip reads as one rounded block. With fewer
                    // cells, each picture is rounded on its own.
                    if (totalCount>=3) {
                        // 多张处理圆角
                        if (position == 0) {
                            // 第一张图片
                            ImageLoaderHolder.getLoader().with(layout.context).load(item.img?.url)
                                .finalCallback(finalCallback)
                                .setLeftTopCorner(getDp(8f))
                                .setLeftBottomCorner(getDp(8f))
                                .into(imageView)
                        } else if (position == totalCount - 1) {
                            // 最后一张图片
                            ImageLoaderHolder.getLoader().with(layout.context).load(item.img?.url)
                                .finalCallback(finalCallback)
                                .setRightTopCorner(getDp(8f))
                                .setRightBottomCorner(getDp(8f))
                                .into(imageView)
                        } else {
                            // Middle pictures keep square corners.
                            ImageLoaderHolder.getLoader().with(layout.context).load(item.img?.url)
                                .finalCallback(finalCallback)
                                .into(imageView)
                        }
                    }else{
                        // 少于三张时整体处理圆角
                        ImageLoaderHolder.getLoader().with(layout.context).load(item.img?.url)
                            .finalCallback(finalCallback)
                            .setScaleType(ImageView.ScaleType.CENTER_CROP)
                            .circle(CircleTransform(false).also {
                                it.radius = getDp(6f)
                            })
                            .into(imageView)
                    }

                    // The title is shown only for finished entries. A null title becomes empty
                    // text.
                    titleView.text = item.title ?: ""
                } else {
                    // Resetting the image stops a reused cell from showing an earlier picture. The
                    // animation is restarted only if it is not already running, so it does not
                    // jump back to its start on every rebind.
                    ImageLoaderHolder.getLoader().reset(imageView)
                    titleView.text = ""
                    imgCorner.visibility = View.GONE
                    pictureLoadingView.visibility = View.VISIBLE
                    if(!pictureLoadingView?.isAnimating!!){
                        pictureLoadingView?.playAnimation()
                    }
                }
            }

            // Called from onViewRecycled so an off-screen cell does not keep animating.
            fun onRecycle() {
                pictureLoadingView?.cancelAnimation()
            }
        }
    }
}
