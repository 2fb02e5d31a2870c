/*
 * A one-argument function that dispatches on kind. Kind 0 runs the function in extra against a box
 * view with its "animation" prop temporarily replaced by value. Any other kind forwards a transfer
 * confirmation to MyFamilyActivity.onTransferConfirmed.
 */
package app.callback

import com.selsarix.agent.butler.user.family.FamilyMemberListDialog
import com.selsarix.agent.butler.user.family.MyFamilyActivity
import com.selsarix.agent.butler.user.family.bean.GroupAccount
import java.io.Serializable

class SwitchFunction1(
    val receiver: Any?,
    val payload: Serializable?,
    val value: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val box = receiver as BoxView<*, *>
                val key = payload as String
                box.removePropFrameTask(key)
                val prop = box.getProp("animation")
                val origin = if (prop is String) prop else ""
                // The previous animation prop is kept, or "" if it was not a String, and is
                // restored after extra runs. forceUpdate is true only during that call.
                box.setProp("animation", value.toString())
                box.forceUpdate = true
                (extra as (Any?) -> Any?).invoke(box)
                box.forceUpdate = false
                val layoutNode = box.flexNode
                // A layout pass runs only when flexNode exists and is dirty, and it runs before
                // the animation prop is restored.
                if (layoutNode != null && layoutNode.isDirty()) {
                    box.pager.onLayoutView()
                }
                box.setProp("animation", origin)
                return Unit
            }
            else -> {
                // arg must be a Boolean, and both payload and extra must be GroupAccount values,
                // passed as the target and the second account.
                val isConfirmed = arg as Boolean
                val toUser = payload as GroupAccount
                val dialog = value as FamilyMemberListDialog
                val gaEv = extra as GroupAccount
                return MyFamilyActivity.onTransferConfirmed(receiver as MyFamilyActivity, toUser, dialog, gaEv, isConfirmed)
            }
        }
    }
}
