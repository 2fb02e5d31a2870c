/*
 * Defines start and stop for a processor that reports results through a consumer as two strings
 * plus a flag.
 */
package com.selsarix.agent.protocol

import androidx.core.util.Consumer
import java.io.FileOutputStream

interface IAsrProcesser {
    fun start(
        outputStream: FileOutputStream? = null,
        onError: Runnable,
        callback: Consumer<Triple<String, String, Boolean>>
    )

    fun stop(immediately: Boolean = false)

    fun start(
        onError: Runnable,
        callback: Consumer<Triple<String, String, Boolean>>
    )
}
