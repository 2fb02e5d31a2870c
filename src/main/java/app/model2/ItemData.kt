/*
 * Serializable record of an id, a type and a result, each nullable and null when absent.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.selsarix.agent.butler.bean.ItemData")
class ItemData(
    var id: String? = null,
    var type: String? = null,
    var result: Result2? = null
)
