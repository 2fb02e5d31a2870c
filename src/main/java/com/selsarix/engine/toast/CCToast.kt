/*
 * A toast built on a Dialog: a single-line, rounded text pill near the bottom of a full-screen,
 * non-focusable overlay window. The constructor sizes the window and builds the view tree once,
 * and onStart installs that tree and runs the show animation. show schedules an auto-hide message
 * for 2000 ms later, which ToastHandler turns into a dismiss. dismiss cancels any pending message,
 * plays the hide animation and closes the window only when that animation ends.
 */
package com.selsarix.engine.toast

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.FrameLayout
import com.selsarix.engine.anim.AnimManager
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.selsarix.engine.util.DensityUtil
import listener.SimpleAnimationListener
import java.lang.ref.WeakReference

@SuppressLint("ExtendsDetector", "MethodCallDetector")
class CCToast(context: Context) : Dialog(context, R.style.toast_tran) {
    private val TAG: String = "CCToast"
    var titleView: CCTextView? = null
    var contentLayout: FrameLayout? = null
    var toastH = DensityUtil.Div(82)
    var myHandler: ToastHandler? = null
    var titleParams: FrameLayout.LayoutParams? = null


    init {
        DensityUtil.init(context)
        // toastH is recomputed after DensityUtil.init, because the field initialiser ran before
        // this call.
        toastH = DensityUtil.Div(82)
        window?.setLayout(DensityUtil.getDisplayWidth(), DensityUtil.getDisplayHeight())
        window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        window?.setWindowAnimations(R.style.none_animation)//取消进出场动画
        initView()
    }

    fun initView() {
        // The handler is created once and keeps only a weak reference back to this toast.
        if (myHandler == null) {
            myHandler = ToastHandler(this)
        }
        contentLayout = FrameLayout(context)
        (contentLayout!!).isFocusable = false
        titleView = CCTextView(context).apply { visibility = View.GONE }
        titleView?.textSize = (DensityUtil.Dpi(28)).toFloat()
        titleView?.setTextColor(context.resources.getColor(R.color.c_a_text1))
        titleView?.gravity = Gravity.CENTER_VERTICAL
        titleView?.setSingleLine()
        titleView?.setPadding(DensityUtil.Div(48), 0, DensityUtil.Div(48), 0)
        titleParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            toastH
        )
        (titleParams!!).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        (titleParams!!).bottomMargin = DensityUtil.Div(60)

        contentLayout?.addView(titleView, titleParams)
        titleView?.background = CCDefultBackground(context).apply {
            setBorderWidth(0)
            // Half the pill height as the radius makes both ends fully round; a toastH of 82 gives
            // a radius of 41.
            setRadius(toastH.div(2F))
            setBgRes(R.drawable.gray6)
        }
    }

    fun setTostString(toastStr: String?) {
        titleView!!.text = toastStr
    }

    fun setTostString(toastStr: String?, start: Int, end: Int, color: Int) {
        val strResult = SpannableString(toastStr)
        // The colour covers [start, end) of toastStr. An out-of-range index makes setSpan throw.
        strResult.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (titleView != null) {
            titleView!!.text = strResult
        }
    }

    override fun onStart() {
        super.onStart()
        // The content view is set on every start and sized to the whole display, so the bottom
        // gravity of titleView places the pill near the lower edge of the screen.
        setContentView(
            (contentLayout)!!,
            ViewGroup.LayoutParams(
                DensityUtil.getDisplayWidth(),
                DensityUtil.getDisplayHeight()
            )
        )
        titleView?.visibility = View.VISIBLE
        AnimManager.getInstance().showToastAnim(titleView, 300L)
    }

    override fun dismiss() {
        // Dropping the pending auto-hide message stops it from calling dismiss again and starting
        // another hide animation.
        if (myHandler?.hasMessages(0) == true) {
            myHandler?.removeMessages(0)
        }
        // Actually dismiss only after the hide animation has finished
        AnimManager.getInstance().hidToastAnim(titleView).setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                super.onAnimationEnd(animation)
                // The isShowing check turns a late animation end into a no-op if the window is
                // already closed.
                if (this@CCToast.isShowing) {
                    // super@CCToast targets Dialog.dismiss; calling this class's dismiss here
                    // would start the hide animation again.
                    super@CCToast.dismiss()
                }
            }
        })
    }

    override fun show() {
        super.show()
        if (myHandler?.hasMessages(0) == true) {
            myHandler?.removeMessages(0)
        }
        myHandler?.sendEmptyMessageDelayed(0, 2000)
    }


    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * toast.
     */
    class ToastHandler(toast: CCToast) : Handler() {
        /**
         * A weak reference, so a pending message does not keep a discarded toast alive; once the
         * reference is cleared, the message does nothing.
         */
        val toastRef: WeakReference<CCToast> = WeakReference<CCToast>(toast)
        override fun handleMessage(msg: Message) {
            try {
                val ccToast = toastRef.get()
                ccToast?.let {
                    when (msg.what) {
                        0 -> {
                            if (ccToast.isShowing) ccToast.dismiss()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
