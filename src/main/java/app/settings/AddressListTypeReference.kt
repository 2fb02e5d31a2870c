/*
 * Captures the generic type LinkedHashMap<String, List<String>> for fastjson parsing, keeping key
 * order.
 */
package app.settings

import com.alibaba.fastjson.TypeReference

class AddressListTypeReference :
    TypeReference<LinkedHashMap<String, List<String>>>()
