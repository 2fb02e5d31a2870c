/*
 * Holds process-wide plugin state: the application context, debug and beta-server flags, and a
 * host callback set through init. Each lookup method forwards to that callback and falls back to
 * an empty list, map or string, or false, when no callback is set, so callers never get null.
 * getContext and context throw if init has not run first.
 */
package com.selsarix.player.plugin.base

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object PluginSdk {
    
    @JvmField
    var appContext: Context? = null
    @JvmField
    var debugMode: Boolean = false
//    测试服
    @JvmField
    var betaServer: Boolean = false

    //---------------------------------------------动态能力定义---------------------------------------------------
    @JvmField
    var hostListener : HostApiListener? = null
    /**
     * Keeps the application context rather than the one passed in, so the singleton does not hold
     * an Activity. Calling it again replaces the earlier listener.
     */
    fun init(context: Context, listener: HostApiListener){
        this.appContext = context.applicationContext
        this.hostListener = listener
    }

    interface HostApiListener{
        fun getHost(key: String): List<String>
        fun getHeader(): Map<String, String>
        fun getHostMap(): Map<String, List<String>>
        fun isUserVip(sourceSign: Array<String>): Boolean
        fun getMac(): String
        fun getVaid(): String
        fun getActiveId(): String
        fun getUserToken(): String
        fun getUserOpenId(): String
    }

    fun getContext(): Context {
        // Throws NullPointerException until init has been called.
        return appContext!!
    }

    val context: Context
        /**
         * Exposed to Java as requireContext and follows the same rule as getContext.
         */
        @JvmName("requireContext") get() = appContext!!

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
    }

    fun isDebug(): Boolean {
        return debugMode
    }

    fun setBetaServer(beta: Boolean) {
        betaServer = beta
    }

    fun isBetaServer(): Boolean {
        return betaServer
    }

    fun getHost(host: String): List<String>{
        return hostListener?.getHost(host) ?: ArrayList()
    }

    fun getHostList(hostList: List<String>): Map<String, List<String>>{
        // Builds one entry per key. A repeated key is looked up again and overwrites its entry
        // with the same result. Without a listener, every value is an empty list.
        val map = hashMapOf<String, List<String>>()
        hostList.forEach {
            map[it] = getHost(it)
        }
        return map
    }

    fun getHeader(): Map<String, String>{
        return hostListener?.getHeader() ?: HashMap()
    }

    fun getHostMap(): Map<String, List<String>>{
        return hostListener?.getHostMap() ?: HashMap()
    }

    fun isUserVip(sourceSign: Array<String>): Boolean{
        return hostListener?.isUserVip(sourceSign) ?: false
    }

    fun getMac(): String{
        return hostListener?.getMac() ?: ""
    }

    fun getVaid(): String{
        return hostListener?.getVaid() ?: ""
    }

    fun getActiveId(): String{
        return hostListener?.getActiveId() ?: ""
    }

    fun getAccessToken(): String {
        return hostListener?.getUserToken() ?: ""
    }

    fun getUserOpenId(): String {
        return hostListener?.getUserOpenId() ?: ""
    }

}
