/*
 * Captures LinkedHashMap<String, List<String>> as a runtime type so fastjson can parse into it.
 */
package serverapi;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;
import java.util.List;

public final class ConfigAddressMapRef extends TypeReference<LinkedHashMap<String, List<String>>> {
}
