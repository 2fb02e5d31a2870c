/*
 * Shows one news image inside a list row and sizes it to the picture's shape. onUpdateData keeps
 * the bound ImageItem and starts a center-cropped load through the shared loader with a
 * CircleTransform of 8dp. The loader's final or failure callback then sets the image height on the
 * main thread: scaled to the picture, or 0. The sizeJob field is shared by both callbacks, and
 * each callback cancels it first. clearItem collapses and resets the image so a recycled row
 * starts empty. A tap opens a full-screen preview of the current src.
 */
package com.selsarix.agent.butler.activity.news.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.activity.news.ImageItem
import com.selsarix.agent.butler.activity.news.NewsItem
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp
import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.Job
import app.player.log.Logger2

class ImageNodeItemView(context: Context) : ConstraintLayout(context), BaseNodeItemView<NewsItem> {

    /**
     * Null whenever the bound NewsItem is not an ImageItem; both the loader and the preview then
     * receive a null src.
     */
    private var data: ImageItem? = null

    private val imageView = SelsarixDraweeView(context)
    private var sizeJob: Job? = null

    init {
        isFocusable = false
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Constraining both sides to the parent centers the image horizontally inside the 20dp
        // side padding.
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            addView(imageView, this)
        }

        val padding = 20.dp
        setPadding(padding, 0, padding, 24.dp)
    }

    override fun getView(): View {
        return this
    }

    @SuppressLint("ResizeDetector")
    override fun onUpdateData(data: NewsItem?, position: Int) {
        // The safe cast never throws; a different item type just leaves the row without a source.
        this.data = data as? ImageItem

        ImageLoaderHolder.getLoader().with(context).load(this.data?.src)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .circle(CircleTransform(8f.dp))
            .finalCallback(object : FinalCallback {
                override fun onFailed(url: String?, throwable: Throwable?) {
                    // Cancelling the earlier job stops a resize from a previous binding from
                    // landing after this one.
                    sizeJob?.cancel()
                    sizeJob = launch {
                        withMain {
                            imageView.layoutParams = imageView.layoutParams.apply {
                                // A height of 0 collapses the failed image; the row keeps its 24dp
                                // bottom padding.
                                height = 0
                            }
                        }
                    }
                }

                override fun onFinal(url: String?, width: Int, height: Int) {
                    Logger2.i("ImageNodeItemView", "onFinal() url: $url, width: $width, height: $height")
                    sizeJob?.cancel()
                    sizeJob = launch {
                        // 保持图片宽高比
                        val ratio = height.toFloat() / width
                        withMain {
                            imageView.layoutParams = imageView.layoutParams.apply {
                                // Height is scaled against a fixed 360dp width, not the view's
                                // measured width. For example, a 1200x800 picture gives a ratio of
                                // 0.667, so the height is 240dp.
                                val maxW = 360.dp
                                this.height = (maxW * ratio).toInt()
                            }
                        }
                    }
                }
            })
            .into(imageView)

        // The listener is set again on every bind. It reads data only at click time, so it
        // previews whatever is bound then.
        setOnClickListener { openPreview2(this, it) }
    }

    @SuppressLint("ResizeDetector")
    override fun refreshUI() {

    }

    override fun clearItem() {
        super<BaseNodeItemView>.clearItem()

        // Zeroing the height before the next load keeps a recycled row from briefly showing the
        // previous image's size.
        imageView.layoutParams = imageView.layoutParams.apply {
            height = 0
        }

        ImageLoaderHolder.getLoader().reset(imageView)
    }

    override fun getNodeData(): NewsItem? {
        return data
    }

    override fun destroy() {
    }

    companion object {
        /**
         * Builds a one-entry LocalMedia list holding the bound src and opens the preview at index
         * 0. The layout-resource listener answers 0 for every request.
         */
        fun openPreview2(instance: ImageNodeItemView, view: View) {
            PictureSelector.create(instance.context)
                .openPreview()
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setAttachViewLifecycle(ViewLifecycleListener())
                .setInjectLayoutResourceListener { _, _ -> 0 }
                .startActivityPreview(0, false, ArrayList<LocalMedia>().apply {
                    add(LocalMedia().apply {
                        path = instance.data?.src
                    })
                })
        }
    }

    /**
     * Both hooks are empty, so the preview's fragment lifecycle triggers nothing here.
     */
    class ViewLifecycleListener : IBridgeViewLifecycle {
        override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
        }

        override fun onDestroy(fragment: Fragment) {
        }
    }
}
