/*
 * Renders a chat message whose first image is shown as a 72dp rounded thumbnail inside a rounded
 * card, next to a fixed caption and a line naming a recent device. The four child views are built
 * lazily by the private companion factories the first time they are touched. initView places them
 * with constraints and makes the thumbnail clickable, and bindData loads the image and starts a
 * coroutine that fills in the device name. A tap on the thumbnail opens the same first image full
 * size in PhotoViewDialog.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.itemdata.ImagesData
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2 as Logger
import java.io.File

class ImagesViewHolder(val context: Context) :
    BaseLeftViewHolder<ImagesData>(MovieCollectionViewFactory.createConstraintLayout(context, context, "context")),
    View.OnClickListener {
    /**
     * Lazy, so a view and its generated id exist from the first access on; initView leans on this
     * when it reads deviceTitle.id before deviceTitle is added.
     */
    private val layout by lazy {
        createLayout(context)
    }
    private val imgContent by lazy {
        createImgContent(context)
    }
    private val title by lazy {
        createTitle(context)
    }
    private val deviceTitle by lazy {
        createDeviceTitle(context)
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // The cast throws if layout has no ConstraintLayout params yet; only the side margins are
        // changed and the rest of the params is kept.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = getDp2(16)
            marginEnd = getDp2(16)
        }
        layout.addView(
            imgContent, ConstraintLayout.LayoutParams(
                getDp2(72), getDp2(72)
            ).apply {
                marginStart = getDp2(12)
                topMargin = getDp2(12)
                bottomMargin = getDp2(12)
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
            }
        )
        // Title and deviceTitle form a packed vertical chain spanning the thumbnail's height, so
        // the two lines stay centred beside it as a pair; horizontalBias 0 pins the title to the
        // left of the free space.
        layout.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = getDp2(12)
            topToTop = imgContent.id
            bottomToTop = deviceTitle.id
            startToEnd = imgContent.id
            endToEnd = LayoutParams.PARENT_ID
            horizontalBias = 0f
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        })

        layout.addView(deviceTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = title.id
            topToBottom = title.id
            bottomToBottom = imgContent.id
        })
        // Only the thumbnail reacts to taps, and the holder itself is the listener.
        imgContent.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Does nothing when there is no data, no first image, or the layout's context is not a
        // FragmentActivity, since the dialog needs one.
        currentData?.data?.images?.getOrNull(0)?.let { uri ->
            (layout.context as? FragmentActivity)?.let {
                PhotoViewDialog.show(it, uri, "电视截屏")
            }
        }
    }

    override fun bindData(data: ImagesData) {
        super.bindData(data)
        val uriStr = data.data?.images?.getOrNull(0)
        Logger.i("UserImagesViewHolder", "bindData: $uriStr")
        // A path that exists on disk is loaded as a file Uri; anything else, such as a remote
        // address, goes to the loader as the raw string.
        val imgFile = File(uriStr ?: "")
        val loader = if (imgFile.exists()) {
            ImageLoaderHolder.loader.with(context).load(Uri.fromFile(imgFile))
        } else {
            ImageLoaderHolder.loader.with(context).load(uriStr)
        }
        // The decode size matches the 72dp view, and the 12dp corner radius matches the card's own
        // corners.
        loader.resize(getDp2(72), getDp2(72))
            .circle(CircleTransform(false).apply { radius = getDp(12f) })
            .finalCallback(LoadCallback())
            .into(imgContent)
        // The device lookup runs in a coroutine and only the view update hops to the main thread;
        // if no device comes back, deviceTitle is left as it is.
        launch {
            val devices = UserDevicesManager2.getRecentDevice()?.takeIf { it.isNotEmpty() }
            if (devices != null) {
                withMain {
                    VerifyUtils.setConcatenatedText("设备： ", devices[0].device_name, deviceTitle)
                }
            }
        }
    }
    companion object {
        // The members the Java class ImagesViewHolderFunction0 calls: the lazily built views.
        @JvmStatic fun createLayout(h: ImagesViewHolder) = h.layout
        @JvmStatic fun createImgContent(h: ImagesViewHolder) = h.imgContent
        @JvmStatic fun createTitle(h: ImagesViewHolder) = h.title
        @JvmStatic fun createDeviceTitle(h: ImagesViewHolder) = h.deviceTitle
        /**
         * The card is kept unfocusable, and its background carries the colour and the 12dp rounded
         * corners.
         */
        private fun createLayout(context: Context): ConstraintLayout {
            return ConstraintLayout(context).apply {
                id = View.generateViewId()
                isFocusable = false
                isFocusableInTouchMode = false
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(R.color.c_light_text1))
                    setRadius(getDp(12f))
                }
            }
        }

        private fun createImgContent(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply {
                id = View.generateViewId()
                isFocusable = false
            }
        }

        /**
         * A single line with fixed text, cut with an ellipsis at the end when it is too wide.
         */
        private fun createTitle(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_b_text1))
                setTextSize(15f)
                maxLines = 1
                text = "电视截屏"
                ellipsize = android.text.TextUtils.TruncateAt.END
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }
        }

        /**
         * Starts with no text; only the coroutine in bindData gives it one.
         */
        private fun createDeviceTitle(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                setTextColor(getColor(R.color.c_b_text5))
                setTextSize(12f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            }
        }
    }

    /**
     * Load results are only logged: success is ignored and a failure writes a warning with the
     * exception.
     */
    class LoadCallback : FinalCallback {
        override fun onFinal(url: String?, width: Int, height: Int) {
        }

        override fun onFailed(url: String?, e: Throwable?) {
            Logger.w("UserImagesViewHolder", ": ", e)
        }

    }

}
