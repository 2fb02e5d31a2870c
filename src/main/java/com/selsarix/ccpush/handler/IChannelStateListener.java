package com.selsarix.ccpush.handler;

import io.netty.channel.ChannelHandlerContext;

/**
 * 通道状态回调
 */
public interface IChannelStateListener {
    void channelActive(ChannelHandlerContext ctx);
    void channelInactive(ChannelHandlerContext ctx);
    void exceptionCaught(ChannelHandlerContext ctx, Throwable cause);
}
