/*
 * Maps CacheMessage objects to rows of push_msg_info_v2 for greenDAO's AbstractDao: it creates and
 * drops the table, binds an entity to insert and update statements, reads rows back from a cursor
 * and stores the inserted row id on the entity. The layout repeats the six columns of
 * push_msg_info and appends four nullable text columns: msgTaskId, msgAppId, msgAction and
 * msgActionParams. The Properties ordinals, the CREATE TABLE list, the 1-based bind positions 1 to
 * 10 and the 0-based cursor offsets 0 to 9 all follow this one order, so they must change
 * together.
 */
package app.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.push.startup.CacheMessage;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class PushMsgInfoV2Dao extends AbstractDao {

    public static final String TABLENAME = "push_msg_info_v2";


    /**
     * Ordinals 0 to 9 mirror the column order used by the bind and read methods; msgTime maps to
     * the column msg_at.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "msg_id");
        public final static Property MsgContent = new Property(2, String.class, "msgContent", false, "msg_content");
        public final static Property MsgPushId = new Property(3, String.class, "msgPushId", false, "msg_push_id");
        public final static Property MsgState = new Property(4, int.class, "msgState", false, "msg_state");
        public final static Property MsgTime = new Property(5, long.class, "msgTime", false, "msg_at");
        public final static Property MsgTaskId = new Property(6, String.class, "msgTaskId", false, "msg_task_id");
        public final static Property MsgAppId = new Property(7, String.class, "msgAppId", false, "msg_app_id");
        public final static Property MsgAction = new Property(8, String.class, "msgAction", false, "msg_action");
        public final static Property MsgActionParams = new Property(9, String.class, "msgActionParams", false, "msg_action_params");
    }


    public PushMsgInfoV2Dao(DaoConfig config) {
        super(config);
    }

    public PushMsgInfoV2Dao(DaoConfig config, PushDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both statements. With ifNotExists true, rerunning on an existing
        // database changes nothing; with false, the call fails on the first object that already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"push_msg_info_v2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"msg_id\" TEXT," + // 1: msgId
                "\"msg_content\" TEXT," + // 2: msgContent
                "\"msg_push_id\" TEXT," + // 3: msgPushId
                "\"msg_state\" INTEGER NOT NULL ," + // 4: msgState
                "\"msg_at\" INTEGER NOT NULL ," + // 5: msgTime
                "\"msg_task_id\" TEXT," + // 6: msgTaskId
                "\"msg_app_id\" TEXT," + // 7: msgAppId
                "\"msg_action\" TEXT," + // 8: msgAction
                "\"msg_action_params\" TEXT);"); // 9: msgActionParams
        // The unique index on msg_id rejects a second row carrying the same non-null message id.
        // Rows with a null msg_id do not collide, because SQLite counts NULLs as distinct.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_push_msg_info_v2_msg_id ON \"push_msg_info_v2\"" +
                " (\"msg_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table in SQLite also removes its index; without IF EXISTS the call fails
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"push_msg_info_v2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Object o) {
        CacheMessage entity = (CacheMessage) o;
        // After clearBindings every parameter is NULL, so each null-checked field below that is
        // skipped is written as NULL. A null id lets SQLite assign the next AUTOINCREMENT key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }

        String msgPushId = entity.getMsgPushId();
        if (msgPushId != null) {
            stmt.bindString(4, msgPushId);
        }
        // Positions 5 and 6 take primitives and are always bound, matching the NOT NULL columns
        // msg_state and msg_at.
        stmt.bindLong(5, entity.getMsgState());
        stmt.bindLong(6, entity.getMsgTime());

        // The four added fields bind to positions 7 to 10, one more than their cursor offsets 6 to
        // 9, because statement parameters count from 1.
        String msgTaskId = entity.getMsgTaskId();
        if (msgTaskId != null) {
            stmt.bindString(7, msgTaskId);
        }

        String msgAppId = entity.getMsgAppId();
        if (msgAppId != null) {
            stmt.bindString(8, msgAppId);
        }

        String msgAction = entity.getMsgAction();
        if (msgAction != null) {
            stmt.bindString(9, msgAction);
        }

        String msgActionParams = entity.getMsgActionParams();
        if (msgActionParams != null) {
            stmt.bindString(10, msgActionParams);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Object o) {
        CacheMessage entity = (CacheMessage) o;
        // These are the same positions as the SQLiteStatement form above, so the two bodies must
        // be edited together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(3, msgContent);
        }

        String msgPushId = entity.getMsgPushId();
        if (msgPushId != null) {
            stmt.bindString(4, msgPushId);
        }
        stmt.bindLong(5, entity.getMsgState());
        stmt.bindLong(6, entity.getMsgTime());

        String msgTaskId = entity.getMsgTaskId();
        if (msgTaskId != null) {
            stmt.bindString(7, msgTaskId);
        }

        String msgAppId = entity.getMsgAppId();
        if (msgAppId != null) {
            stmt.bindString(8, msgAppId);
        }

        String msgAction = entity.getMsgAction();
        if (msgAction != null) {
            stmt.bindString(9, msgAction);
        }

        String msgActionParams = entity.getMsgActionParams();
        if (msgActionParams != null) {
            stmt.bindString(10, msgActionParams);
        }
    }

    @Override
    public Object getKey(Object o) {
        return getKey((CacheMessage) o);
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((CacheMessage) o);
    }

    @Override
    protected final Long updateKeyAfterInsert(Object o, long rowId) {
        ((CacheMessage) o).setId(rowId);
        return rowId;
    }

    public Long getKey(CacheMessage entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * getKey tolerates a null entity and returns null, but this method reads getId directly and so
     * needs a non-null entity.
     */
    public boolean hasKey(CacheMessage entity) {
        return entity.getId() != null;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (CacheMessage) o, offset);
    }

    @Override
    public CacheMessage readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 the last field comes from column
        // 9, and with offset 4 from column 13. The isNull checks keep nullable columns null
        // instead of a default; only the two NOT NULL columns are read without one.
        CacheMessage entity = new CacheMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgContent
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgPushId
                cursor.getInt(offset + 4), // msgState
                cursor.getLong(offset + 5), // msgTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msgTaskId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgAppId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgAction
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // msgActionParams
        );
        return entity;
    }

    /**
     * Fills an existing entity from the same column layout as the constructor form above, so a
     * column added to one reader must be added to the other.
     */
    public void readEntity(Cursor cursor, CacheMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgPushId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgState(cursor.getInt(offset + 4));
        entity.setMsgTime(cursor.getLong(offset + 5));
        entity.setMsgTaskId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgAppId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMsgAction(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMsgActionParams(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key at offset, returning null when the column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
