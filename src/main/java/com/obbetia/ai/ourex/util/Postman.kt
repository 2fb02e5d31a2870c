/*
 * Streams a chunked multipart/form-data POST over a Netty channel, with a bearer token, and turns
 * the server's JSON reply into an Action that is reported once to a Callback. connect() opens the
 * channel on a new thread. The connect listener sends the request head, and the request listener
 * then hands the channel to a ContentWriter on loopExecutor. Callers feed queue through post() and
 * close it with end(). Metadata must come first, at most once, before any ContentPart. Every
 * outcome, whether success, refused reply, I/O error or rejected executor, goes through
 * CallbackDispatcher, which keeps only the first one.
 */
package com.obbetia.ai.ourex.util

import app.postman.message.Action
import app.postman.message.ContentPart
import app.postman.message.ContentWriter
import app.postman.message.EndContent
import app.postman.message.Metadata
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.http.DefaultHttpHeaders
import io.netty.handler.codec.http.DefaultHttpRequest
import io.netty.handler.codec.http.HttpClientCodec
import io.netty.handler.codec.http.HttpContent
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpObject
import io.netty.handler.codec.http.HttpResponse
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.LastHttpContent
import io.netty.handler.ssl.SslHandler
import io.netty.handler.timeout.WriteTimeoutHandler
import io.netty.util.CharsetUtil
import io.netty.util.concurrent.GenericFutureListener
import java.io.InterruptedIOException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

/**
 * Postman is also the last inbound handler of its own pipeline, so replies arrive in channelRead0;
 * all timeouts are in milliseconds.
 */
class Postman(
        callback: Postman.Callback,
        val url: URL,
        val token: String,
        val connectTimeout: Long = 1000,
        val writeTimeout: Long = 1000,
        val readTimeout: Long = 10_000
) : SimpleChannelInboundHandler<Any>() {
    /**
     * Each Postman calls at most one of these, normally on callbackExecutor, but inline on the
     * reporting thread if that executor rejects the task.
     */
    interface Callback {
        fun onResponse(postman: Postman, action: Action)

        fun onFailure(postman: Postman, fail: Throwable)
    }

    private val dispatcher = CallbackDispatcher(callback)
    /**
     * Filled by post() and end(), with EndContent offered at most once and last; the ContentWriter
     * started in requestListener receives this Postman.
     */
    internal val queue = LinkedBlockingQueue<PostContent>()

    internal val mapper = jacksonObjectMapper()

    /**
     * Assigned on the connect thread; a cancel() that comes first closes it once assigned.
     */
    @Volatile
    internal lateinit var channel: Channel
    /**
     * Volatile so the connect thread sees a cancel() made on another thread.
     */
    @Volatile
    private var cancelled = false
    private var metadataPosted = false
    private var ended = false

    /**
     * The order is fixed: TLS first, so every byte the HTTP codec writes is encrypted, then the
     * write timeout, then this handler.
     */
    private val channelInitializer = object : ChannelInitializer<SocketChannel>() {
        override fun initChannel(channel: SocketChannel) {
            val pipeline = channel.pipeline()
            if (url.protocol.startsWith("https")) {
                val peerPort = if (url.port == -1) url.defaultPort else url.port
                val engine = SSLContext.getDefault().createSSLEngine(url.host, peerPort)
                engine.useClientMode = true
                val sslParameters = engine.sslParameters
                // The "HTTPS" algorithm makes the engine check that the server certificate matches
                // url.host.
                sslParameters.endpointIdentificationAlgorithm = "HTTPS"
                engine.sslParameters = sslParameters
                pipeline.addLast("ssl", SslHandler(engine))
            }
            pipeline.addLast("http-codec", HttpClientCodec())
            pipeline.addLast("writeTimeout", WriteTimeoutHandler(writeTimeout, TimeUnit.MILLISECONDS))
            pipeline.addLast("postman", this@Postman)
        }
    }

    private val connectListener = object : GenericFutureListener<ChannelFuture> {
        override fun operationComplete(future: ChannelFuture) {
            if (future.isSuccess) {
                val channel = future.channel()
                val request = DefaultHttpRequest(
                        HttpVersion.HTTP_1_1,
                        HttpMethod.POST,
                        url.file,
                        DefaultHttpHeaders().also {
                            it.add("Host", if (url.port == -1) url.host else url.host + ":" + url.port)
                            it.add("Content-Type", "multipart/form-data; boundary=" + boundaryBytes.toString(CharsetUtil.UTF_8))
                            // The body length is unknown while parts are still being posted, so
                            // the body is sent in chunks.
                            it.add("Transfer-Encoding", "chunked")
                            it.add("Authorization", "Bearer $token")
                        }
                )
                channel.writeAndFlush(request).addListener(requestListener)
            } else {
                dispatcher.executeFailOn(callbackExecutor, future.cause())
            }
        }
    }

    /**
     * Runs once the request head is flushed; body writing moves to loopExecutor, off the event
     * loop.
     */
    private val requestListener = object : GenericFutureListener<ChannelFuture> {
        override fun operationComplete(future: ChannelFuture) {
            if (future.isSuccess) {
                val channel = future.channel()
                loopExecutor.submit(ContentWriter(this@Postman, channel))
            } else dispatcher.executeFailOn(callbackExecutor, future.cause())
        }
    }

    /**
     * Accumulates reply chunks until LastHttpContent; created lazily on the first accepted chunk.
     */
    private var receiveBuffer: ByteBuf? = null
    private var contentAccepted = false

    /**
     * With waitForResponse, this decides when to close: the read path closes the channel only if
     * this is already true.
     */
    internal var lastContentFlushed = false
    internal var waitForResponse = true

    /** Writes a multipart boundary line; the closing boundary gets the trailing dashes. */
    internal fun appendDelimiter(buf: ByteBuf, last: Boolean) {
        buf.writeBytes(crlfBytes)
        buf.writeBytes(dashBytes)
        buf.writeBytes(boundaryBytes)
        if (last) {
            buf.writeBytes(dashBytes)
        }
        buf.writeBytes(crlfBytes)
    }

    /** Writes the headers of a JSON form-data part named [name]. */
    internal fun appendHeaders(buf: ByteBuf, name: String) {
        buf.writeBytes("Content-Disposition: form-data; name=\"$name\"".toByteArray(CharsetUtil.UTF_8))
        buf.writeBytes(crlfBytes)
        buf.writeBytes("Content-Type: application/json; charset=UTF-8".toByteArray(CharsetUtil.UTF_8))
        buf.writeBytes(crlfBytes)
    }

    override fun channelRead0(ctx: ChannelHandlerContext, msg: Any) {
        val message = msg as HttpObject
        // Any incoming message ends the request, so later post() calls are ignored once the server
        // starts replying.
        end()
        if (message is HttpResponse) {
            val contentType = message.headers()[HttpHeaderNames.CONTENT_TYPE]
            // Only status 200 with a JSON content type counts; for example, 200 with text/html, or
            // any 500, reports NotAcceptContentException.
            contentAccepted = message.status() == HttpResponseStatus.OK
                    && contentType != null
                    && contentType.contains("application/json")
            if (!contentAccepted) {
                dispatcher.executeFailOn(callbackExecutor, NotAcceptContentException())
                waitForResponse = false
                // If the body is still being written, the channel stays open here.
                if (lastContentFlushed)
                    ctx.channel().close()
            }
        }

        if (contentAccepted && message is HttpContent) {
            if (receiveBuffer == null) receiveBuffer = Unpooled.buffer()
            receiveBuffer!!.writeBytes(message.content())
            if (message is LastHttpContent) {
                // The whole buffer is decoded as UTF-8 and parsed once; a parse error thrown here
                // reaches exceptionCaught and is reported as a failure.
                mapper.readValue<Action>(receiveBuffer!!.toString(CharsetUtil.UTF_8)).let {
                    dispatcher.executeResponseOn(callbackExecutor, it)
                }
                waitForResponse = false
                if (lastContentFlushed)
                    ctx.channel().close()
            }
        }
    }

    /**
     * Returns at once; connecting, the request and the reply all proceed on other threads.
     */
    fun connect() {
        val host = url.host
        var port = url.port
        if (port == -1) port = url.defaultPort
        Thread(object : Runnable {
            override fun run() {
                val bootstrap = Bootstrap()
                // The channel comes from the connect future, so it is assigned before the
                // connection completes.
                this@Postman.channel = bootstrap.group(eventLoopGroup)
                        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeout.toInt())
                        .option(ChannelOption.SO_KEEPALIVE, true)
                        .channel(NioSocketChannel::class.java)
                        .handler(channelInitializer)
                        .connect(host, port)
                        .addListener(connectListener)
                        .channel()
                // Covers a cancel() that ran before channel was initialized, when cancel() itself
                // could not close anything.
                if (cancelled) {
                    waitForResponse = false
                    this@Postman.channel.close()
                }
            }
        }).start()
    }

    /**
     * Idempotent: only the first call enqueues EndContent.
     */
    @Synchronized
    fun end() {
        if (!ended) {
            queue.offer(EndContent)
            ended = true
        }
    }

    /**
     * Sets cancelled first so the connect thread closes a channel it has not yet assigned.
     */
    fun cancel() {
        cancelled = true
        // A channel that is already closed is left alone; one not yet assigned is closed once
        // the connect thread assigns it.
        if (this::channel.isInitialized && this.channel.isOpen) {
            waitForResponse = false
            this.channel.close()
        }
    }

    fun isDone() = dispatcher.done

    /**
     * True only when the first reported outcome was a parsed Action.
     */
    fun isSuccess() = dispatcher.done && dispatcher.response != null

    fun isFail() = dispatcher.done && dispatcher.fail != null

    /**
     * Any pipeline error is reported as a failure and the connection is closed; cause is assumed
     * non-null.
     */
    override fun exceptionCaught(ctx: ChannelHandlerContext?, cause: Throwable?) {
        dispatcher.executeFailOn(callbackExecutor, cause!!)
        ctx?.close()
    }

    /**
     * Ignored after end(). Metadata is allowed once and must precede any ContentPart; EndContent
     * must go through end().
     */
    @Synchronized
    fun post(content: PostContent) {
        if (ended) {
            return
        }
        if (metadataPosted && content is Metadata) {
            throw IllegalArgumentException("Metadata already post")
        }
        if (content is Metadata) {
            metadataPosted = true
        }
        if (!metadataPosted && content is ContentPart) {
            throw IllegalArgumentException("Must post metadata before content")
        }

        if (content == EndContent) {
            throw IllegalArgumentException("Use Postman.end instead")
        }
        queue.offer(content)
    }

    /**
     * The first executeFailOn or executeResponseOn call wins: done is set before dispatch, so
     * later calls return without effect.
     */
    inner class CallbackDispatcher(private val responseCallback: Callback) : Runnable {
        var response: Action? = null
        var fail: Throwable? = null
        var done: Boolean = false

        fun executeFailOn(executorService: ExecutorService, fail: Throwable) {
            if (this.done) return
            this.done = true
            this.fail = fail

            try {
                // On rejection, onFailure runs on the calling thread with an
                // InterruptedIOException that wraps the rejection.
                executorService.execute(this)
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                responseCallback.onFailure(this@Postman, ioException)
            }
        }

        fun executeResponseOn(executorService: ExecutorService, action: Action) {
            if (done) return
            this.done = true
            this.response = action
            try {
                executorService.execute(this)
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                responseCallback.onFailure(this@Postman, ioException)
            }
        }

        /**
         * fail takes precedence; otherwise a response was set by executeResponseOn, so the
         * non-null assertion holds.
         */
        override fun run() {
            val fail = this.fail
            val callback = this.responseCallback
            if (fail != null) {
                callback.onFailure(this@Postman, fail)
            } else {
                callback.onResponse(this@Postman, this.response!!)
            }
        }
    }

    /**
     * Shared by every Postman: one event loop group, one pool for content writers and one for
     * callbacks.
     */
    companion object {
        val eventLoopGroup = NioEventLoopGroup()
        val loopExecutor: ExecutorService = Executors.newCachedThreadPool()
        val callbackExecutor: ExecutorService = Executors.newCachedThreadPool()
        /**
         * A fixed boundary written both into the Content-Type header and around each part.
         */
        val boundaryBytes = "bm85OTYK".toByteArray(CharsetUtil.UTF_8)
        val crlfBytes = byteArrayOf('\r'.code.toByte(), '\n'.code.toByte())
        val dashBytes = byteArrayOf('-'.code.toByte(), '-'.code.toByte())
    }
}
