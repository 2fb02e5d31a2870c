/*
 * Uploads one picked document for the chat input and records the URLs it gets back. The picked URI
 * is resolved to a file path, the account's openId, group id and role go to the upload, and each
 * returned file URL becomes a DOCUMENT Media in the input's URL list. Changes to the chat input
 * run through withMain: the item at index is removed when the upload fails, or marked finished
 * when it succeeds.
 */
package com.selsarix.agent.butler.activity

import app.account.ToastUtils2
import app.account.UserAccountInfo
import com.ralvifen.cooui.component.ext.withMain
import com.selsarix.agent.butler.input.PicData
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.FileUploadUtil
import com.selsarix.agent.protocol.Media
import com.selsarix.agent.protocol.MediaType
import com.selsarix.agent.protocol.UploadResult
import app.player.log.Logger2

class MainActivityInputFileLambda(private val activity: MainActivity, private val data: PicData, private val index: Int) {
    suspend operator fun invoke() {
        // A path that cannot be resolved, or is empty, ends here with no upload and no toast;
        // the selection is removed on the main thread.
        val path = activity.getRealPathFromUri(activity, data.path)
        if (path.isNullOrEmpty()) {
            withMain({
                activity.binding.chatInput.removePicItem(index)
            })
            return
        }
        // Any throwable from reading the account or from the upload is logged and becomes a null
        // result, so it takes the same path as an upload that returns nothing.
        val result: UploadResult? = try {
            val openId = (AgentUseApi.getAccountInfo() as UserAccountInfo).openId
            // Without an account group or group id, the group id sent is empty.
            val groupId = AgentUseApi.getAccountGroupBean()?.groupId?.toString() ?: ""
            val role = AgentUseApi.role()
            // Upload progress is not used
            FileUploadUtil.uploadDocument(
                path,
                openId,
                groupId,
                role
            ) { }
        } catch (e: Throwable) {
            Logger2.e("MainActivity", ": ", e)
            null
        }
        Logger2.i("MainActivity", "inputFile: $result")
        if (result == null) {
            withMain({
                activity.binding.chatInput.removePicItem(index)
                ToastUtils2.toastCenter(activity, "网络异常...")
            })
            return
        }
        // The count is taken before adding, so the later size check sees only entries from this
        // upload; with 2 before and 3 returned files the size becomes 5, so the fallback url is
        // skipped.
        val sizeBefore = activity.binding.chatInput.imageUrlList.size
        val rlsFileList = result.rlsFileList
        if (rlsFileList != null) {
            val imageList = rlsFileList.map {
                Media(
                    url = it.fileUrl as String,
                    localPath = path,
                    type = MediaType.DOCUMENT
                )
            }
            Logger2.i("MainActivity", "inputFile: $imageList")
            activity.binding.chatInput.imageUrlList.addAll(imageList)
        }
        // The single result url is only a fallback, used when this upload added no entries
        // from the file list.
        if (activity.binding.chatInput.imageUrlList.size == sizeBefore) {
            val url = result.url
            if (url != null) {
                activity.binding.chatInput.imageUrlList.add(Media(url, path, MediaType.DOCUMENT))
            }
        }
        withMain({
            activity.binding.chatInput.uploadPicEnd(index)
        })
        Logger2.i("MainActivity", "inputPic index =  $index")
    }
}
