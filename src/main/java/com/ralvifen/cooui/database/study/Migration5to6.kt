/*
 * Auto-migration spec for version 5 to 6 that drops `teachers` from `live` and `course`.
 */
package com.ralvifen.cooui.database.study

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn.Entries(
    DeleteColumn(tableName = "live", columnName = "teachers"),
    DeleteColumn(tableName = "course", columnName = "teachers")
)
class Migration5to6 : AutoMigrationSpec
