/*
 * Mutable product holder with defaults, converted to ProductEntity through asEntity.
 */
package bean

import app.course.ProductEntity

data class ProductBean(
    var id: Long = 0,
    var data: String = "",
    var type: Int = 0
) {
    internal fun asEntity():ProductEntity{
        return ProductEntity(id, data, type)
    }
}
