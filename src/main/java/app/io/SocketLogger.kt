package app.io

import java.util.logging.Logger

/** The logger [SocketAsyncTimeout] reports failed socket closes to. */
object SocketLogger {
    @JvmField
    val logger: Logger = Logger.getLogger("app.io.SocketAsyncTimeout")
}

/** Android's socket close can fail with this AssertionError ("getsockname failed"); it is harmless. */
val AssertionError.isAndroidGetsocknameError: Boolean
    get() = cause != null && message?.contains("getsockname failed") == true
