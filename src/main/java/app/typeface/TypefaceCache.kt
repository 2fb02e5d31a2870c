/*
 * Lazily loads and caches three Noto Sans typefaces. A downloaded set under EXTERNAL_FONT_PATH is
 * used when its success flag file exists, and system/fonts is used otherwise. A null result is not
 * cached, but FILE_NOT_FIND then short-circuits every later load. initFileExists deletes a
 * /cache/fonts directory and recomputes FILE_NOT_FIND, which resets the failure flag for
 * subsequent loads.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface
import android.os.Environment
import androidx.room.util.a_2
import com.ralvifen.cooui.eventtracking.EventTracker
import app.player.log.Logger2
import java.io.File

object TypefaceCache {
    private const val TAG = "TypefaceUtil"

    const val R_NAME = "NotoSansHans-Regular.otf"
    const val M_NAME = "NotoSansHans-Medium.otf"
    const val B_NAME = "NotoSansHans-Bold.otf"

    // Regular 常规
    // Medium 中等
    // Bold 粗体
    private var regular: Typeface? = null
    private var medium: Typeface? = null
    private var bold: Typeface? = null
    /**
     * Chosen once when the object initializes: the public Downloads fonts folder on emulated
     * storage, otherwise a fixed data path.
     */
    var EXTERNAL_FONT_PATH = if (Environment.isExternalStorageEmulated()) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separator + "fonts/"
    } else "/data/ccos/fonts/"
    var SUCCESS_FLAG_FILE: String = "success.flag"

    /**
     * Shared by all three fonts, so one missing or unreadable file makes every later getter return
     * null until initFileExists recomputes it.
     */
    var FILE_NOT_FIND = false

    fun getBold(context: Context): Typeface? {
        if (bold == null) {
            bold = loadFont(B_NAME)
        }
        return bold
    }

    fun getMedium(context: Context): Typeface? {
        if (medium == null) {
            medium = loadFont(M_NAME)
        }
        return medium
    }

    fun getRegular(context: Context): Typeface? {
        if (regular == null) {
            regular = loadFont(R_NAME)
        }
        return regular
    }

    private fun loadFont(fileName: String): Typeface? {
        if (FILE_NOT_FIND) {
            return null
        }
        return if (File(EXTERNAL_FONT_PATH, SUCCESS_FLAG_FILE).exists()) {
            createTypefaceFromFile(File(EXTERNAL_FONT_PATH, fileName))
        } else {
            createTypefaceFromFile(File("system/fonts/", fileName))
        }
    }

    private fun createTypefaceFromFile(file: File): Typeface? {
        if (!file.exists()) {
            Logger2.i(TAG, "createFromFile() !file.exists()  $file")
            FILE_NOT_FIND = true
            return null
        }
        return runCatching { Typeface.createFromFile(file) }.onFailure { e ->
            Logger2.e(TAG, "createFont() sys: $file ${e.message} ")
            FILE_NOT_FIND = true
        }.getOrNull()
    }

    fun initFileExists(context: Context, force: Boolean = false) {
        a_2.n("initFileExists: EXTERNAL_FONT_PATH: ", EXTERNAL_FONT_PATH, TAG)
        runCatching {
            val cacheFontDir = File("/cache/fonts/")
            if (cacheFontDir.exists()) {
                val isDeleted = cacheFontDir.deleteRecursively()
                Logger2.i(TAG, "initFileExists() delete: $isDeleted")
            }
        }.onFailure {
            Logger2.e(TAG, "initFileExists()", it)
        }
        // True only when neither all three system font files nor the external success flag exist.
        // The flag alone does not check the external font files themselves.
        FILE_NOT_FIND = !(
                (File("system/fonts/", R_NAME).exists()
                        && File("system/fonts/", M_NAME).exists()
                        && File("system/fonts/", B_NAME).exists())
                        || File(EXTERNAL_FONT_PATH, SUCCESS_FLAG_FILE).exists())
        EventTracker.logFlag("initFileExists() FILE_NOT_FIND: ", FILE_NOT_FIND, TAG)
    }
}
