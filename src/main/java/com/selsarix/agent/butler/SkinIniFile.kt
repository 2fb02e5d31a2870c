/*
 * Reads an ini-style asset into an ordered map of named sections, each holding an ordered
 * key-to-value map, and answers lookups from it. load hands the parsing to SubThreadExecutor,
 * sends each line through parseLine, and puts headers and key lines into sections; it then sets
 * loaded and calls the listener. get and getAllSectionsKey read sections directly, so until loaded
 * is true they may see an empty or partial map.
 */
package com.selsarix.agent.butler

import android.content.Context
import com.selsarix.agent.butler.adapter.SubThreadExecutor
import app.player.log.Logger2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.util.LinkedHashMap

class SkinIniFile(
    val context: Context,
) {
    /**
     * Keeps headers in the order they appear; a repeated header replaces the earlier Section with
     * an empty one.
     */
    val sections = LinkedHashMap<String, Section>()

    /**
     * Set after parsing ends, so a thread that reads true also sees the finished sections; set
     * even when parsing fails.
     */
    @Volatile
    var loaded = false

    fun get(
        sectionName: String,
        sectionKey: String,
        defaultValue: String? = null
    ): String? {
        // A key from a line without '=' holds "" and returns that; defaultValue only covers a
        // missing section or key.
        return sections[sectionName]?.values?.get(sectionKey) ?: defaultValue
    }

    fun getAllSectionsKey(sectionName: String): List<String> {
        return sections[sectionName]?.values?.keys?.toList() ?: listOf()
    }

    fun load(assetsPath: String, onLoadFinishListener: ((SkinIniFile, Boolean) -> Unit)? = null) {
        SubThreadExecutor.execOnSubThread {
            var status = false
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(context.assets.open(assetsPath)))
                // Starts empty, so key lines before the first header are dropped unless a "[]"
                // header made a section named "".
                var sectionName = ""
                while (true) {
                    val line = reader.readLine()
                    if (line == null) {
                        break
                    }
                    val pair = parseLine(line)
                    when {
                        pair?.first?.matches(sectionPattern.toRegex()) == true -> {
                            // 本行是新的小节
                            sectionName = pair.first.replace("[", "").replace("]", "")
                            sections.put(sectionName, Section(sectionName))
                        }
                        pair?.first?.isNotEmpty() == true -> {
                            // 本行是键值对
                            val key = pair.first
                            val value = pair.second
                            // A repeated key in one section overwrites its earlier value.
                            sections[sectionName]?.values?.put(key, value)
                        }
                        else -> {}
                    }
                }
                // Skipped when reading throws; finally then reports false to the listener and the
                // exception propagates.
                status = true
            } finally {
                reader?.close()
                loaded = true
                Logger2.i(SkinManager.TAG_INI, "$assetsPath 加载完成")
                for (section in sections) {
                    Logger2.i(SkinManager.TAG_INI, "section: ${section.key} - ${section.value.values.size}")
                }
                onLoadFinishListener?.invoke(this, status)
            }
        }
    }

    /**
     * Splits one ini line at its first '=' into a trimmed key and value; a line without '=' is all
     * key (a section header among them). Blank lines and ';' or '#' comments give null.
     */
    private fun parseLine(line: String): Pair<String, String>? {
        val text = line.trim()
        if (text.isEmpty() || text.startsWith(";") || text.startsWith("#")) {
            return null
        }
        val index = text.indexOf('=')
        if (index < 0) {
            return Pair(text, "")
        }
        return Pair(text.substring(0, index).trim(), text.substring(index + 1).trim())
    }

    data class Section(
        val name: String,
        val values: MutableMap<String, String> = LinkedHashMap()
    ) : Serializable

    companion object {
        val sectionPattern = "^\\[.*\\]\$".toPattern()
    }
}
