package collect;

import com.selsarix.ccpush.core.helper.collect.CollectInterface;

import java.util.Map;

import app.player.log.Logger2;

/**
 * Until init supplies an implementation, add only logs a warning.
 */
public class CollectHelper {
    public static CollectInterface impl;

    public static void init(CollectInterface impl2) {
        impl = impl2;
    }

    public static void add(String key, Map<String, String> param) {
        if (impl == null) {
            Logger2.warning("CollectHelper.add(), impl == null");
            return;
        }
        impl.add(key, param);
    }
}
