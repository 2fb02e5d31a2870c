package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.network.server.domain.ServerEntry

/**
 * 活动 server.
 */
class ActivePath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<ActivePath.S>(domainRelease, domainPreRelease, domainTest) {

    interface S
}
