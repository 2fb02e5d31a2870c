/*
 * Executes insert, update and query requests described by Bundles against a SQLiteOpenHelper's
 * database and reports each outcome through a result Bundle passed to an optional callback. Insert
 * and update read a table name and ContentValues lists, build one parameterized statement per row
 * with buildInsertSql or buildUpdateSql, and run them all through executeInTransaction, which
 * binds values with bindStatement. Each path that reaches the callback closes the database first,
 * so the next call gets it from the helper again. The result always carries keySqlMethod;
 * executeResult is set only once statements run or a query completes.
 */
package unnamed

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import android.os.Bundle

class SqliteRunner {
    /**
     * Returns the new row id, or -1 when there is no statement.
     */
    private object InsertCallback : (SQLiteStatement?) -> Long {
        override fun invoke(executor: SQLiteStatement?): Long = executor?.executeInsert() ?: -1
    }

    private object UpdateCallback : (SQLiteStatement?) -> Long {
        /**
         * Returns the changed row count, widened to Long to fit the transaction's callback type.
         */
        override fun invoke(executor: SQLiteStatement?): Long =
            executor?.executeUpdateDelete()?.toLong() ?: -1
    }

    fun insert(helper: SQLiteOpenHelper, bundle: Bundle?, call: ((Bundle) -> Unit)?) {
        val db = helper.writableDatabase
        // A missing bundle or key yields an empty table name, which takes the failure path below.
        val keyTableName = bundle?.getString("tableName", "") ?: ""
        val arrayList =
            bundle?.getParcelableArrayList<ContentValues?>("contentValueArray")
                ?: arrayListOf<ContentValues?>()
        Logger2.debug("SQLiteRunner", "insert table = $keyTableName , values = $arrayList")
        val resultBundle = createOperationBundle("insert")
        // No statement runs here, so the callback gets a Bundle without executeResult.
        if (keyTableName.isEmpty() || arrayList.isEmpty()) {
            Logger2.debug("SQLiteRunner", "insert execute failure")
            db.close()
            call?.invoke(resultBundle)
            return
        } else {
            // sqlList and sqlPlaceholder are filled in step, so index i of each describes the same
            // row; executeInTransaction relies on that pairing.
            val sqlList = arrayListOf<String>()
            val sqlPlaceholder = arrayListOf<Array<Any?>>()
            for (contentValue in arrayList) {
                // A null entry in the list throws here, before any statement runs.
                val keySet = contentValue!!.keySet()
                val buildInsertSql = buildInsertSql(keySet, contentValue, keyTableName)
                val sql = buildInsertSql.first
                val placeholderValues = buildInsertSql.second
                Logger2.debug("SQLiteRunner", "insert sql = $sql")
                sqlList.add(sql)
                sqlPlaceholder.add(placeholderValues)
            }
            // executeResult is true only if every row committed; one failure rolls back all rows
            // of this call.
            resultBundle.putBoolean("executeResult", executeInTransaction(db, sqlList, sqlPlaceholder, InsertCallback))
            Logger2.debug("SQLiteRunner", "insert execute success")
            call?.invoke(resultBundle)
        }
    }

    fun query(helper: SQLiteOpenHelper, bundle: Bundle?, call: ((Bundle) -> Unit)?) {
        // No bundle or no table name skips the query and returns a result without executeResult.
        val keyTableName = bundle?.getString("tableName", "") ?: ""
        val db = helper.readableDatabase
        val resultBundle = createOperationBundle("query")
        if (keyTableName.isEmpty()) {
            Logger2.debug("SQLiteRunner", "query failure")
            db.close()
            call?.invoke(resultBundle)
            return
        }
        val modelList = arrayListOf<ContentValues?>()
        try {
            // Empty columns and clauses are left out of the SQL, so this reads every row and
            // column of the table.
            val cursor = db.query(keyTableName, arrayOf(), "", arrayOf(), "", "", "")
            try {
                while (cursor.moveToNext()) {
                    val contentValues = ContentValues()
                    // Copies each column of the current row into a new ContentValues keyed by
                    // column name.
                    DatabaseUtils.cursorRowToContentValues(cursor, contentValues)
                    modelList.add(contentValues)
                }
            } finally {
                cursor.close()
            }
        } finally {
            // The database is closed even if the query throws; in that case the exception escapes
            // and callback is not called.
            db.close()
        }
        resultBundle.putBoolean("executeResult", true)
        resultBundle.putParcelableArrayList("contentValueArray", modelList)
        call?.invoke(resultBundle)
    }

    fun update(helper: SQLiteOpenHelper, bundle: Bundle?, call: ((Bundle) -> Unit)?) {
        val db = helper.writableDatabase
        val keyTableName = bundle?.getString("tableName", "") ?: ""
        val arrayList =
            bundle?.getParcelableArrayList<ContentValues?>("contentValueArray")
                ?: arrayListOf<ContentValues?>()
        val keyWheres =
            bundle?.getParcelableArrayList<ContentValues?>("tableWhereArray")
                ?: arrayListOf<ContentValues?>()
        Logger2.debug(
            "SQLiteRunner",
            "update table = $keyTableName , values = $arrayList , wheres = $keyWheres"
        )
        val result = createOperationBundle("update")
        // Needs a table, at least one values row and at least one where row.
        if (keyTableName.isEmpty() || arrayList.isEmpty() || keyWheres.isEmpty()) {
            Logger2.debug("SQLiteRunner", "update failure")
            db.close()
            call?.invoke(result)
            return
        }
        // Row i of values is paired with row i of wheres, so the two lists must have the same
        // length.
        if (arrayList.size != keyWheres.size) {
            Logger2.debug("SQLiteRunner", "update failure length is different")
            db.close()
            call?.invoke(result)
            return
        }
        val sqlList = arrayListOf<String>()
        val sqlPlaceholder = arrayListOf<Array<Any?>>()
        for (index in arrayList.indices) {
            // A null entry in either list throws here, before any statement runs.
            val keySet = arrayList[index]!!.keySet()
            val contentValue = arrayList[index] as ContentValues
            val keySet2 = keyWheres[index]!!.keySet()
            val where = keyWheres[index] as ContentValues
            val buildUpdateSql =
                buildUpdateSql(keySet, contentValue, keySet2, where, keyTableName)
            val sql = buildUpdateSql.first
            val placeholderValues = buildUpdateSql.second
            sqlList.add(sql)
            sqlPlaceholder.add(placeholderValues)
            Logger2.debug("SQLiteRunner", "update sql = $sql")
        }
        result.putBoolean("executeResult", executeInTransaction(db, sqlList, sqlPlaceholder, UpdateCallback))
        call?.invoke(result)
    }

    fun buildInsertSql(
        keySet: Set<String>,
        value: ContentValues,
        table: String
    ): Pair<String, Array<Any?>> {
        val buildKey = StringBuffer()
        val buildPlaceholder = StringBuffer()
        // One slot per key; slot i is bound to the i-th '?' because both follow the keySet
        // iteration order.
        val placeholderValues = arrayOfNulls<Any>(keySet.size)
        var index = 0
        for (key in keySet) {
            if (index > 0) {
                buildKey.append(",")
                buildPlaceholder.append(",")
            }
            buildKey.append(key)
            buildPlaceholder.append("?")
            placeholderValues[index] = value[key]
            index++
        }
        // Example: table config with keys key and value gives 'insert into config(key,value)
        // values(?,?)' with those two values. The table is substituted before the column lists, so
        // column names containing 'table' are left untouched.
        return Pair(
            "insert into table($1) values($2)"
                .replace("table", table)
                .replace("$1", buildKey.toString())
                .replace("$2", buildPlaceholder.toString()),
            placeholderValues
        )
    }

    fun buildUpdateSql(
        updateKeySet: Set<String>,
        updateValues: ContentValues,
        whereKeySet: Set<String>,
        whereValues: ContentValues,
        table: String
    ): Pair<String, Array<Any?>> {
        var count = 0
        val buildUpdate = StringBuffer()
        // Update values fill the first slots and where values fill the rest, matching the order of
        // '?' in the final SQL.
        val placeholderValues =
            arrayOfNulls<Any>(updateKeySet.size + whereKeySet.size)
        for (key in updateKeySet) {
            if (count > 0) {
                buildUpdate.append(", ")
            }
            buildUpdate.append(key).append("=?")
            placeholderValues[count] = updateValues[key]
            count++
        }
        val buildWhere = StringBuffer()
        for (key in whereKeySet) {
            // When updateKeySet comes from updateValues, as in update, count equals
            // updateValues.size() here, so the first where key gets no separator. Example: set a,
            // where k and m gives 'update t set a=? where k=? and m=?' with values [a, k, m].
            if (count > updateValues.size()) {
                buildWhere.append(" and ")
            }
            buildWhere.append(key).append("=?")
            placeholderValues[count] = whereValues[key]
            count++
        }
        return Pair(
            "update table set $1 where $2"
                .replace("table", table)
                .replace("$1", buildUpdate.toString())
                .replace("$2", buildWhere.toString()),
            placeholderValues
        )
    }

    /**
     * SQLite bind indexes start at 1, hence index + 1. Float binds as a double, other numbers
     * and Boolean (1 or 0) as a long. Values of any other type stay NULL after clearBindings.
     */
    fun bindStatement(
        db: SQLiteDatabase,
        sql: String,
        replacer: Array<Any?>
    ): SQLiteStatement {
        val statement = db.compileStatement(sql)
        val length = replacer.size
        statement.clearBindings()
        for (index in 0..<length) {
            val value = replacer[index]
            if (value == null) {
                statement.bindNull(index + 1)
            } else if (value is Double || value is Float) {
                statement.bindDouble(index + 1, (value as Number).toDouble())
            } else if (value is String) {
                statement.bindString(index + 1, value)

            } else if (value is Number) {
                statement.bindLong(index + 1, value.toLong())

            } else if (value is Boolean) {
                statement.bindLong(index + 1, if (value) 1 else 0)

            } else if (value is ByteArray) {
                statement.bindBlob(index + 1, value)

            }
        }
        return statement
    }

    /**
     * Runs all statements in one transaction. A throw stops the loop and is logged, not rethrown.
     * The database is closed afterwards, so callers must not reuse it. Returns whether the
     * transaction was committed.
     */
    fun executeInTransaction(
        writableDatabase: SQLiteDatabase,
        sql: List<String>,
        values: List<Array<Any?>>,
        call: ((statement: SQLiteStatement) -> Long)?
    ): Boolean {
        val result = runCatching {
            writableDatabase.beginTransaction()
            for (index in sql.indices) {
                val sqliteStatement = bindStatement(writableDatabase, sql[index], values[index])
                val execute = try {
                    // A null call counts as result -1; the statement is closed whether or not
                    // execution throws.
                    call?.invoke(sqliteStatement) ?: -1
                } finally {
                    sqliteStatement.close()
                }
                Logger2.debug(
                    "SQLiteRunner",
                    "execute sql statement ${sql[index]} , ${values[index].toString()} , $execute"
                )
            }
        }
        result.onFailure {
            Logger2.error("SQLiteRunner", "execute sql throw throwable", it)
        }
        // Only a loop that finished without throwing marks the transaction successful; otherwise
        // endTransaction rolls every statement back.
        if (result.isSuccess) {
            writableDatabase.setTransactionSuccessful()
        }
        writableDatabase.endTransaction()
        writableDatabase.close()
        return result.isSuccess
    }

    /**
     * The sql argument is the operation name ('insert', 'query' or 'update'), stored under
     * keySqlMethod so the callback can tell which call answered.
     */
    fun createOperationBundle(sql: String): Bundle {
        val resultBundle = Bundle()
        resultBundle.putString("keySqlMethod", sql)
        return resultBundle
    }

}
