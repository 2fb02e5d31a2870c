/*
 * Turns an HTML string into a flat list of text and image entries, walking the body depth-first in
 * a single pass.
 */
package com.selsarix.agent.butler.activity.news

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.Jsoup as HtmlParser

object NewsContentParser {
    const val TYPE_TITLE = "title"
    const val TYPE_AUTHOR = "author"

    private fun collectItems(list: MutableList<NewsItem>, element: Element) {
        // An img becomes one ImageItem and its children are skipped; jsoup returns an empty src
        // when the attribute is missing.
        if (element.tagName() == "img") {
            val src = element.attr("src")
            val alt = element.attr("alt").takeIf { it.isNotEmpty() }
            list.add(ImageItem(src = src, alt = alt))
        } else {
            // ownText excludes child text and is added before recursing, so <p><b>A</b> B</p>
            // yields B then A; whitespace-only text adds nothing.
            val text = element.ownText().trim()
            if (text.isNotEmpty()) {
                list.add(TextItem(text))
            }
            element.children().forEach { child ->
                collectItems(list, child)
            }
        }
    }

    fun parse(html: String): List<NewsItem> {
        val doc: Document = HtmlParser.parse(html)
        val list = mutableListOf<NewsItem>()
        collectItems(list, doc.body())
        return list
    }
}
