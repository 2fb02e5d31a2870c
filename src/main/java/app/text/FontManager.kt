/*
 * Resolves a Typeface for a comma-separated family list and an italic flag, and caches up to 10
 * results in an LruCache. For each trimmed name it first asks AppHooks.krFontAdapter, whose
 * TypefaceCallback writes into a shared Ref. It then tries Typeface.create. The first non-default
 * result wins, and otherwise the style's default typeface is used.
 */
package app.text

import android.graphics.Typeface
import android.util.LruCache
import com.tencent.kuikly.core.render.android.adapter.IKRFontAdapter
import kotlin.jvm.internal.Ref
import render.ContextParams
import app.hooks.AppHooks

internal class FontManager(private val contextParams: ContextParams? = null) {
    private data class CacheKey2(val fontFamilyName: String, val italic: Boolean)

    private val fontCache = LruCache<CacheKey2, Typeface>(10)

    fun getTypeface(fontFamilyName: String, italic: Boolean): Typeface {
        val fontCacheKey = CacheKey2(fontFamilyName, italic)
        fontCache[fontCacheKey]?.let {
            return it
        }

        val familyName = fontCacheKey.fontFamilyName
        val names = if (familyName.indexOf(',') == -1) {
            listOf(familyName)
        } else {
            familyName.split(',')
        }

        val result = Ref.ObjectRef<Any?>()
        val typefaceStyle = if (fontCacheKey.italic) Typeface.ITALIC else Typeface.NORMAL
        var systemTypeface: Typeface? = null
        // 依次尝试适配器字体和系统字体，均失败时使用默认字体
        names.forEach {
            val name = it.trim()
            if (name.isEmpty()) {
                return@forEach
            }

            // The Ref is cleared before each adapter call, so only a value set during this call
            // counts. A returned Typeface.DEFAULT counts as no match.
            result.element = null
            val fontAdapter: IKRFontAdapter? = AppHooks.krFontAdapter
            fontAdapter?.getTypeface(name, contextParams, TypefaceCallback(result))
            result.element?.let {
                if (it != Typeface.DEFAULT) {
                    fontCache.put(fontCacheKey, it as Typeface)
                    return result.element as Typeface
                }
            }

            if (systemTypeface == null) {
                systemTypeface = Typeface.defaultFromStyle(typefaceStyle)
            }
            val typeface = Typeface.create(name, typefaceStyle)
            result.element = typeface
            // Typeface.create returns the style default for unknown names, so a result equal to
            // systemTypeface counts as a miss.
            if (typeface != null && typeface != systemTypeface) {
                fontCache.put(fontCacheKey, result.element as Typeface)
                return result.element as Typeface
            }
        }

        /**
         * The fallback is cached as well, so unknown families skip this search on later calls.
         */
        if (systemTypeface == null) {
            systemTypeface = Typeface.defaultFromStyle(typefaceStyle)
        }
        result.element = systemTypeface
        fontCache.put(fontCacheKey, result.element as Typeface)
        return result.element as Typeface
    }
}
