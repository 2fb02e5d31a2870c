package com.selsarix.agent.butler.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.widget.text.CCTextView
import app.typeface.TypefaceCache as FontConst
import app.player.log.Logger2
import markdown.LatexParser
import markdown.latex.LatexParserHolder
import text.AlphaCharacterStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 解析Markdown并对末尾若干个字做透明度渐变的文本控件
class AIAnswerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

  companion object {
    const val TAG = "AIAnswerTextView"
    
    private const val GRADIANT_COUNT = 10

    /**
     * Builds one alpha style for each faded character, in falling alpha order: slot i gets (255 /
     * 10 * (9 - i)), truncated, so slot 0 has alpha 229, slot 8 has 25 and slot 9 has 0 (fully
     * transparent).
     */
    fun createGradiantSpans() = Array(GRADIANT_COUNT) { i ->
      AlphaCharacterStyle((255f / GRADIANT_COUNT * (GRADIANT_COUNT - i - 1)).toInt())
    }
  }

  /**
   * Created once per view and reused on every fade, so each setSpan with the same style object
   * moves it rather than stacking copies.
   */
  private val mGradiantSpans by lazy { createGradiantSpans() }

  val parser: LatexParser by lazy {
    LatexParserHolder.defaultParser
  }

  /**
   * Holds only the latest parse; a new setMarkdownText cancels it first, so a slow older parse can
   * never overwrite newer text.
   */
  private var parsingJob: Job? = null
  /**
   * Fallback scope that exists only while attached; it is rebuilt on each attach and cancelled on
   * detach.
   */
  private var viewScope: CoroutineScope? = null
  /**
   * At most one deferred parse is kept; a later call made while detached replaces it.
   */
  private var pendingMarkdown: Runnable? = null

  private var curWeight: String? = null

  init {
    // A missing textWeight attribute falls back to the regular weight, T_STRONG_R.
    context.obtainStyledAttributes(attrs, R.styleable.CCTextView).apply {
      val weight = getInt(R.styleable.CCTextView_textWeight, CCTextView.TextWeight.T_STRONG_R.ordinal)
      val textWeight = CCTextView.TextWeight.values()[weight]
      setTextWeight(textWeight)
    }.recycle()
    if (!FontConst.FILE_NOT_FIND) {
      setIncludeFontPadding(false)
    }
    // Only the exact START|TOP value is swapped for vertical centring; any other gravity set in
    // XML is kept.
    if (gravity == Gravity.START or Gravity.TOP) {
      gravity = Gravity.CENTER_VERTICAL
    }
    setLayerType(LAYER_TYPE_HARDWARE, null)
  }

  /**
   * Targets 1.55 × textSize and forces the result to be even. With textSize 10 the product is
   * 15.5, which truncates to 15; that is odd and not exact, so it is raised to 16. An odd value
   * that is exact is lowered by one.
   */
  private fun calLineHeiget(): Int {
    // 设置固定行距
    var lineHeight = (textSize * 1.55f).toInt()
    if (lineHeight % 2 != 0) {
      if (lineHeight.toFloat() == (textSize * 1.55f)) {
        --lineHeight
      } else {
        ++lineHeight
      }
    }
    return lineHeight
  }

  /**
   * Walks back from endIndex for up to 10 characters. The last character gets the transparent
   * slot, and each earlier character gets a more opaque slot. With length 3 and endIndex 2, alphas
   * are 0, 25 and 51 from the end toward the start. An empty builder gives endIndex -1 and stops
   * at once.
   */
  internal fun gradiantColorAnimateText(endIndex: Int, ssb: SpannableStringBuilder) {
    Logger2.i(TAG, "gradiantColorAnimateText: endIndex:$endIndex length:${ssb.length}")
    for (i in 0 until GRADIANT_COUNT) {
      val index = endIndex - i
      if (index in 0 until ssb.length) {
        try {
          ssb.setSpan(mGradiantSpans[GRADIANT_COUNT - i - 1], index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
          Logger2.e(TAG, "setSpan error: ${e.message}")
        }
      } else {
        break
      }
    }
  }

  fun cancelParsing() {
    parsingJob?.cancel()
    parsingJob = null
  }

  /**
   * Runs a parse that was requested while the view was detached, now that a scope exists.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    pendingMarkdown?.let {
      it.run()
    }
    pendingMarkdown = null
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    pendingMarkdown = null
    cancelParsing()
    viewScope?.cancel()
    viewScope = null
  }

  /**
   * minHeight is reset before parsing. The Runnable form lets the same work run now or be deferred
   * until attach.
   */
  fun setMarkdownText(markdown: String, ending: Boolean = false, onParsed: ((markdownResult: Spanned) -> Unit)? = null) {
    minHeight = 0
    parsingJob?.cancel()

    val markdownTask =
      Runnable {
        val owner = findViewTreeLifecycleOwner()
        Logger2.i(TAG, "setMarkdownText: findViewTreeLifecycleOwner():${owner} findViewTreeLifecycleOwner()?.lifecycleScope: ${findViewTreeLifecycleOwner()?.lifecycleScope}")
        Logger2.i(TAG, "setMarkdownText: isAttachedToWindow: ${isAttachedToWindow}")

        // Prefers the lifecycle scope of the owning tree and falls back to viewScope; if neither
        // exists, nothing is launched and the text stays unchanged.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: viewScope
        parsingJob = scope?.launch {
          // Markdown parsing runs off the main thread; the fade and setText below run back on the
          // main dispatcher after withContext returns.
          val ssb = withContext(Dispatchers.Default) {
            Logger2.i(TAG, "setMarkdownText: markdown: $markdown")

            val start = System.currentTimeMillis()

            val result = parser.markwon?.toMarkdown(markdown)
            val ssb = SpannableStringBuilder(result)

            Logger2.i(TAG, "setMarkdownText: cos: ${System.currentTimeMillis() - start}")

            ssb
          }

          // The fade is applied only while the answer is still streaming; the final chunk (ending
          // = true) is shown fully opaque.
          if (!ending) {
            gradiantColorAnimateText(ssb.length - 1, ssb)
          }

          setTextSafely(ssb)
          onParsed?.invoke(ssb)
        }
      }

    if (isAttachedToWindow) {
      markdownTask.run()
    } else {
      pendingMarkdown = markdownTask
      // parsingJob will be set after the view is attached (viewScope initialized).
    }
  }

  fun setTextSafely(spanned: Spanned) {
    LatexParserHolder.defaultParser.markwon?.setParsedMarkdown(this, spanned)
  }

  override fun setTextSize(unit: Int, size: Float) {
    super.setTextSize(unit, size)
    // 单行文本不设置行高
    val singleLine: Boolean? = getTag(R.id.cctextview_single_line) as? Boolean
    // Views tagged as single-line keep the line height the font gives them.
    if (singleLine == true) return
    setLineHeightEx(calLineHeiget())
  }

  /**
   * 字重
   * @see com.selsarix.engine.ui.widget.text.CCTextView.TextWeight
   */
  @Deprecated("已过时", replaceWith = ReplaceWith("setTextWeight(textWeight: TextWeight)"))
  fun setTextWeight(textWeight: String) {
    // Without the bundled font files, weight is faked by stroke width (0, 0.4 or 0.8). curWeight
    // skips repeated settings, and unknown names fall back to regular.
    if (FontConst.FILE_NOT_FIND) {
      if (curWeight == textWeight) return

      when (textWeight) {
        "t_strong_r" -> {
          setTextWeight(0F)
        }

        "t_strong_m" -> {
          setTextWeight(0.4F)
        }

        "t_strong_b" -> {
          setTextWeight(0.8F)
        }

        else -> {
          setTextWeight(0F)
        }
      }

      curWeight = textWeight
      return
    }

    val weightTf: Typeface? =
      when (textWeight) {
        "t_strong_r" -> {
          FontConst.getRegular(context)
        }

        "t_strong_m" -> {
          FontConst.getMedium(context)
        }

        "t_strong_b" -> {
          FontConst.getBold(context)
        }

        else -> {
          FontConst.getRegular(context)
        }
      }

    setTypeface(weightTf)
  }

  fun setTextWeight(textWeight: CCTextView.TextWeight) {
    setTextWeight(textWeight.str)
  }

  /**
   * Reaches the target height by adding extra spacing on top of the font's own line height; for
   * example, a target of 16 with a font height of 12 adds 4 px.
   */
  private fun setLineHeightEx(lineHeightDeprecated: Int) {
    if (lineHeight == lineHeightDeprecated) {
      return
    }

    val fontMetricsInt = paint.getFontMetricsInt(null)
    if (lineHeightDeprecated != fontMetricsInt) {
      setLineSpacing((lineHeightDeprecated - fontMetricsInt).toFloat(), 1f)
    }
  }

  private fun setTextWeight(textWeight: Float) {
    // FILL_AND_STROKE widens each glyph outline by the stroke width, which thickens the text.
    paint.style = Paint.Style.FILL_AND_STROKE
    paint
      .strokeWidth = textWeight
    requestLayout()
  }
}
