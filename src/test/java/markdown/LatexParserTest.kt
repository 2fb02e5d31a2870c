package markdown

import android.text.Spanned
import android.widget.TextView
import io.noties.markwon.core.spans.StrongEmphasisSpan
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableString
import android.view.View
import com.fluid.afm.styles.FootnoteStyle
import markdown.footnote.FootnoteClickSpan
import markdown.footnote.FootnoteReplacementSpan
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

    /** No text is lost between formulas: a single-`$` formula, not rendered here, and a lone `$` stay as written. */
    @Test
    fun textBetweenFormulasIsKept() {
        val view = TextView(context)
        val markwon = LatexParser(context).markwon!!
        markwon.setMarkdown(view, "速度 \$\\bm{v}\$ 和面积 \$S=\\pi r^2\$，另有 \$\$\\frac{a}{b}\$\$")
        assertEquals("速度 v 和面积 \$S=\\pi r^2\$，另有 \\frac{a}{b}", view.text.toString().trim())
        markwon.setMarkdown(view, "5 \$ each, \$\$x\$\$")
        assertEquals("5 \$ each, x", view.text.toString().trim())
    }

    @Test
    fun boldMathOnlyForShortLetterNames() {
        val processor = markdown.latex.MarkdownMathProcessor()
        assertEquals("a ***xy*** b", processor.processMarkdown("a \$\$\\bm{xy}\$\$ b"))
        // digits are no bold-math name: the formula stays for the LaTeX plugin
        assertTrue(processor.processMarkdown("\$\\bm{x1}\$").contains("\\bm{x1}"))
    }

    /** A footnote number in a rendered answer: a badge as wide as its circle and gaps, whose click reports its id. */
    @Test
    fun footnoteNumberIsABadgeThatReportsItsId() {
        val view = TextView(context)
        LatexParser(context).markwon!!.setMarkdown(view, "Light is **fast** 1")
        val text = SpannableString(view.text)
        val at = text.indexOf("1")
        val clicked = mutableListOf<String>()
        val badge = FootnoteReplacementSpan("1", FootnoteStyle())
        text.setSpan(badge, at, at + 1, 0)
        text.setSpan(FootnoteClickSpan("fn-1") { clicked.add(it) }, at, at + 1, 0)
        view.text = text
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 600, view.measuredHeight)
        view.draw(Canvas(Bitmap.createBitmap(600, maxOf(1, view.measuredHeight), Bitmap.Config.ARGB_8888)))

        val shown = view.text as Spanned
        assertEquals(FootnoteReplacementSpan.iconSizePx + 2 * FootnoteReplacementSpan.gapPx,
            badge.getSize(view.paint, shown, at, at + 1, null))
        shown.getSpans(0, shown.length, FootnoteClickSpan::class.java).single().onClick(view)
        assertEquals(listOf("fn-1"), clicked)
    }
}
