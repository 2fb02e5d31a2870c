/*
 * Presents the bind-mobile step of login with two choices: one-tap authorization through
 * RichAuthPageView, or entering another number on the phone login page. The back control asks for
 * confirmation in a dialog and, on one branch of its callback, logs the account out before leaving
 * the screen.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.graphics.Color
import android.view.View
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.FragmentLoginBindMobileBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.login.view.RichAuthPageView
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class BindMobileFragment : BaseVBFragment<FragmentLoginBindMobileBinding>() {

    override fun initView() {
        // Filled pill shape: 44dp radius in the brand fill color, marking the local-number option
        // as the primary choice.
        val mobileBackground1 = CCDefultBackground(context)
        mobileBackground1.setBgColor(getColor(R.color.brand_fill1))
        mobileBackground1.setRadius(getDp(44f).toFloat())
        binding.tvLocalPhone.background = mobileBackground1


        val mobileBackground2 = CCDefultBackground(context)
        // Color 0 leaves the fill transparent, so only the 1-unit border outlines this button,
        // with the same 44dp radius as the first.
        mobileBackground2.setBgColor(0)
        mobileBackground2.setBorderWidth(getDp2(1))
        mobileBackground2.setBordeColor(Color.parseColor("#26000000"))
        mobileBackground2.setRadius(getDp(44f).toFloat())
        binding.tvOtherPhone.background = mobileBackground2
    }

    override fun initListener() {
        binding.tvLocalPhone.setOnClickListener {
            // The null-safe call skips the request when the fragment is no longer attached to an
            // activity.
            activity?.let { RichAuthPageView.getRichAuthToken(it, true) }
        }
        // The safe cast makes the click do nothing if the host is not a LoginActivity.
        binding.tvOtherPhone.setOnClickListener {
            (activity as? LoginActivity)?.navigateToPhoneLogin(true)
        }
        binding.clBack.setOnClickListener { view: View? ->
            CommonRetainDialog.show(
                activity!!,
                "放弃登录",
                "放弃绑定手机号将无法完成登录，且会退出当前账号。确定退出登录吗？",
                "退出登录",
                "继续绑定"
            ) { give_up ->
                if (!give_up) {
                    // Runs only when the dialog callback receives false; logout finishes inside
                    // the coroutine before the back press, so the screen closes after the account
                    // is signed out.
                    launch {
                        AgentUseApi.logout()
                        activity?.onBackPressed()
                    }
                }
            }
        }
    }

    override fun initData() {
    }
}
