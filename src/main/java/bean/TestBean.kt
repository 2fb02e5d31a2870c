/*
 * Mutable test record with defaults, mapped to TestEntity by asEntity.
 */
package bean

import app.course.TestEntity

data class TestBean(
    var id: Long = 0,
    var name: String = "",
    var age: Int = 0
) {
    internal fun asEntity():TestEntity{
        return TestEntity(id, name, age)
    }
}
