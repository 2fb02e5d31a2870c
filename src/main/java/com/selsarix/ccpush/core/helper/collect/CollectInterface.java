/*
 * Receives each collected entry as a key plus a map of string parameters.
 */
package com.selsarix.ccpush.core.helper.collect;

import java.util.Map;

public interface CollectInterface {
    public void add(String key, Map<String, String> param);
}
