/*
 * Holds a push layout card query as a data class mapped by both fastjson and Gson, each reading
 * the JSON key data into dataStr. The encry string, header and dataStr have no defaults, so every
 * construction must supply them.
 */
package app.push.model

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

data class QueryPushLayoutCardBean (
    //分类
    val classification: String? = null,
    val deviceName: String? = null,
    val injectedC_session_random: String? = null,
    val injectedEncry_string: String,
    val injectedHeader: String,
    //拉取的push图片链接
    val injectedImgs: List<String>? = null,
    //用户id
    val injectedUser_id: String? = null,
    //发送给哪些id
    val sendPushIdList: List<String>? = null,
    @JSONField(name = "data") @SerializedName("data") val dataStr: String
    ) {

    /**
     * Prints every property in declaration order, with dataStr labelled by its property name
     * rather than its JSON key.
     */
    override fun toString(): String {
        val sb = StringBuilder("QueryPushLayoutCardBean(")
        sb.append("classification=").append(classification)
        sb.append(", deviceName=").append(deviceName)
        sb.append(", injectedC_session_random=").append(injectedC_session_random)
        sb.append(", injectedEncry_string=").append(injectedEncry_string)
        sb.append(", injectedHeader=").append(injectedHeader)
        sb.append(", injectedImgs=").append(injectedImgs)
        sb.append(", injectedUser_id=").append(injectedUser_id)
        sb.append(", sendPushIdList=").append(sendPushIdList)
        sb.append(", dataStr=").append(dataStr)
        sb.append(")")
        return sb.toString()
    }
}
