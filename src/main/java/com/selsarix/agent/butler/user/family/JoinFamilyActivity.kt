/*
 * Shows an edge-to-edge invitation page for joining a family group, identified by an invite code
 * passed in the launching intent. initData reads the code and looks up the group to fill in the
 * title and subtitle. The join button sends the join request, then fetches the group accounts. On
 * result code 0 it reports a tracking event, registers this device with the group, refreshes user
 * info, opens the family screen and closes itself; otherwise it shows a failure dialog. The invite
 * code set in initData and the current join job are the state shared between these steps.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.databinding.DialogJoinFamilyBinding
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import app.player.log.Logger2 as Logger
import app.net.HttpApi

class JoinFamilyActivity : BaseVBActivity<DialogJoinFamilyBinding>() {
    private var inviteCode: String? = null

    override fun initView() {
        // Lets content draw behind the status bar, which is why the back button's top margin is
        // shifted by the status bar inset below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Dark status bar icons, so they stay visible over the light background set above.
        controller.isAppearanceLightStatusBars = true

        // Runs each time insets are dispatched to the root, so the margin tracks status bar
        // changes; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger.i(TAG, "initView: statusBarHeight: $statusBarHeight")

            val lp = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
            // The margin is the value getDp2 gives for 14 plus the status bar inset, e.g. 63 px of
            // status bar adds 63 to that value.
            lp.topMargin = 14.getDp2() + statusBarHeight
            binding.ivBack.layoutParams = lp


            insets
        }

        // 强制单行且无省略号，直接 marquee 滚动
        binding.ivContentTitle.isSingleLine = true
        binding.ivContentTitle.maxLines = 1
        binding.ivContentTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A marquee only scrolls while its view is selected, so both text views are marked
        // selected.
        binding.ivContentTitle.isSelected = true

        binding.ivContentSubtitle.isSingleLine = true
        binding.ivContentSubtitle.maxLines = 1
        binding.ivContentSubtitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.ivContentSubtitle.isSelected = true

        binding.ivJoinBtn.background =
            CCDefultBackground(this).apply {
                setBgColor(Color.parseColor("#4A59FF"))
                setRadius(22f.getDp())
            }

        binding.ivBack.setOnClickListener {

                finish()

        }
        binding.ivJoinBtn.setOnClickListener {
            // Cancels any running attempt so repeated taps never run two joins at once.
            joinJob?.cancel()
            joinJob = launch {
                // Any exception other than cancellation in the join, the group lookup or the
                // follow-up calls turns the result into -1 to "", so the failure dialog opens with an empty name.
                val (amount, name) = kotlin.runCatching {
                    val joinServer = FamilyServerConfig.FAMILY_SERVER
                    val joinToken = AgentUseApi.getAccessToken()
                    // With no invite code, the request is sent with an empty string.
                    val joinInviteCode = inviteCode ?: ""
                    val joinClientId = HttpApi.getClientId()
                    val joinResult = withIO {
                        joinServer.service.joinFamilyGroupByInviteCode(
                            joinToken,
                            joinInviteCode,
                            clientId = joinClientId
                        )
                    }

                    val accountsServer = FamilyServerConfig.FAMILY_SERVER
                    val accountsToken = AgentUseApi.getAccessToken()
                    val accountsClientId: String = HttpApi.getClientId()
                    // The accounts lookup runs before the join code is checked, so even a failed
                    // join gets a group name for the dialog.
                    val groupRes = withIO {
                        JsonUtil.fromJson<FamilyGroupBean>(
                            accountsServer.service.getFamilyGroupAccounts(
                                accountsToken, clientId = accountsClientId
                            ).data,
                            object : TypeToken2<FamilyGroupBean>() {}.type
                        )
                    }
                    // A nonzero code returns at once with that code and the group name, skipping
                    // the event, the device registration and the user info refresh.
                    if (joinResult.code != 0) return@runCatching joinResult.code to groupRes?.groupName
                    groupRes?.let {
                        // Its own runCatching, so a failed event submission is only logged and
                        // does not turn a successful join into a failure.
                        kotlin.runCatching {
                            EventManager.getSubmitter().submitEventByte(
                                "join_famliy", param = EventParam().apply {
                                    withParam("group_id", it.groupId)
                                    withParam("ext_string1", AgentUseApi.getOpenId())
                                    it.detailList?.let { list -> withParam("ext_int1", list.size) }
                                }
                            )
                        }.onFailure {
                            Logger.e(TAG, "submit JOIN_FAMILY onFailure $it")
                        }
                    }
                    UserDevicesManager2.mobileJoinGroup(
                        AgentUseApi.getOpenId(),
                        groupRes?.groupId.toString(),
                        0
                    )
                    AgentUseApi.refreshUserInfo(AgentUseApi.getAccessToken(), true)
                    joinResult.code to groupRes?.groupName
                }.onFailure {
                    // Cancellation, such as from a new tap, is rethrown so it ends the coroutine
                    // instead of opening the failure dialog.
                    if (it is CancellationException) throw it
                    Logger.e(TAG, ": ", it)
                }.getOrElse { -1 to "" }

                // The first value is the join result code: 0 opens the family screen; for example
                // code 3 with group name null opens the dialog with an empty name.
                if (amount != 0) {
                    JoinFailDialog.show(this@JoinFamilyActivity, name ?: "")
                } else {
                    MyFamilyActivity.start(
                        this@JoinFamilyActivity, newMember = true
                    )
                    // Finishing after starting the family screen keeps the back press from
                    // returning to this invitation.
                    finish()
                }
            }
        }
    }

    override fun initData() {
        inviteCode = intent.getStringExtra("inviteCode")

        // Loads the inviting group's details so the title and subtitle can name the inviter and
        // the group.
        launch {
            val group = kotlin.runCatching {
                // Without an invite code the coroutine ends here with no request, leaving the
                // layout's default texts.
                val inviteCode = inviteCode ?: return@launch
                val familyServer = FamilyServerConfig.FAMILY_SERVER
                val accessToken = AgentUseApi.getAccessToken()
                withIO {
                    JsonUtil.fromJson<FamilyGroupBean>(
                        familyServer.service.getFamilyGroupInfoByInviteCode(
                            accessToken, inviteCode
                        ).data,
                        object : TypeToken2<FamilyGroupBean>() {}.type
                    )
                }
            }.onFailure {
                // Any lookup failure is only logged; group becomes null and the texts stay
                // unchanged.
                Logger.e(TAG, ": ", it)
            }.getOrNull()

            group?.let {
                binding.ivContentTitle.text = "收到[${it.mainNickName}]的家庭邀请"
                binding.ivContentSubtitle.text =
                    "邀请你加入“${it.groupName}”，一起共享电视大屏"

            }
        }
    }

    override fun initListener() {}

    /**
     * Holds the latest join coroutine so the next tap can cancel it.
     */
    private var joinJob: Job? = null

    companion object {
        const val TAG = "JoinFamilyActivity"

        /**
         * Puts the code under the "inviteCode" key that initData reads back.
         */
        fun start(context: Context, inviteCode: String) {
            val intent = Intent(context, JoinFamilyActivity::class.java)
            intent.putExtra("inviteCode", inviteCode)
            context.startActivity(intent)
        }
    }
}
