/*
 * Reads and writes chat_history rows for Room, and each suspend method resumes the caller's
 * continuation through CoroutinesRoom when its SQL finishes. Writes go through an insertion
 * adapter or one of two reusable delete statements. All three are built once in the constructor
 * against the same RoomDatabase, and each write runs inside its own transaction. Reads bind their
 * parameters into a pooled RoomSQLiteQuery, map each cursor row to a ChatHistory and return a
 * list. getAllHistory instead returns a Flow that re-runs its query whenever the chat_history
 * table changes.
 */
package com.selsarix.agent.butler.chat.history;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ChatHistoryDao against the chat_history table; every SQL string and bind index here
 * must match its columns id, dialogId, type, text, data, agentName, userId and timestamp.
 */
public final class ChatHistoryDao_Impl implements ChatHistoryDao {
    /**
     * Database that every query and transaction in this class runs against; the adapter and shared
     * statements are created against it too.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the insert statement for one ChatHistory; its compiled statement is reused
     * across insert calls.
     */
    public final EntityInsertionAdapter<ChatHistory> __insertionAdapterOfChatHistory;

    /**
     * Reusable statement that deletes every row; each acquire must be paired with a release so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearHistory;

    /**
     * Reusable statement that deletes rows matching dialogId, timestamp and type together; its
     * three parameters are bound again on each use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByDialogIdTimestampAndType;

    public ChatHistoryDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfChatHistory = new EntityInsertionAdapter<ChatHistory>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with a uniqueness constraint replaces the
                // old row instead of failing. nullif turns a bound id of 0 into NULL, so an entity
                // whose id is still 0 is written without an explicit id, while an id of 5 is
                // written as 5.
                java.lang.String query = "INSERT OR REPLACE INTO `chat_history` (`id`,`dialogId`,`type`,`text`,`data`,`agentName`,`userId`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
                return query;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatHistory value) {
                // Indexes 1 to 8 follow the column list in the query above, so adding or
                // reordering a column needs the same change here and in the three readers below.
                stmt.bindLong(1, value.getId());
                // Nullable strings are bound as SQL NULL explicitly, because Android's bindString
                // throws on a null value.
                if (value.getDialogId() == null) {
                    stmt.bindNull(2);
                } else {
                    java.lang.String dialogId = value.getDialogId();
                    stmt.bindString(2, dialogId);
                }
                int type = value.getType();
                stmt.bindLong(3, type);
                if (value.getText() == null) {
                    stmt.bindNull(4);
                } else {
                    java.lang.String text = value.getText();
                    stmt.bindString(4, text);
                }
                if (value.getData() == null) {
                    stmt.bindNull(5);
                } else {
                    java.lang.String data = value.getData();
                    stmt.bindString(5, data);
                }
                if (value.getAgentName() == null) {
                    stmt.bindNull(6);
                } else {
                    java.lang.String agentName = value.getAgentName();
                    stmt.bindString(6, agentName);
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(7);
                } else {
                    java.lang.String userId = value.getUserId();
                    stmt.bindString(7, userId);
                }
                long timestamp = value.getTimestamp();
                stmt.bindLong(8, timestamp);
            }
        };
        // The clear-all statement has no parameters, so nothing is bound before it runs.
        this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                java.lang.String query = "DELETE FROM chat_history";
                return query;
            }
        };
        this.__preparedStmtOfDeleteByDialogIdTimestampAndType = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // All three conditions must hold, and since dialogId = NULL is never true in SQL,
                // binding a null dialogId deletes nothing.
                java.lang.String query = "DELETE FROM chat_history WHERE dialogId = ? AND timestamp = ? AND type = ?";
                return query;
            }
        };
    }

    /**
     * Returns an empty list because every column maps straight to a string or a number and needs
     * no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Object insert(final ChatHistory history, Continuation<? super Unit> $completion) {
        // The true flag runs the callable as transactional work, and the suspend call resumes with
        // Unit once the callable returns.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the
                // finally block rolls the insert back before the exception reaches the caller.
                ChatHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    ChatHistoryDao_Impl.this.__insertionAdapterOfChatHistory.insert(history);
                    ChatHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChatHistoryDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Object clearHistory(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction begins and released in the finally block after
                // it ends, so the shared statement is returned even when the delete throws.
                SupportSQLiteStatement _stmt = ChatHistoryDao_Impl.this.__preparedStmtOfClearHistory.acquire();
                ChatHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ChatHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChatHistoryDao_Impl.this.__db.endTransaction();
                    ChatHistoryDao_Impl.this.__preparedStmtOfClearHistory.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Object deleteByDialogIdTimestampAndType(final String dialogId, final long timestamp, final int type, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All three parameters are bound on each call, because the shared statement is
                // reused from one call to the next.
                SupportSQLiteStatement _stmt = ChatHistoryDao_Impl.this.__preparedStmtOfDeleteByDialogIdTimestampAndType.acquire();
                if (dialogId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, dialogId);
                }
                _stmt.bindLong(2, timestamp);
                _stmt.bindLong(3, type);
                // Binding happens before the transaction starts; only the delete itself runs
                // between begin and end, and a failure there rolls back while the statement is
                // still released.
                ChatHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ChatHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChatHistoryDao_Impl.this.__db.endTransaction();
                    ChatHistoryDao_Impl.this.__preparedStmtOfDeleteByDialogIdTimestampAndType.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Flow<List<ChatHistory>> getAllHistory() {
        // The query has no parameters, so the pooled statement is acquired with zero arguments and
        // nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_history ORDER BY timestamp ASC", 0);
        // The false flag runs the read outside a transaction, and the table array names the table
        // whose changes re-run the callable.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"chat_history"}, new Callable<List<ChatHistory>>() {
            @Override
            public final void finalize() {
                _statement.release();
            }

            @Override
            public List<ChatHistory> call() throws Exception {
                // Each run opens a fresh cursor on the same statement, and the false argument uses
                // that cursor as returned instead of copying it first.
                Cursor _cursor = DBUtil.query(ChatHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop, and
                    // getColumnIndexOrThrow throws if the result lacks any of the eight columns.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "agentName");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null.
                    List<ChatHistory> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDialogId;
                        String _tmpText;
                        String _tmpData;
                        String _tmpAgentName;
                        String _tmpUserId;
                        // id, type and timestamp are read straight as numbers, while each text
                        // column is checked with isNull first so that SQL NULL becomes Java null.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfDialogId)) {
                            _tmpDialogId = null;
                        } else {
                            _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
                        }
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        if (_cursor.isNull(_cursorIndexOfAgentName)) {
                            _tmpAgentName = null;
                        } else {
                            _tmpAgentName = _cursor.getString(_cursorIndexOfAgentName);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        // Constructor arguments follow the table's column order, with timestamp
                        // read last, directly from the cursor.
                        ChatHistory item = new ChatHistory(_tmpId, _tmpDialogId, _tmpType, _tmpText, _tmpData, _tmpAgentName, _tmpUserId, _cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, including when mapping throws, but the
                    // statement stays open for later emissions.
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Object getHistoryByType(String agentName, String userId, int type, Continuation<? super List<ChatHistory>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_history WHERE type = ? AND agentName = ? AND userId = ? ORDER BY timestamp ASC", 3);
        // Placeholders are filled in the order they appear in the WHERE clause: type at 1,
        // agentName at 2 and userId at 3.
        _statement.bindLong(1, type);
        // A null agentName or userId is bound as NULL, and because a comparison with NULL is never
        // true in SQL, the query then returns no rows.
        if (agentName == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, agentName);
        }
        if (userId == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, userId);
        }
        // The signal lets Room cancel the running query if the calling coroutine is cancelled.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs this single read outside a transaction.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ChatHistory>>() {
            @Override
            public List<ChatHistory> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChatHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "agentName");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    List<ChatHistory> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDialogId;
                        String _tmpText;
                        String _tmpData;
                        String _tmpAgentName;
                        String _tmpUserId;
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfDialogId)) {
                            _tmpDialogId = null;
                        } else {
                            _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
                        }
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        if (_cursor.isNull(_cursorIndexOfAgentName)) {
                            _tmpAgentName = null;
                        } else {
                            _tmpAgentName = _cursor.getString(_cursorIndexOfAgentName);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        ChatHistory item = new ChatHistory(_tmpId, _tmpDialogId, _tmpType, _tmpText, _tmpData, _tmpAgentName, _tmpUserId, _cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the cursor closes because this query runs only once,
                    // unlike the Flow in getAllHistory, which keeps its statement until finalize.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.selsarix.agent.butler.chat.history.ChatHistoryDao
    public Object getHistoryByPage(String agentName, String userId, int limit, int offset, Continuation<? super List<ChatHistory>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chat_history WHERE agentName = ? AND userId = ? ORDER BY id DESC LIMIT ? OFFSET ?", 4);
        if (agentName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, agentName);
        }
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        // LIMIT and OFFSET are bound as numbers at 3 and 4, after the two strings; SQLite treats a
        // negative LIMIT as no upper bound.
        _statement.bindLong(3, limit);
        _statement.bindLong(4, offset);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Follows the same one-shot pattern as getHistoryByType: the read is cancellable, runs
        // without a transaction, and releases its statement once the cursor is closed.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ChatHistory>>() {
            @Override
            public List<ChatHistory> call() throws Exception {
                Cursor _cursor = DBUtil.query(ChatHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDialogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dialogId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfAgentName = CursorUtil.getColumnIndexOrThrow(_cursor, "agentName");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    List<ChatHistory> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpDialogId;
                        String _tmpText;
                        String _tmpData;
                        String _tmpAgentName;
                        String _tmpUserId;
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfDialogId)) {
                            _tmpDialogId = null;
                        } else {
                            _tmpDialogId = _cursor.getString(_cursorIndexOfDialogId);
                        }
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        if (_cursor.isNull(_cursorIndexOfAgentName)) {
                            _tmpAgentName = null;
                        } else {
                            _tmpAgentName = _cursor.getString(_cursorIndexOfAgentName);
                        }
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        ChatHistory item = new ChatHistory(_tmpId, _tmpDialogId, _tmpType, _tmpText, _tmpData, _tmpAgentName, _tmpUserId, _cursor.getLong(_cursorIndexOfTimestamp));
                        _result.add(item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
