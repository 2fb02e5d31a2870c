package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selsarix.agent.butler.bean.BucketVo")
data class BucketVo2(

    var key: String = "",
    var count: Int = 0,
    var hasMore: Int = 0,
    var itemList: List<ItemData> = emptyList()
) {
    /**
     * Prints BucketVo, not BucketVo2, matching the serial name.
     */
    override fun toString(): String =
        "BucketVo(key=$key, count=$count, hasMore=$hasMore, itemList=$itemList)"
}
