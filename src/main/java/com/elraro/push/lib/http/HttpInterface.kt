/*
 * Contract for a GET call that takes a URL and headers.
 */
package com.elraro.push.lib.http

import com.elraro.push.lib.http.response.HttpResponse

interface HttpInterface {
    fun get(url: String, headers: Map<String, String>): HttpResponse
}
