package com.selsarix.agent.protocol

import java.util.concurrent.CountDownLatch

/**
 * 用于重新连接, 并等待连接服务成功
 */
suspend fun SocketTransfer.reconnectAndWait() {
    // The latch is replaced before connect() so that a count-down from this connection lands on
    // the new latch. The old one may already be at zero.
    connectLatch = CountDownLatch(1)  // 重置 latch
    connect()                         // 重新建立连接

    // This returns only once something counts connectLatch down. If nothing does, the call waits
    // indefinitely.
    connectLatch.await()              // 阻塞直到 latch 归 0
}
