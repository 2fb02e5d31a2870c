package app.leftmenu

import jalderel.capture.AssetsHelper
import com.tencent.jalderel.core.render.android.expand.component.list.e_2
import kotlin.reflect.KClass
import kotlin.time.a
import kotlin.time.b
import kotlin.time.c
import kotlin.time.d
import kotlin.time.e
import kotlin.time.f
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.defer
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull
import app.render2.DirtyMeasureNodeB
import app.render2.FlexAttrScope
import app.render2.ImageAttr
import app.render2.ImageScope
import app.render2.TextAttrScope
import app.callback.LayoutAttr
import app.callback.TransformValue

/** Layout, animation and serialization builders, picked by [selector]. */
internal class PageLayoutBuilders(private val selector: Int) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any): Any? = when (selector) {
        0 -> {
            (receiver as DirtyMeasureNodeB).attr(PageViewBuilders(20))
            Unit
        }
        1 -> {
            (receiver as TextAttrScope).apply {
                fontSize(13f)
                text("拍照搜题111")
                color(0xCC263238L)
            }
            Unit
        }
        2 -> {
            (receiver as ImageAttr).apply {
                absolutePosition(0f, 0f)
                // This matches the 130 x 130 box of selector 4. Placed absolutely at 0,0, the
                // image covers that box from its top-left corner.
                size(130f, 130f)
                src(AssetsHelper.pageAssets("bg_album_location.png"))
            }
            Unit
        }
        3 -> {
            (receiver as ImageAttr).apply {
                size(16f, 16f)
                src(AssetsHelper.pageAssets("ic_album_location.png"))
            }
            Unit
        }
        4 -> {
            (receiver as FlexAttrScope).apply {
                borderRadius(16f)
                marginLeft(18f)
                size(130f, 130f)
                // Putting both axes at their end places the children in the bottom-right corner,
                // whatever the flex direction.
                justifyContentFlexEnd()
                alignItemsFlexEnd()
            }
            Unit
        }
        5 -> {
            (receiver as ImageScope).attr { PageLayoutBuilders(2).invoke(this) }
            Unit
        }
        6 -> {
            (receiver as FlexAttrScope).apply {
                absolutePosition(10f, 8f)
                flexDirectionRow()
                alignItemsCenter()
            }
            Unit
        }
        7 -> {
            (receiver as ImageScope).attr { PageLayoutBuilders(3).invoke(this) }
            Unit
        }
        8 -> {
            (receiver as ImageScope).attr { PageLayoutBuilders(9).invoke(this) }
            Unit
        }
        9 -> {
            (receiver as ImageAttr).apply {
                flex(1f)
                resizeStretch()
                src(AssetsHelper.pageAssets("bg_left.png"))
            }
            Unit
        }
        // Slides the menu out to the left
        10 -> {
            (receiver as LayoutAttr).transform(TransformValue(percentageX = 0f, offsetX = -312f))
            Unit
        }
        11 -> Unit
        12 -> {
            (receiver as LayoutAttr).opacity(0f)
            Unit
        }
        13 -> {
            (receiver as LayoutAttr).transform(TransformValue(percentageX = 0f, offsetX = 0f))
            Unit
        }
        14 -> {
            (receiver as LayoutAttr).opacity(0.2f)
            Unit
        }
        15 -> Unit
        16 -> Unit
        17 -> {
            val kClass = receiver as KClass<Any>
            // A PolymorphicSerializer is the fallback only for interfaces. Any other class without
            // a serializer yields null.
            kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null
        }
        18 -> {
            val kClass = receiver as KClass<Any>
            (kClass.serializerOrNull() ?: if (kClass.isInterface()) PolymorphicSerializer(kClass) else null)?.nullable
        }
        19 -> f(receiver as Char)
        20 -> e(receiver as Char)
        21 -> a(receiver as Char)
        22 -> d(receiver as Char)
        23 -> c(receiver as Char)
        24 -> b(receiver as Char)
        25 -> Unit
        26 -> Unit
        // This rethrows the receiver. A receiver that is not a RuntimeException fails the cast
        // with ClassCastException instead.
        27 -> throw receiver as RuntimeException
        28 -> {
            (receiver as ClassSerialDescriptorBuilder).apply {
                // defer builds each element descriptor only on first use. This lets descriptors
                // that refer back to this one be declared without recursing during construction.
                element("JsonPrimitive", defer(e_2(22)))
                element("JsonNull", defer(e_2(23)))
                element("JsonLiteral", defer(e_2(24)))
                element("JsonObject", defer(e_2(25)))
                element("JsonArray", defer(e_2(26)))
            }
            Unit
        }
        else -> {
            // The key is quoted and escaped by printQuoted, and the value comes from its toString.
            // A key id with JsonPrimitive(1) gives "id":1.
            val (key, value) = receiver as Map.Entry<String, JsonElement>
            StringBuilder().apply { printQuoted(key) }.append(':').append(value).toString()
        }
    }
}
