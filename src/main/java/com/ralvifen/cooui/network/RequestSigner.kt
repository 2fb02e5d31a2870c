package com.ralvifen.cooui.network

import java.security.MessageDigest

/**
 * Request signature: the non-empty params sorted by name, joined as "k=v&k=v", followed by the
 * secret, as a lowercase MD5 hex string (the same scheme as ActPolicyPath's sign).
 */
object RequestSigner {

    @JvmStatic
    fun buildRequestMysign(params: Map<String, String?>, salt: String): String {
        val signOri = params.toList()
            .filter { !it.second.isNullOrEmpty() }
            .sortedBy { it.first }
            .joinToString("&") { "${it.first}=${it.second}" }
        return MessageDigest.getInstance("MD5").digest((signOri + salt).toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
