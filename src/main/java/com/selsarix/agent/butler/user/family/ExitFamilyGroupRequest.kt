package com.selsarix.agent.butler.user.family

import com.ralvifen.cooui.network.server.domain.path.family.FamilyServerPath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.user.family.bean.FamilyGroupBean

/**
 * 退出家庭组的网络请求函数
 * 向服务端发送退出家庭组的请求，并解析返回的家庭组信息。
 *
 * @param accessToken 访问令牌。
 * @param memberOpenId 成员的开放ID。
 * @param type 类型，随请求一并发送。
 * @param clientId 客户端ID。
 * @return 服务端返回的家庭组信息。
 */
suspend fun FamilyServerPath.exitFamilyGroupRequest(
    accessToken: String,
    memberOpenId: String,
    type: Int,
    clientId: String
): FamilyGroupBean {
    // 调用服务端API退出家庭组
    val resultStr = service.exitFamilyGroup(
        accessToken,
        memberOpenId,
        type,
        clientId
    )
    // 将返回的JSON字符串解析为FamilyGroupBean对象
    return JsonUtil.fromJson<FamilyGroupBean>(
        resultStr,
        ExitFamilyGroupTypeToken().type
    )
}
