/*
 * Receives the media chosen in the album picker and passes the Uri of the first usable entry to
 * UserInfoFragment.startClipActivity.
 */
package com.selsarix.agent.butler.user.login.fragment

import android.net.Uri
import com.ralvifen.cooui.component.ext.getUri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.player.log.Logger2

class AlbumResultListener(private val fragment: UserInfoFragment) :
    OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia?>) {
        val media = result.firstOrNull()

        Logger2.i("UserInfoFragment", "onResult() result: ${media?.path}")

        val uris = arrayListOf<Uri>()

        // Entries with a null item, null path or null Uri are skipped. An empty or all-null result
        // therefore starts no clip activity.
        result.forEach { media ->
            media?.path?.let { it.getUri() }?.apply {
                uris.add(this)
            }
        }

        uris.firstOrNull()?.let { fragment.startClipActivity(it) }
    }

    override fun onCancel() {
    }
}
