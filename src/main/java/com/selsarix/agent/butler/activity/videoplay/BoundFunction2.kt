/*
 * Dispatches one call by kind. Kind 0 passes the float and boolean to the presenter's seek handler
 * along with the bound seek bar and presenter. Kind 1 clips the canvas to the bound path with the
 * bound region op. Any other kind stores the second argument into the bound context array.
 */
package com.selsarix.agent.butler.activity.videoplay

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Runs one of several two-argument callbacks, chosen by [kind], with the bound values [first] and [second].
class BoundFunction2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any, Any, Any> {
    override fun invoke(p0: Any, p1: Any): Any {
        return when (kind) {
            0 -> VideoPlayerPresenter.onSeekProgressChanged(first as VideoPlayerPresenter.PlayerSeekBar, second as VideoPlayerPresenter, p0 as Float, p1 as Boolean)
            1 -> {
                (p1 as Canvas).clipPath(first as Path, second as Region.Op)
                Unit
            }
            else -> {
                (first as Array<CoroutineContext>)[(second as Ref.IntRef).element++] = p1 as CoroutineContext.Element
                Unit
            }
        }
    }
}
