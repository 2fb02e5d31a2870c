/*
 * Maps CacheMsgInfo objects to rows of push_pre_msg_info for greenDAO's AbstractDao, which calls
 * these hooks to manage the table, bind entities to insert and update statements, rebuild entities
 * from cursor rows and record each inserted row id. Unlike the message tables, both preMsgTaskId
 * and preMsgId are NOT NULL and each has its own unique index, so a row must carry both and
 * neither may repeat; only preMsgJson is optional. The column order id, preMsgTaskId, preMsgId,
 * preMsgDisplayTime, preMsgExpiryTime, preMsgJson is shared by Properties, the schema, the bind
 * positions and the cursor offsets.
 */
package app.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.push.startup.CacheMsgInfo;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class PushPreMsgInfoDao extends AbstractDao {

    public static final String TABLENAME = "push_pre_msg_info";

    
    /**
     * Ordinals 0 to 5 follow the column order. Field names differ from column names; for example,
     * preMsgTaskId is stored in pre_task_id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PreMsgTaskId = new Property(1, String.class, "preMsgTaskId", false, "pre_task_id");
        public final static Property PreMsgId = new Property(2, String.class, "preMsgId", false, "pre_msg_id");
        public final static Property PreMsgDisplayTime = new Property(3, long.class, "preMsgDisplayTime", false, "pre_display_time");
        public final static Property PreMsgExpiryTime = new Property(4, long.class, "preMsgExpiryTime", false, "pre_expiry_time");
        public final static Property PreMsgJson = new Property(5, String.class, "preMsgJson", false, "pre_msg_json");
    }


    public PushPreMsgInfoDao(DaoConfig config) {
        super(config);
    }

    public PushPreMsgInfoDao(DaoConfig config, PushDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"push_pre_msg_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"pre_task_id\" TEXT NOT NULL ," + // 1: preMsgTaskId
                "\"pre_msg_id\" TEXT NOT NULL ," + // 2: preMsgId
                "\"pre_display_time\" INTEGER NOT NULL ," + // 3: preMsgDisplayTime
                "\"pre_expiry_time\" INTEGER NOT NULL ," + // 4: preMsgExpiryTime
                "\"pre_msg_json\" TEXT);"); // 5: preMsgJson
        // Two separate unique indexes make a task id and a message id each unique on their own,
        // not only as a pair, so an insert that repeats either value is rejected.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_push_pre_msg_info_pre_task_id ON \"push_pre_msg_info\"" +
                " (\"pre_task_id\" ASC);");
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_push_pre_msg_info_pre_msg_id ON \"push_pre_msg_info\"" +
                " (\"pre_msg_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops both unique indexes along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"push_pre_msg_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Object o) {
        CacheMsgInfo entity = (CacheMsgInfo) o;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These two strings are bound without a null check, so the entity must supply non-null
        // values: SQLiteStatement.bindString rejects null, and the columns are NOT NULL in any
        // case.
        stmt.bindString(2, entity.getPreMsgTaskId());
        stmt.bindString(3, entity.getPreMsgId());
        stmt.bindLong(4, entity.getPreMsgDisplayTime());
        stmt.bindLong(5, entity.getPreMsgExpiryTime());
 
        // Only preMsgJson may be absent; after clearBindings, skipping it stores NULL.
        String preMsgJson = entity.getPreMsgJson();
        if (preMsgJson != null) {
            stmt.bindString(6, preMsgJson);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Object o) {
        CacheMsgInfo entity = (CacheMsgInfo) o;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPreMsgTaskId());
        stmt.bindString(3, entity.getPreMsgId());
        stmt.bindLong(4, entity.getPreMsgDisplayTime());
        stmt.bindLong(5, entity.getPreMsgExpiryTime());
 
        String preMsgJson = entity.getPreMsgJson();
        if (preMsgJson != null) {
            stmt.bindString(6, preMsgJson);
        }
    }

    @Override
    public Object getKey(Object o) {
        return getKey((CacheMsgInfo) o);
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((CacheMsgInfo) o);
    }

    @Override
    protected final Long updateKeyAfterInsert(Object o, long rowId) {
        ((CacheMsgInfo) o).setId(rowId);
        return rowId;
    }

    public Long getKey(CacheMsgInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads getId without the null guard that getKey has, so the entity must not be null.
     */
    public boolean hasKey(CacheMsgInfo entity) {
        return entity.getId() != null;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (CacheMsgInfo) o, offset);
    }

    @Override
    public CacheMsgInfo readEntity(Cursor cursor, int offset) {
        // Fields come from columns offset to offset+5, for example columns 2 to 7 for offset 2.
        // The task and message ids are read with no isNull test because their columns are NOT
        // NULL; only id and preMsgJson may come back null.
        CacheMsgInfo entity = new CacheMsgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // preMsgTaskId
            cursor.getString(offset + 2), // preMsgId
            cursor.getLong(offset + 3), // preMsgDisplayTime
            cursor.getLong(offset + 4), // preMsgExpiryTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // preMsgJson
        );
        return entity;
    }

    /**
     * Refills an existing entity using the same offsets as the constructor form, so the two must
     * stay aligned.
     */
    public void readEntity(Cursor cursor, CacheMsgInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPreMsgTaskId(cursor.getString(offset + 1));
        entity.setPreMsgId(cursor.getString(offset + 2));
        entity.setPreMsgDisplayTime(cursor.getLong(offset + 3));
        entity.setPreMsgExpiryTime(cursor.getLong(offset + 4));
        entity.setPreMsgJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
