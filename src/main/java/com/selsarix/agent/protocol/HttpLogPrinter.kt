package com.selsarix.agent.protocol

import okhttp3.logging.HttpLoggingInterceptor
import app.player.log.Logger2

/**
 * Writes the HTTP log of one of the agent's clients (kind 0, 1 or 2) to the app's log.
 */
class HttpLogPrinter(val kind: Int) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Logger2.i("AgentHttp$kind", message)
    }
}
