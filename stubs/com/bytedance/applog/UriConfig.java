// Stand-in for the ByteDance AppLog SDK (not served): the server addresses it reports to.
package com.bytedance.applog;

public class UriConfig {
    private String[] sendUris = new String[0];

    public String[] getSendUris() {
        return sendUris;
    }

    public static class Builder {
        private final UriConfig config = new UriConfig();

        public Builder setRegisterUri(String uri) {
            return this;
        }

        public Builder setReportOaidUri(String uri) {
            return this;
        }

        public Builder setActiveUri(String uri) {
            return this;
        }

        public Builder setSendUris(String[] uris) {
            config.sendUris = uris;
            return this;
        }

        public Builder setProfileUri(String uri) {
            return this;
        }

        public Builder setSettingUri(String uri) {
            return this;
        }

        public Builder setAbUri(String uri) {
            return this;
        }

        public Builder setALinkAttributionUri(String uri) {
            return this;
        }

        public Builder setALinkQueryUri(String uri) {
            return this;
        }

        public UriConfig build() {
            return config;
        }
    }
}
