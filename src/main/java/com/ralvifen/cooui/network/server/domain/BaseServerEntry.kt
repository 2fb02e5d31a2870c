package com.ralvifen.cooui.network.server.domain

/**
 * A [ServerEntry] that keeps its own environment flags, set per instance.
 */
abstract class BaseServerEntry<S>(
    domainRelease: String,
    domainPreRelease: String = domainRelease,
    domainTest: String = domainRelease,
) : ServerEntry<S>(domainRelease, domainPreRelease, domainTest) {

    companion object {
        @JvmStatic
        val PROFILER get() = ServerEntry.PROFILER
    }

    var isTestServer = false
    var isPreReleaseServer = false

    /** Read, connect and write timeout in seconds. */
    val timeout: Long get() = timeoutMs
}
