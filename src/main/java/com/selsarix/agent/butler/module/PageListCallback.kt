/*
 * Resumes the coroutine suspended in pageList with the native reply, decoded from its string form
 * into a FamilyFileMsgBean2; any decoding failure resumes it with null instead of throwing.
 */
package com.selsarix.agent.butler.module

import app.model2.FamilyFileMsgBean2
import jalvedex.NativeLogger
import kotlinx.serialization.decodeFromString
import kotlin.coroutines.Continuation

class PageListCallback(
    val continuation: Continuation<FamilyFileMsgBean2?>,
    val pathModule: PathModule
): (Any?) -> Unit {
    override fun invoke(res: Any?) {
        NativeLogger.logToNative("pageList: $res")
        continuation.resumeWith(
            Result.success(runCatching {
                pathModule.json.decodeFromString<FamilyFileMsgBean2>(res.toString())
            }.getOrNull())
        )
    }
}
