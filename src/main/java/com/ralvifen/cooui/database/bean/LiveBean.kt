/*
 * Carries one live or course record, converts it into the storage entities LiveEntity and
 * CourseEntity, and sends it between Android components as a Parcel. Changing a field means
 * changing the constructor, both converters, writeToParcel and createFromParcel together.
 */
package com.ralvifen.cooui.database.bean

import android.os.Parcel
import android.os.Parcelable
import app.course.CourseEntity
import app.course.LiveEntity

/**
 * Parcelable by hand (the build has no parcelize plugin): fields are written and read in
 * constructor order.
 */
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
     * Arguments are positional, so they must follow LiveEntity's constructor order rather than
     * this class's; here icon comes before category, the reverse of the field order above.
     */
    internal fun asEntity() = LiveEntity(id, bid, pkgid, pkgName, action, action1, type, title, time1, time2, price, desc,
         icon, category, isRemind, extra, grade, teacherName, cover, progress)

    /**
     * Same positional mapping as asEntity, with the same icon-before-category order, so the two
     * entities are built from identical values.
     */
    internal fun asCourseEntity() = CourseEntity(id, bid, pkgid, pkgName, action, action1, type, title, time1, time2,
        price, desc, icon, category, isRemind, extra,grade, teacherName, cover, progress)

    override fun toString(): String {
        // Lists only some fields; pkgName, price, desc, the media fields, isRemind and progress
        // are left out.
        return "LiveBean(id=$id, bid='$bid', pkgid='$pkgid', type='$type', title='$title', time1=$time1, time2=$time2, extra=$extra )"
    }

    override fun describeContents() = 0

    /**
     * Parcel has no field names, so each write here must stay in the same slot and type as the
     * matching read in createFromParcel, or every later value is read from the wrong place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(bid)
        parcel.writeString(pkgid)
        parcel.writeString(pkgName)
        parcel.writeString(action)
        parcel.writeString(action1)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeLong(time1)
        parcel.writeLong(time2)
        parcel.writeFloat(price)
        parcel.writeString(desc)
        parcel.writeString(category)
        parcel.writeString(icon)
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        parcel.writeInt(if (isRemind) 1 else 0)
        parcel.writeString(extra)
        parcel.writeString(grade)
        parcel.writeString(teacherName)
        parcel.writeString(cover)
        parcel.writeLong(progress)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveBean> {
            // A null from readString becomes "" through orEmpty, so the non-null String fields
            // never get null; isRemind is true only when the stored Int is exactly 1.
            override fun createFromParcel(parcel: Parcel) = LiveBean(
                parcel.readLong(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt() == 1,
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readLong(),
            )

            // Gives an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<LiveBean>(size)
        }
    }
}
