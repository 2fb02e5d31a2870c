// Stand-in for the Tencent HTTPDNS SDK (not served): a resolver service. It asks the system
// resolver instead of an HTTP DNS server and answers the addresses joined by ';'.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.InetAddress;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    /**
     * @return the host's addresses joined by ';', or "0" when it does not resolve
     */
    public String getAddrByName(String domain) {
        try {
            StringBuilder sb = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(address.getHostAddress());
            }
            return sb.length() == 0 ? "0" : sb.toString();
        } catch (Exception e) {
            return "0";
        }
    }
}
