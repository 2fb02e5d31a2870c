// Stand-in for Kuikly's basic views (com.tencent.kuikly.core.views, not served): each DSL call adds
// a view node with its attributes and events to the plain view tree; nothing draws them.
package com.tencent.kuikly.core.views

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Color
import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.Event
import com.tencent.kuikly.core.base.ViewContainer

class DivView : ViewContainer<ContainerAttr, Event>()

fun ViewContainer<*, *>.View(init: DivView.() -> Any?) {
    addChild(DivView(), init)
}

open class ImageAttr : Attr() {
    fun src(src: String) = with("src", src)
    fun resizeModeCenter() = with("resize", "center")
    fun resizeStretch() = with("resize", "stretch")
    fun resizeModeCover() = with("resize", "cover")
    fun resizeModeContain() = with("resize", "contain")
}

class ImageView : DeclarativeBaseView<ImageAttr, Event>() {
    override fun createAttr() = ImageAttr()
    override fun createEvent() = Event()
}

fun ViewContainer<*, *>.Image(init: ImageView.() -> Any?) {
    addChild(ImageView(), init)
}

open class TextAttr : Attr() {
    fun text(text: String) = with("text", text)
    fun fontSize(size: Float) = with("fontSize", size)
    fun color(color: Color) = with("color", color)
    fun color(hexColor: Long) = color(Color(hexColor))
    fun lines(lines: Int) = with("numberOfLines", lines)
    fun fontWeightMedium() = with("fontWeight", "500")
    fun fontWeightSemiBold() = with("fontWeight", "600")
    fun fontWeightBold() = with("fontWeight", "700")
    fun textDecorationUnderLine() = with("textDecoration", "underline")
    fun textAlignCenter() = with("textAlign", "center")
}

open class TextView : DeclarativeBaseView<TextAttr, Event>() {
    override fun createAttr() = TextAttr()
    override fun createEvent() = Event()
}

fun ViewContainer<*, *>.Text(init: TextView.() -> Any?) {
    addChild(TextView(), init)
}

/** What a scroll event tells: the content's offset. */
class ScrollParams(val offsetX: Float, val offsetY: Float) {
    override fun toString(): String = "ScrollParams(offsetX=$offsetX, offsetY=$offsetY)"
}

open class ScrollerAttr : ContainerAttr() {
    fun showScrollerIndicator(show: Boolean) = with("showScrollerIndicator", show)
}

open class ScrollerEvent : Event() {
    fun scroll(handler: (ScrollParams) -> Unit) {
        register("scroll") { handler(it as ScrollParams) }
    }

    fun scrollEnd(handler: (ScrollParams) -> Unit) {
        register("scrollEnd") { handler(it as ScrollParams) }
    }
}

open class ScrollerView<A : ScrollerAttr, E : ScrollerEvent> : ViewContainer<A, E>() {
    @Suppress("UNCHECKED_CAST")
    override fun createAttr(): A = ScrollerAttr() as A

    @Suppress("UNCHECKED_CAST")
    override fun createEvent(): E = ScrollerEvent() as E
}

fun ViewContainer<*, *>.Scroller(init: ScrollerView<ScrollerAttr, ScrollerEvent>.() -> Any?) {
    addChild(ScrollerView(), init)
}

open class ListAttr : ScrollerAttr()

open class ListEvent : ScrollerEvent()

open class ListView<A : ListAttr, E : ListEvent> : ScrollerView<A, E>() {
    @Suppress("UNCHECKED_CAST")
    override fun createAttr(): A = ListAttr() as A

    @Suppress("UNCHECKED_CAST")
    override fun createEvent(): E = ListEvent() as E
}

fun ViewContainer<*, *>.List(init: ListView<ListAttr, ListEvent>.() -> Any?) {
    addChild(ListView(), init)
}

/** What an input tells when its text changes. */
class InputParams(val text: String)

/** What an input tells when the keyboard's height changes. */
class KeyboardParams(val height: Float, val duration: Float) {
    override fun toString(): String = "KeyboardParams(height=$height, duration=$duration)"
}

open class InputAttr : TextAttr() {
    fun placeholder(text: String) = with("placeholder", text)
    fun placeholderColor(color: Color) = with("placeholderColor", color)
}

open class InputEvent : Event() {
    fun textDidChange(isSync: Boolean = false, handler: (InputParams) -> Unit) {
        register("textDidChange") { handler(it as InputParams) }
    }

    fun keyboardHeightChange(handler: (KeyboardParams) -> Unit) {
        register("keyboardHeightChange") { handler(it as KeyboardParams) }
    }

    fun inputBlur(handler: (InputParams) -> Unit) {
        register("inputBlur") { handler(it as InputParams) }
    }
}

open class InputView : DeclarativeBaseView<InputAttr, InputEvent>() {
    var focused = false
        private set

    override fun createAttr() = InputAttr()
    override fun createEvent() = InputEvent()

    fun focus() {
        focused = true
    }

    fun blur() {
        focused = false
    }
}

fun ViewContainer<*, *>.Input(init: InputView.() -> Any?) {
    addChild(InputView(), init)
}

class TextAreaView : InputView()

fun ViewContainer<*, *>.TextArea(init: TextAreaView.() -> Any?) {
    addChild(TextAreaView(), init)
}

open class ButtonAttr : ContainerAttr() {
    val titleAttr = TextAttr()

    fun titleAttr(init: TextAttr.() -> Unit) {
        titleAttr.init()
        with("title", titleAttr.props["text"])
    }
}

class ButtonView : ViewContainer<ButtonAttr, Event>() {
    override fun createAttr() = ButtonAttr()
    override fun createEvent() = Event()
}

fun ViewContainer<*, *>.Button(init: ButtonView.() -> Any?) {
    addChild(ButtonView(), init)
}
