/*
 * Keeps a list of remote base URLs for each service, keyed by host key, and resolves each
 * service's base URL to the first entry in its list or, failing that, a built-in default. The
 * setters ignore empty input and store a copy of the list, so any list that is stored is
 * non-empty. The map is exposed as a read-only view through remoteHostList, which
 * HttpClientProvider passes to its multi-host interceptor.
 */
package app.net2

import java.util.HashMap

object HostConfig {
    // Each pair holds the host key and its default base URL
    val clDlHost = Pair("download.example", "https://download.example")
    val rpcHost = Pair("orders.example", "https://orders.example")
    val movieHost = Pair("video.example", "https://video.example")
    /**
     * Maps a host key to its URL list; only the first entry is used here when a URL is resolved.
     */
    private val hostMap = HashMap<String, List<String>>()

    val remoteHostList: Map<String, List<String>>
        get() = hostMap

    /**
     * True once a setter has stored a list for the key; because empty lists are rejected, a stored
     * list is never empty.
     */
    fun hasClDlHostInit(): Boolean {
        val collection = hostMap[clDlHost.first]
        return collection != null && collection.isNotEmpty()
    }

    fun hasMovieHostInit(): Boolean {
        val collection = hostMap[movieHost.first]
        return collection != null && collection.isNotEmpty()
    }

    fun hasRpcHostInit(): Boolean {
        val collection = hostMap[rpcHost.first]
        return collection != null && collection.isNotEmpty()
    }

    /**
     * An empty list keeps the earlier list in place; otherwise the list is copied, so later
     * changes to the caller's list do not reach the stored one.
     */
    fun setClDlHost(hostList: ArrayList<String>) {
        if (hostList.isEmpty()) {
            return
        }
        hostMap.remove(clDlHost.first)
        hostMap[clDlHost.first] = ArrayList(hostList)
    }

    fun setMovieHost(hostList: ArrayList<String>) {
        if (hostList.isEmpty()) {
            return
        }
        hostMap.remove(movieHost.first)
        hostMap[movieHost.first] = ArrayList(hostList)
    }

    fun setRpcHost(hostList: ArrayList<String>) {
        if (hostList.isEmpty()) {
            return
        }
        hostMap.remove(rpcHost.first)
        hostMap[rpcHost.first] = ArrayList(hostList)
    }

    fun clDlHostUrl(): String {
        var targetUrl = clDlHost.second
        val urlList = remoteHostList[clDlHost.first]
        if (null != urlList) {
            val url = urlList.first()
            if (url.isNotEmpty()) {
                targetUrl = url
            }
        }
        return targetUrl
    }

    /**
     * Same lookup as clDlHostUrl, but it reads hostMap directly.
     */
    fun movieHostUrl(): String {
        var targetUrl = movieHost.second
        val urlList = hostMap[movieHost.first]
        if (null != urlList) {
            val url = urlList.first()
            if (url.isNotEmpty()) {
                targetUrl = url
            }
        }
        return targetUrl
    }

    /**
     * Same lookup as clDlHostUrl, but it reads hostMap directly.
     */
    fun rpcHostUrl(): String {
        var targetUrl = rpcHost.second
        val urlList = hostMap[rpcHost.first]
        if (null != urlList) {
            val url = urlList.first()
            if (url.isNotEmpty()) {
                targetUrl = url
            }
        }
        return targetUrl
    }
}
