// Stand-in for Tencent Shadow, the plugin loader (not served): the config read from a plugin zip.
package com.tencent.shadow.core.manager.installplugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PluginConfig {
    public String UUID;
    public String UUID_NickName;
    public FileInfo pluginLoader;
    public FileInfo runTime;
    public Map<String, PluginFileInfo> plugins = new HashMap<>();

    public static class FileInfo {
        public final File file;
        public final String hash;

        public FileInfo(File file, String hash) {
            this.file = file;
            this.hash = hash;
        }
    }

    public static class PluginFileInfo extends FileInfo {
        public PluginFileInfo(File file, String hash) {
            super(file, hash);
        }
    }
}
