/*
 * Builds a face-diagnosis result card in code and switches it between a timed loading strip and a
 * filled-in result. A caller normally calls showDiagnosisLoading(true) first. That hides the
 * result views and moves DiagnosisLoadingView through its steps on five-second delays.
 * setDiagnosisData then turns loading off, fills the photo summary and the five labels over the
 * central image, and passes the same data to DetailResultLayout. DetailResultLayout keeps its own
 * tab and result-group state. It rebuilds one text panel from the chosen TcmItem and caps that
 * panel at 240dp behind an expand toggle. A shared generation counter lets a newer loading call
 * silence an older timed sequence.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.setAppendIcon
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.BitmapUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.delay
import app.player.log.Logger2 as Logger

/**
 * Card root with 12dp padding on every side. Most children are pinned to the parent's top-left
 * with margins written as "offset minus 12dp", so the first number is the distance from the card's
 * outer edge. For example, imageView gets 44dp − 12dp = 32dp of left margin, which after the 12dp
 * padding puts it 44dp from the card's left edge.
 */
class FaceDiagnosisCardLayout(context: Context) : ConstraintLayout(context) {

    /**
     * Every child is a lazy property whose factory runs on first access, and for all of them that
     * first access is in init below. A constraint that reads another child's id therefore needs
     * that child to have been created, and given an id by its factory, before the constraint is
     * set.
     */
    private val bg: CCDefultBackground by lazy { createBg(context) }
    private val loadingView: DiagnosisLoadingView by lazy { createLoadingView(context) }
    private val photoBg: CCDefultBackground by lazy { createPhotoBg(context) }
    /**
     * photoBgView and imageBgView hand this card to their factories so the factories can read the
     * private photoBg and imageBg drawables; those drawables are created lazily at that moment.
     */
    private val photoBgView: View by lazy { createPhotoBgView(context,this) }
    private val titleFlag: View by lazy { createTitleFlagView(context) }
    private val title: CCTextView by lazy { createTitleView(context) }
    private val imageBg: CCDefultBackground by lazy { createImageBg(context) }
    private val imageBgView: View by lazy { createImageBgView(context,this) }
    private val imageView: View by lazy { createImageView(context) }
    private val xinTipView: CCTextView by lazy { createXinTipView(context) }
    private val ganTipView: CCTextView by lazy { createGanTipView(context) }
    private val piTipView: CCTextView by lazy { createPiTipView(context) }
    private val feiTipView: CCTextView by lazy { createFeiTipView(context) }
    private val shenTipView: CCTextView by lazy { createShenTipView(context) }
    private val faceImageView: View by lazy { createFaceImageView(context) }
    private val commonResultView: CCTextView by lazy { createCommonResultView(context) }
    private val commonResultDetailView: CCTextView by lazy { createCommonResultDetailView(context) }
    private val detailResultLayout: DetailResultLayout by lazy { createDetailResultLayout(context) }

    private var resultData: FaceDiagnosisBean.ResultDataY? = null

    /**
     * Raised by every showDiagnosisLoading call. Each timed loading sequence keeps the value it
     * started with and gives up at its next check once the counter has moved past it.
     */
    private var loadingGeneration: Int = 0


    init {
        // Clipping is off so loadingView, which has a negative left margin, can draw into the 12dp
        // padding instead of being cut off at the padding edge.
        setClipChildren(false)
        setClipToPadding(false)
        isFocusable = false
        isFocusableInTouchMode = false
        background = bg
        setPadding(12.getDp(), 12.getDp(), 12.getDp(), 12.getDp())

        // A 21dp square marker at the top-left of the padded area. The title is chained to its
        // right edge, so titleFlag is added first and already has its id when the title's params
        // read titleFlag.id.
        var layoutParams: LayoutParams = LayoutParams(21.getDp(), 21.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        addView(titleFlag, layoutParams)

        // The title wraps its text and sits 4dp right of the marker, top-aligned with it.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToRight = titleFlag.id
        layoutParams.leftMargin = 4.getDp()
        layoutParams.topToTop = LayoutParams.PARENT_ID
        addView(title, layoutParams)

        // 328dp is 304dp plus both 12dp paddings. With the −12dp left margin the loading strip
        // spans the card's full outer width, while the 304dp panels below fill only the content
        // area. Its top is 40dp from the card edge, the same as photoBgView.
        layoutParams = LayoutParams(328.getDp(), 96.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = (-12).getDp()
        layoutParams.topMargin = 40.getDp() - 12.getDp()
        addView(loadingView, layoutParams)

        // White rounded panel behind the face photo and the summary text. It is added before them
        // so it draws underneath, because later children draw on top.
        layoutParams = LayoutParams(304.getDp(), 76.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.topMargin = 40.getDp() - 12.getDp()
        addView(photoBgView, layoutParams)

        // Panel behind the central image and its labels, starting 122dp from the card's top edge.
        // At 282dp tall it ends 404dp down, and detailResultLayout hangs from that edge.
        layoutParams = LayoutParams(304.getDp(), 282.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.topMargin = 122.getDp() - 12.getDp()
        addView(imageBgView, layoutParams)

        // 240dp image centred in the 304dp panel: 44dp from the card edge minus the 12dp padding
        // is 32dp, which equals (304 − 240) / 2. Its top at 142dp leaves 20dp of panel above it.
        layoutParams = LayoutParams(240.getDp(), 240.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.topMargin = 142.getDp() - 12.getDp()
        layoutParams.leftMargin = 44.getDp() - 12.getDp()
        addView(imageView, layoutParams)

        // The five labels are placed at fixed offsets around the central image with wrap-content
        // size, so longer text grows right and down from each anchor rather than re-centring. They
        // are added after imageView so they draw over it.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 188.getDp() - 12.getDp()
        layoutParams.topMargin = 148.getDp() - 12.getDp()
        addView(xinTipView, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 47.getDp() - 12.getDp()
        layoutParams.topMargin = 252.getDp() - 12.getDp()
        addView(ganTipView, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 79.getDp() - 12.getDp()
        layoutParams.topMargin = 364.getDp() - 12.getDp()
        addView(piTipView, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 196.getDp() - 12.getDp()
        layoutParams.topMargin = 364.getDp() - 12.getDp()
        addView(feiTipView, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 255.getDp() - 12.getDp()
        layoutParams.topMargin = 249.getDp() - 12.getDp()
        addView(shenTipView, layoutParams)

        // 56dp slot for the face photo. setDiagnosisData resizes the image to the same 56dp and
        // rounds each corner by 28dp, which makes it a circle here.
        layoutParams = LayoutParams(56.getDp(), 56.getDp())
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 24.getDp() - 12.getDp()
        layoutParams.topMargin = 50.getDp() - 12.getDp()
        addView(faceImageView, layoutParams)

        // The summary text starts 88dp from the card edge, right of the photo: 24dp + 56dp ends at
        // 80dp, leaving an 8dp gap. The detail line below starts 22dp lower at the same left edge.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 88.getDp() - 12.getDp()
        layoutParams.topMargin = 57.getDp() - 12.getDp()
        addView(commonResultView, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToTop = LayoutParams.PARENT_ID
        layoutParams.leftMargin = 88.getDp() - 12.getDp()
        layoutParams.topMargin = 79.getDp() - 12.getDp()
        addView(commonResultDetailView, layoutParams)

        // Unlike the fixed offsets above, this child follows a sibling: it sits 20dp below
        // imageBgView's bottom, so its wrap-content height extends the card downward past the
        // fixed part.
        layoutParams = LayoutParams(304.getDp(), LayoutParams.WRAP_CONTENT)
        layoutParams.leftToLeft = LayoutParams.PARENT_ID
        layoutParams.topToBottom = imageBgView.id
        layoutParams.topMargin = 20.getDp()
        addView(detailResultLayout, layoutParams)
    }

    /**
     * Turns loading off first, then fills every result view from resultData. Turning loading off
     * also raises loadingGeneration, so a timed loading sequence still waiting stops before it
     * touches any view. analyseResult is read by fixed positions 0 to 4 and commonResult's lists
     * by position 0, so when those lists are present they must hold at least that many entries; a
     * null list just sets null text. The detail panel goes back to its first tab through
     * setDetailResultData.
     */
    fun setDiagnosisData(resultData: FaceDiagnosisBean.ResultDataY) {
        Logger.i("FaceDiagnosis", "setDiagnosisData() resultData : " + resultData.imageUrl)
        showDiagnosisLoading(false)
        this.resultData = resultData

        // reportType replaces the fixed header text that createTitleView sets.
        title.text = resultData.reportType
        // Labels are filled by position: entries 0, 1, 2, 3 and 4 go to xinTipView, ganTipView,
        // piTipView, feiTipView and shenTipView in that order.
        xinTipView.text = resultData.analyseResult?.get(0)?.label
        ganTipView.text = resultData.analyseResult?.get(1)?.label
        piTipView.text = resultData.analyseResult?.get(2)?.label
        feiTipView.text = resultData.analyseResult?.get(3)?.label
        shenTipView.text = resultData.analyseResult?.get(4)?.label
        val url = resultData.imageUrl
        // Resizing to 56dp and rounding all four corners by 28dp, half the side, crops the photo
        // into a circle that exactly fills faceImageView.
        ImageLoaderHolder.loader.with(context).load(url)
            .resize(56.getDp(), 56.getDp())
            .setLeftTopCorner(28f.getDp())
            .setLeftBottomCorner(28f.getDp())
            .setRightTopCorner(28f.getDp())
            .setRightBottomCorner(28f.getDp())
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .into(faceImageView)

        commonResultView.text = resultData.commonResult?.common?.get(0)
        val detail = resultData.commonResult?.detail?.get(0)
        // The prefix is the same string createCommonResultDetailView sets at creation. The helper
        // combines it with the first detail entry, which can be null when commonResult or detail
        // is missing.
        VerifyUtils.setConcatenatedText("状态  ",detail,commonResultDetailView)
        // tcmItems is passed separately even though it comes from the same object. The panel is
        // rebuilt from tab 0 whatever tab was open before.
        detailResultLayout.setDetailResultData(resultData, resultData.tcmItems)
    }

    /**
     * Switches between the loading strip and the result views, and every call, with true or false,
     * raises loadingGeneration first. With true it hides all result views, shows loadingView, and
     * launches a sequence that shows step 0 at once, step 1 after 5s, step 2 after 10s, and the
     * results after 15s. Before each update the coroutine compares its captured generation with
     * the current one and returns if any other call came in. So setDiagnosisData or a second
     * loading call ends an earlier run without cancelling the coroutine itself.
     */
    fun showDiagnosisLoading(loading: Boolean) {
        val generation = ++loadingGeneration
        if (loading) {
            photoBgView.setVisibility(View.GONE)
            imageBgView.setVisibility(View.GONE)
            imageView.setVisibility(View.GONE)
            xinTipView.setVisibility(View.GONE)
            ganTipView.setVisibility(View.GONE)
            piTipView.setVisibility(View.GONE)
            feiTipView.setVisibility(View.GONE)
            shenTipView.setVisibility(View.GONE)
            faceImageView.setVisibility(View.GONE)
            commonResultView.setVisibility(View.GONE)
            commonResultDetailView.setVisibility(View.GONE)
            detailResultLayout.setVisibility(View.GONE)
            loadingView.setVisibility(View.VISIBLE)
            // The whole timed sequence runs in the coroutine started by the imported launch
            // extension. Only the generation checks below stop it early.
            launch {
                loadingView.setCurLoadingItem(0)
                delay(5000)
                // Checked after every delay and before any view change. A later
                // showDiagnosisLoading call has raised loadingGeneration, so this run must not
                // move the strip or flip visibility under the newer state.
                if (generation != loadingGeneration) return@launch
                loadingView.setCurLoadingItem(1)
                delay(5000)
                if (generation != loadingGeneration) return@launch
                loadingView.setCurLoadingItem(2)
                delay(5000)
                if (generation != loadingGeneration) return@launch
                // Reaching this point means no other call arrived during the 15s. Switching to the
                // result views this way raises the counter again, which affects nothing because
                // this run is finished.
                showDiagnosisLoading(false)
            }
        } else {
            photoBgView.setVisibility(View.VISIBLE)
            imageBgView.setVisibility(View.VISIBLE)
            imageView.setVisibility(View.VISIBLE)
            xinTipView.setVisibility(View.VISIBLE)
            ganTipView.setVisibility(View.VISIBLE)
            piTipView.setVisibility(View.VISIBLE)
            feiTipView.setVisibility(View.VISIBLE)
            shenTipView.setVisibility(View.VISIBLE)
            faceImageView.setVisibility(View.VISIBLE)
            commonResultView.setVisibility(View.VISIBLE)
            commonResultDetailView.setVisibility(View.VISIBLE)
            detailResultLayout.setVisibility(View.VISIBLE)
            // Hiding loadingView goes through its setVisibility override, which stops all three
            // arrow animations.
            loadingView.setVisibility(View.GONE)
        }
    }

    /**
     * Tabbed detail panel below the image. Six tabs, tiZhiItem followed by five others, share one
     * white text panel. Tab 0 shows resultData.description. Tabs 1 to 5 show the TcmItem at the
     * same index in tcmItems and add two result-group buttons that switch the text between the
     * analysis-and-suggest view and the risk view. curSelectIndex and resultSelectIndex remember
     * the current choice so repeated taps do nothing. Every text change is re-measured at 280dp
     * and capped at 240dp with an expand toggle.
     */
    class DetailResultLayout(context: Context) : ConstraintLayout(context), View.OnClickListener {
        /**
         * Selected tab, 0 to 5. It is also the position in tcmItems that the result-group buttons
         * read when tapped.
         */
        private var curSelectIndex: Int = 0
        /**
         * 0 for the left result group and 1 for the right one. setDetailResultData(index) resets
         * it to 0 whenever a tab from 1 to 5 opens.
         */
        private var resultSelectIndex: Int = 0
        private var tcmItems: List<FaceDiagnosisBean.TcmItem>? = null
        private var resultData: FaceDiagnosisBean.ResultDataY? = null
        private val bg: CCDefultBackground by lazy { createBg(context) }
        private val tiZhiItem: View by lazy { createTiZhiItem(context, this) }
        private val xinItem: View by lazy { createXinItem(context, this) }
        private val ganItem: View by lazy { createGanItem(context, this) }
        private val piItem: View by lazy { createPiItem(context, this) }
        private val feiItem: View by lazy { createFeiItem(context, this) }
        private val shenItem: View by lazy { createShenItem(context, this) }
        private val itemSelectFlag: View by lazy { createItemSelectFlag(context) }
        private val resultGroupLeftItem: CCTextView by lazy { createResultGroupLeftItem(context, this) }
        private val resultGroupRightItem: CCTextView by lazy { createResultGroupRightItem(context, this) }
        private val resultGroupItemSelectFlag: View by lazy { createResultGroupItemSelectFlag(context) }
        private val tiZhiResolve: CCTextView by lazy { createTiZhiResolve(context) }
        private val detailBg: CCDefultBackground by lazy { createDetailResultBg(context) }
        /**
         * The panel factory receives this layout so it can read detailBg, the white 12dp-radius
         * background.
         */
        private val detailLayout: LinearLayout by lazy { createDetailLayout(context, this) }
        private val detailResultView: CCTextView by lazy { createDetailResultView(context) }
        private val detailExpandFlagView: CCTextView by lazy { createDetailExpandFlagView(context, this) }

        init {
            setClipChildren(false)
            setClipToPadding(false)
            isFocusable = false
            isFocusableInTouchMode = false
            // 体质
            var layoutParams: LayoutParams = LayoutParams(28.getDp(), 46.getDp())
            layoutParams.startToStart = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 14.getDp()
            addView(tiZhiItem, layoutParams)
            // xin
            layoutParams = LayoutParams(22.getDp(), 46.getDp())
            layoutParams.startToEnd = tiZhiItem.id
            layoutParams.leftMargin = 28.getDp()
            layoutParams.topToTop = LayoutParams.PARENT_ID
            addView(xinItem, layoutParams)
            // gan
            layoutParams = LayoutParams(22.getDp(), 46.getDp())
            layoutParams.startToEnd = xinItem.id
            layoutParams.leftMargin = 28.getDp()
            layoutParams.topToTop = LayoutParams.PARENT_ID
            addView(ganItem, layoutParams)
            // pi
            layoutParams = LayoutParams(22.getDp(), 46.getDp())
            layoutParams.startToEnd = ganItem.id
            layoutParams.leftMargin = 28.getDp()
            layoutParams.topToTop = LayoutParams.PARENT_ID
            addView(piItem, layoutParams)
            // fei
            layoutParams = LayoutParams(22.getDp(), 46.getDp())
            layoutParams.startToEnd = piItem.id
            layoutParams.leftMargin = 28.getDp()
            layoutParams.topToTop = LayoutParams.PARENT_ID
            addView(feiItem, layoutParams)
            // shen
            layoutParams = LayoutParams(22.getDp(), 46.getDp())
            layoutParams.startToEnd = feiItem.id
            layoutParams.leftMargin = 28.getDp()
            layoutParams.topToTop = LayoutParams.PARENT_ID
            addView(shenItem, layoutParams)
            // tag select flag
            layoutParams = LayoutParams(14.getDp(), 4.getDp())
            layoutParams.leftToLeft = tiZhiItem.id
            layoutParams.leftMargin = 7.getDp()
            layoutParams.topToBottom = tiZhiItem.id
            addView(itemSelectFlag, layoutParams)
            // 体质解析意见
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.topToBottom = tiZhiItem.id
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.topMargin = 21.getDp()
            addView(tiZhiResolve, layoutParams)
            // detail
            layoutParams = LayoutParams(304.getDp(), LayoutParams.WRAP_CONTENT)
            layoutParams.topToBottom = tiZhiResolve.id
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.topMargin = 21.getDp()
            layoutParams.goneTopMargin = 21.getDp()
            addView(detailLayout, layoutParams)
            // The text fills the panel width. The expand/collapse toggle sits 11dp below it inside
            // the same LinearLayout, so the toggle moves with the text's height.
            detailLayout.addView(detailResultView, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            var linearParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            linearParams.topMargin = 11.getDp()
            detailLayout.addView(detailExpandFlagView, linearParams)
            // Result-group buttons are 125dp by 33dp and sit 12dp below the tabs. The right
            // button's −20dp margin makes it start 20dp before the left one ends, so they overlap.
            // Because they are added after detailLayout they draw over the panel's top edge, which
            // tabs 1 to 5 pad by 50dp to keep the text clear of them.
            layoutParams = LayoutParams(125.getDp(), 33.getDp())
            layoutParams.topToBottom = tiZhiItem.id
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 20.getDp()
            layoutParams.topMargin = 12.getDp()
            addView(resultGroupLeftItem, layoutParams)
            layoutParams = LayoutParams(125.getDp(), 33.getDp())
            layoutParams.topToBottom = tiZhiItem.id
            layoutParams.leftToRight = resultGroupLeftItem.id
            layoutParams.leftMargin = (-20).getDp()
            layoutParams.topMargin = 12.getDp()
            addView(resultGroupRightItem, layoutParams)
            // The group marker starts at 26dp under the left button. setDetailResultData(index)
            // re-centres it from measured widths once the buttons are visible.
            layoutParams = LayoutParams(14.getDp(), 4.getDp())
            layoutParams.leftToLeft = resultGroupLeftItem.id
            layoutParams.leftMargin =  26.getDp()
            layoutParams.topToBottom = resultGroupLeftItem.id
            addView(resultGroupItemSelectFlag, layoutParams)
        }

        /**
         * Works out how tall text would be when wrapped to width pixels, using the view's own
         * paint, line spacing and font padding, without waiting for a layout pass. Callers pass
         * 280dp, the panel's inner width, so the result can be compared with the 240dp cap before
         * the view is laid out. The StaticLayout constructor used here is deprecated, hence the
         * suppression.
         */
        @Suppress("DEPRECATION")
        private fun calculateTextViewHeightLegacy(text: CharSequence, textView: TextView, width: Int): Int {
            val paint = textView.paint
            val mult = textView.lineSpacingMultiplier
            val add = textView.lineSpacingExtra
            val layout: StaticLayout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, mult, add, textView.includeFontPadding)
            return layout.getHeight()
        }

        /**
         * One listener for all six tabs, both group buttons and the expand toggle, told apart by
         * view id. Tapping a tab or group that is already selected returns at once. A tab tap
         * moves the marker and rebuilds the panel. A group tap rebuilds the text from tcmItems at
         * curSelectIndex and applies the 240dp cap again. A toggle tap flips between the capped
         * and the full height.
         */
        override fun onClick(v: View) {
            Logger.i("FaceDiagnosis", "onClick() v : " + v)
            if (v.id == tiZhiItem.id) {
                if (curSelectIndex == 0) {
                    return
                }
                // The tab marker is moved here, before the rebuild, because
                // setDetailResultData(index) repositions only the group marker. The tapped tab has
                // already been laid out, so its width is known.
                resetSelectFlagLocation(tiZhiItem)
                setDetailResultData(0)
            } else if (v.id == xinItem.id) {
                if (curSelectIndex == 1) {
                    return
                }
                resetSelectFlagLocation(xinItem)
                setDetailResultData(1)
            } else if (v.id == ganItem.id) {
                if (curSelectIndex == 2) {
                    return
                }
                resetSelectFlagLocation(ganItem)
                setDetailResultData(2)
            } else if (v.id == piItem.id) {
                if (curSelectIndex == 3) {
                    return
                }
                resetSelectFlagLocation(piItem)
                setDetailResultData(3)
            } else if (v.id == feiItem.id) {
                if (curSelectIndex == 4) {
                    return
                }
                resetSelectFlagLocation(feiItem)
                setDetailResultData(4)
            } else if (v.id == shenItem.id) {
                if (curSelectIndex == 5) {
                    return
                }
                resetSelectFlagLocation(shenItem)
                setDetailResultData(5)
            } else if (v.id == resultGroupLeftItem.id) {
                if (resultSelectIndex == 0) {
                    return
                }
                resultSelectIndex = 0
                resetGroupItemSelectFlagLocation(resultGroupLeftItem)
                // The tab index is the position in tcmItems, so tab 1 reads entry 1. Each analysis
                // entry is followed by a newline, while suggests are joined with nothing between
                // them: entries a and b give a, newline, b, newline for analysis, and ab for
                // suggests.
                val item: FaceDiagnosisBean.TcmItem? = tcmItems?.get(curSelectIndex)
                var analysis: String = ""
                item?.analysis?.forEach { analysis += "$it\n" }
                var suggest: String = ""
                item?.suggests?.forEach { suggest += "$it" }
                detailResultView.text = "【表现】\n" + " $analysis\n" +
                        "【意见】\n " + suggest + " \n"
                // Measured at 280dp before layout. Above 240dp the view is fixed at 240dp,
                // otherwise it wraps. The posted call then shows or hides the toggle after this
                // click has been handled.
                val height = calculateTextViewHeightLegacy(detailResultView.getText(), detailResultView, 280.getDp())
                var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.height = if (height > 240.getDp()) 240.getDp() else LayoutParams.WRAP_CONTENT
                detailResultView.setLayoutParams(layoutParams)
                detailResultView.post(Runnable {
                    applyDetailExpandStateDeferred(height, this)
                })
            } else if (v.id == resultGroupRightItem.id) {
                if (resultSelectIndex == 1) {
                    return
                }
                resultSelectIndex = 1
                resetGroupItemSelectFlagLocation(resultGroupRightItem)
                // Same lookup as the left group: the entry at the current tab's index, which is
                // null when tcmItems is null.
                val item: FaceDiagnosisBean.TcmItem? = tcmItems?.get(curSelectIndex)
                var disease: String = ""
                val diseases = item?.diseases
                // Diseases are joined with the separator after every entry except the last, so A,
                // B and C become "A 、B 、C". An empty or null list leaves disease empty; the risk
                // heading below is then skipped and the text begins with the blank line.
                if (diseases != null && diseases.isNotEmpty()) {
                    diseases.forEachIndexed { index, disease1 ->
                        var temp: String = disease1
                        if (index != diseases.size - 1) {
                            temp = "$disease1 、"
                        }
                        disease += temp
                    }
                }
                if (!TextUtils.isEmpty(disease)) {
                    disease = "【可能风险】\n $disease \n"
                }
                var analysis: String = ""
                item?.diseaseAnalysis?.forEach { analysis += "$it\n" }
                var suggest: String = ""
                item?.diseaseSuggests?.forEach { suggest += "$it" }
                detailResultView.text = disease +
                        " \n 【表现】\n $analysis\n" +
                        "【意见】\n " + suggest + " \n"
                val height = calculateTextViewHeightLegacy(detailResultView.getText(), detailResultView, 280.getDp())
                var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
                layoutParams.height = if (height > 240.getDp()) 240.getDp() else LayoutParams.WRAP_CONTENT
                detailResultView.setLayoutParams(layoutParams)
                detailResultView.post(Runnable {
                    applyDetailExpandStateOnClick(height, this)
                })
            } else if (v.id == detailExpandFlagView.id) {
                // getHeight is the laid-out height. In the capped state it is exactly 240dp, which
                // is not greater, so a tap expands. After an expand the text is taller than 240dp,
                // because the toggle only shows when the measured height was over the cap, so the
                // next tap collapses.
                if (detailResultView.getHeight() > 240.getDp()) {
                    // Collapsing removes the single trailing space and newline that the expand
                    // branch added. resetDetailFlag then restores the 240dp height and the expand
                    // label.
                    detailResultView.text = detailResultView.text.toString().removeSuffix(" \n")
                    resetDetailFlag()
                } else {
                    // Expanding adds a trailing space and newline, one extra line under the text,
                    // and lets the view wrap its full height. The toggle switches to the collapse
                    // label and icon.
                    detailResultView.text = detailResultView.text.toString() + " \n"
                    var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
                    layoutParams.height = LayoutParams.WRAP_CONTENT
                    detailResultView.setLayoutParams(layoutParams)
                    detailExpandFlagView.text = "收起 "
                    detailExpandFlagView.setAppendIcon(R.drawable.ic_face_diagnosis_detail_close_flag, 6.getDp(), 4.getDp())
                }
            }

        }

        /**
         * Entry point from the card. It stores the data and resets the panel to tab 0 without
         * going through onClick. The tab marker goes back under the first tab with its 7dp margin,
         * and the group buttons and their marker are hidden. The text becomes
         * resultData.description plus a newline, measured and capped at 240dp like every other
         * text change. resultSelectIndex keeps its old value; it is reset when a tab from 1 to 5
         * opens.
         */
        fun setDetailResultData(resultData: FaceDiagnosisBean.ResultDataY, tcmItems: List<FaceDiagnosisBean.TcmItem>?) {
            this.resultData = resultData
            this.tcmItems = tcmItems
            curSelectIndex = 0
            resultGroupLeftItem.setVisibility(GONE)
            resultGroupRightItem.setVisibility(GONE)
            tiZhiResolve.setVisibility(View.VISIBLE)
            detailLayout.setPadding(12.getDp(), 12.getDp(), 12.getDp(), 12.getDp())
            resultGroupItemSelectFlag.setVisibility(GONE)
            // Puts the panel back under the header with the 21dp gap, undoing the tab 1 to 5
            // layout where it hangs 7dp below the tabs.
            val panelParams: LayoutParams = detailLayout.getLayoutParams() as LayoutParams
            panelParams.topToBottom = tiZhiResolve.id
            panelParams.topMargin = 21.getDp()
            detailLayout.setLayoutParams(panelParams)
            val flagParams: LayoutParams = itemSelectFlag.getLayoutParams() as LayoutParams
            flagParams.leftToLeft = tiZhiItem.id
            flagParams.leftMargin = 7.getDp()
            itemSelectFlag.setLayoutParams(flagParams)
            detailResultView.text = resultData.description + "\n"
            val height = calculateTextViewHeightLegacy(detailResultView.getText(), detailResultView, 280.getDp())
            var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.height = if (height > 240.getDp()) 240.getDp() else LayoutParams.WRAP_CONTENT
            detailResultView.setLayoutParams(layoutParams)
            detailResultView.post(Runnable {
                applyDetailExpandState(height, this)
            })
        }

        /**
         * Rebuilds the panel for one tab. Tab 0 shows the header and the description, with the
         * panel 21dp below the header. Tabs 1 to 5 hide the header, show both group buttons,
         * select the left group, and fill the text from tcmItems at the same index. They also hang
         * the panel 7dp below the tabs with 50dp of top padding so the buttons overlap its top.
         * curSelectIndex is set to 0 before the lookup, so if get fails on a list shorter than
         * index + 1 the index stays 0.
         */
        private fun setDetailResultData(index: Int) {
            curSelectIndex = 0
            val item: FaceDiagnosisBean.TcmItem? = tcmItems?.get(index)
            curSelectIndex = index
            if (index == 0) {
                resultGroupLeftItem.setVisibility(GONE)
                resultGroupRightItem.setVisibility(GONE)
                tiZhiResolve.setVisibility(View.VISIBLE)
                detailResultView.text = resultData?.description + "\n"
                detailLayout.setPadding(12.getDp(), 12.getDp(), 12.getDp(), 12.getDp())
                resultGroupItemSelectFlag.setVisibility(GONE)
                var layoutParams: LayoutParams = detailLayout.getLayoutParams() as LayoutParams
                layoutParams.topToBottom = tiZhiResolve.id
                layoutParams.topMargin = 21.getDp()
                detailLayout.setLayoutParams(layoutParams)
            } else {
                resultGroupLeftItem.setVisibility(View.VISIBLE)
                resultGroupRightItem.setVisibility(View.VISIBLE)
                tiZhiResolve.setVisibility(GONE)
                // Only the top padding changes from 12dp to 50dp, leaving room for the group
                // buttons and their marker drawn over this edge.
                detailLayout.setPadding(12.getDp(), 50.getDp(), 12.getDp(), 12.getDp())
                resultGroupItemSelectFlag.setVisibility(View.VISIBLE)
                // Posted so the marker is centred using the left button's width after this call
                // returns. The buttons have only just been made visible and may not have been
                // measured yet.
                resultGroupLeftItem.post(Runnable {
                    alignGroupFlagToLeftItem()
                })
                var layoutParams: LayoutParams = detailLayout.getLayoutParams() as LayoutParams
                layoutParams.topToBottom = tiZhiItem.id
                // The panel starts 7dp below the tabs. The buttons run from 12dp to 45dp below the
                // tabs and the 4dp marker reaches 49dp, so text that starts after the 50dp top
                // padding clears both.
                layoutParams.topMargin = 7.getDp()
                detailLayout.setLayoutParams(layoutParams)
                // 左侧分组
                resultSelectIndex = 0
                // The left button's label is type followed directly by yinYangStatus; the right
                // button always shows the fixed risk label.
                resultGroupLeftItem.setText("${item?.type}${item?.yinYangStatus}")
                resultGroupRightItem.setText("可能风险")
                // 左侧详情
                var analysis: String = ""
                item?.analysis?.forEach { analysis += "$it\n" }
                var suggest: String = ""
                item?.suggests?.forEach { suggest += "$it" }
                detailResultView.text = "【表现】\n " + analysis + "\n" +
                        "【意见】\n " + suggest + " \n"
            }
            // Shared ending for every tab: measure at 280dp, cap the view at 240dp, and after this
            // call returns show the toggle only if the measured height went over the cap.
            val height = calculateTextViewHeightLegacy(detailResultView.getText(), detailResultView, 280.getDp())
            var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.height = if (height > 240.getDp()) 240.getDp() else LayoutParams.WRAP_CONTENT
            detailResultView.setLayoutParams(layoutParams)
            detailResultView.post(Runnable {
                applyDetailExpandStateOnToggle(height, this)
            })
        }

        /**
         * Puts the text back into its capped state: a fixed 240dp height plus the expand label and
         * icon. It runs after every text change that measured over 240dp and from the toggle's
         * collapse branch.
         */
        private fun resetDetailFlag() {
            var layoutParams: LinearLayout.LayoutParams = detailResultView.getLayoutParams() as LinearLayout.LayoutParams
            layoutParams.height = 240.getDp()
            detailResultView.setLayoutParams(layoutParams)
            detailExpandFlagView.text = "展开全部 "
            detailExpandFlagView.setAppendIcon(R.drawable.ic_face_diagnosis_detail_more_flag, 6.getDp(), 4.getDp())
        }

        // 整体 flag 移动
        private fun resetGroupItemSelectFlagLocation(curItem: View) {
            val rightMargin = (curItem.width - itemSelectFlag.width) / 2
            var layoutParams: LayoutParams = resultGroupItemSelectFlag.getLayoutParams() as LayoutParams
            layoutParams.leftToLeft = curItem.id
            layoutParams.leftMargin = rightMargin
            resultGroupItemSelectFlag.setLayoutParams(layoutParams)
        }

        /**
         * Centres the tab marker under curItem from measured widths: a 22dp tab gives (22 − 14) /
         * 2 = 4dp, and the 28dp first tab gives 7dp, matching init. Widths are 0 before the first
         * layout, so the result is only right after the tabs have been laid out, as they have been
         * by the time one is tapped.
         */
        private fun resetSelectFlagLocation(curItem: View) {
            val rightMargin = (curItem.width - itemSelectFlag.width) / 2
            var layoutParams: LayoutParams = itemSelectFlag.getLayoutParams() as LayoutParams
            layoutParams.leftToLeft = curItem.id
            layoutParams.leftMargin = rightMargin
            itemSelectFlag.setLayoutParams(layoutParams)
        }

        /**
         * Called from the runnable posted in setDetailResultData(index) so the left button's width
         * is read after it becomes visible.
         */
        private fun alignGroupFlagToLeftItem() {
            resetGroupItemSelectFlagLocation(resultGroupLeftItem)
        }

        companion object {
            /**
             * Factories for the panel's lazy children. Those that take a listener attach this
             * layout's onClick, so every tab, both group buttons and the toggle all report to one
             * place.
             */
            private fun createBg(context: Context): CCDefultBackground {
                val bg = CCDefultBackground(context)
                bg.setBgColor(Color.parseColor("#F0DDC1"))
                bg.setBorderWidth(0)
                bg.setRadius(9f.getDp())
                return bg
            }

            private fun createTiZhiItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                // The generated id is what onClick compares against and what the sibling
                // constraints in init refer to.
                view.id = View.generateViewId()
                // The first tab is made non-focusable. setOnClickListener still makes it
                // clickable, so taps on it reach onClick like the other tabs.
                view.setFocusable(false)
                view.setFocusableInTouchMode(false)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_tizhi)
                return view
            }

            private fun createXinItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setFocusable(true)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_xin)
                return view
            }

            private fun createGanItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setFocusable(true)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_gan)
                return view
            }

            private fun createPiItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setFocusable(true)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_pi)
                return view
            }

            private fun createFeiItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setFocusable(true)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_fei)
                return view
            }

            private fun createShenItem(context: Context, listener: View.OnClickListener): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setFocusable(true)
                view.setOnClickListener(listener)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_shen)
                return view
            }

            private fun createItemSelectFlag(context: Context): View {
                val view = View(context)
                view.id = View.generateViewId()
                view.background = getDrawable(R.drawable.ic_face_diagnosis_select)
                return view
            }

            private fun createResultGroupLeftItem(context: Context, listener: View.OnClickListener): CCTextView {
                val view = CCTextView(context)
                // Both group buttons start gone; setDetailResultData(index) shows them only for
                // tabs 1 to 5.
                view.setVisibility(View.GONE)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setGravity(Gravity.CENTER)
                view.setOnClickListener(listener)
                view.setTextSize(13f)
                view.setTextColor(Color.parseColor("#4C3825"))
                view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                return view
            }

            private fun createResultGroupRightItem(
                context: Context, listener: View.OnClickListener
            ): CCTextView {
                val view = CCTextView(context)
                view.setVisibility(View.GONE)
                view.id = View.generateViewId()
                view.setClickable(true)
                view.setGravity(Gravity.CENTER)
                view.setOnClickListener(listener)
                view.setTextSize(13f)
                view.setTextColor(Color.parseColor("#4C3825"))
                view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                return view
            }

            private fun createResultGroupItemSelectFlag(context: Context): View {
                val view = View(context)
                view.id = View.generateViewId()
                // The group marker starts gone and is shown and hidden together with the two
                // buttons.
                view.setVisibility(View.GONE)
                view.background = getDrawable(R.drawable.ic_face_diagnosis_select)
                return view
            }

            private fun createTiZhiResolve(context: Context): CCTextView {
                val view = CCTextView(context)
                /* 设置viewId和字号 */
                VerifyUtils.setViewIdAndTextSize(view,12f)
                /* 设置颜色 */
                view.setTextColor(getColor(color.c_b_text2))
                /* 设置字体粗细 */
                view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                view.setText("  解析意见")
                // 前置 icon
                view.setPreIcon(R.drawable.ic_face_diagnosis_point, 6.getDp(), 6.getDp())
                return view
            }

            private fun createDetailResultBg(context: Context): CCDefultBackground {
                val bg = CCDefultBackground(context)
                bg.setBgColor(Color.parseColor("#FFFFFF"))
                bg.setBorderWidth(0)
                bg.setRadius(12f.getDp())
                return bg
            }

            private fun createDetailLayout(context: Context, listener: FaceDiagnosisCardLayout.DetailResultLayout):
                    LinearLayout {
                val view = LinearLayout(context)
                view.id = View.generateViewId()
                // Reads detailBg from the layout being built; because detailBg is lazy, the white
                // background is created at this point.
                view.background = listener.detailBg
                view.orientation = LinearLayout.VERTICAL
                view.setPadding(12.getDp(), 12.getDp(), 12.getDp(), 12.getDp())
                // Horizontal centring places the wrap-content toggle in the middle under the
                // full-width text.
                view.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                return view
            }

            private fun createDetailResultView(context: Context): CCTextView {
                val textView = CCTextView(context)
                textView.id = View.generateViewId()
                textView.setTextSize(13f)
                textView.setTextColor(Color.parseColor("#4C3825"))
                textView.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                return textView
            }

            private fun createDetailExpandFlagView(context: Context, listener: View.OnClickListener): CCTextView {
                val textView = CCTextView(context)
                textView.id = View.generateViewId()
                textView.setGravity(Gravity.CENTER_VERTICAL)
                textView.setTextSize(12f)
                textView.setClickable(true)
                textView.setFocusable(true)
                // Starts in the expand state. resetDetailFlag and the expand branch of onClick
                // swap between this label and the collapse label.
                textView.setText("展开全部 ")
                textView.setOnClickListener(listener)
                textView.setTextColor(Color.parseColor("#408EF6"))
                textView.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                textView.setAppendIcon(R.drawable.ic_face_diagnosis_detail_more_flag, 6.getDp(), 4.getDp())
                return textView
            }

            /**
             * All four applyDetailExpandState variants apply the same rule. Above 240dp the toggle
             * is shown and resetDetailFlag puts the text in its capped state; otherwise the toggle
             * is hidden because the text already fits.
             */
            private fun applyDetailExpandState(height: Int, listener: FaceDiagnosisCardLayout.DetailResultLayout) {
                if (height > 240.getDp()) {
                    listener.detailExpandFlagView.setVisibility(View.VISIBLE)
                    listener.resetDetailFlag()
                } else {
                    listener.detailExpandFlagView.setVisibility(View.GONE)
                }
            }

            /**
             * Same rule, posted after the left group button rebuilds the text.
             */
            private fun applyDetailExpandStateDeferred(height: Int, listener: FaceDiagnosisCardLayout.DetailResultLayout) {
                if (height > 240.getDp()) {
                    listener.detailExpandFlagView.setVisibility(View.VISIBLE)
                    listener.resetDetailFlag()
                } else {
                    listener.detailExpandFlagView.setVisibility(View.GONE)
                }
            }

            /**
             * Same rule, posted after the right group button rebuilds the text.
             */
            private fun applyDetailExpandStateOnClick(height: Int, listener: FaceDiagnosisCardLayout.DetailResultLayout) {
                if (height > 240.getDp()) {
                    listener.detailExpandFlagView.setVisibility(View.VISIBLE)
                    listener.resetDetailFlag()
                } else {
                    listener.detailExpandFlagView.setVisibility(View.GONE)
                }
            }

            /**
             * Same rule, posted after a tab change.
             */
            private fun applyDetailExpandStateOnToggle(height: Int, listener: FaceDiagnosisCardLayout.DetailResultLayout) {
                if (height > 240.getDp()) {
                    listener.detailExpandFlagView.setVisibility(View.VISIBLE)
                    listener.resetDetailFlag()
                } else {
                    listener.detailExpandFlagView.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Horizontal strip of four step items joined by three arrows: 14dp in, with 6dp before every
     * piece after the first. The total is 14 + 4×48 + 3×24 + 6×6 = 314dp, which fits inside the
     * 328dp the card gives it. setCurLoadingItem moves it through three positions, and hiding it
     * stops every arrow.
     */
    class DiagnosisLoadingView(context: Context) : ConstraintLayout(context) {
        private val loadItem1: LoadingItem by lazy { createLoadItem1(context) }
        private val arrow1: ScanImageView by lazy { createArrow1(context) }
        private val loadItem2: LoadingItem by lazy { createLoadItem2(context) }
        private val arrow2: ScanImageView by lazy { createArrow2(context) }
        private val loadItem3: LoadingItem by lazy { createLoadItem3(context) }
        private val arrow3: ScanImageView by lazy { createArrow3(context) }
        private val loadItem4: LoadingItem by lazy { createLoadItem4(context) }

        init {
            setClipChildren(false)
            setClipToPadding(false)
            var layoutParams: LayoutParams = LayoutParams(48.getDp(), 48.getDp())
            layoutParams.leftToLeft = LayoutParams.PARENT_ID
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 14.getDp()
            addView(loadItem1, layoutParams)

            // Arrows are 24dp square and sit 20dp down inside the 48dp icon row, with 6dp on each
            // side.
            layoutParams = LayoutParams(24.getDp(), 24.getDp())
            layoutParams.leftToRight = loadItem1.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            layoutParams.topMargin = 20.getDp()
            addView(arrow1, layoutParams)

            layoutParams = LayoutParams(48.getDp(), 48.getDp())
            layoutParams.leftToRight = arrow1.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            addView(loadItem2, layoutParams)

            layoutParams = LayoutParams(24.getDp(), 24.getDp())
            layoutParams.leftToRight = loadItem2.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            layoutParams.topMargin = 20.getDp()
            addView(arrow2, layoutParams)

            layoutParams = LayoutParams(48.getDp(), 48.getDp())
            layoutParams.leftToRight = arrow2.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            addView(loadItem3, layoutParams)

            layoutParams = LayoutParams(24.getDp(), 24.getDp())
            layoutParams.leftToRight = loadItem3.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            layoutParams.topMargin = 20.getDp()
            addView(arrow3, layoutParams)

            layoutParams = LayoutParams(48.getDp(), 48.getDp())
            layoutParams.leftToRight = arrow3.id
            layoutParams.topToTop = LayoutParams.PARENT_ID
            layoutParams.leftMargin = 6.getDp()
            addView(loadItem4, layoutParams)

        }

        /**
         * Shows step 0, 1 or 2; any other index changes nothing. At step n, items 1 to n+1 are
         * complete, item n+2 is loading and the rest are idle. Arrow n+1 runs its scan, earlier
         * arrows are stopped with true and later ones with no argument. So the first item already
         * reads as complete at step 0, and item 4 is loading at step 2. Leaving the loading state
         * is done by the card hiding this view.
         */
        fun setCurLoadingItem(index: Int) {
            if (index == 0) {
                loadItem1.isLoading(false, true)
                loadItem2.isLoading(true, false)
                loadItem3.isLoading(false, false)
                loadItem4.isLoading(false, false)
                arrow1.startScanAnimation()
                arrow2.stopLoadingAnimation()
                arrow3.stopLoadingAnimation()
            } else if (index == 1) {
                loadItem1.isLoading(false, true)
                loadItem2.isLoading(false, true)
                loadItem3.isLoading(true, false)
                loadItem4.isLoading(false, false)
                arrow1.stopLoadingAnimation(true)
                arrow2.startScanAnimation()
                arrow3.stopLoadingAnimation()
            } else if (index == 2) {
                loadItem1.isLoading(false, true)
                loadItem2.isLoading(false, true)
                loadItem3.isLoading(false, true)
                loadItem4.isLoading(true, false)
                arrow1.stopLoadingAnimation(true)
                arrow2.stopLoadingAnimation(true)
                arrow3.startScanAnimation()
            }
        }

        /**
         * Hiding with GONE stops all three arrows with the same true argument used for passed
         * arrows in setCurLoadingItem. Any other visibility value is only passed on to super.
         */
        override fun setVisibility(visibility: Int) {
            super.setVisibility(visibility)
            if (visibility == GONE) {
                arrow1.stopLoadingAnimation(true)
                arrow2.stopLoadingAnimation(true)
                arrow3.stopLoadingAnimation(true)
            }
        }

        companion object {
            /**
             * Each step item is given its position, 0 to 3, once. That position picks its icon,
             * number and title, and every item starts with state false, the idle look.
             */
            private fun createLoadItem1(context: Context): LoadingItem {
                val view = LoadingItem(context)
                view.id = View.generateViewId()
                view.setLoadingState(0, false)
                return view
            }

            private fun createLoadItem2(context: Context): LoadingItem {
                val view = LoadingItem(context)
                view.id = View.generateViewId()
                view.setLoadingState(1, false)
                return view
            }

            private fun createLoadItem3(context: Context): LoadingItem {
                val view = LoadingItem(context)
                view.id = View.generateViewId()
                view.setLoadingState(2, false)
                return view
            }


            private fun createLoadItem4(context: Context): LoadingItem {
                val view = LoadingItem(context)
                view.id = View.generateViewId()
                view.setLoadingState(3, false)
                return view
            }

            /**
             * All three arrows share the same fill colour and arrow image; only their place in the
             * strip differs.
             */
            private fun createArrow1(context: Context): ScanImageView {
                val view = ScanImageView(context)
                view.id = View.generateViewId()
                view.setFillColor(Color.parseColor("#2C6EFF"))
                view.setImageResource(R.drawable.ic_face_diagnosis_loading_arrow)
                return view
            }

            private fun createArrow2(context: Context): ScanImageView {
                val view = ScanImageView(context)
                view.id = View.generateViewId()
                view.setFillColor(Color.parseColor("#2C6EFF"))
                view.setImageResource(R.drawable.ic_face_diagnosis_loading_arrow)
                return view
            }


            private fun createArrow3(context: Context): ScanImageView {
                val view = ScanImageView(context)
                view.id = View.generateViewId()
                view.setFillColor(Color.parseColor("#2C6EFF"))
                view.setImageResource(R.drawable.ic_face_diagnosis_loading_arrow)
                return view
            }
        }

        /**
         * One step: a 48dp icon with a 12dp status badge at its bottom-right, the step number 4dp
         * below it, and the title 6dp below that, all centred horizontally. setLoadingState must
         * run before isLoading, because isLoading reuses and recolours the icon drawable that
         * setLoadingState installs.
         */
        class LoadingItem(context: Context) : ConstraintLayout(context) {
            /**
             * Icons for steps 0 to 3, indexed by setLoadingState; only those four indices are
             * valid.
             */
            private val stepIcon: IntArray = intArrayOf(
                R.drawable.ic_face_diagnosis_loading_step_1,
                R.drawable.ic_face_diagnosis_loading_step_2,
                R.drawable.ic_face_diagnosis_loading_step_3,
                R.drawable.ic_face_diagnosis_loading_step_4
            )
            private val loadingStateIcon: View by lazy { createLoadingStateIcon(context) }
            private val iconView: View by lazy { createIconView(context) }
            private val stepView: CCTextView by lazy { createStepView(context) }
            private val titleView: CCTextView by lazy { createTitleView(context) }

            init {
                setClipChildren(false)
                setClipToPadding(false)
                var layoutParams: LayoutParams = LayoutParams(48.getDp(), 48.getDp())
                layoutParams.leftToLeft = LayoutParams.PARENT_ID
                layoutParams.rightToRight = LayoutParams.PARENT_ID
                layoutParams.topToTop = LayoutParams.PARENT_ID
                addView(iconView, layoutParams)
                layoutParams = LayoutParams(12.getDp(), 12.getDp())
                layoutParams.bottomToBottom = iconView.id
                layoutParams.rightToRight = iconView.id
                addView(loadingStateIcon, layoutParams)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.topToBottom = iconView.id
                layoutParams.leftToLeft = LayoutParams.PARENT_ID
                layoutParams.rightToRight = LayoutParams.PARENT_ID
                layoutParams.topMargin = 4.getDp()
                addView(stepView, layoutParams)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.topToBottom = stepView.id
                layoutParams.leftToLeft = LayoutParams.PARENT_ID
                layoutParams.rightToRight = LayoutParams.PARENT_ID
                layoutParams.topMargin = 6.getDp()
                addView(titleView, layoutParams)
            }

            /**
             * Recolours the step for its current state, and isLoading wins over isComplete.
             * Loading shows the loading badge and tints the icon. Complete shows the finished
             * badge with the same tint and title colour. Neither clears the tint, dims the title
             * and removes the badge. The icon drawable is taken from iconView and set back, so its
             * colour filter is changed in place.
             */
            fun isLoading(isLoading: Boolean, isComplete: Boolean) {
                var loadingDrawable: Drawable? = null
                val iconDrawable: Drawable = iconView.background
                if (isLoading) {
                    loadingDrawable = getDrawable(R.drawable.ic_face_diagnosis_loading)
                    titleView.setTextColor(getColor(color.c_b_text1))
                    BitmapUtil.setDrawableColorFilter(iconDrawable, Color.parseColor("#2C6EFF"))
                } else if (isComplete) {
                    loadingDrawable = getDrawable(R.drawable.ic_face_diagnosis_loading_end)
                    titleView.setTextColor(getColor(color.c_b_text1))
                    BitmapUtil.setDrawableColorFilter(iconDrawable, Color.parseColor("#2C6EFF"))
                } else {
                    iconDrawable.clearColorFilter()
                    titleView.setTextColor(getColor(color.c_b_text5))
                }
                loadingStateIcon.background = loadingDrawable
                iconView.background = iconDrawable
            }

            /**
             * Sets the step's fixed content from index: the icon from stepIcon, the number as
             * index + 1 (index 2 shows 3), and one of four titles. state true tints the icon and
             * uses the bright title colour; false clears the tint and uses the dim colour. The
             * badge is always cleared.
             */
            fun setLoadingState(index: Int, state: Boolean) {
                val iconDrawable: Drawable = getDrawable(stepIcon[index])
                stepView.text = (index + 1).toString()
                when (index) {
                    0 -> titleView.text = "扫描面部"
                    1 -> titleView.text = "专业分析"
                    2 -> titleView.text = "生成报告"
                    3 -> titleView.text = "调理方案"
                }
                loadingStateIcon.background = null
                if (state) {
                    titleView.setTextColor(getColor(color.c_b_text1))
                    BitmapUtil.setDrawableColorFilter(iconDrawable, Color.parseColor("#2C6EFF"))
                } else {
                    titleView.setTextColor(getColor(color.c_b_text5))
                    iconDrawable.clearColorFilter()
                }
                iconView.background = iconDrawable
            }

            companion object {
                /**
                 * iconView gets no background here; setLoadingState supplies it, and isLoading
                 * depends on it being there.
                 */
                private fun createIconView(context: Context): View {
                    val view = View(context)
                    view.id = View.generateViewId()
                    return view
                }

                private fun createLoadingStateIcon(context: Context): View {
                    val view = View(context)
                    view.id = View.generateViewId()
                    return view
                }

                private fun createStepView(context: Context): CCTextView {
                    val textView = CCTextView(context)
                    textView.id = View.generateViewId()
                    textView.setTextSize(10f)
                    // In Color.parseColor's AARRGGBB form the leading 80 is the alpha byte, about
                    // half opacity, over the same 2C6EFF blue used for active icons.
                    textView.setTextColor(Color.parseColor("#802C6EFF"))
                    textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                    return textView
                }

                private fun createTitleView(context: Context): CCTextView {
                    val textView = CCTextView(context)
                    /* 设置viewId和字号 */
                    VerifyUtils.setViewIdAndTextSize(textView,10f)
                    /* 设置颜色 */
                    textView.setTextColor(getColor(color.c_b_text5))
                    /* 设置字体粗细 */
                    textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                    // Keeps each title on one line inside the 48dp-wide step.
                    textView.setSingleLine(true)
                    return textView
                }
            }

        }
    }

    companion object {
        /**
         * Factories for the card's children. Each runs once, on first access of its lazy property
         * in init.
         */
        private fun createBg(context: Context): CCDefultBackground {
            val bg = CCDefultBackground(context)
            bg.setBgColor(Color.parseColor("#F2F7FC"))
            bg.setBorderWidth(0)
            bg.setRadius(12f.getDp())
            return bg
        }

        private fun createTitleFlagView(context: Context): View {
            val view = View(context)
            view.id = View.generateViewId()
            view.background = getDrawable(R.drawable.ic_face_diagnosis_title_flag)
            return view
        }

        private fun createTitleView(context: Context): CCTextView {
            val textView = CCTextView(context)
            /* 设置viewId和字号 */
            VerifyUtils.setViewIdAndTextSize(textView,12f)
            /* 设置颜色 */
            textView.setTextColor(getColor(color.c_b_text2))
            /* 设置字体粗细 */
            textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            textView.setText("中医面诊")
            return textView
        }

        /**
         * The loading strip starts gone, so a new card shows the result layout until
         * showDiagnosisLoading(true) is called.
         */
        private fun createLoadingView(context: Context): DiagnosisLoadingView {
            val view = DiagnosisLoadingView(context)
            view.id = View.generateViewId()
            view.setVisibility(View.GONE)
            return view
        }

        private fun createPhotoBg(context: Context): CCDefultBackground {
            val bg = CCDefultBackground(context)
            bg.setBgColor(Color.parseColor("#FFFFFF"))
            bg.setBorderWidth(0)
            bg.setRadius(12f.getDp())
            return bg
        }

        /**
         * The card parameter lets this factory read the card's private lazy photoBg. The card
         * passes itself from its own lazy delegate.
         */
        @JvmStatic fun createPhotoBgView(context: Context, listener: FaceDiagnosisCardLayout): View {
            val view = View(context)
            view.id = View.generateViewId()
            view.background = listener.photoBg
            return view
        }

        private fun createImageBg(context: Context): CCDefultBackground {
            val bg = CCDefultBackground(context)
            bg.setBgColor(Color.parseColor("#FFFFFF"))
            bg.setBorderWidth(0)
            bg.setRadius(12f.getDp())
            return bg
        }

        /**
         * Same pattern as createPhotoBgView, reading imageBg instead.
         */
        @JvmStatic fun createImageBgView(context: Context, listener: FaceDiagnosisCardLayout): View {
            val view = View(context)
            view.id = View.generateViewId()
            view.background = listener.imageBg
            return view
        }

        /**
         * Fixed central image; the five labels are positioned over it in init.
         */
        private fun createImageView(context: Context): View {
            val view = View(context)
            view.id = View.generateViewId()
            view.background = getDrawable(R.drawable.ic_face_diagnosis_img)
            return view
        }

        /**
         * The five label factories are the same apart from their names; each label's place comes
         * entirely from its margins in init.
         */
        private fun createXinTipView(context: Context): CCTextView {
            val view = CCTextView(context)
            view.id = View.generateViewId()
            view.setTextSize(14f)
            view.setTextColor(Color.parseColor("#66481E"))
            view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return view
        }

        private fun createGanTipView(context: Context): CCTextView {
            val view = CCTextView(context)
            view.id = View.generateViewId()
            view.setTextSize(14f)
            view.setTextColor(Color.parseColor("#66481E"))
            view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return view
        }

        private fun createPiTipView(context: Context): CCTextView {
            val view = CCTextView(context)
            view.id = View.generateViewId()
            view.setTextSize(14f)
            view.setTextColor(Color.parseColor("#66481E"))
            view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return view
        }

        private fun createFeiTipView(context: Context): CCTextView {
            val view = CCTextView(context)
            view.id = View.generateViewId()
            view.setTextSize(14f)
            view.setTextColor(Color.parseColor("#66481E"))
            view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return view
        }

        private fun createShenTipView(context: Context): CCTextView {
            val view = CCTextView(context)
            view.id = View.generateViewId()
            view.setTextSize(14f)
            view.setTextColor(Color.parseColor("#66481E"))
            view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return view
        }

        private fun createFaceImageView(context: Context): View {
            // The view comes from the same image loader that setDiagnosisData later uses to load
            // the face photo with into(faceImageView).
            val view = ImageLoaderHolder.loader.getView(context)
            view.id = View.generateViewId()
            return view
        }

        private fun createCommonResultView(context: Context): CCTextView {
            val textView = CCTextView(context)
            /* 设置viewId和字号 */
            VerifyUtils.setViewIdAndTextSize(textView,13f)
            /* 设置颜色 */
            textView.setTextColor(getColor(color.c_b_text1))
            /* 设置字体粗细 */
            textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return textView
        }

        private fun createCommonResultDetailView(context: Context): CCTextView {
            val textView = CCTextView(context)
            /* 设置viewId和字号 */
            VerifyUtils.setViewIdAndTextSize(textView,13f)
            /* 设置颜色 */
            textView.setTextColor(getColor(color.c_b_text1))
            /* 设置字体粗细 */
            textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            // Initial prefix, the same string setDiagnosisData later passes to
            // setConcatenatedText.
            textView.setText("状态  ")
            return textView
        }

        private fun createDetailResultLayout(context: Context): DetailResultLayout {
            val view = DetailResultLayout(context)
            view.id = View.generateViewId()
            return view
        }
    }
}
