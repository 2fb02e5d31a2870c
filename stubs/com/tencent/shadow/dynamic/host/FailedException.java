// Stand-in for Tencent Shadow, the plugin loader (not served): a failed call into the plugin process.
package com.tencent.shadow.dynamic.host;

public class FailedException extends Exception {
    public FailedException(String message) {
        super(message);
    }
}
