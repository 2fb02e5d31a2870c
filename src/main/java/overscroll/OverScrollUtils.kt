package overscroll

import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.view.overscroll.IOverScrollDecor
import com.selsarix.agent.butler.view.overscroll.VerticalOverScrollDecor

object OverScrollUtils {
    const val ORIENTATION_VERTICAL = 0

    /**
     * Gives the list elastic over-scroll; only the vertical orientation is used here.
     */
    @JvmStatic
    fun setUpOverScroll(recyclerView: RecyclerView, orientation: Int): IOverScrollDecor =
        VerticalOverScrollDecor(recyclerView)
}
