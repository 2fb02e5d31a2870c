/*
 * Computes lowercase hexadecimal MD5 digests of strings or byte arrays. Both md5 methods hash with
 * MessageDigest and pass the 16-byte result to bytesToHex, which can also be called on its own.
 * Null or empty input, and any exception while hashing, give null rather than a digest.
 */
package app.util;

import android.text.TextUtils;

import com.bytedance.applog.log.GlobalLogger;

import java.security.MessageDigest;
import java.util.Collections;

public final class DigestUtils {
    public static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String md5Hex(String origin) {
        try {
            if (TextUtils.isEmpty(origin)) {
                return null;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform default charset, so the digest of
            // non-ASCII text depends on that encoding.
            md5.update(origin.getBytes());
            return bytesToHex(md5.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            // A null array logs a warning tagged with this class's simple name and returns null,
            // and callers must handle that.
            GlobalLogger.global().warn(Collections.singletonList(DigestUtils.class.getSimpleName()), "bytes is null");
            return null;
        } else if (bytes.length > bytes.length) {
            throw new IndexOutOfBoundsException();
        } else {
            // The output is exactly twice the input length, so an empty array gives an empty
            // string, not null.
            char[] result = new char[bytes.length * 2];
            int j = 0;

            for (byte aByte : bytes) {
                // Each byte becomes two characters, high nibble first. For byte 0xA3 (-93), (0xA3
                // & 0xf0) >> 4 = 10 gives 'a', and 0xA3 & 0xf = 3 gives '3'.
                result[j++] = HEX_DIGITS[(aByte & 0xf0) >> 4];
                result[j++] = HEX_DIGITS[aByte & 0xf];
            }
            return new String(result, 0, result.length);
        }
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            return bytesToHex(md5.digest());
        } catch (final Exception e) {
            return null;
        }
    }
}
