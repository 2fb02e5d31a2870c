/*
 * Defines the contract for homepage server config, license values and server lists, with plain
 * getters beside suspend variants; callers reach the implementation through default.
 */
package com.ralvifen.cooui.network.verify

import com.ralvifen.cooui.network.bean.ServerConfigBean
import kotlinx.coroutines.flow.Flow

/**
 * 主页服务器相关的配置
 */
interface IServerConfigRepo {

    fun getServerConfig(): ServerConfigBean?
    fun getServerStream(): Flow<ServerConfigBean?>
    fun getLiscense(): String
    fun getLiscenseHost(): String
    suspend fun init()
    suspend fun getServerWait(baseUrl:String): List<String>?
    fun getServer(baseUrl: String): List<String>?
    suspend fun getServerConfigWait(): ServerConfigBean?
    suspend fun getLiscenseWait(): String?
    suspend fun getLiscenseHostWait(): String?
    suspend fun clearCache()

    companion object {
        @JvmStatic
        val default: IServerConfigRepo
            get() = ServerConfigRepoImpl
    }
}
