package com.renrofen.hqd.charge

/**
 * 权益数据
 * rightId:权益Id
 * startTime:权益生效起始时间
 * endTime:权益生效结束时间
 */
data class RightSimpleData(val rightId: String, val startTime: String, val endTime: String)
