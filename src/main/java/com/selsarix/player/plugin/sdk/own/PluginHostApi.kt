/*
 * Adapts a host-supplied PluginMsgApi for plugin code. The synchronous setConfig, getConfig and
 * execute calls go to the delegate in hostApi, and return false or null while no delegate is set.
 * The async variants return false without using their callback. The helper getters send a command
 * name through getConfig and convert the returned Bundle with the asMap, asString and asBoolean
 * extensions. The host-URL getters first fill HostConfig through initHosts, so setHostApi has to
 * run before them for any host answer to arrive.
 */
package com.selsarix.player.plugin.sdk.own

import android.os.Bundle
import app.net2.HostConfig
import app.player.util2.PlayerLog
import com.selsarix.player.plugin.api.listen.CcPluginCallbackListener
import com.selsarix.player.plugin.api.util.PluginMsgApi
import com.selsarix.player.plugin.api.util.asBoolean
import com.selsarix.player.plugin.api.util.asMap
import com.selsarix.player.plugin.api.util.asString
import com.selsarix.player.plugin.api.util.asStringList
import com.selsarix.player.plugin.api.util.toBundle

class PluginHostApi : PluginMsgApi {

    override fun setConfig(cmd : String?, args: Bundle?): Boolean {
        return hostApi?.setConfig(cmd,args)?:false
    }

    override fun setConfigAsync(
        cmd : String?,args: Bundle?, callback: CcPluginCallbackListener?
    ): Boolean {
        return false
    }

    override fun getConfig(cmd : String?,args: Bundle?): Bundle? {
        return hostApi?.getConfig(cmd,args)
    }

    override fun getConfigAsync(
        cmd : String?,args: Bundle?, callback: CcPluginCallbackListener?
    ): Boolean {
        return false
    }

    override fun execute(cmd : String?,args: Bundle?): Boolean {
        return hostApi?.execute(cmd,args)?:false
    }

    override fun executeAsync(
        cmd : String?,
        args: Bundle?,
        callback: CcPluginCallbackListener?
    ): Boolean {
        return false
    }

    @JvmField
    var hostApi: PluginMsgApi? = null

    fun setHostApi(hostApi: PluginMsgApi?) {
        this.hostApi = hostApi
    }

    fun supportExoPlayer():Boolean{
        // Asks the host about the module named by the argument and negates the reply, so a true
        // answer makes this return false.
        return getConfig("isSupportModule", "exo-blackList".toBundle()).asBoolean().not()
    }

    fun getHeader(): Map<String, String> {
        return getConfig("getHeader").asMap()
    }

    fun getUserInfo(): Map<String, String> {
        return getConfig("getUserInfo").asMap()
    }

    fun getUserOpenId():String{
        return getConfig("getUserOpenId").asString()
    }

    fun getUserThirdOpenId():String{
        return getConfig("getUserThirdOpenId").asString()
    }

    fun getUserExtendInfo():String{
        return getConfig("getUserExtendInfo").asString()
    }

    fun  getRpcHost():String{
        // Host lists are filled on first use so the URL can come from host-provided entries; the
        // key getters below read HostConfig directly and skip this step.
        initHosts()
        return HostConfig.rpcHostUrl()
    }

    fun  getRpcHostKey():String{
        return HostConfig.rpcHost.first
    }

    fun getMovieHost():String{
        initHosts()
        return HostConfig.movieHostUrl()
    }

    fun getMovieHostKey():String{
        return HostConfig.movieHost.first
    }

    // Asks the host for each host list that has not been set yet; empty answers keep the current list
    fun initHosts(){
        if (HostConfig.hasRpcHostInit().not()){
            PlayerLog.i("init host")
            // The request argument is the first component of the current rpcHost pair, the same
            // value getRpcHostKey returns.
            val list = getConfig("getHost", HostConfig.rpcHost.first.toBundle()).asStringList()
            if (list.isNotEmpty()){
                HostConfig.setRpcHost(list)
            }
        }
        if (HostConfig.hasClDlHostInit().not()){
            val list = getConfig("getHost", HostConfig.clDlHost.first.toBundle()).asStringList()
            if (list.isNotEmpty()){
                HostConfig.setClDlHost(list)
            }
        }
        if (HostConfig.hasMovieHostInit().not()){
            val list = getConfig("getHost", HostConfig.movieHost.first.toBundle()).asStringList()
            if (list.isNotEmpty()){
                HostConfig.setMovieHost(list)
            }
        }
    }

}
