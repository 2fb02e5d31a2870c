/*
 * Renders one chat message that shows a horizontal strip of images made from a text prompt, with
 * per-image loading animations, a full-screen viewer on tap and a save-to-gallery button. bindData
 * stores the message in curData and pushes its result list into TextToImageAdapter. Each
 * ImageViewHolder row calls back into the outer holder, which looks the tapped position up in that
 * same curData list. Adapter positions and curData indices must therefore come from the same bind.
 * Saving runs in DownloadView as a coroutine that downloads, decodes and writes the bitmap to the
 * media store, and the DownloadView's own recycle can cancel it.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResultBean
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.itemdata.TextToImageData
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.SpaceItemDecoration
import com.selsarix.engine.ui.widget.text.CCTextView
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.DateUtils
import com.obbetia.util.imageloader.FinalCallback
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Chat bubble holder whose content is a ConstraintLayout holding a hidden icon and title above a
 * fixed-height image RecyclerView. The layout is built once in initView and refilled on every
 * bindData.
 */
class TextToImageViewHolder(context: Context) : BaseLeftViewHolder<TextToImageData>(context) {
    /**
     * Root content view returned by getContentLayout. It is not focusable, and with clipToPadding
     * off its children can draw into the padding.
     */
    private val layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipToPadding = false
    }
    private val ivIcon: SelsarixDraweeView by lazy { createIconView(context) }
    private val tvTitle: CCTextView by lazy { createTitleView(context) }
    private val imageAdapter: TextToImageAdapter by lazy { TextToImageAdapter() }
    /**
     * Lazy, and reads imageAdapter through the holder, so the adapter is created on first use of
     * the recycler.
     */
    private val imagesRv: RecyclerView by lazy { createImagesRecycler(context, this) }
    private val bgLayout: CCDefultBackground by lazy { createBgLayout(context) }

    /**
     * Last bound message. The click and save handlers index into its result list with adapter
     * positions.
     */
    var curData: TextToImageData? = null

    override fun getContentLayout(): View = layout

    /**
     * The base class must already have given layout ConstraintLayout.LayoutParams before this
     * runs, or the cast below throws ClassCastException.
     */
    override fun initView() {
        super.initView()
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = getDp2(16)
            marginEnd = getDp2(16)
        }

        // Icon is 20×20 and pinned to the parent's top-start. The title and the image list both
        // constrain to its id, so it must be added first.
        layout.addView(ivIcon, ConstraintLayout.LayoutParams(getDp2(20), getDp2(20)).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            marginStart = getDp(12)
            topMargin = getDp(10)
        })

        ivIcon.setImageResource((R.drawable.ic_text_to_image))

        // -2 is WRAP_CONTENT; the title is vertically centred on the icon.
        layout.addView(tvTitle, ConstraintLayout.LayoutParams(-2, -2).apply {
            startToEnd = ivIcon.id
            topToTop = ivIcon.id
            bottomToBottom = ivIcon.id
            marginStart = getDp2(5)
        })

        // -1 is MATCH_PARENT width, with a fixed 108 height matching the item height used by
        // ImageViewHolder.
        layout.addView(imagesRv, ConstraintLayout.LayoutParams(-1, getDp2(108)).apply {
            startToStart = ConstraintSet.PARENT_ID
            endToEnd = ConstraintSet.PARENT_ID
            topToBottom = ivIcon.id
            marginStart = 0
            marginEnd = 0
            bottomToBottom = ConstraintSet.PARENT_ID
        })

        layout.background = bgLayout

        initListener()
    }

    private fun initListener() {

    }

    /**
     * Opens PhotoViewDialog with the URLs of every item whose taskStatus is "2", starting at the
     * tapped item's place among them. Example: statuses ["2","1","2"] with URLs and a tap on
     * position 2 give two URLs and startIndex 1. Nothing happens if the position is outside the
     * list or the context is not a FragmentActivity.
     */
    fun onClick(position: Int) {
        val data = this.curData?.data?.result
        val imageData = data?.getOrNull(position) ?: return
        val viewUrls: ArrayList<String> = arrayListOf()
        var startIndex = 0
        // Items with another status, or with a null URL, are left out, so startIndex counts only
        // collected URLs.
        data.forEachIndexed { index, it ->
            if (it.taskStatus == "2") {
                it.img?.url?.let { imgUrl ->
                    viewUrls.add(imgUrl)
                }
                if (imageData == it) {
                    // Set from the count so far, so a tapped item with a null URL points at the
                    // previous URL, clamped to 0. If the tapped item is not status "2", startIndex
                    // stays 0. When several items compare equal, the last one wins.
                    startIndex = (viewUrls.size - 1).coerceAtLeast(0)
                }
            }
        }

        (layout.context as? FragmentActivity)?.let { activity ->
            PhotoViewDialog.show(activity, viewUrls, startIndex)
        }
    }

    /**
     * Resolves the position against curData and hands only a non-null URL to the row's
     * DownloadView.
     */
    private fun onClickSaveImg(position: Int, loadView: DownloadView) {
        val data = this.curData?.data?.result
        val imageData = data?.getOrNull(position) ?: return
        imageData.img?.url?.let { imgUrl ->
            loadView.saveImage(imgUrl)
        }
    }

    /**
     * Small round save button. The ProgressBar, a circular translucent background and the save
     * icon are stacked centred, in that z-order. saveImage toggles which of the spinner or icon is
     * shown.
     */
    class DownloadView(context: Context) : FrameLayout(context) {
        private val loadingView: ProgressBar by lazy { createLoadingView(context) }
        private val loadIconBg: CCDefultBackground by lazy { createLoadIconBg(context) }
        private val bgView: View by lazy { createLoadIconBgView(context, this) }
        private val loadIconView: View by lazy { createLoadIconView(context) }
        var job: Job? = null
        init {
            addView(loadingView, LayoutParams(getDp2(20), getDp2(20)).apply {
                gravity = Gravity.CENTER
            })
            addView(bgView, LayoutParams(getDp2(20), getDp2(20)).apply {
                gravity = Gravity.CENTER
            })
            addView(loadIconView, LayoutParams(getDp2(16), getDp2(16)).apply {
                gravity = Gravity.CENTER
            })
        }

        companion object {
            const val DEFAULT_STATE = 0

            private fun createLoadingView(context: Context): ProgressBar {
                return ProgressBar(context)
            }
            private fun createLoadIconView(context: Context): View {
                return View(context).apply {
                    setBackgroundResource((R.drawable.ic_picture_result_save))
                }
            }
            private fun createLoadIconBg(context: Context):CCDefultBackground {
                return CCDefultBackground(context).apply {
                    bgColor = Color.parseColor("#66FFFFFF")
                    borderWidth = 0
                    setRadius((getDp(60f)).toFloat())
                }
            }
            /**
             * Takes the DownloadView so the companion can reach its private lazy loadIconBg;
             * calling it creates that drawable on first use.
             */
            fun createLoadIconBgView(context: Context, downloadView: DownloadView): View {
                return View(context).apply {
                    background = downloadView.loadIconBg
                }
            }
        }

        /**
         * Cancels only the coroutine started by the latest saveImage, since each call overwrites
         * job.
         */
        fun recycle(){
            job?.cancel()
        }

        /**
         * Swaps the success icon for a spinner while downloading. On a saved image it restores the
         * icon and shows a toast. When downloading, decoding or saving fails it restores the icon
         * without a toast. The job is kept so recycle can cancel the download.
         */
        fun saveImage(imgUrl: String){
            loadingView.visibility = View.VISIBLE
            loadIconView.visibility = View.GONE
            // The URL is opened and read on the IO dispatcher. Every UI change is posted back
            // through withMain.
            job = launch {
                withIO {
                    try {
                        withContext(Dispatchers.IO) {
                            try {
                                // 从URL下载图片
                                val url = URL(imgUrl)
                                val inputStream = url.openStream()
                                // use closes the stream even when decoding throws. decodeStream
                                // yields null for data it cannot decode, which falls into the
                                // no-toast branch below.
                                val bitmap: Bitmap? = inputStream.use { BitmapFactory.decodeStream(it) }

                                // A null bitmap or a false return from saveBitmapToGallery counts
                                // as failure.
                                val success = bitmap?.let {
                                    // 保存到相册的逻辑
                                    saveBitmapToGallery(context, it)
                                } ?: false

                                if (success) {
                                    withMain {
                                        loadingView.visibility = View.GONE
                                        loadIconView.visibility = View.VISIBLE
                                        Toast.makeText(context, "已保存至相册", 2000).show()
                                    }
                                } else {
                                    withMain {
                                        loadingView.visibility = View.GONE
                                        loadIconView.visibility = View.VISIBLE
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                withMain {
                                    loadingView.visibility = View.GONE
                                    loadIconView.visibility = View.VISIBLE
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches anything the inner catch block itself throws, including from its
                        // main-thread switch, so nothing escapes the launched coroutine.
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Writes the bitmap as JPEG at quality 100 and reports success as a Boolean instead of
         * throwing. On Android 10 (Q) and later it inserts a MediaStore row. Earlier versions
         * write a file into the public Pictures directory.
         */
        private fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10及以上版本的保存方式
                try {
                    // Row metadata comes from CameraUtils; the insert returns null when the
                    // resolver refuses it, which yields false.
                    val values = CameraUtils.buildImageContentValues("", "")
                    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    // Returns true once a row URI exists, whether or not openOutputStream returned
                    // a stream.
                    uri?.let {
                        context.contentResolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        true
                    } ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                // Android 10以下版本的保存方式
                try {
                    // File name is DateUtils.getCreateFileName("IMG_") plus ".jpg" in the shared
                    // Pictures folder.
                    val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    val fileName = DateUtils.getCreateFileName("IMG_")
                    val imageFile = File(imagesDir, "$fileName.jpg")
                    
                    FileOutputStream(imageFile).use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        outputStream.flush()
                    }
                    
                    // 通知媒体库更新
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(imageFile.absolutePath),
                        arrayOf("image/jpeg")
                    ) { _, _ ->
                    }
                    // The scan is started but not awaited (its callback is empty), so true means
                    // the file was written, not that the gallery has indexed it.
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
    }

    /**
     * Empties the image list so a reused holder shows nothing until the next bindData.
     */
    override fun recycle() {
        imageAdapter.recycle()
    }

    /**
     * Logs the payload, stores it for the click handlers, then refreshes the strip.
     */
    override fun bindData(data: TextToImageData) {
        super.bindData(data)
        Logger2.i("TextToImageViewHolder","bindData1: ${data.data} ")
        curData = data
        val imageResult = data.data?.result
        if(!imageResult.isNullOrEmpty() && imageResult?.any { it.taskStatus == "0" || it.taskStatus == "1" } == true){

        }
        // A null result list becomes empty, so the adapter shows zero items.
        imageAdapter.submit(imageResult.orEmpty())

    }

    companion object {
        /**
         * Starts GONE, so the icon is laid out but not drawn until something makes it visible; the
         * resource set in initView does not change that.
         */
        fun createIconView(context: Context): SelsarixDraweeView {
            return SelsarixDraweeView(context).apply {
                id = View.generateViewId()
                visibility = View.GONE
            }
        }

        /**
         * Also starts GONE; it still takes part in constraints as an anchor.
         */
        fun createTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = View.generateViewId()
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                setTextSize(12f)
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                text = "AI绘画"
                visibility = View.GONE
            }
        }

        fun createImagesRecycler(context: Context, holder: TextToImageViewHolder): RecyclerView {
            return RecyclerView(context).apply {
                id = View.generateViewId()
                adapter = holder.imageAdapter
                // Horizontal scrolling is allowed only when there are more than 3 items, because
                // up to 3 are sized in bind to fill the width.
                layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return holder.imageAdapter.itemCount > 3
                    }
                }
                // Adds the 2-unit gap between items; the same value is subtracted as itemSpacing
                // in bind.
                addItemDecoration(SpaceItemDecoration(getDp2(2), 0, false))
                clipToPadding = false
            }
        }

        fun createBgLayout(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                bgColor = Color.parseColor("#F2F7FC")
                borderWidth = 0
                setRadius((getDp(12f)).toFloat())
            }
        }
    }

    /**
     * Inner adapter so rows can reach the outer holder's layout, imagesRv and click handlers.
     */
    inner class TextToImageAdapter : RecyclerView.Adapter<TextToImageAdapter.ImageViewHolder>() {
        private val items = mutableListOf<AigcTaskResultBean<String>>()
        /**
         * Must equal the gap given to SpaceItemDecoration, or items sized in bind would not fill
         * the row exactly.
         */
        private val itemSpacing = getDp2(2)
        private val sidePadding = getDp2(12)


        fun recycle(){
            items.clear()
            notifyDataSetChanged()
        }
        /**
         * Replaces the whole list and redraws everything, with no diffing.
         */
        fun submit(list: List<AigcTaskResultBean<String>>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * Passes the total count, because width, corner rounding and animation choice depend on
         * it.
         */
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(items.getOrNull(position), position, items.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(parent)
        }

        override fun onViewRecycled(holder: ImageViewHolder) {
            super.onViewRecycled(holder)
            holder.onRecycle()
        }

        /**
         * Row is a FrameLayout, 160 wide and 108 tall by default. bind narrows it when there are
         * 1–3 items.
         */
        inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    getDp2(160), getDp2(108)
                )
            }
        ) {

            // onFinal stops and hides the loading animation once the image loader finishes a load.
            val finalCallback = object : FinalCallback {
                override fun onFinal(url: String?, width: Int, height: Int) {
                    pictureLoadingView.cancelAnimation()
                    pictureLoadingView.visibility = View.GONE
                }

                override fun onFailed(url: String?, throwable: Throwable?) {

                }
            }

            private val pictureLoadingView: LottieAnimationView by lazy {
                LottieAnimationView(parent.context).apply {
                    setImageAssetsFolder("anim/images/picture")
                    // -1 is Lottie's infinite repeat, so the animation runs until cancelAnimation
                    // is called.
                    repeatCount = -1
                }
            }

            private val imageView: SelsarixDraweeView = SelsarixDraweeView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(-1, -1)

                background = CCDefultBackground(parent.context).apply {
                    bgColorRes = R.color.brand_fill7
                    setRadius((getDp(6f)).toFloat())
                }
            }
            // Bottom-start save button, hidden until bind shows it.
            private val downloadView: DownloadView = DownloadView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(getDp2(20), getDp2(20)).apply {
                    gravity = Gravity.BOTTOM or Gravity.START
                    leftMargin = getDp2(4)
                    bottomMargin = getDp2(4)
                }
                visibility = View.GONE
            }

            private val imgCorner: ImageView = ImageView(parent.context).apply {
                layoutParams = FrameLayout.LayoutParams(getDp2(20), getDp2(20)).apply {
                    gravity = Gravity.TOP or Gravity.END
                    marginEnd = getDp2(8)
                    topMargin = getDp2(8)
                }
                visibility = View.GONE
                setImageResource(R.drawable.ic_painting_create)
            }


            // Added in z-order: the image at the bottom, the full-size loading animation over it,
            // then the save button and the top-end badge.
            init {
                (itemView as FrameLayout).apply {
                    addView(imageView)

                    addView(pictureLoadingView, FrameLayout.LayoutParams(-1, -1))

                    addView(downloadView)

                    addView(imgCorner)
                }

                itemView.setOnClickListener {
                    onItemClick(this,this@TextToImageViewHolder, it)
                }

                // Long press opens the outer holder's context menu rather than acting on a single
                // image.
                itemView.setOnLongClickListener {
                    onItemLongClick(this@TextToImageViewHolder, it)
                }

                downloadView.setOnClickListener{
                    onSaveClick(this,this@TextToImageViewHolder,it)
                }



            }

            private fun onSaveClick(
                imageViewHolder: ImageViewHolder,
                viewHolder: TextToImageViewHolder,
                it: View?
            ) {
                // -1 is NO_POSITION, returned when the row is not currently bound to an adapter
                // position; such taps are ignored.
                val position = imageViewHolder.bindingAdapterPosition
                if(position != -1){
                    viewHolder.onClickSaveImg(position, imageViewHolder.downloadView)
                }
            }

            // Sizes the row, picks the loading animation and loads the image according to the
            // item's taskStatus.
            fun bind(item: AigcTaskResultBean<String>?, position: Int, totalSize: Int) {
                // 1-3张需要动态适配列
                if (totalSize in 1..3) {
                    val screenWidth = getDp2(328)
                    if (screenWidth > 0) {
                        val availableWidth = screenWidth - imagesRv.paddingStart - imagesRv.paddingEnd
                        val totalSpacing = (totalSize - 1) * itemSpacing
                        // In getDp2 units: for 3 items with no padding, the width is (getDp2(328)
                        // − 2·getDp2(2)) / 3. If those were 656 and 4, each item would be 216. The
                        // width is clamped to at least 1.
                        val itemWidth = (availableWidth - totalSpacing) / totalSize
                        itemView.updateLayoutParams<RecyclerView.LayoutParams> {
                            width = itemWidth.coerceAtLeast(1)
                        }
                        // With 1–3 items, positions 0, 1 and 2 get the left, middle and right
                        // variants. With 4 or more items, bind sets no animation file.
                        if(position == 0) {
                            pictureLoadingView.setAnimation("anim/ai_picture_load_left_data.json")
                        }
                        if(position == 1) {
                            pictureLoadingView.setAnimation("anim/ai_picture_load_data.json")
                        }
                        if(position == 2) {
                            pictureLoadingView.setAnimation("anim/ai_picture_load_right_data.json")
                        }
                    }
                } else {
                    itemView.updateLayoutParams<RecyclerView.LayoutParams> {
                        width = getDp2(160)
                    }
                }

                // 加载图片
                if(item == null){
                    // A null item clears the image and hides both overlays. The loading animation
                    // is left as it was.
                    ImageLoaderHolder.loader.reset(imageView)
                    downloadView.visibility = View.GONE
                    imgCorner.visibility = View.GONE
                }else {

                    // Any real item starts the animation. For status "2" it is hidden again by
                    // finalCallback.onFinal.
                    pictureLoadingView.visibility = View.VISIBLE
                    pictureLoadingView.playAnimation()

                    if(item.taskStatus == "2"){
                        imgCorner.visibility = View.VISIBLE
                        // With 3 or more items, only the first row rounds its left corners and
                        // only the last its right. The save button is made visible only in the 1–2
                        // item branch below.
                        if(totalSize >= 3) {
                            if(position == 0){
                                ImageLoaderHolder.loader.with(this@TextToImageViewHolder.layout.context)
                                    .load(item.img?.url)
                                    .finalCallback(finalCallback)
                                    .setLeftTopCorner(8f.getDp())
                                    .setLeftBottomCorner(8f.getDp())
                                    .into(imageView)
                            }else if(position == totalSize - 1){
                                ImageLoaderHolder.loader.with(this@TextToImageViewHolder.layout.context)
                                    .load(item.img?.url)
                                    .finalCallback(finalCallback)
                                    .setRightTopCorner(8f.getDp())
                                    .setRightBottomCorner(8f.getDp())
                                    .into(imageView)
                            }else{
                                ImageLoaderHolder.loader.with(this@TextToImageViewHolder.layout.context)
                                    .load(item.img?.url)
                                    .finalCallback(finalCallback)
                                    .into(imageView)
                            }

                        }else{
                            // With fewer than 3 items, each image is rounded on all corners with
                            // radius 8 and gets its own save button.
                            ImageLoaderHolder.loader.with(this@TextToImageViewHolder.layout.context)
                                .load(item.img?.url)
                                .finalCallback(finalCallback)
                                .circle(CircleTransform(false).apply { radius = 8f.getDp() })
                                .into(imageView)
                            downloadView.visibility = View.VISIBLE
                        }
                    }else{
                        // Any status other than "2" clears the image, hides the badge and save
                        // button, and keeps the animation playing without restarting it if it
                        // already is.
                        ImageLoaderHolder.loader.reset(imageView)
                        downloadView.visibility = View.GONE
                        imgCorner.visibility = View.GONE
                        pictureLoadingView.visibility = View.VISIBLE
                        if(pictureLoadingView.isAnimating.not()) {
                            pictureLoadingView.playAnimation()
                        }
                    }

                }

            }

            // Called from onViewRecycled so an off-screen row stops its endless animation.
            fun onRecycle() {
                pictureLoadingView.cancelAnimation()
            }
        }

        /**
         * Anchors the context menu on the outer layout. Returns true so the long press is consumed
         * and the click listener does not also fire.
         */
        private fun onItemLongClick(
            viewHolder: TextToImageViewHolder,
            it: View
        ): Boolean {
            viewHolder.showContextMenu(viewHolder.layout)
            return true
        }


        /**
         * Forwards the row's current adapter position, which may be -1; the outer onClick returns
         * early for any position outside the list.
         */
        private fun onItemClick(
            imageViewHolder: ImageViewHolder,
            viewHolder: TextToImageViewHolder,
            it: View?
        ) {
            viewHolder.onClick(imageViewHolder.bindingAdapterPosition)
        }
    }
}
