/*
 * start() wraps this starter, with the number 26, in a RunnableDispatcher and passes it to ioRun.
 */
package app.push.startup

import app.account.RunnableDispatcher
import com.elraro.push.lib.utils.ioRun

class PushStarter {

    fun start() {
        ioRun(RunnableDispatcher(this, 26))
    }

    companion object {
    }
}
