package app.push.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.push.startup.AppInfo2;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AppInfo2 to push_app_info: one row for each app registered for push.
 */
public class PushAppInfoDao extends AbstractDao {

    public static final String TABLENAME = "push_app_info";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pkg = new Property(1, String.class, "pkg", false, "pkg");
        public final static Property PushId = new Property(2, String.class, "pushId", false, "push_id");
        public final static Property ClientId = new Property(3, String.class, "clientId", false, "client_id");
        public final static Property ServerId = new Property(4, String.class, "serverId", false, "server_id");
        public final static Property Token = new Property(5, String.class, "token", false, "token");
        public final static Property Version = new Property(6, int.class, "version", false, "version");
        public final static Property From = new Property(7, int.class, "from", false, "from_type");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "create_at");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "update_at");
    }

    public PushAppInfoDao(DaoConfig config) {
        super(config);
    }

    public PushAppInfoDao(DaoConfig config, PushDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"push_app_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"pkg\" TEXT," + // 1: pkg
                "\"push_id\" TEXT," + // 2: pushId
                "\"client_id\" TEXT," + // 3: clientId
                "\"server_id\" TEXT," + // 4: serverId
                "\"token\" TEXT," + // 5: token
                "\"version\" INTEGER NOT NULL ," + // 6: version
                "\"from_type\" INTEGER NOT NULL ," + // 7: from
                "\"create_at\" INTEGER NOT NULL ," + // 8: createTime
                "\"update_at\" INTEGER NOT NULL );"); // 9: updateTime
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_push_app_info_pkg ON \"push_app_info\"" +
                " (\"pkg\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"push_app_info\"");
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Object o) {
        AppInfo2 entity = (AppInfo2) o;
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getPkg());
        bindText(stmt, 3, entity.getPushId());
        bindText(stmt, 4, entity.getClientId());
        bindText(stmt, 5, entity.getServerId());
        bindText(stmt, 6, entity.getToken());
        stmt.bindLong(7, entity.getVersion());
        stmt.bindLong(8, entity.getFrom());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Object o) {
        AppInfo2 entity = (AppInfo2) o;
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] texts = {entity.getPkg(), entity.getPushId(), entity.getClientId(), entity.getServerId(), entity.getToken()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        stmt.bindLong(7, entity.getVersion());
        stmt.bindLong(8, entity.getFrom());
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    protected final Long updateKeyAfterInsert(Object o, long rowId) {
        ((AppInfo2) o).setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Object o) {
        return o == null ? null : ((AppInfo2) o).getId();
    }

    @Override
    public boolean hasKey(Object o) {
        return ((AppInfo2) o).getId() != null;
    }

    @Override
    public AppInfo2 readEntity(Cursor cursor, int offset) {
        AppInfo2 entity = new AppInfo2();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        AppInfo2 entity = (AppInfo2) o;
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPkg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPushId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClientId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.getInt(offset + 6));
        entity.setFrom(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
