/*
 * Fills its parent with a flex column whose inner view is padded at the top by the pager's status
 * bar height, so content supplied through slot starts below it.
 */
package app.leftmenu

import com.tencent.kuikly.core.base.ComposeAttr as BaseAttr
import com.tencent.kuikly.core.base.ComposeEvent as BaseEvent
import com.tencent.kuikly.core.base.ComposeView as BaseView
import com.tencent.kuikly.core.base.ViewContainer as ContainerView
import com.tencent.kuikly.core.views.View

class PagerContainer(val slot: ContainerView<*, *>.() -> Unit) : BaseView<BaseAttr, BaseEvent>() {

    override fun body(): ContainerView<*, *>.() -> Unit {
        return {
            attr {
                flex(1f)
            }
            View {
                attr {
                    flex(1f)
                    paddingTop(pagerData.statusBarHeight)
                }
                // Runs with the inner View as receiver, so the slot's children are added under the
                // padded view.
                slot.invoke(this)
            }
        }

    }

    override fun createAttr() = BaseAttr()

    override fun createEvent() = BaseEvent()
}
