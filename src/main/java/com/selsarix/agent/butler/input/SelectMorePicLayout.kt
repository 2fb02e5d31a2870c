/*
 * Small white popup card with 16dp rounded corners offering two choices: a camera item at the top
 * and an album item at the bottom, split by a 1dp line. Each choice is an ItemView row made of a
 * 12dp icon followed by a label. Clicks are forwarded to the owner through callback. While
 * callback is null, a click does nothing, so the owner must set it for the items to have any
 * effect. The layout holds no other state.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class SelectMorePicLayout(
    context: Context
) : ConstraintLayout(context) {

    /**
     * The camera item always passes true to onCameraClick.
     */
    private val cameraItem = ItemView(this.context, "相机", R.drawable.ic_camera).apply {
        id = generateViewId()
        setOnClickListener {

            callback?.onCameraClick(true)
        }
    }

    private val albumItem = ItemView(this.context, "相册", R.drawable.ic_album).apply {
        id = generateViewId()
        setOnClickListener {

            callback?.onAlbumClick()
        }
    }


    /**
     * Reuses InputMoreLayout's callback interface; both click listeners read it at click time, so
     * it can be set after construction.
     */
    var callback: InputMoreLayout.MoreLayoutCallback? = null
    private val line = View(this.context).apply {
        setBackgroundColor(getColor(com.selsarix.engine.ui.R.color.c_b_text7))
    }

    @SuppressLint("CallExpressionDetector")
    class ItemView(context: Context, title: String, iconId: Int) : LinearLayout(context) {

        private val titleLazy = lazy {
            CCTextView(context).apply {
                // Fixed 53dp x 21dp box with the text centered on one line; the 4dp left padding
                // separates it from the icon.
                layoutParams = LayoutParams(getDp(53), getDp(21))
                setPadding(getDp(4), getDp(3), 0, getDp(3))
                textSize = 12f
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                setSingleLine()
                gravity = Gravity.CENTER
                text = title
            }
        }
        private val iconLazy = lazy {
            ImageView(context).apply {
                layoutParams = LayoutParams(getDp(12), getDp(12)).apply {
                    gravity = Gravity.CENTER
                }
                setBackgroundResource(iconId)
            }
        }


        private val titleT: CCTextView by titleLazy
        private val iconView: ImageView by iconLazy


        init {
            orientation = HORIZONTAL
            addView(iconView)
            addView(titleT)
        }


        companion object {
            private val defaultValue = 0
        }

    }

    /**
     * The camera item is pinned 16dp from the left and 9dp from the top, and the album item 16dp
     * from the left and 9dp from the bottom. The card height comes from the parent, so the gap
     * between the two items depends on it.
     */
    init {

        setBackground(CCDefultBackground(this.context).apply {
            setBgColor(
                Color.WHITE
            )
            setRadius(getDp(16f))
        })

        addView(cameraItem, LayoutParams(
            getDp(68),
            getDp(22)
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            leftMargin = getDp(16)
            topMargin = getDp(9)
        })

        // Constrained to both the top and bottom of the parent with a 1dp height, so the line sits
        // at the vertical center between the two items.
        addView(line, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDp(1)
        ).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(albumItem, LayoutParams(
            getDp(68),
            getDp(22)
        ).apply {
            leftToLeft = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftMargin = getDp(16)
            bottomMargin = getDp(9)
        })
    }
}
