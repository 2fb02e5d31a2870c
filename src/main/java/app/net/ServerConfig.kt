/*
 * Builds the list of request addresses as the same scheme-and-host string repeated three times,
 * logging the list; baseUrl lazily takes the first entry of such a list on first access.
 */
package app.net

import app.player.log.Logger2

object ServerConfig {
    @JvmField
    val DEBUG = false

    val baseUrl: String by lazy {
        getServerList("", "")[0]
    }

    /**
     * 根据协议和主机拼接接口地址列表
     * @param scheme 协议
     * @param host 主机
     * @return 接口列表
     */
    fun getServerList(scheme: String, host: String): List<String> {
        val level = 3
        val urlList = ArrayList<String>(level)
        // 同一地址重复多次，供拦截器失败重试
        for (i in 0 until level) {
            urlList.add("$scheme://$host")
        }
        Logger2.i(TAG, "createDefaultList(), $urlList")
        return urlList
    }

    private const val TAG = "ServerImpl"
}
