/*
 * Holds an immutable DNS channel name paired with an IP family code. Bad values are rejected at
 * construction, so every instance has a non-empty name and a family of 1, 2 or 3.
 */
package dns;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import unnamed.MessageFormatter;

/**
 * DNS 通道
 */
public final class DnsChannel  {

    /**
     * 通道名
     */
    public final String channel;

    /**
     * ip family, one of 1, 2, 3
     */
    public final int family;

    /**
     * create {@link DnsChannel}
     * @param channel {@link DnsChannel#channel}
     * @param family {@link DnsChannel#family}
     */
    public DnsChannel(String channel, int family) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one throws here.
        if (TextUtils.isEmpty(channel)) {
            throw new IllegalArgumentException("channel can not be empty");
        }
        if (isInvalidFamily(family)) {
            throw new IllegalArgumentException("family is invalid");
        }
        this.channel = channel;
        this.family = family;
    }

    /**
     * Returns true for anything outside 1..3, such as 0 or 4, and the constructor throws on true.
     */
    public static boolean isInvalidFamily(int family) {
        return 1 != family && 2 != family && 3 != family;
    }

    @NonNull
    @Override
    public String toString() {
        return MessageFormatter.appendIntAndString(new StringBuilder().append(channel).append("Dns("), ")", family);
    }
}
