/*
 * Shows one 80dp picture tile in a recycler list of picked images, with a delete button in the
 * top-right corner and a spinning upload badge in the center. The adapter calls onUpdateData with
 * a PicData and its position. The tile stores both, loads a rounded preview (or a generic file
 * icon for document names) and picks one of three states from the data flags. The stored position
 * is what the delete button reports to deleteClick. The stored data is what refreshUI re-reads and
 * unloadEnd marks as uploaded. Every method that touches the icons sets both visibilities and the
 * rotation animation together.
 */
package com.selsarix.agent.butler.input

import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.getUri
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import com.nineoldandroids.animation.ObjectAnimator
import app.player.log.Logger2
import imageloader.ImageLoaderHolder

class PicItemView(context: Context) : ConstraintLayout(context), CCRecycleAdapterItem<PicData> {


    /**
     * Preview view supplied by the shared image loader, sized to fill the 80dp tile; onUpdateData
     * later loads pictures into it with into().
     */
    private val image: View by lazy {

        ImageLoaderHolder.loader.getView(context).apply {
            layoutParams = LayoutParams(getDp2(80), getDp2(80))
        }


    }


    /**
     * Hidden until data is bound. A click reports the position stored by the most recent
     * onUpdateData, so a recycled tile reports its current row.
     */
    private val deleteIcon: ImageView by lazy {
        ImageView(context).apply {
            isClickable = true
            setBackgroundResource(R.drawable.ic_delete_pic)
            visibility = View.INVISIBLE
            setOnClickListener {
                deleteClick?.invoke(curPosition)
            }
        }
    }


    private val uploadIcon: ImageView by lazy {
        ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_upload_pic)
            visibility = View.INVISIBLE
        }
    }


    /**
     * Stays 0 until the first onUpdateData.
     */
    private var curPosition: Int = 0
    private var curData: PicData? = null

    /**
     * Set by the owner; receives curPosition when the delete icon is clicked.
     */
    var deleteClick: ((Int) -> Boolean)? = null


    /**
     * Built during construction, which forces the lazy uploadIcon to be created here. It makes one
     * full turn every 600 ms at constant speed and repeats until cancel() is called.
     */
    private val uploadAnim = ObjectAnimator.ofFloat(uploadIcon, "rotation", 0f, 360f).apply {
        duration = 600
        interpolator = LinearInterpolator()
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    /**
     * The image is added first so the icons, added later, draw on top of it. The upload icon is
     * centered by constraining all four sides to the parent.
     */
    init {
        layoutParams = LayoutParams(getDp2(80), getDp2(80))
        addView(image)
        addView(deleteIcon, LayoutParams(getDp2(24), getDp2(24)).apply {
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        })
        addView(uploadIcon, LayoutParams(getDp2(24), getDp2(24)).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }


    override fun getView(): View? {
        return this
    }

    /**
     * Resets the icons and stops the spinner, but keeps curData and curPosition.
     */
    override fun clearItem() {
        deleteIcon.visibility = View.INVISIBLE
        uploadIcon.visibility = View.INVISIBLE
        uploadAnim.cancel()
    }

    override fun destroy() {
    }

    /**
     * Re-applies the three-state choice to the stored data. With no data bound, both null-safe
     * checks are false, so it shows the uploading state and starts the spinner.
     */
    override fun refreshUI() {
        val curPos = curPosition
        val upload = curData
        Logger2.i("PicItemView", "inputPic refreshUI $curPos === ${upload?.isUpload}")
        if (curData?.isMore == true) {
            deleteIcon.visibility = View.INVISIBLE
            uploadIcon.visibility = View.INVISIBLE
            uploadAnim.cancel()
        } else if (curData?.isUpload == true) {
            deleteIcon.visibility = View.VISIBLE
            uploadIcon.visibility = View.INVISIBLE
            uploadAnim.cancel()
        } else {
            deleteIcon.visibility = View.VISIBLE
            uploadIcon.visibility = View.VISIBLE
            uploadAnim.start()
        }
    }


    /**
     * Writes isUpload = true into the stored PicData, so a later refreshUI or rebind of the same
     * object keeps the uploaded state.
     */
    fun unloadEnd() {
        deleteIcon.visibility = View.VISIBLE
        uploadIcon.visibility = View.INVISIBLE
        uploadAnim.cancel()
        curData?.isUpload = true
    }


    override fun onUpdateData(data: PicData, position: Int) {
        this.curPosition = position
        this.curData = data
        // For example, a path ending in "report.PDF" matches "pdf" ignoring case and loads ic_file
        // instead. A null path gives "" and falls through to data.path.
        val fileName = data.path?.path ?: ""

        // Documents show a generic file icon instead of a preview
        val source =
            if (fileName.contains("pdf", true) || fileName.contains("pptx", true) || fileName.contains("ppt", true)) getUri(
                R.drawable.ic_file
            ) else data.path
        ImageLoaderHolder.loader.with(context)
            .load(source)
            .setPlaceHolder(getDrawable(R.drawable.ic_file))
            .resize(getDp2(80), getDp2(80))
            .setLeftTopCorner(getDp2(8).toFloat())
            .setRightTopCorner(getDp2(8).toFloat())
            .setLeftBottomCorner(getDp2(8).toFloat())
            .setRightBottomCorner(getDp2(8).toFloat())
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .into(image)
        // isMore is checked before isUpload. With isMore=false and isUpload=false, both icons are
        // shown and the spinner starts.
        if (data.isMore) {
            deleteIcon.visibility = View.INVISIBLE
            uploadIcon.visibility = View.INVISIBLE
            uploadAnim.cancel()
        } else if (data.isUpload) {
            deleteIcon.visibility = View.VISIBLE
            uploadIcon.visibility = View.INVISIBLE
            uploadAnim.cancel()
        } else {
            deleteIcon.visibility = View.VISIBLE
            uploadIcon.visibility = View.VISIBLE
            uploadAnim.start()
        }
    }

}
