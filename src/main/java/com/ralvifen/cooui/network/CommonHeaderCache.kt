@file:JvmName("CommonHeaderCache")

package com.ralvifen.cooui.network

import android.content.Context
import com.elraro.webservice.framework.CommonHeader

private var headerMap = mapOf<String, String>()

/**
 * Builds the common header map once; later calls return the cached map.
 */
fun CommonHeader.getCommonHeaderMapWithCache(
    context: Context,
    pkgName:String
): Map<String, String> {
    // An empty map means "not built yet", so an empty result is rebuilt next call; later context
    // and pkgName arguments are ignored.
    if (headerMap.isEmpty()) {
        headerMap = getCommonHeaderMap(context , pkgName)
    }
    return headerMap
}
