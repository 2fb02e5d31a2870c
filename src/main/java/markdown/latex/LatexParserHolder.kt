package markdown.latex

import com.ralvifen.cooui.component.ext.glContext
import markdown.LatexParser

/**
 * The parser every chat view and the history loader share, built on first use.
 */
object LatexParserHolder {
    @JvmStatic
    val defaultParser: LatexParser by lazy { LatexParser(glContext) }
}
