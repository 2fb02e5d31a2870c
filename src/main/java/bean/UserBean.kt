/*
 * Mutable user record with defaults, mapped to UserEntity by asEntity.
 */
package bean

import app.course.UserEntity

data class UserBean(
    var id: Long = 0,
    var data: String = "",
    var type: Int = 0
) {
    internal fun asEntity():UserEntity{
        return UserEntity(id, data, type)
    }
}
