package com.selsarix.agent.butler.push.bean

import java.io.Serializable

/**
 * Every field defaults to null, so callers may set only the fields they have. Java serialization
 * also needs the sendPushIdList instance to be Serializable.
 */
data class SendPushRequestBean(
    /**
     * 根据发送的消息不同传不同的值，支持APP，文件等
     * */
    val pushType:String?=null,

    /**
     * 要发送内容，如APP，文件，均包含在data字段中发送
     * */
    val data:String?=null,

    /**
     * 设备信息
     * */
    val devInfo:String?=null,

    /**
     * 设备名称*/
    val deviceName:String?=null,

    /**
     * 设备类型*/
    val deviceType:String?=null,

    /**
     * 发送方ID
     * */
    val distinctId:String?=null,

    /**
     * openid
     * */
    val openid:String?=null,

    /**
     * push ID*/
    val pushId:String?=null,

    /**
     * 推送的ID数组
     * */
    val sendPushIdList:MutableList<String>?=null,

    /**
     * 加密
     * */
    val encryString:String?=null,

    /**
     * session random
     * */
    val cSessionRandom:String?=null,

    val vaid:String?=null,
    // The fields of the message to the TV that SendPush2.sendTVMsg sends.
    val info:String?=null,
    val tvHeader:String?=null,
    val manufacturer:String?=null,
    val androidId:String?=null,
    val openId:String?=null,
    val vaids:List<String>?=null,
    val guuidKey:String?=null,
    val productId:String?=null
):Serializable
