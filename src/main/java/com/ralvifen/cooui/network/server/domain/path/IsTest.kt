/*
 * Reads the "third.get.home.test" property string, which may be null.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.cache.ISyspropPersistence

suspend fun isTest():String? {
    return ISyspropPersistence.getDefault().getString("third.get.home.test")
}
