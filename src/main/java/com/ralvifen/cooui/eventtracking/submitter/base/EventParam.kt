/*
 * Holds one tracking event's parameters, product ID and chain data, filled through chained with*
 * calls that each return the same instance. The chain is kept as a bean, and its byte form is
 * derived from that bean on first read unless one was set directly.
 */
package com.ralvifen.cooui.eventtracking.submitter.base

import app.chain.ChainTransformer
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.bee.chain.ChainByteBean
import com.selsarix.bee.chain.ChainLogInfoBean
import java.io.Serializable

/**
 * 封装日志事件及参数
 */
class EventParam : Serializable {

    /**
     * 参数项
     */
    @get:JvmName("_paramsMap")
    var paramsMap: HashMap<String, Any> = hashMapOf()

    /**
     * 链路埋点
     */
    @get:JvmName("_chainBean")
    var chainBean: ChainLogInfoBean? = null

    /**
     * 简洁版链路，二进制版
     */
    @get:JvmName("_chainByteBean")
    var chainByteBean: ChainByteBean? = null
        get() {
            // Converts only once and stores the result, so later changes to chainBean do not reach
            // a byte bean already derived; with both null it returns null.
            if (field == null && chainBean != null) {
                field = ChainTransformer.chainInfo2Byte(chainBean!!)
            }
            return field
        }

    /**
     * 产品ID
     */
    @get:JvmName("_productId")
    var productId = ""

    fun withParam(key: String, value: Any) = apply { paramsMap[key] = value }

    fun withParamMap(map: Map<String, Any>) = apply { paramsMap.putAll(map) }

    fun withProductId(productId: String) = apply { this.productId = productId }

    fun withChain(chainBean: ChainLogInfoBean) = apply { this.chainBean = chainBean }
    fun withChain(chainBean: ChainByteBean) = apply { this.chainByteBean = chainBean }
    fun getParamsMap() = paramsMap

    fun getChainBean() = chainBean

    fun getChainByteBean() = chainByteBean

    fun getProductId() = productId

    override fun toString(): String {
        // chainByteBean is left out, and chainBean is rendered as JSON.
        return "EventParam(paramsMap=$paramsMap, chainBean=${JsonUtil.toJSONString(this.chainBean)}, productId='$productId')"
    }

}
