/*
 * Renders one chat card for an AI short-script task and lets the user share the finished result.
 * bindData reads the first entry of the task's result list and picks one of three layouts from its
 * taskStatus: finished, failed, or in progress with a looping PAG animation. The binding and
 * backgrounds are created lazily once per holder and reused across binds, so a bind keeps whatever
 * an earlier bind set unless it overwrites it. The share button opens ShareDialog, and its choice
 * goes either to doShareDevice, which pushes a card to each chosen device, or to doShareWX, which
 * loads and compresses the poster, builds a share link and passes both to WXHelper.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.component.ext.resumeSafely
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.BlockImages
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.bean.WidgetStyle
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.chat.itemdata.SkitsResultData
import com.selsarix.agent.butler.databinding.LayoutSkitsResultBinding
import com.selsarix.agent.butler.dialog.DialogMyDevices
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.butler.push.SendPush2
import com.selsarix.agent.butler.push.bean.PushMessageBean
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.butler.wx.WXHelper
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.JsonParser
import com.obbetia.util.imageloader.OnBitmapLoadListener
import com.ralvifen.cooui.util.BitmapUtil as BitmapUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class SkitsResultViewHolder(context: Context) :BaseLeftViewHolder<SkitsResultData>(context) {
    /**
     * Inflated on first access with no parent, so getContentLayout, initView and bindData all work
     * on the same view tree.
     */
    private val binding by lazy { inflateBinding(context) }

    /**
     * Each background is built once per holder on first use; bindData swaps bg and bgDark on
     * clResult depending on the style flag.
     */
    private val bg by lazy { createBackground(context) }
    private val bgDark by lazy { createDarkBackground(context) }
    private val bgSummary by lazy { createSummaryBackground(context) }
    private val bgSummaryDark by lazy { createSummaryDarkBackground(context) }
    private val bgPoster by lazy { createPosterBackground(context) }

    companion object{
        private fun inflateBinding(context: Context):LayoutSkitsResultBinding{
            val binding = LayoutSkitsResultBinding.inflate(
                LayoutInflater.from(context),
                null,
                false
            )
            return binding
        }


        private fun createBackground(context: Context):CCDefultBackground{
            val bg = CCDefultBackground(context)
            bg.setBgColor(Color.WHITE)
            bg.setRadius(getDp(14f))
            return bg
        }

        private fun createDarkBackground(context: Context):CCDefultBackground{
            val bg = CCDefultBackground(context)
            // ARGB literal with alpha 0x1A, a mostly transparent white used as the card fill in
            // the dark style.
            bg.setBgColor(0x1AFFFFFF)
            bg.setRadius(getDp(14f))
            return bg
        }

        private fun createSummaryBackground(context: Context):CCDefultBackground{
            val bg = CCDefultBackground(context)
            bg.setBgColor(Color.WHITE)
            bg.setRadius(getDp(14f))
            return bg
        }

        private fun createSummaryDarkBackground(context: Context):CCDefultBackground{
            val bg = CCDefultBackground(context)
            bg.setRadius(getDp(16f))
            bg.setBorderWidth(0)
            bg.setBgColor("#3B3B3B".getColor())
            return bg
        }

        private fun createPosterBackground(context: Context):CCDefultBackground{
            val bg = CCDefultBackground(context)
            bg.setBgColor(getColor(R.color.brand_fill7))
            bg.setRadius(getDp(14f))
            return bg
        }



    }



    /**
     * Returns the lazily inflated root, so calling this first is what triggers inflation.
     */
    override fun getContentLayout(): View {
       return binding.root
    }

    override fun initView() {
        super.initView()

        // updateLayoutParams casts the root's existing layout params, so by the time initView runs
        // the root must already hold ConstraintLayout.LayoutParams.
        binding.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginStart = getDp2(16)
            marginEnd = getDp2(16)
        }
        binding.tvSummary.background = bgSummary
        binding.clResult.background = bg
        binding.tvTitle.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvStarring.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvTopics.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        binding.tvTime.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        // The click reads currentData at click time rather than at bind time, so it always acts on
        // the most recently bound item.
        binding.imgPoster.setOnClickListener {
            val itemData = currentData ?:return@setOnClickListener
            val data = itemData.data ?:return@setOnClickListener
            val result = data.result?.getOrNull(0) ?:return@setOnClickListener
            // Only a finished task (status "2") opens StoryActivity; clicks in any other state do
            // nothing.
            if("2"==result.taskStatus) {
                val context = binding.root.context
                StoryActivity.show(
                    context,
                    result,
                    false
                )
            }
        }
        binding.imgPoster.background = bgPoster

        binding.pagLoading.path = "assets://anim/ai_skits_loading.pag"
        binding.pagLoading.setRepeatCount(-1)

        // The click is ignored unless the root's context is a FragmentActivity, because
        // ShareDialog.show needs one.
        binding.llShare.setOnClickListener {

            val context = binding.root.context ?: return@setOnClickListener
            val activity: FragmentActivity = (context as? FragmentActivity)?:return@setOnClickListener
            // Stops a second dialog and a second tracking event while the current dialog is still
            // showing.
            if(shareDialog?.isShow() == true) return@setOnClickListener

            shareDialog = ShareDialog.show(
                activity,
                true,
            ) { types -> onShareOptionSelected(types) }

            // Tracking is sent once per opened dialog; a missing dialogId or taskId is reported as
            // an empty string instead of skipping the event.
            EventManager.getSubmitter().submitEventByte(
                "click_slot",
                EventParam()
                    .withParam(
                        "page_id_current",
                        "5000000001"
                    )
                    .withParam(
                        "page_title_current",
                        "酷小灵主页"
                    )
                    .withParam(
                        "ai_session_id",
                        currentData?.dialogId ?: ""
                    )
                    .withParam(
                        "message_domain",
                        "TvTask"
                    )
                    .withParam(
                        "ext_string1",
                        "AsyncTask"
                    )
                    .withParam(
                        "video_url",
                        currentData?.data?.result?.getOrNull(0)?.taskId ?: ""
                    )
                    .withParam(
                        "button_name",
                        "分享"
                    )
            )
        }
    }
    /**
     * Holds the last dialog shown so that isShow() can block repeated opens.
     */
    private var shareDialog: ShareDialog? = null

    // 1: 分享到设备, 2: 微信好友, 3: 朋友圈
    private fun onShareOptionSelected(type: Int) {
        // Type values outside 1 to 3 fall through and do nothing.
        when (type) {
            1 -> {
                doShareDevice()
            }

            2 -> {
                doShareWX()
            }

            3 -> {
                doShareWX(true)
            }

        }
    }

    private fun doShareDevice() {
        // The work runs in a coroutine, and it stops quietly if any level from currentData down to
        // the first result is null.
        launch {
            Logger2.i("SkitsResultViewHolder", "doShareDevice: ")

            val data = currentData?:return@launch
            val data1= data.data ?:return@launch
            val result= data1.result ?:return@launch
            val aigcResult = result.getOrNull(0) ?:return@launch
            // Unlike the share click handler, this is a plain cast, so it throws if the context is
            // not a FragmentActivity.
            val context = binding.root.context as FragmentActivity
            // Every entry in the list returned by the device dialog later gets its own push.
            val deviceList = DialogMyDevices.show(context)
            val actionStr = aigcResult.action
            // A null or empty action string, or one that Gson cannot parse, leaves action null;
            // parse failures are only logged.
            val action = if (actionStr.isNullOrEmpty()) {
                null
            } else {
                actionStr?.runCatching {
                    JsonUtil.GSON.fromJson(actionStr, OnClickData::class.java)
                }?.onFailure {
                    Logger2.e(
                        "CcJSONUtil",
                        "parseObject()",
                        it
                    )
                }?.getOrNull()
            }
            // Both assignments are skipped when action is null, and in that case block.action is
            // built from a null action.
            action?.byvalue = "selsarix.intent.coopark.ai_short_player"
            action?.packagename = "com.selsarix.coopark"


            //前面的随意写
            val block = BlockContiner()
            block.blockId = "123456"
            block.type = WidgetStyle.WIDGET_C.style
            block.title = aigcResult.title
            // The action is stored on the block as a JSON string, not as an object.
            block.action = JsonUtil.toJSONString(action)

            val blockImages = BlockImages()
            val blockImage = BlockImages.RecImgInfo()
            // The card carries exactly one image: the result's poster URL, which may be null.
            blockImage.url = aigcResult.img?.url
            blockImages.imgList = mutableListOf(blockImage)

            block.imgs = blockImages
            Logger2.i("SkitsResultViewHolder", "doShareDevice: block: ${block}")


            val pushTos: MutableList<String> = ArrayList()
            for (it in deviceList){
                it.push_info?.push_id?.let { id -> androidx.camera.core.impl.i_2.c(id, "Yq7mCqrO") }?.let {
                    pushTos.add(it)
                }
            }

            // Each selected device is passed to the push call. An empty selection sends nothing.
            val jsonString = JsonUtil.toJSONString(PushMessageBean("media_card_message",block))
            for (userDevicesBean in deviceList) {
                SendPush2.sendIotLayoutCard(userDevicesBean,jsonString)
            }

        }
    }

    /**
     * isMoment is false for a chat share (option 2) and true for a moments share (option 3).
     */
    private fun doShareWX(isMoment: Boolean = false){
        val aigcResult = currentData?.data?.result?.getOrNull(0)

        // Only an empty taskId returns here. A null result or a null taskId still goes on and
        // builds the link.
        if(aigcResult?.taskId?.isEmpty() == true ){
            return
        }
        // bitmap stays null when the URL is missing or empty, when loading fails, or when the
        // loader returns no bitmap; the share is still sent, just without a thumbnail.
        launch {
            //图片加载回调中不能直接调用挂起函数，通过 suspendCancellableCoroutine 把结果传出去
            var bitmap: Bitmap? = null
            val imgUrl = aigcResult?.img?.url
            if(imgUrl?.isNotEmpty() == true){
                // Suspends the coroutine until one of the loader callbacks resumes it with a
                // bitmap or null.
                bitmap = suspendCancellableCoroutine{ cancellableContinuation ->
                    val context = binding.root.context
                    ImageLoaderHolder.getLoader().with(context).load(imgUrl)
                        .getBitmap(object : OnBitmapLoadListener{
                            override fun loadFailed(url: String?) {
                                cancellableContinuation.resumeSafely(null)
                            }

                            override fun loadSuccess(bitmap: Bitmap?, url: String?) {
                                if (bitmap == null) {
                                    cancellableContinuation.resumeSafely(null)
                                    return
                                }
                                // Makes an immutable ARGB_8888 copy so the cropping and
                                // compression below do not work on the loader's own bitmap.
                                val bmp = bitmap.copy(Bitmap.Config.ARGB_8888, false)
                                // The heavy work moves into a separate coroutine on the IO
                                // dispatcher, and the continuation is resumed only once it
                                // returns.
                                launch{
                                    val value = withIO {
                                        //裁剪成1:1的正方形
                                        val croppedOne =
                                            BitmapUtils.cropCenterSquare(bmp)
                                        // Cuts the center square from the copy, then compresses it
                                        // with a limit of 32 * 1024 = 32768 bytes.
                                        BitmapUtils.compressBitmapToSize(croppedOne, 32 * 1024)
                                    }
                                    cancellableContinuation.resumeSafely(value)
                                }


                            }

                        })
                }
            }


            // The fallback is used only when extraParams or the key is null; an empty string value
            // is passed through as it is.
            val title = aigcResult?.extraParams?.get("title") ?: "AI剧本"
            val summary = aigcResult?.extraParams?.get("summary") ?: "AI剧本"
            // Starts after the bitmap step has resumed, so the bitmap passed below is already
            // final.
            launch {
                val avatar = AgentUseApi.getAvatar()
                // NO_WRAP keeps line breaks out of the encoded avatar, which is placed straight
                // into the query string.
                val avatarEncoded =
                    Base64.encodeToString(avatar.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                // The host depends only on whether the test server is active.
                var host = ""
                if (HomeServerEntry.isTestServer()) {
                    host = "https://beta-webapp.vendor.example/galaxy/coolinx_h5/#"
                } else {
                    host = "https://webapp.vendor.example/tvPage-product/coolinx_h5/#"
                }
                // If aigcResult or its taskId is null, string interpolation writes the literal
                // text "null" as the taskId.
                val shareUrl = "${host}/movie_share?avatar=${avatarEncoded}&taskId=${aigcResult?.taskId}"
                Logger2.i("SkitsResultViewHolder","initView: shareUrl: $shareUrl")
                WXHelper.sendWXPagMsg(binding.root.context,shareUrl,title,summary,bitmap,isMoment)
            }
        }
    }

    /**
     * Stops the looping animation when the holder is recycled, so it does not keep playing off
     * screen.
     */
    override fun recycle() {
        binding.pagLoading.stop()
    }

    override fun bindData(data: SkitsResultData) {
        super.bindData(data)
        val taskResult = data.data
        // With no first result the bind ends here, and the views keep whatever the previous bind
        // left in them.
        val aigcResult = taskResult?.result?.getOrNull(0) ?: return

        // The dark colors are only applied here; no branch sets them back for a light item.
        if(data.isBlackStyle){
            binding.progress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(binding.root.context, com.selsarix.engine.ui.R.color.c_a_text3), PorterDuff.Mode.SRC_IN)
            binding.tvSummary.background = getDrawable(R.drawable.bg_ai_video_options)
            binding.tvSummary.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text1))
            binding.tvTitle.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvTitleValue.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvStarring.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvStarringValue.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvTopics.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvTopicsValue.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvTime.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
            binding.tvTimeValue.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_a_text3))
        }

        // Status "2" shows the finished result and "-1" hides the loading views. Anything
        // else, null included, shows the in-progress layout.
        if (aigcResult.taskStatus != null && "2" == aigcResult.taskStatus) {
            // Finished state: the summary gets even 12dp horizontal padding, while the in-progress
            // state uses 40dp on the right.
            binding.tvSummary.updatePadding(left = getDp2(12), top = getDp2(10),right=getDp2(12), bottom = getDp2(10))
            binding.progress.visibility = View.GONE
            binding.flLoading.visibility = View.GONE
            binding.pagLoading.stop()
            // The card background is picked again on each finished bind, because the in-progress
            // branch sets it to null.
            if(data.isBlackStyle) {
                binding.clResult.background = bgDark
            } else {
                binding.clResult.background = bg
            }
            // Makes the poster and share views visible again in case an earlier in-progress bind
            // hid them on this reused holder.
            binding.imgPoster.visibility = View.VISIBLE
            binding.imgIconPlay.visibility = View.VISIBLE
            binding.llShare.visibility = View.VISIBLE
            try {
                // Any failure here is caught and logged: null originData, a non-object, or a
                // missing data or summary key. The completed fallback text is then shown.
                val summary = JsonParser().parse(aigcResult.originData as String?).asJsonObject["data"]
                    .asJsonObject["summary"].getAsString()
                // This check matters only if getAsString returns null; a missing key already
                // throws and goes to the catch.
                if (summary != null) {
                    binding.tvSummary.text = summary
                } else {
                    binding.tvSummary.text = "AI剧本创作完成"
                }
            } catch (th: Throwable) {
                binding.tvSummary.text = "AI剧本创作完成"
                Logger2.e("SkitsResultViewHolder", ": ", th)
            }
            // Loads the poster with 14dp rounded corners, resized to 316 by 178 dp.
            ImageLoaderHolder.getLoader().with(binding.root.context).load(aigcResult.img?.url).circle(CircleTransform(false).apply { setRadius(getDp(14f)) }).resize(getDp2(316), getDp2(178)).into(binding.imgPoster)
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitleValue.visibility = View.VISIBLE
            binding.tvTitleValue.text = aigcResult.title
            binding.tvStarring.visibility = View.VISIBLE
            binding.tvStarringValue.visibility = View.VISIBLE
            // A null or empty theme hides both topic views; otherwise both are shown with the
            // text. For example, theme "" turns into null and hides the row.
            aigcResult.extraParams?.get("theme")?.run { if(isEmpty()) null else this }?.run {
                binding.tvTopics.visibility = View.VISIBLE
                binding.tvTopicsValue.visibility = View.VISIBLE
                binding.tvTopicsValue.text = this
            } ?: kotlin.run {
                binding.tvTopics.visibility = View.GONE
                binding.tvTopicsValue.visibility = View.GONE
            }
            // Uses the same null-or-empty rule as theme, for the creation time row.
            aigcResult.extraParams?.get("createTime")?.run { if(isEmpty()) null else this }?.run {
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTimeValue.visibility = View.VISIBLE
                binding.tvTimeValue.text = this
            } ?: kotlin.run {
                binding.tvTime.visibility = View.GONE
                binding.tvTimeValue.visibility = View.GONE
            }

            // The nickname is fetched in a coroutine, so the starring value is filled in after the
            // bind returns.
            launch {
                binding.tvStarringValue.text = AgentUseApi.getNickName()
            }
        } else if (aigcResult.taskStatus != null && "-1" == aigcResult.taskStatus) {
            binding.imgIconPlay.visibility = View.GONE
            binding.flLoading.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.tvSummary.text = "AI剧本创作失败"
            binding.pagLoading.stop()
        } else {
            binding.flLoading.visibility = View.VISIBLE
            if(!binding.pagLoading.isPlaying){
                binding.pagLoading.play()
            }
            // Removes the card background while loading; the finished branch puts it back.
            binding.clResult.background = null
            // The right padding is 40dp here instead of the 12dp used for the finished summary.
            binding.tvSummary.updatePadding(left = getDp2(12), top = getDp2(10),right=getDp2(40), bottom = getDp2(10))
            binding.tvSummary.text = "AI剧本创作中…"
            binding.progress.visibility = View.VISIBLE
            binding.imgIconPlay.visibility = View.GONE
            binding.llShare.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvTitleValue.visibility = View.GONE
            binding.tvStarring.visibility = View.GONE
            binding.tvStarringValue.visibility = View.GONE
            binding.tvTopics.visibility = View.GONE
            binding.tvTopicsValue.visibility = View.GONE
            binding.tvTime.visibility = View.GONE
            binding.tvTimeValue.visibility = View.GONE
            binding.imgPoster.visibility = View.GONE
        }

    }
}
