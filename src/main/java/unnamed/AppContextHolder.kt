package unnamed

import android.content.ContentValues
import android.content.Context

/** Reads and writes the event tracking config rows (key, value) in EventTrack's config table. */
object AppContextHolder {

    /** Calls back once per stored row, or once with (false, null) when nothing is stored. */
    fun loadConfig(context: Context, callback: (Boolean, ContentValues?) -> Unit) {
        val rows = ArrayList<ContentValues>()
        EventTrackDbHelper(context).readableDatabase.use { db ->
            db.query("config", arrayOf("key", "value"), null, null, null, null, "id")
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        rows.add(ContentValues().apply {
                            put("key", cursor.getString(0))
                            put("value", cursor.getString(1))
                        })
                    }
                }
        }
        if (rows.isEmpty()) {
            callback(false, null)
        } else {
            rows.forEach { callback(true, it) }
        }
    }

    fun toConfigRows(config: Map<String, String>): List<ContentValues> = config.map { (key, value) ->
        ContentValues().apply {
            put("key", key)
            put("value", value)
        }
    }

    fun saveConfig(context: Context, rows: List<ContentValues>) {
        val db = EventTrackDbHelper(context).writableDatabase
        db.beginTransaction()
        try {
            rows.forEach { db.insert("config", null, it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            db.close()
        }
    }
}
