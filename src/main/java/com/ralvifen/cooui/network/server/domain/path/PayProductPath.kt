package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.server.domain.ServerEntry

/**
 * 产品支付 server. Its environment flags are also followed by PayProductQRPath.
 */
class PayProductPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<PayProductPath.S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        var isTestServer = false
        var isPreReleaseServer = false
        var isReleaseServer = false
    }

    interface S

    override fun getDomain(): String = when {
        isTestServer -> domainTest
        isPreReleaseServer -> domainPreRelease
        isReleaseServer -> domainRelease
        else -> super.getDomain()
    }
}
