package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.server.domain.ServerEntry

/**
 * AI 推荐 server.
 */
class AIRecommdPath(domainRelease: String, domainPreRelease: String, domainTest: String) :
    ServerEntry<AIRecommdPath.S>(domainRelease, domainPreRelease, domainTest) {

    interface S
}
