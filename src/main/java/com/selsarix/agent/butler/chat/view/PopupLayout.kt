/*
 * Builds a fixed-width popup menu card: an outer ConstraintLayout holds a rounded `content` panel,
 * and inside it two vertical LinearLayouts are stacked with an 8dp gap between them. Callers fill
 * either container through addMenuItem. Once the items are in place, showShadow waits for layout,
 * then inserts a shadow view as tall as the measured panel. The three containers are lazy, but the
 * init block creates all of them, so they are built exactly once with the layout.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.R
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.shadow.CCShadowView

class PopupLayout(
    context: Context,
    val w: Int = getDp2(176)
) : ConstraintLayout(context) {

    // 顶部容器
    val topContainer by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            // The radius array sets nonzero values in its first four entries and zero in the last
            // four; bottomContainer uses the mirror image, so the two containers round opposite
            // edges.
            background = CCDefultBackground(context).apply {
                // 设置背景色，并取左上角圆角
                setRadius(
                    floatArrayOf(
                        VerifyUtils.applyColorDp("#FFFFFF", this, 16).toFloat(),
                        getDp2(16).toFloat(),
                        getDp2(16).toFloat(),
                        getDp2(16).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                )
            }
        }
    }

    // 底部容器
    val bottomContainer by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            background = CCDefultBackground(context).apply {
                setRadius(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        VerifyUtils.applyColorDp("#FFFFFF", this, 16).toFloat(),
                        getDp2(16).toFloat(),
                        getDp2(16).toFloat(),
                        getDp2(16).toFloat()
                    )
                )
            }
        }
    }

    // 内容容器，包含topContainer和bottomContainer两个子容器
    val content by lazy {
        ConstraintLayout(context).apply {
            id = View.generateViewId()
            background = CCDefultBackground(context).apply {
                // The panel has its own background colour, which shows through the 8dp gap between
                // the top and bottom containers.
                setRadius(BackgroundHelper.styleBackground("#F5F5FA", this, 0, 16).toFloat())
            }
        }
    }

    // 阴影视图
    private val shadowView by lazy {
        CCShadowView(context).apply {
            id = View.generateViewId()
            setShadowDrawableRes(R.color.c_shadow_menu_popup)
            // The shadow spreads 30dp beyond the view, which is why the init block turns off child
            // clipping.
            setShadowRange(30f.getDp())
            setRadius((getDp(16f)).toFloat())
            visibility = VISIBLE
        }
    }

    init {
        // 添加内容容器
        addView(content, LayoutParams(w, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })

        // 添加顶部容器
        content.addView(topContainer, LayoutParams(w, LayoutParams.WRAP_CONTENT).apply {
            startToStart = content.id
            topToTop = content.id
            endToEnd = content.id
            // Reading bottomContainer.id here forces that lazy view to be created early, so its
            // generated id already exists when the chain is declared. The chain is completed by
            // the reverse constraint at topToBottom below.
            bottomToTop = bottomContainer.id
        })

        // 添加底部容器
        content.addView(bottomContainer, LayoutParams(w, LayoutParams.WRAP_CONTENT).apply {
            startToStart = content.id
            topToBottom = topContainer.id
            endToEnd = content.id
            bottomToBottom = content.id
            // Creates the visible gap between the two groups of menu items.
            topMargin = getDp2(8)
        })

        // 允许子视图显示在边界之外
        clipChildren = false
        clipToPadding = false
    }

    /**
     * 添加菜单项
     * @param item 要添加的视图
     * @param params 布局参数
     * @param top 是否添加到顶部容器
     */
    fun addMenuItem(item: View, params: LinearLayout.LayoutParams, top: Boolean, isLine: Boolean) {
        // `top` picks the target container. The params are applied as given, so the caller
        // controls each item's height and margins.
        if (top) {
            topContainer.addView(item, params)
        } else {
            bottomContainer.addView(item, params)
        }
    }
    
    /**
     * Call this after the menu items are added. The shadow's height is read once, so items added
     * later do not resize it.
     */
    fun showShadow() {
        // 等待布局完成后再添加阴影
        content.post {
            // 获取内容实际高度
            val contentHeight = content.height

            // 调整阴影视图大小和位置
            val layoutParams = LayoutParams(
                w,
                contentHeight
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }

            // 将阴影视图添加到布局的底部位置
            addView(shadowView, 0, layoutParams)
        }
    }

    companion object {
        const val ITEM_HEIGHT = 40
    }
}
