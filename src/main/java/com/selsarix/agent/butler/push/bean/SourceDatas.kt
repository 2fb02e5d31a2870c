package com.selsarix.agent.butler.push.bean

import java.io.Serializable

/**
 * 录屏内容
 * */
data class SourceDatas(
    /**
     * 设备名称*/
    val deviceName:String?=null,

    /**
     * 录制时间
     * */
    val dateTime:String?=null,

    /**
     * 录制时长
     * */
    val fileDuration:String?=null,

    /**
     * 文件数组
     * */
    var fileList:MutableList<FileItem>?=null,
    /**
     * 角色
     * */
    val role:String?=null,

    /**
     * 用户昵称
     * */
    val nickname:String?=null,
):Serializable
