package markdown

import android.content.Context
import io.noties.markwon.Markwon
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import markdown.latex.MarkdownMathProcessor

/**
 * Markdown with LaTeX formulas (inline and block) and tables, for the chat answers. [markwon] is
 * null when no Markwon could be built for [context].
 */
class LatexParser(context: Context, textSize: Float = 42f) {
    val markwon: Markwon? = runCatching {
        Markwon.builder(context)
            .usePlugin(MarkdownMathProcessor())
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(JLatexMathPlugin.create(textSize) { it.inlinesEnabled(true) })
            .usePlugin(TablePlugin.create(context))
            .build()
    }.getOrNull()
}
