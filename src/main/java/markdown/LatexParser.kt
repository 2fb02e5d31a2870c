package markdown

import android.content.Context
import io.noties.markwon.Markwon
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.inlineparser.InlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import markdown.latex.MarkdownMathProcessor
import org.commonmark.node.Node

/**
 * Markdown with LaTeX formulas (inline and block) and tables, for the chat answers. [markwon] is
 * null when no Markwon could be built for [context].
 */
class LatexParser(context: Context, textSize: Float = 42f) {
    val markwon: Markwon? = runCatching {
        Markwon.builder(context)
            .usePlugin(MarkdownMathProcessor())
            .usePlugin(MarkwonInlineParserPlugin.create { it.addInlineProcessor(SingleDollarText()) })
            .usePlugin(JLatexMathPlugin.create(textSize) { it.inlinesEnabled(true) })
            .usePlugin(TablePlugin.create(context))
            .build()
    }.getOrNull()
}

/**
 * A `$` that opens no `$$` formula: the LaTeX plugin renders `$$` formulas only, and its parser would
 * look past this `$` for the next one, dropping the text between. A single-`$` formula stays as
 * written, a lone `$` stays a `$`.
 */
private class SingleDollarText : InlineProcessor() {
    override fun specialCharacter() = '$'

    override fun parse(): Node? {
        if (input.startsWith("$$", index)) return null
        val source = Regex("""\$[^$\n]+\$(?!\$)""").matchAt(input, index)?.value ?: "$"
        index += source.length
        return text(source)
    }
}
