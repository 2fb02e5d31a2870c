/*
 * Shows a non-cancelable full-screen dialog saying that this phone number is already registered
 * and that the user must first log into the app and deregister it under account management. The
 * app's name in that message is its label, read from the package manager. initView styles the card
 * and the confirm button and fills in the subtitle; onStart then stretches the window and lets it
 * draw behind the system bars. Tapping confirm is the only path here that dismisses it.
 */
package com.selsarix.agent.butler.setting

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogMobileRegisteredTipBinding
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class UserRegisteredDialog : BaseVBDialog<DialogMobileRegisteredTipBinding>() {

    /**
     * If the lookup throws, the stack trace is printed and the initial name is returned, so the
     * message is still shown.
     */
    private fun getAppName(context: Context): String {
        var name = ""
        try {
            val pm: PackageManager = context.packageManager
            name = pm.getApplicationLabel(context.applicationInfo).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return name
    }

    override fun initView() {
        setStyle(0, R.style.single_input_dialog)
        setCancelable(false)

        binding.container.background = bg
        // The subtitle is set only while the fragment has a context.
        context?.let {
            binding.tvSubTitle.text = "如需绑定此手机号，请先登录${getAppName(it)}后在【账号管理】中注销账号"
        }
        binding.tvConfirm.background = CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.brand_fill7))
            setBordeColor(getColor(R.color.brand_stroke7))
            setBorderWidth(1.dp2)
            setRadius(8.dp2.toFloat())
        }
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // 0 is a fully transparent color; together with setDecorFitsSystemWindows(false),
                // content shows under the status bar.
                window.statusBarColor = 0
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
    }

    /**
     * Built on first use in initView, once a context is available: a white card with a faint 1dp
     * border and 14dp corners.
     */
    private val bg: CCDefultBackground by lazy {
        CCDefultBackground(this.context).apply {
            setBgColor(Color.parseColor("#FFFFFF"))
            setBorderWidth(1.dp2)
            setBordeColor(Color.parseColor("#0D000000"))
            setRadius(14.dp2.toFloat())
        }
    }

    private fun onConfirmClicked(v: View) {
        dismiss()
    }

    companion object {
        const val TAG = "UserRegisteredDialog"

        fun show(context: FragmentActivity) {
            UserRegisteredDialog().show(context.supportFragmentManager, TAG)
        }
    }
}
