/*
 * Groups provider interfaces for log submission, device id, open id and server lookup, each
 * returned by its own getter.
 */
package com.elraro.push.lib.interfaces

/**
 * Ccos接口
 */
interface ICcos {

    interface ILogSubmit {
        fun submit(eventId:String, params:Map<String, String>?)
    }

    fun getLogSubmit():ILogSubmit

    /**
     * 设备接口
     */
    interface IDeviceId{
        /**
         * 返回vaid
         */
        fun getVaid():String
    }

    fun getDeviceId():IDeviceId

    interface IOpenId{
        fun getOpenId():String
    }

    fun getOpenId():IOpenId

    /**
     * 服务处理器接口
     */
    interface IServerVerify {
        /**
         * 获取服务地址，如果存在返回该地址
         * @param host
         * @return 服务地址 或则 null
         */
        fun getServer(host: String): String?

        fun getLicense(): String?
        fun setLicense(license: String?)

        /**
         * The video source has a paired getter and setter; ServerConfig caches what getVideoSource
         * returns.
         */
        fun getVideoSource(): String?
        fun setVideoSource(videoSource: String?)
    }

    fun getServerVerify(): IServerVerify


    /**
     * Declared here, but no getter in ICcos returns it.
     */
    interface IPushStatus{
        fun onConnectSuccess(clientId:String)
    }
}
