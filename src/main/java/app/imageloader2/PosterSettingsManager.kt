/*
 * Keeps process-wide poster settings and uses them to add a resolution suffix to image URLs. The
 * poster definition and the screen resolution are cached in mutable fields. The definition is read
 * from the settings provider on refresh or on first use, and the resolution is computed once from
 * the display height. Both pick one entry from a caller's list of adaption names, which is
 * inserted before the file extension.
 */
package app.imageloader2

import android.content.Context
import android.text.TextUtils
import android.view.WindowManager
import com.selsarix.os.softsettings.sdk.SettingsApi
import com.selsarix.os.softsettings.sdk.ValueEnum
import kotlin.jvm.JvmStatic
import app.player.log.Logger2
import unnamed.MessageFormatter

object PosterSettingsManager {
    /**
     * Null until it is refreshed, set, or first needed by addImageResolutionSuffix.
     */
    @JvmField
    var posterDefinition: ValueEnum.PosterDefinition? = null
    /**
     * Cached display height as a string, or "4k", recomputed only while null or empty.
     */
    @JvmField
    var resolution: String? = null

    @JvmStatic
    fun refreshPosterDefinition(context: Context) {
        posterDefinition = SettingsApi.getPosterDefinition(context.contentResolver)
        Logger2.d(
            "SettingsValueManager",
            "refreshPosterDefinition mCurPosterDefinition = $posterDefinition"
        )
    }
    fun setPosterDefinition(value: ValueEnum.PosterDefinition) {
        Logger2.d("SettingsValueManager", "setPosterDefinition value = $value")
        this.posterDefinition = value
    }

    /**
     * Computed only while the cache is empty, so later display changes are not seen. A missing
     * display gives "1080", a height of 2160 gives "4k", and 720 stays "720". Any exception, such
     * as a null context, is printed and leaves the cache unchanged, so null can be returned.
     */
    @JvmStatic
    fun getResolution(context: Context?): String? {
        try {
            if (TextUtils.isEmpty(resolution)) {
                val windowManager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val defaultDisplay = windowManager.defaultDisplay
                if (defaultDisplay == null) {
                    resolution = "1080"
                } else {
                    resolution = defaultDisplay.height.toString()
                }
                try {
                    if (!TextUtils.isEmpty(resolution)
                        && resolution!!.toInt() > 1080
                    ) {
                        resolution = "4k"
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger2.d("SettingsValueManager","getResolution mResolution_height = $resolution")
        return resolution
    }

    /**
     * Returns the URL unchanged when it is empty or no suffix is chosen. It needs a non-null
     * context while the definition is uncached, and a non-null resolution, since both are forced
     * with !!.
     */
    fun addImageResolutionSuffix(
        url: String,
        imageAdaption: List<String>?,
        context: Context?
    ): String {
        var url = url
        Logger2.d("SettingsValueManager", "addImageResolutionSuffix url = $url")
        if (TextUtils.isEmpty(url)) {
            return url
        }
        // The suffix goes before the extension of the last path segment, so "poster.jpg" with suffix
        // "_4k" becomes "poster_4k.jpg". Without an extension it goes at the end of the path.
        val pathEnd = url.indexOf('?').let { if (it < 0) url.length else it }
        val dot = url.lastIndexOf('.', pathEnd - 1)
        val index = if (dot > url.lastIndexOf('/', pathEnd - 1)) dot else pathEnd
        Logger2.d("SettingsValueManager", "addImageResolutionSuffix index = $index")
        val buffer = StringBuffer(url)
        Logger2.d("SettingsValueManager", "getImageSuffix imageAdaption = $imageAdaption")
        var adaptionTemp = ""
        // A found match leaves this block early and skips the closing log line
        run suffix@{
            if (imageAdaption != null && imageAdaption.isNotEmpty()) {
                if (posterDefinition == null) {
                    posterDefinition = SettingsApi.getPosterDefinition(context!!.contentResolver)
                }
                Logger2.d("SettingsValueManager", "getPosterDefinition mCurPosterDefinition = $posterDefinition")
                // Smart match takes the first entry containing the resolution, so ["720", "1080",
                // "4k"] with "1080" yields a suffix from "_" and "1080".
                if (posterDefinition === ValueEnum.PosterDefinition.SMART_MATCH) {
                    for (data in imageAdaption) {
                        if (data.contains(getResolution(context)!!)) {
                            adaptionTemp = MessageFormatter.concat("_",data)
                            Logger2.d("SettingsValueManager", "getImageSuffix SMART_MATCH return newData = $adaptionTemp")
                            return@suffix
                        }
                    }
                    Logger2.d("SettingsValueManager", "getImageSuffix end return null")
                } else {
                    // Other definitions step one entry past the match, so the same list gives
                    // "_4k". A match on the last entry keeps that entry, and no match leaves the
                    // suffix empty.
                    for (i in imageAdaption.indices) {
                        if (imageAdaption[i].contains(getResolution(context)!!)) {
                            adaptionTemp = "_" + imageAdaption[i]
                            if (imageAdaption.size > i + 1) {
                                adaptionTemp = "_" + imageAdaption[i + 1]
                                Logger2.d("SettingsValueManager", "getImageSuffix not SMART_MATCH return newData = $adaptionTemp")
                                return@suffix
                            }
                        }
                    }
                    Logger2.d("SettingsValueManager", "getImageSuffix not SMART_MATCH return adaptionTemp = $adaptionTemp")
                }
            } else {
                Logger2.d("SettingsValueManager", "getImageSuffix imageAdaption is null, return")
            }
        }
        // index was taken from the original URL, so the suffix lands before the extension or the
        // query string.
        buffer.insert(index, adaptionTemp)
        url = buffer.toString()
        Logger2.d("SettingsValueManager", "addImageResolutionSuffix end url = $url")
        return url
    }
}
