// Stand-in for Tencent Shadow, the plugin loader (not served): where plugin zips are unpacked.
package com.tencent.shadow.core.manager.installplugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class UnpackManager {
    private final File root;

    public UnpackManager(File root) {
        this.root = root;
    }

    /**
     * @return the MD5 of the zip file, in hex
     */
    public String zipHash(File zip) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(zip)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : md.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public File getPluginUnpackDir(String hash, File zip) {
        return new File(root, hash);
    }
}
