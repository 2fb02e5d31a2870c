/*
 * Holds one serializable file or media record whose fields are all nullable with null defaults, so
 * keys missing from the input decode to null.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization records the serial name below, not Result2, as this class's name, for
 * example as the type discriminator in polymorphic JSON.
 */
@Serializable
@SerialName("com.selsarix.agent.butler.bean.Result")
data class Result2(
    var userId: String? = null,
    var fileType: String? = null,
    var fileUrl: String? = null,
    var rlsFileList: List<FileInfo>? = null,
    var shootTimeStr: String? = null,
    var location: String? = null,
    var uploadTimeStr: String? = null,
    var duration: Int? = null,
    var familyId: String? = null,
    var audioText: String? = null
) {
    /**
     * Prints the label Result rather than Result2, with every property in declaration order.
     */
    override fun toString(): String {
        return "Result(userId=$userId, fileType=$fileType, fileUrl=$fileUrl, rlsFileList=$rlsFileList, shootTimeStr=$shootTimeStr, location=$location, uploadTimeStr=$uploadTimeStr, duration=$duration, familyId=$familyId, audioText=$audioText)"
    }
}
