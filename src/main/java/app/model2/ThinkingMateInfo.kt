/*
 * Mutable holder pairing thinking text, empty by default, with an optional MetaInfo.
 */
package app.model2

import com.selsarix.agent.butler.bean.MetaInfo

class ThinkingMateInfo {
    var thinking: String = ""
    var mateInfo: MetaInfo? = null

    override fun toString(): String {
        return "ThinkingMateInfo(thinking='$thinking', mateInfo=$mateInfo)"
    }
}
