/*
 * Builds one device row entirely in code. A rounded 64dp tile holds the device image, the name
 * sits to its right with a green "recent" badge below it, a 30dp check box sits at the far end,
 * and a 1dp divider runs beneath. Every child is a lazy property with a generated id. A constraint
 * that names another child's id creates that child on first access, even before it is added, so
 * the init block can add children in any order. DeviceAdapter sets the image, the name, the badge
 * visibility and the check state for each row.
 */
package com.selsarix.agent.butler.dialog.device

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R.color
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import app.ui.util.setDmTextSize

class DeviceItemLayout(context: Context) : ConstraintLayout(context) {
    private val bg by lazy {
        CCDefultBackground(context).apply {
            bgColor = getColor(color.c_light_text1)
            setRadius((16.dp2).toFloat())
        }
    }

    private val iconBgView by lazy {
        View(context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                setRadius((VerifyUtils.setBackgroundColorDp("#F2F5FA", this, 10)).toFloat())
            }
        }
    }

    /**
     * Starts with the TV icon set in init; DeviceAdapter loads the icon for each device type into
     * it.
     */
    val imgDevice by lazy {
        SelsarixDraweeView(context).apply {
            id = View.generateViewId()
        }
    }

    public val tvDeviceName by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(getColor(color.c_b_text1))
            setDmTextSize(16f)
        }
    }

    val recentUserView by lazy {
        CCTextView(context).apply {
            id = View.generateViewId()
            setTextColor(Color.parseColor("#14CC50"))
            setDmTextSize(10f)
            setTextWeight(CCTextView.TextWeight.T_STRONG_M)
            background = CCDefultBackground(context).apply {
                setRadius((VerifyUtils.setBackgroundColorDp("#1A14CC50", this, 4)).toFloat())
            }

            // A fixed label; DeviceAdapter shows or hides this view per row from recentList.
            text = "最近使用"
            setPadding(4.dp2, 2.dp2, 4.dp2, 2.dp2)
        }
    }

    public val checkBox by lazy {
        CheckBox(context).apply {
            id = View.generateViewId()
            setButtonDrawable(R.drawable.circular_checkbox)
        }
    }

    public val lineView by lazy {
        View(context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                bgColor = Color.parseColor("#0D000000")
                borderWidth = 0
            }
        }
    }

    init {
        // DeviceAdapter replaces these with RecyclerView params 88dp high when it creates each
        // row.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        imgDevice.setImageResource(R.drawable.ic_device_tv)

        // With a 64dp tile and 12dp margins above and below, the tile fills 64 + 12 + 12 = 88dp,
        // which matches the row height DeviceAdapter sets.
        addView(iconBgView, LayoutParams(64.dp2, 64.dp2).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftMargin = 16.dp2
            topMargin = 12.dp2
            bottomMargin = 12.dp2
        })

        // The image is tied to the tile's start, end, top and bottom, so a 58dp image centres in
        // the 64dp tile with 3dp on each side.
        addView(imgDevice, LayoutParams(58.dp2, 58.dp2).apply {
            startToStart = iconBgView.id
            topToTop = iconBgView.id
            bottomToBottom = iconBgView.id
            rightToRight = iconBgView.id
        })

        // The name and the badge constrain to each other to form a packed vertical chain, so the
        // pair stays together and centred. When the badge is gone, the name is centred on its own.
        addView(tvDeviceName, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = recentUserView.id
            leftToRight = iconBgView.id
            leftMargin = 16.dp2
            verticalChainStyle = LayoutParams.CHAIN_PACKED
        })

        addView(recentUserView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topToBottom = tvDeviceName.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftToRight = iconBgView.id
            leftMargin = 16.dp2
        })

        // The check box is centred vertically and held 16dp in from the row's end edge.
        addView(checkBox, LayoutParams(30.dp2, 30.dp2).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            rightMargin = 16.dp2
        })

        // The divider is inset 16dp on both sides and placed below the tile, inside the tile's
        // 12dp bottom margin area.
        addView(lineView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            1.dp2
        ).apply {
            topToBottom = iconBgView.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 12.dp2
            leftMargin = 16.dp2
            rightMargin = 16.dp2
        })
    }
}
