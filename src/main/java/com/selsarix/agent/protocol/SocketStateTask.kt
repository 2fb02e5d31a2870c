package com.selsarix.agent.protocol

/**
 * Tells the transfer's owner, on the main thread, that its socket is gone: kind 1 after a
 * failure, 2 after the server closed it.
 */
class SocketStateTask(private val transfer: SocketTransfer, private val kind: Int) : Runnable {
    override fun run() {
        transfer.notifyState(kind)
    }
}
