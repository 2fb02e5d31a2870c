/*
 * Serializable result of a total plus an ItemData list, defaulting to zero and empty, serialized
 * under the given SerialName.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selsarix.agent.butler.bean.FamilyFileMsgBean")
data class FamilyFileMsgBean2(
    var total: Int = 0,
    var resultList: List<ItemData> = emptyList()
) {
    override fun toString(): String = "FamilyFileMsgBean(total=$total, resultList=$resultList)"
}
