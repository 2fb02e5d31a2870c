/*
 * Holds a server address record whose address field is JSON text that getAddressList parses on
 * demand.
 */
package app.settings

import com.alibaba.fastjson.JSON

data class ServerAddressBean(
    val address: String = "",
    val version: String = "",
    val md5: String = "",
) {
    /**
     * 服务器地址列表
     */
    fun getAddressList(): Map<String, List<String>>? {
        val type = AddressListTypeReference()
        // Parsed again on every call; nothing is cached.
        return JSON.parseObject(address, type)
    }
}
