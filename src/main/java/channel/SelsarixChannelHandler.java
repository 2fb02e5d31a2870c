/*
 * Receives decoded PmtpPacket objects from a Netty pipeline, turns each packet's header type into
 * a MsgType, parses the JSON body into the matching downlink data class and hands it to one
 * IChannelProcessListener method. Lifecycle events (active, inactive, exception) go first down the
 * pipeline through the superclass and are then reported to the optional IChannelStateListener.
 * Both listeners are fixed at construction, and the handler keeps no other state.
 */
package channel;

import com.selsarix.ccpush.core.protocol.pmtp.Enum.MsgType;
import com.selsarix.ccpush.data.downlink.CmdErrorData;
import com.selsarix.ccpush.data.downlink.EnvAData;
import com.selsarix.ccpush.data.downlink.EnvConfigData;
import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.selsarix.ccpush.data.downlink.RegIdAData;
import com.selsarix.ccpush.handler.IChannelProcessListener;
import com.selsarix.ccpush.handler.IChannelStateListener;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import json.JsonUtils;
import app.player.log.Logger2;
import pmtp.PmtpHead;
import pmtp.PmtpPacket;

/**
 * Declared with the raw SimpleChannelInboundHandler type, so it accepts every inbound message and
 * channelRead0 receives it as Object; with the default constructor the superclass releases
 * reference-counted messages after channelRead0 returns.
 */
public class SelsarixChannelHandler extends SimpleChannelInboundHandler {

    /**
     * Target of every dispatch in channelRead0.
     */
    public final IChannelProcessListener processListener;
    /**
     * May be null; each lifecycle callback checks it before calling.
     */
    public final IChannelStateListener stateListener;

    public SelsarixChannelHandler(IChannelProcessListener processListener, IChannelStateListener stateListener) {
        this.processListener = processListener;
        this.stateListener = stateListener;
        Logger2.info("SelsarixChannelHandler,hashcode==" + hashCode());
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Calling super first lets later handlers see the event before the listener runs.
        super.channelActive(ctx);
        Logger2.info("SelsarixChannelHandler,channelActive");
        if (stateListener != null) {
            stateListener.channelActive(ctx);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Logger2.info("SelsarixChannelHandler,channelInactive");
        if (stateListener != null) {
            stateListener.channelInactive(ctx);
        }
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The cast sits outside the try block, so a message of another type throws a
        // ClassCastException that this method does not catch.
        final PmtpPacket packet = (PmtpPacket) msg;
        IChannelProcessListener listener = this.processListener;
        // Everything below, including JSON parsing and the listener calls, is wrapped so that a
        // failure only prints a stack trace and the packet is dropped without reaching
        // exceptionCaught.
        try {
            if (packet == null) {
                Logger2.warning("channelRead0,msg==null!!!");
                listener.receiveWrongFormatData();
            } else {
                Logger2.info("channelRead0,msg=" + packet);
                final PmtpHead head = packet.getHead();

                if (head == null) {
                    Logger2.warning("channelRead0,head==null!!!");
                    listener.receiveWrongFormatData();
                } else {
                    // If getByValue yields null, switching on it throws NullPointerException,
                    // which the catch below absorbs.
                    final MsgType msgType = MsgType.getByValue(head.getType());
                    // Read once for all branches; the NOCMD and RESET cases ignore it.
                    final String data = packet.getData();
                    switch (msgType) {
                        case PMTP_CMD_GETENV:
                            listener.getEnv(JsonUtils.fromJson(data, EnvConfigData.class));
                            break;
                        case PMTP_CMD_ENV_A:
                            listener.envAnswer(JsonUtils.fromJson(data, EnvAData.class));
                            break;
                        case PMTP_CMD_REGID_A:
                            listener.regIdAnswer(JsonUtils.fromJson(data, RegIdAData.class));
                            break;
                        case PMTP_CMD_MSG:
                            listener.receiveMsg(JsonUtils.fromJson(data, PushMsgData.class));
                            break;
                        case PMTP_MSG_V2:
                            listener.receiveMsgV2(JsonUtils.fromJson(data, PushMsgV2Data.class));
                            break;
                        case PMTP_CMD_ERR:
                            listener.receiveCmdError(JsonUtils.fromJson(data, CmdErrorData.class));
                            break;
                        case PMTP_CMD_NOCMD:
                            listener.receiveNoCmd();
                            break;
                        case PMTP_CMD_RESET:
                            listener.receiveReset();
                            break;
                        default:
                            // Only MsgType constants without a branch above reach here; the value
                            // passed comes from the resolved enum, not from head.getType()
                            // directly.
                            listener.receiveNoSupportCmd(msgType.getType());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The superclass passes the throwable on to the next handler before the listener is told.
        super.exceptionCaught(ctx, cause);
        Logger2.info("SelsarixChannelHandler,exceptionCaught");
        if (stateListener != null) {
            stateListener.exceptionCaught(ctx, cause);
        }
    }
}
