/*
 * Shows a bottom dialog with three buttons for the debug, pre-release and release environments,
 * whose choice is stored by creating or deleting two marker files in the app's files directory.
 * initData checks which file exists to highlight the current choice, and each click handler
 * rewrites the files, then restyles all three buttons. The three lazy backgrounds are built on
 * first access from the dialog's context and are shared by the buttons. onStart clears the root
 * click listener in a posted task.
 */
package com.selsarix.agent.butler.dialog

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.databinding.DialogDebugBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import java.io.File

class DebugDialog : BaseBottomDialog<DialogDebugBinding>() {


    companion object {
        const val TAG = "DebugDialog"
        // The members the Java class DebugDialogSupplier calls.
        @JvmStatic fun btnFocusBackground(d: DebugDialog) = d.btnFocusBg
        @JvmStatic fun btnUnFocusBackground(d: DebugDialog) = d.btnUnFocusBg
        @JvmStatic fun background(d: DebugDialog) = d.bg
        @JvmStatic fun clearRootClick(d: DebugDialog) = d.binding.root.setOnClickListener(null)

        fun show(context: Context) {
            (context as? FragmentActivity)?.apply {
                DebugDialog().show(supportFragmentManager, TAG)
            }
        }
    }

    private val bg by lazy {
        CCDefultBackground(context).apply {
            setBgColorRes(R.color.c_light_text1)
            setRadius((getDp(24f)).toFloat())
        }
    }

    /**
     * One drawable instance is assigned to two buttons at a time, while btnFocusBg is held by only
     * one button and moves between buttons on each click.
     */
    private val btnUnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#03000000"))
            setBordeColor(Color.parseColor("#0D000000"))
            borderWidth = getDp2(1)
            setRadius((getDp2(8)).toFloat())
        }
    }
    private val btnFocusBg by lazy {
        CCDefultBackground(context).apply {
            setBgColor(getColor(R.color.c_positive))
            borderWidth = 0
            setRadius((getDp2(8)).toFloat())
        }
    }


    override fun initData() {
        super.initData()

        binding.clContent.background = bg

        // filesDir is null while the fragment is detached, and File with a null parent then treats
        // the name as a relative path.
        val filesDir = context?.filesDir

        // Marker files that select the environment used after the app restarts
        val fileDebug = File(filesDir, "testest")
        val filePre = File(filesDir, "prepre")


        binding.tvDebug.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvPre.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvRelease.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        // The order decides ties: if both marker files exist, debug is shown as selected.
        if (fileDebug.exists()) {
            binding.tvDebug.background =btnFocusBg
            binding.tvPre.background =btnUnFocusBg
            binding.tvRelease.background =btnUnFocusBg
            binding.tvDebug.setTextColor(Color.WHITE)
        } else if (filePre.exists()) {
            binding.tvDebug.background =btnUnFocusBg
            binding.tvPre.background =btnFocusBg
            binding.tvRelease.background =btnUnFocusBg
            binding.tvPre.setTextColor(Color.WHITE)
        } else {
            binding.tvDebug.background =btnUnFocusBg
            binding.tvPre.background =btnUnFocusBg
            binding.tvRelease.background =btnFocusBg
            binding.tvRelease.setTextColor(Color.WHITE)
        }
        // Each handler first resets the other two labels to the unfocused colour, because the
        // previously selected label may have been set to white by initData or by an earlier click.
        binding.tvDebug.setOnClickListener {
            binding.tvPre.setTextColor(getColor(R.color.c_up_focus_text1))
            binding.tvRelease.setTextColor(getColor(R.color.c_up_focus_text1))
            // Deleting the pre-release file first keeps at most one marker present, so the check
            // in initData finds debug next time.
            filePre.delete()
            fileDebug.createNewFile()
            binding.tvDebug.background =btnFocusBg
            binding.tvPre.background =btnUnFocusBg
            binding.tvRelease.background =btnUnFocusBg
            binding.tvDebug.setTextColor(Color.WHITE)
            ToastUtils.showShort("重启应用切换到测试环境")
        }
        binding.tvPre.setOnClickListener {
            binding.tvDebug.setTextColor(getColor(R.color.c_up_focus_text1))
            binding.tvRelease.setTextColor(getColor(R.color.c_up_focus_text1))
            fileDebug.delete()
            filePre.createNewFile()
            binding.tvDebug.background =btnUnFocusBg
            binding.tvPre.background =btnFocusBg
            binding.tvRelease.background =btnUnFocusBg
            binding.tvPre.setTextColor(Color.WHITE)
            ToastUtils.showShort("重启应用切换到预发布环境")
        }
        // Release is the state with neither marker file, so this handler only deletes.
        binding.tvRelease.setOnClickListener {
            binding.tvDebug.setTextColor(getColor(R.color.c_up_focus_text1))
            binding.tvPre.setTextColor(getColor(R.color.c_up_focus_text1))
            filePre.delete()
            fileDebug.delete()
            binding.tvDebug.background =btnUnFocusBg
            binding.tvPre.background =btnUnFocusBg
            binding.tvRelease.background =btnFocusBg
            binding.tvRelease.setTextColor(Color.WHITE)
            ToastUtils.showShort("重启应用切换到正式环境")
        }

    }

    override fun onStart() {
        super.onStart()
        // Posting runs the clear after work already queued on the view, so a root click listener
        // set earlier during start is also removed.
        binding.root.post {
            binding.root.setOnClickListener(null)
        }
    }
}
