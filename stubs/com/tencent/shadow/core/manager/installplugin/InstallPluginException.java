// Stand-in for Tencent Shadow, the plugin loader (not served): a failed plugin install.
package com.tencent.shadow.core.manager.installplugin;

public class InstallPluginException extends Exception {
    public InstallPluginException(String message) {
        super(message);
    }

    public InstallPluginException(String message, Throwable cause) {
        super(message, cause);
    }
}
