package app.push.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.push.startup.AppInfo2;
import app.push.startup.CacheMessage;
import app.push.startup.CacheMsgInfo;
import app.push.startup.MsgEntity;

/**
 * The push database's DAOs, all on one connection.
 */
public class PushDaoSession extends AbstractDaoSession {
    private final DaoConfig appInfoDaoConfig;
    private final DaoConfig msgInfoDaoConfig;
    private final DaoConfig msgInfoV2DaoConfig;
    private final DaoConfig preMsgInfoDaoConfig;

    private final PushAppInfoDao appInfoDao;
    private final PushMsgInfoDao msgInfoDao;
    private final PushMsgInfoV2Dao msgInfoV2Dao;
    private final PushPreMsgInfoDao preMsgInfoDao;

    public PushDaoSession(Database db, IdentityScopeType type,
                          Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        appInfoDaoConfig = daoConfigMap.get(PushAppInfoDao.class).clone();
        appInfoDaoConfig.initIdentityScope(type);
        msgInfoDaoConfig = daoConfigMap.get(PushMsgInfoDao.class).clone();
        msgInfoDaoConfig.initIdentityScope(type);
        msgInfoV2DaoConfig = daoConfigMap.get(PushMsgInfoV2Dao.class).clone();
        msgInfoV2DaoConfig.initIdentityScope(type);
        preMsgInfoDaoConfig = daoConfigMap.get(PushPreMsgInfoDao.class).clone();
        preMsgInfoDaoConfig.initIdentityScope(type);

        appInfoDao = new PushAppInfoDao(appInfoDaoConfig, this);
        msgInfoDao = new PushMsgInfoDao(msgInfoDaoConfig, this);
        msgInfoV2Dao = new PushMsgInfoV2Dao(msgInfoV2DaoConfig, this);
        preMsgInfoDao = new PushPreMsgInfoDao(preMsgInfoDaoConfig, this);

        registerDao(AppInfo2.class, appInfoDao);
        registerDao(MsgEntity.class, msgInfoDao);
        registerDao(CacheMessage.class, msgInfoV2Dao);
        registerDao(CacheMsgInfo.class, preMsgInfoDao);
    }

    public void clear() {
        appInfoDaoConfig.clearIdentityScope();
        msgInfoDaoConfig.clearIdentityScope();
        msgInfoV2DaoConfig.clearIdentityScope();
        preMsgInfoDaoConfig.clearIdentityScope();
    }

    public PushAppInfoDao getDbAppInfoDataDao() {
        return appInfoDao;
    }

    public PushMsgInfoDao getDbMsgInfoDataDao() {
        return msgInfoDao;
    }

    public PushMsgInfoV2Dao getDbMsgInfoDataV2Dao() {
        return msgInfoV2Dao;
    }

    public PushPreMsgInfoDao getDbPreMsgInfoDataDao() {
        return preMsgInfoDao;
    }
}
