/*
 * Encodes bytes into a 4-for-3 symbol form using the 64-entry ENCODE_TABLE, with byte 61 as
 * padding. decode reverses this through DECODE_TABLE, the index built in the static block. It
 * first drops every byte that is neither 61 nor mapped, then sizes the output from the count and
 * trailing padding. A loop converts every full group but the last, and the last group is handled
 * by its padding. The String overloads use the platform default charset.
 */
package app.player.util2;

public class Base642 {
    public static final byte[] ENCODE_TABLE = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    public static final byte[] DECODE_TABLE;

    public static byte[] decode(String encoded) {
        byte[] data;
        try {
            data = encoded.getBytes();
        } catch (Exception exc) {
            return null;
        }
        return decode(data);
    }

    public static byte[] encode(byte[] data) {
        int length = data.length;
        int remainder = length % 3;
        // Every 3 input bytes become 4 output bytes, and a partial group still takes 4; for
        // example, 5 bytes give remainder 2 and (1+1)*4 = 8 output bytes.
        byte[] out = new byte[remainder == 0 ? ((length * 4) / 3) : ((length / 3) + 1) * 4];
        int fullLength = length - remainder;
        int inPos = 0;
        int outPos = 0;
        while (inPos < fullLength) {
            int secondPos = inPos + 1;
            int first = data[inPos] & 255;
            int thirdPos = secondPos + 1;
            int second = data[secondPos] & 255;
            int third = data[thirdPos] & 255;
            int outSecond = outPos + 1;
            byte[] table = ENCODE_TABLE;
            // Splits the 24 bits of three bytes into four 6-bit indexes, high bits first, and & 63
            // keeps each index within the table.
            out[outPos] = table[(first >>> 2) & 63];
            int outThird = outSecond + 1;
            out[outSecond] = table[((first << 4) | (second >>> 4)) & 63];
            out[outThird] = table[((third >>> 6) | (second << 2)) & 63];
            out[outThird + 1] = table[63 & third];
            inPos = thirdPos + 1;
            outPos = outThird + 2;
        }
        // One leftover byte yields two symbols and two padding bytes; two leftover bytes yield
        // three symbols and one padding byte.
        if (remainder == 1) {
            int last = data[data.length - 1] & 255;
            out[out.length - 4] = ENCODE_TABLE[(last >>> 2) & 63];
            out[out.length - 3] = ENCODE_TABLE[(last << 4) & 63];
            out[out.length - 2] = 61;
            out[out.length - 1] = 61;
        } else if (remainder == 2) {
            int first = data[data.length - 2] & 255;
            int second = data[data.length - 1] & 255;
            out[out.length - 4] = ENCODE_TABLE[(first >>> 2) & 63];
            out[out.length - 3] = ENCODE_TABLE[((first << 4) | (second >>> 4)) & 63];
            out[out.length - 2] = ENCODE_TABLE[(second << 2) & 63];
            out[out.length - 1] = 61;
        }
        return out;
    }

    public static byte[] decode(byte[] data) {
        byte[] out;
        byte[] filtered = new byte[data.length];
        int count = 0;
        for (byte value : data) {
            // Bytes outside 0..127 or marked -1 in DECODE_TABLE are skipped, so separators and
            // other stray bytes do not break grouping.
            if (value == 61 || ((value >= 0 && value < 128 && DECODE_TABLE[value] != -1))) {
                filtered[count] = value;
                count++;
            }
        }
        byte[] clean = new byte[count];
        System.arraycopy(filtered, 0, clean, 0, count);
        // Fewer than four usable bytes cannot form a group, so an empty array is returned.
        if (count < 4) {
            return new byte[0];
        }
        // Output is three bytes per group, minus two when the last group ends in two padding
        // bytes, or minus one for one; for example, 8 usable bytes ending in two padding bytes
        // give (2-1)*3+1 = 4.
        if (clean[clean.length - 2] == 61) {
            out = new byte[(((count / 4) - 1) * 3) + 1];
        } else if (clean[clean.length - 1] == 61) {
            out = new byte[(((count / 4) - 1) * 3) + 2];
        } else {
            out = new byte[((count / 4) * 3)];
        }
        int inPos = 0;
        int outPos = 0;
        // Stops before the last group, which the branches below decode according to its padding.
        while (inPos < count - 4) {
            byte c1 = DECODE_TABLE[clean[inPos]];
            byte c2 = DECODE_TABLE[clean[inPos + 1]];
            byte c3 = DECODE_TABLE[clean[inPos + 2]];
            byte c4 = DECODE_TABLE[clean[inPos + 3]];
            int outSecond = outPos + 1;
            out[outPos] = (byte) ((c1 << 2) | (c2 >> 4));
            int outThird = outSecond + 1;
            out[outSecond] = (byte) ((c2 << 4) | (c3 >> 2));
            outPos = outThird + 1;
            out[outThird] = (byte) ((c3 << 6) | c4);
            inPos += 4;
        }
        if (clean[clean.length - 2] == 61) {
            byte c2 = DECODE_TABLE[clean[clean.length - 3]];
            byte c1 = DECODE_TABLE[clean[clean.length - 4]];
            out[out.length - 1] = (byte) ((c1 << 2) | (c2 >> 4));
        } else if (clean[clean.length - 1] == 61) {
            byte c1 = DECODE_TABLE[clean[clean.length - 4]];
            byte c2 = DECODE_TABLE[clean[clean.length - 3]];
            byte c3 = DECODE_TABLE[clean[clean.length - 2]];
            out[out.length - 2] = (byte) ((c1 << 2) | (c2 >> 4));
            out[out.length - 1] = (byte) ((c2 << 4) | (c3 >> 2));
        } else {
            byte c1 = DECODE_TABLE[clean[clean.length - 4]];
            byte c2 = DECODE_TABLE[clean[clean.length - 3]];
            byte c3 = DECODE_TABLE[clean[clean.length - 2]];
            byte c4 = DECODE_TABLE[clean[clean.length - 1]];
            out[out.length - 3] = (byte) ((c1 << 2) | (c2 >> 4));
            out[out.length - 2] = (byte) ((c2 << 4) | (c3 >> 2));
            out[out.length - 1] = (byte) ((c3 << 6) | c4);
        }
        return out;
    }

    /**
     * Returns null instead of throwing, for example when data is null.
     */
    public static String encodeToString(byte[] data) {
        try {
            return new String(encode(data));
        } catch (Exception exc) {
            return null;
        }
    }

    static {
        // Every entry starts as -1 (unmapped). The ranges 65..90, 97..122 and 48..57 then map to
        // 0..25, 26..51 and 52..61, and 43 and 47 map to 62 and 63.
        byte[] table = new byte[128];
        DECODE_TABLE = table;
        for (int i = 0; i < 128; i++) {
            table[i] = -1;
        }
        for (int i = 65; i <= 90; i++) {
            table[i] = (byte) (i - 65);
        }
        for (int i = 97; i <= 122; i++) {
            table[i] = (byte) (i - 71);
        }
        for (int i = 48; i <= 57; i++) {
            table[i] = (byte) ((i - 48) + 52);
        }
        table[43] = 62;
        table[47] = 63;
    }

}
