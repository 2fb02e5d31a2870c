/*
 * Declares an app store entry with only release and test domains and no endpoints, setting
 * timeoutMs to 30 once the base constructor has run.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.server.domain.ServerEntry

class AppStorePath(
    domainRelease: String,domainTest: String
) : ServerEntry<AppStorePath.S>(
    domainRelease, domainTest = domainTest
) {
    companion object {
        val isTestServer = false
    }

    init {
        timeoutMs = 30L
    }

    interface S

    override fun getDomain() : String{
        return super.getDomain()
    }
}
