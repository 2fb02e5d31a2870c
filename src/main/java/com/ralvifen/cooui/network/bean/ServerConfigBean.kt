/*
 * Stores a server address table keyed by entry name, along with license fields and an expiry time;
 * toString leaves out expiredTime.
 */
package com.ralvifen.cooui.network.bean

import java.io.Serializable

/**
 * 服务器地址配置表
 */
class ServerConfigBean : Serializable{
    var address = mapOf<String,List<String>>()
    var license = ""
    var licenseHost = ""
    var expiredTime = 0L
    override fun toString(): String {
        return "ServerConfigBean(address=$address, license='$license', licenseHost='$licenseHost')"
    }

    /**
     * Looks up entryName in the address map and returns null when that key is absent.
     */
    fun getAddress(entryName: String): List<String>? {
        return address?.get(entryName)
    }
}
