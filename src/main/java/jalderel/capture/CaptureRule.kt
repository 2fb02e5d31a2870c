/*
 * Describes a gesture capture rule and encodes it into a keyed object with its type, optional area
 * and optional direction; the companion factories fix the type for each gesture.
 */
package jalderel.capture

import com.tencent.kuikly.core.base.attr.CaptureRuleType
import com.tencent.kuikly.core.layout.b

/**
 * direction is a bit mask whose default 0b1111 has all four bits set.
 */
class CaptureRule(
    val type: CaptureRuleType,
    val area: b?,
    val direction: Int = 0b1111
) {
    // 编码
    fun encode(): com.tencent.kuikly.core.nvi.serialization.json.a_2 {
        val out = com.tencent.kuikly.core.nvi.serialization.json.a_2()

        out.put("type", type.value)
        area?.let {
            val area = com.tencent.kuikly.core.nvi.serialization.json.a_2()
            area.put("x", it.x)
            area.put("y", it.y)
            area.put("width", it.width)
            area.put("height", it.height)

            out.put("area", area)
        }
        // The default direction is left out of the output, so only pan rules with a custom mask,
        // e.g. pan(0b0011), emit a direction key (3).
        if (direction != 0b1111) {
            out.put("direction", direction)
        }
        return out
    }

    companion object {
        fun click(area: b? = null) : CaptureRule {
            return CaptureRule(CaptureRuleType.CLICK, area)
        }

        fun doubleClick(area: b? = null) : CaptureRule {
            return CaptureRule(CaptureRuleType.DOUBLE_CLICK, area)
        }

        fun longPress(area: b? = null) : CaptureRule {
            return CaptureRule(CaptureRuleType.LONG_PRESS, area)
        }

        fun pan(direction: Int = 0b1111, area: b? = null) : CaptureRule {
            return CaptureRule(CaptureRuleType.PAN, area, direction)
        }
    }
}
