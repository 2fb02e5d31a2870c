package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.selsarix.agent.butler.bean.BucketVo")
data class BucketVo2(

    var key: String = "",
    var count: Int = 0,
    var hasMore: Int = 0,
    var itemList: List<ItemData> = emptyList()
) {
    /** What a click on this bucket's album runs; set by whoever shows it, nothing by default. */
    @Transient
    var onClickBusiness: () -> Unit = {}

    /**
     * Prints BucketVo, not BucketVo2, matching the serial name.
     */
    override fun toString(): String =
        "BucketVo(key=$key, count=$count, hasMore=$hasMore, itemList=$itemList)"
}
