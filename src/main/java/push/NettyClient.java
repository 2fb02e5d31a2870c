/*
 * Configures one Netty client bootstrap and opens TCP connections to push server addresses. The
 * constructor fixes the event loop group, the NIO socket channel, the socket options and a
 * PipelineInitializer that receives both listeners. Each connect call then starts a new
 * asynchronous connection. processListener hears whether the attempt succeeded.
 */
package push;

import com.selsarix.ccpush.core.config.PushAddress;
import com.selsarix.ccpush.handler.IChannelProcessListener;
import com.selsarix.ccpush.handler.IChannelStateListener;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.AdaptiveRecvByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import app.player.log.Logger2;

public class NettyClient {

    public final Bootstrap bootstrap;

    public final IChannelProcessListener processListener;

    public NettyClient(IChannelStateListener stateListener, IChannelProcessListener processListener) {
        this.processListener = processListener;
        // TCP_NODELAY turns off Nagle batching so small packets go out at once. SO_KEEPALIVE lets
        // the OS probe idle links. The pooled allocator and adaptive receive sizing reduce buffer
        // allocation.
        this.bootstrap = new Bootstrap()
                .group(new NioEventLoopGroup())
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
                .option(ChannelOption.RCVBUF_ALLOCATOR, AdaptiveRecvByteBufAllocator.DEFAULT)
                .handler(new PipelineInitializer(processListener, stateListener));
    }

    public void connect(PushAddress address) {
        Logger2.info("NettyProxy, connect start");
        try {
            // connect returns immediately. This listener runs on the event loop when the attempt
            // finishes, and passes the success flag to processListener.
            bootstrap.connect(address.getHost(), address.getPost()).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) {
                    boolean isSuccess = channelFuture.isSuccess();
                    Logger2.i("tcp connect result  = " + isSuccess);
                    processListener.tcpSocketConnect(isSuccess);

                    // A failed attempt carries a cause, which is printed. A successful one has a
                    // null cause.
                    if (channelFuture.cause() != null)
                        channelFuture.cause().printStackTrace();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the attempt reach here, and processListener is
            // not told about them.
            Logger2.w("NettyProxy, connect -- exception = " + e.getMessage());
            e.printStackTrace();
        }
    }
}
