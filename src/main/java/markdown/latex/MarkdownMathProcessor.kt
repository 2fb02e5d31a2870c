package markdown.latex

import io.noties.markwon.AbstractMarkwonPlugin
import java.util.regex.Pattern

/**
 *
 * exp: work with special lines like this:
 * \$\bm{r}\$
 *
 * transalte to:
 * ***r***
 */
class MarkdownMathProcessor: AbstractMarkwonPlugin() {

    override fun processMarkdown(markdown: String): String {
        // input markdown is source string
        val pattern = Pattern.compile("\\\${1,2}\\s*\\\\bm\\{([A-Za-z]{1,9})\\}\\s*\\\${1,2}")
        // One or two dollar signs on each side, not necessarily paired, around 1–9 ASCII letters;
        // $\bm{r}$ becomes ***r***.
        val matcher = pattern.matcher(markdown)
        val sb = StringBuffer()

        while (matcher.find()) {
            matcher.appendReplacement(sb, "***" + matcher.group(1) + "***")
        }
        matcher.appendTail(sb)

        // The rewritten text then goes through the default Markwon processing.
        return super.processMarkdown(sb.toString())
    }

}
