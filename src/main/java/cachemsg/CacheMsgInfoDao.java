package cachemsg;

import app.player.log.Logger2;
import app.push.db.PushPreMsgInfoDao;
import app.push.startup.CacheMsgInfo;
import com.elraro.push.lib.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached pre-messages (push_pre_msg_info): messages that wait for their display time.
 */
public class CacheMsgInfoDao {

    public static PushPreMsgInfoDao getDao() {
        return UtilsKt.getDaoSession().getDbPreMsgInfoDataDao();
    }

    public static boolean insertPreMsg(CacheMsgInfo msgInfo) {
        try {
            return getDao().insertOrReplace(msgInfo) > 0;
        } catch (Exception e) {
            Logger2.error("CacheMsgInfoDao", "insertPreMsg(), exception -- " + e.getMessage());
            return false;
        }
    }

    public static boolean deletePreMsg(String msgId) {
        try {
            getDao().queryBuilder().where(PushPreMsgInfoDao.Properties.PreMsgId.eq(msgId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            Logger2.error("CacheMsgInfoDao", "deletePreMsg(), exception -- " + e.getMessage());
            return false;
        }
    }

    /** Deletes every message whose expiry time is before the given time. */
    public static void clearTimeOutMsg(long time) {
        try {
            getDao().queryBuilder().where(PushPreMsgInfoDao.Properties.PreMsgExpiryTime.lt(time)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            Logger2.error("CacheMsgInfoDao", "clearTimeOutMsg(), exception -- " + e.getMessage());
        }
    }

    /** All cached messages, the earliest display time first. */
    @SuppressWarnings("unchecked")
    public static List<CacheMsgInfo> getAll() {
        try {
            return (List<CacheMsgInfo>) getDao().queryBuilder().orderAsc(PushPreMsgInfoDao.Properties.PreMsgDisplayTime).list();
        } catch (Exception e) {
            Logger2.error("CacheMsgInfoDao", "getAll(), exception -- " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
