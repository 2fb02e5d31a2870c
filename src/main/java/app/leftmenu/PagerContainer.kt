package app.leftmenu

import app.callback.BaseAttr
import app.callback.BaseEvent
import app.callback.BaseView
import app.callback.ContainerView
import app.render2.View

/**
 * Fills the parent and runs the slot inside an inner view padded by the status bar height.
 */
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
                // Run inside the padded view so slot content starts below the status bar.
                slot.invoke(this)
            }
        }

    }

    override fun createAttr() = BaseAttr()

    override fun createEvent() = BaseEvent()
}
