/*
 * Describes a background job keyed by urlType. init starts the work, the work reports through
 * callbackSuccess or callbackFail, and the getters read back the outcome.
 */
package com.selsarix.player.plugin.sdk.task.common

interface IPlayerTask<T> {

    fun hasInit(urlType: String): Boolean

    fun getErrorInfo(urlType: String): Pair<String?, Exception?>?

    fun getInitData(urlType: String): T?

    fun init(tag: String, urlType: String, action: ((String) -> Unit)): Boolean

    fun callbackSuccess(tag: String, urlType: String, data: T)

    fun callbackFail(tag: String, urlType: String, msg: String? = null, exception: Exception? = null)

    fun clear(tag: String, urlType: String)
}
