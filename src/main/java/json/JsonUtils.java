/*
 * Forwards JSON conversion to a JsonInterface that init sets. Until then, each call logs a warning
 * and returns a fallback value.
 */
package json;

import com.selsarix.ccpush.core.helper.json.JsonInterface;

import app.player.log.Logger2;

public class JsonUtils {
    public static JsonInterface impl;

    /**
     * Returns null while impl is unset, so callers must handle null even for valid JSON.
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        if (impl == null) {
            Logger2.warning("JsonUtils.fromJson(), impl == null");
            return null;
        }
        return impl.from(json, clz);
    }

    public static void init(JsonInterface impl2) {
        impl = impl2;
    }

    /**
     * Returns an empty string, not null, while impl is unset.
     */
    public static String toJson(Object src) {
        if (impl == null) {
            Logger2.warning("JsonUtils.toJson(), impl == null");
            return "";
        }
        return impl.to(src);
    }
}
