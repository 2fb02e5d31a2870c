/*
 * Builds the video result screen in code. A 640dp poster sits at the top with an upload spinner
 * centred on it, and a gradient mask is laid over the bottom. Above the mask come two stacked
 * buttons and, above those, a row of device status, name and icon. setVideoPoster fills the
 * poster. startUpload and endUpload show or hide the spinner and start or stop its endless
 * rotation together. ButtonItem changes its look only when its owner calls setFocus, because it
 * listens for no focus events itself.
 */
package com.selsarix.agent.butler.activity.videoresult

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.color
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R as EngineR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator

class VideoResultView(context: Context) : ConstraintLayout(context) {

    /**
     * FIT_XY stretches the bitmap to the full 640dp box whatever its aspect ratio. The view needs
     * a generated id because the upload icon is constrained to it.
     */
    private val videoPoster by lazy {
        ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    private val uploadIcon by lazy {
        ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_upload_pic)
            visibility = INVISIBLE
        }
    }

    /**
     * This property is set up eagerly during construction, which forces the lazy uploadIcon to be
     * created at that moment, so the animator targets the same instance that init later adds. It
     * turns 0 to 360 degrees once per second at a steady rate and restarts with no visible jump.
     */
    private val uploadAnim = ObjectAnimator.ofFloat(uploadIcon, "rotation", 0f, 360f).apply {
        setDuration(1000L) // 设置动画持续时间（1秒）
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE // 无限重复
        repeatMode = ValueAnimator.RESTART // 重新开始角度
    }

    /**
     * BOTTOM_TOP lays the six colours evenly from the bottom edge at 0, 0.2, 0.4, 0.6, 0.8 and
     * 1.0. That keeps the lower 0.6 × 248dp ≈ 149dp solid black, then fades through 99 alpha to
     * fully transparent at the mask's top edge.
     */
    private val maskView by lazy {
        View(context).apply {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            gradientDrawable.colors = intArrayOf(
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#FF000000"),
                Color.parseColor("#99000000"),
                Color.parseColor("#00000000"),
            )
            background = gradientDrawable
        }
    }

    /**
     * The status pill uses the same green as its text for a low-alpha fill, with 4dp corners.
     */
    private val deviceStatus by lazy {
        CCTextView(context).apply {
            text = "已连接"
            textSize = 10f
            setTextColor("#14CC50".color)
            setPadding(4.dp, 2.dp, 4.dp, 2.dp)
            background = CCDefultBackground(context).apply {
                setBgColor("#1714CC50".color)
                setRadius(4f.dp)
            }
        }
    }

    /**
     * deviceName and deviceIcon are public so that the owner can replace the fixed text and image.
     */
    val deviceName by lazy {
        CCTextView(context).apply {
            text = "示例电视"
            textSize = 15f
            setTextColor(EngineR.color.c_a_text1.color)
        }
    }

    val deviceIcon by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_more_devices)
        }
    }

    /**
     * Both buttons need ids because the send button and the device row are positioned relative to
     * them.
     */
    val buttonSend by lazy { ButtonItem(context, "发送").apply { id = View.generateViewId() } }
    val buttonReset by lazy { ButtonItem(context, "重置").apply { id = View.generateViewId() } }

    /**
     * Views are added in this order to set their drawing order. The mask is drawn over the poster
     * and spinner, and the buttons and device row are drawn over the mask.
     */
    init {
        addView(videoPoster, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 640.dp).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Constraining all four sides to the poster centres the 64dp icon inside it.
        addView(uploadIcon, ConstraintLayout.LayoutParams(64.dp, 64.dp).apply {
            leftToLeft = videoPoster.id
            rightToRight = videoPoster.id
            topToTop = videoPoster.id
            bottomToBottom = videoPoster.id
        })

        addView(maskView, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 248.dp).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Reset is the bottom anchor, centred horizontally and 28dp above the bottom edge. Send
        // stacks 12dp above it, and the device row goes 49dp above send.
        addView(buttonReset, ConstraintLayout.LayoutParams(264.dp, 40.dp).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = 28.dp
        })

        addView(buttonSend, ConstraintLayout.LayoutParams(264.dp, 40.dp).apply {
            bottomToTop = buttonReset.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = 12.dp
        })

        addView(LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            addView(deviceStatus, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
            addView(deviceName, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = 4.dp
            })
            addView(deviceIcon, LinearLayout.LayoutParams(24.dp, 24.dp).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = 8.dp
            })
        }, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = buttonSend.id
            bottomMargin = 49.dp
        })
    }
    
    fun setVideoPoster(bitmap: Bitmap) {
        videoPoster.setImageBitmap(bitmap)
    }
    
    /**
     * Visibility and animation change together, so the icon only spins while it can be seen.
     */
    fun startUpload() {
        uploadIcon.visibility = VISIBLE
        uploadAnim.start()
    }
    
    fun endUpload() {
        uploadIcon.visibility = INVISIBLE
        uploadAnim.cancel()
    }

    /**
     * This is a 264×40dp-style pill button. It is focusable and clickable, but its highlighted
     * state follows only the setFocus calls made by its owner.
     */
    @SuppressLint("CallExpressionDetector")
    class ButtonItem(context: Context, title: String) : ConstraintLayout(context) {
        /**
         * Constraining the title to all four parent edges centres it in the button.
         */
        private val titleT by lazy {
            CCTextView(context).apply {
                text = title
                textSize = 14f
                setTextColor(R.color.brand_text1.color)
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }

        /**
         * Both backgrounds are built once, so setFocus only swaps references and allocates
         * nothing.
         */
        private val bg = CCDefultBackground(context).apply {
            setBgColor("#1CCCE2FF".color)
            setRadius(8f.dp)
            setBorderWidth(0)
        }
        private val focusBg = CCDefultBackground(context).apply {
            setBgColor(R.color.brand_text1.color)
            setRadius(8f.dp)
            setBorderWidth(0)
        }


        init {
            isFocusable = true
            isClickable = true
            background = bg
            addView(titleT)
        }

        /**
         * Focus inverts the colours. The brand colour becomes the fill and the text turns light,
         * and unfocusing restores the translucent fill with brand-coloured text.
         */
        fun setFocus(hasFocus: Boolean) {
            if (hasFocus) {
                background = focusBg
                titleT.setTextColor(EngineR.color.c_light_text1.color)
            } else {
                background = bg
                titleT.setTextColor(R.color.brand_text1.color)
            }
        }
    }
}
