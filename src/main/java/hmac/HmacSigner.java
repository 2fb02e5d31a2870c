package hmac;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    public final static char[]   HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * The secret of the X-HMAC-ACCESS-KEY placeholder, from the setting udid.hmac.secret (read once,
     * when the class loads); without it, the placeholder's. The real one is not part of this code.
     */
    private final static String SECRET_KEY = System.getProperty("udid.hmac.secret", "YOUR_SECRET_KEY");

    /**
     * doFinal resets the Mac after each call, so one instance can sign repeatedly, but calls must
     * not overlap across threads because the Mac holds state.
     */
    public Mac mac = null;

    public HmacSigner(String secretKey) {
        try {
            mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
            mac.init(key);
        } catch (NoSuchAlgorithmException | InvalidKeyException exception) {
            throw new RuntimeException(exception);
        }
    }

    public static String getCurrGmtTime() {
        // Locale.US keeps English day and month names; the day pattern "d" is unpadded, so day 3
        // prints as "3".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        Calendar cd = Calendar.getInstance();
        TimeZone gmtZone = TimeZone.getTimeZone("GMT");
        simpleDateFormat.setTimeZone(gmtZone);
        return simpleDateFormat.format(cd.getTime());
    }

    public static String gmtTimeGenerate() {
        return getCurrGmtTime();
    }

    /**
     * The digest of a request body sent as X-HMAC-DIGEST: "SHA-256=" and the base64 of its SHA-256.
     */
    public static String hmacAuthBodyGenerate(String body) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
            return "SHA-256=" + Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * The X-HMAC-SIGNATURE of a request: the date, the request path and the body digest, one a
     * line, signed with the secret key.
     */
    public static String hmacAuthHeaderGenerate(String gmtTime, String path, String bodyDigest) {
        return new HmacSigner(SECRET_KEY).printBase64Binary(gmtTime + "\n" + path + "\n" + bodyDigest);
    }

    public String printBase64Binary(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        byte[] rawHmac = mac.doFinal(data);
        return Base64.getEncoder().encodeToString(rawHmac);
    }

    public String printHexBinary(String value) {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        byte[] rawHmac = mac.doFinal(data);
        return printHexBinary(rawHmac);
    }

    public String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // High nibble first. For byte -1 (0xFF), b >> 4 sign-extends to -1 and & 0xF gives 15,
            // so it prints "FF". A 32-byte HmacSHA256 result gives 64 characters.
            r.append(HEX_DIGITS[(b >> 4) & 0xF]).append(HEX_DIGITS[(b & 0xF)]);
        }
        return r.toString();
    }
}
