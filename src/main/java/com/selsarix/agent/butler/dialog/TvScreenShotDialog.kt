/*
 * Bottom-sheet dialog that picks one target device and hands it to the onConfirm callback.
 * initData loads the recent device list in a coroutine. When that list is non-empty, it shows the
 * first entry's name and switches the confirm button to its clickable background. Tapping the
 * device row opens DialogMyDevices, replaces targetDevices with the new choice and saves it back
 * as the recent device. Confirm does nothing until targetDevices holds at least one entry, and
 * only its first element is ever passed on.
 */
package com.selsarix.agent.butler.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogTvScreenShotBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

/**
 * onConfirm is a var, so callers may set or replace it after construction; when it is null, a
 * valid confirm still dismisses the dialog.
 */
class TvScreenShotDialog(var onConfirm: ((UserDevicesBean) -> Unit)? = null) :
    BaseVBDialog<DialogTvScreenShotBinding>() {

    /**
     * Only index 0 is ever read; null or empty means no device has been chosen yet.
     */
    var targetDevices: List<UserDevicesBean>? = null

    /**
     * Lazy, so each background is built once on first use and then reused by initView, initData
     * and onSendClick.
     */
    private val btnDefaultBg by lazy {
        createDefaultBg()
    }
    private val btnCanClickBg by lazy {
        createCanClickBg()
    }

    companion object {

        const val TAG = "TvScreenShotDialog"
        // The members the Java classes TvScreenShotDialogClickListener and TvScreenShotDialogSupplier call.
        @JvmStatic fun onConfirmClick(d: TvScreenShotDialog, v: View) = d.onConfirmClick(v)
        @JvmStatic fun onDismissClick(d: TvScreenShotDialog, v: View) = d.onDismissClick(v)
        @JvmStatic fun onSendClick(d: TvScreenShotDialog, v: View) = d.onSendClick(v)
        @JvmStatic fun onCloseClick(d: TvScreenShotDialog, v: View) = d.onCloseClick(v)
        @JvmStatic fun createCanClickBg(d: TvScreenShotDialog) = d.createCanClickBg()
        @JvmStatic fun createDefaultBg(d: TvScreenShotDialog) = d.createDefaultBg()

        /**
         * The returned instance lets the caller keep a reference, for example to change onConfirm
         * later.
         */
        fun show(
            context: FragmentActivity, onConfirm: ((UserDevicesBean) -> Unit)? = null
        ): TvScreenShotDialog {
            val dialog = TvScreenShotDialog(onConfirm)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }

    }

    private fun createDefaultBg(): CCDefultBackground {
        return CCDefultBackground(context).also {
            it.setRadius(22.dp2.toFloat())
            it.setBgColor(Color.parseColor("#1A000000"))
        }
    }

    private fun createCanClickBg(): CCDefultBackground {
        return CCDefultBackground(context).also {
            it.setRadius(22.dp2.toFloat())
            it.setBgColors(
                Color.parseColor("#E54A59FF"),
                Color.parseColor("#4A59FF"),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }
    }

    override fun initData() {
        super.initData()
        launch {
            UserDevicesManager2.getRecentDevice()?.let {
                // getRecentDevice may return a non-null but empty list; that case leaves
                // targetDevices null and the button on its default background.
                if (it.isNullOrEmpty()) return@let
                targetDevices = it
                // The fetch runs inside launch, so the view writes are wrapped in withMain.
                withMain {
                    VerifyUtils.setTextWithPrefix("发送到：", it[0].device_name, binding.tvDeviceTitle)
                    binding.ivCreatBtn.background = btnCanClickBg
                }
            }
        }
    }

    override fun initView() {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.base_bottom_animate_dialog)

        // A tap outside the content dismisses the dialog, because only clContent swallows its own
        // clicks.
        binding.root.setOnClickListener {
            onDismissClick(it)
        }

        binding.clContent.setOnClickListener {
            onConsumeClick(it)
        }

        binding.clContent.background =
            CCDefultBackground(context).also {
                it.setRadius(
                    floatArrayOf(
                        VerifyUtils.applyBgColorAndDp("#FFFFFF", it, 20),
                        20.dp2.toFloat(), 20.dp2.toFloat(), 20.dp2.toFloat(), 0f, 0f, 0f, 0f
                    )
                )
                it.setBorderWidth(0)
            }

        binding.clContent.startAnimation(
            AnimationUtils.loadAnimation(
                context, R.anim.slide_in_up
            )
        )

        //关闭
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }

        CCDefultBackground(context).also {
            val radius = BackgroundHelper.styleBackground("#F0F3F7", it, 0, 16).toFloat()
            it.setRadius(radius)
            binding.lvDeviceSelect.background = it
        }

        // The button starts on the default background, and initData or onSendClick swap it once a
        // device is known. Its listener is attached regardless, so onConfirmClick does its own
        // emptiness check.
        binding.ivCreatBtn.background = btnDefaultBg
        binding.ivCreatBtn.setOnClickListener {
            onConfirmClick(it)
        }
        binding.lvDeviceSelect.setOnClickListener {
            onSendClick(it)
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Swallows clicks on the content so they don't reach the root and dismiss the dialog
    private fun onConsumeClick(view: View) {}

    private fun onConfirmClick(view: View) {
        // For example, if targetDevices is null or [], nothing happens and the dialog stays open.
        if (!targetDevices.isNullOrEmpty()) {
            targetDevices?.get(0)?.let {
                onConfirm?.invoke(it)
                dismiss()
            }
        }
    }

    private fun onSendClick(it: View) {
        launch {
            // context is cast to FragmentActivity, so this dialog must be hosted by one.
            val data = DialogMyDevices.show(context as FragmentActivity, targetDevices)
            if (data.isNullOrEmpty()) return@launch
            // If the current target has id "a" and the picker returns a list starting with "a", it
            // returns early: the title is not redrawn and nothing is saved. A pick whose device_id
            // is null never counts as unchanged and is always taken.
            if (data[0].device_id != null && data[0].device_id == targetDevices?.get(0)?.device_id) return@launch
            targetDevices = data

            withMain {
                VerifyUtils.setTextWithPrefix("发送到：", targetDevices?.get(0)?.device_name, binding.tvDeviceTitle)
                binding.ivCreatBtn.background = btnCanClickBg
            }
            // This runs after the withMain block finishes and stores the new list, which initData
            // reads back through getRecentDevice the next time the dialog opens.
            UserDevicesManager2.setRecentDevice(targetDevices)
        }
    }
}
