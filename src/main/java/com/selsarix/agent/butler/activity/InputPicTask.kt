/*
 * Uploads the chat input's selected images and turns their URLs into media. inputPicTask sets the
 * uploading flag, clears old URLs and waits for a network connection. For each image it then
 * resolves the real path, uploads it, and either records the URL in imageUrlMap or marks the image
 * failed. Once all images finish, onInputPicCompleted rebuilds the URL list in selection order and
 * clears the flag. imageUrlMap lives on the activity and is keyed by path, so it also acts as a
 * cache across runs.
 */
package com.selsarix.agent.butler.activity

import app.account.toastCenter
import com.ralvifen.cooui.component.ext.withMain
import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.Media
import kotlinx.coroutines.delay
import app.player.log.Logger2

suspend fun inputPicTask(activity: MainActivity) {
    Logger2.i("MainActivity", "inputPic start")
    activity.binding.chatInput.setUploadPicInput(true)
    activity.binding.chatInput.getImageUrlList().clear()

    // The toast shows once, then the task polls every 2 seconds with no limit until the connect
    // type is non-zero.
    if (CcSystemUtil.getConnectType() == 0) {
        activity.toastCenter("网络没有连接...")
        while (CcSystemUtil.getConnectType() == 0) {
            delay(2000)
        }
    }

    activity.uploadManager.uploadImages(activity.binding.chatInput.selectImageList, { index, it ->
        if (activity.imageUrlMap.containsKey(it.path)) {
            Logger2.i("MainActivity", "inputPic aready upload index = $index")
            withMain { onProgressChanged(1f) }
            return@uploadImages
        }
        val realPath = activity.getRealPathFromUri(activity, it.path)
        // These images get neither a URL nor a failure mark, so the completion pass leaves them
        // out.
        if (realPath == null || realPath.isEmpty()) {
            return@uploadImages
        }
        Logger2.i("MainActivity", "inputPic: realPath: $realPath")
        // Upload exceptions are logged and become a null URL, which takes the failure branch
        // below.
        val imageUrlRaw = runCatching {
            FileUploadUtil.uploadImage(
                realPath,
                AgentUseApi.getAccountInfo().openId,
                AgentUseApi.getAccountGroupBean()?.groupId?.toString()
                    ?: "",
                AgentUseApi.role()
            ) { }
        }.onFailure {
            Logger2.e("MainActivity", ": ", it)
        }.getOrNull()?.url

        Logger2.i("MainActivity", "inputPic index = $index, imageUrl = $imageUrlRaw")

        if (imageUrlRaw.isNullOrBlank()) {
            withMain {
                markImageFailed(activity, it)
            }
        } else {
            // The URL is stored before the UI update so the completion pass can find it.
            it.path?.let { path -> activity.imageUrlMap[path] = imageUrlRaw }
            withMain {
                activity.binding.chatInput.addImageToInput(it)
            }
        }

        Logger2.i("MainActivity", "inputPic index = $index, end!!!!")
    }).setOnAllCompletedListener { onInputPicCompleted(activity) }
}

fun onInputPicCompleted(activity: MainActivity) {
    for (imageData in activity.binding.chatInput.selectImageList) {
        val url = activity.imageUrlMap[imageData.path]
        if(url.isNullOrEmpty()) {
            continue
        }
        // The path is resolved again here, and an image whose path now resolves to null is dropped
        // even though it has a URL.
        val realPath = activity.getRealPathFromUri(activity, imageData.path)
        realPath?.let {
            Logger2.i("MainActivity", "inputPic add $url")
            activity.binding.chatInput.getImageUrlList()
                .add(Media(url, it))
        }
    }
    activity.binding.chatInput.setUploadPicInput(false)
}
