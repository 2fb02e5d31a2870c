/*
 * Implements the Room database holding one table, chat_history. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 1 that creates, drops, opens and validates the
 * schema, then hands it to the configured SQLite open-helper factory. createInvalidationTracker
 * watches chat_history so observers of that table hear of writes. clearAllTables empties the table
 * in a transaction, then checkpoints the log and vacuums the file. chatHistoryDao builds one
 * shared DAO lazily under a lock; the database declares no auto-migrations and no auto-migration
 * specs.
 */
package com.selsarix.agent.butler.chat.history;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatHistoryDatabase_Impl extends ChatHistoryDatabase {
  // Volatile so the unlocked null check in chatHistoryDao sees a DAO that another thread has fully
  // published.
  private volatile ChatHistoryDao _chatHistoryDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the hash stored in the file with the first hash given after the
    // delegate, and also accepts the second one as a legacy hash, to decide whether the file
    // matches schema version 1.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The unique index below allows only one row per (dialogId, type) pair, so a plain insert
        // of a second row with the same pair fails; id comes from AUTOINCREMENT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dialogId` TEXT NOT NULL, `type` INTEGER NOT NULL, `text` TEXT NOT NULL, `data` TEXT, `agentName` TEXT, `userId` TEXT, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_history_dialogId_type` ON `chat_history` (`dialogId`, `type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity hash into a single fixed row so later opens can check it;
        // INSERT OR REPLACE keeps that row unique across repeated creates.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2d2a1e5248e7526b4d742241ad668e9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only chat_history is dropped and room_master_table stays; every registered callback is
        // then told of the destructive migration with the same db.
        db.execSQL("DROP TABLE IF EXISTS `chat_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The opened database is stored before the invalidation tracker is set up and before
        // callbacks run, so both can reach it through the base class.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before a migration runs, as the delegate contract expects.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape of chat_history: eight columns, no foreign keys and one unique index. In
        // each Column the boolean is notNull and the number is the primary key position, so id has
        // position 1 and every other column 0; this must agree with the CREATE statement column by
        // column.
        final HashMap<String, TableInfo.Column> _columnsChatHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsChatHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("dialogId", new TableInfo.Column("dialogId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("agentName", new TableInfo.Column("agentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatHistory = new HashSet<TableInfo.Index>(1);
        _indicesChatHistory.add(new TableInfo.Index("index_chat_history_dialogId_type", true, Arrays.asList("dialogId", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChatHistory = new TableInfo("chat_history", _columnsChatHistory, _foreignKeysChatHistory, _indicesChatHistory);
        // Reads the table as it exists in the file; any difference in a column type, nullability,
        // key position or the index makes equals false, and the returned message holds both
        // descriptions so the mismatch can be read from the error.
        final TableInfo _existingChatHistory = TableInfo.read(db, "chat_history");
        if (!_infoChatHistory.equals(_existingChatHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_history(com.selsarix.agent.butler.chat.history.ChatHistory).\n"
                  + " Expected:\n" + _infoChatHistory + "\n"
                  + " Found:\n" + _existingChatHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2d2a1e5248e7526b4d742241ad668e9", "fd0dd158b82dc86a85070dd489fb87e5");
    // The helper is built with the configured database name and the open callback above, so every
    // create, upgrade and open of the file passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps stay empty and only
    // chat_history is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file
      // and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open,
      // because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it needs, so Room can check that each one was supplied
    // when the database was built.
    _typeConvertersMap.put(ChatHistoryDao.class, ChatHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list: no auto-migrations exist, so any migration has to come from the builder.
    return Arrays.asList();
  }

  @Override
  public ChatHistoryDao chatHistoryDao() {
    // Double-checked locking: once the DAO exists it is returned without locking; inside the lock
    // the check repeats, so two threads that both pass the first check still share one instance.
    if (_chatHistoryDao != null) {
      return _chatHistoryDao;
    } else {
      synchronized(this) {
        if(_chatHistoryDao == null) {
          _chatHistoryDao = new ChatHistoryDao_Impl(this);
        }
        return _chatHistoryDao;
      }
    }
  }
}
