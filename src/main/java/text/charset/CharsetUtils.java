/*
 * Helpers for text whose bytes were decoded as ISO-8859-1 but really use another encoding.
 * ISO-8859-1 maps each char from 0 to 255 to a single byte, so getBytes recovers the raw bytes.
 * convertString re-decodes those bytes in the given charset, and isUTF8 scans them for valid UTF-8
 * lead and continuation patterns.
 */
package text.charset;

import java.io.UnsupportedEncodingException;

public class CharsetUtils {

    public static String convertString(CharSequence content, String charset) {
        try {
            // If either charset name is unsupported, the text is returned unchanged.
            byte[] contentBytes = content.toString().getBytes("ISO-8859-1");
            return new String(contentBytes, charset);
        } catch (UnsupportedEncodingException e) {
            return content.toString();
        }
    }

    public static boolean isUTF8(CharSequence content) {
        byte [] bytes;
        try {
            bytes = content.toString().getBytes("ISO-8859-1");
        }catch (UnsupportedEncodingException e){
            return false;
        }
        int i = 0;
        while (i < bytes.length) {
            // The byte sign-extends into the char, so 0xC3 becomes 0xFFC3, but every mask below
            // looks only at the low 8 bits, so the tests still hold.
            char current = (char) bytes[i];

            if ((current & 0x80) == 0) {
                i++;
                continue;
            }

            // The lead byte's high bits give the sequence length, and each following byte must
            // match 10xxxxxx. For example, C3 A9 passes as two bytes, while C3 41 fails because
            // 0x41 & 0xC0 is 0x40.
            if ((current & 0xE0) == 0xC0) {
                // 2-byte UTF-8
                if (bytes.length - i < 2) return false;
                if (i + 1 < bytes.length && (bytes[i + 1] & 0xC0) != 0x80) return false;
                i += 2;
            } else if ((current & 0xF0) == 0xE0) {
                // 3-byte UTF-8
                if (bytes.length - i < 3) return false;
                if (i + 1 < bytes.length && (bytes[i + 1] & 0xC0) != 0x80) return false;
                if (i + 2 < bytes.length && (bytes[i + 2] & 0xC0) != 0x80) return false;
                i += 3;
            } else if ((current & 0xF8) == 0xF0) {
                // 4-byte UTF-8
                if (bytes.length - i < 4) return false;
                if (i + 1 < bytes.length && (bytes[i + 1] & 0xC0) != 0x80) return false;
                if (i + 2 < bytes.length && (bytes[i + 2] & 0xC0) != 0x80) return false;
                if (i + 3 < bytes.length && (bytes[i + 3] & 0xC0) != 0x80) return false;
                i += 4;
            } else if ((current & 0xFC) == 0xF8) {
                // 5-byte UTF-8
                if (bytes.length - i < 5) return false;
                if (i + 1 < bytes.length && (bytes[i + 1] & 0xC0) != 0x80) return false;
                if (i + 2 < bytes.length && (bytes[i + 2] & 0xC0) != 0x80) return false;
                if (i + 3 < bytes.length && (bytes[i + 3] & 0xC0) != 0x80) return false;
                if (i + 4 < bytes.length && (bytes[i + 4] & 0xC0) != 0x80) return false;
                i += 5;
            } else {
                // Any other lead byte ends the check with false, including a stray continuation
                // byte 10xxxxxx or a byte of 0xFC and above.
                return false;
            }
        }
        // Empty input, or input made only of ASCII, returns true.
        return true;
    }
}
