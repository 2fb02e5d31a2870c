/*
 * Renders a tappable "take photo" button for a left-side chat item. An 18dp camera icon and a
 * label sit in a packed horizontal chain, centred in a ConstraintLayout with a 12dp rounded
 * background. initView builds this tree once, and bindData stores the item and loads the icon
 * drawable. Tapping anywhere on the layout hands the stored item to itemCLick. A tap before the
 * first bind does nothing because the stored item is still null.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.itemdata.TakePhotoData
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import com.elraro.push.lib.utils.getContext
import imageloader.ImageLoaderHolder

/**
 * 拍照
 */
class TakePhotoViewHolder(context: Context) :
    BaseLeftViewHolder<TakePhotoData>(context = context), View.OnClickListener {

    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    companion object {
        @JvmStatic
        fun createTvCamera(context: Context): CCTextView {
            return CCTextView(context).apply {
                // A generated id is needed because imgCamera's endToStart constraint refers to
                // this view by id.
                id = View.generateViewId()
                text = "立即拍照"
                setTextColor(getColor(R.color.brand_fill1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                textSize = 14f
            }
        }

        @JvmStatic
        fun createBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_text7))
                setRadius(getDp(12f))
            }
        }

        @JvmStatic
        fun createImgCamera(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }
        }
    }

    private val bg: CCDefultBackground by lazy({
        createBackground(context)
    })

    /**
     * Reading tvCamera.id while building imgCamera's params creates tvCamera early through its
     * lazy delegate, so both ids exist before either constraint is used.
     */
    private val imgCamera: SelsarixDraweeView by lazy({
        createImgCamera(context)
    })

    private val tvCamera: CCTextView by lazy({
        createTvCamera(context)
    })

    override fun getContentLayout(): View = layout

    override fun initView() {
        super.initView()

        layout.apply {
            addView(
                imgCamera,
                LayoutParams(getDp(18), getDp(18)).apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    endToStart = tvCamera.id
                    // With a wrap-content layout, these margins around the 18dp icon give the
                    // content a 38dp height.
                    topMargin = getDp(10)
                    bottomMargin = getDp(10)
                    horizontalChainStyle = LayoutParams.CHAIN_PACKED
                }
            )

            addView(
                tvCamera,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToEnd = imgCamera.id
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                    marginStart = getDp(4)
                }
            )

            setOnClickListener(this@TakePhotoViewHolder)
            setBackground(bg)
        }
    }

    private var data: TakePhotoData? = null
    override fun onClick(v: View?) {
        data?.apply {
            itemCLick(this)
        }
    }

    override fun bindData(data: TakePhotoData) {
        super.bindData(data)
        this.data = data

        // The icon is a bundled drawable, loaded again at 18x18dp on each bind.
        ImageLoaderHolder.getLoader().with(getContext())
            .load(R.drawable.ic_widget_take_photo)
            .resize(getDp(18), getDp(18))
            .into(imgCamera)
    }
}
