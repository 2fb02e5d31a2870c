package com.selsarix.agent.butler.module

import app.model2.FamilyGroupBean2
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject
import jalvedex.NativeLogger
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.Continuation

class FileAggCallback(
    val continuation: Continuation<FamilyGroupBean2?>,
    val pathModule: PathModule
): (JSONObject?) -> Unit {
    /**
     * Resumes the suspended fileAgg call with the decoded reply. A null reply reaches the decoder
     * as the text "null"; a reply that does not decode resumes it with null.
     */
    override fun invoke(res: JSONObject?) {
        NativeLogger.logToNative("fileAgg: $res")
        continuation.resumeWith(
            Result.success(runCatching {
                pathModule.json.decodeFromString<FamilyGroupBean2>(res.toString())
            }.getOrNull())
        )
    }
}
