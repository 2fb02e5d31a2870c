package unnamed

import android.content.ContentValues
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A row's values are written as given, whatever their number type. */
@RunWith(RobolectricTestRunner::class)
class SqliteRunnerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anIntValueIsWritten() {
        val row = ContentValues().apply { put("key", "count"); put("value", 5) }
        SqliteRunner().insert(EventTrackDbHelper(app), Bundle().apply {
            putString("tableName", "config")
            putParcelableArrayList("contentValueArray", arrayListOf(row))
        }, null)
        var rows: List<ContentValues>? = null
        SqliteRunner().query(EventTrackDbHelper(app), Bundle().apply { putString("tableName", "config") }) {
            rows = it.getParcelableArrayList("contentValueArray")
        }
        assertEquals("5", rows!!.single().getAsString("value"))
    }
}
