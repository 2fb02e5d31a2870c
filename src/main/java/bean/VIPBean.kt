/*
 * VIP record whose asEntity returns a new VIPBean with equal field values.
 */
package bean

data class VIPBean(
    var id: Long = 0,
    var data: String = "",
    var type: String = ""
) {
    internal fun asEntity():VIPBean{
        return VIPBean(id, data, type)
    }
}
