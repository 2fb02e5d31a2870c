/*
 * Serializable pair of bucket lists, months and locations, each empty when absent from the input.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selsarix.agent.butler.bean.FamilyGroupBean")
data class FamilyGroupBean2(
    var months: List<BucketVo2> = emptyList(),
    var locations: List<BucketVo2> = emptyList()
) {
    /**
     * Reports the class name without its trailing 2.
     */
    override fun toString(): String = "FamilyGroupBean(months=$months, locations=$locations)"
}
