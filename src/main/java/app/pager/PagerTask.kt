/*
 * Runs one pager action picked by mode when invoked. Modes 1 and 2 return their call's result, and
 * every other mode returns Unit.
 */
package app.pager

import com.tencent.kuikly.core.coroutines.d
import com.tencent.kuikly.core.pager.Pager

class PagerTask(private val pager: Pager, private val mode: Int) : Function0<Any?> {

    override operator fun invoke(): Any? {

        when (mode){
            0 ->{
                // Nothing happens when renderView is null.
                pager.renderView?.setEvent("setNeedLayout")
            }
            1 ->{
                return d(pager)
            }
            2 ->{
                return pager.debugUIInspector()
            }
            3 ->{
                pager.e()
            }
            else ->{
                // Any mode above 3, or a negative one, lands here.
                pager.backPressHandler.dispatchOnBackEvent()
            }
        }

        return Unit
    }
}
