/*
 * A settings-style row: a label on the left with an optional subtitle below it, and on the right
 * either a one-line text value or a 32dp circular image, placed just left of a 20dp trailing icon.
 * The init block builds every child view and fixes its position with ConstraintLayout rules. After
 * that, initData fills or changes the label, value and subtitle, getValue reads back the text
 * value, and isSwitchType swaps the trailing icon for an on/off switch.
 */
package com.selsarix.agent.butler.user.login.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getUri
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import imageloader.ImageLoaderHolder

open class UseInfoItem(context: Context, attrsn: AttributeSet? = null) :
    ConstraintLayout(context, attrsn) {
    /**
     * Left-hand label. Its id is the anchor for subKeyStr's constraints, so the subtitle's
     * position depends on this view having a valid id.
     */
    private val keyStr by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 15f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_b_text1))
            gravity = Gravity.CENTER_VERTICAL
        }
    }
    /**
     * Secondary line under the label. It stays hidden until initData gets a non-null subKey, and
     * it is capped at 212dp wide, so long text wraps instead of running into the value column.
     */
    private val subKeyStr by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 10f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_b_text5))
            maxWidth = 212.dp2
            visibility = GONE
        }
    }
    /**
     * Text value on the right. It is kept to one line and cut with an ellipsis at the end once it
     * passes 200dp.
     */
    private val valueStr by lazy {
        CCTextView(context).apply {
            VerifyUtils.setIdAndDmTextSize(this, this, 15f)
            setTextColor(com.ralvifen.cooui.component.ext.getColor(com.selsarix.engine.ui.R.color.c_b_text5))
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            maxWidth = 200.dp2
            ellipsize = TextUtils.TruncateAt.END
        }
    }
    /**
     * Image shown in place of valueStr, in the same slot left of icon. It becomes visible only
     * when initData is called with isValueImage.
     */
    private val valueImage by lazy {
        SelsarixDraweeView(context).apply {
            id = View.generateViewId()
            visibility = GONE
        }
    }
    /**
     * Trailing 20dp indicator at the right edge. valueStr and valueImage are positioned relative
     * to it, and isSwitchType hides it.
     */
    private val icon by lazy {
        View(context).apply {
            id = View.generateViewId()
            setBackgroundResource(R.drawable.ic_left_menu_enter)
        }
    }
    /**
     * Public, so callers can reach the switch directly. It stays hidden until isSwitchType makes
     * it visible.
     */
    val switch by lazy {
        AgentSwitcher(context).apply {
            id = View.generateViewId()
            setLayoutType("small")
            setThumbDrawableRes(com.selsarix.engine.ui.R.drawable.focus1)
            setBgColor(
                getColor(R.color.brand_fill1),
                com.selsarix.engine.ui.R.color.c_a_text5
            )
            visibility = GONE
        }
    }

    init {
        // Each child is added here, which forces every lazy view to be built during construction.
        // The 17dp top and bottom padding sets the row height around the vertically centred views.
        setPadding(0, 17.dp2, 0, 17.dp2)

        val keyStrLP = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        keyStrLP.topToTop = LayoutParams.PARENT_ID
        keyStrLP.leftToLeft = LayoutParams.PARENT_ID
        keyStrLP.leftMargin = 16.dp2
        addView(keyStr, keyStrLP)

        val subKeyStrLP = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        subKeyStrLP.topToBottom = keyStr.id
        subKeyStrLP.leftToLeft = keyStr.id
        subKeyStrLP.topMargin = 4.dp2
        addView(subKeyStr, subKeyStrLP)

        // Icon is added before valueStr and valueImage because their rightToLeft constraints refer
        // to icon.id.
        val iconLP = LayoutParams(20.dp2, 20.dp2)
        iconLP.topToTop = LayoutParams.PARENT_ID
        iconLP.rightToRight = LayoutParams.PARENT_ID
        iconLP.bottomToBottom = LayoutParams.PARENT_ID
        iconLP.rightMargin = 16.dp2
        addView(icon, iconLP)

        val valueStrLP = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        valueStrLP.topToTop = LayoutParams.PARENT_ID
        valueStrLP.rightToLeft = icon.id
        valueStrLP.bottomToBottom = LayoutParams.PARENT_ID
        valueStrLP.rightMargin = 4.dp2
        addView(valueStr, valueStrLP)

        val valueImageLP = LayoutParams(32.dp2, 32.dp2)
        valueImageLP.topToTop = LayoutParams.PARENT_ID
        valueImageLP.rightToLeft = icon.id
        valueImageLP.bottomToBottom = LayoutParams.PARENT_ID
        valueImageLP.rightMargin = 4.dp2
        addView(valueImage, valueImageLP)

        // The switch uses the same 16dp right inset as icon, so in switch mode it takes the icon's
        // place.
        val isSwitchLP = LayoutParams(48.dp2, 28.dp2)
        isSwitchLP.topToTop = LayoutParams.PARENT_ID
        isSwitchLP.rightToRight = LayoutParams.PARENT_ID
        isSwitchLP.bottomToBottom = LayoutParams.PARENT_ID
        isSwitchLP.rightMargin = 16.dp2
        addView(switch, isSwitchLP)

    }

    /**
     * Reads only the text view. After an image value, the URI is not stored there, so this returns
     * the earlier text or an empty string.
     */
    fun getValue(): String {
        return valueStr.text.toString()
    }

    /**
     * Every argument defaults to null or false, and only non-null ones are applied, so the method
     * can be called again to change one part and leave the rest. For example, initData(value =
     * url, isValueImage = true) hides valueStr, shows valueImage and loads url into it as a 32dp
     * circle, while the label stays unchanged.
     */
    fun initData(
        key: String? = null,
        keyColor: Int? = null,
        value: String? = null,
        valueColor: Int? = null,
        isValueImage: Boolean = false,
        subKey: String? = null,
    ) {
        if (key != null) keyStr.text = key
        if (keyColor != null) keyStr.setTextColor(keyColor)
        if (value != null) {
            if (isValueImage) {
                valueStr.visibility = GONE
                valueImage.visibility = VISIBLE
                MovieCollectionViewFactory.applyCircle(true, ImageLoaderHolder.getLoader().with(context).resize(32.dp2, 32.dp2)
                    .load(value.getUri())).into(valueImage)
            } else {
                valueStr.visibility = VISIBLE
                valueImage.visibility = GONE
                valueStr.text = value
            }
        }

        // Applied to valueStr even while the image is shown, so it only has a visible effect once
        // a text value is displayed.
        if (valueColor != null) valueStr.setTextColor(valueColor)
        // subKey can only turn the subtitle on; a later call with null leaves an earlier subtitle
        // visible.
        if (subKey != null) {
            subKeyStr.visibility = VISIBLE
            subKeyStr.text = subKey
        }
    }

    /**
     * 开关类型
     */
    fun isSwitchType(checked: Boolean) {
        // Switches the trailing control: the switch replaces icon and starts in the given checked
        // state.
        switch.visibility = VISIBLE
        icon.visibility = GONE
        switch.setChecked(checked)
    }
}
