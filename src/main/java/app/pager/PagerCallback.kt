/*
 * Acts as a one-argument callback bound to a pager, and mode picks how the value is read. Mode 0
 * sizes a container to the pager's view width and height, while other modes log a page load time
 * under the page name.
 */
package app.pager

import com.tencent.kuikly.core.base.ContainerAttr
import com.tencent.kuikly.core.log.KLog
import com.tencent.kuikly.core.module.PageLoadEvent
import com.tencent.kuikly.core.pager.Pager

class PagerCallback(private val pager: Pager, private val mode: Int) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {

        when (mode){
            0 ->{
                // Mode 0 needs a non-null ContainerAttr, and any other value throws here.
                val layoutAttr = value as ContainerAttr
                layoutAttr.width(pager.pageData.pageViewWidth)
                layoutAttr.height(pager.pageData.pageViewHeight)
            }
            else ->{
                // A null value passes this cast, and "" + null then logs the text "null".
                val pageLoadEvent = value as PageLoadEvent?
                KLog.d(pager.pageName,"" + pageLoadEvent?.pageLoadTime)
            }
        }
    }
}
