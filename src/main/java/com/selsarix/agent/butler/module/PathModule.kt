/*
 * Bridges page code to the native module named KRPathModule. fileAgg and pageList suspend the
 * caller until their callback resumes it with the decoded reply or null, while previewPhotos and
 * uploadPhoto return at once, uploadPhoto running its block when native answers. Replies are
 * decoded and arguments encoded with the shared json instance built from
 * ButlerStyleAction.defaultJson.
 */
package com.selsarix.agent.butler.module

import app.model2.FamilyFileMsgBean2
import app.model2.FamilyGroupBean2
import com.selsarix.agent.butler.ButlerStyleAction
import com.tencent.kuikly.core.module.Module
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.suspendCoroutine

class PathModule: Module() {
    companion object {
        const val MODULE_NAME: String = "KRPathModule"
    }

    val json: Json = Json(ButlerStyleAction.defaultJson) {
    }

    suspend fun fileAgg(): FamilyGroupBean2? = suspendCoroutine { continuation ->
        asyncToNativeMethod(
            "fileAgg",
            null as JSONObject?,
            FileAggCallback(continuation, this)
        )
    }

    /**
     * Arguments are passed by position, so the array must keep the order pageNum, pageSize, month,
     * location.
     */
    suspend fun pageList(pageNum: Int, pageSize: Int, month: String, location: String): FamilyFileMsgBean2? = suspendCoroutine { continuation ->
        asyncToNativeMethod(
            "pageList",
            arrayOf<Any>(pageNum, pageSize, month, location),
            PageListCallback(continuation, this)
        )
    }

    // 预览图片
    fun previewPhotos(index: Int, urls: List<String>) {
        urls.toTypedArray()
        // The URL list goes over as one JSON array string, not as a list.
        asyncToNativeMethod(
            "previewPhotos",
            arrayOf<Any>(index, json.encodeToString(urls)),
            null
        )
    }

    // 上传照片
    @Suppress("UNCHECKED_CAST")
    fun uploadPhoto(block: () -> Unit) {
        asyncToNativeMethod(
            "uploadPhoto",
            null as JSONObject?,
            ActionCallback(block, 0) as (JSONObject?) -> Unit
        )
    }

    override fun moduleName(): String {
        return MODULE_NAME
    }
}
