/*
 * Builds a chat card of movie statistics: a title, up to four rounded posters, a highlighted
 * recommendation line, three coloured counts with captions, an annual label and two buttons.
 * initView runs once per holder. It attaches the lazily built backgrounds, sets text weights,
 * picks live blur or a flat translucent fill by API level, and wires both click listeners.
 * bindData then clears every field and refills it from the item's widgetBean, whose extraParam map
 * carries JSON strings under recommend, report and annual. The details button reads currentData
 * when clicked, so it acts on whichever item was bound most recently.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionActivity
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.chat.itemdata.MovieReviewYearData
import com.selsarix.agent.butler.databinding.LayoutMovieReviewYearBinding
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ext.getSp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import app.player.log.Logger2
import kotlin.math.max
import kotlin.math.min

class MovieReviewYearViewHolder(context: Context) :
    BaseLeftViewHolder<MovieReviewYearData>(MovieCollectionViewFactory.createConstraintLayout(context, context, "context")) {

    /**
     * Inflated with no parent and attachToRoot false, so binding.root has no layout params until
     * the base class places it; the cast in initView relies on that placement having already
     * happened under a ConstraintLayout.
     */
    private val binding = LayoutMovieReviewYearBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Each drawable below is built on first access, which happens in initView, and belongs to this
     * holder alone.
     */
    private val btnUnFocusBg: CCDefultBackground by lazy { createUnFocusButtonBackground(context) }
    private val btnFocusBg: CCDefultBackground by lazy { createFocusButtonBackground(context) }
    /**
     * One bgPoster instance is assigned to all four poster views, so any change to it shows on
     * every poster.
     */
    private val bgPoster: CCDefultBackground by lazy { createPosterBackground(context) }
    private val bg: GradientDrawable by lazy { createGradientBackground() }
    private val bgBlur: CCDefultBackground by lazy { createBlurBackground(context) }
    private val bgYear: CCDefultBackground by lazy { createYearBackground(context) }

    /**
     * Applies red colour and 15sp size only when start < end. bindData clamps the bounds first:
     * with a 10-character title, start -2 and end 50 become 0..10, while start 5 and end 5 leave
     * the text unstyled.
     */
    private fun setSpanSafely(spannable: SpannableStringBuilder, start: Int, end: Int) {
        if (start < end) {
            spannable.setSpan(ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(AbsoluteSizeSpan(getSp2(15f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    override fun getContentLayout(): View {
        return binding.root
    }
    override fun initView() {
        super.initView()
        (itemView as? ViewGroup)?.clipChildren = false
        (itemView as? ViewGroup)?.clipToPadding = false

        // Gives the content 16dp on each side; this throws if binding.root has not yet been given
        // ConstraintLayout params.
        binding.root.layoutParams = (binding.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = getDp2(16)
            marginEnd = getDp2(16)
        }
        binding.vBg.background = bg
        binding.llAnnual.background = bgYear
        binding.imgPoster1.background = bgPoster
        binding.imgPoster2.background = bgPoster
        binding.imgPoster3.background = bgPoster
        binding.imgPoster4.background = bgPoster
        binding.tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.tvSubTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvCheckDetails.background = btnUnFocusBg
        binding.tvRevisitFavorites.background = btnFocusBg
        binding.tvUnit1.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.tvUnit2.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.tvUnit3.setTextWeight(CCTextView.TextWeight.T_STRONG_B)
        binding.vBgBlur.clipToOutline = true
        binding.tvCheckDetails.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvRevisitFavorites.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        // On API 31 and above, vBgBlur blurs the content of blueTarget with radius 25. Older
        // versions get bgBlur instead, a white fill at alpha 0xCC (204 of 255, about 80 percent)
        // with 20dp corners.
        if (Build.VERSION.SDK_INT >= 31) {
            binding.vBgBlur.setupWith(binding.blueTarget).apply {
                 setBlurRadius(25f)
            }

        }else {
            binding.vBgBlur.background = bgBlur
        }
        // Parses widgetBean.clickAction into OnClickData and builds an intent from it, restricted
        // to this app's package, with isStory set to "0" and activityTitle set to the widget
        // title. A null anywhere in the chain, or a null parse result, makes the click do nothing.
        // Any thrown error, from parsing or from startActivity, is logged and swallowed.
        binding.tvCheckDetails.setOnClickListener {
            val itemData = currentData
            if (itemData != null) {
                val bean = itemData.data
                if (bean != null) {
                    val widgetBean = bean.widgetBean
                    if (widgetBean != null) {
                        Logger2.i("MovieReviewViewHolder", "initView: clickAction: $it")
                        try {
                            val clickAction = widgetBean.clickAction
                            val clickData: OnClickData? = JsonUtil.parseObject(clickAction, object : TypeToken<OnClickData>() {}.type)
                            Logger2.i("MovieReviewViewHolder", "initView: clickData: $clickData")
                            if (clickData != null) {
                                val intent = clickData.buildIntent(binding.root.context)
                                intent.setPackage(binding.root.context.packageName)
                                intent.putExtra("isStory", "0")
                                intent.putExtra("activityTitle", widgetBean.title)
                                binding.root.context.startActivity(intent)
                            }
                        } catch (e: Throwable) {
                            Logger2.e("MovieReviewViewHolder", ": ", e)
                        }
                    }
                }
            }
        }
        // Opens MovieCollectionActivity with no extras; a failure to start it is only logged.
        binding.tvRevisitFavorites.setOnClickListener {
            try {
                binding.root.context.startActivity(Intent(binding.root.context, MovieCollectionActivity::class.java))
            } catch (e: Throwable) {
                Logger2.e("MovieReviewViewHolder", ": ", e)
            }
        }
    }

    override fun bindData(data: MovieReviewYearData) {
        super.bindData(data)
        // Views are cleared first, so a missing title, poster or extra leaves the view empty
        // rather than showing what the previous item set.
        binding.tvTitle.text = ""
        binding.tvUserTitle.text = ""
        binding.tvFavorite.text = ""
        binding.tvUnit1.text = ""
        binding.tvUnit2.text = ""
        binding.tvUnit3.text = ""
        binding.tvUnitTitle1.text = ""
        binding.tvUnitTitle2.text = ""
        binding.tvUnitTitle3.text = ""
        binding.tvYear.text = ""
        binding.tvAnnual.text = ""
        binding.imgPoster1.setImageDrawable(null)
        binding.imgPoster2.setImageDrawable(null)
        binding.imgPoster3.setImageDrawable(null)
        binding.imgPoster4.setImageDrawable(null)
        // Without a widgetBean the whole block is skipped, so the card stays in the cleared state
        // set above.
        if (data.data?.widgetBean != null) {
            Logger2.i("MovieReviewViewHolder", "bindData: ${data.data?.widgetBean}")
            data.data?.widgetBean?.let { bean ->
                bean.title?.let { title ->
                    binding.tvTitle.text = title
                }
            }
            // Poster slots map to list indices 0 to 3. With two posters, only imgPoster1 and
            // imgPoster2 load; the other two keep a null drawable, so bgPoster shows through. Each
            // image is resized to 82 by 124 dp and given 8dp rounded corners.
            data.data?.widgetBean?.poster?.getOrNull(0)?.url?.let { url ->
                ImageLoaderHolder.getLoader()
                    .with(binding.root.context)
                    .load(url)
                    .resize(getDp2(82), getDp2(124))
                    .circle(CircleTransform(false).apply { setRadius(getDp(8f)) })
                    .into(binding.imgPoster1)
            }
            data.data?.widgetBean?.poster?.getOrNull(1)?.url?.let { url ->
                ImageLoaderHolder.getLoader()
                    .with(binding.root.context)
                    .load(url)
                    .resize(getDp2(82), getDp2(124))
                    .circle(CircleTransform(false).apply { setRadius(getDp(8f)) })
                    .into(binding.imgPoster2)
            }
            data.data?.widgetBean?.poster?.getOrNull(2)?.url?.let { url ->
                ImageLoaderHolder.getLoader()
                    .with(binding.root.context)
                    .load(url)
                    .resize(getDp2(82), getDp2(124))
                    .circle(CircleTransform(false).apply { setRadius(getDp(8f)) })
                    .into(binding.imgPoster3)
            }

            data.data?.widgetBean?.poster?.getOrNull(3)?.url?.let { url ->
                ImageLoaderHolder.getLoader()
                    .with(binding.root.context)
                    .load(url)
                    .resize(getDp2(82), getDp2(124))
                    .circle(CircleTransform(false).apply { setRadius(getDp(8f)) })
                    .into(binding.imgPoster4)
            }

            val widgetBean = data.data?.widgetBean
            val extraParam = widgetBean?.extraParam
            if (extraParam != null) {
                // The string template turns whatever value the map holds into text, so tvUserTitle
                // shows it as-is.
                val titlesObtained = extraParam["titlesObtained"]
                if (titlesObtained != null) {
                    binding.tvUserTitle.text = "$titlesObtained"
                }
            }
            // recommend, report and annual are handled in that order inside one try. An exception
            // in recommend therefore also skips report and annual; all such errors are logged by
            // the catch below.
            try {
                val widgetBean = data.data?.widgetBean
                val extraParam = widgetBean?.extraParam
                if (extraParam != null) {
                    val recommend = extraParam["recommend"]
                    if (recommend != null) {
                        // Expects title as a string and start and end as strings holding integers.
                        // For example, title "Loved 12 films" with start "6" and end "8" marks
                        // "12" red at 15sp. A missing key or a non-numeric bound throws and is
                        // caught.
                        val jsonObject = JsonParser().parse(recommend).asJsonObject
                        val string = jsonObject["title"].asString
                        val spannable = SpannableStringBuilder(
                            string
                        )
                        val start = jsonObject["start"].asString.toInt()
                        val end = jsonObject["end"].asString.toInt()

                        setSpanSafely(spannable, max(0, start), min(string.length, end))

                        binding.tvFavorite.text = spannable
                    }

                }

                // Expects an array of at least three objects, mapped in order to tvUnit1 to
                // tvUnit3. With fewer entries, indexing throws after the earlier units are set,
                // and the remaining units and annual stay empty.
                val reportJson = data.data?.widgetBean?.extraParam?.get("report")
                if (reportJson != null) {
                    val jsonArray = JsonParser().parse(reportJson).asJsonArray

                    val item0 = jsonArray[0].asJsonObject
                    if (item0 != null) {
                        binding.tvUnit1.text = spannableStringBuilder(
                            item0["count"]?.asString?: "",
                            0xFF258FFF, "${item0["unit"]?.asString?: ""}"
                        )
                        binding.tvUnitTitle1.text = item0["title"]?.asString
                    }

                    val item1 = jsonArray[1].asJsonObject
                    binding.tvUnit2.text = spannableStringBuilder(
                        item1["count"]?.asString?: "",
                        0xFF6F67FF, "${item1["unit"]?.asString?: ""}"
                    )
                    binding.tvUnitTitle2.text = item1["title"]?.asString

                    val item2 = jsonArray[2].asJsonObject
                    binding.tvUnit3.text = spannableStringBuilder(
                        item2["count"]?.asString?: "",
                        0xFFFF7767, "${item2["unit"]?.asString ?: ""}"
                    )
                    binding.tvUnitTitle3.text = item2["title"]?.asString
                }

                val annualJson = data.data?.widgetBean?.extraParam?.get("annual")
                // Annual is parsed even when report or recommend were absent. A missing annual
                // entry, or an exception here or earlier, skips tvYear and tvAnnual.
                if (annualJson != null) {
                    // content goes to tvYear and title to tvAnnual. A missing key yields null text
                    // rather than an exception, because of the safe calls.
                    val jsonObject = JsonParser().parse(annualJson).asJsonObject
                    binding.tvYear.text = jsonObject["content"]?.asString
                    binding.tvAnnual.text = jsonObject["title"]?.asString
                }
            } catch (e: Throwable) {
                Logger2.e("MovieReviewViewHolder", "bindData: ", e)
            }
        }
    }

    companion object {
        /**
         * Produces the count in the given colour at 20sp, a single space, then the unit in black
         * at 10sp. For count "36" and unit "h", the result is "36 h", with spans over 0..2 and
         * 3..4. The Long colour's toInt keeps the low 32 bits, so 0xFF258FFF becomes an opaque
         * ARGB int. An empty count gives zero-length spans at 0.
         */
        private fun spannableStringBuilder(common1: String, color: Long, common2: String) : SpannableStringBuilder {
            val builder = SpannableStringBuilder()

            builder.append(common1)
            builder.setSpan(
                ForegroundColorSpan(color.toInt()),
                0,
                common1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(getSp2(20f)),
                0,
                common1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(" ")

            // posZh marks where the unit starts, after the count and the space, so the unit's
            // spans cover only common2.
            val posZh = builder.length
            builder.append(common2)
            builder.setSpan(
                ForegroundColorSpan(Color.BLACK),
                posZh,
                posZh + common2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(getSp2(10f)),
                posZh,
                posZh + common2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        /**
         * Background for tvCheckDetails: a fill with alpha 0x0D (about 5 percent), a 1dp border in
         * brand_stroke7 and 8dp corners.
         */
        private fun createUnFocusButtonBackground(context: Context): CCDefultBackground = CCDefultBackground(context).apply {
            bgColor = 0x0D4E86FF.toInt()
            setBordeColor(getColor(com.selsarix.agent.butler.R.color.brand_stroke7))
            borderWidth = getDp2(1)
            setRadius((getDp2(8)).toFloat())
        }

        /**
         * Background for tvRevisitFavorites: a solid #2C6EFF fill with 8dp corners and no border.
         */
        private fun createFocusButtonBackground(context: Context): CCDefultBackground = CCDefultBackground(context).apply {
            bgColor = Color.parseColor("#2C6EFF")
            setRadius((getDp2(8)).toFloat())
        }

        /**
         * Background for vBg: a vertical gradient from 0xFFE6EAEE at the top to opaque white at
         * the bottom, with 14dp corners.
         */
        private fun createGradientBackground(): GradientDrawable  = GradientDrawable().apply {
            colors = intArrayOf(
                0xFFE6EAEE.toInt(), 0xFFFFFFFF.toInt()
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = getDp(14f)
        }

        /**
         * Placeholder under the posters, which shows while an image is loading or when a slot has
         * no poster.
         */
        private fun createPosterBackground(context: Context): CCDefultBackground = CCDefultBackground(context).apply {
            bgColor = getColor(R.color.c_a_text1)
            setRadius((getDp(8f)).toFloat())
        }

        private fun createBlurBackground(context: Context): CCDefultBackground = CCDefultBackground(context).apply {
            bgColor = 0xCCFFFFFF.toInt()
            setRadius((getDp(20f)).toFloat())
        }

        /**
         * Background for llAnnual; it matches the poster placeholder in colour and in its 8dp
         * radius.
         */
        private fun createYearBackground(context: Context): CCDefultBackground = CCDefultBackground(context).apply {
            bgColor = getColor(R.color.c_a_text1)
            setRadius((getDp(8f)).toFloat())
        }
    }
}
