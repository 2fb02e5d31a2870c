// Stands in for the TV vendor's command address (part of the vendor TV system SDK):
// "scheme://package/class?cmd=NAME".
package com.obbetia.framework.skysdk.ipc;

import java.net.URI;
import java.net.URISyntaxException;

public class SkyCmdURI {

    public static class SkyCmdPathErrorException extends Exception {
        public SkyCmdPathErrorException(String message) {
            super(message);
        }
    }

    private final String packageName;
    private final String className;
    private final String cmd;

    public SkyCmdURI(String uri) throws URISyntaxException, SkyCmdPathErrorException {
        URI parsed = new URI(uri);
        String path = parsed.getPath();
        if (parsed.getHost() == null || path == null || path.length() < 2) {
            throw new SkyCmdPathErrorException("no package/class in " + uri);
        }
        packageName = parsed.getHost();
        className = path.substring(1);
        String found = null;
        String query = parsed.getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("cmd=")) {
                    found = pair.substring(4);
                }
            }
        }
        cmd = found;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getCmd() {
        return cmd;
    }
}
