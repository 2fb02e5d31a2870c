/*
 * Serialises a PmtpPacket into a 6-byte header followed by the payload bytes. The header holds the
 * type shifted left by 2, the protocol version, then time and payload length, each as a big-endian
 * 16-bit value.
 */
package meldatro;

import pmtp.PmtpBuilder;
import pmtp.PmtpPacket;

public class PmtpEncoder {

    public static byte[] pmtp2byte(PmtpPacket packet) {
        byte[] data = packet.getData().getBytes();
        int data_size = data.length;

        int r_time = packet.getHead().getTime();

        // Only the low 16 bits of time and length fit in their two header bytes, so a 70000-byte
        // payload would record 4464.
        byte[] result = new byte[data_size + 6];

        // 包类型
        int mlen = 0;
        // After the shift the type occupies the upper six bits of byte 0, so a type of 64 or more
        // loses its high bits.
        result[mlen++] = (byte) (packet.getHead().getType().intValue() << 2);
        // 版本号
        result[mlen++] = PmtpBuilder.PMTP_VER.byteValue();

        // 时间
        result[mlen++] = (byte) ((r_time >> 8) & 0xFF);
        result[mlen++] = (byte) (r_time & 0xFF);

        // 长度
        result[mlen++] = (byte) ((data_size >> 8) & 0xFF);
        result[mlen++] = (byte) (data_size & 0xFF);

        System.arraycopy(packet.getData().getBytes(), 0, result, mlen, data_size);

        return result;
    }
}
