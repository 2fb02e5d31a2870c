/*
 * Forwards each collected event and its parameters to ConnectSuccessReporter.submit, dropping
 * calls whose event name is null.
 */
package app.collect

import com.selsarix.ccpush.core.helper.collect.CollectInterface
import push.report.ConnectSuccessReporter

class EventCollector : CollectInterface {

    override fun add(event: String?, params: Map<String, String>?) {
        if (event != null) {
            ConnectSuccessReporter.submit(event, params)
        }
    }
}
