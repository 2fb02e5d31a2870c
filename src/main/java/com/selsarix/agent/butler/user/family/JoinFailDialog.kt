/*
 * Shows a bottom-sheet dialog telling the user that joining a family failed, with the message
 * worded by whether a group name was passed in. initView styles the rounded card and the
 * acknowledge button, picks the message and wires the clicks. The card gets a do-nothing click
 * handler, and onStart sets it again once the view is ready.
 */
package com.selsarix.agent.butler.user.family

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.DialogJoinFailBinding
import com.selsarix.agent.butler.dialog.BaseBottomDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class JoinFailDialog(val groupName: String) : BaseBottomDialog<DialogJoinFailBinding>() {


    companion object {
        const val TAG = "JoinFailedDialog"

        /**
         * Builds a new dialog, shows it under TAG on the activity's fragment manager and returns
         * that same instance.
         */
        fun show(context: FragmentActivity, groupName: String) = JoinFailDialog(groupName).apply {
            show(context.supportFragmentManager, TAG)
        }

        /**
         * Runs once per dialog through the lazy bg field, giving the card a light fill and 14dp
         * corners.
         */
        private fun JoinFailDialog.buildBackground() = CCDefultBackground(getContextEx()).apply {
            setBgColor(getColor(UiR.color.c_light_text1))
            setRadius(14f.dp)
        }

        private fun JoinFailDialog.onDismissClick(@Suppress("UNUSED") view: View) {
            dismiss()
        }

        /**
         * Does nothing, but registering it makes the card clickable, so a tap on the card stops
         * there.
         */
        private fun JoinFailDialog.onContentClickBody(@Suppress("UNUSED") view: View) {}

        internal fun JoinFailDialog.bindContentClickListener() {
            // Consume clicks inside the card.
            binding.clContent.setOnClickListener { onContentClickBody(it) }
        }
    }

    private val bg by lazy { buildBackground() }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        with(binding) {
            clContent.background = bg
            clContent.setOnClickListener { onContentClickBody(it) }

            tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_B)


            tvKnew.background = CCDefultBackground(getContextEx()).apply {
                setBgColor(getColor(R.color.brand_fill7))
                setBordeColor(getColor(R.color.brand_stroke7))
                setRadius(8f.dp)
            }


            // An empty groupName gives a generic "try again later" message. Any other value is
            // quoted in a message saying the user is already in that family and must leave it
            // first.
            if(groupName.isEmpty()){
                tvFailReason.text = "加入家庭失败，请稍后再试。"
            }else{
                tvFailReason.text = "你已在家庭“${groupName}”中，加入其他家庭需退出当前家庭。"

            }

            // The acknowledge button closes the dialog through dismiss().
            tvKnew.setOnClickListener { onDismissClick(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Posted to the view's message queue, so it runs after onStart returns. It replaces the
        // initView listener with the same no-op handler.
        binding.clContent.post {
            bindContentClickListener()

        }
    }
}
