/*
 * Shows a user's images in one of two modes, chosen each time data is bound: a single 72dp rounded
 * image card with a title, a subtitle and a progress overlay, or a horizontal RecyclerView of all
 * images. Child views are built lazily, each with a generated id, and initView attaches them to
 * one ConstraintLayout whose constraints point at those ids. Each binding with a non-empty list
 * sets the visibility of both groups, so a recycled holder drops the other mode's views. Clicking
 * the card opens the first image in PhotoViewDialog, and a long click opens the context menu.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.itemdata.UserImagesData
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.chat.view.UserImagesAdapter
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ext.getSp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2
import java.io.File

/**
 * getContentLayout hands the base class this holder's single root, so every child must be added to
 * layout and not to another parent.
 */
class UserImagesViewHolder(private var context: Context) : BaseRightViewHolder<UserImagesData>(context), View.OnClickListener {

    /**
     * Clipping is off so children are not cut at the root's edges.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Each lazy view is created on first access, which may happen while another view's constraints
     * are being built, before it is added itself.
     */
    private val imgContent: SelsarixDraweeView by lazy { buildImgContent() }
    private val loadMask: View by lazy { buildLoadMask() }
    private val loadProgress: ProgressBar by lazy { buildLoadProgress() }
    private val titleView: CCTextView by lazy { buildTitleView() }
    private val subTitle: CCTextView by lazy { buildSubTitle() }
    private val multiAdapter: UserImagesAdapter by lazy { buildMultiAdapter() }
    private val multiImagesRV: RecyclerView by lazy { buildMultiImagesRV() }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // 72dp square plus 12dp top and bottom margins gives the card row a height of at least
        // 96dp.
        layout.addView(imgContent, ConstraintLayout.LayoutParams(getDp2(72), getDp2(72)).apply {
            marginStart = getDp2(12)
            topMargin = getDp2(12)
            bottomMargin = getDp2(12)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        })
        // Same size and constraints as imgContent. It is added afterwards, so it draws on top as
        // the loading overlay.
        layout.addView(loadMask, ConstraintLayout.LayoutParams(getDp2(72), getDp2(72)).apply {
            marginStart = getDp2(12)
            topMargin = getDp2(12)
            bottomMargin = getDp2(12)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Pinning all four edges to loadMask centres the 40dp ring inside the 72dp mask.
        layout.addView(loadProgress, ConstraintLayout.LayoutParams(getDp2(40), getDp2(40)).apply {
            topToTop = loadMask.id
            bottomToBottom = loadMask.id
            startToStart = loadMask.id
            endToEnd = loadMask.id
        })

        layout.addView(titleView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            marginStart = getDp2(12)
            topToTop = imgContent.id
            // Reading subTitle.id here creates subTitle early so its id exists. Together with the
            // subtitle's topToBottom this forms a packed vertical chain that centres both texts
            // against the image's height.
            bottomToTop = subTitle.id
            startToEnd = imgContent.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            // A bias of 0 keeps the title at the start of the space between the image and the
            // parent's end.
            horizontalBias = 0f
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })

        layout.addView(subTitle, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = titleView.id
            topToBottom = titleView.id
            bottomToBottom = imgContent.id
        })

        // The list is pinned to the parent's end and centred vertically.
        layout.addView(multiImagesRV, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            matchConstraintMaxWidth = getDp2(340)
        })

        imgContent.setOnClickListener(this)
        // Returning true consumes the long press, so the click listener does not also fire.
        imgContent.setOnLongClickListener {
            showContextMenu(imgContent)
            true
        }
    }

    /**
     * Uses only the first image's localPath, turned into a file Uri. Nothing happens if there is
     * no image or if the context is not a FragmentActivity.
     */
    override fun onClick(v: View?) {
        val url = currentData?.data?.images?.getOrNull(0)
        if (url != null) {
            (layout.context as? FragmentActivity)?.let {
                PhotoViewDialog.show(it, "${Uri.fromFile(File(url.localPath))}", "我的照片")
            }
        }
    }

    /**
     * A null or empty image list changes no views, so the holder keeps whatever the previous
     * binding showed.
     */
    override fun bindData(data: UserImagesData) {
        super.bindData(data)
        data.data?.images?.takeIf { it.isNotEmpty() }?.also {
            // Identify-and-cast shows a single image card; otherwise all images go into the horizontal list
            if (data.data?.isIdentifyPush == true) {
                val firstImg = it.getOrNull(0)?:return
                // The rounded card background is set only in this mode. The else branch clears it
                // so a recycled holder does not keep it.
                layout.background = CCDefultBackground(context).apply {
                    bgColor = getColor(color.c_light_text1)
                    setRadius((getSp2(12f)).toFloat())
                }
                multiImagesRV.isVisible = false
                imgContent.isVisible = true
                imgContent.isVisible = true
                loadMask.isVisible = true
                titleView.isVisible = true
                subTitle.isVisible = true
                // A value in [0, 1) is treated as in progress. For example, 0.42 sets the ring to
                // 42. Any other value, negative or 1 and above, hides the ring and the mask,
                // overriding the mask being shown just above.
                if (firstImg.progress >= 0f && firstImg.progress < 1f) {
                    loadProgress.isVisible = true
                    Logger2.i(TAG, "bindData: data.data?.progress: ${firstImg.progress}")
                    loadProgress.progress = (firstImg.progress * 100).toInt()
                } else {
                    loadProgress.isVisible = false
                    loadMask.isVisible = false
                }
                val mediaData = it[0]
                Logger2.i(TAG, "bindData: $mediaData")

                // Loads the local file if it exists and otherwise falls back to the remote url.
                // Both are resized to 72dp with 12dp rounded corners. A failure is only logged, so
                // imgContent keeps what it showed before.
                val dataUri = File(mediaData.localPath)
                (if (dataUri.exists()) ImageLoaderHolder.loader.with(context)
                    .load(Uri.fromFile(dataUri)) else ImageLoaderHolder.loader.with(context)
                    .load(mediaData.url)).resize(getDp2(72), getDp2(72))
                    .circle(CircleTransform(false).apply {
                        setRadius((getDp2(12)).toFloat())
                    }).finalCallback(object : FinalCallback {
                        override fun onFailed(url: String?, throwable: Throwable?) {
                            Logger2.w(TAG, ": ", throwable)
                        }

                        override fun onFinal(url: String?, width: Int, height: Int) {
                        }

                    })
                    .into(imgContent)
            } else {
                // Hides every card view, hands the whole list to the adapter and redraws all items
                // with a full refresh.
                multiImagesRV.isVisible = true
                imgContent.isVisible = false
                loadMask.isVisible = false
                titleView.isVisible = false
                subTitle.isVisible = false
                loadProgress.isVisible = false
                multiAdapter.localUrls = it
                multiAdapter.notifyDataSetChanged()
                layout.background = null
            }
        }


    }


    /**
     * The generated id is what other views' constraints point at, and it is also read by initView.
     */
    private fun buildImgContent(): SelsarixDraweeView {
        return SelsarixDraweeView(context).apply {
            id = View.generateViewId()
            isFocusable = false
        }
    }

    /**
     * Starts GONE. bindData decides its visibility in card mode.
     */
    private fun buildLoadMask(): View {
        return View(context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(this.context).apply {
                setRadius((BackgroundHelper.styleBackground("#80000000", this,0,12)).toFloat())
            }
            visibility = View.GONE
        }
    }


    /**
     * A defStyleAttr of 0 applies no default theme style. The view is determinate with a custom
     * drawable, and the -90 rotation turns it a quarter turn counter-clockwise, which moves where
     * the drawn progress starts.
     */
    private fun buildLoadProgress(): ProgressBar {
        return ProgressBar(
            context, null, 0
        ).apply {
            id = View.generateViewId()
            isIndeterminate = false
            progressDrawable = getDrawable(R.drawable.bg_circle_progress)
            rotation = -90f
            visibility = View.GONE
        }
    }

    /**
     * Fixed text on a single line, cut with an ellipsis at the end. It starts hidden until card
     * mode shows it.
     */
    private fun buildTitleView(): CCTextView {
        return CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(color.c_b_text1))
            setTextSize(15f)
            maxLines = 1
            text = "识图投屏"
            ellipsize = TextUtils.TruncateAt.END
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            visibility = View.GONE
        }
    }

    /**
     * Fixed text with no line limit, hidden until card mode shows it.
     */
    private fun buildSubTitle(): CCTextView {
        return CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(color.c_b_text5))
            setTextSize(12f)
            text = "识别并投屏到对应设备"
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            visibility = View.GONE
        }
    }


    private fun buildMultiAdapter(): UserImagesAdapter {
        return UserImagesAdapter(context)
    }

    /**
     * Horizontal list with an 8dp value passed to SpaceItemDecoration. Clipping is off, like the
     * root, so items are not cut at the list's edges.
     */
    private fun buildMultiImagesRV(): RecyclerView {
        return RecyclerView(context).apply {
            id = View.generateViewId()
            adapter = multiAdapter
            addItemDecoration(SpaceItemDecoration(getDp2(8), 0, false))
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            clipChildren = false
            clipToPadding = false
        }
    }

    companion object {
        // The members the Java class UserImagesViewHolderFunction0 calls.
        @JvmStatic fun createImgContent(h: UserImagesViewHolder) = h.buildImgContent()
        @JvmStatic fun createLoadMask(h: UserImagesViewHolder) = h.buildLoadMask()
        @JvmStatic fun createLoadProgress(h: UserImagesViewHolder) = h.buildLoadProgress()
        @JvmStatic fun createTitleView(h: UserImagesViewHolder) = h.buildTitleView()
        @JvmStatic fun createSubTitle(h: UserImagesViewHolder) = h.buildSubTitle()
        @JvmStatic fun createMultiAdapter(h: UserImagesViewHolder) = h.buildMultiAdapter()
        @JvmStatic fun createMultiImagesRV(h: UserImagesViewHolder) = h.buildMultiImagesRV()
        /**
         * Log tag used by bindData's info and warning messages.
         */
        private const val TAG = "UserImagesViewHolder"
    }
}
