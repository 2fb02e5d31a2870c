/*
 * Renders one music row (a 56dp album image with 6dp rounded corners, a title and a subtitle) and
 * starts the item's app action when tapped. Three data sources (block content, widget bean, short
 * music bean) each store themselves in their own field, pick an image URL and all end in the
 * four-argument setItemData, which binds the views and installs the click listener. The click
 * handler reads those stored fields at tap time, shows StartAppDialog, and opens the app store
 * when ActionClickHandler reports failure. As a CCRecycleAdapterItem it rebinds only through
 * onUpdateData; the other lifecycle hooks do nothing.
 */
package com.selsarix.agent.butler.chat.view.media

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.databinding.ItemChatMusicBinding
import com.selsarix.agent.butler.dialog.StartAppDialog
import com.selsarix.agent.butler.utils.ActionClickHandler
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem
import imageloader.ImageLoaderHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ItemMusicLayout @JvmOverloads constructor(
    context: Context, // 上下文
    attrs: AttributeSet? = null, // 属性集
) : FrameLayout(context, attrs), CCRecycleAdapterItem<ShortMusicBean> {
    /**
     * Inflated and attached to this FrameLayout at construction, so the views exist before any
     * setItemData call.
     */
    private val binding = ItemChatMusicBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by the WidgetBean overload; the click listener uses it only when itemBlockContensData is
     * null.
     */
    var itemWidgetMusicData: WidgetBean? = null
    var shortMusicData: ShortMusicBean? = null
    /**
     * Set by the block overload and checked first when the click action is resolved.
     */
    var itemBlockContensData: BlockContiner.BlockContens? = null
    var blockTitle: String? = null

    /**
     * Position from the most recent bind.
     */
    var itemPosition: Int = 0

    /**
     * Uses the drawable resource background when needBg is true and removes any background
     * otherwise; the bottom divider is GONE rather than INVISIBLE, so it takes no space.
     */
    fun setItemAttr(needBg: Boolean, showBottomLine: Boolean) {
        binding.root.background = if (needBg) getDrawable(R.drawable.bg_media_input_item) else null
        binding.ivBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }

    /**
     * Uses the URL of the first image styled "h" if that URL is non-null, otherwise the first
     * image's URL, which may itself be null; for example images [v:a, h:b] give b and [v:a, v:c]
     * give a.
     */
    fun setItemData(
        blockTitle: String?, data: BlockContiner.BlockContens, position: Int
    ) {
        this.blockTitle = blockTitle
        this.itemBlockContensData = data
        var url: String? = null
        if (data.imgs?.imgList?.find { it.style == "h" }?.url != null) {
            url = data.imgs?.imgList?.find { it.style == "h" }?.url
        } else {
            data.imgs?.imgList?.firstOrNull()?.let {
                url = it.url
            }
        }
        setItemData(data.title, data.subTitle + " |  QQ音乐", url, position)
    }

    /**
     * Same image choice as the block overload, but over poster using imageStyle.
     */
    fun setItemData(data: WidgetBean, position: Int) {
        this.itemWidgetMusicData = data
        var url: String? = null
        if (data.poster?.find { it.imageStyle == "h" }?.url != null) {
            url = data.poster?.find { it.imageStyle == "h" }?.url
        } else {
            data.poster?.firstOrNull()?.let {
                url = it.url
            }
        }
        setItemData(data.title, data.subTitle + " |  QQ音乐", url, position)
    }

    /**
     * Variant that draws a white CCDefultBackground with no border and the given corner radii,
     * passed straight to setRadius, instead of the drawable resource.
     */
    fun setItemAttr(needBg: Boolean, showBottomLine: Boolean, radius: FloatArray) {
        binding.root.background = if (needBg) CCDefultBackground(context).apply {
            bgColor = Color.parseColor("#FFFFFF")
            borderWidth = 0
            setRadius(radius)
        } else null
        binding.ivBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
    }

    /**
     * Short music beans carry a single imgUrl, so no style selection is needed.
     */
    fun setItemData(data: ShortMusicBean, position: Int) {
        shortMusicData = data
        val url: String? = data.imgUrl
        setItemData(data.title, data.subTitle + " |  QQ音乐", url, position)
    }

    /**
     * Each call sets a new click listener, replacing the previous one on this view.
     */
    fun setItemData(title: String?, subTitle: String?, iconUrl: String?, position: Int) {
        itemPosition = position
        binding.tvName.text = title
        binding.tvSubtitle.text = subTitle
        ImageLoaderHolder.getLoader().with(context).resize(getDp2(56), getDp2(56))
            .setLeftTopCorner(getDp2(6).toFloat()).setLeftBottomCorner(getDp2(6).toFloat()).setRightTopCorner(getDp2(6).toFloat())
            .setRightBottomCorner(getDp2(6).toFloat()).load(iconUrl)
            .into(binding.ivAlbum);
        this.setOnClickListener {
            // The action is chosen when the tap happens, so it reflects whichever data fields are
            // set at that moment.
            MainScope().launch {
                // 按当前数据来源取跳转动作：区块 > 组件 > 短音乐
                val apkAction = if (itemBlockContensData != null) {
                    itemBlockContensData?.apkAction
                } else if (itemWidgetMusicData != null) {
                    itemWidgetMusicData?.apkAction
                } else {
                    shortMusicData?.apkAction
                }
                // A tap does nothing when the chosen source has no apkAction.
                apkAction?.let { action ->
                    val appName = CcAppUtil.getAppNameByPackageName("com.tencent.qqmusic")
                    // The cast requires the view's context to be a FragmentActivity; the lambda
                    // given to the dialog tries the action.
                    StartAppDialog.show(context as FragmentActivity, appName) {
                        // 打开APP失败时跳转应用商店
                        if (!ActionClickHandler.onClick(action, this@ItemMusicLayout)) {
                            ActionClickHandler.openAppStore(context, "com.tencent.qqmusic")
                        }
                    }
                }
            }
        }
    }

    override fun clearItem() {
    }

    override fun refreshUI() {
    }

    /**
     * Adapter rebinds go through the short-music overload.
     */
    override fun onUpdateData(data: ShortMusicBean, position: Int) {
        setItemData(data, position)
    }

    override fun getView(): View {
        return this
    }

    override fun destroy() {
    }
}
