/*
 * Builds a homework correction card from a parsed question-answer result and sends it to one of
 * the user's devices as a JSON layout push. run logs the first answer and the result id, then
 * picks a device. It wraps the id, image URL, action and extend info in HomeworkOriginData and
 * serializes a PushMessageBean tagged homework_correction.
 */
package com.selsarix.agent.butler.chat

import androidx.room.util.a_2
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.agent.butler.user.providor.AgentUseApi
import app.player.log.Logger2

class HomeworkCorrectionPush(private val parseObject: QuestionAnswersParseBean,
                             private val answerData: String) {

    suspend fun run() {
        parseObject.answerList?.getOrNull(0)?.let {
            Logger2.i("ChatPresenter", "onDirective: content: ${it.content}")
            a_2.n("onDirective: content: ", it.solution, "ChatPresenter")
        }
        Logger2.i("ChatPresenter", "onDirective: id: ${parseObject.id} extendInfo: ${parseObject.extendInfo}")
        // Fall back to the first of the user's devices when there is no recent one
        var device = UserDevicesManager2.getRecentDevice()?.getOrNull(0)
        // With no recent device, the first device listed for the current open ID is used, and
        // device can still be null after this.
        if (device == null) {
            device = UserDevicesManager2.getUserDevices(AgentUseApi.getOpenId())?.getOrNull(0)
        }
        val data = HomeworkOriginData(
            ids = parseObject.id,
            imgUrl = parseObject.imgUrl,
            iconUrl = parseObject.imgUrl,
            action = parseObject.action,
            content = parseObject.extendInfo
        )
        val push = PushMessageBean("homework_correction", sourceDatas = data)
        val parseObject = JsonUtil.toJSONString(push)
        SendPush2.sendIotLayoutCard(device, parseObject)
    }

}
