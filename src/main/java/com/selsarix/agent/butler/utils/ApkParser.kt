/*
 * Reads an APK file through the package manager into an ApkInfo; an unparseable archive still
 * yields one, with an empty name, a null icon and package name, and the file's length, which is 0
 * for a missing file.
 */
package com.selsarix.agent.butler.utils

import android.content.pm.PackageManager
import com.ralvifen.cooui.component.ext.glContext
import app.player.log.Logger2
import java.io.File

object ApkParser {

    fun apkInfo(path: String): ApkInfo{
        val file = File(path)
        val fileSize = file.length()
        val pm: PackageManager = glContext.packageManager
        val info = pm.getPackageArchiveInfo(path, 0)

        // Points the archive's application info at the file itself, so label and icon loading can
        // read resources from it.
        info?.applicationInfo?.sourceDir = path
        info?.applicationInfo?.publicSourceDir = path

        var apkLabel = info?.applicationInfo?.loadLabel(pm)?.toString() ?: ""
        var apkIcon = info?.applicationInfo?.loadIcon(pm)

        Logger2.i("ApkUtil", "onActivityResult: label: $apkLabel")

        var apkInfo = ApkInfo(
            name = apkLabel,
            size = fileSize,
            icon = apkIcon,
            packageName = info?.packageName
        )
        return apkInfo
    }

}
