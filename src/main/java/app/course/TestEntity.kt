package app.course

import androidx.room.Entity
import androidx.room.PrimaryKey
import bean.TestBean

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "test")
data class TestEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var name: String = "",
    var age: Int = 0
) {
    fun asBean(): TestBean {
        return TestBean(id, name, age)
    }
}
