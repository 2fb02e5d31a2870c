/*
 * Marks the first selected picture whose path equals data's path as finished uploading, looking up
 * its index when called.
 */
package com.selsarix.agent.butler.activity

import com.selsarix.agent.butler.input.PicData

class MainActivityInputPicUploadEndLambda(private val activity: MainActivity, private val data: PicData) {

    suspend operator fun invoke() {
        val index = activity.binding.chatInput.selectImageList.indexOfFirst { it.path == data.path }
        activity.binding.chatInput.uploadPicEnd(index)
    }
}
