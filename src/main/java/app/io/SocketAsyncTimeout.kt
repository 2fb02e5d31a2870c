/*
 * Turns a deadline overrun into closing the wrapped socket, so I/O blocked on it fails, and
 * reports timeouts as SocketTimeoutException carrying the original cause. The socket is fixed at
 * construction, and timedOut runs when the okio AsyncTimeout deadline passes.
 */
package app.io

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout as Timeout

/**
 * A [Timeout] implementation that closes its [Socket] when it times out.
 * 超时时关闭底层[Socket]的
 *
 * [Timeout]的实现
 */
class SocketAsyncTimeout : Timeout {
    // 异步超时的底层持有的Socket变量
    private val socket: Socket
    constructor(socket: Socket) {
        this.socket = socket
    }
    override fun newTimeoutException(cause: IOException?): IOException  {
        // The cause is attached only when one is given, so a null cause leaves the exception
        // without one.
        return SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }
    }

    override fun timedOut() {
        val socket = socket
        try {
            socket.close()
        } catch (e: Exception) {
            // Close failures are logged, not rethrown, so timedOut itself does not throw for them.
            SocketLogger.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Only an AssertionError matching isAndroidGetsocknameError is logged; any other is
            // rethrown.
            if (e.isAndroidGetsocknameError) {
                SocketLogger.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
