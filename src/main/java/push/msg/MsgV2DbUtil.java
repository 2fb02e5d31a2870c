/*
 * Stores version-2 push messages in a greenDAO table through static methods, each fetching the DAO
 * anew through getDao. insertMsg copies a PushMsgV2Data into a CacheMessage stamped with the
 * current time. Other methods find rows by msgId, taskId or state, change a state, count, delete,
 * or trim the rows of one state that are older than a middle timestamp. Each method catches any
 * exception and prints it, and most also log it, then return false, zero or an empty list instead
 * of throwing.
 */
package push.msg;

import org.greenrobot.greendao.query.QueryBuilder;

import android.text.TextUtils;

import app.push.db.PushMsgInfoDao;
import app.push.db.PushMsgInfoV2Dao;
import app.push.startup.CacheMessage;

import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.elraro.push.lib.utils.UtilsKt;
import com.elraro.push.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.player.log.Logger2;

public class MsgV2DbUtil {

    public static PushMsgInfoV2Dao getDao() {
        return UtilsKt.getDaoSession().getDbMsgInfoDataV2Dao();
    }

    /**
     * 删除指定msgId的消息
     * @param msgId 消息的msgid
     * @return true成功
     */
    public static boolean deleteMsg(String msgId){
        // True means the delete ran without an exception, whether or not any row had this msgId.
        long result = -1;
        try {
            getDao().queryBuilder().where(PushMsgInfoV2Dao.Properties.MsgId.eq(msgId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            result = 1;
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "deleteMsg(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 插入消息
     * @param msgData 消息数据
     * @param msgState 消息状态
     * @return true成功
     */
    public static boolean insertMsg(PushMsgV2Data msgData, int msgState) {
        long result = -1;
        try {
            // A null msgData throws inside the try, so it yields false rather than an exception,
            // and the null id leaves key assignment to the database.
            CacheMessage entity = new CacheMessage();
            entity.setId(null);
            entity.setMsgAppId(msgData.appId);
            entity.setMsgPushId(msgData.regId);
            entity.setMsgId(msgData.msgId);
            entity.setMsgTaskId(msgData.taskId);
            entity.setMsgContent(msgData.data);
            entity.setMsgAction(msgData.action);
            // Action parameters are stored as a single JSON string built by JsonUtils.to.
            entity.setMsgActionParams(JsonUtils.to(msgData.getParams()));
            entity.setMsgState(msgState);
            // The insert time, not any time carried in msgData, is the value clearHalf later
            // compares.
            entity.setMsgTime(System.currentTimeMillis());
            // insertOrReplace returns the row id, and a positive id gives true; result stays -1 if
            // anything above throws.
            result = getDao().insertOrReplace(entity);
            Logger2.info("MsgV2DbUtil", "insertMsg: msgId = " + msgData.msgId
                    + ", content = " + msgData.data + ", result = " + result);
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "insertMsg(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 更新消息状态
     */
    public static boolean updateMsgState(String msgId, int msgState) {
        // Updates each matching row one by one. True needs at least one, and rows updated before
        // an exception stay changed and still count.
        long result = 0;
        try {
            List<CacheMessage> list =
                    getDao().queryBuilder().where(PushMsgInfoV2Dao.Properties.MsgId.eq(msgId)).list();
            if (list != null && list.size() > 0) {
                for (CacheMessage entity : list) {
                    entity.setMsgState(msgState);
                    getDao().update(entity);
                    result++;
                }
            }
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "updateMsgState(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        return result > 0;
    }

    /**
     * 查询消息
     */
    public static List<CacheMessage> queryMessage(String msgId, String taskId) {
        List<CacheMessage> list = null;
        try {
            QueryBuilder<CacheMessage> builder = getDao().queryBuilder();
            // TextUtils.isEmpty covers both null and "", so without a taskId only msgId is
            // matched. With one, a row matching either value is returned, for example msgId a or
            // taskId t.
            if (TextUtils.isEmpty(taskId)) {
                list = builder.where(PushMsgInfoV2Dao.Properties.MsgId.eq(msgId)).list();
            } else {
                list = builder
                        .where(builder.or(
                                PushMsgInfoV2Dao.Properties.MsgId.eq(msgId),
                                PushMsgInfoV2Dao.Properties.MsgTaskId.eq(taskId)
                        ))
                        .list();
            }
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "queryMessage(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        // Never null, because a failure gives a new empty list.
        return list == null ? new ArrayList<CacheMessage>() : list;
    }

    /**
     * 查询指定状态的消息
     */
    public static List<CacheMessage> queryMessage(int msgState) {
        List<CacheMessage> list = null;
        try {
            list = getDao()
                    .queryBuilder()
                    .where(PushMsgInfoV2Dao.Properties.MsgState.eq(msgState))
                    .list();
        } catch (Exception e) {
            // Unlike the other methods here, this one prints the trace without logging through
            // Logger2.
            e.printStackTrace();
        }
        return list == null ? new ArrayList<CacheMessage>(0) : list;
    }

    /**
     * 查询状态为0、1或2的消息
     */
    public static List<CacheMessage> queryAllMessages() {
        List<CacheMessage> list = null;
        try {
            list = getDao()
                    .queryBuilder()
                    .where(PushMsgInfoV2Dao.Properties.MsgState.in(
                            Integer.valueOf(0),
                            Integer.valueOf(1),
                            Integer.valueOf(2)))
                    .list();
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "queryAllMsgs(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        return list == null ? new ArrayList<CacheMessage>() : list;
    }

    /**
     * 获取指定状态的消息数目
     */
    public static long getMessageCount(int msgState) {
        long count = 0;
        try {
            count = getDao()
                    .queryBuilder()
                    .where(PushMsgInfoV2Dao.Properties.MsgState.eq(msgState))
                    .count();
        } catch (Exception e) {
            Logger2.error("MsgV2DbUtil", "getMsgCounts(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        // Returns the full long count, or 0 when the query throws.
        return count;
    }

    public static boolean clearHalf(int msgState) {
        // Stays true on an empty list; only an exception sets it to false.
        boolean result = true;
        try {
            List<CacheMessage> tempList =
                    getDao().queryBuilder()
                            .where(PushMsgInfoV2Dao.Properties.MsgState.eq(msgState))
                            .list();

            Logger2.info("MsgV2DbUtil", "clearHalf: temp count==" +
                    (tempList == null  ? 0 : tempList.size()));

            if (tempList != null && !tempList.isEmpty()) {
                // The query sets no order, so the pivot is the middle of whatever order the DAO
                // returns. For example, times 100, 200, 200 and 300 pick index 2, which is time
                // 200, and only the row at 100 is deleted.
                CacheMessage entity = tempList.get(tempList.size() / 2);
                Long msgTime = entity.getMsgTime();

                // Deletes every row of this state with an earlier msgTime; rows sharing the middle
                // entry's time remain.
                getDao()
                        .queryBuilder()
                        .where(PushMsgInfoV2Dao.Properties.MsgTime.lt(msgTime),
                                PushMsgInfoV2Dao.Properties.MsgState.eq(msgState))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                Logger2.info("MsgV2DbUtil", "clearHalf: delete !!!");
            }
        } catch (Exception e) {
            result = false;
            Logger2.error("MsgV2DbUtil", "clearHalf(), exception -- " + e.getMessage());
            e.printStackTrace();
        }
        return result;
    }
}
