/*
 * Answers questions about this app and about other installed packages. The product name and the
 * theme come from system properties read through ISyspropPersistence inside runBlocking within
 * lazy initializers, so the first access blocks the calling thread and later calls reuse the
 * cached value. Foreground package, installed state and version data come from the package
 * manager, and failed lookups fall back to null, 0 or an empty string.
 */
package com.ralvifen.cooui.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.glContext
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

object CcAppUtil {

	/**
	 * Renaming the getter keeps it from clashing with the isLightTheme() function at the bottom,
	 * which would otherwise have the same JVM signature.
	 */
	@get:JvmName("_isLightTheme")
	val isLightTheme: Boolean by lazy {
		runBlocking {
			ISyspropPersistence.default.getString("ro.default.theme.pkg.new").contains("light")
		}
	}
	var IS_NAVI_NEED_SHOW: Boolean = true

	fun focusableInTouchMode(): Boolean {
		// isVehicleDevice always returns false, so the result depends only on the Study app check
		// and isSkyGM.
		return !isVehicleDevice() && !isStudyApp() && !CcDeviceUtil.isSkyGM()
	}

	fun getAppNameByPackageName(packageName: String): String? {
		var appName: String? = null
		try {
			val packageManager = glContext.packageManager
			val packageInfo =
				packageManager.getApplicationInfo(packageName, 0)
			appName = packageManager.getApplicationLabel(packageInfo).toString()
		} catch (ignore: PackageManager.NameNotFoundException) {
		}
		return appName
	}


	suspend fun getTopPackageName(): String? {
		var topPackageName: String?
		topPackageName = ISyspropPersistence.default.getString("sky.current.apk")
		if (!TextUtils.isEmpty(topPackageName)) {
			return topPackageName
		}
		val am =
			glContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
		try {
			val runningAppProcesses = am?.runningAppProcesses
			if (runningAppProcesses != null) {
				val topAppProcess =
					runningAppProcesses[0]
				if (topAppProcess != null
					&& topAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				) {
					val srcPkgList = topAppProcess.pkgList
					if (srcPkgList != null && srcPkgList.isNotEmpty()) {
						return srcPkgList[0]
					}
					// This fallback is reached only when the foreground process has no packages
					// listed.
					topPackageName = topAppProcess.processName
				}
			}
		} catch (e: Exception) {
			Logger2.e("AppUtil", e.message, e)
		}
		Logger2.i("AppUtil", "getTopPackageName >> topPackageName: $topPackageName")
		return topPackageName
	}

	fun getVersionCode() = try {
		glContext.packageManager.getPackageInfo(glContext.packageName, 0)?.versionCode ?: 0
	} catch (ex: Exception) {
		Logger2.e("AppUtil", "getVersionCode: ", ex)
		0
	}

	fun getVersionName() = try {
		glContext.packageManager.getPackageInfo(glContext.packageName, 0)?.versionName ?: ""
	} catch (ex: Exception) {
		Logger2.e("AppUtil", "getVersionCode: ", ex)
		""
	}

	fun isAppInstalled(packagename: String): Boolean {
		val packageInfo: PackageInfo? = try {
			glContext.packageManager.getPackageInfo(packagename, 0)
		} catch (e: PackageManager.NameNotFoundException) {
			null
		}
		return packageInfo != null
	}

	fun isEducateApp() = myAppName() == "Educate"
	fun isVehicleDevice() = false
	fun isNormalDevice() = true
	fun isProjectorDevice() = false
	fun isStudyApp() = myAppName() == "Study"


	fun isMoviePlatformApp() = myAppName() == "MoviePlatform"
	fun isNewKaraokeApp() = myAppName() == "NewKaraoke"

	/**
	 * When the property is null, the name becomes an empty string, so every isXxxApp check returns
	 * false.
	 */
	private val appName by lazy { runBlocking { ISyspropPersistence.default.getString("ro.app.product") } ?: "" }

	fun myAppName(): String {
		return appName
	}

	/**
	 * 查询语音版本，不低于211031815则认为是支持搜索通话场景的
	 */
	fun supportAgentCall(): Boolean {
		var appVer: Int = 0
		val pkg = "com.obbetia.angel.voice"
		try {
			val packageInfo = glContext.packageManager.getPackageInfo(pkg, 0)
			appVer = packageInfo.versionCode
			Logger2.i("AppUtil", "getAiCooManagerVer: pkg=$pkg, appVer=$appVer")
		} catch (e: PackageManager.NameNotFoundException) {
			Logger2.i("AppUtil", "getAiCooManagerVer: var4=$e")
		}
		// If the voice package is not installed, appVer stays 0 and the check returns false.
		if (appVer >= 211031815) {
			Logger2.i("AppUtil", "supportAgentCall: is support")
			return true
		} else {
			Logger2.i("AppUtil", "supportAgentCall: is not support")
			return false
		}
	}

	/**
	 * Unlike the no-argument overload, a failed lookup becomes null, and the trailing safe call
	 * turns that into 0.
	 */
	fun getVersionCode(packageName: String) = try {
		glContext.packageManager.getPackageInfo(packageName, 0)
	} catch (ex: Exception) {
		Logger2.e("AppUtil", "getVersionCode: ", ex)
		null
	}?.versionCode ?: 0

	fun getVersionName(packageName: String) = try {
		glContext.packageManager.getPackageInfo(packageName, 0)?.versionName ?: ""
	} catch (ex: Exception) {
		Logger2.e("AppUtil", "getVersionCode: ", ex)
		""
	}

	fun isLightTheme() = isLightTheme
}
