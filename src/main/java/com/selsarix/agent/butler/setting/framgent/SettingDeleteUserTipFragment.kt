/*
 * Shows one of three account outcome screens in a view-binding fragment, picked by constructor
 * flags: deletion requested, phone number rebound, or a pending permanent deletion. All setup runs
 * in initView, which fills text, icon and button backgrounds and wires the buttons. In the
 * permanent-deletion screen, Confirm logs out and restarts login, and Cancel calls the server on
 * an IO coroutine to withdraw the request, then returns to the main thread to navigate or show a
 * toast.
 */
package com.selsarix.agent.butler.setting.framgent

import android.graphics.Color
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.databinding.FragmentDeleteUserTipBinding
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.http.data.LoginData
import com.selsarix.agent.butler.user.login.LoginActivity
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import app.net.HttpApi

/**
 * isDeleteSuccess is checked before isRebindSuccess, so when both are true the deletion screen
 * wins. When neither is true, the permanent-deletion screen is shown, which is the only one that
 * reads cancelData.
 */
class SettingDeleteUserTipFragment(
    val isDeleteSuccess: Boolean = false,
    val cancelData: LoginData.CancelData? = null,
    val isRebindSuccess: Boolean = false,
) : BaseVBFragment<FragmentDeleteUserTipBinding>(){
    override fun initView() {
        if (isDeleteSuccess){
            binding.tvSubTitle.text = "你的账号将于14天后被注销，当前所有登录将被退出。\n如果你在接下来的14天内重新登录此账号，可以选择取消注销申请。"
            binding.tvConfirm.background = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill1))
                setBorderWidth(0)
                setRadius(getDp2(10).toFloat())
            }
            binding.tvConfirm.setOnClickListener {
                activity?.let { AgentUseApi.startLoginActivity(it) }
            }
        } else if (isRebindSuccess){
            // The rebind screen is filled inside launch, and tapping its button finishes the host
            // activity.
            launch {
                binding.ivIcon.setImageResource(R.drawable.ic_rebind_mobile_success)
                binding.tvTitle.text = "手机号换绑成功"
                binding.tvSubTitle.text = "新手机号为" + AgentUseApi.getMobile()
                binding.tvConfirm.background = CCDefultBackground(context).apply {
                    setBgColor(getColor(R.color.brand_fill1))
                    setBorderWidth(0)
                    setRadius(getDp2(10).toFloat())
                }
                binding.tvConfirm.setOnClickListener {
                    activity?.finish()
                }
            }
        }  else {
            binding.ivIcon.setImageResource(R.drawable.ic_delete_user_permanent)
            binding.tvTitle.text = "账号将永久注销"
            // The subtitle is replaced only when clearTime is non-empty, and is cut to its first
            // 10 characters. For example, a 19-character value keeps only characters 0 to 9, and
            // an 8-character value is kept whole. A null cancelData or clearTime leaves the
            // layout's own subtitle.
            cancelData?.clearTime?.takeIf { it.isNotEmpty() }?.let {
                binding.tvSubTitle.text = "你的账号将于${
                    it.let { time ->
                        if (time.length > 10) {
                            time.substring(0, 10)
                        } else {
                            time
                        }
                    }
                }永久注销。"
            }
            binding.tvConfirm.background = CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#FF3636"))
                setBorderWidth(0)
                setRadius(getDp2(10).toFloat())
            }
            binding.tvConfirm.text = "确认注销"
            // Confirm deletion: log out and go back to the login screen
            binding.tvConfirm.setOnClickListener {
                activity?.let {
                    // Confirm acts only when the host is LoginActivity; under any other host the
                    // tap does nothing. Logout finishes before the activity is finished and login
                    // is started again from it.
                    if (it is LoginActivity){
                        launch {
                            AgentUseApi.logout()
                            it.finish()
                            AgentUseApi.startLoginActivity(it)
                        }
                    }
                }
            }
            binding.tvCancel.isVisible = true
            binding.tvCancel.background = CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#03000000"))
                setBordeColor(Color.parseColor("#0D000000"))
                setBorderWidth(getDp2(1))
                setRadius(getDp2(8).toFloat())
            }
            // Withdraw the pending deletion request
            binding.tvCancel.setOnClickListener {
                launchIO {
                    // With no cancelData, the coroutine ends without a request, navigation or
                    // toast.
                    val data = cancelData ?: return@launchIO
                    val httpData = JsonUtil.parseObject(
                        HttpApi.cancelClearUserData(data.dbClientId.toString(), data.id.toString(), data.accountId.toString()),
                        HttpData::class.java
                    )
                    // addRegisterData runs after the cancel call whatever that call returned.
                    val openID = AgentUseApi.getOpenId()
                    HttpApi.addRegisterData(openID)
                    withMain {
                        if (httpData != null && httpData.isSuccessful){
                            activity?.let { AgentUseApi.backToMainActivity(it) }
                        } else {
                            // A null response, or one with an empty msg, falls back to the fixed
                            // error text.
                            ToastUtils.showShort(httpData?.msg?.takeIf { it.isNotEmpty() } ?: "服务异常，请重试")
                        }
                    }
                }
            }
        }
    }

    /**
     * Both overrides are empty because initView does all the work.
     */
    override fun initData() {
    }

    override fun initListener() {
    }
}
