/*
 * Turns a string into its 32-character lowercase hex MD5 digest; main times one hash of a sample
 * URL.
 */
package com.selsarix.server.v2.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static void main(String[] args) {
        long l = System.currentTimeMillis();
        System.out.println(md5s("http://srt.example/xxxxx/xsssss/gagere/awerwerwe/asdfasdfaqdsfasdfasdfasdfasdf/werqwerqwerqwe/werqwerqwer/232342342/123123123/dy.png"));
        // Integer division by 1000 prints whole seconds, so a run under a second shows 0.
        System.out.println((System.currentTimeMillis() - l) / 1000);
    }

    public static String md5s(String plainText) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input may hash differently
            // between platforms.
            e.update(plainText.getBytes());
            byte[] b = e.digest();
            StringBuffer buf = new StringBuffer("");

            for(int offset = 0; offset < b.length; ++offset) {
                int i = b[offset];
                // Bytes are signed, so adding 256 turns, for example, -1 into 255, which prints as
                // hex "ff".
                if(i < 0) {
                    i += 256;
                }

                // Pads values below 16, for example 10 to "0a", so every byte yields exactly two
                // digits.
                if(i < 16) {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(i));
            }

            return buf.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
