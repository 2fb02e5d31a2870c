/*
 * Static helpers for a push library: package and version lookups, address and MAC checks, time
 * formatting, system-property reads, shell commands and file reads. Version lookups go through
 * getPackageInfo, which turns any lookup failure into null, and the app's own version code and
 * name are cached in shared static fields. The user-agreement flag is cached the same way. Most
 * helpers catch their own exceptions and return a fallback value instead of throwing.
 */
package com.elraro.push.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.push2.PushVersion;

import com.selsarix.ccpush.core.config.PushAddress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.player.log.Logger2;

public class PushSystemUtils {

	/**
	 * Once true, hasAgreeLegal stops reading the system property and returns this value.
	 */
	public static boolean agreedLegal = false; // 是否已经同意用户协议

	/**
	 * Either version getter fills both cached fields from the same PackageInfo, so calling one
	 * also warms the other.
	 */
	public static int cachedVersionCode = 0;
	public static String cachedVersionName = "";

	/**
	 * Returns null when the package is not installed or the lookup throws. The exception is
	 * logged, not rethrown.
	 */
	public static PackageInfo getPackageInfo(Context context, String pkg) {
		try {
			PackageManager manager = context.getPackageManager(); 
			return manager.getPackageInfo(pkg, 0);
		} catch (Exception e) {
			Logger2.i("getPackageInfo(), pkg name = " + pkg);
			Logger2.e("getPackageInfo(), exception = " + e.getMessage());
			e.printStackTrace();
		}
		return null;	    
	}

	/**
	 * 判断某个包名是否存在
	 */
	public static boolean isAppExist(Context context, String pkg) {
		return (getPackageInfo(context, pkg) != null);
	}

	/**
	 * 获取本应用的版本号
	 */
	public static int getAppVersion(Context context) {

		// A value of 0 or less means not cached yet. A failed lookup leaves the caches unchanged,
		// so the next call tries again.
		if (cachedVersionCode <= 0) {
			PackageInfo pInfo = getPackageInfo(context, context.getPackageName());
			if (pInfo != null) {
				cachedVersionCode = pInfo.versionCode;
				cachedVersionName = pInfo.versionName;
			}
		}
		return cachedVersionCode;
	}

	/**
	 * 获取本应用的版本名
	 */
	public static String getAppVersionName(Context context) {

		if (TextUtils.isEmpty(cachedVersionName)) {
			PackageInfo pInfo = getPackageInfo(context, context.getPackageName());
			if (pInfo != null) {
				cachedVersionCode = pInfo.versionCode;
				cachedVersionName = pInfo.versionName;
			}
		}
		return cachedVersionName;
	}


	/**
	 * A null, empty or non-numeric text falls back to defaultValue, e.g. parseInt("abc", 7)
	 * returns 7.
	 */
	public static int parseInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			Logger2.w("parseInt(), exception = " + e.getMessage());
			e.printStackTrace();
		}
		return (defaultValue);
	}

	public static long getPushLibVersion() {
		return (PushVersion.LIB_VERSION);
	}

	public static int getVersionCode(Context context, String pkg) {
        // Stays 0 when the package cannot be found.
        int versionCode = 0;
        PackageInfo packageInfo = getPackageInfo(context, pkg);
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }
		return versionCode;
	}

	public static File getTestFlagFile(Context context) {

		return new File(context.getFilesDir(), "push_test.beta");
	}

	/**
	 * 解析 "host" 或 "host:port" 形式的地址, 默认端口 50030
	 */
	public static PushAddress parseAddress(String address) {

        if (address == null || address.isEmpty()) {
            Logger2.e("parseAddress - content is null or empty");
            return null;
        }

		String host = address;
		int port = 50030;

		if (address.contains(":") && address.split(":").length == 2) {
			String[] items = address.split(":");
			host = items[0];
			port = PushSystemUtils.parseInt(items[1], 50030);
		}

		return new PushAddress(host, port);
	}

	public static boolean isMacError(String mac) {

        // Only null or length below 12 is rejected, so "AABBCCDDEEFF" passes whatever its
        // characters.
        return mac == null || mac.length() < 12;
	}

	public static String formatTime(long ms) {

		try {
			// A new formatter is built on each call, so no instance is shared between threads. Any
			// failure returns "".
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			return df.format(new Date(ms));
		} catch (Exception e) {
			Logger2.w("formatTime(), exception = " + e.getMessage());
			e.printStackTrace();
		}
		return "";
	}

	public static String getProperty(String key) {

		return (UtilsKt.getProp(key));
	}

	/**
	 * 系统属性不为 "unauthorized" 时视为已同意用户协议, 结果在同意后缓存
	 */
	public static boolean hasAgreeLegal() {

		if (!agreedLegal) {
			String val = getProperty("persist.sys.guide.legal");
			Logger2.w("hasAgreeLegal(), prop value >" + val + "<");
			// Any value other than exactly "unauthorized", null included, counts as agreed. A
			// false result is not cached, so the property is read again on the next call.
			agreedLegal = !"unauthorized".equals(val);
		}
		return (agreedLegal);
	}

	public static HashMap<String, String> runShellCommand(String cmd) {

		Logger2.i("runShellCommand :" + cmd);

		// On success the map holds "success" and "error" with newline-joined output. On
		// IOException or InterruptedException it holds only "error" with the exception text.
		HashMap<String, String> map = new HashMap<>();
		StringBuilder success = new StringBuilder();
		StringBuilder error   = new StringBuilder();
		BufferedReader suc_reader = null;
		BufferedReader err_reader = null;
		Process process = null;
		String line = null;

		try {
			process = Runtime.getRuntime().exec(cmd);

			// 获取标准输出和错误输出
			suc_reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			err_reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

			// Stderr is read on a thread of its own while stdout is read here, so neither pipe
			// fills and blocks the command.
			final BufferedReader errors = err_reader;
			Thread errThread = new Thread(() -> {
				try {
					String errLine;
					while ((errLine = errors.readLine()) != null) {
						error.append(errLine);
						error.append("\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			});
			errThread.start();

			while ((line = suc_reader.readLine()) != null) {
				success.append(line);
				success.append("\n");
			}
			map.put("success", success.toString());
			// Join before reading the error builder so it holds all of stderr; waitFor follows
			// once both streams are drained.
			errThread.join();
			map.put("error", error.toString());

			// 执行命令 waitfor等待返回
			int ret = process.waitFor();
			Logger2.i("runShellCommand waitFor : "+ ret);

		} catch (IOException e) {
			Logger2.i("runShellCommand(), exception = " + e.getMessage());
			e.printStackTrace();
			map.clear();
			map.put("error", "" + e);
		} catch (InterruptedException e) {
			Logger2.i("runShellCommand(), exception = " + e.getMessage());
			e.printStackTrace();
			map.clear();
			map.put("error", "" + e);
		} finally {
			if (suc_reader != null) {
				try {
					suc_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (err_reader != null) {
				try {
					err_reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (process != null) {
				// The process is destroyed on every path, after it has ended normally or after a
				// failure.
				process.destroy();
			}
		}

		return (map);
	}

	public static String readFileByLines(String fileName) {

		return (readFileByLines(new File(fileName)));
	}

	public static String readFileByLines(File file) {
		if (!file.exists()) {
			Logger2.i("readFileByLines, file not exists");
			return ("");
		}

		StringBuilder sb = new StringBuilder();
		int line = 1;

		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {

			String dataLine = null;
			// Lines are joined with no separator, and the result is trimmed. An IOException
			// partway through returns whatever was read before it.
			while ((dataLine = reader.readLine()) != null) {
				sb.append(dataLine);
				Logger2.i("readFileByLines, line = " + line + ", "+ dataLine);
				line++;
			}
		} catch (IOException e) {
			Logger2.w("readFileByLines, exception = " + e.getMessage());
			e.printStackTrace();
		}
		return (sb.toString().trim());
	}

}
