/*
 * Full-screen dialog that slides down into view, lists the agent roles with the current one
 * marked, and passes a newly chosen role to the consumer. show builds it and attaches it under a
 * fixed tag. initView adds one ItemSpeaker row per role, initData plays the slide-in, and onStart
 * makes the window transparent and edge to edge. Tapping vClick, tvDismiss or a row slides the
 * root view up by its own height over 200 ms and dismisses when that finishes.
 */
package com.selsarix.agent.butler.call

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import com.ralvifen.cooui.component.base.BaseVBDialog
import com.ralvifen.cooui.component.ext.getContextEx
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogSpeakerBinding
import com.selsarix.agent.butler.view.ItemSpeaker
import com.selsarix.engine.ext.getDp
import app.player.log.Logger2

// The defaults give the no-argument constructor a fragment manager rebuilds a shown dialog with
// (BaseDialog then dismisses it).
class SpeakerDialog(
    private val roles: List<AgentRoleBean> = emptyList(),
    private val current: AgentRoleBean = AgentRoleBean(),
    private val consumer: Consumer<AgentRoleBean> = Consumer {}
) : BaseVBDialog<DialogSpeakerBinding>() {
    companion object {
        private const val TAG = "SpeakerDialog"
        /**
         * The roles and current role given here stay fixed for the dialog's lifetime.
         */
        fun show(
            manager: FragmentManager, roles: List<AgentRoleBean>, current: AgentRoleBean,
            consumer: Consumer<AgentRoleBean>
        ) {
            SpeakerDialog(roles, current, consumer).show(manager, TAG)
        }
        // The members the Java listener classes (SpeakerDialogClickListener, ...) call: slide up, then dismiss.
        @JvmStatic fun onVClickDismiss(d: SpeakerDialog, v: View?) = d.rootView.animate().translationY(-d.rootView.height.toFloat()).withEndAction { d.dismiss() }.setDuration(200).start()
        @JvmStatic fun onDismissTextClick(d: SpeakerDialog, v: View?) = d.rootView.animate().translationY(-d.rootView.height.toFloat()).withEndAction { d.dismiss() }.setDuration(200).start()
        /**
         * These three dismiss at once, with no slide.
         */
        @JvmStatic fun onDismissDialog(d: SpeakerDialog) = d.dismiss()
        @JvmStatic fun onDismissAfterTextClick(d: SpeakerDialog) = d.dismiss()
        @JvmStatic fun onDismissAfterSpeakerSelect(d: SpeakerDialog) = d.dismiss()
    }

    // The root view is placed one height above its resting place and animated to 0. If it has not
    // been laid out yet, its height is 0 and no slide shows.
    override fun initData() {
        super.initData()
        rootView.visibility = View.VISIBLE
        rootView.translationY = -rootView.height.toFloat()
        rootView.animate().translationY(0f).setDuration(200).start()
    }

    override fun initView() {
        setStyle(STYLE_NO_TITLE, R.style.md_dialog_bottom)
        // Dismissing inside withEndAction keeps the dialog on screen until the slide-up completes.
        binding.vClick.setOnClickListener {
            rootView.animate().translationY(-rootView.height.toFloat()).withEndAction {
                dismiss()
            }.setDuration(200).start()
        }
        binding.tvDismiss.setOnClickListener {
            rootView.animate().translationY(-rootView.height.toFloat()).withEndAction {

                dismiss()
            }.setDuration(200).start()
        }
        // One row per role, in list order. Each row fills the width and is 82 dp tall.
        roles.forEachIndexed { index, it ->
            val speaker = ItemSpeaker(getContextEx())
            speaker.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                getDp(82))
            binding.llSpeaker.addView(speaker)
            // hideLine is called only on the last row. With a single role, that row is both the
            // first and the last.
            speaker.takeIf { index == roles.lastIndex }?.apply {
                hideLine()
            }
            speaker.apply {
                // Marking matches on roleCode alone, so a role with the same code but a different
                // name is also marked.
                if (it.roleCode == current.roleCode) {
                    showYes()
                }
                setData(it.roleName, it.roleDefinition)
            }.setOnClickListener { _ ->
                val isDiff = it.roleCode != current.roleCode
                Logger2.i(TAG, "initView() $isDiff  $it $current")
                if (it.roleCode != current.roleCode) {
                    consumer.accept(it)
                    speaker.showYes()
                }
                rootView.animate().translationY(-rootView.height.toFloat()).withEndAction {
                    dismiss()
                }.setDuration(200).start()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs after the window exists. The window background is cleared and its size set to
        // match parent both ways, so the layout covers the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
            // A transparent status bar together with LAYOUT_NO_LIMITS and the fullscreen and
            // stable layout flags lets the content draw under the status bar.
            statusBarColor = 0
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            decorView.apply {
                systemUiVisibility =
                        systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}
