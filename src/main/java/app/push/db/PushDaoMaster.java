package app.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the push database and creates its tables.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PushDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        PushAppInfoDao.createTable(db, ifNotExists);
        PushMsgInfoDao.createTable(db, ifNotExists);
        PushMsgInfoV2Dao.createTable(db, ifNotExists);
        PushPreMsgInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        PushAppInfoDao.dropTable(db, ifExists);
        PushMsgInfoDao.dropTable(db, ifExists);
        PushMsgInfoV2Dao.dropTable(db, ifExists);
        PushPreMsgInfoDao.dropTable(db, ifExists);
    }

    public PushDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public PushDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass((Class) PushAppInfoDao.class);
        registerDaoClass((Class) PushMsgInfoDao.class);
        registerDaoClass((Class) PushMsgInfoV2Dao.class);
        registerDaoClass((Class) PushPreMsgInfoDao.class);
    }

    public PushDaoSession newSession() {
        return new PushDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public PushDaoSession newSession(IdentityScopeType type) {
        return new PushDaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /** Drops and recreates all tables when the schema version changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
