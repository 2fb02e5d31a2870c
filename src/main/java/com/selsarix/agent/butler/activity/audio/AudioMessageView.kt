/*
 * Builds a voice-message recording panel: a 372dp-tall ConstraintLayout with rounded top corners
 * that holds a title, a hidden device row, a close icon, a timer, a status line, a looping Lottie
 * waveform and a row of action buttons. It does not track recording state itself. The owner drives
 * it by calling startRecordingAnim once, to swap the single start button for the reset, pause and
 * send row. After that, setPause and resetAnimWhenNoInput switch between the recording, paused and
 * idle visuals. The public views (close icon, device name and icon, timer, buttons) let the owner
 * attach listeners and update text. A persisted flag decides whether a one-time intro overlay
 * covers the panel when it is built.
 */
package com.selsarix.agent.butler.activity.audio

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.util.ColorUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.selsarix.engine.util.DensityUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AudioMessageView(context: Context) : ConstraintLayout(context) {


    /**
     * Tinted close icon, exposed so the owner can attach the dismiss handler; no listener is set
     * here.
     */
    val iconClose by lazy {
        ImageView(context).apply {
            setImageDrawable(ColorUtil .getDrawableByColor(
                context.getDrawable(R.drawable.ic_close),
                getColor(UiR.color.c_b_text4)
            ))
        }
    }
    /**
     * Status pill: its text colour and a translucent variant of the same green drawn behind it on
     * a 4dp-radius background.
     */
    private val deviceStatus by lazy {
        CCTextView(context).apply {
            setText("已连接")
            textSize = 10f
            setTextColor("#14CC50".getColor())
            setPadding(4.dp, 2.dp, 4.dp, 2.dp)
            val d = CCDefultBackground(context)
            d.setBgColor("#1714CC50".getColor())
            d.setRadius(4f.dp)
            this.background = d
        }
    }
    /**
     * Placeholder text that the owner is expected to overwrite with the real device name.
     */
    val deviceName by lazy {
        CCTextView(context).apply {
            setText("示例设备")
            textSize = 15f
            setTextColor(getColor(UiR.color.c_b_text1))
        }
    }
    val deviceIcon by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_more_devices)
        }
    }
    private val ivIntroduce by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_audio_introduce)
        }
    }
    /**
     * Hides its parent on click; the cast only holds because this view is added to llIntroduce and
     * nowhere else.
     */
    private val ivIntroduceBtn by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.ic_audio_introduce_btn)
            setOnClickListener {
                (it.parent as ViewGroup).visibility = View.GONE
            }
        }
    }
    /**
     * Intro overlay; isClickable makes it swallow taps so they do not reach the buttons laid out
     * underneath it.
     */
    private val llIntroduce by lazy {
        LinearLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            isClickable = true
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ivIntroduce, ViewGroup.LayoutParams(207.dp, 164.dp))
            addView(ivIntroduceBtn, ViewGroup.MarginLayoutParams(328.dp, 40.dp).apply {
                topMargin = 55.dp
            })

        }
    }
    /**
     * A generated id is needed because audioStatus is constrained below this view by id.
     */
    val audioTime by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setText("00:00:00")
            textSize = 32f
            setTextColor(getColor(UiR.color.c_b_text3))
        }
    }
    private val audioStatus by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setText("未开始录音")
            textSize = 13f
            setTextColor(getColor(UiR.color.c_b_text1))
        }
    }
    /**
     * Flat 4dp bar shown in place of the waveform while paused; it has the same 257dp width as
     * animView.
     */
    private val pauseBg by lazy {
        View(context).apply {
            setBackgroundResource(R.drawable.bg_page_audio)
            visibility = View.INVISIBLE
        }
    }
    /**
     * Created eagerly rather than lazily, hidden until recording starts, and used by id as the
     * vertical anchor for the button row.
     */
    private val animView = LottieAnimationView(context).apply {
        id = View.generateViewId()
        visibility = View.GONE
    }

     /**
      * Uses the secondary ItemView constructor for a larger 80dp icon and a 16dp title gap; it is
      * the only button visible before recording starts.
      */
     val startAudioItem by lazy {
        ItemView(context, "开始录音", R.drawable.ic_start_audio, 80.dp, 80.dp, 16.dp).apply {
            id = View.generateViewId()
        }
    }
     /**
      * This button and the two below stay GONE until startRecordingAnim reveals them together.
      */
     val resetAudioItem by lazy {
        ItemView(context, "重录", R.drawable.ic_reset_audio).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }
     val pauseAudioItem by lazy {
        ItemView(context, "暂停", R.drawable.ic_pause_audio).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }
     val sendAudioItem by lazy {
        ItemView(context, "保存并发送", R.drawable.ic_send_audio).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 372.dp)
        // runBlocking waits on the constructing thread until the stored flag is read, so layout
        // below can decide whether to add the overlay.
        val hasShowAudioIntroduce = runBlocking {
            ISharedPersistence.getDefault()
                .getBoolean("hasShowAudioIntroduce", false)
        }
        val backgroundGradient =
            CCDefultBackground(context).apply {
                setBgColor("#FAFDFF".getColor())
                setRadius(floatArrayOf(24f.dp, 24f.dp, 24f.dp, 24f.dp, 0f, 0f, 0f, 0f))
            }

        background = backgroundGradient
        //设备选择行
        val deviceLayout = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            visibility = View.INVISIBLE
        }
        // The device row and the title share the same centred top position; only the title is seen
        // while the row stays invisible.
        addView(deviceLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 17.dp
        })
        //标题
        addView(
            CCTextView(context).apply {
                text = "语音留言"
                textSize = 15f
                setTextColor("#263238".getColor())
            },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                topMargin = 17.dp
            }
        )
        deviceLayout.apply {
            addView(deviceStatus, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
            })
            addView(deviceName, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin =4.dp
            })
            addView(deviceIcon, LinearLayout.LayoutParams(24.dp, 24.dp).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin =8.dp
            })
        }
        //关闭icon
        addView(
            iconClose, LayoutParams(24.dp, 24.dp).apply {
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                rightMargin = 16.dp
                topMargin = 16.dp
            }
        )
        //录音时间
        addView(audioTime, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            topToBottom = deviceLayout.id
            topMargin = 28.dp
            // A fixed left edge instead of centring keeps the timer from shifting as its text
            // width changes; on a 1080-pixel display at density 3, 540 minus 192 gives 348 pixels.
            leftMargin = DensityUtil.getDisplayWidth()/2 - 64.dp
        })
        //录音状态
        addView(audioStatus, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = audioTime.id
        })
        //底图
        addView(pauseBg, LayoutParams(257.dp, 4.dp).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = audioStatus.id
            topMargin = 37.dp
        })
        //进度
        addView(animView, LayoutParams(257.dp, 26.dp).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToBottom = audioStatus.id
            topMargin = 25.dp
        })
        //录音按钮
        addView(startAudioItem, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            topMargin = 202.dp
        })
        //重录
        addView(resetAudioItem, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToBottom = animView.id
            endToStart = pauseAudioItem.id
            horizontalChainStyle = LayoutParams.CHAIN_SPREAD_INSIDE
            topMargin = 42.dp2
            marginStart = 36.dp2
        })
        //暂停
        addView(pauseAudioItem, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The pause and send buttons take their vertical position from resetAudioItem, so only
            // the head of the chain carries the top margin.
            startToEnd = resetAudioItem.id
            topToTop = resetAudioItem.id
            endToStart = sendAudioItem.id
        })
        //保存并发送
        addView(sendAudioItem, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = pauseAudioItem.id
            topToTop = resetAudioItem.id
            endToEnd = LayoutParams.PARENT_ID
            marginEnd = 36.dp2
        })

        // Added last so the overlay is drawn above every other child.
        if (!hasShowAudioIntroduce) {
            addView(llIntroduce, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                topMargin = 77.dp
            })
            // The flag is stored as soon as the overlay is added, so the guide appears once per
            // install even if the close button is never tapped. The write and the page-view
            // submission run in the background, so init does not wait for them.
            CoroutineScope(Dispatchers.IO).launch {
                ISharedPersistence.getDefault()
                    .putBoolean("hasShowAudioIntroduce", true)
                // The event launch starts only after putBoolean returns; runCatching logs a
                // failure instead of letting it cancel the scope.
                launch {
                    runCatching {
                        EventManager.getSubmitter().submitEventByte(
                            "pageview_sys_enter", EventParam().apply {
                                withParam("page_id_current", "5000010003")
                                withParam("page_title_current", "语音留言_引导step1")
                            }
                        )
                    }.onFailure {
                        ResultRouter.logError("submit PAGEVIEW_SYS_ENTER onFailure ","AudioMessageView", it)
                    }
                }
            }
        }

        // The looping setup and the asset are prepared here, but playback only begins through
        // startAnim.
        animView.repeatCount = LottieDrawable.INFINITE
        animView.repeatMode = LottieDrawable.RESTART
        animView.setAnimation("anim/Loog_VoiceMotiodata_Red.json")
    }

    /**
     * Returning true consumes touches on the panel's empty areas so they do not fall through to
     * views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?) = true

    /**
     * Rewinds the waveform to its first frame and halts it while it stays visible; a later
     * startAnim resumes it because isAnimating is then false.
     */
    fun resetAnimWhenNoInput() {
        animView.progress = 0f
        animView.pauseAnimation()
    }

    /**
     * The caller's flag alone decides the state. True cancels and hides the waveform, shows the
     * flat bar and relabels the button to resume. False reverses each step and restarts the loop.
     */
    fun setPause(pause: Boolean) {
        if (pause) {
            pauseAudioItem.update("继续", R.drawable.ic_resume_audio)
            pauseBg.visibility = View.VISIBLE
            animView.cancelAnimation()
            animView.visibility = View.INVISIBLE
            audioStatus.setText("已暂停")
        } else {
            pauseAudioItem.update("暂停", R.drawable.ic_pause_audio)
            pauseBg.visibility = View.INVISIBLE
            animView.visibility = View.VISIBLE
            startAnim()
            audioStatus.setText("正在录音")
        }
    }

    /**
     * The guard leaves an already running loop alone, so both setPause(false) and
     * startRecordingAnim can call this repeatedly.
     */
    fun startAnim() {
        if (animView.isAnimating.not()) {
            animView.playAnimation()
        }
    }

    /**
     * Hides the start button and reveals the three-button row. Reset starts 116 units to the right
     * and send 116 to the left, so both slide outward from the centre where start was, fading from
     * 0 to 1. Pause fades in from 0.3. Visibility is set before the animators run so the views are
     * drawn from the first frame.
     */
    fun startRecordingAnim() {
        animView.visibility = View.VISIBLE
        startAnim()
        audioStatus.setText("正在录音")
        startAudioItem.visibility = GONE
        //重录
        resetAudioItem.visibility = View.VISIBLE
        val resetTransAnim = ObjectAnimator.ofFloat(resetAudioItem, "translationX", 116f.dp, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        val resetAlphaAnim = ObjectAnimator.ofFloat(resetAudioItem, "alpha", 0f, 1f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        //暂停
        pauseAudioItem.visibility = View.VISIBLE
        val pauseAlphaAnim = ObjectAnimator.ofFloat(pauseAudioItem, "alpha", 0.3f, 1f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        //保存并发送
        sendAudioItem.visibility = View.VISIBLE
        val sendTransAnim = ObjectAnimator.ofFloat(sendAudioItem, "translationX", (-116f).dp, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        val sendAlphaAnim = ObjectAnimator.ofFloat(sendAudioItem, "alpha", 0f, 1f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        //开始动画
        AnimatorSet().apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            playTogether(resetTransAnim, resetAlphaAnim, pauseAlphaAnim, sendTransAnim, sendAlphaAnim)
            start()
        }
    }


    @SuppressLint("CallExpressionDetector")
    class ItemView(context: Context, title: String, icon: Int) : LinearLayout(context) {
        /**
         * These fields are read only when the lazy views are first created, which happens inside
         * init.
         */
        var imageW = 56.dp2
        var imageH = 56.dp2
        var titleTopMargin = 8.dp2
        private val iconView by lazy {
            ImageView(context).apply {
                setImageResource(icon)
                layoutParams = LinearLayout.LayoutParams(imageW, imageH)
            }
        }
        private val titleT by lazy {
            CCTextView(context).apply {
                text = title
                textSize = 10f
                setTextColor(getColor(UiR.color.c_b_text3))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = titleTopMargin
                }
            }
        }
        init {
            isFocusable = true
            orientation = LinearLayout.VERTICAL
            addView(iconView)
            addView(titleT)
        }
        /**
         * The primary init has already created and added both views with the default sizes.
         * Changing the fields alone would therefore do nothing, which is why the icon layout
         * params and the label margin are rewritten directly.
         */
        constructor(context: Context, title: String, icon: Int, imgW:Int, imgH:Int, top:Int):this(context, title,
            icon){
            imageW= imgW
            imageH = imgH
            titleTopMargin = top
            iconView.layoutParams = LinearLayout.LayoutParams(imageW, imageH)
            (titleT.layoutParams as LinearLayout.LayoutParams).topMargin = titleTopMargin
        }

        /**
         * Swaps the label and icon in place without re-creating views; setPause uses it to toggle
         * between pause and resume.
         */
        fun update(title: String, icon: Int) {
            titleT.text = title
            iconView.setImageResource(icon)
        }
    }
}
