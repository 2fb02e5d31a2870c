/*
 * Shows a centered network-error toast, then removes the first selected picture whose path matches
 * data's path.
 */
package com.selsarix.agent.butler.activity

import app.account.ToastUtils2
import com.selsarix.agent.butler.input.PicData

class MainActivityInputPicRemoveLambda(private val activity: MainActivity, private val data: PicData) {
    suspend operator fun invoke() {
        ToastUtils2.toastCenter(activity, "网络异常...")
        val index = activity.binding.chatInput.selectImageList.indexOfFirst { it.path == data.path }
        activity.binding.chatInput.removePicItem(index)
    }

}
