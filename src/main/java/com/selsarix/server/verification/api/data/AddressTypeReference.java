/*
 * Fastjson type token that keeps the generic LinkedHashMap<String, List<String>> type for parsing.
 */
package com.selsarix.server.verification.api.data;

import com.alibaba.fastjson.TypeReference;

import java.util.LinkedHashMap;
import java.util.List;

public final class AddressTypeReference extends TypeReference<LinkedHashMap<String, List<String>>> {
}
