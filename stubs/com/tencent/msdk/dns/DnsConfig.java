// Stand-in for the Tencent HTTPDNS SDK (not served): the resolver's settings.
package com.tencent.msdk.dns;

public class DnsConfig {
    public final String dnsId;
    public final String token;
    public final boolean https;
    public final int logLevel;

    private DnsConfig(Builder builder) {
        dnsId = builder.dnsId;
        token = builder.token;
        https = builder.https;
        logLevel = builder.logLevel;
    }

    public static class Builder {
        private String dnsId;
        private String token;
        private boolean https;
        private int logLevel;

        public Builder dnsId(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder https() {
            this.https = true;
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
