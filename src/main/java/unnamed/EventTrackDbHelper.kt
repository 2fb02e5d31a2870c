/*
 * Opens the EventTrack SQLite database at version 1 and creates its config table when the database
 * is first created.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class EventTrackDbHelper(context: Context) :
    SQLiteOpenHelper(context, "EventTrack", null, FILE_VERSION) {
    override fun onCreate(db: SQLiteDatabase?) {
        createTables(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // not implement.
    }

    fun createTables(db: SQLiteDatabase?) {
        // The 'if not exists' clause lets this run again on an existing database; a null db does
        // nothing, and value defaults to the empty string.
        db?.compileStatement(
            "create table if not exists config (" +
                    "id integer primary key autoincrement," +
                    "key text,value text default '');"
        )?.execute()
    }

    companion object {
        const val FILE_VERSION: Int = 1
    }
}
