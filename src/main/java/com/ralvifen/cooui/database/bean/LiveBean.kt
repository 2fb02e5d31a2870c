package com.ralvifen.cooui.database.bean

import android.os.Parcelable
import app.course.CourseEntity
import app.course.LiveEntity
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveBean(
    var id: Long = 0L,            // 数据ID
    val bid: String = "",         // 节目ID
    val pkgid: String = "",       // 专题ID
    var pkgName: String = "",        // 专题名称
    val action: String = "",
    val action1: String = "",
    val type: String = "",           // 类型
    val title: String = "",          // 标题
    val time1: Long = 0L,         // 直播开始
    val time2: Long = 0L,         // 直播结束
    val price: Float = 0.00f,        // 金额
    val desc: String = "",           // 描述
    val category: String = "",
    val icon: String = "",

    var isRemind: Boolean = true,
    var extra: String = "",       // 扩展字段
    var grade: String = "",       // 年级名
    var teacherName: String = "", // 老师名称
    var cover: String = "",       // 封面图片
    var progress: Long = 0L       // 观看进度
): Parcelable {
    /**
     * Arguments are positional, so this order must track the entity constructor; icon is passed
     * before category, unlike the order declared above.
     */
    internal fun asEntity() = LiveEntity(id, bid, pkgid, pkgName, action, action1, type, title, time1, time2, price, desc,
         icon, category, isRemind, extra, grade, teacherName, cover, progress)

    /**
     * Same positional mapping as asEntity; a field added or reordered here must change there too.
     */
    internal fun asCourseEntity() = CourseEntity(id, bid, pkgid, pkgName, action, action1, type, title, time1, time2,
        price, desc, icon, category, isRemind, extra,grade, teacherName, cover, progress)

    override fun toString(): String {
        // Logs only identifying and timing fields; extra is printed unquoted.
        return "LiveBean(id=$id, bid='$bid', pkgid='$pkgid', type='$type', title='$title', time1=$time1, time2=$time2, extra=$extra )"
    }
}
