/*
 * Builds a device-control screen in code as a ConstraintLayout: a header, a device row with an
 * online dot, a horizontal command list, a user bubble with an AI reply beside avatars, and an
 * input bar at the bottom. Each view is a lazy property built by a factory in the companion
 * object, and init adds them all, so every view exists once construction ends. The factories read
 * the click listener and input callback from the layout, so those fields must be set before init
 * runs. Callers fill the screen with setDeviceValue and setPageData, then call resetInputText for
 * each user command and setAiOutputText when its outcome arrives.
 */
package com.selsarix.agent.butler.activity.devicecontrol.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setPreIcon
import com.blankj.utilcode.util.BarUtils
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.butler.input.InputLayout
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import kotlinx.coroutines.delay
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

/**
 * One clickListener is shared by the back icon, page name, device name and device-select icon, so
 * the listener tells them apart by the clicked view or its id.
 */
class DeviceControlLayout(
    context: Context,
    clickListener: OnClickListener,
    callback: ChatInputLayout.ChatInputLayoutCallback
) : ConstraintLayout(context) {

    /**
     * Declared above init, so both fields already hold the constructor values when init touches
     * the lazy views and their factories call getClickListener and getCallback.
     */
    private var clickListener: OnClickListener = clickListener
    private var callback: ChatInputLayout.ChatInputLayoutCallback = callback
    val backIcon by lazy { DeviceControlLayoutFactory.createBackIconView(context, this) }
    val pageName by lazy { DeviceControlLayoutFactory.createPageNameView(context, this) }
    val deviceName by lazy { DeviceControlLayoutFactory.createDeviceNameView(context, this) }
    /**
     * Private, but the companion factories can still read it; createDeviceStateView uses it as the
     * dot's background.
     */
    private val stateBg by lazy { DeviceControlLayoutFactory.createStateBackground(context) }
    val deviceState by lazy { DeviceControlLayoutFactory.createDeviceStateView(context, this) }
    val deviceSelect by lazy { DeviceControlLayoutFactory.createDeviceSelectView(context, this) }
    val controlLayout by lazy { DeviceControlLayoutFactory.createControlRecyclerView(context, this) }
    val itemAdapter by lazy { DeviceControlLayoutFactory.createItemAdapter() }
    val inputUserIcon by lazy { DeviceControlLayoutFactory.createInputUserIconView(context) }
    val inputTextBg by lazy { DeviceControlLayoutFactory.createInputTextBackground(context) }

    val inputText by lazy { DeviceControlLayoutFactory.createInputTextView(context, this) }

    val aiIconView by lazy { DeviceControlLayoutFactory.createAiIconView(context) }
    private val aiTextBg by lazy { DeviceControlLayoutFactory.createAiTextBackground(context) }
    val aiTextView by lazy { DeviceControlLayoutFactory.createAiTextView(context, this) }

    val inputLayout by lazy { DeviceControlLayoutFactory.createInputLayoutView(context, this) }

    /**
     * Set only by setPageData and read by resetInputText, so it stays null until setPageData has
     * run.
     */
    private var curUserIcon: String? = null
    /**
     * Holds the pending acknowledgement started by resetInputText; both resetInputText and
     * setAiOutputText cancel it, so at most one acknowledgement is pending.
     */
    private var replyJob: kotlinx.coroutines.Job? = null

    fun getClickListener(): OnClickListener {
        return this.clickListener
    }

    fun getCallback(): ChatInputLayout.ChatInputLayoutCallback {
        return callback
    }

    /**
     * The views read the listener once, when init builds them, so a later call here does not
     * rebind views that already exist.
     */
    fun setClickListener(listener: OnClickListener) {
        this.clickListener = listener
    }

    fun setCallback(callback: ChatInputLayout.ChatInputLayoutCallback) {
        this.callback = callback
    }

    /**
     * Each addView reads a lazy property for the first time, which runs its factory; a view must
     * be added before another view's constraints use its id.
     */
    init {
        val statusHeight = BarUtils.getStatusBarHeight()

        // The status bar height is added to the 14 dp top margin of the header row, so the back
        // icon and page name start below the status bar.
        var layoutParam = LayoutParams(getDp2(24), getDp2(24))
        layoutParam.leftToLeft = PARENT_ID
        layoutParam.topToTop = PARENT_ID
        layoutParam.topMargin = getDp2(14) + statusHeight
        layoutParam.leftMargin = getDp2(20)
        addView(backIcon, layoutParam)

        layoutParam = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParam.leftToRight = backIcon.id
        layoutParam.topToTop = PARENT_ID
        layoutParam.topMargin = getDp2(14) + statusHeight
        layoutParam.leftMargin = getDp2(8)
        addView(pageName, layoutParam)

        layoutParam = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParam.leftToLeft = PARENT_ID
        layoutParam.topToBottom = pageName.id
        layoutParam.topMargin = getDp2(24)
        layoutParam.leftMargin = getDp2(20)
        addView(deviceName, layoutParam)

        // A 4 dp dot sits at the top right of the device name. If it is GONE, ConstraintLayout
        // collapses it to a point, so deviceSelect still lines up after the name.
        layoutParam = LayoutParams(getDp2(4), getDp2(4))
        layoutParam.leftToRight = deviceName.id
        layoutParam.topToTop = deviceName.id
        layoutParam.leftMargin = getDp2(4)
        layoutParam.topMargin = getDp2(4)
        addView(deviceState, layoutParam)

        layoutParam = LayoutParams(getDp2(24), getDp2(24))
        layoutParam.leftToRight = deviceState.id
        layoutParam.topToTop = deviceName.id
        layoutParam.leftMargin = getDp2(2)
        addView(deviceSelect, layoutParam)

        // The command list has a fixed size of 360 by 308 dp and starts 12 dp below the device
        // name.
        layoutParam = LayoutParams(getDp2(360), getDp2(308))
        layoutParam.leftToLeft = PARENT_ID
        layoutParam.topToBottom = deviceName.id
        layoutParam.topMargin = getDp2(12)
        addView(controlLayout, layoutParam)

        // The user avatar aligns right, with the bubble to its left. Width check: 272 dp bubble
        // plus 8 dp gap, 40 dp avatar and 20 dp margin comes to 340 dp.
        layoutParam = LayoutParams(getDp2(40), getDp2(40))
        layoutParam.rightToRight = PARENT_ID
        layoutParam.topToBottom = controlLayout.id
        layoutParam.rightMargin = getDp2(20)
        layoutParam.topMargin = getDp2(32)
        addView(inputUserIcon, layoutParam)

        layoutParam = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParam.rightToLeft = inputUserIcon.id
        layoutParam.topToTop = inputUserIcon.id
        layoutParam.rightMargin = getDp2(8)
        addView(inputText, layoutParam)

        layoutParam = LayoutParams(getDp2(40), getDp2(40))
        layoutParam.leftToLeft = PARENT_ID
        layoutParam.topToBottom = inputUserIcon.id
        layoutParam.leftMargin = getDp2(20)
        layoutParam.topMargin = getDp2(16)
        addView(aiIconView, layoutParam)

        // The AI reply mirrors the user row: avatar on the left, text to its right, 16 dp below
        // the user avatar.
        layoutParam = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParam.leftToRight = aiIconView.id
        layoutParam.topToTop = aiIconView.id
        layoutParam.leftMargin = getDp2(8)
        addView(aiTextView, layoutParam)

        // The input bar spans the full width and is pinned 36 dp above the bottom, apart from the
        // header-down chain above.
        layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParam.bottomToBottom = PARENT_ID
        layoutParam.leftToLeft = PARENT_ID
        layoutParam.rightToRight = PARENT_ID
        layoutParam.bottomMargin = getDp2(36)
        addView(inputLayout, layoutParam)
    }

    /**
     * Decorations must be invalidated because ItemDecoration gives the right offset only to the
     * last item. For example, 3 items plus 2 inserted at index 3: item 2 would keep its cached 14
     * dp right offset unless offsets are recomputed, and only item 4 should have it.
     */
    fun insertCmdData(insertIndex: Int, count: Int) {
        itemAdapter.notifyItemRangeInserted(insertIndex, count)
        controlLayout.invalidateItemDecorations()
    }

    /**
     * The name follows two leading spaces and the TV icon. The state dot is shown only when
     * isOnline is true and is GONE otherwise.
     */
    fun setDeviceValue(name: String, isOnline: Boolean) {
        this.deviceName.setText("  " + name)
        this.deviceName.setPreIcon(R.drawable.ic_device_control_tv_icon, getDp2(16), getDp2(16))
        this.deviceState.setVisibility(if (isOnline) View.VISIBLE else View.GONE)
    }

    /**
     * Only stores the avatar URL here; it is loaded into inputUserIcon on the next resetInputText.
     */
    fun setPageData(userIcon: String, containers: List<BlockContiner>) {
        curUserIcon = userIcon
        itemAdapter.setData(containers)
    }

    /**
     * Shows the outcome in the AI bubble and passes the same text to the chat controller's tts.
     */
    fun setAiOutputText(output: String) {
        // The command's outcome replaces a pending acknowledgement, which then is not shown.
        replyJob?.cancel()
        aiTextView.setText(output)
        aiIconView.setVisibility(View.VISIBLE)
        aiTextView.setVisibility(View.VISIBLE)
        IChatControler.get().tts.process(output)
    }

    /**
     * The AI row is hidden first, so the previous reply disappears while the new user text and
     * avatar appear; the reply row comes back after 500 ms or when setAiOutputText runs.
     */
    fun resetInputText(input: String) {
        aiIconView.setVisibility(View.GONE)
        aiTextView.setVisibility(View.GONE)
        inputText.setText(input)
        ImageLoaderHolder.getLoader().with(getContext()).load(curUserIcon).resize(getDp2(40), getDp2(40))
            .circle(CircleTransform(getDp2(20))).into(inputUserIcon)
        // setAiOutputText cancels this pending reply, so an outcome that arrives within the 500 ms
        // window is not overwritten by defMsg.
        replyJob?.cancel()
        // The job comes from the launch extension; it is kept in replyJob so a later command or an
        // outcome can cancel it before it fires.
        replyJob = launch {
            val defMsg: String

            val tvAction = "远程开机"
            // The acknowledgement depends on a substring check: input containing tvAction gets the
            // longer message that names the action, and any other input gets the generic one.
            if (input.contains(tvAction)) {
                defMsg = "好的，已为您发送指令 (" + tvAction + "，仅支持开启了AI待机、息屏关机的设备)"
            } else {
                defMsg = "好的，已为您发送指令..."
            }

            // The 500 ms wait gives an outcome delivered through setAiOutputText the chance to
            // cancel this job before the default text is shown and spoken.
            val delay = 500L
            delay(delay)

            aiTextView.setText(defMsg)
            aiIconView.setVisibility(View.VISIBLE)
            aiTextView.setVisibility(View.VISIBLE)
            IChatControler.get().tts.process(defMsg)
        }
        inputUserIcon.setVisibility(View.VISIBLE)
        inputText.setVisibility(View.VISIBLE)
    }

    /**
     * Example with 3 items, firstHSpace 16 dp and hSpace 12 dp: the left offsets are 16, 12 and 12
     * dp, and the right offsets are 0, 0 and 14 dp.
     */
    class ItemDecoration(
        private val firstHSpace: Int,
        private val hSpace: Int
    ) : RecyclerView.ItemDecoration() {


        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // A view with no adapter position (NO_POSITION, -1) matches neither branch and gets no
            // left offset.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = firstHSpace
            } else if (position > 0) {
                outRect.left = hSpace
            }
            val adapter = parent.adapter
            // Only the last adapter item gets the 14 dp right offset, so the list ends with a gap
            // after scrolling.
            if (adapter != null && position == adapter.itemCount - 1) {
                outRect.right = getDp2(14)
            }
        }
    }

    /**
     * Each view factory gives its view a generated id because the constraints in init refer to
     * views by id.
     */
    companion object DeviceControlLayoutFactory {
        fun createBackIconView(context: Context, layout: DeviceControlLayout): ImageView {
            return ImageView(context).also {
                it.setId(View.generateViewId())
                it.setImageResource(R.drawable.ic_back)
                it.setColorFilter(Color.parseColor("#FFFFFF"))
                it.setOnClickListener(layout.getClickListener())
            }
        }

        fun createPageNameView(context: Context, layout: DeviceControlLayout): CCTextView {
            return CCTextView(context).also {
                it.setId(View.generateViewId())
                it.textSize = 16f
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                it.maxLines = 1
                it.setText("设备控制")
                it.setOnClickListener(layout.getClickListener())
            }
        }

        fun createDeviceNameView(context: Context, layout: DeviceControlLayout): CCTextView {
            return CCTextView(context).also {
                it.setId(View.generateViewId())
                it.textSize = 15f
                it.setTextColor(Color.parseColor("#FFFFFF"))
                it.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                it.maxLines = 1
                it.setOnClickListener(layout.getClickListener())
            }
        }

        fun createStateBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context, true).also {
                it.setBgRes(com.selsarix.engine.ui.R.drawable.positive1)
                it.setRadius(getDp2(2).toFloat())
            }
        }

        /**
         * The dot starts GONE and becomes visible only through setDeviceValue.
         */
        fun createDeviceStateView(context: Context, layout: DeviceControlLayout): View {
            return View(context).also {
                it.setId(View.generateViewId())
                it.setBackground(layout.stateBg)
                it.setVisibility(View.GONE)
            }
        }

        fun createDeviceSelectView(context: Context, layout: DeviceControlLayout): ImageView {
            return ImageView(context).also {
                it.setId(View.generateViewId())
                it.setImageResource(R.drawable.ic_device_control_tv_select)
                it.setOnClickListener(layout.getClickListener())
            }
        }

        /**
         * Turning clipping off lets items draw beyond their bounds and padding. Setting the item
         * animator to null means inserts from insertCmdData appear without animation.
         */
        fun createControlRecyclerView(context: Context, layout: DeviceControlLayout): RecyclerView {
            return RecyclerView(context).also {
                it.setId(View.generateViewId())
                it.setClipChildren(false);
                it.setClipToPadding(false);
                it.setAdapter(layout.itemAdapter)
                // The 16 dp and 12 dp left spacings feed ItemDecoration; the 14 dp trailing space
                // is fixed inside it.
                it.addItemDecoration(ItemDecoration(getDp2(16), getDp2(12)))
                it.setLayoutManager(
                    LinearLayoutManager(context).also {
                        it.setOrientation(LinearLayoutManager.HORIZONTAL)
                    }
                )
                it.setItemAnimator(null)
            }
        }

        fun createItemAdapter(): DeviceControlAdapter {
            return DeviceControlAdapter()
        }

        /**
         * The avatar view comes from the image loader so resetInputText can load into it; it stays
         * GONE until the first command.
         */
        fun createInputUserIconView(context: Context): View {
            return ImageLoaderHolder.getLoader().getView(context).also {
                it.setId(View.generateViewId())
                it.setVisibility(View.GONE)
            }
        }

        /**
         * The value returned by VerifyUtils.setBackgroundColorDp is used as the corner radius of
         * the user bubble.
         */
        fun createInputTextBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).also {
                it.setRadius(VerifyUtils.setBackgroundColorDp("#2C6EFF", it, 10))
            }
        }

        /**
         * The user bubble has at most three lines, ends with an ellipsis when longer and is at
         * most 272 dp wide.
         */
        fun createInputTextView(context: Context, layout: DeviceControlLayout): CCTextView {
            return CCTextView(context).also {
                it.setId(View.generateViewId())
                it.setBackground(layout.inputTextBg)
                it.textSize = 15f
                it.setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_a_text1))
                it.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                it.maxLines = 3
                it.ellipsize = TextUtils.TruncateAt.END
                it.setPadding(getDp2(12), getDp2(8), getDp2(12), getDp2(8))
                it.maxWidth = getDp2(272)
                it.setVisibility(View.GONE)
            }
        }

        fun createAiTextBackground(context: Context): CCDefultBackground {
            return CCDefultBackground(context).also {
                it.setRadius(VerifyUtils.setBackgroundColorDp("#FFFFFF", it, 14))
            }
        }

        fun createAiIconView(context: Context): ImageView {
            return ImageView(context).also {
                it.setId(View.generateViewId())
                it.setImageResource(R.drawable.ic_speaker_avatar)
                it.setVisibility(View.GONE)
            }
        }

        fun createAiTextView(context: Context, layout: DeviceControlLayout): CCTextView {
            return CCTextView(context).also {
                it.setId(View.generateViewId())
                it.setBackground(layout.aiTextBg)
                it.textSize = 15f
                it.setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                it.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                it.maxLines = 3
                it.maxWidth = getDp2(272)
                it.setPadding(getDp2(12), getDp2(8), getDp2(12), getDp2(8))
                it.setVisibility(View.GONE)
            }
        }

        /**
         * The bar gets the constructor's input callback at build time; a later setCallback does
         * not reach it.
         */
        fun createInputLayoutView(context: Context, layout: DeviceControlLayout): InputLayout {
            return InputLayout(context).also {
                it.setId(View.generateViewId())
                it.setSimpleStyle(true, false)
                it.setLayoutCallback(layout.getCallback())
            }
        }
    }
}
