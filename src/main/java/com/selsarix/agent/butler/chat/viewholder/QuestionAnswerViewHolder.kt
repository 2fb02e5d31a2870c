/*
 * Renders one question-and-answer chat card and opens the full answer page when the card is
 * clicked. The companion factories build each child view, and instance properties create them
 * lazily from the holder's context. initView must run before bindData: it adds the children to the
 * ConstraintLayout with their constraints and loads the default artwork. bindData stores the item
 * in data and fills the title, icon and question text from the first answer. onClick later reads
 * that stored item to build the answer-page URL.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.QuestionAnswerActivity
import com.selsarix.agent.butler.chat.itemdata.QuestionAnswerData
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder
import app.player.log.Logger2

class QuestionAnswerViewHolder(context: Context) :
    BaseLeftViewHolder<QuestionAnswerData>(newLayout(context)), View.OnClickListener {

    companion object {
        private fun newLayout(context: Context) =
            ConstraintLayout(context).apply {
                isFocusable = false
                isFocusableInTouchMode = false
                // 设置裁剪属性
                clipChildren = false
                clipToPadding = false // 同时设置 padding 区域不裁剪
            }

        private fun createBgCardContainer(context: Context) =
            CCDefultBackground(context).apply {
                // Gives the card a pale fill with 12dp rounded corners and no border; initView
                // installs it as the layout's background.
                setBgColor(Color.parseColor("#F2F7FC"))
                setBorderWidth(0)
                setRadius(12f.dp)
            }

        private fun createImgCourse(context: Context) =
            SelsarixDraweeView(context).apply {
                // A generated id is needed because tvCourseName is placed relative to this view
                // through imgCourse.id.
                id = View.generateViewId()
            }

        private fun createTvCourseName(context: Context) =
            CCTextView(context).apply {
                text = "课程名称"
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_up_focus_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                textSize = 18f
            }

        private fun createTvQuestion(context: Context) =
            CCTextView(context).apply {
                text = "问题"
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text4))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                textSize = 13f
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }


        private fun createImgCourseBig(context: Context) =
            SelsarixDraweeView(context).apply {
            }

        /**
         * Picks the test or production base for the answer page depending on HomeServerEntry; the
         * URL ends in "id=", so onClick appends the item's id.
         */
        private fun buildResultPageUrl() : String{

            return if (HomeServerEntry.isTestServer()) {
                "https://beta-webapp.example/galaxy/coolinx_h5/#/photo_solve?id="
            } else {
                "https://webapp.example/tvPage-product/coolinx_h5/#/photo_solve?id="
            }
        }
    }

    /**
     * The view returned by getContentLayout; every child and the card background are attached to
     * this instance.
     */
    private val layout = newLayout(context)

    private val bgCardContainer by lazy { createBgCardContainer(context) }

    val imgCourse by lazy { createImgCourse(context) }

    val tvCourseName by lazy { createTvCourseName(context) }

    private val tvQuestion by lazy { createTvQuestion(context) }

    private val imgCourseBig by lazy { createImgCourseBig(context) }

    /**
     * Computed on first access, so the server choice is read at the first click, not when the
     * holder is built.
     */
    private val resultPageUrl by lazy {  buildResultPageUrl() }

    override fun getContentLayout(): View {
        return layout
    }

    /**
     * Stays null until bindData runs; onClick reads it to get the id and image URL.
     */
    private var data: QuestionAnswerData? = null

    override fun initView() {
        super.initView()

        // The cast assumes layoutParams is already a ConstraintLayout.LayoutParams by the time
        // initView runs.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 16.dp
            marginEnd = 16.dp
        }

        // imgCourse
        run {
            // imgCourse must be added first so its id exists for tvCourseName's startToEnd
            // constraint. The 18dp icon sits at topMargin 18, giving a centre at 18 + 9 = 27dp.
            // The 28dp title at topMargin 13 also centres at 13 + 14 = 27dp, so the two share a
            // row.
            layout.addView(imgCourse, LayoutParams(18.dp, 18.dp).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.marginStart = 12.dp
                it.topMargin =18.dp
            })
        }

        // tvCourseName
        run {
            layout.addView(tvCourseName, LayoutParams(LayoutParams.WRAP_CONTENT, 28.dp).also {
                it.startToEnd = imgCourse.id
                it.topToTop = LayoutParams.PARENT_ID
                it.marginStart = 6.dp
                it.topMargin = 13.dp
            })
        }

        // tvQuestion
        run {
            // Pinned to both top and bottom with a 48dp top margin, so the text starts below the
            // title row, which ends at 13 + 28 = 41dp. The card grows with up to two lines of
            // wrapped text.
            layout.addView(tvQuestion, LayoutParams(167.dp, LayoutParams.WRAP_CONTENT).also {
                it.startToStart = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.marginStart = 12.dp
                it.topMargin = 48.dp
                it.bottomMargin = 12.dp
            })
        }

        // imgCourseBig
        run {
            // Top and bottom constraints with no margins centre this image vertically at the
            // card's end edge.
            layout.addView(imgCourseBig, LayoutParams(121.dp, 82.dp).also {
                it.topToTop = LayoutParams.PARENT_ID
                it.endToEnd = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.marginEnd = 12.dp
            })
        }

        // Loaded once at setup and resized to 121×82dp to match the view's layout size; bindData
        // never changes it.
        ImageLoaderHolder.getLoader().with(layout.context).load(R.drawable.bg_course_default)
            .resize(121.dp,82.dp).into(imgCourseBig)

        layout.background = bgCardContainer
    }

    override fun onClick(v: View?) {
        // These reads are only for the log line below; the launch uses the same parseBean through
        // let.
        val taskId = data?.data?.parseBean?.id
        val imgUrl = data?.data?.parseBean?.imgUrl
        val action = data?.data?.parseBean?.action
        Logger2.i(
            "QuestionAnswerViewHolder",
            "onClick: taskId: $taskId\n" +
                "imgUrl: $imgUrl\n" +
                "action: $action\n" +
                "resultPageUrl: $resultPageUrl${this.data?.data?.parseBean?.id}"
        )
        // With no bound item or no parseBean, only the log line runs. For an id of 42 the page URL
        // is resultPageUrl followed by "42", and a null imgUrl is passed as "".
        data?.data?.parseBean?.let {
            QuestionAnswerActivity.start(
                layout.context,
                resultPageUrl + it.id,
                it.imgUrl ?: "",
                ""
            )
        }
    }

    override fun bindData(data: QuestionAnswerData) {
        super.bindData(data)
        this.data = data

        // Resetting the visibility, the texts and the icon on every bind keeps values from a
        // previously bound item from showing when the new item lacks them.
        tvQuestion.visibility = View.VISIBLE
        // Only the first answer is used. With no answer, or a null answer or course, the views
        // stay empty and show the default icon.
        tvQuestion.text = ""
        tvCourseName.text = ""
        ImageLoaderHolder.getLoader().with(layout.context).load(R.drawable.ic_course_default).into(imgCourse)
        data.data?.parseBean?.answerList?.getOrNull(0)?.let { item ->
                item.answer?.let { answer ->
                    tvQuestion.text = cleanTextFromHtml(answer)
                }
                item.course?.let { course ->
                    tvCourseName.text = course

                    // Branches are tested in order, and the first substring match wins. A course
                    // name containing both "物理" and "化学" gets the physics icon.
                    val icon = when {
                        course.contains("数学") -> R.drawable.ic_course_math
                        course.contains("英语") -> R.drawable.ic_course_english
                        course.contains("语文") -> R.drawable.ic_course_chinese
                        course.contains("物理") -> R.drawable.ic_course_physics
                        course.contains("化学") -> R.drawable.ic_course_chemistry
                        course.contains("生物") -> R.drawable.ic_course_biology
                        course.contains("地理") -> R.drawable.ic_course_geography
                        course.contains("历史") -> R.drawable.ic_course_history
                        course.contains("政治") -> R.drawable.ic_course_politics
                        course.contains("科学") -> R.drawable.ic_course_science
                        else -> R.drawable.ic_course_default
                    }

                    // Replaces the default icon that was loaded a few lines earlier.
                    ImageLoaderHolder.getLoader().with(layout.context).load(icon).into(imgCourse)
                }
        }
    }

    /**
     * Converts the HTML to a Spanned, keeps only its text, collapses line breaks and then runs of
     * two or more whitespace characters into single spaces, and trims the result. For example,
     * "x<br>y  z" becomes "x\ny  z", then "x y  z", then "x y z".
     */
    private fun cleanTextFromHtml(htmlText: String): String {
        // 将 HTML 转换为纯文本
        var text = Html.fromHtml(htmlText).toString()

        text = text.replace(Regex("[\\r\\n]+"), " ")

        text = text.replace(Regex("\\s{2,}"), " ")

        return text.trim()
    }
}
