package collect;

import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;

import java.util.HashMap;

/**
 * Counts the messages the push server sends down, through CollectHelper.
 */
public class PushStats {
    /** Push tracking events are reported while this is set. */
    public static boolean enabled = true;

    public static void submitReceive(PushMsgData msgData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_id", msgData.getMsgid());
        params.put("reg_id", msgData.getRegid());
        CollectHelper.add("PushMsgReceive", params);
    }

    public static void submitReceive(PushMsgV2Data msgData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg_id", msgData.getMsgId());
        params.put("reg_id", msgData.getRegId());
        params.put("task_id", msgData.taskId);
        CollectHelper.add("PushMsgReceive", params);
    }

    /** A message of the given protocol version (1 or 2) arrived empty. */
    public static void submitOutFailed(int version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", String.valueOf(version));
        CollectHelper.add("PushMsgOutFailed", params);
    }
}
