/*
 * Builds a bottom bar with a looping Lottie animation for voice input, in two modes. In
 * hold-to-talk mode, entered by show(), a hint sits above the bar, and cancelVoice and resetVoice
 * change its color and swap the animation file. In call mode, entered by showFromCall(), the hint
 * is hidden and mute and hang-up icons appear inside the bar. Child views are built by companion
 * factory functions and placed in init, and the icons reach back into this instance's isMute,
 * mCallBack and animation methods. isCallModel decides whether showAnim leaves the animation
 * running or freezes it on its first frame.
 */
package com.selsarix.agent.butler.input

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.delay
import imageloader.ImageLoaderHolder

@SuppressLint("ApplyCallDetector")
class VoiceInputAnimateLayout(context: Context) : ConstraintLayout(context) {
    /**
     * Chooses the hint color that show and resetVoice restore; only setDarkStyle changes it.
     */
    private var isLightStyle = true
    /**
     * Call-mode mute state, toggled by the mute icon and cleared by showFromCall.
     */
    private var isMute = false
    /**
     * True only from showFromCall until the next show; it gates stopAnimWhenNoInput.
     */
    private var isCallModel = false
    /**
     * Receives exitCallModel and intoCallMode from the call icons; those calls are skipped while
     * it is null.
     */
    var mCallBack: ChatInputLayout.ChatInputLayoutCallback? = null


    private val maskView: View by lazy { createMaskView(context) }
    /**
     * Each lazy view below except maskView is first touched in init, so they are all built while
     * the layout is constructed.
     */
    private val bgView: ConstraintLayout by lazy { createBgLayout(context) }
    /**
     * Eager, so it already exists when init sets its repeat mode and adds it to bgView.
     */
    private val animView = LottieAnimationView(context)
    private val tipTextView: TextView by lazy { createTipTextView(context) }


    private val muteTextView: TextView by lazy { createMuteTextView(context) }

    /**
     * Passing this lets the companion-built icons read and change this instance's state from their
     * click listeners.
     */
    private val iconCallMute: ImageView by lazy { createIconCallMute(context, this) }
    private val iconCancelCall: ImageView by lazy { createIconCancelCall(context, this) }

    companion object {

        private fun createBgLayout(context: Context): ConstraintLayout {
            return ConstraintLayout(context).apply {

                // A generated id is needed because tipTextView is constrained bottomToTop of this
                // view; without an id that constraint has nothing to anchor to.
                this.id = View.generateViewId()
                val bg = CCDefultBackground(context).apply {
                    bgColor = getColor(UiR.color.c_a_text6)
                    setRadius((16.dp2).toFloat())
                    borderWidth = 1.dp2
                    setBordeColor(getColor(UiR.color.c_a_text1))
                }
                background = bg
                setOnTouchListener { view, event -> onBgTouch(view, event) }
            }
        }

        private fun createTipTextView(context: Context): TextView {
            return TextView(context).apply {
                this.text = "松手发送， 上移取消"
                this.setTextColor(getColor(UiR.color.c_b_text5))
                this@apply.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }

        private fun createMaskView(context: Context): View {
            return ImageLoaderHolder.getLoader().getView(context)
        }

        // Consumes every touch on the bar so it never reaches the views below.
        private fun onBgTouch(view: View, event: MotionEvent): Boolean {

            return true
        }

        private fun createIconCallMute(
            context: Context,
            layout: VoiceInputAnimateLayout,
        ): ImageView {
            return ImageView(context).apply {
                this.visibility = View.GONE
                this.isClickable = true
                this.isFocusable = true
                this.setImageResource(R.drawable.ic_call_unmute)
                this.setOnClickListener { onCallMuteClick(layout, this, it) }
            }
        }

        private fun onCallMuteClick(
            layout: VoiceInputAnimateLayout,
            view: ImageView,
            it: View,
        ) {
            // state holds the value before the toggle. For example, from false (unmuted) isMute
            // becomes true and the first branch runs: it shows the mute icon, ends call mode
            // through the callback, shows the muted label and hides the animation. A second click
            // reverses all of this and re-enters call mode with intoCallMode(true).
            val state = layout.isMute
            layout.isMute = !layout.isMute
            if (!state) {
                view.setImageResource(R.drawable.ic_call_mute)
                layout.mCallBack?.exitCallModel()
                layout.muteTextView.visibility = View.VISIBLE
                layout.hideAnim()
            } else {
                view.setImageResource(R.drawable.ic_call_unmute)
                layout.mCallBack?.intoCallMode(true)
                layout.muteTextView.visibility = View.GONE
                layout.showAnim()
            }
        }

        private fun createMuteTextView(context: Context): TextView {
            return TextView(context).apply {
                this.visibility = View.GONE
                this.text = "您已静音"
                this.setTextColor(getColor(UiR.color.c_light_text1))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }

        private fun createIconCancelCall(
            context: Context,
            layout: VoiceInputAnimateLayout,
        ): ImageView {
            return ImageView(context).apply {
                this.visibility = View.GONE
                this.isClickable = true
                this.isFocusable = true
                this.setImageResource(R.drawable.ic_call_cancel)
                this.setOnClickListener {
                    // Ends call mode through the callback, then hides the whole bar and stops
                    // playback.
                    layout.mCallBack?.exitCallModel()
                    layout.hide()
                }
            }
        }


    }

    /**
     * Switches the hint and animation to the cancel look; resetVoice restores the send look and
     * picks the color from isLightStyle.
     */
    fun cancelVoice() {
        tipTextView.text = "松手取消"
        tipTextView.setTextColor(getColor(UiR.color.c_negative_text1))
        showAnimation("anim/voice_input_red.json")
    }

    /**
     * Hides the whole bar and cancels playback, whereas hideAnim only blanks the animation and
     * keeps its space.
     */
    fun hide() {
        this.visibility = GONE
        animView.cancelAnimation()
    }

    fun hideAnim() {
        animView.cancelAnimation()
        animView.visibility = INVISIBLE
    }

    fun resetVoice() {
        tipTextView.text = "松手发送， 上移取消"
        tipTextView.setTextColor(getColor(if (isLightStyle) UiR.color.c_b_text5 else UiR.color.c_a_text1))
        showAnimation("anim/voice_input_black.json")
    }

    /**
     * Stores the style for later show and resetVoice calls and recolors the hint now; both
     * branches hide maskView.
     */
    fun setDarkStyle(isLight: Boolean) {
        isLightStyle = isLight
        if (isLight) {
            maskView.visibility = GONE
            tipTextView.setTextColor(getColor(UiR.color.c_b_text5))
        } else {
            maskView.visibility = GONE
            tipTextView.setTextColor(getColor(UiR.color.c_a_text1))
        }
    }

    /**
     * Enters hold-to-talk mode: restores the hint text and color, restarts the default animation
     * and hides the call icons; clearing isCallModel makes stopAnimWhenNoInput return at once.
     */
    fun show() {
        this.visibility = VISIBLE
        tipTextView.visibility = VISIBLE
        tipTextView.text = "松手发送， 上移取消"
        tipTextView.setTextColor(getColor(if (isLightStyle) UiR.color.c_b_text5 else UiR.color.c_a_text1))
        showAnimation("anim/voice_input_black.json")
        iconCallMute.visibility = GONE
        iconCancelCall.visibility = GONE
        isCallModel = false
    }

    /**
     * In call mode the animation becomes visible but frozen; otherwise it just becomes visible and
     * keeps whatever playback state it had.
     */
    fun showAnim() {
        animView.visibility = VISIBLE
        stopAnimWhenNoInput()
    }

    /**
     * Playback starts 100 ms after the file is set, inside a coroutine started by launch; each
     * call schedules its own start.
     */
    fun showAnimation(file: String) {
        animView.setAnimation(file)
        launch {
            delay(100)
            animView.playAnimation()
        }
    }

    /**
     * Resets the mute state and icon so that a mute from an earlier call does not carry over, then
     * shows the frozen animation through showAnim.
     */
    fun showFromCall() {
        this.visibility = VISIBLE
        tipTextView.visibility = GONE
        iconCallMute.visibility = VISIBLE
        iconCancelCall.visibility = VISIBLE
        iconCallMute.setImageResource(R.drawable.ic_call_unmute)
        isMute = false
        muteTextView.visibility = GONE
        isCallModel = true
        showAnim()
    }

    fun startAnim() {
        // Playback only starts when not already animating, for example to resume the first frame
        // left by stopAnimWhenNoInput.
        if (!animView.isAnimating) {
            animView.playAnimation()
        }
    }

    fun stopAnimWhenNoInput() {
        // Outside call mode this returns at once; in call mode progress goes back to 0 and
        // playback pauses, which leaves the first frame on screen until startAnim.
        if (!isCallModel) return
        animView.progress = 0f
        animView.pauseAnimation()
    }

    init {

        // The bar is 48 dp tall and full width, pinned to the bottom of this layout.
        var params = LayoutParams(LayoutParams.MATCH_PARENT, 48.dp).apply {
            this.bottomToBottom = LayoutParams.PARENT_ID
            this.leftToLeft = LayoutParams.PARENT_ID
        }
        addView(bgView, params)



        // The hint is centered 16 dp above the bar, so it relies on bgView's generated id.
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            this.bottomToTop = bgView.id
            this.leftToLeft = LayoutParams.PARENT_ID
            this.rightToRight = LayoutParams.PARENT_ID
            this.bottomMargin = 16.dp2
        }
        addView(tipTextView, params)

        // Loops forever, restarting at the first frame on each cycle.
        animView.repeatCount = LottieDrawable.INFINITE
        animView.repeatMode = LottieDrawable.RESTART
        // The remaining views go into bgView, which is itself a ConstraintLayout; the animation is
        // 248 wide, centered, and as tall as the bar.
        params = LayoutParams(248.dp2, LayoutParams.MATCH_PARENT).apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
        }
        bgView.addView(animView, params)


        // The mute icon sits at the bar's left edge, vertically centered, and stays GONE until
        // showFromCall.
        params = LayoutParams(30.dp, 30.dp).apply {
            this.topToTop = LayoutParams.PARENT_ID
            this.leftToLeft = LayoutParams.PARENT_ID
            this.bottomToBottom = LayoutParams.PARENT_ID
            this.leftMargin = 12.dp
        }
        bgView.addView(iconCallMute, params)


        // The cancel icon mirrors the mute icon on the right and is slightly larger.
        params = LayoutParams(32.dp, 32.dp).apply {
            this.topToTop = LayoutParams.PARENT_ID
            this.rightToRight = LayoutParams.PARENT_ID
            this.bottomToBottom = LayoutParams.PARENT_ID
            this.rightMargin = 12.dp
        }
        bgView.addView(iconCancelCall, params)


        // Constrained on all four sides, so the muted label is centered in the bar and drawn over
        // the animation added before it.
        params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
        }
        bgView.addView(muteTextView, params)
    }

}
