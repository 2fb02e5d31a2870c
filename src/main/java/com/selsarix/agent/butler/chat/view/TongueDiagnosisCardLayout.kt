/*
 * Builds a fixed card for one tongue analysis result: a headline, a tongue image with up to eight
 * status labels around it, five selectable chips, a detail title and text for the selected chip,
 * and a collapsible markdown suggestion block. Companion factory functions create every child view
 * and give it a generated id, and init attaches each view with constraints, so the whole tree
 * exists before setDiagnosisData is called. setDiagnosisData copies a ResultDataY into those views
 * and keeps the first five analysis results in itemDatas. The chips' focus listeners then read
 * itemDatas to swap the detail area, and SuggestItemView measures its rendered text to decide
 * whether to cap it and show an expand toggle.
 */
package com.selsarix.agent.butler.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import app.ui.util.setAppendIcon
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.AnalyseResult
import com.selsarix.agent.butler.bean.ResultDataY
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R as UiR
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

/**
 * Takes only a Context and has no AttributeSet constructor, so the card is built in code rather
 * than inflated from XML.
 */
class TongueDiagnosisCardLayout(context: Context) : ConstraintLayout(context) {

    companion object {
        const val TAG = "TongueDiagnosisCardLayout"

        /**
         * The table plugin lets markdown tables in the description render. Only setDiagnosisData
         * uses this instance, for the suggestion text.
         */
        private fun createMarkdown(context: Context): Markwon {
            return Markwon.builder(context).usePlugin(TablePlugin.create(context)).build()
        }

        /**
         * The title row uses the default iconB, so the icon comes before the label.
         */
        private fun createTvTitle(context: Context): IconLabelView {
            return IconLabelView(context, R.drawable.ic_tongue_title, "舌象分析").apply {
                id = generateViewId()
                text.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            }
        }

        /**
         * setDiagnosisData replaces this text with commonResult.common[0] when that list has at
         * least one entry. Otherwise the text set here stays.
         */
        private fun createTvResultTitle(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = generateViewId()
                textSize = 16f
                text = "痰湿质"
                setTextColor(
                    "#103B87".getColor()
                )
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            }
        }

        private fun createTongueView(context: Context): ImageView {
            return ImageView(context).apply {
                id = generateViewId()
                setImageResource(R.drawable.bg_tongue)
            }
        }

        /**
         * Status factories 1 to 4 build the left column in icon-first order. setDiagnosisData
         * later replaces their text and drawable from results 0 to 3. The 14x14dp size, or 13x11dp
         * for factories that start with ic_tongue_f, overrides the 20x20dp set in
         * IconLabelView.init. That size stays even when getIcon swaps in a different drawable.
         */
        private fun createTongueStatus1(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "舌象神容"
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
            }
        }

        private fun createTongueStatus2(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_f,
                "淡白舌"
            ).apply {
                id = generateViewId()
                setIconSize(getDp(13), getDp(11))
                setText(13, getColor(UiR.color.c_b_text3))
            }
        }

        private fun createTongueStatus3(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "舌形正常"
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
            }
        }

        private fun createTongueStatus4(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "胖舌"
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
            }
        }

        /**
         * Factories 5 to 8 pass false, so the label comes before the icon, and END gravity pushes
         * both to the far edge of the 82dp box. Labels 6, 7 and 8 keep the text set here when
         * fewer than 6, 7 or 8 results arrive.
         */
        private fun createTongueStatus5(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "舌质厚苔", false
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
                setGravity(Gravity.END)
            }
        }

        private fun createTongueStatus6(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_f,
                "苔色白苔", false
            ).apply {
                id = generateViewId()
                setIconSize(getDp(13), getDp(11))
                setText(13, getColor(UiR.color.c_b_text3))
                setGravity(Gravity.END)
            }
        }

        private fun createTongueStatus7(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "苔色白苔", false
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
                setGravity(Gravity.END)
            }
        }

        private fun createTongueStatus8(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_t,
                "胖舌", false
            ).apply {
                id = generateViewId()
                setIconSize(getDp(14), getDp(14))
                setText(13, getColor(UiR.color.c_b_text3))
                setGravity(Gravity.END)
            }
        }

        /**
         * Chip 1 starts highlighted only visually: setFocus changes its background and text color
         * but does not request focus. Its listener therefore never reports a focus loss for this
         * initial state, and the other chips' handlers use clearFirstFocus to drop it.
         */
        @JvmStatic fun createTongueDescribe1(
            context: Context,
            helper: TongueDiagnosisCardLayout
        ): TextItemView {
            return TextItemView(context).apply {
                id = generateViewId()
                setFocus(true)
                setOnFocusChangeListener { v, hasFocus ->
                    helper.handleDescribe1Focus(this, helper, v, hasFocus)
                }
            }
        }

        /**
         * Chips 2 to 5 start unhighlighted. Each listener routes to its own handler, which reads a
         * fixed index of itemDatas.
         */
        @JvmStatic fun createTongueDescribe2(
            context: Context,
            helper: TongueDiagnosisCardLayout
        ): TextItemView {
            return TextItemView(context).apply {
                id = generateViewId()
                setOnFocusChangeListener { v, hasFocus ->
                    helper.handleDescribe2Focus(this, helper, v, hasFocus)
                }
            }
        }

        @JvmStatic fun createTongueDescribe3(
            context: Context,
            helper: TongueDiagnosisCardLayout
        ): TextItemView {
            return TextItemView(context).apply {
                id = generateViewId()
                setOnFocusChangeListener { v, hasFocus ->
                    helper.handleDescribe3Focus(this, helper, v, hasFocus)
                }
            }
        }

        @JvmStatic fun createTongueDescribe4(
            context: Context,
            helper: TongueDiagnosisCardLayout
        ): TextItemView {
            return TextItemView(context).apply {
                id = generateViewId()
                setOnFocusChangeListener { v, hasFocus ->
                    helper.handleDescribe4Focus(this, helper, v, hasFocus)
                }
            }
        }

        @JvmStatic fun createTongueDescribe5(
            context: Context,
            helper: TongueDiagnosisCardLayout
        ): TextItemView {
            return TextItemView(context).apply {
                id = generateViewId()
                setOnFocusChangeListener { v, hasFocus ->
                    helper.handleDescribe5Focus(this, helper, v, hasFocus)
                }
            }
        }

        /**
         * The detail title for the selected chip. setDiagnosisData fills it from entry 0, and each
         * focus handler replaces its label and icon.
         */
        private fun createTongueAnalysisTitle(context: Context): IconLabelView {
            return IconLabelView(
                context,
                R.drawable.ic_tongue_f,
                "白舌"
            ).apply {
                id = generateViewId()
                setIconSize(getDp(16), getDp(16))
                setText(14, getColor(UiR.color.c_b_text1))
                text.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            }
        }

        /**
         * The detail text under that title. setDiagnosisData and the focus handlers replace it
         * with the selected result's resolution.
         */
        private fun createTongueAnalysisText(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = generateViewId()
                textSize = 12f
                text = "避免辛辣刺激食物和油炸食品，保持体内的水分平衡，适量运动促进排汗，同时可以考虑中药清热解毒。"
                setTextColor(getColor(UiR.color.c_b_text3))
            }
        }

        /**
         * The collapsible suggestion block. setDiagnosisData renders the markdown description into
         * its text and then calls resetHeight.
         */
        private fun createSuggestText(context: Context): SuggestItemView {
            return SuggestItemView(context).apply {
                id = generateViewId()
            }
        }
    }

    /**
     * Picks an icon by testing whether the color string is contained in "YELLOW" or "RED", not
     * whether it equals them, and the test is case-sensitive. For example, "YELLOW" or "LOW" gives
     * ic_tongue_m, and "RED" or "ED" gives ic_tongue_f. null, "yellow" or "GREEN" fall through to
     * ic_tongue_t. YELLOW is tested first, so a value found in both words, such as "E", picks
     * ic_tongue_m.
     */
    private fun getIcon(color: String?): Int {
        var res: Int = R.drawable.ic_tongue_t
        if (color != null && "YELLOW".contains(color)) {
            // 黄色
            res = R.drawable.ic_tongue_m
        } else if (color != null && "RED".contains(color)) {
            //红色
            res = R.drawable.ic_tongue_f
        }
        return res
    }

    /**
     * Holds the value last passed to setDiagnosisData. It is read only inside that call, right
     * after being assigned.
     */
    private lateinit var data: ResultDataY

    /**
     * Built on first use, which is the first setDiagnosisData call whose description is non-null.
     */
    private val markdown: Markwon by lazy {
        createMarkdown(context)
    }

    /**
     * Every view property is lazy, but init adds each one to the layout, so all of them are
     * created during construction. Reading another view's id inside a constraint also forces that
     * view's creation, so constraints always see a real generated id.
     */
    private val tvTitle: IconLabelView by lazy {
        createTvTitle(context)
    }

    private val tvResultTitle: CCTextView by lazy {
        createTvResultTitle(context)
    }

    private val tongueView: ImageView by lazy {
        createTongueView(context)
    }

    private val tongueStatus1: IconLabelView by lazy {
        createTongueStatus1(context)
    }

    private val tongueStatus2: IconLabelView by lazy {
        createTongueStatus2(context)
    }

    private val tongueStatus3: IconLabelView by lazy {
        createTongueStatus3(context)
    }

    private val tongueStatus4: IconLabelView by lazy {
        createTongueStatus4(context)
    }

    private val tongueStatus5: IconLabelView by lazy {
        createTongueStatus5(context)
    }

    private val tongueStatus6: IconLabelView by lazy {
        createTongueStatus6(context)
    }

    private val tongueStatus7: IconLabelView by lazy {
        createTongueStatus7(context)
    }

    private val tongueStatus8: IconLabelView by lazy {
        createTongueStatus8(context)
    }

    /**
     * The factories receive this card so the focus listeners can call back into its private
     * handlers and reach its itemDatas and detail views.
     */
    private val tongueDescribe1: TextItemView by lazy {
        createTongueDescribe1(context, this)
    }

    private val tongueDescribe2: TextItemView by lazy {
        createTongueDescribe2(context, this)
    }

    private val tongueDescribe3: TextItemView by lazy {
        createTongueDescribe3(context, this)
    }

    private val tongueDescribe4: TextItemView by lazy {
        createTongueDescribe4(context, this)
    }

    private val tongueDescribe5: TextItemView by lazy {
        createTongueDescribe5(context, this)
    }

    /**
     * The first five analysis results. It stays empty until setDiagnosisData receives at least
     * five, and the focus handlers check its size before indexing 0 to 4.
     */
    private var itemDatas: MutableList<AnalyseResult> = ArrayList()

    private val tongueAnalysisTitle: IconLabelView by lazy {
        createTongueAnalysisTitle(context)
    }

    val tongueAnalysisText: CCTextView by lazy {
        createTongueAnalysisText(context)
    }

    private val suggestText: SuggestItemView by lazy {
        createSuggestText(context)
    }

    /**
     * Stays false until chip 2, 3, 4 or 5 first gains focus. That handler clears chip 1's initial
     * highlight once and sets this to true, and nothing sets it back to false.
     */
    private var clearFirstFocus = false

    init {
        // The card background is a #FAFDFF fill with no border and 12dp corners.
        val bg = CCDefultBackground(context).apply {
            setBgColor("#FAFDFF".getColor())
            setBorderWidth(getDp(0))
            setRadius(getDp(12f))
        }

        background = bg

        // Padding is 14dp on each side and 12dp at the bottom. The top gap comes from the title's
        // 12dp top margin instead.
        setPadding(getDp(14), 0, getDp(14), getDp(12))

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT throughout this file.
        val tvTitleLp = ConstraintLayout.LayoutParams(-1, -2).apply {
            topToTop = PARENT_ID
            leftToLeft = PARENT_ID
            topMargin = getDp(12)
        }
        addView(tvTitle, tvTitleLp)

        // Constraining both the left and right sides to the parent centers the wrap-content
        // headline. The 130dp tongue image below it is centered the same way.
        val tvResultTitleLp = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToBottom = tvTitle.id
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topMargin = getDp(18)
        }

        addView(tvResultTitle, tvResultTitleLp)

        val tongueViewLp = ConstraintLayout.LayoutParams(getDp(130), getDp(130)).apply {
            topToBottom = tvResultTitle.id
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            topMargin = getDp(19)
        }

        addView(tongueView, tongueViewLp)

        // 标题 1
        val tongueStatus1Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            // The four left labels hang off the image's left edge through rightToLeft. Their top
            // offsets from the image top are -10, 36, 63 and 114dp, which is where the sums 36 +
            // 27 and 36 + 27 + 51 come from. The negative margin lifts label 1 above the image
            // top.
            topToTop = tongueView.id
            rightToLeft = tongueView.id
            topMargin = -getDp(10)
        }

        addView(tongueStatus1, tongueStatus1Lp)

        // 标题 2
        val tongueStatus2Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            rightToLeft = tongueView.id
            topMargin = getDp(36)
        }

        addView(tongueStatus2, tongueStatus2Lp)

        // 标题 3
        val tongueStatus3Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            rightToLeft = tongueView.id
            topMargin = getDp(36 + 27)
        }

        addView(tongueStatus3, tongueStatus3Lp)

        // 标题 4
        val tongueStatus4Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            rightToLeft = tongueView.id
            topMargin = getDp(36 + 27 + 51)
        }

        addView(tongueStatus4, tongueStatus4Lp)

        // 标题 5
        val tongueStatus5Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            // The right column mirrors the left one with leftToRight and the same offsets. Labels
            // 1 and 5, 2 and 6, 3 and 7, and 4 and 8 therefore share rows.
            topToTop = tongueView.id
            leftToRight = tongueView.id
            topMargin = -getDp(10)
        }

        addView(tongueStatus5, tongueStatus5Lp)

        // 标题 6
        val tongueStatus6Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            leftToRight = tongueView.id
            topMargin = getDp(36)
        }
        addView(tongueStatus6, tongueStatus6Lp)

        // 标题 7
        val tongueStatus7Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            leftToRight = tongueView.id
            topMargin = getDp(36 + 27)
        }
        addView(tongueStatus7, tongueStatus7Lp)

        // 标题 8
        val tongueStatus8Lp = ConstraintLayout.LayoutParams(getDp(82), -2).apply {
            topToTop = tongueView.id
            leftToRight = tongueView.id
            topMargin = getDp(36 + 27 + 51)
        }
        addView(tongueStatus8, tongueStatus8Lp)

        // 描述 1
        val tongueDescribe1Lp = ConstraintLayout.LayoutParams(-2, -2).apply {
            // The first chip row sits 32dp below the image and starts 58dp (15 + 43) inside the
            // card padding. Chips 2 and 3 chain to its right with 6dp gaps and align to its top.
            topToBottom = tongueView.id
            leftToLeft = PARENT_ID
            topMargin = getDp(32)
            leftMargin = getDp(15 + 43)
        }
        addView(tongueDescribe1, tongueDescribe1Lp)

        // 描述 2
        val tongueDescribe2Lp = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = tongueDescribe1.id
            leftToRight = tongueDescribe1.id
            leftMargin = getDp(6)
        }
        addView(tongueDescribe2, tongueDescribe2Lp)

        // 描述 3
        val tongueDescribe3Lp = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = tongueDescribe1.id
            leftToRight = tongueDescribe2.id
            leftMargin = getDp(6)
        }
        addView(tongueDescribe3, tongueDescribe3Lp)

        // 描述 4
        val tongueDescribe4Lp = ConstraintLayout.LayoutParams(-2, -2).apply {
            // The second row sits 6dp under chip 1 and starts further in, at 89dp (31 + 58). Chip
            // 5 chains to chip 4's right.
            topToBottom = tongueDescribe1.id
            leftToLeft = PARENT_ID
            topMargin = getDp(6)
            leftMargin = getDp(31 + 58)
        }
        addView(tongueDescribe4, tongueDescribe4Lp)

        // 描述 5
        val tongueDescribe5Lp = ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = tongueDescribe4.id
            leftToRight = tongueDescribe4.id
            leftMargin = getDp(6)
        }
        addView(tongueDescribe5, tongueDescribe5Lp)

        // 标题 2 - 白舌
        val tongueAnalysisTitleLp = ConstraintLayout.LayoutParams(-2, -2).apply {
            // Anchored to chip 4, so the detail area starts 32dp below the second chip row.
            topToBottom = tongueDescribe4.id
            leftToLeft = PARENT_ID
            topMargin = getDp(32)
        }
        addView(tongueAnalysisTitle, tongueAnalysisTitleLp)

        // 解释
        val tongueAnalysisTextLp = ConstraintLayout.LayoutParams(-1, -2).apply {
            topToBottom = tongueAnalysisTitle.id
            leftToLeft = PARENT_ID
            rightToRight = PARENT_ID
            // The 10dp right margin keeps the detail text off the card's right padding edge by
            // that extra amount.
            rightMargin = getDp(10)
            topMargin = getDp(4)
        }
        addView(tongueAnalysisText, tongueAnalysisTextLp)
        // 解释 结束

        val suggestLp = ConstraintLayout.LayoutParams(-1, -2).apply {
            // The suggestion block starts 32dp under the detail text. Its own 10dp right padding
            // takes the place of a margin here.
            topToBottom = tongueAnalysisText.id
            leftToLeft = PARENT_ID
            topMargin = getDp(32)
        }
        addView(suggestText,suggestLp)
    }

    /**
     * Copies a result into the card. It sets the headline from the first common entry. If there
     * are at least five analysis results, it fills status labels and chips 1 to 5 from entries 0
     * to 4, fills labels 6 to 8 only when those entries exist, keeps entries 0 to 4 in itemDatas
     * and shows entry 0 in the detail area. Last, it renders the description into the suggestion
     * text. With fewer than five results, that middle block is skipped and those views keep their
     * previous content.
     */
    @SuppressLint("SetTextI18n")
    fun setDiagnosisData(value: ResultDataY) {
        this.data = value
        data.commonResult?.common?.let { common ->
            if (common.isNotEmpty()) {
                tvResultTitle.text = common[0]
            }
        }

        data.analyseResult?.let { analyseResults ->
            if (analyseResults.isNotEmpty() && analyseResults.size >= 5) {
                // Each label joins type and label with no separator, so type "A" and label "B"
                // show as "AB". The icon comes from getIcon on the same entry.
                tongueStatus1.text.text = analyseResults[0].type + analyseResults[0].label
                tongueStatus1.icon.setImageResource(getIcon(analyseResults[0].color))
                tongueStatus2.text.text = analyseResults[1].type + analyseResults[1].label
                tongueStatus2.icon.setImageResource(getIcon(analyseResults[1].color))
                tongueStatus3.text.text = analyseResults[2].type + analyseResults[2].label
                tongueStatus3.icon.setImageResource(getIcon(analyseResults[2].color))
                tongueStatus4.text.text = analyseResults[3].type + analyseResults[3].label
                tongueStatus4.icon.setImageResource(getIcon(analyseResults[3].color))
                tongueStatus5.text.text = analyseResults[4].type + analyseResults[4].label
                tongueStatus5.icon.setImageResource(getIcon(analyseResults[4].color))

                if(analyseResults.size >= 6) {
                    tongueStatus6.text.text = analyseResults[5].type + analyseResults[5].label
                    tongueStatus6.icon.setImageResource(getIcon(analyseResults[5].color))
                }

                if (analyseResults.size >= 7) {
                    tongueStatus7.text.text = analyseResults[6].type + analyseResults[6].label
                    tongueStatus7.icon.setImageResource(getIcon(analyseResults[6].color))
                }

                if (analyseResults.size >= 8) {
                    tongueStatus8.text.text = analyseResults[7].type + analyseResults[7].label
                    tongueStatus8.icon.setImageResource(getIcon(analyseResults[7].color))
                }

                // Only the first five entries are kept, so results 6 to 8 appear in status labels
                // but never get a chip or a detail view.
                itemDatas = analyseResults.subList(0, 5) as MutableList<AnalyseResult>

                // Each chip shows only the type of the entry at the same index.
                tongueDescribe1.setData(analyseResults[0])
                tongueDescribe2.setData(analyseResults[1])
                tongueDescribe3.setData(analyseResults[2])
                tongueDescribe4.setData(analyseResults[3])
                tongueDescribe5.setData(analyseResults[4])

                // The detail area starts on entry 0, matching chip 1's initial highlight.
                tongueAnalysisTitle.text.text = itemDatas[0].label
                tongueAnalysisTitle.icon.setImageResource(getIcon(analyseResults[0].color))
                tongueAnalysisText.text = itemDatas[0].resolution
            }
        }

        // setMarkdown must run before resetHeight, because resetHeight measures whatever text the
        // view holds at that moment. Without a description, the suggestion keeps its previous text
        // and height.
        data.description?.let {
            markdown.setMarkdown(suggestText.text, it)
            suggestText.resetHeight()
        }
    }

    /**
     * A pill-shaped chip that shows one result's type. It swaps between two prebuilt backgrounds
     * through setFocus, which the card's focus handlers call.
     */
    class TextItemView(context: Context) : ConstraintLayout(context) {

        companion object {
            private fun createTvTitle(context: Context): CCTextView {
                return CCTextView(context).apply {
                    textSize = 12f
                    text = "舌神"
                    setTextColor(getColor(UiR.color.c_b_text3))
                    setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                    setPadding(getDp(16), getDp(4), getDp(16), getDp(4))
                }
            }
        }

        private val tvTitle: CCTextView by lazy {
            createTvTitle(context)
        }

        /**
         * Both backgrounds are built once in init and swapped by setFocus rather than recreated on
         * each change.
         */
        private var unfocusBg: CCDefultBackground

        private var focusBg: CCDefultBackground

        init {

            unfocusBg = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_fill7))
                // The 60dp radius is more than half of any chip height here, so both ends are
                // fully rounded.
                setRadius(getDp(60f))
            }

            focusBg = CCDefultBackground(context).apply {
                setBgColor(getColor(R.color.brand_text2))
                setRadius(getDp(60f))
            }

            background = unfocusBg

            // Being focusable in touch mode lets a tap move focus onto the chip, which fires the
            // card's focus listener. When another chip takes focus, this one's listener fires with
            // hasFocus false.
            isFocusable = true

            isClickable = true

            isFocusableInTouchMode = true

            layoutParams = LayoutParams(-2, getDp(26))

            // The label has no constraints, so it sits at the top-left. The chip's size follows
            // the text plus the 16dp horizontal and 4dp vertical padding.
            addView(tvTitle, LayoutParams(-2, -2))
        }

        /**
         * Only type is shown. The label and resolution are read by the card's focus handlers
         * instead.
         */
        fun setData(data: AnalyseResult) {
            tvTitle.text = data.type
        }

        /**
         * true gives focusBg with c_a_text3 text, and false gives unfocusBg with c_b_text3 text.
         * This changes only the look and neither requests nor clears real focus.
         */
        fun setFocus(hasFocus: Boolean) {
            background = if(hasFocus) {
                focusBg
            } else {
                unfocusBg
            }
            tvTitle.setTextColor(getColor(if(hasFocus) UiR.color.c_a_text3 else UiR.color.c_b_text3))
        }
    }

    /**
     * Focus handlers for the five chips. Each reads a fixed index of itemDatas, 0 to 4. Until
     * itemDatas holds five entries, which is only true after setDiagnosisData has received five
     * or more results, a focused chip is left unhighlighted. teb is this card.
     */
    private fun handleDescribe1Focus(
        textItemView: TextItemView,
        teb: TongueDiagnosisCardLayout,
        v: View,
        hasFocus: Boolean
    ) {
        // Chip 1 does not touch clearFirstFocus, since the flag exists to clear chip 1's own
        // initial highlight.
        if (hasFocus && teb.itemDatas.size >= 5) {
            textItemView.setFocus(true)
            teb.tongueAnalysisTitle.text.text = teb.itemDatas[0].label
            teb.tongueAnalysisTitle.icon.setImageResource(teb.getIcon(teb.itemDatas[0].color))
            teb.tongueAnalysisText.text = teb.itemDatas[0].resolution
        } else {
            // A focus loss, or focus before five results exist, removes the highlight.
            textItemView.setFocus(false)
        }
    }

    private fun handleDescribe2Focus(
        textItemView: TextItemView,
        teb: TongueDiagnosisCardLayout,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && teb.itemDatas.size >= 5) {
            textItemView.setFocus(true)
            // The first time any other chip gains focus, chip 1's initial highlight is cleared
            // here. Chip 1 never held real focus in that state, so its own listener cannot clear
            // it.
            if (!teb.clearFirstFocus) {
                teb.clearFirstFocus = true
                teb.tongueDescribe1.setFocus(false)
            }
            teb.tongueAnalysisTitle.text.text = teb.itemDatas[1].label
            teb.tongueAnalysisTitle.icon.setImageResource(teb.getIcon(teb.itemDatas[1].color))
            teb.tongueAnalysisText.text = teb.itemDatas[1].resolution
        } else {
            textItemView.setFocus(false)
        }
    }

    private fun handleDescribe3Focus(
        textItemView: TextItemView,
        teb: TongueDiagnosisCardLayout,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && teb.itemDatas.size >= 5) {
            textItemView.setFocus(true)
            if (!teb.clearFirstFocus) {
                teb.clearFirstFocus = true
                teb.tongueDescribe1.setFocus(false)
            }
            // Index 1 pairs chip 2 with the second result, the same entry whose type setData put
            // on it.
            teb.tongueAnalysisTitle.text.text = teb.itemDatas[2].label
            teb.tongueAnalysisTitle.icon.setImageResource(teb.getIcon(teb.itemDatas[2].color))
            teb.tongueAnalysisText.text = teb.itemDatas[2].resolution
        } else {
            textItemView.setFocus(false)
        }
    }

    private fun handleDescribe4Focus(
        textItemView: TextItemView,
        teb: TongueDiagnosisCardLayout,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && teb.itemDatas.size >= 5) {
            textItemView.setFocus(true)
            if (!teb.clearFirstFocus) {
                teb.clearFirstFocus = true
                teb.tongueDescribe1.setFocus(false)
            }
            // Index 3 matches chip 4, and the same pattern gives index 2 for chip 3 and index 4
            // for chip 5.
            teb.tongueAnalysisTitle.text.text = teb.itemDatas[3].label
            teb.tongueAnalysisTitle.icon.setImageResource(teb.getIcon(teb.itemDatas[3].color))
            teb.tongueAnalysisText.text = teb.itemDatas[3].resolution
        } else {
            textItemView.setFocus(false)
        }
    }

    private fun handleDescribe5Focus(
        textItemView: TextItemView,
        teb: TongueDiagnosisCardLayout,
        v: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && teb.itemDatas.size >= 5) {
            textItemView.setFocus(true)
            if (!teb.clearFirstFocus) {
                teb.clearFirstFocus = true
                teb.tongueDescribe1.setFocus(false)
            }
            teb.tongueAnalysisTitle.text.text = teb.itemDatas[4].label
            teb.tongueAnalysisTitle.icon.setImageResource(teb.getIcon(teb.itemDatas[4].color))
            teb.tongueAnalysisText.text = teb.itemDatas[4].resolution
        } else {
            textItemView.setFocus(false)
        }
    }

    /**
     * A titled suggestion text with an expand and collapse toggle. The card fills text and then
     * calls resetHeight, and taps on the toggle arrive at onClick.
     */
    class SuggestItemView(context: Context) : ConstraintLayout(context), View.OnClickListener {

        companion object {

            private fun createTitle(context: Context): IconLabelView {
                return IconLabelView(
                    context,
                    R.drawable.ic_tongue_s,
                    "健康建议", false
                ).apply {
                    id = generateViewId()
                    setIconSize(getDp(16), getDp(16))
                    setText(14, getColor(UiR.color.c_b_text1))
                    text.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                }
            }

            /**
             * The 1.295 line spacing multiplier is read back by calculateTextViewHeightLegacy, so
             * the measured height matches how the text is drawn.
             */
            private fun createText(context: Context): CCTextView {
                return CCTextView(context).apply {
                    id = generateViewId()
                    textSize = 12f
                    text =
                        "避免辛辣刺激食物和油炸食品，保持体内的水分平衡，适量运动促进排汗，同时可以考虑中药清热解毒。避免辛辣刺激食物和油炸食品，保持体内的水分平衡，"
                    setTextColor(getColor(UiR.color.c_b_text3))
                    gravity = Gravity.TOP
                    setLineSpacing(0f, 1.295f)
                }
            }

            /**
             * The toggle passes clicks to the owning SuggestItemView. resetDetailFlag and onClick
             * switch its text and trailing icon.
             */
            private fun createDetailExpandFlagView(
                context: Context,
                textItemView: SuggestItemView
            ): CCTextView {
                return CCTextView(context).apply {
                    id = generateViewId()
                    gravity = Gravity.CENTER_VERTICAL
                    textSize = 12f
                    isClickable = true
                    isFocusable = true
                    text = "展开全部 "
                    setOnClickListener(textItemView)
                    setTextColor(Color.parseColor("#408EF6"))
                    setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                    setAppendIcon(
                        R.drawable.ic_face_diagnosis_detail_more_flag,
                        getDp(6),
                        getDp(4)
                    );
                }
            }

            /**
             * The collapsed height in dp. Both the measurement test and the collapsed layout
             * height use getDp of this value.
             */
            const val textHeight = 76

            /**
             * Lays the text out with the view's own paint, line spacing and font padding at the
             * given width, and returns the total height in pixels. It does not depend on the view
             * having been laid out.
             */
            private fun calculateTextViewHeightLegacy(
                text: CharSequence,
                textView: TextView,
                viewWidth: Int
            ): Int {
                val textPaint = textView.paint
                val lineSpacingMultiplier = textView.lineSpacingMultiplier
                val lineSpacingExtra = textView.lineSpacingExtra
                val includeFontPadding = textView.includeFontPadding
                val staticLayout = StaticLayout(
                    text, textPaint,
                    viewWidth, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    includeFontPadding
                )

                return staticLayout.height
            }

            /**
             * Above the 76dp limit, it shows the toggle and puts the text into the collapsed
             * state. Otherwise it hides the toggle, and GONE also removes its 10dp margin space.
             */
            private fun applyHeightReset(textHeight: Int, textItemView: SuggestItemView) {
                if (textHeight > getDp(Companion.textHeight)) {
                    textItemView.detailExpandFlagView.visibility =
                        VISIBLE
                    textItemView.resetDetailFlag()
                } else {
                    textItemView.detailExpandFlagView.visibility =
                        GONE
                }
            }
        }

        private val title: IconLabelView by lazy {
            createTitle(context)
        }

        /**
         * Public so the card can render markdown directly into this view.
         */
        val text: CCTextView by lazy {
            createText(context)
        }

        val detailExpandFlagView: CCTextView by lazy {
            createDetailExpandFlagView(context, this)
        }

        init {
            // The 10dp right and 12dp bottom padding frame the block. Its top gap comes from the
            // title's 12dp margin.
            setPadding(0, 0, getDp(10), getDp(12))

            val titleLp = ConstraintLayout.LayoutParams(-2, -2).apply {
                topToTop = PARENT_ID
                leftToLeft = PARENT_ID
                topMargin = getDp(12)
            }

            addView(title, titleLp)

            val textLp = ConstraintLayout.LayoutParams(-2, -2).apply {
                this.leftToLeft = title.id
                this.topToBottom = title.id
                this.topMargin = getDp(4)
            }

            addView(text, textLp)

            // Left and right constraints to the parent center the toggle under the text.
            val detailLp = ConstraintLayout.LayoutParams(-2, -2).apply {
                leftToLeft = PARENT_ID
                rightToRight = PARENT_ID
                topToBottom = text.id
                topMargin = getDp(10)
            }

            addView(detailExpandFlagView, detailLp)
        }

        /**
         * The collapsed state: a fixed 76dp height, at most four lines, and the expand label with
         * the more icon.
         */
        private fun resetDetailFlag() {
            (text.layoutParams as ConstraintLayout.LayoutParams).run {
                height = getDp(textHeight)
                text.layoutParams = this
            }
            text.maxLines = 4
            detailExpandFlagView.text = "展开全部 "
            detailExpandFlagView.setAppendIcon(
                R.drawable.ic_face_diagnosis_detail_more_flag,
                getDp(6),
                getDp(4)
            )
        }

        /**
         * Tells the states apart by the laid-out height. At density 3, collapsed text is 228px,
         * which is not greater than 228px, so a click expands it to wrap content with no line
         * limit and the close icon. If that gives 400px, the next click collapses it again.
         */
        override fun onClick(v: View?) {
            if (text.height > getDp(textHeight)) {
                resetDetailFlag()
            } else {
                (text.layoutParams as ConstraintLayout.LayoutParams).run {
                    height = -2
                    text.layoutParams = this
                }
                text.maxLines = Int.MAX_VALUE
                detailExpandFlagView.text = "收起 "
                detailExpandFlagView.setAppendIcon(
                    R.drawable.ic_face_diagnosis_detail_close_flag,
                    getDp(6),
                    getDp(4)
                )
            }
        }

        /**
         * Measures at a fixed 243dp width rather than the view's own width, so it can run before
         * layout.
         */
        fun resetHeight() {
            val textHeight = calculateTextViewHeightLegacy(
                text.text, text, getDp(243)
            )

            (text.layoutParams as ConstraintLayout.LayoutParams).also {
                // Only text taller than the limit gets its height capped here. Shorter text keeps
                // its current params height, which are reassigned unchanged.
                if (textHeight > getDp(Companion.textHeight)) {
                    it.height = getDp(Companion.textHeight)
                }
                text.layoutParams = it
            }

            // Posted so the toggle update runs after the params change above has been queued for
            // layout.
            text.post { applyHeightReset(textHeight, this) }
        }
    }

    /**
     * A horizontal icon and label pair. iconB true puts the 20x20dp icon first, and false puts the
     * label first, with a 4dp gap between them in both cases.
     */
    class IconLabelView(
        context: Context,
        drawableId: Int,
        title: String,
        iconB: Boolean = true
    ) : LinearLayout(context) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        val icon: ImageView by lazy {
            ImageView(context).apply {
                setImageResource(drawableId)
            }
        }

        val text: CCTextView by lazy {
            CCTextView(context).apply {
                text = title
            }
        }

        init {
            orientation = HORIZONTAL
            if (iconB) {
                val iconLp = LayoutParams(getDp(20), getDp(20)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                addView(icon, iconLp)

                val labelLp = LayoutParams(-2, -2).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = getDp(4)
                }

                addView(text, labelLp)
            } else {
                val labelLp = LayoutParams(-2, -2).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

                addView(text, labelLp)

                val iconLp = LayoutParams(getDp(20), getDp(20)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = getDp(4)
                }
                addView(icon, iconLp)
            }
        }

        /**
         * size is in sp, because setTextSize(float) uses scaled pixels. For example, 13 gives
         * 13sp.
         */
        fun setText(size: Int, color: Int) {
            text.setTextSize(size.toFloat())
            text.setTextColor(color)
        }

        /**
         * Call this only after construction. It edits the LinearLayout params that init attached
         * to the icon, keeping their center gravity and margin while changing only width and
         * height.
         */
        fun setIconSize(w: Int, h: Int) {
            (icon.layoutParams as LayoutParams).also {
                it.width = w
                it.height = h
                icon.layoutParams = it
            }
        }
    }
}
