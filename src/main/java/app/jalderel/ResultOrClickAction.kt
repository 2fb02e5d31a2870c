/*
 * Sends either an activity result or a multi-select click into Kuikly code. Selector 0 forwards
 * requestCode, resultCode and data (as an Intent) to the KuiklyRenderView it is given. Any other
 * selector wraps the same values in a MultiSelectAction and clicks it on the ClickEventSource it
 * is given.
 */
package app.jalderel

import android.content.Intent
import app.render2.ClickEventSource
import app.event.params.ClickableScope
import com.selsarix.agent.butler.chat.MultiSelectAction
import com.selsarix.agent.butler.page.FamilyAlbumListPage
import com.tencent.kuikly.core.render.android.KuiklyRenderView

class ResultOrClickAction(
    val requestCode: Int,
    val resultCode: Int,
    val selector: Int,
    val data: Any?
) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (selector) {
            0 -> {
                (param as KuiklyRenderView).dispatchOnActivityResult(
                    requestCode,
                    resultCode,
                    data as Intent?
                )
            }

            else -> {
                // In this branch, requestCode and resultCode only serve as MultiSelectAction
                // arguments. data must be a FamilyAlbumListPage, or the cast throws.
                val scope: ClickableScope = param as ClickEventSource
                scope.click(
                    MultiSelectAction(
                        scope,
                        requestCode,
                        resultCode,
                        (data as FamilyAlbumListPage),
                        2
                    )
                )
            }
        }
        return Unit
    }
}
