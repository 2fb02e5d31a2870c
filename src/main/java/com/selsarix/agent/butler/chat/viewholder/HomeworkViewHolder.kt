/*
 * Builds a chat card that shows the state of a homework-correction task: either a centered subject
 * image with a status line, or a result panel with accuracy, total question count and right, wrong
 * and unanswered tiles. Every child view is created lazily. initView adds them all to one
 * ConstraintLayout with fixed constraints. bindData reads the first result entry's taskStatus and
 * switches between loadingState and resultState, which move the shared icSubjects image and toggle
 * visibility of the result views. onClick uses the same first entry to open
 * QuestionAnswerActivity. initView must run before any bind, because both state methods cast
 * icSubjects.layoutParams, which is only set when initView adds the view.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.i_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.QuestionAnswerActivity
import com.selsarix.agent.butler.chat.itemdata.HomeworkData
import com.selsarix.agent.butler.chat.view.HomeworkStatisticsItem
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.player.log.Logger2
import imageloader.ImageLoaderHolder

/**
 * 作业批改卡片
 */
class HomeworkViewHolder(val context: Context) : BaseLeftViewHolder<HomeworkData>(context), View.OnClickListener {
    /**
     * Reading a lazy property builds its view on first access, so each accessor returns the same
     * instance that initView adds to the layout.
     */
    companion object {
        // The members the Java class HomeworkViewHolderFunction0 calls: the lazily built views.
        @JvmStatic fun createBgLayout(h: HomeworkViewHolder) = h.bgLayout
        @JvmStatic fun createTvAccuracy(h: HomeworkViewHolder) = h.tvAccuracy
        @JvmStatic fun createTvAccuracyValue(h: HomeworkViewHolder) = h.tvAccuracyValue
        @JvmStatic fun createTvPercentSign(h: HomeworkViewHolder) = h.tvPercentSign
        @JvmStatic fun createTvTotal(h: HomeworkViewHolder) = h.tvTotal
        @JvmStatic fun createTvTotalValue(h: HomeworkViewHolder) = h.tvTotalValue
        @JvmStatic fun createTvQuestion(h: HomeworkViewHolder) = h.tvQuestion
        @JvmStatic fun createRightCountView(h: HomeworkViewHolder) = h.rightCountView
        @JvmStatic fun createWrongCountView(h: HomeworkViewHolder) = h.wrongCountView
        @JvmStatic fun createEmptyCountView(h: HomeworkViewHolder) = h.emptyCountView
        @JvmStatic fun createIcHomework(h: HomeworkViewHolder) = h.icHomework
        @JvmStatic fun createTvHomework(h: HomeworkViewHolder) = h.tvHomework
        @JvmStatic fun createIcSubjects(h: HomeworkViewHolder) = h.icSubjects
        @JvmStatic fun createTvHomeworkLoading(h: HomeworkViewHolder) = h.tvHomeworkLoading
    }


    // 背景
    private val bgLayout by lazy {
        // Set as the root layout's background at the end of initView: white fill, no border, 12 dp
        // corner radius.
        CCDefultBackground(context).apply {
            bgColor = (0xFFFFFFFF).toInt()
            borderWidth = 0
            setRadius((12f.dp).toFloat())
        }
    }

    // 作业图标
    private val icHomework by lazy {
        SelsarixDraweeView(context).apply {
            // Each child gets a generated id inside its lazy block, so naming another view's id in
            // a constraint also creates that view if it did not exist yet.
            id = View.generateViewId()
            background = getDrawable(R.drawable.ic_homework)
        }
    }

    // 作业文字
    private val tvHomework by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "作业批改"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setDmTextSize(12f)
        }
    }

    // 作业科目图标
    private val icSubjects by lazy {
        // No image is set here; initView loads R.drawable.ic_subjects into it at 72×72, matching
        // its layout size.
        SelsarixDraweeView(context).apply {
            id = View.generateViewId()
        }
    }

    // 作业loading文字
    private val tvHomeworkLoading by lazy {
        // Visible by default, so a newly built card shows this line until a bind decides
        // otherwise.
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "作业正在批改中，请稍等…"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
            setDmTextSize(12f)
        }
    }

    // 正确率文字
    private val tvAccuracy by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "正确率"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            setDmTextSize(12f)
            // This view and the eight result views below start GONE, so an unbound card shows only
            // the icon, title, subject image and status line.
            visibility = View.GONE
        }
    }

    // 正确率数字
    private val tvAccuracyValue by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            // Replaced on every completed bind with correction.rateStr, or with empty text when
            // that is missing.
            text = "100"
            setTextColor(getColor(R.color.light_positive1_1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setDmTextSize(18f)
            visibility = View.GONE
        }
    }

    // 正确率百分号
    private val tvPercentSign by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "%"
            // Same color as the value it follows, but 12 instead of 18, which is why initView
            // bottom-aligns it to the value.
            setTextColor(getColor(R.color.light_positive1_1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setDmTextSize(12f)
            visibility = View.GONE
        }
    }

    // 共批改了 x 题
    private val tvTotal by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "本次批改共批改了"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
            setDmTextSize(12f)
            visibility = View.GONE
        }
    }

    // x
    private val tvTotalValue by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            // Overwritten with the total count on every completed bind.
            text = "46"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setDmTextSize(18f)
            visibility = View.GONE
        }
    }

    // 道题
    private val tvQuestion by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            text = "题目"
            setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            setDmTextSize(14f)
            visibility = View.GONE
        }
    }

    // 正确数View(绿)
    private val rightCountView by lazy {
        // bindData writes into this item's tvCount. Each of the three tiles gets its own
        // CCDefultBackground with an 8 dp radius, so they share no drawable state.
        HomeworkStatisticsItem(context, getDrawable(R.drawable.ic_homework_right)).apply {
            id = View.generateViewId()
            visibility = View.GONE
            background = CCDefultBackground(context).apply {
                bgColor = (0x0814CC50).toInt()
                setBordeColor((0x1A14CC50).toInt())
                setRadius((8f.dp).toFloat())
            }
        }
    }

    // 错误数View(红)
    private val wrongCountView by lazy {
        HomeworkStatisticsItem(context, getDrawable(R.drawable.ic_homework_wrong)).apply {
            id = View.generateViewId()
            visibility = View.GONE
            background = CCDefultBackground(context).apply {
                bgColor = (0x08FF0000).toInt()
                setBordeColor((0x1AFF0000).toInt())
                setRadius((8f.dp).toFloat())
            }
        }
    }

    // 未做数View(灰)
    private val emptyCountView by lazy {
        HomeworkStatisticsItem(context, getDrawable(R.drawable.ic_homework_empty)).apply {
            id = View.generateViewId()
            visibility = View.GONE
            background = CCDefultBackground(context).apply {
                bgColor = (0x08414141).toInt()
                setBordeColor((0x1A7E7E7E).toInt())
                setRadius((8f.dp).toFloat())
            }
        }
    }

    /**
     * This is the root view that getContentLayout hands to the base class. Focus is turned off so
     * the card itself does not take focus. With clipping off, children may draw past the bounds
     * and padding.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    override fun getContentLayout(): View = layout

    override fun initView() {
        super.initView()

        // The cast requires that layout already has ConstraintLayout.LayoutParams at this point.
        // Only the height and horizontal margins change; the other fields keep their values.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // A fixed height, so switching between the loading and result layouts never resizes
            // the chat row.
            height = 191.dp2
            marginStart = 16.dp2
            marginEnd = 16.dp2
        }

        layout.addView(
            icHomework,
            ConstraintLayout.LayoutParams(20.dp2, 20.dp2).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 6.dp2
                topMargin = 12.dp2
            },
        )

        layout.addView(
            tvHomework,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Top and bottom constraints both point at the 20 dp icon, so the title is
                // centered on it vertically, 5 dp to its right.
                startToEnd = icHomework.id
                topToTop = icHomework.id
                bottomToBottom = icHomework.id
                marginStart = 5.dp2
            },
        )

        layout.addView(
            icSubjects,
            ConstraintLayout.LayoutParams(72.dp2, 72.dp2).apply {
                // Start and end are both tied to the parent, which centers the 72 dp image 64 dp
                // from the top. loadingState restores exactly these values after resultState has
                // moved it.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 64.dp2
            },
        )

        layout.addView(
            tvHomeworkLoading,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // The status line hangs 10 dp below the subject image and is centered
                // horizontally, so it follows the image when it moves.
                topToBottom = icSubjects.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = 10.dp2
            },
        )

        layout.addView(
            tvAccuracy,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // This row is anchored 16 dp from the start and 55 dp from the top. The value and
                // the percent sign chain off its end.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 16.dp2
                topMargin = 55.dp2
            },
        )

        layout.addView(
            tvAccuracyValue,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 28.dp2).apply {
                startToEnd = tvAccuracy.id
                topToTop = tvAccuracy.id
                bottomToBottom = tvAccuracy.id
                marginStart = 5.dp2
            },
        )

        layout.addView(
            tvPercentSign,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The sign is aligned to the bottom of the 28 dp-high value rather than centered,
                // then lifted 2 dp, so the small sign sits low beside the large number.
                startToEnd = tvAccuracyValue.id
                bottomToBottom = tvAccuracyValue.id
                marginStart = 3.dp2
                bottomMargin = 2.dp2
            },
        )

        layout.addView(
            tvTotal,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // The total row sits 6 dp under the accuracy label. The number and the "题目" text
                // after it are centered on this view.
                topToBottom = tvAccuracy.id
                marginStart = 16.dp2
                topMargin = 6.dp2
            },
        )

        layout.addView(
            tvTotalValue,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToEnd = tvTotal.id
                topToTop = tvTotal.id
                bottomToBottom = tvTotal.id
                marginStart = 6.dp2
            },
        )

        layout.addView(
            tvQuestion,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToEnd = tvTotalValue.id
                topToTop = tvTotalValue.id
                bottomToBottom = tvTotalValue.id
                marginStart = 6.dp2
            },
        )

        layout.addView(
            rightCountView,
            ConstraintLayout.LayoutParams(94.dp2, 41.dp2).apply {
                // The three tiles form one horizontal chain between the parent edges: right ends
                // at wrong, wrong at empty, and empty at the parent end. The packed style set on
                // this chain head groups them in the middle, for example 94×3 + 7×2 = 296 dp of
                // width, centered.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Only the chain head is tied to the bottom. The other two tiles follow it through
                // topToTop, so all three share one row 16 dp above the card's bottom.
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToStart = wrongCountView.id
                bottomMargin = 16.dp2
                horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            },
        )

        layout.addView(
            wrongCountView,
            ConstraintLayout.LayoutParams(94.dp2, 41.dp2).apply {
                startToEnd = rightCountView.id
                topToTop = rightCountView.id
                endToStart = emptyCountView.id
                marginStart = 7.dp2
            },
        )

        layout.addView(
            emptyCountView,
            ConstraintLayout.LayoutParams(94.dp2, 41.dp2).apply {
                startToEnd = wrongCountView.id
                topToTop = wrongCountView.id
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 7.dp2
            },
        )

        // The request is resized to 72×72 to match the size icSubjects is given just above.
        ImageLoaderHolder.loader.with(context)
            .load(R.drawable.ic_subjects)
            .resize(72.dp2, 72.dp2)
            .into(icSubjects)

        // Assigned after the children are added, so the white rounded drawable sits behind every
        // view placed above.
        layout.background = bgLayout
    }

    /**
     * The base URL is picked on first access from the server flags, test or pre-release versus the
     * rest. After that it stays fixed for the life of this holder.
     */
    private val resultPageUrl: String by lazy {
        val baseUrl = if (HomeServerEntry.isTestServer || HomeServerEntry.isPreReleaseServer) "https://beta-webapp.vendor.example/galaxy/coolinx_h5/#/shoot_search?ids="  else
                    "https://webapp.vendor.example/tvPage-product/coolinx_h5/#/shoot_search?ids="
        baseUrl
    }
    /**
     * Only the first result entry counts. The click opens the result page only when that entry's
     * status is "2" and it carries result data.
     */
    override fun onClick(v: View?) {
        Logger2.i("QuestionAnswerViewHolder", "onClick: ")
        val data = currentData
        // A null data chain or an empty result list gives a null status, which fails the check
        // below and returns.
        val taskStatus = data?.data?.result?.getOrNull(0)?.taskStatus
        if (taskStatus != "2"){
            Logger2.i("QuestionAnswerViewHolder", "taskStatus != 2 return!")
            return
        }
        val dataOfResult = data?.data?.result?.getOrNull(0)?.originData
        val resultBean1 = dataOfResult?.data
        if (resultBean1 == null) {
            return
        }
        // The page address is made by passing resultPageUrl and the result's ids to i_2.c. The
        // image URL and the empty last argument are fixed, and the holder's layout supplies the
        // context.
        QuestionAnswerActivity.start(
            layout.context,
            i_2.c(resultPageUrl, resultBean1.ids),
            "https://image.uc.cn/s/wemedia/s/upload/2022/77533c67456c528f8bdd7878239a441f.jpg",
            ""
        )
    }

    /**
     * Holders are reused across items, so each bind must set every view that an earlier bind may
     * have changed.
     */
    override fun bindData(data: HomeworkData) {
        super.bindData(data)
        Logger2.i("HomeworkViewHolder", "bindData data: ${data.data}")
        Logger2.i("HomeworkViewHolder", "bindData data.data?.result?.getOrNull(0)?.originData?.data: ${data.data?.result?.getOrNull(0)?.originData?.data}")
        val resultBean = data.data?.result?.getOrNull(0)
        // The text and color are reset first because the "-1" branch replaces both. Without this,
        // a failure message would stay on a later pending card.
        tvHomeworkLoading.text = "作业正在批改中，请稍等…"
        tvHomeworkLoading.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
        // "0" and "1" show the pending layout, "2" the results and "-1" a failure. Any other
        // status, null included, matches no branch and leaves the views as the previous bind set
        // them.
        when (resultBean?.taskStatus){
            "0" ->{
                loadingState()
            }
            "1" ->{
                loadingState()
            }
            //已完成
            "2" ->{
                // The result data sits at first entry → originData → data. The same path is what
                // onClick needs before it can open the page.
                val dataOfResult = resultBean?.originData?.data

                // With status "2" but no result data, the card falls back to the loading layout,
                // so no numbers from a previous bind stay visible.
                if (dataOfResult == null) {
                    loadingState()
                    return
                }

                resultState()

                // Each field is applied on every bind; a missing one shows empty text rather than
                // an earlier value or placeholder. The rate string is
                // shown as given, and the "%" is a separate view.
                tvAccuracyValue.text = dataOfResult.correction?.rateStr ?: ""

                // Counts go through toInt() before toString(), so for a fractional number type a
                // value such as 46.0 shows as "46", with any fraction dropped.
                tvTotalValue.text = dataOfResult.correction?.total?.let { it.toInt().toString() } ?: ""

                rightCountView.tvCount.text = dataOfResult.correction?.right?.let { it.toInt().toString() } ?: ""

                wrongCountView.tvCount.text = dataOfResult.correction?.wrong?.let { it.toInt().toString() } ?: ""

                emptyCountView.tvCount.text = dataOfResult.correction?.unanswered?.let { it.toInt().toString() } ?: ""
            }
            //任务失败
            "-1" ->{
                loadingState()
                tvHomeworkLoading.text = "作业批改失败了"
                tvHomeworkLoading.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_negative_text1))
            }
        }
    }
    /**
     * Shows the status line, puts icSubjects back at its initView position (centered, 64 dp down)
     * and hides all nine result views. The horizontal margins are zeroed because resultState
     * leaves a 12 dp end margin.
     */
    private fun loadingState(){
        tvHomeworkLoading.visibility = View.VISIBLE
        // Assigning layoutParams again makes the view request a new layout, so the change in
        // constraints takes effect. The cast needs the params that initView attached.
        icSubjects.layoutParams = (icSubjects.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 64.dp2
            marginStart = 0
            marginEnd = 0
        }
        tvAccuracy.visibility = View.GONE
        tvAccuracyValue.visibility = View.GONE
        tvPercentSign.visibility = View.GONE
        tvTotal.visibility = View.GONE
        tvTotalValue.visibility = View.GONE
        tvQuestion.visibility = View.GONE
        rightCountView.visibility = View.GONE
        wrongCountView.visibility = View.GONE
        emptyCountView.visibility = View.GONE
    }
    /**
     * The reverse of loadingState. It hides the status line, shows every result view and moves
     * icSubjects to the top-right corner.
     */
    private fun resultState(){
        tvHomeworkLoading.visibility = View.GONE
        icSubjects.layoutParams = (icSubjects.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With its start constraint removed, the image is held only by the end of the parent:
            // 12 dp in from the right and 44 dp from the top. The start margin then has no effect.
            startToStart = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 44.dp2
            marginEnd = 12.dp2
        }
        tvAccuracy.visibility = View.VISIBLE
        tvAccuracyValue.visibility = View.VISIBLE
        tvPercentSign.visibility = View.VISIBLE
        tvTotal.visibility = View.VISIBLE
        tvTotalValue.visibility = View.VISIBLE
        tvQuestion.visibility = View.VISIBLE
        rightCountView.visibility = View.VISIBLE
        wrongCountView.visibility = View.VISIBLE
        emptyCountView.visibility = View.VISIBLE
    }
}
