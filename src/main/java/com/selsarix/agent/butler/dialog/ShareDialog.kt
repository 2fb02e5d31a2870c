/*
 * Shows a bottom share sheet whose buttons report a SHARE_* code through onShare and then dismiss
 * it. initView lays out the close button and the lazily built items, adding the device item only
 * when supportDevice is set. The JvmStatic companion members reach the same items, background and
 * click paths. onStart uses cancelable to decide whether outside touches cancel the sheet or pass
 * to what lies behind.
 */
package com.selsarix.agent.butler.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogShareBinding
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

/**
 * If onShare is null the buttons only dismiss the sheet. cancelable is this class's own flag, read
 * in onStart.
 */
class ShareDialog(
    val cancelable: Boolean = false,
    val supportDevice: Boolean = false,
    var onShare: ((Int) -> Unit)? = null
) : BaseVBDialog<DialogShareBinding>() {
    companion object {
        const val TAG = "ShareDialog"
        /**
         * These are the codes given to onShare: 0 for close, and 1 to 3 for the device, wx and
         * moment items.
         */
        const val SHARE_CLOSE = 0
        const val SHARE_DEVICE = 1
        const val SHARE_WX = 2
        const val SHARE_MOMENT = 3
        fun show(
            context: FragmentActivity,
            supportDevice: Boolean = false,
            cancelable: Boolean = false,
            onShare: ((Int) -> Unit)? = null,
        ): ShareDialog {
            val dialog = ShareDialog(cancelable, supportDevice, onShare)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }
        // The members the Java classes ShareDialogClickListener and ShareDialogSupplier call.
        @JvmStatic fun onCloseClick(d: ShareDialog, v: View?) { d.onShare?.invoke(SHARE_CLOSE); d.dismiss() }
        @JvmStatic fun onDeviceClick(d: ShareDialog, v: View?) { d.onShare?.invoke(SHARE_DEVICE); d.dismiss() }
        @JvmStatic fun onWxClick(d: ShareDialog, v: View?) { d.onShare?.invoke(SHARE_WX); d.dismiss() }
        @JvmStatic fun onPyqClick(d: ShareDialog, v: View?) { d.onShare?.invoke(SHARE_MOMENT); d.dismiss() }
        @JvmStatic fun createDeviceItem(d: ShareDialog) = d.deviceItem
        @JvmStatic fun createShareItems(d: ShareDialog) = d.shareItems
        @JvmStatic fun createWxItem(d: ShareDialog) = d.wxItem
        @JvmStatic fun createPyqItem(d: ShareDialog) = d.pyqItem
        @JvmStatic fun createBackground(d: ShareDialog) = d.bg
    }

    /**
     * This drawable is reached only through createBackground, because initView builds its own
     * drawable for clContent. The first four radius entries are getDp2(20) and the last four are
     * zero.
     */
    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColorRes(com.selsarix.engine.ui.R.color.c_light_text1)
            setRadius(
                floatArrayOf(
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    getDp2(20).toFloat(),
                    0f,
                    0f,
                    0f,
                    0f
                )
            )
        }
    }
    /**
     * The item is built on first access with a generated id. A tap reports SHARE_DEVICE and
     * dismisses the sheet, just as onDeviceClick does.
     */
    val deviceItem by lazy {
        ShareItem(getContextEx()).apply {
            id = View.generateViewId()
            imgIcon.setImageResource(R.drawable.ic_share_my_device)
            tvTitle.text = "设备"
            setOnClickListener {
                onShare?.invoke(SHARE_DEVICE)
                dismiss()
            }
        }
    }

    val wxItem by lazy {
        ShareItem(getContextEx()).apply {
            id = View.generateViewId()
            imgIcon.setImageResource(R.drawable.ic_share_wx)
            tvTitle.text = "微信"
            setOnClickListener {
                onShare?.invoke(SHARE_WX)
                dismiss()
            }
        }
    }

    val pyqItem by lazy {
        ShareItem(getContextEx()).apply {
            id = View.generateViewId()
            imgIcon.setImageResource(R.drawable.ic_share_moment)
            tvTitle.text = "朋友圈"
            setOnClickListener {
                onShare?.invoke(SHARE_MOMENT)
                dismiss()
            }
        }
    }

    /**
     * The order is device (only when supportDevice is true), then wx, then moment, so the row
     * holds two or three items.
     */
    private val shareItems by lazy {
        mutableListOf<ShareItem>().apply {
            if (supportDevice) {
                add(deviceItem)
            }
            add(wxItem)
            add(pyqItem)
        }
    }

    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.share_dialog_bottom)
        // The empty listener makes clContent clickable, so taps on the panel are consumed there.
        binding.clContent.setOnClickListener {

        }
        binding.clContent.background =
            CCDefultBackground(context).apply {
                // The first radius is the return value of VerifyUtils.setBackgroundColorDp. The
                // next three are getDp2(20) and the last four are zero.
                setRadius(
                    floatArrayOf(
                        VerifyUtils.setBackgroundColorDp(
                            "#FFFFFF",
                            this,
                            20
                        ).toFloat(),
                        getDp2(20).toFloat(),
                        getDp2(20).toFloat(),
                        getDp2(20).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                )
                setBorderWidth(0)
            }
        // This view animation on the panel runs alongside the window animation DialogAnimation set
        // in onStart.
        val slideInUp = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        binding.clContent.startAnimation(slideInUp)
        binding.ivClose.setOnClickListener {
            onShare?.invoke(SHARE_CLOSE)
            dismiss()
        }
        // Each item gets a getDp2(48) by getDp2(76) slot, and every item but the first gets a
        // getDp2(40) left margin. With supportDevice false, wx gets a margin of 0 and moment gets
        // getDp2(40).
        shareItems.forEachIndexed { index, item ->
            binding.llContent.addView(item, LinearLayout.LayoutParams(getDp2(48), getDp2(76)).apply {
                this.leftMargin = if (index != 0) getDp2(40) else 0
            })
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // When the sheet is not cancelable, FLAG_NOT_TOUCH_MODAL lets outside touches reach
            // the windows behind while the sheet stays focusable. Together with
            // setCanceledOnTouchOutside(false) below, those touches neither close the sheet nor
            // are blocked.
            if (!cancelable) {
                addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
        }
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

}
