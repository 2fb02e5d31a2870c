/*
 * Hands out one ShareDataUtil per store name. Each is created on first request with the app
 * context and reused afterwards, and the helper methods fetch fixed named stores.
 */
package push.share;

import com.elraro.push.lib.utils.UtilsKt;
import com.elraro.push.lib.utils.share.ShareDataUtil;

import java.util.HashMap;

public class ShareDataRegistry {
    public static final String DefaultShare = "push_share";
    public static final HashMap cache = new HashMap<String, ShareDataUtil>();

    public static ShareDataUtil get(String vault) {
        // Locking on the map makes the check and the creation one step, so concurrent callers
        // asking for one name get the same object.
        synchronized (cache) {
            if (cache.containsKey(vault)) {
                return (ShareDataUtil) cache.get(vault);
            }
            ShareDataUtil share = new ShareDataUtil(UtilsKt.getContext(), vault);
            cache.put(vault, share);
            return share;
        }
    }

    public static ShareDataUtil getDefault() {
        return get(DefaultShare);
    }

    public static ShareDataUtil getError() {
        return get("push_error");
    }

    public static ShareDataUtil getMsgCount() {
        return get("msg_count");
    }

    public static ShareDataUtil getPushId() {
        return get("app_msg_receive");
    }
}
