/*
 * Shows a full-screen, swipeable viewer for a list of image URLs, with a back arrow, a title and a
 * save action drawn over the images. The companion show methods build the dialog and hand it to
 * the fragment manager. initView connects a ViewPager2 to PhotoViewAdapter, which loads each page
 * into a zoomable PhotoView with Glide, and then places the header views on top. Tapping the save
 * icon or the save label downloads the image on the pager's current page off the main thread and
 * writes it to the gallery, showing a spinner in place of the save icon until the work finishes.
 * onStart lets the window draw under a transparent status bar, so every header view is pushed down
 * by the status bar height.
 */
package com.selsarix.agent.butler.chat.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.ralvifen.cooui.component.base.BaseDialog
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.widget.text.CCTextView
import com.luck.lib.camerax.utils.CameraUtils
import com.luck.lib.camerax.utils.DateUtils
import com.luck.picture.lib.photoview.PhotoView
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The pager and both save handlers read the same urls list, so a pager index always names the URL
 * shown on that page; currentPosition only sets the page the dialog opens on.
 */
class PhotoViewDialog(
    private val urls: List<String>,
    private val currentPosition: Int = 0,
    private val title: String,
    private val dismissCallback: (() -> Unit)? = null

) : BaseDialog() {

    /**
     * Holds only the most recent save coroutine; a second tap during a save replaces the
     * reference, and recycle cancels whichever job is stored.
     */
    private var saveJob: Job? = null

    /**
     * Lazily created on first use, so getContextEx() must already return a usable context when
     * initView first touches it.
     */
    private val viewPager by lazy {
        ViewPager2(getContextEx())
    }

    /**
     * The pager is added before the header views, so it sits at the bottom of the stack and the
     * later views draw over the image.
     */
    private val layout by lazy {
        ConstraintLayout(getContextEx()).apply {
            val lp = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(viewPager, lp)
            setBackgroundColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
        }
    }

    /**
     * Gets a generated id because pageName is constrained to its right edge by that id.
     */
    private val backIcon by lazy {
        ImageView(getContextEx()).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_back)
            setColorFilter(Color.parseColor("#FFFFFF"))
            // Dismissing from here, from the title or from a photo tap all go through dismiss(),
            // so each of them reaches onDismiss and the callback.
            setOnClickListener { dismiss() }
        }
    }

    private val pageName by lazy {
        CCTextView(getContextEx()).apply {
            VerifyUtils.setViewIdAndTextSize(this, 16f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_light_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            maxLines = 1
            text = title
            setOnClickListener { dismiss() }
        }
    }

    /**
     * Shares its slot with loadingView: saveImage hides this icon and shows the spinner while a
     * download is in progress.
     */
    private val saveIcon by lazy {
        ImageView(getContextEx()).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.ic_picture_result_save)
            setOnClickListener {
                // Uses the pager's current index at tap time, so the saved image is the one on
                // screen; the index is valid because the adapter's item count is urls.size.
                val url = urls[viewPager.currentItem]
                saveImage(url)
            }
        }
    }

    /**
     * Its view id is needed before initView runs, because saveIcon and loadingView are constrained
     * to its left edge.
     */
    private val saveName by lazy {
        CCTextView(getContextEx()).apply {
            VerifyUtils.setViewIdAndTextSize(this, 16f)
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_light_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            maxLines = 1
            text = "保存图片"
            setOnClickListener {
                val url = this@PhotoViewDialog.urls[viewPager.currentItem]
                saveImage(url)
            }
        }
    }

    /**
     * Starts hidden; saveImage shows it and every completion path hides it again.
     */
    private val loadingView by lazy {
        ProgressBar(getContextEx()).apply {
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * Returns without showing anything for an empty list, so the adapter never has to handle
         * zero pages.
         */
        fun show(context: FragmentActivity, urls: List<String>, position: Int = 0, title: String = "AI绘画", dismissCallback: (() -> Unit)? = null) {
            if (urls.isEmpty()) return
            val dialog = PhotoViewDialog(
                urls,
                position,
                title = title,
                dismissCallback = dismissCallback
            )
            dialog.show(context.supportFragmentManager, "PhotoViewDialog")
        }

        /**
         * Single-image variant: it opens on page 0 with no dismiss callback and skips empty URLs.
         */
        fun show(context: FragmentActivity, url: String, title: String = "AI绘画") {
            if (url.isEmpty()) return
            val dialog = PhotoViewDialog(
                listOf(url),
                title = title
            )
            dialog.show(context.supportFragmentManager, "PhotoViewDialog")
        }
    }

    override fun initView() {

        setStyle(STYLE_NORMAL, R.style.md_dialog_tran_1)

        // Any tap on a page or beside the photo closes the dialog, because the adapter calls this
        // lambda for both kinds of tap.
        viewPager.adapter = PhotoViewAdapter(urls) { dismiss() }
        // Passing false jumps straight to the requested page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false)

        // Needed as a top margin on every header view because onStart lets content extend under
        // the status bar.
        val statusBarHeight = BarUtils.getStatusBarHeight()
        val backIconParams = ConstraintLayout.LayoutParams(24.dp2, 24.dp2).apply {
            leftToLeft = PARENT_ID
            topToTop = PARENT_ID
            topMargin = statusBarHeight
            leftMargin = 20.dp2
        }
        layout.addView(backIcon, backIconParams)

        //place pageName from left to backIcon
        val pageNameParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            leftToRight = backIcon.id
            topToTop = PARENT_ID
            topMargin = statusBarHeight
            leftMargin = 8.dp2
        }
        layout.addView(pageName, pageNameParams)

        //place saveName at the right of parent
        val saveNameParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topToTop = PARENT_ID
            rightToRight = PARENT_ID
            topMargin = statusBarHeight
            rightMargin = 20.dp2
        }
        layout.addView(saveName, saveNameParams)

        // The icon's right edge is anchored to the left of saveName, so the icon and the label
        // read as one control that is aligned to the right side of the screen.
        val saveIconParams = ConstraintLayout.LayoutParams(24.dp2, 24.dp2).apply {
            topToTop = PARENT_ID
            rightToLeft = saveName.id
            topMargin = statusBarHeight
            rightMargin = 4.dp2
        }
        layout.addView(saveIcon, saveIconParams)

        val loadingParams = ConstraintLayout.LayoutParams(24.dp2, 24.dp2).apply {
            topToTop = PARENT_ID
            rightToLeft = saveName.id
            // Uses the same anchor as saveIcon but adds 14dp more top margin, so the spinner
            // appears slightly lower than the icon it replaces.
            topMargin = statusBarHeight + 14.dp2
            rightMargin = 4.dp2
        }
        layout.addView(loadingView, loadingParams)
    }

    override fun onBindLayout(): View = layout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Calls the caller's callback after the base dismissal handling, on every dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Runs each time the dialog starts, so the edge-to-edge window settings are applied again
     * after the window is recreated.
     */
    override fun onStart() {
        super.onStart()
        getDialog()?.window?.let { window ->
            // 使窗口背景能够延伸到状态栏区域
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // insets 原样返回，不设置 padding，背景可以延伸到状态栏
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets -> insets }

            // 设置状态栏为透明
            window.statusBarColor = Color.TRANSPARENT

            // 状态栏图标使用白色
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            controller.isAppearanceLightStatusBars = false
        }
    }

    /**
     * Cancels any save still in progress; an active job would otherwise keep touching the dialog's
     * views after it closes.
     */
    fun recycle(){
        saveJob?.cancel()
    }

    /**
     * One page per URL, with the same tap callback on every page.
     */
    class PhotoViewAdapter(
        private val urls: List<String>,
        private val onPhotoTap: () -> Unit
    ) : RecyclerView.Adapter<PhotoViewAdapter.PhotoViewHolder>() {

        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            holder.bind(urls[position], onPhotoTap)
        }

        /**
         * Each holder is a bare PhotoView that fills the pager page; no layout is inflated.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val photoView = PhotoView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
            return PhotoViewHolder(photoView)
        }

        class PhotoViewHolder(private val photoView: PhotoView) : RecyclerView.ViewHolder(photoView) {
            /**
             * Rebinding a recycled holder starts a new Glide load into the same view and replaces
             * both tap listeners.
             */
            fun bind(url: String, onPhotoTap: () -> Unit) {
                Glide.with(photoView.context)
                    .load(url)
                    .into(photoView)
                photoView.setOnPhotoTapListener { _, _, _ -> onPhotoTap() }
                photoView.setOnOutsidePhotoTapListener { onPhotoTap() }
            }
        }
    }

    /**
     * Swaps the icon for the spinner at once on the calling thread, then runs the download and the
     * save on the IO dispatcher.
     */
    @Suppress("DEPRECATION")
    fun saveImage(url: String) {
        loadingView.visibility = View.VISIBLE
        saveIcon.visibility = View.GONE
        saveJob = launch {
            withIO {
                // The inner catch handles failures to download, decode or save and restores the
                // icon; this outer catch only logs anything that escapes from that block.
                try {
                    withContext(Dispatchers.IO) {
                        try {
                            // 从URL加载图片
                            val url = URL(url)
                            // decodeStream returns null when the bytes are not a decodable image;
                            // saveResult is then null and the else branch restores the UI without
                            // a toast.
                            val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }

                            // 保存图片到相册
                            val saveResult = bitmap?.let {
                                saveBitmapToGallery(
                                    getContextEx(),
                                    it
                                )
                            }
                            // Only a true result shows the confirmation toast; false and null both
                            // just restore the icon.
                            if (saveResult == true) {
                                withMain {
                                    loadingView.visibility = View.GONE
                                    saveIcon.visibility = View.VISIBLE
                                    Toast.makeText(
                                        getContextEx(),
                                        "已保存至相册",
                                        2000
                                    ).show()
                                }
                            } else {
                                // 切回主线程更新UI
                                withMain {
                                    loadingView.visibility = View.GONE
                                    saveIcon.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // UI changes must go back to the main thread, because this catch is
                            // still running on the IO dispatcher.
                            withMain {
                                loadingView.visibility = View.GONE
                                saveIcon.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Chooses the storage route by API level: from Q the image goes through MediaStore and counts
     * as saved when a row URI comes back; below Q a file is written directly.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上版本使用MediaStore API
            saveImageToGalleryQ(context, bitmap) != null
        } else {
            // Android 9及以下版本使用传统方式
            saveImageToGallery(context, bitmap)
        }
    }

    /**
     * Writes a JPEG at quality 100 into the public Pictures directory and then asks the media
     * scanner to index it.
     */
    private fun saveImageToGallery(context: Context, bitmap: Bitmap): Boolean {
            return try {
                // 获取公共外部存储目录.../storage/emulated/0/Pictures
                val storageDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )

                // 生成文件名
                val fileName = DateUtils.getCreateFileName("IMG_")
                // The name comes from DateUtils with an IMG_ prefix, and the .jpg extension
                // matches the JPEG compression below.
                val imageFile = File(storageDir, "$fileName.jpg")


                // 保存图片
                FileOutputStream(imageFile).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }

                // 通知相册更新
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.absolutePath),
                    arrayOf("image/jpeg")
                ) { path, uri ->
                    // 扫描完成回调
                }
                // Returns true once the file is written, without waiting for the scan callback to
                // finish.
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Inserts a MediaStore image row first and then streams the JPEG bytes into the URI it
         * returns.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun saveImageToGalleryQ(context: Context, bitmap: Bitmap): Uri? {
            try {
                val contentValues = CameraUtils.buildImageContentValues("","")
                val resolver = context.contentResolver
                // A null result means no row was created; the method then falls through and
                // returns null, which the caller treats as a failed save.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                uri?.let {
                    resolver.openOutputStream(it)?.use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                    return uri
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Also reached when an exception is caught, so any failure here comes out as null
            // rather than a thrown exception.
            return null
        }
}
