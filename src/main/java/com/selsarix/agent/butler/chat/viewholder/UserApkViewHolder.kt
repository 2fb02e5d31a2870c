/*
 * Builds one chat bubble that shows an app package as an icon, a name and a second text line, all
 * inside a rounded ConstraintLayout. Views are made lazily by the companion factories, wired
 * together with constraints once in initView, and filled in bindData. bindData decodes the icon
 * bytes only once and keeps the bitmap on the item data. The second text line is filled from the
 * block passed to launch with the name of the first recent device.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.chat.itemdata.UserApkData
import com.selsarix.agent.butler.push.device.UserDevicesManager2
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.ralvifen.cooui.util.BitmapUtil as BitmapUtils

class UserApkViewHolder(context: Context) : BaseRightViewHolder<UserApkData>(context) {

    companion object {
        /**
         * Every factory gives its view a generated id, because ConstraintLayout constraints refer
         * to sibling views by id.
         */
        private fun createApkIconView(context: Context): ImageView {
            val imageView = ImageView(context)
            imageView.id = View.generateViewId()
            return imageView
        }

        private fun createApkNameView(context: Context): CCTextView {
            val textView = CCTextView(context)
            textView.id = View.generateViewId()
            textView.setTextColor(getColor(R.color.c_b_text1))
            textView.setTextSize(15f)
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            return textView
        }

        private fun createApkSizeView(context: Context): CCTextView {
            val textView = CCTextView(context)
            textView.id = View.generateViewId()
            textView.setTextColor(getColor(R.color.c_b_text5))
            textView.setTextSize(12f)
            textView.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
            return textView
        }

        /**
         * Container background is a filled shape with 12dp corner radius.
         */
        private fun createLayout(context: Context): ConstraintLayout {
            val layout = ConstraintLayout(context)
            layout.id = View.generateViewId()
            val background = CCDefultBackground(context)
            background.setBgColor(getColor(R.color.c_light_text1))
            background.setRadius(12.dp2.toFloat())
            layout.background = background
            return layout
        }
    }


    /**
     * Lazy creation with the holder's context builds each view, and its id, on first access, so it
     * does not matter which view the constraints touch first.
     */
    private val layout: ConstraintLayout by lazy {
        createLayout(context)
    }

    private val apkIcon: ImageView by lazy {
        createApkIconView(context)
    }

    private val apkName: CCTextView by lazy {
        createApkNameView(context)
    }

    private val apkSize: CCTextView by lazy {
        createApkSizeView(context)
    }

    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()

        // A 72dp square icon with 12dp top and bottom margins gives the container a height of at
        // least 72 + 12 + 12 = 96dp.
        layout.addView(
            apkIcon,
            ConstraintLayout.LayoutParams(72.dp2, 72.dp2).apply {
                marginStart = 12.dp2
                topMargin = 12.dp2
                bottomMargin = 12.dp2
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID

            })

        // Name and second line form a packed vertical chain between the icon's top and bottom, so
        // both sit centred as a pair beside the icon.
        layout.addView(
            apkName,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 12.dp2
                topToTop = apkIcon.id
                // Reading apkSize.id here creates apkSize through its lazy delegate before it is
                // added below.
                bottomToTop = apkSize.id
                startToEnd = apkIcon.id
                endToEnd = ConstraintSet.PARENT_ID
                // Bias 0 keeps the name at the start side of the space between the icon and the
                // parent end.
                horizontalBias = 0f
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
        )

        layout.addView(
            apkSize,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The second line starts at the same x as the name and closes the chain at the
                // icon's bottom.
                startToStart = apkName.id
                topToBottom = apkName.id
                bottomToBottom = apkIcon.id
            }
        )

    }

    override fun bindData(data: UserApkData) {
        super.bindData(data)
        // If the item has no payload, nothing is bound and the views keep whatever they showed
        // before.
        data.data?.let { itemData ->

            if (data.apkIconBitmap == null) {
                data.apkIconBitmap = BitmapUtils.byteArrayToBitmap(itemData.appIcon)
            }

            apkIcon.setImageBitmap(data.apkIconBitmap)
            apkName.text = itemData.appName

            launch {
                val devices = UserDevicesManager2.getRecentDevice()
                // With a null or empty device list, apkSize is not set here.
                if (!devices.isNullOrEmpty()) {
                    // The text is a fixed label followed by the name of the first device in the
                    // list.
                    VerifyUtils.setConcatenatedText("已发送到：", devices[0].device_name, apkSize)
                }
            }
        }
    }
}
