/*
 * Builds a medicine card view entirely in code: a horizontal scroll strip at the top, a bold
 * single-line title, a horizontal icon row, and a white ResultLayout panel stacked below in that
 * order. Each child is a lazy property whose first read in init creates it through a companion
 * factory, so no child exists before init touches it. Vertical placement is a ConstraintLayout
 * chain in which each child's top is constrained to the bottom of the previous child's id, all
 * start-aligned to the parent. MedicineItem is a padded row for one medicine, and ResultLayout is
 * a tag/value detail panel.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.setViewIdAndTextSize
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView

/**
 * Card root; its own background and 12 dp padding on every side wrap the four stacked children.
 */
class HealthyMedicineCardLayout(context: Context) : ConstraintLayout(context) {

    // 子控件 1 HorizontalScrollView
    // 子控件 1.1 LinearLayout
    private val scrollView: HorizontalScrollView by lazy { createScrollView(context) }
    /**
     * The scroll strip needs exactly one direct child, so all horizontal content goes into
     * scrollContent rather than into scrollView.
     */
    private val scrollContent: LinearLayout by lazy { createScrollContent(context) }

    // 子控件 2 CCTextView, 卡片标题
    private val cardTitle: CCTextView by lazy { createCardTitle(context) }

    // 子控件 🌟3 LinearLayout, 药品图标
    private val resultIconLayout: LinearLayout by lazy { createResultIconLayout(context) }

    // 子控件 4 ResultLayout, 结果展示
    private val resultLayout: ResultLayout by lazy { createResultLayout(context) }

    /**
     * The background is created lazily like the children but is read once, in the first line of
     * init.
     */
    private val bg: CCDefultBackground by lazy { createBackground(context) }

    init {
        background = bg
        // With 12 dp padding on each side, the 360 dp scroll strip needs at least 384 dp of card
        // width to show without clipping.
        setPadding(getDp(12), getDp(12), getDp(12), getDp(12))

        // 0
        scrollView.addView(scrollContent)
        // scrollContent must be added to scrollView before scrollView is added here, and
        // scrollView is fixed at 360 × 48 dp.
        this.addView(
            scrollView,
            LayoutParams(getDp(360), getDp(48)).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
            }
        )

        // 1
        this.addView(
            cardTitle,
            LayoutParams(getDp(280), LayoutParams.WRAP_CONTENT).apply {
                startToStart = PARENT_ID
                // scrollView.id comes from View.generateViewId() in createScrollView; the
                // constraint would not resolve without a real id.
                topToBottom = scrollView.id
                topMargin = getDp(12)
            }
        )

        // 2
        this.addView(
            resultIconLayout,
            LayoutParams(getDp(280), getDp(40)).apply {
                startToStart = PARENT_ID
                // This constraint needs cardTitle to have an id, which it can only get inside
                // createCardTitle, since init never sets one.
                topToBottom = cardTitle.id
                topMargin = getDp(12)
            }
        )

        // 3
        this.addView(
            resultLayout,
            LayoutParams(getDp(304), getDp(152)).apply {
                // 304 dp matches ResultLayout's own content: 12 dp padding + 48 dp icon + 10 dp
                // margin + 222 dp title + 12 dp padding = 304. Below the 48 dp strip and 40 dp
                // icon row, each 12 dp gap adds up to 264 dp of fixed height plus the title's
                // height.
                startToStart = PARENT_ID
                topToBottom = resultIconLayout.id
                topMargin = getDp(12)
            }
        )
    }

    fun setCardData() {
        // todo 卡片数据填充
    }

    fun setResultItemData() {
    }

    /**
     * One selectable medicine entry laid out horizontally as icon, name, then a select marker,
     * each shown on a shared rounded background.
     */
    class MedicineItem(context: Context) : LinearLayout(context) {

        companion object {
            /**
             * Used as the border width of the item background, which gives no border.
             */
            const val DEFAULT_VALUE = 0
            private fun createBg(context: Context) = CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#F2F7FC"))
                setBorderWidth(DEFAULT_VALUE)
                setRadius((getDp(8f)).toFloat())
            }

            private fun createIconItem(context: Context) = SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }

            private fun createTitleItem(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(16f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setSingleLine()
                maxLines = 1
            }

            /**
             * The select marker is a bare View with no id, because no constraint refers to it and
             * the LinearLayout places it by order.
             */
            private fun createSelectIcon(context: Context) = View(context)
        }

        // 子控件 1 Icon 图标
        private val iconView: SelsarixDraweeView by lazy { createIconItem(context) }

        // 子控件 2 药名
        private val titleView: CCTextView by lazy { createTitleItem(context) }

        // 子控件 3 选中图标
        private val selectIcon: View by lazy { createSelectIcon(context) }

        private val bg: CCDefultBackground by lazy { createBg(context) }

        /**
         * Vertical padding of 6 dp around the 36 dp icon gives a 48 dp row, the same height as the
         * card's scroll strip.
         */
        init {
            background = bg
            gravity = Gravity.CENTER_VERTICAL
            // Horizontal padding of 8 dp leaves the item width as 16 dp + 36 dp icon + 8 dp + name
            // width + 8 dp + 16 dp marker.
            setPadding(getDp(8), getDp(6), getDp(8), getDp(6))

            // 0
            this.addView(
                iconView,
                LayoutParams(getDp(36), getDp(36))
            )

            // 1
            this.addView(
                titleView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    // An 8 dp gap separates the name from the icon, and the same 8 dp sits before
                    // the select marker.
                    leftMargin = getDp(8)
                }
            )

            // 2
            this.addView(
                selectIcon,
                LayoutParams(getDp(16), getDp(16)).apply {
                    leftMargin = getDp(8)
                }
            )
        }

        // 依据数据填充 iconView, titleView
        fun setMedicineData() {
            // todo 数据填充
        }

        // 依据 select 决定样式
        fun setSelectState(select: Boolean) {
            // todo 样式更新
        }
    }

    /**
     * A white panel with a 12 dp corner radius that shows an icon and a title on top, then three
     * rows, each pairing a grey tag label with its value text.
     */
    class ResultLayout(context: Context) : ConstraintLayout(context) {
        companion object {
            private fun createBg(context: Context) = CCDefultBackground(context).apply {
                setBgColor(Color.parseColor("#FFFFFF"))
                setBorderWidth(0)
                setRadius((getDp(12f)).toFloat())
            }

            private fun createIconView(context: Context) = SelsarixDraweeView(context).apply {
                id = View.generateViewId()
            }

            private fun createTitleView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(16f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                maxLines = 1
            }

            /**
             * Tag views carry fixed bracketed label text and are single-line; value views get
             * their text elsewhere and are not limited to one line.
             */
            private fun createModelTagView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                maxLines = 1
                text = "[型号规格]"
            }

            private fun createModelValueView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }

            private fun createUsageTagView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                maxLines = 1
                text = "[用法用量]"
            }

            private fun createUsageValueView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            }

            private fun createNoticeTagView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                setSingleLine()
                maxLines = 1
                text = "[注意事项]"
            }

            /**
             * Only the notice value view sets end ellipsizing; the model and usage values have no
             * truncation setting.
             */
            private fun createNoticeValueView(context: Context) = CCTextView(context).apply {
                setViewIdAndTextSize(10f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        // 子控件 1 药品图标及标题
        private val iconView: SelsarixDraweeView by lazy { createIconView(context) }
        private val titleView: CCTextView by lazy { createTitleView(context) }

        // 子控件 2 型号规格
        private val modelTagView: CCTextView by lazy { createModelTagView(context) }
        private val modelValueView: CCTextView by lazy { createModelValueView(context) }

        // 子控件 3 用法用量
        private val usageTagView: CCTextView by lazy { createUsageTagView(context) }
        private val usageValueView: CCTextView by lazy { createUsageValueView(context) }

        // 子控件 4 注意事项
        private val noticeTagView: CCTextView by lazy { createNoticeTagView(context) }
        private val noticeValueView: CCTextView by lazy { createNoticeValueView(context) }

        private val bg: CCDefultBackground by lazy { createBg(context) }

        /**
         * Padding is set before the children are added, so every constraint offset below is
         * measured inside the 12 dp inset.
         */
        init {
            setPadding(getDp(12), getDp(12), getDp(12), getDp(12))
            background = bg

            // 0 LINE
            this.addView(
                iconView,
                LayoutParams(getDp(48), getDp(48)).apply {
                    startToStart = PARENT_ID
                    topToTop = PARENT_ID
                }
            )
            // 1 LINE
            this.addView(
                titleView,
                LayoutParams(getDp(222), getDp(25)).apply {
                    startToEnd = iconView.id
                    topToTop = PARENT_ID
                    // A 24 dp top margin on the 25 dp title ends it at 49 dp, just below the 48 dp
                    // icon's bottom edge.
                    topMargin = getDp(24)
                    leftMargin = getDp(10)
                }
            )

            // 2 LINE
            this.addView(
                modelTagView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = PARENT_ID
                    // The first tag row hangs from the icon's bottom, not the title's, so it
                    // starts 8 dp below 48 dp.
                    topToBottom = iconView.id
                    topMargin = getDp(8)
                }
            )
            this.addView(
                modelValueView,
                LayoutParams(getDp(230), LayoutParams.WRAP_CONTENT).apply {
                    // Each value sits 20 dp right of its tag and shares the tag's top anchor, so
                    // both texts in a row start at the same height.
                    startToEnd = modelTagView.id
                    topToBottom = iconView.id
                    topMargin = getDp(8)
                    leftMargin = getDp(20)
                }
            )

            // 3 LINE
            this.addView(
                usageTagView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = PARENT_ID
                    // Rows are chained through the tag views: usage hangs from modelTagView, and
                    // notice from usageTagView.
                    topToBottom = modelTagView.id
                    topMargin = getDp(8)
                }
            )
            this.addView(
                usageValueView,
                LayoutParams(getDp(230), LayoutParams.WRAP_CONTENT).apply {
                    startToEnd = usageTagView.id
                    topToBottom = modelTagView.id
                    topMargin = getDp(8)
                    leftMargin = getDp(20)
                }
            )

            // 4 LINE
            this.addView(
                noticeTagView,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    startToStart = PARENT_ID
                    topToBottom = usageTagView.id
                    topMargin = getDp(8)
                }
            )
            this.addView(
                noticeValueView,
                LayoutParams(getDp(230), LayoutParams.WRAP_CONTENT).apply {
                    startToEnd = noticeTagView.id
                    topToBottom = usageTagView.id
                    topMargin = getDp(8)
                    leftMargin = getDp(20)
                }
            )
        }

        // 依据数据填充各个填充
        fun setMedicineData() {
            // todo 数据填充
        }
    }

    /**
     * Factories used by the lazy properties of HealthyMedicineCardLayout; they receive the context
     * explicitly because a companion has no instance.
     */
    companion object {
        private fun createBackground(context: Context) = CCDefultBackground(context).apply {
            setBgColor(Color.parseColor("#F2F7FC"))
            setBorderWidth(0)
            setRadius((getDp(8f)).toFloat())
        }

        private fun createScrollView(context: Context) = HorizontalScrollView(context).apply {
            id = View.generateViewId()
        }

        /**
         * Horizontal orientation with vertical centering lets the children line up in a row inside
         * the scroll strip.
         */
        private fun createScrollContent(context: Context) = LinearLayout(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }

        private fun createCardTitle(context: Context) = CCTextView(context).apply {
            setViewIdAndTextSize(16f)
            setTextColor(getColor(R.color.c_b_text1))
            setTextWeight(CCTextView.TextWeight.T_STRONG_B)
            setSingleLine()
            maxLines = 1
        }

        private fun createResultIconLayout(context: Context) = LinearLayout(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
        }

        /**
         * The result panel needs a generated id here because ResultLayout itself never assigns
         * one.
         */
        private fun createResultLayout(context: Context) = ResultLayout(context).apply {
            id = View.generateViewId()
        }
    }
}
