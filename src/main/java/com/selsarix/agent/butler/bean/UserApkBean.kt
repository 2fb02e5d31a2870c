/*
 * Carries an APK's url, local path, name, size text and icon bytes.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * This is a plain class, so it has no generated equals or copy.
 */
class UserApkBean(
        var url: String = "",
        var localPath: String = "",
        var appName: String = "",
        var apkSize: String = "",
        var appIcon: ByteArray): Serializable
{
}
