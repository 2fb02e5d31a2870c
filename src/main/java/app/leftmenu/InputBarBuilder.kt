/*
 * Builds a chat input bar as a tree of numbered cases, each of which configures one view,
 * attribute block or event scope and registers further InputBarBuilder instances for its children.
 * Case 1 is the root: it styles the row, then adds a conditional hint text, the input bar and a
 * pressed-state overlay. Every case shares one ChatInputView and reads or writes its
 * keyboardHeight, isVoice, isDown, isCancel and viewRef. State set by the event cases (0, 16, 20
 * to 22) therefore drives the attribute cases (5, 9, 11, 15) that read it. The text area's ref is
 * stored in case 17 and is later used to focus or blur it when the keyboard or the input mode
 * changes.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.base.ViewRef
import app.event.params.ClickParams
import app.event.params.TouchParams
import com.tencent.kuikly.core.base.Event as ClickEventSource
import com.tencent.kuikly.core.views.TextAreaView
import com.tencent.kuikly.core.views.TextView
import com.tencent.kuikly.core.base.Event as EventScope
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.views.Image
import com.tencent.kuikly.core.views.ImageAttr
import com.tencent.kuikly.core.views.ImageView
import com.tencent.kuikly.core.views.InputEvent as InputEventScope
import com.tencent.kuikly.core.views.KeyboardParams as KeyboardHeightParams
import com.tencent.kuikly.core.views.Text
import com.tencent.kuikly.core.views.TextArea
import com.tencent.kuikly.core.views.TextAttr
import com.tencent.kuikly.core.views.View
import com.tencent.kuikly.core.views.DivView
import com.tencent.kuikly.core.directives.ConditionView
import com.tencent.kuikly.core.directives.velse
import com.tencent.kuikly.core.directives.vif
import com.selsarix.agent.butler.page.CommonViewBuilder
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.views.internal.touchDown
import com.tencent.kuikly.core.views.internal.touchMove
import com.tencent.kuikly.core.views.internal.touchUp
import jalvedex.NativeLogger
import com.tencent.kuikly.core.base.AssetsHelper

/**
 * Dispatches on caseIndex. p1 is cast to the scope each case is registered for, so a wrong index
 * throws.
 */
class InputBarBuilder(val s: ChatInputView, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val target = p1 as KeyboardHeightParams
                val data = target.height
                KLog.i("InputViewDemoPage", "keyboardHeightChange" + target)
                s.keyboardHeight = data
                // A positive height means the keyboard is showing, so the text area is focused,
                // and a height of 0 blurs it. viewRef stays null until case 17 runs, and until
                // then neither call happens.
                if (data > 0) {
                    s.viewRef?.view?.focus()
                } else {
                    s.viewRef?.view?.blur()
                }
            }
            1 -> {
                val target = p1 as ViewContainer<*, *>
                target.attr(ChatInputView.ChatInputRowStyle(s))
                // The hint text built through cases 2, 10 and 15 appears only when
                // InputBarCondition(s, 0) is false.
                target.vif(InputBarCondition(s, 0), CommonViewBuilder(28))
                target.velse(InputBarBuilder(s, 2))
                // The bar (case 3) is added before the overlay (case 4), and both are children of
                // the same row.
                target.View(InputBarBuilder(s, 3))
                target.View(InputBarBuilder(s, 4))
            }
            2 -> {
                val target = p1 as ConditionView
                target.Text(InputBarBuilder(s, 10))
            }
            3 -> {
                val target = p1 as DivView
                target.attr(InputBarBuilder(s, 5))
                target.event(InputBarInit(0))
                target.Image(InputBarBuilder(s, 6))
                // In voice mode the bar holds the press-to-talk view (cases 7 and 14); otherwise
                // it holds the text area (cases 8 and 13).
                target.vif({ s.isVoice }, InputBarBuilder(s, 7))
                target.velse(InputBarBuilder(s, 8))
                target.Image(InputBarInit(1))
                target.Image(InputBarInit(2))
            }
            4 -> {
                val target = p1 as DivView
                target.attr(InputBarBuilder(s, 9))
            }
            5 -> {
                val target = p1 as ContainerAttr
                target.minHeight(56f)
                // The bottom margin drops from 28 to 10 once a non-zero keyboard height has been
                // stored; for example, keyboardHeight 300f gives 10f.
                target.marginBottom(if (s.keyboardHeight == 0f) 28f else 10f)
                target.backgroundColor(Color.WHITE)
                target.borderRadius(16f)
                target.marginLeft(16f)
                target.marginRight(16f)
                target.paddingRight(16f)
                target.paddingLeft(16f)
                target.alignItemsCenter()
                target.justifyContentSpaceBetween()
                target.flexDirectionRow()
            }
            6 -> {
                val target = p1 as ImageView
                target.attr(InputBarBuilder(s, 11))
                target.event(InputBarBuilder(s, 12))
            }
            7 -> {
                val target = p1 as ConditionView
                target.View(InputBarBuilder(s, 14))
            }
            8 -> {
                val target = p1 as ConditionView
                target.TextArea(InputBarBuilder(s, 13))
            }
            9 -> {
                val target = p1 as ContainerAttr
                // These values match the bar's 56 height, 16 side margins and the 28 bottom margin
                // used while the keyboard is hidden. The overlay is visible only while isDown is
                // true, which holds from touchDown until touchUp on the talk view.
                target.absolutePosition(
                    left = 16f,
                    bottom = 28f,
                    right = 16f
                )
                target.height(56f)
                target.backgroundColor(Color.BLUE)
                target.borderRadius(16f)
                target.visibility(s.isDown)
            }
            10 -> {
                val target = p1 as TextView
                target.attr(InputBarBuilder(s, 15))
            }
            11 -> {
                val target = p1 as ImageAttr
                // The icon shows the mode that a tap switches to: the keyboard icon in voice mode
                // and the voice icon in text mode.
                target.src(
                    AssetsHelper.pageAssets(
                        if (s.isVoice) "ic_keyboard.png" else "ic_voice.png"
                    )
                )
                target.size(24f, 24f)
            }
            12 -> {
                val target = p1 as ClickEventSource
                target.click(InputBarBuilder(s, 16))
            }
            13 -> {
                val target = p1 as TextAreaView
                with(target) { ref(InputBarBuilder(s, 17)) }
                target.attr(InputBarInit(25))
                target.event(InputBarBuilder(s, 18))
            }

            14 -> {
                val target = p1 as DivView
                target.attr(InputBarInit(28))
                target.Text(ContentInit(0))
                target.event(InputBarBuilder(s, 19))
            }

            15 -> {
                val target = p1 as TextAttr
                target.fontSize(14f)
                // The text and the color both follow isCancel, which the touch-move case sets:
                // black while not cancelling, and the alternate color once cancelling.
                target.text( if (!s.isCancel) "松手发送，上移取消" else "松手取消")
                target.alignSelfCenter()
                target.marginBottom(10f)
                target.fontWeightMedium()
                target.color(if (!s.isCancel) Color.BLACK else Color(0xFFFF3636))
            }

            16 -> {
                val target = p1 as ClickParams
                var data = s.isVoice
                data = !data
                s.isVoice = data
                // Switching to text mode focuses the text area so the keyboard opens; switching to
                // voice mode blurs it.
                if (!s.isVoice) {
                    s.viewRef?.view?.focus()
                } else {
                    s.viewRef?.view?.blur()
                }
            }
            17 -> {
                val target = p1 as ViewRef<TextAreaView>
                s.viewRef = target;
            }
            18 -> {
                val target = p1 as InputEventScope
                // Keyboard height changes go through case 0, which stores the height and then
                // focuses or blurs the text area.
                target.keyboardHeightChange(InputBarBuilder(s, 0))
                target.inputBlur(CommonViewBuilder(27))
            }

            19 -> {
                val target = p1 as EventScope
                // Each touch is forwarded to a new builder: case 20 on press, case 21 on release,
                // and the else branch on move.
                target.touchDown { InputBarBuilder(s, 20)(it) }
                target.touchUp { InputBarBuilder(s, 21)(it) }
                target.touchMove { InputBarBuilder(s, 22)(it) }
                target.layoutFrameDidChange(CommonViewBuilder(26))
            }

            20 -> {
                val target = p1 as TouchParams
                // A press shows the overlay and resets any earlier cancel state.
                s.isDown = true
                s.isCancel = false
            }

            21 -> {
                val target = p1 as TouchParams
                // A release hides the overlay and clears isCancel.
                s.isDown = false
                s.isCancel = false
            }

            else -> {
                // Any index that is not listed, in practice 22, handles touch moves. y is compared
                // against -20, so y of -30 sets isCancel to true and y of -10 leaves it false;
                // case 15 then switches the hint text and its color.
                val target = p1 as TouchParams
                NativeLogger.logToNative("touchMove() x:" + target.x + ",y:" + target.y)
                // 手指是否移动出按钮区域
                val data = target.y < -20
                s.isCancel = data
            }
        }
    }
}
