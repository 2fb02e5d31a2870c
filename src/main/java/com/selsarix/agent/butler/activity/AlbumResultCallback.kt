/*
 * Takes the picture picker's results and routes them into chat input. With single selection, the
 * first item's path is turned into a URI, resolved to a real file path, and passed to the chat
 * controller as media with the default intention text. With multiple selection, the whole list is
 * turned into URIs and handed to the activity's picture input. Cancelling does nothing.
 */
package com.selsarix.agent.butler.activity

import com.ralvifen.cooui.component.ext.getUri
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.Media
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.player.log.Logger2

class AlbumResultCallback(
    val isSingle: Boolean,
    val activity: MainActivity,
    val defIntention: String?,
    val extra: String?
) : OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
    }

    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
        Logger2.i("MainActivity", "onResult() result: ${result.firstOrNull()?.path}")
        // 结果回调
        if (isSingle) {
            // If no real path can be resolved, the callback returns and nothing is input.
            val result = result.firstOrNull()?.path?.getUri().let {
                activity.getRealPathFromUri(
                    activity,
                    it
                )
            } ?: return

            Logger2.i(
                "MainActivity",
                "openAlbum() result: path: $result defIntention: $defIntention"
            )

            // A null defIntention becomes an empty string, and extra is forwarded as the agent
            // type.
            IChatControler.get()
                .input(defIntention ?: "", uuid = "", listOf(Media(localPath = result)), isSend = false, agentType = extra)
        } else {
            // Items whose path or URI is null are dropped, so this list can be shorter than the
            // selection.
            val result = result.mapNotNull { it?.path?.getUri() }
            activity.inputPic(result)
        }
    }
}
