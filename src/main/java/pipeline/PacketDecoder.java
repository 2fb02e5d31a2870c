package pipeline;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import pmtp.PmtpHead;
import pmtp.PmtpPacket;

/**
 * Reads PMTP packets, the reverse of PmtpEncoder.pmtp2byte: a 6-byte head (type in the upper six
 * bits of the first byte, version, 2-byte time, 2-byte data length) and the data as text. Waits
 * until a whole packet has arrived.
 */
public class PacketDecoder extends ByteToMessageDecoder {

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() < 6) {
            return;
        }
        int start = in.readerIndex();
        int len = in.getUnsignedShort(start + 4);
        if (in.readableBytes() < 6 + len) {
            return;
        }
        int type = (in.readUnsignedByte() >> 2) & 0x3F;
        int ver = in.readUnsignedByte();
        int time = in.readUnsignedShort();
        in.skipBytes(2);
        String data = in.readCharSequence(len, StandardCharsets.UTF_8).toString();
        out.add(new PmtpPacket(new PmtpHead(type, ver, time, len), data));
    }
}
