/*
 * Shows an account settings screen with one row for the bound phone number and a red
 * account-deletion button. Tapping the phone row asks for confirmation before starting a rebind
 * through AgentUseApi. The button opens a deletion dialog whose callback runs logout. The fragment
 * registers as an account-change listener in initListener and unregisters in onDestroy, and both
 * that callback and onResume reload the account to refresh the phone row. Deletion runs on an IO
 * coroutine and switches to the main thread for navigation or a toast.
 */
package com.selsarix.agent.butler.setting.framgent

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import app.net.HttpApi
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.color
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.launchIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.setting.DeleteUserDialog
import com.selsarix.agent.butler.setting.SettingActivity
import com.selsarix.agent.butler.user.http.data.HttpData
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.user.login.view.UserInfoLayout
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.luck.picture.lib.utils.ToastUtils
import app.player.log.Logger2

/**
 * 账号设置：手机号换绑、注销账号
 */
class SettingPhoneFragment :
    BaseVBFragment<FragmentSettingInfoBinding>(),
    AgentUseApi.IAccountChangeListener {
    /**
     * Building this layout also builds mobileRebind through its lazy delegate, so the phone row
     * exists once initView adds the layout.
     */
    private val phoneLayout by lazy { UserInfoLayout(getContextEx()).apply {
        setData(null, mutableListOf(mobileRebind))
    } }
    // 创建手机更换信息栏
    private val mobileRebind by lazy {
        UseInfoItem(getContextEx()).apply {
            initData("手机号")
        }
    }

    private val weixinBind by lazy {
        UseInfoItem(getContextEx()).apply {
            initData("微信")
        }
    }

    override fun initView() {
        binding.tvLoginTitle.text = "账号设置"
        binding.btnExitLogin.visibility = View.VISIBLE
        // The background is white with a 44 dp corner radius, converted to pixels by dp2.
        binding.btnExitLogin.background = CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(44.dp2.toFloat())
        }
        binding.btnExitLogin.text = "注销账号"
        binding.btnExitLogin.setTextColor("#FF3636".color)

        binding.llSettingInfo.addView(phoneLayout,LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun initData() {
    }

    override fun initListener() {
        // The rebind call runs only when the dialog reports confirmation; cancelling does nothing.
        mobileRebind.setOnClickListener {
            activity?.let {
                CommonRetainDialog.show(it,"更换已绑定的手机号","换绑后将无法使用旧手机号登录"
                    ,"取消","换绑") { confirmed ->
                        if (confirmed) {
                            AgentUseApi.rebindMobile(getContextEx())
                        }
                    }
            }
        }

        binding.btnExitLogin.setOnClickListener {
            activity?.let {
                DeleteUserDialog.show(it) {
                    logout()
                }
            }
        }

        // Paired with removeUserChangeListener in onDestroy so AgentUseApi stops calling back into
        // this fragment after it is destroyed.
        AgentUseApi.addUserChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AgentUseApi.removeUserChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the rebind flow shows the current number.
        launch {
            val account = AgentUseApi.getAccountInfo()
            mobileRebind.initData(null,null,maskPhoneNumber(account.mobile))
        }
    }

    private fun logout() {
        launchIO {
            val token = AgentUseApi.getAccessToken()
            // The response is parsed here, and the cleanup steps below run only when it reports
            // success.
            val data = parseHttpData(HttpApi.clearUserData(
                token,
                "14",
            ))
            if (data.isSuccessful()) {
                // The openId is read before AgentUseApi.logout() and used to remove registration
                // data. After that, the local session and chat history are cleared.
                val openId = AgentUseApi.getOpenId()
                HttpApi.removeRegisterData(openId)
                AgentUseApi.logout()
                ChatHistoryRepository(getContextEx()).clearHistory()
                // If the hosting activity is not a SettingActivity, the as? cast yields null and
                // no navigation happens.
                withMain {
                    (activity as? SettingActivity)?.navigateToDeleteUserTipFragment()
                }
            } else {
                withMain {
                    // A blank server message is replaced by a generic retry notice.
                    ToastUtils.showToast(getContextEx(), data.msg.ifEmpty { "服务异常，请重试" })
                }
            }
        }
    }

    // 解析失败或内容为空时返回空的 HttpData
    private fun parseHttpData(httpJson: String?): HttpData {
        // Null, empty or malformed JSON all end in a default HttpData, so callers never receive
        // null. Parse errors are logged before the fallback.
        val data = if (httpJson.isNullOrEmpty()) {
            null
        } else {
            runCatching { JsonUtil.GSON.fromJson(httpJson, HttpData::class.java) }
                .onFailure { Logger2.e("CcJSONUtil", "parseObject()", it) }
                .getOrNull()
        }
        return data ?: HttpData()
    }

    override fun accountChange() {
        // Called by AgentUseApi when the account changes, refreshing the phone row from the
        // reloaded account.
        launch {
            val account = AgentUseApi.getAccountInfo()
            mobileRebind.initData(null,null,account.mobile)
        }
    }

    /**
     * An 11-character number is trimmed, and any other length is returned unchanged.
     */
    private fun maskPhoneNumber(phoneNumber: String) = if (phoneNumber.length == 11) {
        phoneNumber.trim()
    } else {
        phoneNumber
    }
}
