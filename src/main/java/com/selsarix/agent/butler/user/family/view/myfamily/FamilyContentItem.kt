/*
 * Draws one row of a family settings list: a name pinned to the left and, from right to left, an
 * optional arrow, a 32dp icon and a sub-name. Each child view is a lazy property that the init
 * block forces into existence and constrains, so every view exists before any setter runs. Callers
 * pick one of three setItemData overloads depending on whether the row needs an arrow, a tag or an
 * icon. Each overload touches only the views it names, so other views keep the state an earlier
 * call left them in.
 */
package com.selsarix.agent.butler.user.family.view.myfamily

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

class FamilyContentItem(context: Context) : ConstraintLayout(context) {

    private val nameView: CCTextView by lazy { createNameView(context) }
    /**
     * Public so callers can read or restyle the sub-name directly; getSubNameValue reads back the
     * same text.
     */
    val subNameView: CCTextView by lazy { createSubNameView(context) }
    private val iconView: View by lazy { createIconView(context) }
    private val leftArrow: ImageView by lazy { createLeftArrow(context) }
    private val bottomLine: View by lazy { createBottomLine(context) }

    /**
     * Reading each lazy property here builds the view, so all five children exist once
     * construction finishes.
     */
    init {
        val nameParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        nameParams.leftToLeft = LayoutParams.PARENT_ID
        nameParams.topToTop = LayoutParams.PARENT_ID
        nameParams.bottomToBottom = LayoutParams.PARENT_ID
        addView(nameView, nameParams)
        val subNameParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        subNameParams.rightToRight = LayoutParams.PARENT_ID
        subNameParams.topToTop  = LayoutParams.PARENT_ID
        subNameParams.bottomToBottom = LayoutParams.PARENT_ID
        // 22dp is the 16dp arrow width plus 6dp, which keeps the sub-name clear of the arrow at
        // the right edge.
        subNameParams.rightMargin = getDp2(22)
        addView(subNameView, subNameParams)
        val iconParams = LayoutParams(getDp2(32), getDp2(32))
        // Reading leftArrow.id builds the arrow early, and createLeftArrow has already given it a
        // generated id, so this constraint resolves even though the arrow is added further down.
        iconParams.rightToLeft = leftArrow.id
        iconParams.topToTop  = LayoutParams.PARENT_ID
        iconParams.bottomToBottom = LayoutParams.PARENT_ID
        iconParams.rightMargin = getDp2(6)
        addView(iconView, iconParams)
        val leftArrowParams = LayoutParams(getDp2(16), getDp2(16))
        leftArrowParams.rightToRight = LayoutParams.PARENT_ID
        leftArrowParams.topToTop  = LayoutParams.PARENT_ID
        leftArrowParams.bottomToBottom = LayoutParams.PARENT_ID
        addView(leftArrow, leftArrowParams)
        // A 1dp full-width divider along the bottom edge, hidden until a setter passes showLine =
        // true.
        val bottomLineParams = LayoutParams(LayoutParams.MATCH_PARENT, getDp2(1))
        bottomLineParams.leftToLeft = LayoutParams.PARENT_ID
        bottomLineParams.rightToRight = LayoutParams.PARENT_ID
        bottomLineParams.bottomToBottom = LayoutParams.PARENT_ID
        addView(bottomLine, bottomLineParams)
    }

    /**
     * Overload for rows with an arrow; it leaves the tag, the icon and the sub-name visibility as
     * they were.
     */
    fun setItemData(name: String, subName: String?, showLine: Boolean, showArrow: Boolean) {
        nameView.text = name
        subNameView.text = subName
        bottomLine.visibility = if (showLine) View.VISIBLE else View.GONE
        leftArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
    }

    /**
     * Empty until one of the tag-taking overloads runs; the arrow overload never sets it.
     */
    private var _tag: String = ""
    fun getItemTag() : String {
        return _tag
    }

    /**
     * Reads the displayed text back, so it reflects the last setter call or any direct change made
     * through subNameView.
     */
    fun getSubNameValue(): String? {
        return subNameView.text?.toString()
    }

    /**
     * Overload for tagged rows without an icon; it leaves the arrow visibility as it was.
     */
    fun setItemData(name: String, subName: String?, tag: String, showLine: Boolean) {
        nameView.text = name
        subNameView.text = subName

        // Hide the device count when there are no devices
        if(subName == "0个设备"){
            subNameView.visibility = GONE
        }else{
            // Reached for null, empty or any other text, since the check above is an exact string
            // match.
            subNameView.visibility = VISIBLE
        }

        _tag = tag
        bottomLine.visibility = if (showLine) View.VISIBLE else View.GONE
    }

    /**
     * Overload for rows with an optional avatar: the sub-name hides when null or empty, and the
     * icon shows only when showIcon is true.
     */
    fun setItemData(name: String, subName: String?, tag: String, url: Uri?, showLine: Boolean, showIcon: Boolean) {
        nameView.text = name
        subNameView.text = subName

        if(subName.isNullOrEmpty()){
            subNameView.visibility = GONE
        }else{
            subNameView.visibility = VISIBLE
        }

        _tag = tag
        bottomLine.visibility = if (showLine) View.VISIBLE else View.GONE
        iconView.visibility = if (showIcon) View.VISIBLE else View.GONE
        // The default picture is loaded first, sized to the 32dp icon box.
        if(showIcon){
            ImageLoaderHolder.getLoader().with(context)
                .load(R.drawable.ic_family_creat_child_default_photo)
                .resize(getDp2(32), getDp2(32))
                .into(iconView)
        }
        // Issued after the default load and aimed at the same view, so a non-null url replaces the
        // placeholder with a 32dp image rounded by 10dp at every corner.
        url?.apply {
            ImageLoaderHolder.getLoader().with(context)
                .load(url)
                .resize(getDp2(32), getDp2(32))
                .setLeftTopCorner(getDp2(10).toFloat())
                .setRightTopCorner(getDp2(10).toFloat())
                .setLeftBottomCorner(getDp2(10).toFloat())
                .setRightBottomCorner(getDp2(10).toFloat())
                .into(iconView)
        }
    }

    /**
     * Builders used by the lazy properties; they need only a Context, so they sit outside the
     * instance.
     */
    companion object {
        private fun createSubNameView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 14f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                // Caps the sub-name at 144dp; longer text is cut to one line ending in an
                // ellipsis.
                maxWidth = getDp2(144)
            }
        }

        private fun createNameView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 14f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxLines = 1
                // Limited to 122dp and one line; unlike the sub-name, no ellipsize is set here.
                maxWidth = getDp2(122)
            }
        }

        private fun createIconView(context: Context): View {
            // The image loader supplies a view type it can draw into; it starts hidden until a
            // setter passes showIcon = true.
            return ImageLoaderHolder.getLoader().getView(context).apply {
                id = generateViewId()
                visibility = View.GONE
            }
        }

        private fun createLeftArrow(context: Context): ImageView {
            return ImageView(context).apply {
                // The id must exist before init runs, because the icon's constraint refers to it.
                id = generateViewId()
                setImageResource(R.drawable.ic_left_menu_enter)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        private fun createBottomLine(context: Context): View {
            return View(context).apply {
                id = generateViewId()
                background = ColorDrawable(Color.parseColor("#0D000000"))
                visibility = View.GONE
            }
        }

    }

}
