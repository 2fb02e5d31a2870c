/*
 * Supplies request headers and a map from names to lists of domains.
 */
package com.obbetia.ai.ourex.common.url;

import java.util.HashMap;
import java.util.List;

public interface CCURLManager$IDomainRequest {
    HashMap<String, String> getHeaders();

    HashMap<String, List<String>> getDomains();
}
