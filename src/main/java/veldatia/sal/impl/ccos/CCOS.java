/*
 * Reads the system version from the file whose path SalUtils supplies and parses it into major,
 * minor and patch numbers. It also builds a version code by removing the dots, so "5.5.0" gives
 * major 5, minor 5, patch 0 and code 550. A successful parse is cached in a static field behind a
 * synchronized getter, so the file is read once. An empty path or a parse failure returns a plain
 * Version that is not cached, so the next call tries again.
 */
package veldatia.sal.impl.ccos;

import sysutils.SalUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import veldatia.sal.platform.systeminfo.Version;

/**
 * @Description: 处理版本号信息
 *
 */

public class CCOS {
    public static SelsarixVersion cachedVersion;

    public static synchronized Version getVersion() {
        if (cachedVersion == null) {
            int majorVersion = -1;
            int minorVersion = -1;
            int patchVersion = -1;
            long versionCode = -1;
            try {
                // An empty path returns all -1 values without caching.
                String versionPath = SalUtils.getSelsaRixVersionFilePath();
                if ("".equals(versionPath)) {
                    return new Version(majorVersion, minorVersion, patchVersion);
                }

                // A missing file yields "", Long.parseLong("") throws, and the catch leaves every
                // value at -1.
                String version = readFileByLines(versionPath).trim();
                String[] parts = version.split("\\.");

                // 去掉版本号中的点作为版本码
                version = version.replace(".", "");
                // The code is parsed before the parts, so a non-numeric version fails here with
                // major, minor and patch still -1.
                versionCode = Long.parseLong(version);
                // A single-part version such as "7" sets only the code (7) and keeps the other
                // numbers at -1, yet it is still cached.
                if (null != parts && parts.length > 1) {
                    majorVersion = Integer.parseInt(parts[0]);
                    minorVersion = Integer.parseInt(parts[1]);
                    if (parts.length > 2) {
                        patchVersion = Integer.parseInt(parts[2]);
                    }
                }

                cachedVersion = new SelsarixVersion(majorVersion, minorVersion, patchVersion, versionCode);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == cachedVersion) {
                // If the parse fails partway, for example after the major number has been read,
                // the values parsed so far are returned.
                return new Version(majorVersion, minorVersion, patchVersion);
            }
        }
        return cachedVersion;
    }

    /**
     * Joins every line with no separator and echoes each one to standard output; it returns "" for
     * a missing file or when reading fails before any line is read.
     */
    public static String readFileByLines(String fileName) {
        String content = "";
        File file = new File(fileName);
        if (!file.exists()) {
            return content;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            int line = 1;
            while ((tempString = reader.readLine()) != null) {
                content += tempString;
                System.out.println("line " + line + ": " + tempString);
                line++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Carries the dot-stripped code so that getVersionCode returns it instead of the base class
     * value.
     */
    public static class SelsarixVersion extends Version {
        private long vc;

        public SelsarixVersion(int majorVersion, int minorVersion, int patchVersion, long vc) {
            super(majorVersion, minorVersion, patchVersion);
            this.vc = vc;
        }

        @Override
        public long getVersionCode() {
            return this.vc;
        }
    }


}
