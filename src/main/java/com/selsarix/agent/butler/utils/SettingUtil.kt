/*
 * Holds the font size setting, read once from shared persistence on first access, plus size labels
 * and a scale relative to 14.
 */
package com.selsarix.agent.butler.utils

import com.ralvifen.cooui.cache.ISharedPersistence
import kotlinx.coroutines.runBlocking

object SettingUtil {
    //setting_font_size
    var fontSize = 14
    val fontMap: HashMap<Int, String> = HashMap()

    /**
     * Example: size 20 gives about 1.43, size 13 about 0.93.
     */
    fun getFontZone(): Float {
        return fontSize / 14f
    }

    init {
        fontMap[13] = "较小"
        fontMap[14] = "标准"
        fontMap[16] = "较大"
        fontMap[20] = "超大"

        fontSize = runBlocking {
            return@runBlocking ISharedPersistence.default.getInt("setting_font_size", 14)
        }
    }

}
