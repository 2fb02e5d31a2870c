// Stand-in for Kuikly's view attributes (com.tencent.kuikly.core.base, not served): each setter
// records its value by name in the view's plain attribute map; nothing lays out or draws them.
package com.tencent.kuikly.core.base

import com.tencent.kuikly.core.layout.FlexAlign
import com.tencent.kuikly.core.pager.PagerData

open class Attr {
    val props = LinkedHashMap<String, Any?>()
    var view: DeclarativeBaseView<*, *>? = null

    val pagerData: PagerData
        get() = view?.pagerData ?: PagerData()

    fun with(key: String, value: Any?): Attr {
        props[key] = value
        return this
    }

    fun width(width: Float) = with("width", width)
    fun height(height: Float) = with("height", height)
    fun minHeight(height: Float) = with("minHeight", height)
    fun size(width: Float, height: Float) = width(width).also { height(height) }
    fun flex(flex: Float) = with("flex", flex)
    fun flexDirectionRow() = with("flexDirection", "row")
    fun flexDirectionColumn() = with("flexDirection", "column")
    fun justifyContentSpaceBetween() = with("justifyContent", "spaceBetween")
    fun justifyContentCenter() = with("justifyContent", "center")
    fun justifyContentFlexEnd() = with("justifyContent", "flexEnd")
    fun alignItems(align: FlexAlign) = with("alignItems", align)
    fun alignItemsCenter() = with("alignItems", "center")
    fun alignItemsFlexEnd() = with("alignItems", "flexEnd")
    fun alignSelfCenter() = with("alignSelf", "center")
    fun alignSelfFlexStart() = with("alignSelf", "flexStart")
    fun flexWrapWrap() = with("flexWrap", "wrap")
    fun allCenter() = justifyContentCenter().also { alignItemsCenter() }
    fun margin(all: Float) = marginTop(all).also { marginLeft(all); marginBottom(all); marginRight(all) }
    fun marginTop(v: Float) = with("marginTop", v)
    fun marginLeft(v: Float) = with("marginLeft", v)
    fun marginRight(v: Float) = with("marginRight", v)
    fun marginBottom(v: Float) = with("marginBottom", v)
    fun padding(all: Float) = paddingTop(all).also { paddingLeft(all); paddingBottom(all); paddingRight(all) }
    fun paddingTop(v: Float) = with("paddingTop", v)
    fun paddingLeft(v: Float) = with("paddingLeft", v)
    fun paddingRight(v: Float) = with("paddingRight", v)
    fun paddingBottom(v: Float) = with("paddingBottom", v)
    fun positionAbsolute() = with("position", "absolute")
    fun top(v: Float) = with("top", v)
    fun left(v: Float) = with("left", v)
    fun right(v: Float) = with("right", v)
    fun bottom(v: Float) = with("bottom", v)

    fun absolutePosition(top: Float = Float.NaN, left: Float = Float.NaN, bottom: Float = Float.NaN, right: Float = Float.NaN): Attr {
        positionAbsolute()
        if (!top.isNaN()) top(top)
        if (!left.isNaN()) left(left)
        if (!bottom.isNaN()) bottom(bottom)
        if (!right.isNaN()) right(right)
        return this
    }

    fun absolutePositionAllZero() = absolutePosition(0f, 0f, 0f, 0f)
    fun backgroundColor(color: Color) = with("backgroundColor", color)
    fun backgroundLinearGradient(direction: Direction, vararg stops: ColorStop) = with("backgroundImage", listOf(direction) + stops)
    fun borderRadius(radius: Float) = with("borderRadius", radius)
    fun border(border: Border) = with("border", border)
    fun opacity(opacity: Float) = with("opacity", opacity)
    fun touchEnable(enable: Boolean) = with("touchEnable", enable)
    fun visibility(visible: Boolean) = with("visibility", visible)
    fun transform(transform: TransformValue) = with("transform", transform)

    fun transform(rotate: Rotate, scale: Scale, translate: TransformValue, anchor: Anchor, skew: Skew) =
        with("transform", listOf(rotate, scale, translate, anchor, skew))
}

open class ContainerAttr : Attr()

open class ComposeAttr : ContainerAttr()

/** A colour, as 0xAARRGGBB. */
class Color(val hexColor: Long) {
    companion object {
        val BLACK = Color(0xFF000000)
        val WHITE = Color(0xFFFFFFFF)
        val YELLOW = Color(0xFFFFFF00)
        val GREEN = Color(0xFF00FF00)
        val BLUE = Color(0xFF0000FF)
        val RED = Color(0xFFFF0000)
        val GRAY = Color(0xFF999999)
        val TRANSPARENT = Color(0x00000000)
    }

    override fun toString(): String = "0x" + java.lang.Long.toHexString(hexColor)
}

class ColorStop(val color: Color, val stopIn01: Float)

enum class Direction {
    TO_TOP, TO_BOTTOM, TO_LEFT, TO_RIGHT
}

enum class BorderStyle {
    SOLID, DASHED, DOTTED
}

class Border(val lineWidth: Float, val lineStyle: BorderStyle, val color: Color)

/** A translation of a view: percent x/y and offset x/y. */
class TransformValue(val percentageX: Float = 0f, val percentageY: Float = 0f, val offsetX: Float = 0f, val offsetY: Float = 0f)

class Rotate(val angle: Float)

class Scale(val x: Float = 1f, val y: Float = 1f) {
    companion object {
        val DEFAULT = Scale()
    }
}

class Anchor(val x: Float = 0.5f, val y: Float = 0.5f) {
    companion object {
        val DEFAULT = Anchor()
    }
}

class Skew(val x: Float = 0f, val y: Float = 0f) {
    companion object {
        val DEFAULT = Skew()
    }
}

class Animation(val type: String, val durationS: Float) {
    companion object {
        fun easeInOut(durationS: Float) = Animation("easeInOut", durationS)
        fun linear(durationS: Float) = Animation("linear", durationS)
    }
}
