package markdown

import android.text.Spanned
import android.widget.TextView
import io.noties.markwon.core.spans.StrongEmphasisSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An answer's markdown, with a bold-math formula, rendered into a TextView as the chat does. */
@RunWith(RobolectricTestRunner::class)
class LatexParserTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun answerMarkdownRendersIntoTextView() {
        val view = TextView(context)
        LatexParser(context).markwon!!.setMarkdown(view, "Speed \$\\bm{v}\$ is **fast**")
        val text = view.text as Spanned
        assertEquals("Speed v is fast", text.toString().trim())
        val strong = text.getSpans(0, text.length, StrongEmphasisSpan::class.java)
        // the rewritten \bm{v} and the **fast** both come out bold
        assertEquals(2, strong.size)
    }

    @Test
    fun boldMathOnlyForShortLetterNames() {
        val processor = markdown.latex.MarkdownMathProcessor()
        assertEquals("a ***xy*** b", processor.processMarkdown("a \$\$\\bm{xy}\$\$ b"))
        // digits are no bold-math name: the formula stays for the LaTeX plugin
        assertTrue(processor.processMarkdown("\$\\bm{x1}\$").contains("\\bm{x1}"))
    }
}
