/*
 * Shows one family member's avatar, gender, birthday, account name and role, and lets the
 * signed-in user change that role or remove the member from the group. start() packs the member
 * and the group's main account as intent extras; initData reads them back, keeps the member in
 * accountInfo, fills the views and picks which controls to show by comparing openIds with
 * AgentUseApi.getOpenId(). initListener wires the removal and role flows: each calls the family
 * server inside withIO, parses an HttpResult, and on code 0 posts EVENT_REFRESH_FAMILY_ACCOUNT on
 * LiveDataBus. initView makes the window edge-to-edge and pushes the back button below the status
 * bar.
 */
package com.selsarix.agent.butler.user.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseVBActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager as EventCenter
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2 as TypeReference
import com.ralvifen.cooui.network.server.domain.FamilyServerConfig
import com.ralvifen.cooui.util.JsonUtil as JsonUtils
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.databinding.ActivityMemberDetailBinding
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.engine.dialog.LoadingDialog
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.player.log.Logger2
import app.account.toastCenter
import imageloader.ImageLoaderHolder
import app.net.HttpApi
import java.lang.reflect.Type

class MemberDetailActivity : BaseVBActivity<ActivityMemberDetailBinding>() {

    companion object {

        const val TAG = "MemberDetailActivity"

        /**
         * Both accounts are required. initData reads them back with getSerializableExtra under the
         * keys "memberInfo" and "mainInfo", so the keys here must stay in step with it.
         */
        fun start(context: Context, groupAccount: GroupAccount, mainAccount: GroupAccount,) {
            val intent = Intent(context, MemberDetailActivity::class.java)
            intent.putExtra("memberInfo", groupAccount)
            intent.putExtra("mainInfo", mainAccount)
            context.startActivity(intent)
        }
    }

    /**
     * Built only the first time a role change starts. It is then shown and dismissed around each
     * role request.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * Holds the member shown on this page, or null if the extra was missing. The click listeners
     * read its openId, nickName, accessToken and role from it, and the role is updated here after
     * a successful change.
     */
    var accountInfo: GroupAccount? = null

    /**
     * Holds the latest removal coroutine so that a new tap on the remove container can cancel it
     * before asking again.
     */
    private var removeJob: Job? = null
    override fun initData() {
        launch {
            val mainAccount = intent?.getSerializableExtra("mainInfo") as? GroupAccount

            // The apply block sets accountInfo before the null check below. If only mainInfo is
            // missing, accountInfo still holds the member, but none of the views are filled.
            val memberInfo = (intent?.getSerializableExtra("memberInfo") as? GroupAccount).apply {
                accountInfo = this
            }
            // If either extra is missing or has the wrong type, the views keep their layout
            // defaults. The page-view event below is still sent, because it runs outside this
            // coroutine.
            if (mainAccount == null || memberInfo == null) {
                return@launch
            }
            ImageLoaderHolder.getLoader().with(this@MemberDetailActivity)
                .load(memberInfo.avatar)
                .setLeftTopCorner(20.dp2.toFloat())
                .setRightTopCorner(20.dp2.toFloat())
                .setLeftBottomCorner(20.dp2.toFloat())
                .setRightBottomCorner(20.dp2.toFloat())
                .resize(64.dp2, 64.dp2)
                .into(binding.ivAvatar)
            binding.tvMainUser.visibility = if (memberInfo.isMain == 1) View.VISIBLE else View.GONE
            binding.tvGender.text = memberInfo.gender
            // Keeps only the first 10 characters, so "1990-05-12 00:00:00" shows as "1990-05-12".
            // Shorter strings are shown unchanged, and a null birthday leaves the label untouched.
            memberInfo.birthday?.let {
                binding.tvBirthday.text =
                    if (it.length > 10) memberInfo.birthday?.substring(0, 10) else memberInfo.birthday
            }
            binding.tvAccountName.text = memberInfo.accountNickName
            // A null or empty role shows the "未设置" placeholder instead.
            if (memberInfo.role.isNullOrEmpty()) {
                binding.tvMemberRole.text = "未设置"
            } else {
                binding.tvMemberRole.text = memberInfo.role
            }
            // The remove control appears only when the signed-in user owns the main account and is
            // viewing someone else. For example, with viewer "A", main "A" and member "B" it is
            // shown, but with member "A" it is hidden, so the main account cannot remove itself
            // here.
            if (mainAccount.openId == AgentUseApi.getOpenId() && mainAccount.openId != memberInfo.openId) {
                binding.clMemberRemoveContainer.visibility = View.VISIBLE
            } else {
                binding.clMemberRemoveContainer.visibility = View.GONE
            }
            // Three cases follow. The viewer is the main account, or the viewer is this member: in
            // both, the role is editable. The viewer is neither: then everything is locked. The
            // birthday and gender arrows are hidden in every branch.
            if (mainAccount.openId == AgentUseApi.getOpenId()) {
                binding.tvMemberRole.isEnabled = true
                binding.icGoSetting.visibility = View.VISIBLE
                binding.icBirthGoSetting.visibility = View.GONE
                binding.icGenderGoSetting.visibility = View.GONE
            } else if (memberInfo.openId != AgentUseApi.getOpenId()) {

                binding.tvMemberRole.isEnabled = false
                binding.icGoSetting.visibility = View.GONE
                binding.icBirthGoSetting.visibility = View.GONE
                binding.icGenderGoSetting.visibility = View.GONE
            } else {
                binding.tvMemberRole.isEnabled = true
                binding.icGoSetting.visibility = View.VISIBLE
                binding.icBirthGoSetting.visibility = View.GONE
                binding.icGenderGoSetting.visibility = View.GONE
            }

        }
        // Sent synchronously, and any Throwable is only logged, so a tracking failure cannot stop
        // the screen from opening.
        try {
            EventCenter.getSubmitter().submitEventByte(
                "pageview_sys_enter",
                EventParam().apply {
                    withParam("page_id_current", "5000010008")
                    withParam("page_title_current", "家庭成员")
                })
        } catch (t: Throwable) {
            ResultRouter.logError("submitEventByte PAGEVIEW_SYS_ENTER onFailure ", TAG, t)
        }

    }

    override fun initListener() {
        // Any earlier removal job is cancelled first. A new job starts only if the user confirms
        // the dialog (res is true).
        binding.clMemberRemoveContainer.setOnClickListener {
            removeJob?.cancel()
            CommonRetainDialog.show(this,
                "移除成员",
                "确定要将该成员移除家庭吗",
                "取消",
                "移除") { res ->
                if (res) {
                    removeJob = launch {
                        // Without an openId the job ends silently, with no request and no toast.
                        val accountOpenId = accountInfo?.openId ?: return@launch
                        // The request starts only after this pause. Cancelling removeJob during
                        // the pause stops the removal before any network call is made.
                        delay(500)
                        val existFamilyGroup =
                            runCatching {
                                val familyServer = FamilyServerConfig.FAMILY_SERVER
                                val accessToken = AgentUseApi.getAccessToken()
                                val clientId = HttpApi.getClientId()
                                withIO {
                                    val json = familyServer.getService()
                                        .exitFamilyGroup(accessToken,
                                            accountOpenId,
                                            1,
                                            clientId)
                                    // The anonymous TypeReference subclass keeps the full generic
                                    // type HttpResult<FamilyGroupBean>, so the parser can build
                                    // the nested bean.
                                    val type: Type = object : TypeReference<HttpResult<FamilyGroupBean>>() {}.type
                                    JsonUtils.parseObject<HttpResult<FamilyGroupBean>>(json, type)
                                }
                            }.onFailure {
                                Logger2.e(TAG, ": ", it)

                            }.getOrNull()
                        // A null result shows nothing. A non-zero code shows the failure toast.
                        // Code 0 shows the success toast, posts the refresh event, tells
                        // UserDevicesManager2 about the exit with the member's group id, and
                        // closes the page.
                        existFamilyGroup?.let {
                            if (it.code != 0) {
                                toastCenter(this@MemberDetailActivity, "移除失败")
                            } else {
                                toastCenter(this@MemberDetailActivity, "移除成功")
                                LiveDataBus.get().with("EVENT_REFRESH_FAMILY_ACCOUNT", Unit::class.java)
                                    .setValue(Unit)
                                UserDevicesManager2.mobileExitGroup(accountOpenId,
                                    this@MemberDetailActivity.accountInfo?.groupId?.toString().toString())
                                finish()
                            }
                        }

                    }
                }
            }

        }
        // Forwards to the role label's click listener, so the arrow and the label open the same
        // dialog.
        binding.icGoSetting.setOnClickListener {
            binding.tvMemberRole.callOnClick()
        }

        // Needs both nickName and accessToken from the shown member; if either is missing the tap
        // does nothing. This request uses the member's own token, not AgentUseApi's.
        binding.tvMemberRole.setOnClickListener {
            val nickName = accountInfo?.nickName ?: return@setOnClickListener
            val accessToken = accountInfo?.accessToken ?: return@setOnClickListener
            // The dialog opens with the current role preselected. A "custom" result is ignored
            // here.
            AccountRoleSelectDialog.show(this, false, false, accountInfo?.role) { role ->
                if (role != "custom") {
                    launch {
                        // The loading dialog covers the whole request. Because runCatching catches
                        // failures, the dismiss call after it runs after both success and error.
                        loadingDialog.show()
                        runCatching {
                            val familyServer = FamilyServerConfig.FAMILY_SERVER
                            val clientId = HttpApi.getClientId()
                            val result = withIO {
                                val json = familyServer.getService()
                                    .modifyGroupNameOrAccountName(accessToken,
                                        nickName,
                                        2,
                                        clientId,
                                        role)
                                // The same generic-type capture as in the removal flow.
                                val type: Type = object : TypeReference<HttpResult<FamilyGroupBean>>() {}.type
                                JsonUtils.parseObject<HttpResult<FamilyGroupBean>>(json, type)
                            }
                            // The label, cached role and refresh event are updated only if the
                            // request and parsing did not throw and the server returned code 0.
                            if (result?.code == 0) {
                                binding.tvMemberRole.text = role
                                accountInfo?.role = role
                                LiveDataBus.get().with("EVENT_REFRESH_FAMILY_ACCOUNT", Unit::class.java)
                                    .setValue(Unit)
                            }
                        }.onFailure {
                            Logger2.e(TAG, ": ", it)
                        }
                        loadingDialog.dismiss()
                    }
                }
            }

        }
        binding.icBirthGoSetting.setOnClickListener {
            binding.tvBirthday.callOnClick()
        }
        // Both arrows forward to labels whose listeners are empty, and initData hides both arrows
        // in every branch.
        binding.icGenderGoSetting.setOnClickListener {
            binding.tvGender.callOnClick()
        }
        binding.tvGender.setOnClickListener {
            // Intentionally does nothing
        }
        binding.tvBirthday.setOnClickListener {
            // Intentionally does nothing
        }

    }

    override fun initView() {
        // Content now draws under the status bar. The inset listener below makes up for this by
        // moving the back button down.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Such as transparent status bar
        window.statusBarColor = Color.TRANSPARENT
        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#F0F3F7")))
        // Light-status-bar mode gives dark status-bar icons, so they stay visible over the light
        // window background.
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }

        // Runs on every inset dispatch. The margin is rebuilt each time from 14.dp2 plus the
        // current status-bar height, so repeated dispatches never add up. The insets are returned
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger2.i(TAG, "initView: statusBarHeight: $statusBarHeight")
            val ivBackLp = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
            ivBackLp.topMargin = 14.dp2 + statusBarHeight
            binding.ivBack.layoutParams = ivBackLp
            insets
        }

        binding.tvAccountName.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.tvMainUser.background = CCDefultBackground(this).apply {
            setRadius(6f.dp)
            setBgColor(0x1A14CC50)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The remove label text and the container border below use the same red.
        binding.tvRemoveMember.setTextColor(0xFFFF3636.toInt())
        binding.clMemberRemoveContainer.background = CCDefultBackground(this).apply {
            setRadius(22f.dp)
            setBordeColor(0xFFFF3636.toInt())
            setBorderWidth(1.dp2)
        }
        binding.clMemberInfoContainer.background = CCDefultBackground(this).apply {
            setRadius(16f.dp)
            setBgColor(0xFFFFFFFF.toInt())
        }
    }
}
