/*
 * Resolves the base URLs for two services, each described by a triple of lookup key, default URL
 * and beta URL. On a beta server the beta URL is returned. Otherwise the first non-empty host that
 * PluginSdk.getHost gives for the key is used, falling back to the default URL. remoteHostList
 * passes both keys to PluginSdk.getHostList, and returns an empty map on a beta server.
 */
package app.net.host

import com.selsarix.player.plugin.base.PluginSdk

object HostConfig {
    /**
     * The triple order is lookup key, default URL, beta URL; here the default and beta entries are
     * the same.
     */
    private val clDlHosts: Triple<String, String, String> = Triple(
        "download.example",
        "https://download.example",
        "https://download.example"
    )

    val clDlHost: String
        get() {
            val hosts = this.clDlHosts
            if (PluginSdk.isBetaServer()) {
                return hosts.third
            }
            // Empty strings are skipped, and an empty list falls through to the default URL.
            for (remoteHost in PluginSdk.getHost(hosts.first)) {
                if (remoteHost.isNotEmpty()) {
                    return remoteHost
                }
            }
            return hosts.second
        }

    private val movieTcHosts: Triple<String, String, String> = Triple(
        "media.example",
        "https://media.example",
        "https://beta-media.example"
    )

    // get movie tc server host
    val movieTcHost: Triple<String, String, String>
        get() = movieTcHosts

    // get movie tc server url
    val movieTcUrl: String
        get() {
            val hosts = movieTcHosts
            if (PluginSdk.isBetaServer()) {
                return hosts.third
            }
            for (remoteHost in PluginSdk.getHost(hosts.first)) {
                if (remoteHost.isNotEmpty()) {
                    return remoteHost
                }
            }
            return hosts.second
        }

    val remoteHostList: Map<String, List<String>>
        get() {
            if (PluginSdk.isBetaServer()) {
                return HashMap()
            }
            val hostList = arrayListOf(clDlHosts.first, movieTcHosts.first)
            return PluginSdk.getHostList(hostList)
        }
}
