// Stand-in for the push server on loopback, for tests and tries.
package app.push2

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selsarix.ccpush.core.protocol.pmtp.Enum.MsgType
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioServerSocketChannel
import json.Md5Util
import meldatro.PmtpEncoder
import pipeline.PacketDecoder
import pipeline.PacketEncoder
import pmtp.PmtpBuilder
import pmtp.PmtpHead
import pmtp.PmtpPacket
import android.os.Looper
import app.collect.PushStateHolder
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The push server on loopback, for tests. Frames go through the project's own codec (PacketDecoder
 * in, PmtpEncoder out). On connect it asks for the environment with a code of its own; the client
 * id, the registration id and each heartbeat reply are computed from the client's requests. A
 * heartbeat announcing N seconds is answered after N milliseconds, so the interval logic runs fast.
 */
class PushServerStandIn : AutoCloseable {
    private val group = NioEventLoopGroup(1)
    private val gson = Gson()
    private val connections = AtomicInteger()
    private val server: Channel
    @Volatile var client: Channel? = null

    /** What the client sent, in order: environment requests, heartbeat intervals, registrations, acks. */
    val envRequests = LinkedBlockingQueue<JsonObject>()
    val heartbeats = LinkedBlockingQueue<Int>()
    val registrations = LinkedBlockingQueue<JsonObject>()
    val acks = LinkedBlockingQueue<JsonObject>()

    init {
        server = ServerBootstrap().group(group).channel(NioServerSocketChannel::class.java)
            .childHandler(object : ChannelInitializer<SocketChannel>() {
                override fun initChannel(ch: SocketChannel) {
                    ch.pipeline().addLast(PacketDecoder(), PacketEncoder(), Answers())
                }
            }).bind(InetAddress.getLoopbackAddress(), 0).sync().channel()
    }

    val address: String get() = "127.0.0.1:${(server.localAddress() as InetSocketAddress).port}"

    /** Sends a v2 message to the connected client. */
    fun push(regId: String, msgId: String, data: String, pkgName: String? = null) {
        val msg = JsonObject().apply {
            addProperty("regId", regId); addProperty("msgId", msgId); addProperty("action", "BROADCAST")
            addProperty("data", data)
            add("params", JsonObject().apply { if (pkgName != null) addProperty("pkgName", pkgName) })
        }
        send(client!!, MsgType.PMTP_MSG_V2, msg.toString())
    }

    /** Tells the connected client to reset its connection. */
    fun reset() = send(client!!, MsgType.PMTP_CMD_RESET, "")

    private fun send(ch: Channel, type: MsgType, data: String, time: Int = 0) {
        ch.writeAndFlush(PmtpEncoder.pmtp2byte(PmtpPacket(PmtpHead(type.type, PmtpBuilder.PMTP_VER, time, data.length), data)))
    }

    private inner class Answers : SimpleChannelInboundHandler<PmtpPacket>() {
        override fun channelActive(ctx: ChannelHandlerContext) {
            client = ctx.channel()
            val env = JsonObject().apply {
                addProperty("maxHb", "300")
                add("options", JsonObject().apply { addProperty("uniqueId", "code-${connections.incrementAndGet()}") })
            }
            send(ctx.channel(), MsgType.PMTP_CMD_GETENV, env.toString())
        }

        override fun channelRead0(ctx: ChannelHandlerContext, packet: PmtpPacket) {
            val ch = ctx.channel()
            when (MsgType.getByValue(packet.head.type)) {
                MsgType.PMTP_CMD_ENV_Q -> {
                    val root = gson.fromJson(packet.data, JsonObject::class.java)
                    envRequests.add(root)
                    val code = root.getAsJsonObject("env")?.get("code")?.asString.orEmpty()
                    send(ch, MsgType.PMTP_CMD_ENV_A, JsonObject().apply { addProperty("udid", "c" + Md5Util.getMD5Digest16(code)) }.toString())
                }
                MsgType.PMTP_CMD_WAITCMD -> if (packet.data.isEmpty()) {
                    heartbeats.add(packet.head.time)
                    ctx.executor().schedule({ send(ch, MsgType.PMTP_CMD_NOCMD, "") }, packet.head.time.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    acks.add(gson.fromJson(packet.data, JsonObject::class.java))
                }
                MsgType.PMTP_CMD_REGID_Q -> {
                    val q = gson.fromJson(packet.data, JsonObject::class.java)
                    registrations.add(q)
                    val servid = q.get("servid").asString
                    val udid = q.get("udid").asString
                    // The token is the 16-digit MD5 of servid + udid + app key (none) + time.
                    if (Md5Util.getMD5Digest16(servid + udid + q.get("time").asString) == q.get("token").asString) {
                        send(ch, MsgType.PMTP_CMD_REGID_A, JsonObject().apply { addProperty("regid", udid + servid); addProperty("servid", servid) }.toString())
                    } else {
                        send(ch, MsgType.PMTP_CMD_ERR, JsonObject().apply { addProperty("cmd", MsgType.PMTP_CMD_REGID_Q.type); addProperty("err", "appid:$servid token") }.toString())
                    }
                }
                MsgType.PMTP_CMD_BYE -> ctx.close()
                else -> send(ch, MsgType.PMTP_CMD_ERR, JsonObject().apply { addProperty("cmd", packet.head.type); addProperty("err", "unknown") }.toString())
            }
        }
    }

    /**
     * Waits for the client to connect here. A channel an earlier test left on another address is
     * moved here by the push process's own reconnect command (what the status screen's reconnect
     * item sends).
     */
    fun awaitClient(): Channel {
        var polls = 0
        return until(30) {
            if (client == null && ++polls % 60 == 0) {
                PushStateHolder.getInstance().getiProcess()?.onHandler("test", "reconnect_cmd", null)
            }
            client
        }
    }

    override fun close() {
        client?.close()
        server.close().sync()
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS)
    }
}

/**
 * Polls [probe] on the test's main thread until it gives a value, idling the main looper and moving
 * the clock on a second each time (the push library's delays run on that clock).
 */
fun <T : Any> until(seconds: Int = 20, probe: () -> T?): T {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        probe()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(20)
    }
    throw AssertionError("nothing within $seconds s")
}
