/*
 * A reusable card that shows one video in a collection row, with a poster, a platform label, an
 * optional score, a title and a subtitle. The init block adds all child views once and constrains
 * them to each other. Either public setItemData overload rebinds the card, taking data from a
 * WidgetBean or from a BlockContens entry. It keeps that source so onClick and the asynchronous
 * blur callback can use it later. The poster's orientation decides between a portrait layout and a
 * landscape layout with a blurred backdrop; a click opens the movie detail screen and submits a
 * tracking event.
 */
package com.selsarix.agent.butler.chat.view.collection

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.util.setDmTextSize

import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.runOnMain
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.moviecollection.BitmapBlurUtil
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.chat.view.BackgroundHelper
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.iamge.CircleImageView
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import com.obbetia.util.imageloader.OnBitmapLoadListener

import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

/**
 * Acts as its own click listener. It holds at most one bound source at a time: widgetBean or
 * contents, and the other is null.
 */
class VideoCollectionSubItem(context: Context) : ConstraintLayout(context), View.OnClickListener {
    /**
     * Card background, set once in init. Its corner radius is the value
     * BackgroundHelper.styleBackground returns for white with the arguments 0 and 12.
     */
    private val bg by lazy {
        newBg(context)
    }

    /**
     * 用于剧照虚化的背景
     */
    val blurBgView by lazy {
        // Rounded by 12 dp. setItemData makes it visible only when there is no portrait poster,
        // and its blurred bitmap arrives asynchronously.
        newBlurBgView(context)
    }

    /**
     * 剧照（主图）
     */
    private val posterView by lazy { newPosterView(context) }

    /**
     * 评分
     */
    private val videoScore by lazy { newVideoScore(context) }

    /**
     * 标题
     */
    private val movieTitleView by lazy { newMovieTitleView(context) }

    /**
     * 副标题
     */
    private val subTitleView by lazy { newSubTitleView(context) }

    /**
     * 左上角视频来源平台名
     */
    private val cornerView by lazy { newCornerView(context) }

    /**
     * Gradient laid over portrait posters, from fully transparent at the top to black at alpha
     * 0xCC (about 80%) at the bottom, sized through setBgHeight to 40 dp. It keeps the score text
     * readable over the image.
     */
    private val overlay: Drawable = PosterOverlayDrawable(context).apply {
        this.setBgColors(
            Color.parseColor("#00000000"),
            Color.parseColor("#CC000000"),
            GradientDrawable.Orientation.TOP_BOTTOM
        )
        this.setBgHeight(40.dp2)
    }

    companion object {
        /**
         * The label starts with a placeholder platform name. setItemData replaces it only for the
         * source codes it recognises and leaves the previous text for any other code.
         */
        private fun newCornerView(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = generateViewId()
                setTextColor(getColor(R.color.c_a_text1))
                setDmTextSize(10f)
                setPadding(6.dp2, 1.dp2, 6.dp2, 1.dp2)
                text = "爱奇艺"
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(R.color.c_b_text6))
                    setRadius((16.dp2).toFloat())
                }
            }
        }

        private fun newBg(context: Context): CCDefultBackground {
            return CCDefultBackground(context).apply {
                val color = "#FFFFFF"
                // The rounded radius comes from the helper's return value rather than a fixed dp
                // value.
                setRadius((BackgroundHelper.styleBackground(color, this, 0, 12)).toFloat())
            }
        }

        private fun newBlurBgView(context: Context): CircleImageView {
            return CircleImageView(context).apply {
                id = generateViewId()
                scaleType = ImageView.ScaleType.CENTER_CROP
                cornerRadiu = 12.dp2.toFloat()
            }
        }

        private fun newPosterView(context: Context): View {
            // The view is created by the image loader so that later into(posterView) calls from
            // the same loader can draw into it.
            return ImageLoaderHolder.getLoader().getView(context).apply {
                id = generateViewId()
            }
        }

        private fun newVideoScore(context: Context): CCTextView {
            return CCTextView(context).apply {
                id = generateViewId()
                setTextColor(getColor(R.color.c_a_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                setDmTextSize(10f)
            }
        }

        private fun newMovieTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                // The subtitle is constrained to this view's id, so the view must have a valid id
                // after this call.
                VerifyUtils.setViewIdAndTextSize(this, 12f)
                setTextColor(getColor(R.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_M)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
            }
        }

        private fun newSubTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 10f)
                setTextColor(getColor(R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
            }
        }
    }

    init {
        // Views are added in drawing order: the blur backdrop first, then the poster, the platform
        // label and the score on top, and then the title and subtitle below.
        background = bg
        var vlayoutParams = LayoutParams(
            104.dp2,
            150.dp2
        )
        vlayoutParams.topToTop = LayoutParams.PARENT_ID
        vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
        vlayoutParams.rightToRight = LayoutParams.PARENT_ID
        // At 104 by 150 dp, the backdrop is the tallest block; the score and the title are
        // positioned relative to it.
        addView(blurBgView, vlayoutParams)
        vlayoutParams = LayoutParams(
            104.dp2,
            138.dp2
        )
        vlayoutParams.topToTop = LayoutParams.PARENT_ID
        vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
        // These are the portrait-poster bounds; setItemData swaps in new layout params for each
        // binding.
        addView(posterView, vlayoutParams)

        vlayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        vlayoutParams.topToTop = LayoutParams.PARENT_ID
        vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
        vlayoutParams.leftMargin = 4.dp2
        vlayoutParams.topMargin = 4.dp2
        addView(cornerView, vlayoutParams)

        vlayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        vlayoutParams.bottomToBottom = blurBgView.id
        vlayoutParams.leftToLeft = blurBgView.id
        vlayoutParams.leftMargin = 8.dp2
        vlayoutParams.bottomMargin = 20.dp2
        // Anchored to the backdrop's bottom-left corner with a 20 dp bottom margin, so the score
        // sits over the darkened lower part of the poster.
        addView(videoScore, vlayoutParams)


        vlayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        vlayoutParams.topToBottom = blurBgView.id
        vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
        vlayoutParams.rightToRight = LayoutParams.PARENT_ID
        // The negative margin pulls the title 12 dp up into the bottom of the backdrop area. That
        // overlap is why setItemData gives the title a white background in the landscape layout.
        vlayoutParams.topMargin = (-12).dp
        addView(movieTitleView, vlayoutParams)


        vlayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        vlayoutParams.topToBottom = movieTitleView.id
        vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
        vlayoutParams.rightToRight = LayoutParams.PARENT_ID
        vlayoutParams.rightMargin = 8.dp2
        vlayoutParams.leftMargin = 8.dp2
        vlayoutParams.topMargin = 2.dp2
        addView(subTitleView, vlayoutParams)

        setOnClickListener(this)
    }


    @SuppressLint("CheckResult")
    private fun getSubmitEventParam(blockTitle: String?, contentTitle: String?): EventParam {
        return EventParam().apply {
            // Null titles become empty strings, so each parameter is always present; content_type
            // is fixed to movie.
            withParam("block_name", blockTitle ?: "")
            withParam("content_titles", contentTitle ?: "")
            withParam("content_type", "movie")
        }
    }

    /**
     * Position passed to the last setItemData call.
     */
    var itemPosition = 0

    @SuppressLint("CheckResult")
    private fun submitClickEvent(block: String?, title: String?) {
        // The event uses the same parameters that onClick also serialises into the intent as
        // submit_data.
        EventManager.Companion.getSubmitter().submitApiEvent(
            "AIOSCollectionClick",
            getSubmitEventParam(block, title)
        )
    }

    /**
     * Draws bitmap unscaled at the origin onto a new outW by outH ARGB_8888 canvas. A larger
     * source is cropped, and a smaller one leaves the rest transparent.
     */
    fun getRoundedCornerBitmap(bitmap: Bitmap, cornerRadius: Float, outW: Int, outH: Int): Bitmap {
        val bitmap1 =
            Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap1)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val path = Path().apply {
            // Radii come in x,y pairs ordered top-left, top-right, bottom-right, bottom-left, so
            // only the two top corners are rounded.
            this.addRoundRect(
                RectF(0f, 0f, outW.toFloat(), outH.toFloat()),
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f),
                Path.Direction.CW)
        }
        canvas.clipPath(path)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmap1
    }

    override fun onClick(v: View?) {
        launch {
            // The lambda is invoked at once and yields a title and id pair. A WidgetBean supplies
            // its title and mediaInfo id. Otherwise contents.action is parsed as OnClickData JSON
            // and the id is read from params["id"], so a missing or unparsable action gives a null
            // id.
            val (name, id) = {
                if(widgetBean!=null){
                    widgetBean?.title to widgetBean?.mediaInfo?.id
                }else{
                    val type = object : TypeToken<OnClickData>() {}.type
                    val click = JsonUtil.parseObject(contents?.action, type) as OnClickData?
                    contents?.title to click?.params?.get("id")
                }
            }.invoke()

            val intent = Intent().also {
                // Setting the package limits resolution of the action to activities inside this
                // app.
                it.`package` = context.packageName
                it.action = "selsarix.intent.action.movie_detail"
                // The same single id goes into both videoIdList and videoId.
                it.putExtra("videoIdList",id)
                it.putExtra("videoId", id)
                it.putExtra("submit_data", JsonUtil.toJSONString(getSubmitEventParam(blockTitle, name)))
            }
            // The activity is started before the click event is submitted, and both use blockTitle
            // and the resolved name.
            context.startActivity(intent)
            submitClickEvent(blockTitle, name)
        }
    }

    private var isTrueCollection: Boolean = false
    /**
     * For WidgetBean data, the widget's own title is used as the block title for tracking.
     */
    fun setItemData(widgetBean: WidgetBean?, position: Int) {
        isTrueCollection = false
        this.setItemData(widgetBean = widgetBean, blockTitle = widgetBean?.title, position = position)
    }
    /**
     * For collection entries, the caller supplies the block title separately.
     */
    fun setItemData(blockTitle: String?,contents: BlockContiner.BlockContens?, position: Int) {
        isTrueCollection = true
        this.setItemData(null, contents, blockTitle, position)
    }

    private var blockTitle: String? = null

    private var contents: BlockContiner.BlockContens? = null
    /**
     * Views are reused, so every property that one branch changes (weight, lines, layout params,
     * padding, background, visibility) is set again in the other branch too.
     */
    private fun setItemData(
        widgetBean: WidgetBean? = null,
        contents: BlockContiner.BlockContens? = null,
        blockTitle: String?,
        position: Int
    ) {
        itemPosition = position
        // Both fields are replaced on every call. The identity check in the blur callback compares
        // against these fields to detect rebinding.
        this.widgetBean = widgetBean
        this.contents = contents
        this.blockTitle = blockTitle

        var landscapeUrl:String? = null
        var portraitUrl:String? = null
        // For each orientation, the first poster whose style code matches is used; a missing list
        // leaves the URL null.
        if(widgetBean!=null){
            landscapeUrl = widgetBean.poster?.firstOrNull {
                it.imageStyle == "h"
            }?.url
            portraitUrl = widgetBean.poster?.firstOrNull {
                it.imageStyle == "v"
            }?.url
        }
        if(contents!=null){
            landscapeUrl = contents.imgs?.imgList?.firstOrNull {
                it.style == "h"
            }?.url
            portraitUrl = contents.imgs?.imgList?.firstOrNull {
                it.style == "v"
            }?.url
        }
        // 优先使用竖版海报，没有则取横版，再没有则取第一张
        var url = if(!portraitUrl.isNullOrEmpty()){
            portraitUrl
        }else{
            landscapeUrl
        }
        if(url.isNullOrEmpty()){
            if(widgetBean!=null){
                url = widgetBean.poster?.firstOrNull()?.url
            }else{
                url = contents?.imgs?.imgList?.firstOrNull()?.url
            }
        }


        // thirdSource drives both the title style here and the platform label further down.
        val source = if(widgetBean!=null){
            widgetBean.mediaInfo?.thirdSource
        }else{
            contents?.mediaInfo?.thirdSource
        }

        // For these two sources, the title gets regular weight and up to two lines; any other
        // source gets medium weight and one line.
        if(source == "bili" || source == "bilipugc"){
            movieTitleView.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            movieTitleView.maxLines = 2
        }else{
            movieTitleView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            movieTitleView.maxLines = 1
        }

        movieTitleView.text = if(widgetBean!=null) widgetBean.title else contents?.title
        subTitleView.text = if(widgetBean!=null) widgetBean.subTitle else contents?.subTitle

        // Hidden by default, and shown again only in the landscape branch.
        blurBgView.visibility = View.INVISIBLE

        val score =if(widgetBean!=null) widgetBean.score else contents?.mediaInfo?.score
        if(score!=null && score.isNotEmpty()){
            // A score that is not numeric or is not above zero hides the label. For example, "8.5"
            // shows 豆瓣8.5, while "0" or "abc" gives GONE.
            if((score.toFloatOrNull() ?: 0f)>0){
                videoScore.visibility = View.VISIBLE
                videoScore.text = "豆瓣${score}"
            }else{
                videoScore.visibility = View.GONE
            }
        }
        // The landscape path runs when no portrait URL exists, even if url fell back to some other
        // image.
        if (portraitUrl.isNullOrEmpty()) {
            var vlayoutParams = LayoutParams(
                104.dp2,
                58.dp2
            )
            vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
            vlayoutParams.topToTop = blurBgView.id
            vlayoutParams.bottomToBottom = blurBgView.id
            // A 104 by 58 dp poster is centred vertically inside the 150 dp backdrop by
            // constraining it to the backdrop's top and bottom.
            posterView.layoutParams = vlayoutParams
            blurBgView.visibility = View.VISIBLE

            movieTitleView.setPadding(
                8.dp2,
                6.dp2,
                8.dp2,
                0
            )
            // The white fill covers the 12 dp strip where the title overlaps the visible backdrop.
            movieTitleView.setBackgroundColor(Color.WHITE)

            // The bitmap is requested at 150 by 104 dp. rotate90 swaps its sides to 104 by 150,
            // matching the backdrop, before it is blurred with radius 25.
            ImageLoaderHolder.getLoader().with(context)
                .resize(150.dp2, 104.dp2)
                .load(url)
                .getBitmap(object : OnBitmapLoadListener {
                    override fun loadSuccess(bitmap: Bitmap?, url: String?) {
                        bitmap ?: return
                        // Failures in rotating or blurring are logged and leave the backdrop's
                        // current image in place.
                        runCatching {
                            val blur = BitmapBlurUtil.blur(
                                context,
                                bitmap.rotate90(),
                                25f
                            )
                            // The bitmap is handed back through a listener, so the view update is
                            // posted to the main thread, and dropped if the card was rebound since.
                            runOnMain {
                                if (this@VideoCollectionSubItem.widgetBean === widgetBean &&
                                    this@VideoCollectionSubItem.contents === contents) {
                                    blurBgView.setImageBitmap(blur)
                                }
                            }
                        }.onFailure {
                            ResultRouter.logError("set blurMask failure ", "MovieCollectItemView", it)
                        }
                    }

                    // A failed backdrop load is ignored, and the poster request below runs
                    // independently of it.
                    override fun loadFailed(url: String?) = Unit
                })
            // The poster is drawn into the 104 by 58 dp strip.
            ImageLoaderHolder.getLoader().with(context)
                .load(url)
                .resize(104.dp2, 58.dp2)
                .circle(CircleTransform(0f))
                .into(posterView)
        } else {

            var vlayoutParams = LayoutParams(
                104.dp2,
                138.dp2
            )
            vlayoutParams.leftToLeft = LayoutParams.PARENT_ID
            vlayoutParams.topToTop = LayoutParams.PARENT_ID
            posterView.layoutParams = vlayoutParams

            // Clears the white fill that the landscape branch may have set earlier on this reused
            // view.
            movieTitleView.background = null
            movieTitleView.setPadding(
                8.dp2,
                8.dp2,
                8.dp2,
                0
            )

            // The top corners are rounded by 12 dp to match the card; the bottom corners stay
            // square because the title sits directly below.
            ImageLoaderHolder.getLoader().with(context)
                .load(url)
                .setOverlayImage(overlay)
                .resize(104.dp2, 138.dp2)
                .setLeftTopCorner(12.dp2.toFloat())
                .setLeftBottomCorner(0f)
                .setRightTopCorner(12.dp2.toFloat())
                .setRightBottomCorner(0f)
                .into(posterView)
        }
        // Maps the source code to a platform label. Two pairs of codes share one label each, and
        // unmatched or null codes keep the label's current text.
        val s = if(widgetBean!=null) widgetBean.mediaInfo?.thirdSource else contents?.mediaInfo?.thirdSource
        when(s){
            "tencent"->{
                cornerView.text = "腾讯视频"
            }
            "bili"->{
                cornerView.text = "哔哩哔哩"
            }
            "mgtv"->{
                cornerView.text = "芒果TV"
            }
            "yinhe"->{
                cornerView.text = "爱奇艺"
            }
            "youku"->{
                cornerView.text = "优酷"
            }
            "bilipugc"->{
                cornerView.text = "哔哩哔哩"
            }
            "mgtvsdk"->{
                cornerView.text = "芒果TV"
            }
        }
        // The padding is reapplied on every binding, with the same values as at creation.
        cornerView.setPadding(
            6.dp2,
            1.dp2,
            6.dp2,
            1.dp2
        )
    }

    /**
     * Bound WidgetBean, or null when the card is bound to a collection entry.
     */
    private var widgetBean: WidgetBean? = null

    fun Bitmap.rotate90(): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(90f)
        val bitmap =
            Bitmap.createBitmap(this, 0, 0, this@rotate90.width, this.height, matrix, true)
        return bitmap
    }
}
