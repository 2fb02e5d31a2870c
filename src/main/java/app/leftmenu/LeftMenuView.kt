/*
 * Builds a slide-in left menu from a full-screen black mask and a 312-wide panel that starts
 * shifted fully off-screen to the left. leftIn slides the panel to offset zero and fades the mask
 * to 0.2 opacity, and hide reverses both over 0.2 seconds. While the panel is touched, a
 * horizontal drag moves it and dims the mask in proportion. Releasing the touch then calls either
 * hide or leftIn. The two ViewRef fields, captured in body, are how these methods reach the views
 * after they are built.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.Animation
import com.tencent.kuikly.core.base.ComposeView as BaseView
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer as ContainerView
import com.tencent.kuikly.core.base.TransformValue
import com.tencent.kuikly.core.base.ViewRef
import com.tencent.kuikly.core.reactive.ChangeMode
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.reactive.observable
import com.tencent.kuikly.core.views.internal.touchDown
import com.tencent.kuikly.core.views.internal.touchMove
import com.tencent.kuikly.core.views.internal.touchUp
import kotlin.math.abs

class LeftMenuView : BaseView<LeftMenuAttr, LeftMenuEvent>() {

    /**
     * Set by the ref callbacks in body; until then, the safe calls in hide and leftIn skip the
     * missing view.
     */
    private var leftView: ViewRef<DivView>? = null
    private var rightView: ViewRef<DivView>? = null

    /**
     * pageX where the current touch began; each touchMove measures its offset from here.
     */
    private var dragStartX = 0f
    /**
     * Last clamped offset from touchMove, reset to zero on touchDown and read on touchUp.
     */
    private var dragOffset = 0f

    /**
     * Feeds touchEnable on both the mask and the panel. leftIn sets it before animating, while
     * hide clears it only when the slide-out finishes.
     */
    private var leftMaskVisible by observable(ChangeMode.NONE, false)

    override fun body(): ContainerView<*, *>.() -> Unit {
        return {
            attr {
                absolutePositionAllZero()
            }
            View {
                //蒙层
                ref {
                    rightView = it
                }
                attr {
                    backgroundColor(Color.BLACK)
                    absolutePositionAllZero()
                    opacity(0.0f)
                    touchEnable(leftMaskVisible)
                }
                event {
                    click {
                        hide()
                    }
                }
            }
            View {
                ref {
                    leftView = it
                }
                attr {
                    positionAbsolute()
                    top(0f)
                    bottom(0f)
                    width(312f)
                    touchEnable(leftMaskVisible)
                    // Starts hidden, shifted left by exactly its own 312 width.
                    transform(TransformValue(0f, 0f, -312f, 0f))
                }
                // 左边組件部分
                Image {
                    attr {
                        size(100f, 100f)
                        resizeModeCenter()
                        src("")
                    }
                }
                event {
                    touchDown { touchDown ->
                        dragStartX = touchDown.pageX
                        dragOffset = 0f
                    }
                    touchMove { touchMove ->
                        var newDragOffset = touchMove.pageX - dragStartX
                        // Clamp to zero so the panel can only be dragged left, never to the right
                        // of its open position.
                        if (newDragOffset > 0) {
                            newDragOffset = 0f
                        }
                        leftView?.view?.attr {
                            transform(TransformValue(0f, 0f, newDragOffset, 0f))
                        }
                        dragOffset = newDragOffset
                        rightView?.view?.attr {
                            // The mask dims linearly with the drag: an offset of 0 gives 0.2, -156
                            // gives 0.1 and -312 gives 0.
                            opacity(0.2f - abs(newDragOffset) * 0.2f / 312)
                        }
                    }
                    touchUp {
                        // A drag of more than a third of the 312 width (104) closes the menu;
                        // anything less springs back open.
                        if (dragOffset < -104f) {
                            hide()
                        } else {
                            leftIn()
                        }
                    }
                }
            }
        }
    }

    fun hide() {
        leftView?.view?.animateToAttr(Animation.easeInOut(0.2f), {
            leftMaskVisible = false
        }) {
            transform(TransformValue(0f, 0f, -312f, 0f))
        }
        rightView?.view?.animateToAttr(Animation.easeInOut(0.2f)) {
            opacity(0.0f)
        }

    }

    fun leftIn() {
        leftMaskVisible = true
        leftView?.view?.animateToAttr(Animation.easeInOut(0.2f), {
        }, {
            transform(TransformValue(0f, 0f, 0f, 0f))
        })
        rightView?.view?.animateToAttr(Animation.easeInOut(0.2f)) {
            opacity(0.2f)
        }
    }

    override fun createAttr() = LeftMenuAttr()

    override fun createEvent() = LeftMenuEvent()
}
