/*
 * Drives a screen that sends remote commands to a user's chosen device and shows a grid of command
 * blocks. On start, initData loads account info, builds the fixed default block into commonCmds,
 * picks the first recent device as targetDevice, then fetches more blocks from the home server and
 * appends them after the default one. Taps on any command arrive through the EVENT_CMD_CLICK bus
 * event and typed text arrives through onTextInput. Both end in deviceSendCmd or deviceControl,
 * which share sendJob, so a new command cancels the one still in flight. Picking another device in
 * the device dialog updates targetDevice, saves the recent list and reloads the blocks.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import app.account.UserAccountInfo
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlLayout
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.MainData
import com.selsarix.agent.butler.dialog.ApkPushDialog
import com.selsarix.agent.butler.dialog.CommonRetainDialog
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.player.log.Logger2
import me.rosuh.filepicker.config.FilePickerManager

class DeviceControlActivity : BaseActivity(), View.OnClickListener, ChatInputLayout.ChatInputLayoutCallback {
    companion object {
        private const val TAG = "DeviceControlActivity"
        /**
         * Bus key that carries a BlockContiner.BlockContens; initListener observes it for this
         * activity's lifecycle, so posting it from any command cell runs handleCommandClick.
         */
        const val EVENT_CMD_CLICK = "EVENT_CMD_CLICK"

        /**
         * These eight keys are stored as each default command's action, and handleCommandClick
         * matches each of them by name in its when branches.
         */
        private const val CMD_HISTORY = "history"
        private const val CMD_COLLECTION = "collection"
        private const val CMD_TURN_OFF = "turn_on"
        private const val CMD_TURN_ON = "turn_off"
        private const val CMD_BACK_HOME = "back_home"
        private const val CMD_CLEAR_MEM = "clear_mem"
        private const val CMD_NET_SETTING = "net_setting"
        private const val CMD_APP_STORE = "app_store"

        // 是否是主账户
        private const val IS_MAIN_ACCOUNT: String = "isMainAccount"

        private const val ACCESS_TOKEN: String = "access_token"


        fun start(context: Context, access_token: String, isMainAccount: Boolean) {
            context.startActivity(Intent(context, DeviceControlActivity::class.java).apply {
                putExtra(IS_MAIN_ACCOUNT, isMainAccount)
                putExtra(ACCESS_TOKEN, access_token)
            })
        }

        /** The command-click observer body, for callers holding the activity and the clicked command. */
        @JvmStatic
        fun handleCommandClick(activity: DeviceControlActivity, it: BlockContiner.BlockContens?) = activity.handleCommandClick(it)
    }

    // 用于取消发送指令的 Job
    private var sendJob: Job? = null
    /**
     * Device every command is sent to; it is set to the first entry of targetDevices after startup
     * and after each device pick, and while it is null handleCommandClick sends nothing.
     */
    var targetDevice: UserDevicesBean? = null
    internal var userInfo: UserAccountInfo? = null
    /**
     * Ordered device list taken from the recent-device store or the device dialog; index 0 is
     * treated as the active device.
     */
    var targetDevices: List<UserDevicesBean> = arrayListOf()
    /**
     * Blocks shown as command groups: index 0 is the default block from defaultCmd, and server
     * blocks from loadVoiceNavContent follow it.
     */
    var commonCmds: MutableList<BlockContiner> = arrayListOf()

    /**
     * The three lists are read in parallel by index in defaultCmd, so entry i of each describes
     * the same command; reordering one without the others mismatches titles, icons and keys, and
     * each must keep eight entries for the 0..7 loop.
     */
    private val defaultCmds = arrayListOf(
        CMD_HISTORY,
        CMD_COLLECTION,
        CMD_TURN_OFF,
        CMD_TURN_ON,
        CMD_BACK_HOME,
        CMD_CLEAR_MEM,
        CMD_NET_SETTING,
        CMD_APP_STORE
    )
    private val defaultCmdTitle = arrayListOf(
        "观影历史",
        "我的收藏",
        "远程关机",
        "远程开机",
        "返回主页",
        "清理内存",
        "网络设置",
        "应用中心"
    )
    private val defaultCmdIcons = arrayListOf(
        R.drawable.ic_device_control_history_icon,
        R.drawable.ic_device_control_collection_icon,
        R.drawable.ic_device_control_turn_off_icon,
        R.drawable.ic_device_control_turn_on_icon,
        R.drawable.ic_device_control_back_home_icon,
        R.drawable.ic_device_control_clear_mem_icon,
        R.drawable.ic_device_control_net_setting_icon,
        R.drawable.ic_device_control_app_store_icon
    )
    /**
     * JSON strings sent as the "action" value of a common_action command for five keys; the two
     * power keys and the back-home key go through other commands, so they have no entry here.
     */
    private val defaultCmdAction = mapOf(
        CMD_HISTORY to "{\"byvalue\":\"coocaa.intent.movie.history\",\"bywhat\":\"action\",\"dowhat\":\"startActivity\",\"packagename\":\"com.tianci.movieplatform\",\"versioncode\":0,\"params\":{\"tabKey\":\"history\"}}",
        CMD_COLLECTION to "{\"byvalue\":\"coocaa.intent.movie.history\",\"bywhat\":\"action\",\"dowhat\":\"startActivity\",\"packagename\":\"com.tianci.movieplatform\",\"versioncode\":0,\"params\":{\"tabKey\":\"collect\"}}",
        CMD_APP_STORE to "{\"bywhat\":\"action\",\"byvalue\":\"coocaa.intent.action.APP_STORE_HOME\",\"dowhat\":\"startActivity\",\"packagename\":\"com.tianci.appstore\",\"versioncode\":\"-1\",\"params\":{}}",
        CMD_CLEAR_MEM to "{\"byvalue\":\"coocaa.intent.action.TV_MANAGER_SPACE_CLEAN\",\"bywhat\":\"action\",\"dowhat\":\"startActivity\",\"packagename\":\"com.coocaa.tvmanager\",\"versioncode\":0}",
        CMD_NET_SETTING to "{\"bywhat\":\"action\",\"byvalue\":\"android.settings.NETWORK_OPERATOR_SETTINGS\",\"dowhat\":\"startActivity\",\"packagename\":\"\",\"versioncode\":\"-1\"}"
    )

    /**
     * Appends one new default block on each call, so a caller that wants a reset clears commonCmds
     * first, as loadVoiceNavContent does.
     */
    private fun defaultCmd(){
        val continer = BlockContiner().apply {
            title = "常用指令"
            contents = arrayListOf()
        }

        // The fixed range 0..7 matches the eight entries; for example i = 2 pairs the third title,
        // the turn-off icon and the key CMD_TURN_OFF.
        for (i in 0..7) {
            val contens = BlockContiner.BlockContens().apply {
                title = defaultCmdTitle[i]
                iconRes = defaultCmdIcons[i]
                this.action = defaultCmds[i]
            }
            continer.contents?.add(contens)
        }
        commonCmds.add(continer)
    }

    /**
     * Power commands go through deviceControlCommandTask, which gets the activity, the params map,
     * the command name and the launched coroutine's scope; cancelling sendJob first means a quick
     * second tap replaces the first.
     */
    private fun deviceControl(cmdName: String?, params: MutableMap<String, String>) {
        sendJob?.cancel()
        sendJob = launch {
            deviceControlCommandTask(this@DeviceControlActivity, params, cmdName, this)
        }
    }

    private fun deviceSendCmd(
        cmdName: String?,
        cmd: String,
        timeout: Long? = null,
        isPersistent: Boolean? = null,
        data: MutableMap<String, String>
    ) {
        // Same rule as deviceControl: starting a send cancels the earlier job, so quick repeated
        // taps keep only the last command. The outcome is shown in the output text.
        sendJob?.cancel()
        // The launched job is kept in sendJob so the next send can cancel it.
        sendJob = launch {
            // runCatching catches errors from the device call, including the cancellation caused
            // by a newer send, which is why onFailure filters out CancellationException.
            runCatching {
                withIO {
                    UserDevicesManager2.deviceSendCmd(
                        context = this@DeviceControlActivity,
                        params = data,
                        cmd = cmd,
                        timeout = timeout,
                        isPersistent = isPersistent
                    )
                }
            }.onSuccess { if (it != null) deviceControlSuccessOutput(this@DeviceControlActivity) }.onFailure {
                if (it is CancellationException) return@onFailure
                deviceSendCmdFailureOutput(this@DeviceControlActivity)
                // The report runs in its own child coroutine, so the failure output above does not
                // wait for it.
                launch { deviceSendCmdFailureReport(this@DeviceControlActivity, cmd, cmdName, it) }
            }
        }
    }

    /**
     * scene and layoutWidth are embedded into the content request built in loadVoiceNavContent.
     */
    private val scene = "mobile"
    private val layoutWidth = "832"
    /**
     * Chosen once, when the activity is constructed, from HomeServerEntry.isTestServer; only tabId
     * differs between the branches, and the object is turned into a string so it travels as a
     * string property inside the request.
     */
    private val reqC = if (HomeServerEntry.isTestServer) {
        JsonObject().run {
            addProperty("tabId", "1040319")
            addProperty("code", "开机推荐智能体-离线")
            addProperty("panelStyle", "2")
            addProperty("agentName", "personal_startup_offline_recommend_agent")
            toString()
        }
    } else {
        JsonObject().run {
            addProperty("tabId", "1031854")
            addProperty("code", "开机推荐智能体-离线")
            addProperty("panelStyle", "2")
            addProperty("agentName", "personal_startup_offline_recommend_agent")
            toString()
        }
    }

    /**
     * Built on first use; the activity is passed for all three arguments, since it is a Context, a
     * View.OnClickListener and a ChatInputLayoutCallback.
     */
    internal val layout: DeviceControlLayout by lazy {
        DeviceControlLayout(this, this, this)
    }

    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false) // 让内容延伸到状态栏
        window.statusBarColor = Color.TRANSPARENT  // 设置状态栏透明
        window.setBackgroundDrawableResource(R.drawable.bg_device_control)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true // 黑色前景
    }

    /**
     * 初始播放内容显示
     */
    suspend fun loadVoiceNavContent() {
        // A null response ends the load and leaves commonCmds as it was.
        val mainData: MainData = HomeServerEntry.COO_HOMEPAGE_SERVER.fetchVoiceNavContent(
            JsonObject().apply {
                addProperty(
                    "extraInfo",
                    "{\"scene\":\"$scene\"}"
                )
                addProperty("layoutWidth", layoutWidth)
                addProperty("page", 1)
                addProperty("pageSize", 20)
                addProperty("reqC", reqC)
                addProperty("widgetVersion", "2000000")
            }) ?: return

        Logger2.i(
            TAG,
            "initData() mainData->$mainData"
        )
        val contenrs = mainData.contents
        if (contenrs.isNullOrEmpty()) {
            return
        }
        // Only the first block of the response is used, and its inner contents, not the block
        // itself, are appended to commonCmds.
        val blockContiner = contenrs[0]
        val blockContiner1 = blockContiner.contents
        if (blockContiner1 == null) {
            return
        }
        val size = blockContiner1.size
        // commonCmds is changed only on the main thread, because this function can be called from
        // IO, as initData does.
        withMain {
            // Reset rule: after startup commonCmds holds just the default block, so the first load
            // only appends; with three server blocks it grows to four, and the next load sees more
            // than one, rebuilds the default block alone and appends again, so server blocks do
            // not pile up. If the first load appended an empty list, the size stays 1 and the next
            // load appends without a reset.
            if (commonCmds.size > 1) {
                commonCmds.clear()
                defaultCmd()
                showUserAvatar()
            }
            commonCmds.addAll(blockContiner1)
            // insertSizeCmd gets the count of blocks just appended, not the new total size.
            insertSizeCmd(size)
        }
    }

    /**
     * Order matters: defaultCmd runs before loadVoiceNavContent, so the default block sits at
     * index 0 and the reset check in that function starts from a size of 1.
     */
    override fun initData() {
        launch {
            // 获取用户信息
            userInfo = AgentUseApi.getAccountInfo()
            // 获取默认指令
            defaultCmd()

            //获取最近使用的设备列表
            val recentDevice = UserDevicesManager2.getRecentDevice()
            // With no recent device, targetDevice stays null and command taps only open the prompt
            // dialog.
            if (!recentDevice.isNullOrEmpty()) {
                targetDevices = recentDevice
                targetDevice = recentDevice[0]

                Logger2.i(TAG, "initData: targetDevice: $targetDevice")

                withMain {
                    layout.setDeviceValue(
                        targetDevice?.device_name.toString(),
                        targetDevice?.is_online == true
                    )
                }
                // DeviceControlLayout shows no device cover and takes no device parameter, so the
                // device details (cover image) are not fetched here.
            }
            withMain {
                // The layout takes commonCmds (default block first) before voice content is appended to it.
                showUserAvatar()
            }
            withIO {
                // 获取语音播放内容（离线语音)
                this@DeviceControlActivity.loadVoiceNavContent()
            }

            launch {
            }
        }
    }

    override fun onBindLayout(): View = layout

    override fun initListener() {
        // observe(this) ties the subscription to the activity lifecycle.
        LiveDataBus.get().with(EVENT_CMD_CLICK, BlockContiner.BlockContens::class.java).observe(this) { handleCommandClick(it) }
    }

    /**
     * The device check runs before the null check on the event, so a null event with no device
     * still shows the prompt.
     */
    private fun handleCommandClick(it: BlockContiner.BlockContens?) {
            // Without a selected device nothing is sent. The loading state ends and a prompt dialog
            // asks the user to pick one.
            if (targetDevice == null) {
                launch {
                    showSuccView()
                    CommonRetainDialog(
                        null, "",
                        "无智能设备正在使用，请选择智能设备"
                    ).show(supportFragmentManager, CommonRetainDialog.TAG)
                }
                return
            }
            if (it != null) {
                when (it.action) {
                    // These five keys send common_action with the matching JSON from
                    // defaultCmdAction; each of the five has an entry there.
                    CMD_COLLECTION, CMD_HISTORY, CMD_APP_STORE, CMD_CLEAR_MEM, CMD_NET_SETTING -> {
                        deviceSendCmd(
                            cmdName = it.title,
                            cmd = "common_action",
                            isPersistent = false,
                            data = mutableMapOf<String, String>().apply {
                                put("action", defaultCmdAction[it.action].toString())
                            }
                        )
                    }

                    CMD_TURN_OFF -> {
                        // Power commands carry a string "false" or "true" under "power" instead of
                        // a JSON action.
                        deviceControl(it.title, mutableMapOf<String, String>().apply {
                            put("power", "false")
                        }

                        )
                    }

                    CMD_TURN_ON -> {
                        deviceControl(it.title, mutableMapOf<String, String>().apply {
                            put("power", "true")
                        })
                    }

                    CMD_BACK_HOME -> {
                        val data = mutableMapOf<String, String>().apply {
                            // Back-home sends a key event, dispatch_keycode with keycode "3",
                            // which Android defines as KEYCODE_HOME.
                            put("keycode", "3")
                        }
                        deviceSendCmd(
                            cmdName = it.title,
                            cmd = "dispatch_keycode",
                            isPersistent = false,
                            data = data,
                        )
                    }

                    else -> {
                        // Server-provided commands send their own action string as stored; a null
                        // action leaves the map empty, and the command is still sent.
                        val data = mutableMapOf<String, String>().apply {
                            it.action?.let { action -> put("action", action) }
                        }
                        deviceSendCmd(
                            cmdName = it.title,
                            cmd = "common_action",
                            isPersistent = false,
                            data = data,
                        )
                    }
                }
                // After any command the input line shows the command's title and the blocks are
                // fetched again; through the reset in loadVoiceNavContent this replaces the server
                // blocks.
                layout.resetInputText("打开 “${it.title}” ")
                launch {
                    // 获取语音播放内容（离线语音)
                    loadVoiceNavContent()
                }
            }
    }

    /**
     * Typed or spoken text is sent as a voice_msg with the text under "text"; unlike command
     * clicks, no device check happens here, and the method returns true in every case.
     */
    override fun onTextInput(text: String, isVoice: Boolean, agentType: String?): Boolean {
        layout.resetInputText(text)
        deviceSendCmd(
            cmdName = text,
            cmd = "voice_msg",
            isPersistent = false,
            data = mutableMapOf<String, String>().apply {
                put("text", text)
            }
        )
        launch {
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The back icon and the page title both close the screen.
            layout.backIcon.id, layout.pageName.id -> finish()
            layout.deviceSelect.id, layout.deviceName.id -> {
                launch {
                    // DialogMyDevices.show returns the chosen list, or null, and on null nothing
                    // changes.
                    val dialog = DialogMyDevices.show(
                        this@DeviceControlActivity,
                        targetDevices
                    )
                    if (dialog != null) {
                        targetDevices = dialog
                        if (targetDevices.isNullOrEmpty()) {
                            return@launch
                        }
                        val deviceId = targetDevices[0].device_id
                        // Re-picking the active device stops here, with no save and no reload; a
                        // null device_id never counts as a match.
                        if (deviceId != null && deviceId == targetDevice?.device_id) {
                            return@launch
                        }

                        targetDevice = targetDevices[0]
                        Logger2.i(TAG, "initData: onClick: $targetDevice")
                        layout.setDeviceValue(
                            targetDevices[0].device_name.toString(),
                            targetDevices[0].is_online == true
                        )
                        // 更新最近使用设备列表，把选中的设备及置于首
                        UserDevicesManager2.setRecentDevice(targetDevices)

                        // 获取语音播放内容（离线语音)
                        loadVoiceNavContent()
                        // 重新加载聊天数据
                        // The chat presenter reloads its history on this event
                        LiveDataBus.get().with("EVENT_ALARM_LIST_SWITCH", Unit::class.java).postValue(Unit)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is handled; the first picked path, if
        // there is one, opens the APK push dialog.
        if (requestCode == 10402 && resultCode == RESULT_OK) {

            val filePaths = FilePickerManager.obtainData()
            val filePath = filePaths.firstOrNull()
            // 选择了 APK 文件，触发推送
            filePath?.let { filename ->
                launch {
                    ApkPushDialog.show(this@DeviceControlActivity, filename)
                }
            }
            Logger2.i(TAG, "onActivityResult: list: $filePaths")
        }
    }
}
