/*
 * A bottom-sheet dialog for choosing a target device and confirming it. On load it restores the
 * recent device list. Tapping the device row opens DialogMyDevices, and a changed choice updates
 * the title, switches the confirm button to the gradient background and saves the list as recent.
 * Confirm hands only the first device of targetDevices to onConfirm and then dismisses.
 */
package com.selsarix.agent.butler.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.agent.butler.databinding.DialogApkSelectBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class ApkSelectDialog(var onConfirm:((UserDevicesBean) ->Unit)? = null) : BaseVBDialog<DialogApkSelectBinding>() {


    /**
     * Lazy, so the background is built only on first use, when context is available. The same
     * instance is reused on every later assignment.
     */
    private val btnDefaultBg by lazy { CCDefultBackground(context).apply {
        setRadius(getDp2(22).toFloat())
        setBgColor(Color.parseColor("#1A000000"))
    } }

    private val btnCanClickBg by lazy { CCDefultBackground(context).apply {
        setRadius(getDp2(22).toFloat())
        setBgColors(Color.parseColor("#E54A59FF"),Color.parseColor("#4A59FF"), GradientDrawable.Orientation.TOP_BOTTOM)
    } }


    /**
     * Stays null until a recent or picked list arrives. Only element 0 is ever read.
     */
    private var targetDevices:List<UserDevicesBean>? = null


    override fun initView() {
        setStyle(STYLE_NORMAL, R.style.base_bottom_animate_dialog)
        // A tap that lands on the root outside the content dismisses the sheet.
        binding.root.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the root's dismiss listener
        binding.clContent.setOnClickListener { }

        binding.clContent.background = CCDefultBackground(context).apply {
            setRadius(floatArrayOf(VerifyUtils.setBackgroundColorDp("#FFFFFF",this,20),
                getDp2(20).toFloat(), getDp2(20).toFloat(), getDp2(20).toFloat(),
                0f,0f,0f,0f))
            setBorderWidth(0)
        }

        binding.clContent.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.slide_in_up)
        )

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.lvDeviceSelect.background = CCDefultBackground(context).apply {
            setRadius(BackgroundHelper.styleBackground("#F0F3F7",this,0,16).toFloat())
        }

        binding.ivCreatBtn.apply {
            background = btnDefaultBg
            setOnClickListener {
                // The button is clickable even while it shows the grey background. With no device
                // chosen, the tap does nothing.
                if (targetDevices != null && targetDevices?.isNotEmpty() == true) {
                    targetDevices?.get(0)?.let {
                        onConfirm?.invoke(it)
                        dismiss()
                    }
                }
            }
        }





        binding.lvDeviceSelect.setOnClickListener {
            launch {
                val result = DialogMyDevices.show(context as FragmentActivity,selected = targetDevices)
                if (!result.isNullOrEmpty()) {
                    // The pick is accepted when its first device_id is null or differs from the
                    // current first device. For example, with current id a, picking a changes
                    // nothing, while picking b updates the title and button and saves b as recent.
                    if (result[0].device_id == null || result[0].device_id != targetDevices?.get(0)?.device_id) {
                        targetDevices = result
                        withMain {
                            VerifyUtils.verifyText("发送到：", targetDevices?.get(0)?.device_name, binding.tvDeviceTitle)
                            binding.ivCreatBtn.background = btnCanClickBg
                        }
                        // Runs after the main-thread UI update, back in the launch block's
                        // context.
                        UserDevicesManager2.setRecentDevice(targetDevices)
                    }
                }
            }
        }

    }


    override fun initData() {
        super.initData()
        launch {
            // A null or empty recent list leaves targetDevices null and the button on its default
            // background.
            val recent = UserDevicesManager2.getRecentDevice()
            if (!recent.isNullOrEmpty()) {
                targetDevices = recent
                withMain {
                    VerifyUtils.verifyText("发送到：", recent[0].device_name, binding.tvDeviceTitle)
                    binding.ivCreatBtn.background = btnCanClickBg
                }
            }
        }
    }


    companion object{

        const val TAG = "ApkSelectDialog"
        // The members the Java class ApkSelectDialogSupplier calls.
        @JvmStatic fun createCanClickBg(d: ApkSelectDialog) = d.btnCanClickBg
        @JvmStatic fun createDefaultBg(d: ApkSelectDialog) = d.btnDefaultBg

        /**
         * Shows the dialog under TAG and returns it so the caller keeps a reference.
         */
        fun show(context: FragmentActivity,onConfirm:((UserDevicesBean) ->Unit)? = null): ApkSelectDialog {
            val dialog = ApkSelectDialog(onConfirm)
            dialog.show(context.supportFragmentManager, TAG)
            return dialog
        }

    }



}
