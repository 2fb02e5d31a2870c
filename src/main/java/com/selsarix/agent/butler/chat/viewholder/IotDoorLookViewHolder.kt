/*
 * Shows a chat card with a door camera snapshot above an open-door button. The rounded card and
 * its two children are built lazily. initView places them and wires the clicks, and bindData loads
 * or clears the snapshot from the item's data string. The image click reads currentData at tap
 * time, while the button calls IotProcessor.openDoor without any item data.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.itemdata.IOTDoorLookData
import com.selsarix.agent.butler.iot.IotProcessor
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.ui.util.setDmTextSize

/**
 * 门锁猫眼 VH
 */
class IotDoorLookViewHolder(val context: Context) : BaseLeftViewHolder<IOTDoorLookData>(
    context
) {

    /**
     * Built on first access, so whichever of getContentLayout or initView runs first creates it.
     */
    private val layout: ConstraintLayout by lazy { createLayout() }

    private val imgGuest: SelsarixDraweeView by lazy { createImgGuest() }
    private val tvOpenDoor: CCTextView by lazy { createTvOpenDoor() }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // The cast fails unless layout already carries ConstraintLayout.LayoutParams when this
        // runs.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            leftMargin = 16.dp2
            rightMargin = 16.dp2
        }
        // Width -1 is MATCH_PARENT, so the image spans the card minus the 12dp side margins. Its
        // fixed 171dp height matches the resize height in bindData.
        layout.addView(imgGuest, ConstraintLayout.LayoutParams(-1, 171.dp2).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = 12.dp2
            marginEnd = 12.dp2
            topMargin = 12.dp2
        })
        // Pinned below the image and to the parent bottom, so the card height works out to
        // 12+171+12+40+12 = 247dp.
        layout.addView(tvOpenDoor, ConstraintLayout.LayoutParams(-1, 40.dp2).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Relies on the id set with generateViewId in createImgGuest, so this constraint has a
            // view to refer to.
            topToBottom = imgGuest.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = 12.dp2
            marginEnd = 12.dp2
            topMargin = 12.dp2
            bottomMargin = 12.dp2
        })
        imgGuest.setOnClickListener {
            // Uses whatever item is bound at tap time. A null or empty URL, or a context that is
            // not a FragmentActivity, makes the tap do nothing.
            val url = currentData?.data
            if (!url.isNullOrEmpty() && context is FragmentActivity) {
                PhotoViewDialog.show(
                    context = context,
                    url = url,
                    title = "门锁摄像"
                )
            }
        }
        tvOpenDoor.setOnClickListener {
            IotProcessor.openDoor()
        }
    }

    override fun bindData(data: IOTDoorLookData) {
        super.bindData(data)
        val imgUrl = data.data
        // A null or empty URL clears the image so a reused holder does not keep the previous
        // item's photo.
        if(!imgUrl.isNullOrEmpty()){
            ImageLoaderHolder.loader.with(context)
                .load(imgUrl)
                .resize(304.dp2, 171.dp2)
                .circle(CircleTransform(false).apply { setRadius(8f.dp)})
                .into(imgGuest)
        } else {
            imgGuest.setImageDrawable(null)
        }
    }

    private fun createLayout(): ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        // Children may draw outside the card's bounds and padding.
        clipChildren = false
        clipToPadding = false
        background = CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.white))
            setBorderWidth(0)
            setRadius(12f.dp)
        }
    }

    private fun createImgGuest(): SelsarixDraweeView {
        return SelsarixDraweeView(context).apply {
            // Needed so tvOpenDoor can constrain itself below this view.
            id = View.generateViewId()
        }
    }

    private fun createTvOpenDoor(): CCTextView {
        return CCTextView(context).apply {
            id = View.generateViewId()
            text = "开锁"
            setDmTextSize(15f)
            setPadding(0, 4.dp, 14.dp, 8.dp)
            gravity = Gravity.CENTER
            setTextColor("#2483D9".getColor())
            background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill7))
                setRadius(8f.dp)
            }
        }
    }
}
