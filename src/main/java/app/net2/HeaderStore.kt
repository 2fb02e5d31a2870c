/*
 * Process-wide header map: setHeader replaces every entry with the given ones, and getHeader
 * returns the live map rather than a copy.
 */
package app.net2

import java.util.concurrent.ConcurrentHashMap

object HeaderStore {
    private val headerMap = ConcurrentHashMap<String, String>()
    
    fun setHeader(data:Map<String, String>){
        headerMap.clear()
        headerMap.putAll(data)
    }
    fun getHeader():Map<String,String>{
        return headerMap
    }
}
