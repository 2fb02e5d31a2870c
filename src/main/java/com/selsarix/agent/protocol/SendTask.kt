/*
 * Runs the body of a send thread, picked by kind. Kind 1 streams queued VAD audio frames, kind 0
 * drains an ASR thread's pending queue and then finishes the send, and any other kind returns a
 * ProgressRequestBody's content length. Both loops block on suspend calls through runBlocking.
 * They stop on InterruptedException or when a call reports failure.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.component.ext.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

class SendTask(
    val target: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val sendThread = target as VadProcesser.SendThread
                val t = sendThread
                // Polls the shared VadProcesser.audioQueue; an empty poll loops again at once,
                // without sleeping, until running is cleared.
                while (t.running) {
                    val pair = VadProcesser.audioQueue.poll() ?: continue
                    val (first, buffer) = pair
                    val size = first as Int
                    if (size <= 0) continue

                    // The start frame is sent once, before the first non-empty frame; if
                    // startFrame leaves sent false, the loop exits without sending any audio.
                    if (!t.sent) {
                        Logger2.i("VadProcesser", "start() 开始发送起始帧")
                        try {
                            runBlocking {
                                VadProcesser.startFrame(t)
                            }
                        } catch (e: InterruptedException) {
                            break
                        }
                        if (!t.sent) break
                    }

                    // While muted, frames are still taken off the queue and discarded, so the
                    // queue does not build up.
                    if (!VadProcesser.muted) {
                        val currentSuccRef = Ref.BooleanRef()
                        try {
                            runBlocking {
                                VadProcesser.sendFrame(currentSuccRef, buffer, size, t)
                            }
                        } catch (e: InterruptedException) {
                            break
                        }

                        // A failed frame ends streaming; the flag is recreated for each frame, so
                        // only this frame's result counts.
                        if (!currentSuccRef.element) break
                    }
                }
                Unit
            }

            0 -> {
                val sendThread = target as AsrProcesser.SendThread
                val t = sendThread
                val succRef = Ref.BooleanRef()
                Logger2.i("AsrProcesser", "start() size: ${t.pendingQueue.size}")
                while (true) {
                    // Keeps going after running turns false until pendingQueue is empty, so chunks
                    // queued before stop are still sent.
                    if (!t.running && t.pendingQueue.isEmpty()) break
                    val pair = t.pendingQueue.poll() ?: continue
                    val (first, second) = pair
                    val buffer = second as ByteArray
                    val size = first as Int
                    if (size <= 0) continue

                    try {
                        runBlocking {
                            AsrProcesser.sendChunk(t, buffer, size, succRef)
                        }
                    } catch (e: InterruptedException) {
                        break
                    }

                    if (!succRef.element) break
                }

                // finishSend is launched only when running is false and the last chunk succeeded;
                // if the queue held no chunks at all, succRef stays false and nothing is finished.
                if (!t.running && succRef.element) {
                    launch {
                        t.finishSend()
                    }
                }
                Unit
            }

            else -> {
                // For any other kind, target must be a ProgressRequestBody, and its content length
                // becomes the result.
                val reqBody = target as FileUploadUtil.ProgressRequestBody
                reqBody.contentLength()
            }
        }
    }
}
