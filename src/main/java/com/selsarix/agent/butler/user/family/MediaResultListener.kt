/*
 * Receives PictureSelector's album result and hands the first usable image URI to the activity's
 * clip step. Entries with no path, or whose path gives no Uri, are dropped. An empty selection or
 * a cancel leaves the form unchanged.
 */
package com.selsarix.agent.butler.user.family

import android.net.Uri

import com.ralvifen.cooui.component.ext.getUri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import app.player.log.Logger2

class MediaResultListener(private val activity: CreatChildAccountActivity) : OnResultCallbackListener<LocalMedia?> {
    override fun onResult(result: ArrayList<LocalMedia?>) {
        Logger2.i("UserInfoFragment", "onResult() result: ${result.firstOrNull()?.path}")

        val list: MutableList<Uri> = mutableListOf()
        for (media in result) {
            val uri = if (media?.path != null) media?.path?.getUri() else null
            if (uri != null) list.add(uri)
        }

        val uri = list.firstOrNull() ?: return
        activity.startClipActivity(uri)
    }

    override fun onCancel() {
    }
}
