/*
 * Reads the vendor system major version from an ElraroVersion file and compares it with a test
 * major version taken from a system property, which defaults to 9. getVendorMajorVersion locates
 * the file with getVersionFilePath and reads it with readFileText. It caches the parsed major
 * number in cachedMajorVersion. isHighVersionSystem combines both results and returns false when
 * called on the main thread.
 */
package system.version;

import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.selsarix.bee.inner.BeeInner;
import com.obbetia.framework.skysdk.properties.SkySystemProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SystemVersionUtils {

    /**
     * -1 means unknown and is replaced only by a successful parse, so a missing or malformed file
     * leaves -1 and is read again on the next call.
     */
    public static int cachedMajorVersion = -1;

    private static final String SYSTEM_VERSION_KEY = "test.system.major.version";

    /**
     * Prefers the copy under the system root directory, then /vendor, and returns an empty string
     * when neither exists.
     */
    public static String getVersionFilePath() {
        File systemPath = new File(Environment.getRootDirectory() + "/" + "vendor/ElraroVersion");
        File vendorPath = new File("/vendor/ElraroVersion");
        if (systemPath.exists()) {
            return systemPath.getAbsolutePath();
        } else if (vendorPath.exists()) {
            return vendorPath.getAbsolutePath();
        } else {
            BeeInner.getInstance().getLogger().d("SAL","system/vendor/ElraroVersion and /vendor/ElraroVersion does not exist!");
            return "";
        }
    }

    public static int getVendorMajorVersion() {
        if (cachedMajorVersion == -1) {
            try {
                String filePath = getVersionFilePath();
                if (!"".equals(filePath)) {
                    String text = readFileText(filePath);
                    text = text.trim();
                    // Example: "10.2.3" splits into 10, 2 and 3, and "1023" parses, so the major
                    // is 10; "10" has one part and leaves -1, and "v10.2" fails parseLong and
                    // leaves -1.
                    String[] small = text.split("\\.");
                    String total = text.replace(".", "");
                    // throws if the version is not numeric
                    Long totalLong = Long.parseLong(total);
                    if (small != null) {
                        if (small.length > 1) {
                            cachedMajorVersion = Integer.parseInt(small[0]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally return hands back the cached value, so an exception from reading or
                // parsing shows up as -1 instead of propagating.
                return cachedMajorVersion;
            }
        }
        return cachedMajorVersion;
    }

    /**
     * test.system.major.version 这个key是用于测试功能，便于做系统版本差异化，若设置此key-value(如test.system.major.version=4) then return 4,
     * <p>
     * 未设置或解析失败时默认为第9代，可通过shell setprop test.system.major.version 4 修改第N代
     */
    public static int getTestMajorVersion() {
        try {
            // Returns the property's integer value, or 9 when it is empty, unset or not an
            // integer.
            if (!TextUtils.isEmpty(SkySystemProperties.getProperty(SYSTEM_VERSION_KEY))) {
                String major = SkySystemProperties.getProperty(SYSTEM_VERSION_KEY).toLowerCase();
                BeeInner.getInstance().getLogger().d("CheckUtils", "major===" + major);
                return Integer.parseInt(major);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 9;//默认为9，需要测其他第N代可以终端setprop test.system.major.version xx
    }

    /**
     * Joins lines without separators, so a multi-line file becomes one string; returns an empty
     * string for a missing file and whatever was read before an IOException.
     */
    public static String readFileText(String fileFullPath) {
        File file = new File(fileFullPath);
        BufferedReader reader = null;
        String text = "";
        if (!file.exists()) {
            return "";
        } else {
            try {
                reader = new BufferedReader(new FileReader(file));
                int line = 1;
                while (true) {
                    String lineText = reader.readLine();
                    if (lineText == null) {
                        reader.close();
                        break;
                    }
                    text += lineText;
                    System.out.println("line " + line + ": " + lineText);
                    ++line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return text;
        }
    }

    /**
     * Compares the major version read from ElraroVersion with the test major version.
     * Must not be called on the main thread.
     */
    public static boolean isHighVersionSystem() {
        try {
            // This throw lands in the catch below, so a main-thread call logs and returns false.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new Exception("This method cannot be used on the main thread");
            }
            int vendorMajorVersion = getVendorMajorVersion();
            int testMajorVersion = getTestMajorVersion();
            // Example: a vendor version of 10 against the default 9 gives true, while an
            // unreadable vendor version of -1 gives false for any test version of 0 or more.
            if (vendorMajorVersion >= testMajorVersion) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BeeInner.getInstance().getLogger().i("CheckUtils", "Exception:" + e.getMessage());
            return false;
        }
    }
}
