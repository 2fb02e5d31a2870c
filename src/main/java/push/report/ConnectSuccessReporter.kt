package push.report

import app.push2.PushClient

/**
 * Reports the push connection's events through the host's log submitter.
 */
object ConnectSuccessReporter {
    @JvmStatic
    @JvmOverloads
    fun submit(event: String, params: Map<String, String>? = null) {
        PushClient.ccos.getLogSubmit().submit(event, params)
    }
}
