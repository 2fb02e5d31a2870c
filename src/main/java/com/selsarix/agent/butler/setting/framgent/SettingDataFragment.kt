/*
 * Builds a data-management settings screen with two stored on/off preferences and two clear
 * actions. Each item is created lazily and wrapped in its own card layout, and initView
 * re-initialises the items and adds the three cards to a vertical container. initData loads the
 * saved switch states in coroutines. initListener writes switch changes back under the same keys,
 * confirms before clearing chat history, and calls a remote endpoint to clear agent memory,
 * showing the returned status.
 */
package com.selsarix.agent.butler.setting.framgent

import android.view.ViewGroup
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.ralvifen.cooui.cache.ISharedPersistence
import com.ralvifen.cooui.component.base.BaseVBFragment
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getContextEx
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.chat.history.ChatHistoryRepository
import com.selsarix.agent.butler.databinding.FragmentSettingInfoBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.user.login.view.UseInfoItem
import com.selsarix.agent.butler.user.login.view.UserInfoLayout
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.dp2
import com.google.gson.JsonParser
import app.player.log.Logger2 as Logger

class SettingDataFragment : BaseVBFragment<FragmentSettingInfoBinding>() {

    /**
     * Building a card also builds the item it wraps, so the item and its card are made together on
     * first access.
     */
    private val personalRecLayout by lazy {
        val layout = UserInfoLayout(getContextEx())
        layout.setData(null, mutableListOf(personalRec))
        layout
    }

    private val personalDataLayout by lazy {
        val layout = UserInfoLayout(getContextEx())
        layout.setData(null, mutableListOf(personalData))
        layout
    }

    /**
     * The entry list is fixed when this card is first built, so a later change of server does not
     * change which entries appear.
     */
    private val clearDataLayout by lazy {
        val layout = UserInfoLayout(getContextEx())
        // The agent memory entry is only offered on test and pre-release servers
        if (HomeServerEntry.isTestServer || HomeServerEntry.isPreReleaseServer) {
            layout.setData(null, mutableListOf(clearAccountData, clearAgentMem))
        } else {
            layout.setData(null, mutableListOf(clearAccountData))
        }
        layout
    }

    /**
     * The labels given in these builders are replaced in initView, which sets the text and extra
     * options that are shown.
     */
    private val personalRec by lazy {
        val userInfoItem = UseInfoItem(getContextEx())
        userInfoItem.initData("允许个性化推荐")
        userInfoItem
    }

    private val personalData by lazy {
        val userInfoItem = UseInfoItem(getContextEx())
        userInfoItem.initData("数据用于优化体验")
        userInfoItem
    }

    private val clearAccountData by lazy {
        val userInfoItem = UseInfoItem(getContextEx())
        userInfoItem.initData("清除所有历史对话")
        userInfoItem
    }

    private val clearAgentMem by lazy {
        val userInfoItem = UseInfoItem(getContextEx())
        userInfoItem.initData("清除当前账户智能体记忆")
        userInfoItem
    }

    override fun initView() {
        binding.tvLoginTitle.text = "数据管理"
        // Adds a description line under the title; the null and false arguments are passed through
        // to UseInfoItem as given.
        personalRec.initData(
            "允许个性化推荐",
            null,
            null,
            null,
            false,
            "开启后将基于您的浏览记录进行个性化推荐"
        )
        personalData.initData(
            "数据用于优化体验",
            null,
            null,
            null,
            false,
            "允许我们使用您的数据优化本服务，我们将采取措施保障隐私安全"
        )
        // The two-argument form gives both clear entries a red color.
        clearAccountData.initData("清除所有历史对话", "#FF3636".getColor())
        clearAgentMem.initData("清除智能体记忆", "#FF3636".getColor())
        binding.llSettingInfo.addView(personalRecLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Each card after the first gets a 16dp top margin.
        binding.llSettingInfo.addView(personalDataLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = 16.dp2 })
        binding.llSettingInfo.addView(clearDataLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = 16.dp2 })
    }

    override fun initData() {
        launch {
            // A missing preference defaults to true, both through the getBoolean default and the
            // elvis fallback, so the switch shows as on.
            personalRec.isSwitchType(ISharedPersistence.getDefault().getBoolean("personal_rec_switch", true) ?: true)
        }
        launch {
            personalData.isSwitchType(ISharedPersistence.getDefault().getBoolean("personal_data_switch", true) ?: true)
        }
    }

    override fun initListener() {
        // The state read at click time is inverted, applied and stored, so reading true sets and
        // saves false under the key that initData reads.
        personalRec.switch.setOnClickListener { v ->
            val open = personalRec.switch.isChecked
            personalRec.switch.isChecked = !open
            launch {
                ISharedPersistence.getDefault().putBoolean("personal_rec_switch", !open)
            }
        }
        personalData.switch.setOnClickListener { v ->
            val open = personalData.switch.isChecked
            personalData.switch.isChecked = !open
            launch {
                ISharedPersistence.getDefault().putBoolean("personal_data_switch", !open)
            }
        }
        clearAccountData.setOnClickListener {
            launch {
                // With no attached activity no dialog is shown and nothing is cleared.
                activity?.let { activity ->
                    CommonRetainDialog.show(activity, "删除所有对话", "如点击确认删除,当前账号的所有历史\n对话将被清空,无法找回。\n确认要删除所有历史对话吗?", "取消", "确认删除") { result ->
                        if (result) {
                            launch {
                                // A new repository is built from the current context for each
                                // clear, and the toast appears after clearHistory returns.
                                ChatHistoryRepository(getContextEx()).clearHistory()
                                ToastUtils.showShort("数据清除完成")
                            }
                        }
                    }
                }
            }
        }
        clearAgentMem.setOnClickListener {
            launch {
                try {
                    val voicePath = HomeServerEntry.VOICE_PATH
                    val openId = AgentUseApi.getOpenId()
                    // The request and parsing run on the IO dispatcher; a null parse result fails
                    // the non-null assertion and lands in the catch block.
                    val response: String = withIO { JsonUtil.parseObject<String>(voicePath.service.checkpointer(openId), object : TypeToken2<String>() {}.type)!! }
                    val asJsonObject = JsonParser().parse(response)?.asJsonObject
                    // The status field is shown as given; if it is absent the toast shows null.
                    val code = asJsonObject?.get("status")?.asString
                    ToastUtils.showShort("记忆清除结果: $code")
                } catch (e: Throwable) {
                    // Failures are only logged, so the user sees no toast when the request or
                    // parsing fails.
                    Logger.e("SettingDataFragment", ": ", e)
                }
            }
        }
    }
}
