/*
 * Takes items from the postman's queue and writes each one to the channel as one part of a
 * multipart body. The loop stops after EndContent or when the channel becomes inactive. A Metadata
 * part writes its own opening boundary, and every Metadata or Event part ends with a boundary
 * line, so the next part begins with its headers. When the loop ends, a read timeout may be added
 * before the terminating HTTP content is sent. That write's listener marks the postman flushed and
 * closes the channel unless a response is awaited.
 */
package app.postman.message

import com.obbetia.ai.ourex.util.Postman
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.handler.codec.http.LastHttpContent
import io.netty.handler.timeout.ReadTimeoutHandler
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import java.util.concurrent.TimeUnit

class ContentWriter(
    val postman: Postman,
    val channel: Channel,
) : Runnable{
    override fun run() {
        while (channel.isActive) {
            val content = postman.queue.take()

            // A new buffer for each item, sent below as a single write and flush.
            val buf = Unpooled.buffer()
            when (content) {
                is Metadata -> {
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(Postman.dashBytes)
                    buf.writeBytes(Postman.boundaryBytes)
                    buf.writeBytes(Postman.crlfBytes)
                    postman.appendHeaders(buf, "metadata")
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(postman.mapper.writeValueAsBytes(content))
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(Postman.dashBytes)
                    buf.writeBytes(Postman.boundaryBytes)
                    buf.writeBytes(Postman.crlfBytes)
                }

                is Event -> {
                    postman.appendHeaders(buf, "event")
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(postman.mapper.writeValueAsBytes(content))
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(Postman.dashBytes)
                    buf.writeBytes(Postman.boundaryBytes)
                    buf.writeBytes(Postman.crlfBytes)
                }

                // Serializes the EndContent object itself, then ends with appendDelimiter(buf,
                // true) instead of a boundary line.
                EndContent -> {
                    postman.appendHeaders(buf, "end")
                    buf.writeBytes(Postman.crlfBytes)
                    buf.writeBytes(postman.mapper.writeValueAsBytes(content))
                    postman.appendDelimiter(buf, true)
                }

                else -> {
                    // The exception ends run(), so the terminating HTTP content is not written.
                    throw UnsupportedOperationException("Unknown post content type")
                }
            }

            channel.writeAndFlush(Unpooled.wrappedBuffer(buf)).addListener(NoOpFutureListener)

            // The check comes after the write, so EndContent is the last item sent.
            if (content == EndContent) break
        }

        // Added only after every part has been written, so the timeout covers the wait for a
        // response and not the time spent producing content.
        if (postman.waitForResponse && channel.isOpen) {
            channel.pipeline().addBefore(
                "postman",
                "readTimeout",
                ReadTimeoutHandler(postman.readTimeout, TimeUnit.MILLISECONDS)
            )
        }

        if(channel.isActive)
            channel.writeAndFlush(LastHttpContent.EMPTY_LAST_CONTENT)
                .addListener(object : GenericFutureListener<Future<in Void?>> {
                    override fun operationComplete(future: Future<in Void?>) {
                        postman.lastContentFlushed = true
                        if (!postman.waitForResponse && channel.isActive) {
                            channel.close()
                        }
                    }
                })
    }

    /**
     * Ignores write results, so write failures are not reported here.
     */
    object NoOpFutureListener : GenericFutureListener<Future<in Void?>> {
        override fun operationComplete(future: Future<in Void?>) {
        }
    }

}
