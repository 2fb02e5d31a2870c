/*
 * Receives the media picker's result, turns each picked path into a URI and hands the first usable
 * one to the fragment's clip screen. Cancelling does nothing.
 */
package com.selsarix.agent.butler.setting.framgent

import android.net.Uri
import com.ralvifen.cooui.component.ext.getUri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.player.log.Logger2

internal class AlbumResultCallback(private val fragment: SettingUserInfoFragment) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        Logger2.i("UserInfoFragment", "onResult() result: ${result.firstOrNull()?.path}")
        val listUri: List<Uri> = result.mapNotNull { it?.path?.getUri() }
        // An empty selection, or one where no path yields a URI, returns here without opening the
        // clip screen.
        val uri = listUri.firstOrNull() ?: return
        fragment.startClipActivity(uri)
    }

    override fun onCancel() {
    }
}
