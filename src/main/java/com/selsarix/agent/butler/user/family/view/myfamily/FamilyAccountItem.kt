/*
 * Renders one member row of a family list: a 32dp icon, a name with an optional tag beside it, an
 * optional role line beneath, an arrow at the right edge and an optional 1dp divider along the
 * bottom. Child views are created lazily, with generated ids, when the init block first touches
 * them. After construction a caller fills the row either as the invite entry through
 * setAddItemData or as a member through setItemData. setItemData also stores the account so that
 * getItemAccount can return it later.
 */
package com.selsarix.agent.butler.user.family.view.myfamily

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import imageloader.ImageLoaderHolder

class FamilyAccountItem(context: Context, val isInvite: Boolean) :
    ConstraintLayout(context) {

    private val iconView: View by lazy {
        createIconView(context)
    }
    private val nameView by lazy {
        createNameView(context)
    }
    private val managerTag by lazy {
        createManagerTag(context)
    }
    private val roleText by lazy {
        createRoleText(context)
    }
    private val leftArrow: ImageView by lazy {
        createLeftArrow(context)
    }
    private val bottomLine: View by lazy {
        createBottomLine(context)
    }
    /**
     * Holds the account passed to the latest setItemData call, including null, and stays null if
     * only setAddItemData has been called.
     */
    private var account: GroupAccount? = null

    fun getItemAccount(): GroupAccount? {
        return account
    }

    init {
        this.addView(
            iconView, LayoutParams(
                getDp2(32), getDp2(32)
            ).apply {
                leftToLeft = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
        this.addView(
            nameView, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftToRight = iconView.id
                topToTop = LayoutParams.PARENT_ID
                // Name and role form a packed vertical chain; when roleText is GONE it collapses
                // to a point, so the name alone ends up centered in the row.
                bottomToTop = roleText.id
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
                verticalBias = 0.5f
                leftMargin = getDp2(10)
            }
        )

        this.addView(
            roleText,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                leftToRight = iconView.id
                topToBottom = nameView.id
                bottomToBottom = LayoutParams.PARENT_ID
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
                verticalBias = 0.5f
                leftMargin = getDp2(10)
            }
        )

        this.addView(
            managerTag,
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Placed 6dp to the right of the name and vertically centered on the name rather
                // than on the whole row.
                leftToRight = nameView.id
                topToTop = nameView.id
                bottomToBottom = nameView.id
                leftMargin = getDp2(6)
            }
        )

        this.addView(
            leftArrow,
            LayoutParams(
                getDp2(16),
                getDp2(16)
            ).apply {
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
        this.addView(
            bottomLine,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                getDp2(1)
            ).apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
        )
    }

    /**
     * Does not set account or touch bottomLine, so the divider keeps its GONE state from creation
     * unless an earlier setItemData call showed it.
     */
    fun setAddItemData() {
        ImageLoaderHolder.getLoader().with(context).load(R.drawable.ic_my_family_add_icon)
            .into(iconView)
        nameView.text = "邀请家人"
        roleText.visibility = GONE
        managerTag.visibility = GONE
    }

    /**
     * A null account leaves the icon, name, tag and role showing whatever they held before; only
     * the stored account and the divider change.
     */
    fun setItemData(account: GroupAccount?, showLine: Boolean, isSelf: Boolean) {
        this.account = account
        account?.let {
            // With no avatar the icon is not reloaded and keeps whatever image it had before.
            account!!.avatar?.let {
                // Decodes at 32dp to match the icon's layout size and rounds all four corners by
                // 10dp.
                ImageLoaderHolder.getLoader().with(context).load(it).resize(getDp2(32), getDp2(32))
                    .setLeftTopCorner(getDp2(10).toFloat())
                    .setRightTopCorner(getDp2(10).toFloat())
                    .setLeftBottomCorner(getDp2(10).toFloat())
                    .setRightBottomCorner(getDp2(10).toFloat())
                    .into(iconView)
            }
            // When isSelf is true, a fixed suffix is appended after the nickname.
            nameView.text =
                if (isSelf) "${account.accountNickName}(我)" else account.accountNickName

            // Only an isMain value equal to 1 shows the tag; any other value hides it.
            managerTag.visibility = if (account.isMain == 1) VISIBLE else GONE
            // A null or empty role hides the role line, which lets the name center alone through
            // the chain.
            if (account.role.isNullOrEmpty()) {
                roleText.visibility = GONE
            } else {
                roleText.visibility = VISIBLE
                roleText.text = account.role
            }
        }
        bottomLine.visibility = if (showLine) VISIBLE else GONE

    }


    private fun createBottomLine(context: Context): View {
        val view = View(context)
        view.id = View.generateViewId()
        // Hidden until setItemData is called with showLine true.
        view.background = ColorDrawable(Color.parseColor("#0D000000"))
        view.visibility = GONE
        return view
    }

    private fun createIconView(context: Context): View {
        // The icon is whatever view the image loader supplies, and both the layout and the load
        // calls only rely on it being a View.
        val view: View = ImageLoaderHolder.getLoader().getView(context)
        view.id = View.generateViewId()
        return view
    }

    private fun createLeftArrow(context: Context): ImageView {
        val view = ImageView(context)
        view.id = View.generateViewId()
        view.setImageResource(R.drawable.ic_left_menu_enter)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return view
    }


    private fun createManagerTag(context: Context): CCTextView {
        val view = CCTextView(context)
        view.id = View.generateViewId()
        view.textSize = 14F
        view.setTextColor(Color.parseColor("#14CC50"))
        view.setTextWeight(CCTextView.TextWeight.T_STRONG_M)
        view.maxLines = 1
        val bg = CCDefultBackground(context)
        bg.setRadius(getDp2(6).toFloat())
        bg.setBgColor(Color.parseColor("#1A14CC50"))
        view.background = bg
        view.text = "管理员"
        view.setPadding(getDp2(4), getDp2(2), getDp2(4), getDp2(2))
        // Starts hidden; only a setItemData call with isMain equal to 1 shows it.
        view.visibility = GONE
        return view
    }

    private fun createNameView(context: Context): CCTextView {
        val view = CCTextView(context)
        VerifyUtils.setViewIdAndTextSize(view, 14f)
        view.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
        view.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        view.maxLines = 1
        // Caps the name at 178dp, which limits how far a long nickname can push the tag placed to
        // its right.
        view.maxWidth = getDp2(178)
        return view
    }


    private fun createRoleText(context: Context): CCTextView {
        val view = CCTextView(context)
        VerifyUtils.setViewIdAndTextSize(view, 10f)
        view.setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text5))
        view.setTextWeight(CCTextView.TextWeight.T_STRONG_R)
        view.maxLines = 1
        view.maxWidth = getDp2(178)
        return view
    }

}
