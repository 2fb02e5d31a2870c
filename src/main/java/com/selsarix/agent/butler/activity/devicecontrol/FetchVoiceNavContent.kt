/*
 * Fetches voice navigation content from the server service and parses the response's data field
 * into a nullable MainData.
 */
package com.selsarix.agent.butler.activity.devicecontrol

import com.ralvifen.cooui.network.server.domain.path.CooHomeServerPath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.bean.MainData
import java.lang.reflect.Type

/**
 * 加载导航内容
 **/
internal suspend fun CooHomeServerPath.fetchVoiceNavContent(body: Any): MainData? {
    val result = service.getVoiceNavContent(body)

    // The parse target type comes from VoiceNavContentTypeToken, a TypeToken2 subclass
    // parameterised with MainData?.
    val type: Type = VoiceNavContentTypeToken().type

    val mainData: MainData? =
        JsonUtil.fromJson<MainData>(
            result?.data,
            type
        )
    return mainData
}
