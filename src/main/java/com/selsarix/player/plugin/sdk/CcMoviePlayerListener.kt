/*
 * Declares the values and services a player plugin can read from its caller: identity and user
 * data (tokens, open ids, MAC, extended info), request headers and host lists, string properties,
 * feature checks, text lookup and a global log sink.
 */
package com.selsarix.player.plugin.sdk

interface CcMoviePlayerListener {
    val activeId: String
    val valid: String
    fun getProperty(key: String): String
    /**
     * Returns a Boolean result instead of throwing.
     */
    fun setProperty(
        key: String,
        value: String,
    ): Boolean

    val header: Map<String, String>
    /**
     * Looks up hosts for one name and returns a mutable list, while hostMap exposes the full
     * mapping as read-only lists.
     */
    fun getHost(host: String): MutableList<String>
    val hostMap: Map<String, List<String>>
    val mac: String
    val userToken: String

    val userOpenId: String

    val userThirdOpenId: String
    val userExtendInfo: String
    val userInfo: Map<String, String>
    /**
     * Takes an array of source signs rather than a single value.
     */
    fun isUserVip(sourceSign: Array<String>): Boolean
    fun onGlobalLogSubmit(
        eventId: String,
        data: Map<String, Any>,
    )

    fun isSupportModule(module: String): Boolean
    val isHeaderTrailerOpen: Boolean
    fun getTextByKey(key: String): String
}
