/*
 * Maps MsgEntity objects to rows of the SQLite table push_msg_info on behalf of greenDAO's
 * AbstractDao. The base class calls these hooks to create or drop the table, bind an entity to
 * insert and update statements, read rows back from a cursor and copy the generated row id into
 * the entity. The column order id, msgId, msgContent, msgPushId, msgState, msgTime is shared by
 * the Properties ordinals, the CREATE TABLE list, the 1-based bind positions and the 0-based
 * cursor offsets, so a change to one must be made in all of them.
 */
package app.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.push.startup.MsgEntity;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class PushMsgInfoDao extends AbstractDao {

    public static final String TABLENAME = "push_msg_info";


    /**
     * Query descriptors whose ordinals match the column order; msgTime is stored in the column
     * msg_at, not in one named after the field.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "msg_id");
        public final static Property MsgContent = new Property(2, String.class, "msgContent", false, "msg_content");
        public final static Property MsgPushId = new Property(3, String.class, "msgPushId", false, "msg_push_id");
        public final static Property MsgState = new Property(4, int.class, "msgState", false, "msg_state");
        public final static Property MsgTime = new Property(5, long.class, "msgTime", false, "msg_at");
    }


    public PushMsgInfoDao(DaoConfig config) {
        super(config);
    }

    public PushMsgInfoDao(DaoConfig config, PushDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The one prefix is reused for the table and its index. With ifNotExists true, a repeat
        // call becomes CREATE TABLE IF NOT EXISTS ... and leaves an existing schema alone; with
        // false, either statement fails if its object already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"push_msg_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"msg_id\" TEXT," + // 1: msgId
                "\"msg_content\" TEXT," + // 2: msgContent
                "\"msg_push_id\" TEXT," + // 3: msgPushId
                "\"msg_state\" INTEGER NOT NULL ," + // 4: msgState
                "\"msg_at\" INTEGER NOT NULL );"); // 5: msgTime
        // SQLite treats NULLs in a unique index as distinct, so many rows may have a null msg_id,
        // but a second row with the same non-null msg_id is rejected.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_push_msg_info_msg_id ON \"push_msg_info\"" +
                " (\"msg_id\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"push_msg_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Object o) {
        MsgEntity entity = (MsgEntity) o;
        // Clearing first makes every nullable field skipped below go in as NULL instead of a value
        // left from an earlier bind. A null id therefore lets the AUTOINCREMENT key pick the row
        // id.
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
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Object o) {
        MsgEntity entity = (MsgEntity) o;
        // This binds the same positions as the SQLiteStatement form, for the DatabaseStatement form, so the two must be
        // changed together.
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
    }

    @Override
    public Object getKey(Object o) {
        return getKey((MsgEntity) o);
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((MsgEntity) o);
    }

    @Override
    protected final Long updateKeyAfterInsert(Object o, long rowId) {
        ((MsgEntity) o).setId(rowId);
        return rowId;
    }

    public Long getKey(MsgEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(MsgEntity entity) {
        // Unlike getKey above, this reads the id directly, so the entity passed in must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (MsgEntity) o, offset);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        // Offset is the first cursor column of this entity, so offset 0 reads columns 0 to 5 and
        // offset 3 reads columns 3 to 8. msgState and msgTime skip the isNull test because their
        // columns are NOT NULL.
        MsgEntity entity = new MsgEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgContent
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgPushId
                cursor.getInt(offset + 4), // msgState
                cursor.getLong(offset + 5) // msgTime
        );
        return entity;
    }

    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgPushId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgState(cursor.getInt(offset + 4));
        entity.setMsgTime(cursor.getLong(offset + 5));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column, giving null when it holds SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
