/*
 * Installs the per-connection handler chain when Netty initialises a new channel. The chain is a
 * packet decoder, a packet encoder, then SelsarixChannelHandler, which receives the process and
 * state listeners.
 */
package push;

import com.selsarix.ccpush.handler.IChannelProcessListener;
import com.selsarix.ccpush.handler.IChannelStateListener;

import channel.SelsarixChannelHandler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

import pipeline.PacketDecoder;
import pipeline.PacketEncoder;

public final class PipelineInitializer extends ChannelInitializer {

    private final IChannelProcessListener processListener;
    private final IChannelStateListener stateListener;

    public PipelineInitializer(IChannelProcessListener processListener, IChannelStateListener stateListener) {
        this.processListener = processListener;
        this.stateListener = stateListener;
    }

    @Override
    public final void initChannel(Channel ch) throws Exception {
        // The cast relies on the bootstrap creating socket channels, as NettyClient does with
        // NioSocketChannel.
        SocketChannel socketChannel = (SocketChannel)ch;

        // The addLast order fixes each handler's position. Netty passes inbound events from first
        // to last and outbound events from last to first.
        socketChannel.pipeline().addLast(new PacketDecoder());
        socketChannel.pipeline().addLast(new PacketEncoder());
        socketChannel.pipeline().addLast(new SelsarixChannelHandler(this.processListener, this.stateListener));

    }
}
