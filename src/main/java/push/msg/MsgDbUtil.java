/*
 * Reads and writes a greenDAO table of push messages, each holding a msgId, content, push id,
 * state and time. It can insert rows, look them up by state or push id, change a state, delete,
 * count, and trim rows of one state whose ids fall below a middle row. Each data method fetches
 * the DAO afresh through getDao, catches any exception and prints its stack trace. Failure is
 * reported as false, zero, an empty list or a null cursor instead of being thrown.
 */
package push.msg;

import android.database.Cursor;

import app.push.db.PushMsgInfoDao;
import app.push.startup.MsgEntity;

import com.elraro.push.lib.utils.UtilsKt;

import java.util.ArrayList;
import java.util.List;

import app.player.log.Logger2;

public final class MsgDbUtil {

    public static volatile MsgDbUtil instance;

    /**
     * With double-checked locking, the volatile field lets the unlocked check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static MsgDbUtil getInstance() {
        if (instance == null) {
            synchronized (MsgDbUtil.class) {
                if (instance == null) {
                    instance = new MsgDbUtil();
                }

            }
        }
        return instance;
    }

    public static PushMsgInfoDao getDao() {
        return UtilsKt.getDaoSession().getDbMsgInfoDataDao();
    }


    /**
     * 删除指定msgId的消息
     * @param msgId 消息id
     * @return true成功
     */
    public boolean deleteMsg(String msgId){
        // result becomes 1 whenever the delete runs without throwing, so true means no error, not
        // that any row had this msgId.
        long result = -1;
        try {
            getDao().queryBuilder().where(PushMsgInfoDao.Properties.MsgId.eq(msgId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 删除指定状态的消息
     */
    public boolean deleteMsgs(int msgState) {
        // Returns true even when no row has this state; it returns false only on an exception.
        try {
            getDao().queryBuilder().where(PushMsgInfoDao.Properties.MsgState.eq(msgState)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertMsg(long time, String msgId, String msgContent, String msgPushId, int msgState) {
        long result = -1;
        try {
            MsgEntity entity = new MsgEntity();
            // A null id leaves key assignment to the database. The row id that insertOrReplace
            // returns decides the result, which stays -1 if anything throws.
            entity.setId(null);
            entity.setMsgId(msgId);
            entity.setMsgContent(msgContent);
            entity.setMsgState(msgState);
            entity.setMsgPushId(msgPushId);
            entity.setMsgTime(time);
            result = getDao().insertOrReplace(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 更新消息状态
     */
    public boolean updateMsgState(String msgId, int msgState) {
        // Counts the rows it changes. True needs at least one row with this msgId, and rows
        // updated before an exception stay changed and still count.
        long result = 0;
        try {
            PushMsgInfoDao dao = getDao();
            List<MsgEntity> list =
                    dao.queryBuilder().where(PushMsgInfoDao.Properties.MsgId.eq(msgId)).list();
            if (list != null && list.size() > 0) {
                for (MsgEntity entity : list) {
                    entity.setMsgState(msgState);
                    dao.update(entity);
                    result++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 查询指定状态的消息
     */
    public List<MsgEntity> queryMsgsByState(int msgState) {
        List<MsgEntity> list = null;
        try {
            list = getDao().queryBuilder().where(PushMsgInfoDao.Properties.MsgState.eq(msgState)).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers never get null here, because a failed query yields a fresh empty list.
        return list == null ? new ArrayList<MsgEntity>(0) : list;
    }

    /**
     * 查询状态为0或1的消息
     */
    public List<MsgEntity> queryAllMsgs() {
        List<MsgEntity> list = null;
        try {
            list = getDao().queryBuilder().where(
                    PushMsgInfoDao.Properties.MsgState.in(
                            Integer.valueOf(0), Integer.valueOf(1))).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<MsgEntity>(0) : list;
    }

    /**
     * 获取指定状态的消息数目
     */
    public int getMsgCounts(int msgState) {
        long count = 0;
        try {
            count = getDao().queryBuilder().where(PushMsgInfoDao.Properties.MsgState.eq(msgState)).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The long from count() is cast to int, and 0 is returned when the query throws.
        return (int) count;
    }

    public boolean clearHalfByState(int msgState) {
        // Starts true, so an empty or null list still reports success; only an exception makes it
        // false.
        boolean result = true;
        try {
            List<MsgEntity> tempList =
                    getDao().queryBuilder()
                            .where(PushMsgInfoDao.Properties.MsgState.eq(msgState))
                            .list();
            
            Logger2.info("MsgDbUtil", "clearHalf: temp count==" +
                    (tempList == null  ? 0 : tempList.size()));

            if (tempList != null && !tempList.isEmpty()) {
                // Picks the entry at index size/2, e.g. index 2 of 5, and deletes every row of the
                // same state whose id is below its id.
                MsgEntity entity = tempList.get(tempList.size() / 2);
                // The query sets no order, so the middle row depends on the order the DAO returns.
                // With ids 10 to 14 in that order the pivot is 12, so rows 10 and 11 are deleted
                // and three remain.
                Long id = entity.getId();

                getDao().queryBuilder().where(PushMsgInfoDao.Properties.Id.lt(id),
                        PushMsgInfoDao.Properties.MsgState.eq(msgState)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            
                Logger2.info("MsgDbUtil", "clearHalf: delete !!!");
            } 
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the query throws. Otherwise this method does not close the Cursor, so the
     * caller must close it.
     */
    public Cursor queryPushId(String pushId){
        Cursor cursor = null;
        try {
            cursor = getDao().queryBuilder().where(
                    PushMsgInfoDao.Properties.MsgPushId.eq(pushId)
            ).buildCursor().query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }
}
