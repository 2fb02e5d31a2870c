// Stand-in for Kuikly's page asset paths (com.tencent.kuikly.core.base, not served): the image
// source of a file the page ships in the app's assets, in a form the host's image adapter loads.
package com.tencent.kuikly.core.base

object AssetsHelper {
    fun pageAssets(fileName: String): String = "file:///android_asset/$fileName"

    fun commonAssets(fileName: String): String = "file:///android_asset/common/$fileName"
}
