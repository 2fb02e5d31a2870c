/*
 * Serializable holder for a request body plus its query and form parameters.
 */
package com.selsarix.agent.butler.user.http.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EncryptRequestData implements Serializable {

    public String body;

    /**
     * Both maps start empty, ready for entries.
     */
    public Map<String, String> query = new HashMap<>();

    public Map<String, String> form = new HashMap<>();
}
