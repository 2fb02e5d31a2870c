/*
 * Builds a card that shows one block's title above its device-control entries. Up to four entries
 * are placed as fixed stacked rows, and more are placed in a wrapping Flow grid. Each entry is an
 * ItemView showing an icon, loaded from the first image URL or from a resource, and the entry's
 * title. A tap posts the entry to the "EVENT_CMD_CLICK" LiveDataBus channel and, when both the
 * block and the entry have titles, submits a click_slot tracking event. setItemData rebuilds all
 * children on each call, so a recycled card can be bound to a different block.
 */
package com.selsarix.agent.butler.activity.devicecontrol.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventManager
import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

/**
 * 设备控制卡片
 */
class DeviceControlItem(context:Context): ConstraintLayout(context) {

    private val bg by lazy {
        createBackground(context)
    }
    /**
     * One title view is kept for the card's lifetime; setItemData removes it and adds it back on
     * every bind.
     */
    private val itemTitle by lazy {
        createItemTitle(context)
    }
    init {
         background = bg
         setPadding(16.dp2,14.dp2,16.dp2,14.dp2)
    }

    fun setItemData(container: BlockContiner){
        // Drops the views of any previous block, since a recycled card is bound again. The title
        // is re-added first so that later views can anchor below it by id.
        removeAllViews()

        val paramsTitle = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        paramsTitle.leftToLeft = 0
        paramsTitle.topToTop= 0
        addView(itemTitle,paramsTitle)
        itemTitle.text = container.title

        val contents = container.contents
        // Null or empty contents leave only the title on the card.
        if(!contents.isNullOrEmpty()){
            // Four or fewer entries get fixed 268x56dp rows; five or more switch to the Flow grid.
            if (contents.size<=4){
                contents.forEachIndexed { index, contens ->
                    val view = createItemView(this, contens)
                    val params = LayoutParams(
                        268.dp2,
                        56.dp2
                    )
                    params.leftToLeft = 0
                    params.topToBottom = itemTitle.id
                    // Row n sits 14dp plus n times 64dp (a 56dp row plus an 8dp gap) below the
                    // title. For example, the third row (index 2) starts at 142dp, and the fourth
                    // row ends 262dp below the title.
                    params.topMargin = if (index ==0){
                        14.dp2
                    }else{
                        14.dp2 + index * (56.dp2+8.dp2)
                    }
                    addView(view,params)
                    // The handler reads the entry back from the clicked ItemView rather than
                    // capturing it here.
                    view.setOnClickListener {
                        onItemViewClick(container, this@DeviceControlItem,it)
                    }
                }
            }else {
                val flow = createFlow(this)
                // Each entry wraps to 130dp (16dp padding, 20dp icon, 8dp margin, 86dp name). Two
                // entries plus the 8dp gap take 268dp of the 270dp Flow, so later entries wrap
                // onto new rows.
                val paramsFlow = LayoutParams(
                    270.dp2,
                    LayoutParams.WRAP_CONTENT
                )
                paramsFlow.leftToLeft = 0
                paramsFlow.rightToRight = 0
                paramsFlow.topToBottom=  itemTitle.id
                paramsFlow.topMargin =14.dp2
                addView(flow,paramsFlow)

                val refs = arrayListOf<Int>()
                contents.forEach {
                    val view = createCollectedItemView(this, it,refs)
                    // The entry stays a direct child of the card with default wrap-content params,
                    // and the Flow only decides its position.
                    addView(view)
                    flow.addView(view)
                    view.setOnClickListener { v ->
                        onFlowItemViewClick(container, this@DeviceControlItem, v)
                    }
                }
                // The ids are set in the order the entries were added, and that order fixes their
                // order in the grid.
                flow.setReferencedIds(refs.toIntArray())
            }
        }
    }



    companion object{

        /**
         * Publishes the tapped entry with setValue, which must run on the main thread; click
         * listeners do run there.
         */
        private fun onItemViewClick(block:BlockContiner, item: DeviceControlItem,view:View){
            val itemView = view as ItemView
            val itemData = itemView.itemData
            val value: MutableLiveData<BlockContiner.BlockContens> = LiveDataBus.get()
                .with("EVENT_CMD_CLICK", BlockContiner.BlockContens::class.java)
            value.value = itemData
            // Tracking is skipped when either title is null, but the bus event has already been
            // posted.
            if ( block.title != null && itemData?.title != null){
                item.submitClickSlot(block.title!!,itemData.title!!)
            }
        }

        /**
         * Follows the same path as onItemViewClick, for entries placed by the Flow.
         */
        private fun onFlowItemViewClick(block:BlockContiner,item: DeviceControlItem,view:View){
            val itemView = view as ItemView
            val itemData = itemView.itemData
            val value: MutableLiveData<BlockContiner.BlockContens> = LiveDataBus.get()
                .with("EVENT_CMD_CLICK", BlockContiner.BlockContens::class.java)
            value.value = itemData
            if ( block.title != null && itemData?.title != null){
                item.submitClickSlot(block.title!!,itemData.title!!)
            }
        }


        private fun createItemTitle(context: Context):CCTextView{
            val item = CCTextView(context)
            VerifyUtils.setViewIdAndTextSize(item,12f)
            item.setTextColor(getColor(R.color.c_b_text1))
            item.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            item.maxLines = 1
            item.text="设备控制"
            return item
        }
        private fun createBackground(context: Context):CCDefultBackground{
            val bg =  CCDefultBackground(context)
            // The radius is whatever VerifyUtils.setBackgroundColorDp returns for this background.
            bg.setRadius(VerifyUtils.setBackgroundColorDp("#FAFDFF",bg,16))
            return bg
        }
        fun createItemView(item: DeviceControlItem, contens: BlockContiner.BlockContens):ItemView{
            val itemView = ItemView(item.context)
            itemView.id = View.generateViewId()
           itemView.setItemValue(contens)
            return itemView
        }
        /**
         * Also appends the new view's id to refs, which the caller later hands to the Flow.
         */
        fun createCollectedItemView(item: DeviceControlItem, it: BlockContiner.BlockContens, refs: ArrayList<Int>):ItemView{
            val itemView = ItemView(item.context)
            itemView.id = View.generateViewId()
            itemView.setItemValue(it)
            refs.add(itemView.id)
            return itemView
        }
        fun createFlow(item: DeviceControlItem):Flow{
            val flow = Flow(item.context)
            flow.id = View.generateViewId()
            // WRAP_ALIGNED keeps the columns lined up across rows. The zero biases and the packed
            // first chain push the first and last rows to the left edge.
            flow.setWrapMode(Flow.WRAP_ALIGNED)
            flow.setFirstHorizontalBias(0f)
            flow.setFirstHorizontalStyle(Flow.CHAIN_PACKED)
            flow.setHorizontalGap(8.dp2)
            flow.setVerticalGap(8.dp2)
            flow.setLastHorizontalBias(0f)
            return flow
        }
    }

    class ItemView(context: Context) : LinearLayout(context) {
        companion object {
            /** Card background: opaque white fill, a 1dp border (#0D4E86FF, about 5% opaque) and 16dp corners. */
            @JvmStatic
            fun createItemBg(context: Context): CCDefultBackground = CCDefultBackground(context)
                .setBgColor(android.graphics.Color.parseColor("#FFFFFF"))
                .setBordeColor(android.graphics.Color.parseColor("#0D4E86FF"))
                .setBorderWidth(1.dp2)
                .setRadius(16.dp2.toFloat())

            /** The loader's view, with a generated id so it can be laid out by id. */
            @JvmStatic
            fun createIconView(context: Context): View =
                ImageLoaderHolder.getLoader().getView(context).apply { id = View.generateViewId() }

            /** The fixed name label, its size applied through VerifyUtils. */
            @JvmStatic
            fun createItemName(context: Context): CCTextView = CCTextView(context).apply {
                VerifyUtils.applyTextSize(this, 13.0f)
                setTextColor(getColor(R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxLines = 1
                text = "\u8bbe\u5907\u63a7\u5236"
            }
        }

        /**
         * These delegates are read at once in init, so all three views exist when construction
         * ends; setItemValue reaches the icon and the name through them.
         */
        private val itemBgDelegate = lazy { createItemBg(context) }
        private val iconViewDelegate = lazy { createIconView(context) }
        private val itemNameDelegate = lazy { createItemName(context) }
        /**
         * Only setItemValue writes this; the click handlers read it back to learn which entry was
         * tapped.
         */
        var itemData:BlockContiner.BlockContens? = null
            private set

        /**
         * 初始化样式
         */
        init {
            setBackground(itemBgDelegate.value as CCDefultBackground)
            // Clickable so that the whole row receives the listener set by the card.
            isClickable = true
            gravity = Gravity.CENTER
            orientation = HORIZONTAL
            addView(iconViewDelegate.value as View,
                LayoutParams(20.dp2, 20.dp2)
            )
            addView(itemNameDelegate.value as CCTextView,
                LayoutParams(86.dp2, LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = 8.dp2
                }
            )
            // The row has no right padding, so the 86dp name field sets where the row ends.
            setPadding(16.dp2,18.dp2,0,18.dp2)
        }

        /**
         * 设置item属性
         */
        fun setItemValue(data:BlockContiner.BlockContens?){
            itemData = data
            data?.let {
                // Only the first image's URL is used. A missing image list, a missing first image
                // or an empty URL falls back to iconRes.
                val url  = it.imgs?.imgList?.getOrNull(0)?.url
                if (!url.isNullOrEmpty()){
                    ImageLoaderHolder.getLoader()
                        .with(context)
                        .load(url!!)
                        .resize(20.dp2, 20.dp2)
                        .into(iconViewDelegate.value as View)
                }else{
                    val res = it.iconRes
                    // With neither a URL nor an iconRes, the icon view is left as it was created.
                    if (res != null){
                        ImageLoaderHolder.getLoader()
                            .with(context)
                            .load(res.toInt())
                            .resize(20.dp2, 20.dp2)
                            .into(iconViewDelegate.value as View)
                    }
                }
                (itemNameDelegate.value as CCTextView).text = it.title

            }
        }

    }

    private fun submitClickSlot(title:String,clickItemTitle:String){
        // The work runs inside launch. Any exception from getting the submitter or submitting the
        // event is caught by runCatching and logged, not thrown.
        launch {
            runCatching {
                val manager = EventManager.getSubmitter()
                val param = EventParam().apply {
                    withParam("page_id_current", "5000010009")
                    withParam("page_title_current", "设备控制")
                    withParam("module_name_current",title)
                    // The slot type depends on whether the block title contains a fixed substring;
                    // every other title gets the second value.
                    if (title.contains("应用")){
                        withParam("slot_content_type_current", "应用")
                    }else{
                        withParam("slot_content_type_current", "入口")
                    }
                    withParam("slot_name_current", clickItemTitle)
                }
                manager.submitEventByte("click_slot", param)
            }.onFailure {
                ResultRouter.logError("submit CLICK_SLOT onFailure ","DeviceControlActivity",it)
            }

        }
    }
}
