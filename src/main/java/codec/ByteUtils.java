/*
 * Small byte-array helpers: fixing a BigInteger to exactly 32 big-endian bytes, testing for a null
 * or empty array, and parsing hex text.
 */
package codec;

import java.math.BigInteger;

public class ByteUtils {
    /**
     * toByteArray gives the minimal two's-complement form, so a 256-bit positive value with its
     * top bit set carries an extra leading 0x00, which is dropped. Shorter values are left-padded
     * with zeros: 255 gives {0x00,0xFF}, which ends up at indexes 30 and 31.
     */
    public static byte[] bigInt232Bytes(BigInteger bigInteger) {
        byte[] bytes = null;
        if (bigInteger == null) {
            return null;
        }
        if(bigInteger.toByteArray().length==33){
            bytes=new byte[32];
            System.arraycopy(bigInteger.toByteArray(), 1, bytes, 0, 32);
        }else if(bigInteger.toByteArray().length==32){
            bytes=bigInteger.toByteArray();
        }else{
            bytes=new byte[32];
            int i;
            for (i = 0; i < 32-bigInteger.toByteArray().length; i++)
                bytes[i] = 0;
            System.arraycopy(bigInteger.toByteArray(), 0, bytes, 32-bigInteger.toByteArray().length, bigInteger.toByteArray().length);
        }
        return bytes;
    }

    public static boolean byteArrayIsEmpty(final byte[] src) {
        return src == null || src.length == 0;
    }

    /**
     * Odd-length input yields an empty array; each pair of characters becomes one byte, so "0aff"
     * gives {0x0A, (byte)0xFF}, that is -1 in the second slot.
     */
    public static byte[] hex2Byte(final String src) {
        if (src.length() % 2 != 0) {
            return new byte[0];
        }
        char[] cs = src.toCharArray();
        byte[] bytes = new byte[src.length() / 2];
        for (int i = 0, len = src.length(); i < len; i += 2) {
            bytes[i / 2] = Integer.valueOf(Integer.parseInt("" + cs[i] + cs[i + 1], 16) & 0xFF).byteValue();
        }
        return bytes;
    }
}
