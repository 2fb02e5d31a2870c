package com.ralvifen.cooui.database.remind;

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
import app.course.RemindEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of RemindDao (what its annotation processor writes) for the record table.
 * Every value goes in as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RemindDao_Impl implements RemindDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<RemindEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<RemindEntity> __deletionAdapter;
  private final EntityDeletionOrUpdateAdapter<RemindEntity> __updateAdapter;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RemindDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapter = new EntityInsertionAdapter<RemindEntity>(database) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL, so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `record` (`id`,`eventID`,`time`,`title`,`desc`,`rrule`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventID());
        stmt.bindLong(3, value.getTime());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDesc());
        stmt.bindString(6, value.getRrule());
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<RemindEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<RemindEntity>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `record` SET `id` = ?,`eventID` = ?,`time` = ?,`title` = ?,`desc` = ?,`rrule` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getEventID());
        stmt.bindLong(3, value.getTime());
        stmt.bindString(4, value.getTitle());
        stmt.bindString(5, value.getDesc());
        stmt.bindString(6, value.getRrule());
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `record`";
      }
    };
  }

  @Override
  public int delete(RemindEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapter.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object getAll(Continuation<? super List<RemindEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `record`", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemindEntity>>() {
      @Override
      public List<RemindEntity> call() throws Exception {
        try {
          return readAll(DBUtil.query(__db, _statement, false, null));
        } finally {
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public RemindEntity getByEventID(long eventID) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `record` WHERE `eventID` = ?", 1);
    _statement.bindLong(1, eventID);
    __db.assertNotSuspendingTransaction();
    try {
      List<RemindEntity> _rows = readAll(DBUtil.query(__db, _statement, false, null));
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(List<RemindEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapter.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(RemindEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapter.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(RemindEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapter.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /** Reads every row of the cursor, then closes it. */
  private static List<RemindEntity> readAll(Cursor _cursor) {
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _eventID = CursorUtil.getColumnIndexOrThrow(_cursor, "eventID");
      final int _time = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _desc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _rrule = CursorUtil.getColumnIndexOrThrow(_cursor, "rrule");
      final List<RemindEntity> _result = new ArrayList<RemindEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new RemindEntity(_cursor.getLong(_id), _cursor.getLong(_eventID), _cursor.getLong(_time),
                _cursor.getString(_title), _cursor.getString(_desc), _cursor.getString(_rrule)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
