/*
 * Shows a file the user sent in a chat as a rounded card with a file icon, a one-line file name
 * and a size line. The views are created lazily through the companion factories and put together
 * in initView, where they go into a ConstraintLayout inside the LinearLayout that getContentLayout
 * returns. bindData first clears the views. It then reads the first media item's local file in a
 * coroutine and posts the name, the formatted size and the icon to the main thread. The result is
 * applied only if the holder is still bound to the same data object.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.itemdata.UserFileData
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import java.io.File

class UserFileViewHolder(private var context: Context) :
    BaseRightViewHolder<UserFileData>(context) {

    /**
     * Outer row whose only child is the card. Clipping is turned off so children may draw outside
     * their bounds instead of being cut at the row's edges.
     */
    private var layout = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }
    /**
     * Each view below is built on first access by its companion factory, which takes the holder
     * only to read its context.
     */
    private val content by lazy {
        createContent(this@UserFileViewHolder)
    }

    private val bg by lazy {
        createBg(this@UserFileViewHolder)
    }

    internal val imgFileIcon by lazy {
        createImgFileIcon(this@UserFileViewHolder)
    }

    internal val tvName by lazy {
        createTvName(this@UserFileViewHolder)
    }

    internal val sizeText by lazy {
        createSizeText(this@UserFileViewHolder)
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        layout.addView(
            content, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The 110dp left inset keeps a right-side card off the left part of the row.
                this.leftMargin = 110.dp2
            }
        )
        // Top and bottom are both tied to the parent, so the icon is centred vertically. With the
        // 15dp margins the card is at least 66dp tall (36 + 15 + 15) even when the text is
        // shorter.
        content.addView(imgFileIcon, ConstraintLayout.LayoutParams(
            36.dp2,
            36.dp2
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = 12.dp2
            topMargin = 15.dp2
            bottomMargin = 15.dp2
        })
        // With MATCH_CONSTRAINT the name takes the width between the icon's right edge plus 12dp
        // and the parent's right edge minus 12dp. Its left constraint depends on the icon's
        // generated id.
        content.addView(tvName, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToRight = imgFileIcon.id
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 12.dp2
            leftMargin = 12.dp2
            rightMargin = 12.dp2
        })
        // The size line sits under the name and keeps the same horizontal bounds, so both texts
        // line up after the icon.
        content.addView(sizeText, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = tvName.id
            leftToRight = imgFileIcon.id
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = 12.dp2
            rightMargin = 12.dp2
            bottomMargin = 12.dp2
        })
        content.background = bg
    }

    /**
     * Uses binary steps of 1024 with two decimals, formatted in the default locale. For example
     * 1023 gives "1023 B", 1536 gives 1536 / 1024.0 = 1.5, shown as "1.50 KB", and 3,145,728 gives
     * "3.00 MB". A negative size falls into the bytes branch.
     */
    fun formatFileSize(size: Long): String {
        return when {
            size < 1024 -> "$size B"
            size < 1024 * 1024 -> "${String.format("%.2f", size / 1024.0)} KB"
            size < 1024 * 1024 * 1024 -> "${
                String.format(
                    "%.2f",
                    (size / (1024.0 * 1024.0))
                )
            } MB"

            else -> "${String.format("%.2f", (size / (1024.0 * 1024.0 * 1024.0)))} GB"
        }

    }


    override fun bindData(data: UserFileData) {
        super.bindData(data)
        // Holders are reused. Clearing first means an earlier item's name, size or icon never
        // shows while the file is read, or at all when the file is missing.
        tvName.text = ""
        sizeText.text = ""
        imgFileIcon.background = null

        // File checks and length are read inside the coroutine, and the views are touched only in
        // withMain. If the list is null or empty, the path is null or the file is missing, nothing
        // is set and the views stay empty.
        launch {
            val media = data.data as List<Media>? ?: return@launch
            val mediaItem = media.getOrNull(0) ?: return@launch
            val localPath = mediaItem.localPath
            if (localPath != null) {
                app.player.log.Logger2.i("TAG", "bindData  localPath--> ${localPath} ")
                val file = File(localPath)
                if (file.exists()) {
                    val fileName = file.name
                    val fileSize = formatFileSize(file.length())
                    withMain {
                        // Reference check: if the holder was rebound to another item while the
                        // file was read, this stale result is dropped.
                        if (currentData !== data) return@withMain
                        tvName.text = fileName
                        sizeText.text = fileSize
                        // The suffix match is case-sensitive. ".ppt" and ".pptx" share one
                        // drawable, and any other name, such as "REPORT.PDF", leaves the icon
                        // background empty.
                        if (fileName.endsWith(".ppt")) {
                            imgFileIcon.background = getDrawable(R.drawable.ic_file_ppt)
                        } else if (fileName.endsWith(".pptx")) {
                            imgFileIcon.background = getDrawable(R.drawable.ic_file_ppt)
                        } else if (fileName.endsWith(".pdf")) {
                            imgFileIcon.background = getDrawable(R.drawable.ic_file_pdf)
                        }
                    }
                }
            }
        }

    }


    companion object {
        /**
         * The generated id lets child constraints refer to this container.
         */
        @JvmStatic fun createContent(holder: UserFileViewHolder): ConstraintLayout {
            return ConstraintLayout(holder.context).apply {
                id = View.generateViewId()
            }
        }

        @JvmStatic fun createBg(holder: UserFileViewHolder): CCDefultBackground {
            return CCDefultBackground(holder.context).apply {
                // The colour string and the value 16 go to VerifyUtils, and its result is passed
                // to setRadius. initView sets this drawable as the card's background.
                val bgColorStr = "#0D3F4580"
                setRadius(
                    VerifyUtils.setBackgroundColorDp(
                        bgColorStr,
                        this,
                        16
                    )
                )
            }
        }

        @JvmStatic fun createImgFileIcon(holder: UserFileViewHolder): ImageView {
            return ImageView(holder.context).apply {
                id = View.generateViewId()
            }
        }

        /**
         * A single line with an end ellipsis keeps long file names from wrapping, so the size line
         * stays directly below the name.
         */
        @JvmStatic fun createTvName(holder: UserFileViewHolder): CCTextView {
            return CCTextView(holder.context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 14f)
                setTextColor(getColor(EngineR.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        @JvmStatic fun createSizeText(holder: UserFileViewHolder): CCTextView {
            return CCTextView(holder.context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 12f)
                setTextColor(getColor(EngineR.color.c_b_text5))
            }
        }
    }
}
