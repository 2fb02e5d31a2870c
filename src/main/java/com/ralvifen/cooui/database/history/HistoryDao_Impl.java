/*
 * Implements the HistoryDao interface over the `history` table of a Room database, turning
 * HistoryEntity objects into SQL parameters and cursor rows back into HistoryEntity objects. The
 * constructor builds one insertion adapter, one update adapter and three reusable delete
 * statements, all tied to the shared RoomDatabase. Every write method wraps its statement in a
 * transaction on that database and returns row ids or affected-row counts. The three list queries
 * are Kotlin suspend functions that hand their work to CoroutinesRoom with a cancellation signal,
 * while the four single-row lookups run on the calling thread and return null when nothing
 * matches. Every read maps the same fifteen columns by name and keeps SQL NULL as Java null for
 * each text column.
 */
package com.ralvifen.cooui.database.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.HistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements HistoryDao on top of the RoomDatabase passed to the constructor; all of its fields
 * are final and set once there, so the object holds no per-call state between method calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Database every method runs against: writes open and close transactions on it, and reads issue
  // their cursors through it. The adapters and statements built in the constructor are bound to
  // this same instance.
  public final RoomDatabase __db;

  // Writes whole HistoryEntity rows with INSERT OR REPLACE; both insert overloads use it and
  // return the row ids it reports, one per entity.
  public final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  // Rewrites every column of the row whose id equals the entity's id; only update uses it, summing
  // the changed-row count per entity.
  public final EntityDeletionOrUpdateAdapter<HistoryEntity> __updateAdapterOfHistoryEntity;

  // Reusable compiled DELETE keyed on history_id; delete acquires it, binds the one argument and
  // releases it after the transaction has ended.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByHistoryId;

  // Reusable DELETE with no arguments that empties the table; used by deleteAll.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE that removes a bound number of rows with the smallest timestamps; used by
  // deleteLimit, which binds the count.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  // Only builds adapters and statements; each supplies its SQL through createQuery, which is
  // compiled when a method first acquires the statement, so constructing this object runs no SQL
  // against the table.
  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, which lets SQLite pick a fresh rowid for the
        // integer key; any other id is written as given, and OR REPLACE then overwrites the
        // existing row holding that id instead of failing. For example, inserting an entity with
        // id 0 yields a new id, while id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `history` (`id`,`history_id`,`child_id`,`title`,`play_url`,`icon_url`,`total_time`,`cur_time`,`provider`,`url_type`,`business_type`,`timestamp`,`selsarix_vid`,`extra`,`selsarix_mid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Bound as a plain long; combined with nullif in the SQL, the value 0 here stands for
        // "assign a new id" rather than a real key.
        stmt.bindLong(1, value.getId());
        if (value.getHistory_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistory_id());
        }
        if (value.getChild_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChild_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPlay_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlay_url());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon_url());
        }
        if (value.getTotal_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotal_time());
        }
        if (value.getCur_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCur_time());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvider());
        }
        if (value.getUrl_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_type());
        }
        if (value.getBusiness_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusiness_type());
        }
        // timestamp is passed as a String like every other text field, so the ORDER BY timestamp
        // clauses in deleteLimit and the list queries compare whatever form those strings were
        // stored in.
        if (value.getTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimestamp());
        }
        if (value.getSelsarix_vid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSelsarix_vid());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra());
        }
        if (value.getSelsarix_mid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSelsarix_mid());
        }
      }
    };
    // Builds the statement behind update(). OR ABORT makes a constraint failure throw for that
    // row; the exception skips setTransactionSuccessful in update(), so the whole batch rolls
    // back.
    this.__updateAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: the fifteen SET values plus the id in the WHERE clause. Because id
        // is both set and matched with the same value, a row keeps its id; an entity whose id
        // matches no row changes nothing and adds 0 to the total.
        return "UPDATE OR ABORT `history` SET `id` = ?,`history_id` = ?,`child_id` = ?,`title` = ?,`play_url` = ?,`icon_url` = ?,`total_time` = ?,`cur_time` = ?,`provider` = ?,`url_type` = ?,`business_type` = ?,`timestamp` = ?,`selsarix_vid` = ?,`extra` = ?,`selsarix_mid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getHistory_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistory_id());
        }
        if (value.getChild_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChild_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPlay_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlay_url());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon_url());
        }
        if (value.getTotal_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTotal_time());
        }
        if (value.getCur_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCur_time());
        }
        if (value.getProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProvider());
        }
        if (value.getUrl_type() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl_type());
        }
        if (value.getBusiness_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusiness_type());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTimestamp());
        }
        if (value.getSelsarix_vid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSelsarix_vid());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra());
        }
        if (value.getSelsarix_mid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSelsarix_mid());
        }
        // The 16th parameter feeds WHERE `id` = ?; it repeats position 1, so an update can only
        // rewrite the row carrying that id and never moves data to another id.
        stmt.bindLong(16, value.getId());
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire; release
    // lets the next caller reuse it, so every acquire must be paired with a release in a finally
    // block.
    this.__preparedStmtOfDeleteByHistoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `history` WHERE `history_id` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing it removes every row regardless of content.
        final String _query = "DELETE FROM `history`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the `limit` rows with the smallest timestamp values. With rows at timestamps 1,
        // 2, 3, 4, 5 and a bound limit of 2, the subquery returns the ids of 1 and 2 and both rows
        // go; a limit of 0 deletes nothing, a negative limit means no upper bound in SQLite so
        // every row goes, and rows tied at the cut-off are picked in no defined order.
        final String _query = "DELETE FROM `history` WHERE id IN (SELECT id FROM `history` ORDER BY timestamp ASC LIMIT ?)";
        return _query;
      }
    };
  }

  // Reports the type converter classes this DAO needs; the list is empty because every column is
  // read and written as a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insert(final HistoryEntity... persons) {
    // Room throws here when the call comes from a coroutine context inherited from a suspending
    // transaction but runs on a thread that does not hold that transaction, rather than letting
    // the blocking call proceed outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHistoryEntity.insertAndReturnIdsList(persons);
      // Must come after the insert and before endTransaction: it marks the transaction for commit,
      // and endTransaction in finally commits, or rolls back if an exception skipped this line.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<HistoryEntity> persons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfHistoryEntity.insertAndReturnIdsList(persons);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HistoryEntity... persons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfHistoryEntity.handleMultiple(persons);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String history_id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after
    // endTransaction in the finally block, so it goes back to the shared slot even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHistoryId.acquire();
    int _argIndex = 1;
    // A null history_id is bound as SQL NULL; since `history_id` = NULL is never true in SQL,
    // delete(null) removes nothing and returns 0, even when rows hold a NULL history_id.
    if (history_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, history_id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByHistoryId.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding; the single value caps how many ids the subquery
    // yields and so how many rows the DELETE can reach.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<HistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM `history` ORDER BY timestamp DESC";
    // Borrows a pooled query object sized for zero arguments; it is released in the Callable's
    // finally block, so it stays in use until the background read ends, not when this method
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around the read; CoroutinesRoom runs the Callable on
    // Room's background executor and resumes $completion with its result or exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the order produced by
          // SELECT * does not matter; a missing column makes getColumnIndexOrThrow throw and the
          // whole call fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
          // Presized to the cursor's row count so appending rows never has to grow the list.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          // Each pass turns the current row into one HistoryEntity, so the list keeps the cursor
          // order, largest timestamp first.
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            final long _tmpId;
            // id is read as a primitive long with no null check, unlike every String column that
            // follows.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHistory_id;
            // isNull is tested first so SQL NULL is mapped to Java null explicitly; the same
            // two-branch read repeats for each of the fourteen text columns.
            if (_cursor.isNull(_cursorIndexOfHistoryId)) {
              _tmpHistory_id = null;
            } else {
              _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
            }
            final String _tmpChild_id;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmpChild_id = null;
            } else {
              _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlay_url;
            if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
              _tmpPlay_url = null;
            } else {
              _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTotal_time;
            if (_cursor.isNull(_cursorIndexOfTotalTime)) {
              _tmpTotal_time = null;
            } else {
              _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
            }
            final String _tmpCur_time;
            if (_cursor.isNull(_cursorIndexOfCurTime)) {
              _tmpCur_time = null;
            } else {
              _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpUrl_type;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrl_type = null;
            } else {
              _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
            }
            final String _tmpBusiness_type;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusiness_type = null;
            } else {
              _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpSelsarix_vid;
            if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
              _tmpSelsarix_vid = null;
            } else {
              _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpSelsarix_mid;
            if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
              _tmpSelsarix_mid = null;
            } else {
              _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
            }
            // Arguments reach the HistoryEntity constructor positionally in column order, so this
            // list must follow that constructor's parameter order exactly or fields would be
            // swapped silently.
            _item = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when mapping throws;
          // release returns the query object to the pool the other read methods draw from.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLast20Data(final int limit,
      final Continuation<? super List<HistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM `history` ORDER BY timestamp ASC LIMIT ?";
    // Pooled query sized for one argument, the LIMIT value bound just below; the binding stays
    // inside the query object until the Callable runs on the background thread.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same hand-off as getAll: no transaction, cancellation through the signal, and cleanup of
    // cursor and statement inside the Callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name column lookup as in getAll; only the SQL's order and limit differ between
          // the list queries.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
          // Capacity comes from the cursor's count, already bounded by the bound limit.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHistory_id;
            if (_cursor.isNull(_cursorIndexOfHistoryId)) {
              _tmpHistory_id = null;
            } else {
              _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
            }
            final String _tmpChild_id;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmpChild_id = null;
            } else {
              _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlay_url;
            if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
              _tmpPlay_url = null;
            } else {
              _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTotal_time;
            if (_cursor.isNull(_cursorIndexOfTotalTime)) {
              _tmpTotal_time = null;
            } else {
              _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
            }
            final String _tmpCur_time;
            if (_cursor.isNull(_cursorIndexOfCurTime)) {
              _tmpCur_time = null;
            } else {
              _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpUrl_type;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrl_type = null;
            } else {
              _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
            }
            final String _tmpBusiness_type;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusiness_type = null;
            } else {
              _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpSelsarix_vid;
            if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
              _tmpSelsarix_vid = null;
            } else {
              _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpSelsarix_mid;
            if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
              _tmpSelsarix_mid = null;
            } else {
              _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
            }
            // One entity per row with the same positional constructor call as the other reads,
            // appended in ascending timestamp order.
            _item = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether the loop finishes or throws, so the pooled one-argument query is always
          // returned.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastData(final int limit,
      final Continuation<? super List<HistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM `history` ORDER BY timestamp DESC LIMIT ?";
    // One-argument pooled query; the limit is bound here on the caller's thread, before the work
    // moves to the background.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable carries the bound statement to the background read; nothing is queried until
    // CoroutinesRoom runs it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
          final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
          final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
          final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
          // Presized from the row count, which is at most limit for a non-negative limit.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpHistory_id;
            if (_cursor.isNull(_cursorIndexOfHistoryId)) {
              _tmpHistory_id = null;
            } else {
              _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
            }
            final String _tmpChild_id;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmpChild_id = null;
            } else {
              _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPlay_url;
            if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
              _tmpPlay_url = null;
            } else {
              _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTotal_time;
            if (_cursor.isNull(_cursorIndexOfTotalTime)) {
              _tmpTotal_time = null;
            } else {
              _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
            }
            final String _tmpCur_time;
            if (_cursor.isNull(_cursorIndexOfCurTime)) {
              _tmpCur_time = null;
            } else {
              _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
            }
            final String _tmpProvider;
            if (_cursor.isNull(_cursorIndexOfProvider)) {
              _tmpProvider = null;
            } else {
              _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
            }
            final String _tmpUrl_type;
            if (_cursor.isNull(_cursorIndexOfUrlType)) {
              _tmpUrl_type = null;
            } else {
              _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
            }
            final String _tmpBusiness_type;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusiness_type = null;
            } else {
              _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            final String _tmpSelsarix_vid;
            if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
              _tmpSelsarix_vid = null;
            } else {
              _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpSelsarix_mid;
            if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
              _tmpSelsarix_mid = null;
            } else {
              _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
            }
            _item = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
            _result.add(_item);
          }
          // Empty list when the table is empty or limit is 0, never null.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public HistoryEntity getByHistoryId(final String history_id) {
    final String _sql = "SELECT * FROM `history` WHERE `history_id` = ? ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (history_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, history_id);
    }
    // Checked after binding but before querying, under the same rule as the write methods, so a
    // call from the wrong coroutine thread fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
      final HistoryEntity _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return;
      // LIMIT 1 means at most one row is ever read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpHistory_id;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistory_id = null;
        } else {
          _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPlay_url;
        if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
          _tmpPlay_url = null;
        } else {
          _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
        }
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpTotal_time;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotal_time = null;
        } else {
          _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
        }
        final String _tmpCur_time;
        if (_cursor.isNull(_cursorIndexOfCurTime)) {
          _tmpCur_time = null;
        } else {
          _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpUrl_type;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrl_type = null;
        } else {
          _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
        }
        final String _tmpBusiness_type;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusiness_type = null;
        } else {
          _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSelsarix_vid;
        if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
          _tmpSelsarix_vid = null;
        } else {
          _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        final String _tmpSelsarix_mid;
        if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
          _tmpSelsarix_mid = null;
        } else {
          _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
        }
        // Built with the same column order as the list queries, so all read paths yield
        // identically shaped entities.
        _result = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HistoryEntity getByHistoryUrl(final String play_url) {
    final String _sql = "SELECT * FROM `history` WHERE `play_url` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (play_url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, play_url);
    }
    // Same thread check as the other blocking lookups, placed after binding so it runs right
    // before the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
      final HistoryEntity _result;
      // Only the first row is mapped; any further matching rows stay unread until the cursor is
      // closed.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpHistory_id;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistory_id = null;
        } else {
          _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPlay_url;
        if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
          _tmpPlay_url = null;
        } else {
          _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
        }
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpTotal_time;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotal_time = null;
        } else {
          _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
        }
        final String _tmpCur_time;
        if (_cursor.isNull(_cursorIndexOfCurTime)) {
          _tmpCur_time = null;
        } else {
          _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpUrl_type;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrl_type = null;
        } else {
          _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
        }
        final String _tmpBusiness_type;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusiness_type = null;
        } else {
          _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSelsarix_vid;
        if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
          _tmpSelsarix_vid = null;
        } else {
          _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        final String _tmpSelsarix_mid;
        if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
          _tmpSelsarix_mid = null;
        } else {
          _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
        }
        _result = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HistoryEntity getByHistoryByChildId(final String history_id, final String child_id) {
    final String _sql = "SELECT * FROM `history` WHERE `history_id` = ? AND `child_id`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (history_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, history_id);
    }
    // Reset to 2 for child_id; positions follow the order of the two placeholders in the SQL, so
    // swapping the arguments would swap the columns they test.
    _argIndex = 2;
    if (child_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
      final HistoryEntity _result;
      // Empty result leads to null; otherwise only the first row is turned into an entity.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpHistory_id;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistory_id = null;
        } else {
          _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPlay_url;
        if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
          _tmpPlay_url = null;
        } else {
          _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
        }
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpTotal_time;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotal_time = null;
        } else {
          _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
        }
        final String _tmpCur_time;
        if (_cursor.isNull(_cursorIndexOfCurTime)) {
          _tmpCur_time = null;
        } else {
          _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpUrl_type;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrl_type = null;
        } else {
          _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
        }
        final String _tmpBusiness_type;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusiness_type = null;
        } else {
          _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSelsarix_vid;
        if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
          _tmpSelsarix_vid = null;
        } else {
          _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        final String _tmpSelsarix_mid;
        if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
          _tmpSelsarix_mid = null;
        } else {
          _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
        }
        _result = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup that combines an exact history_id match with a substring test on play_url,
  // returning one entity or null.
  @Override
  public HistoryEntity getByHistoryByurlvid(final String history_id, final String selsarix_vid) {
    // Matches rows whose play_url contains selsarix_vid anywhere; the selsarix_vid column itself is
    // not compared. `%` and `_` inside the argument act as wildcards. SQLite's LIKE ignores case
    // for ASCII letters. A NULL argument makes the concatenation NULL, so nothing matches.
    final String _sql = "SELECT * FROM `history` WHERE `history_id` = ? AND `play_url` LIKE '%' || ? || '%'";
    // Two arguments: history_id for the equality test and selsarix_vid for the LIKE pattern, bound
    // in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (history_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, history_id);
    }
    _argIndex = 2;
    if (selsarix_vid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selsarix_vid);
    }
    // Same thread check as the other blocking lookups, after both arguments are bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "child_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "play_url");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_time");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "url_type");
      final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, "business_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSelsarixVid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_vid");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final int _cursorIndexOfSelsarixMid = CursorUtil.getColumnIndexOrThrow(_cursor, "selsarix_mid");
      final HistoryEntity _result;
      // Only the first row is read; the SQL sets no order, so among several rows whose play_url
      // contains the argument, which one comes back is up to SQLite.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpHistory_id;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistory_id = null;
        } else {
          _tmpHistory_id = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpChild_id;
        if (_cursor.isNull(_cursorIndexOfChildId)) {
          _tmpChild_id = null;
        } else {
          _tmpChild_id = _cursor.getString(_cursorIndexOfChildId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPlay_url;
        if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
          _tmpPlay_url = null;
        } else {
          _tmpPlay_url = _cursor.getString(_cursorIndexOfPlayUrl);
        }
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final String _tmpTotal_time;
        if (_cursor.isNull(_cursorIndexOfTotalTime)) {
          _tmpTotal_time = null;
        } else {
          _tmpTotal_time = _cursor.getString(_cursorIndexOfTotalTime);
        }
        final String _tmpCur_time;
        if (_cursor.isNull(_cursorIndexOfCurTime)) {
          _tmpCur_time = null;
        } else {
          _tmpCur_time = _cursor.getString(_cursorIndexOfCurTime);
        }
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final String _tmpUrl_type;
        if (_cursor.isNull(_cursorIndexOfUrlType)) {
          _tmpUrl_type = null;
        } else {
          _tmpUrl_type = _cursor.getString(_cursorIndexOfUrlType);
        }
        final String _tmpBusiness_type;
        if (_cursor.isNull(_cursorIndexOfBusinessType)) {
          _tmpBusiness_type = null;
        } else {
          _tmpBusiness_type = _cursor.getString(_cursorIndexOfBusinessType);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpSelsarix_vid;
        if (_cursor.isNull(_cursorIndexOfSelsarixVid)) {
          _tmpSelsarix_vid = null;
        } else {
          _tmpSelsarix_vid = _cursor.getString(_cursorIndexOfSelsarixVid);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        final String _tmpSelsarix_mid;
        if (_cursor.isNull(_cursorIndexOfSelsarixMid)) {
          _tmpSelsarix_mid = null;
        } else {
          _tmpSelsarix_mid = _cursor.getString(_cursorIndexOfSelsarixMid);
        }
        _result = new HistoryEntity(_tmpId,_tmpHistory_id,_tmpChild_id,_tmpTitle,_tmpPlay_url,_tmpIcon_url,_tmpTotal_time,_tmpCur_time,_tmpProvider,_tmpUrl_type,_tmpBusiness_type,_tmpTimestamp,_tmpSelsarix_vid,_tmpExtra,_tmpSelsarix_mid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released whether a row was found, none was, or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }
}
