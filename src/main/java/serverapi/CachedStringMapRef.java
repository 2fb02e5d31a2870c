/*
 * Captures LinkedHashMap<String, String> as a runtime type so fastjson can parse into it.
 */
package serverapi;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;

public final class CachedStringMapRef extends TypeReference<LinkedHashMap<String, String>> {
}
