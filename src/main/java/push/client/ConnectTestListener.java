/*
 * Logs whether the write whose future it listens to succeeded, once that future completes.
 */
package push.client;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import app.player.log.Logger2;

/**
 * <br> Title: 连接测试
 */
public final class ConnectTestListener implements ChannelFutureListener {
  @Override
  public final void operationComplete(ChannelFuture future) {
    Logger2.i("testConnect,operationComplete,success="+future.isSuccess());
  }
}
