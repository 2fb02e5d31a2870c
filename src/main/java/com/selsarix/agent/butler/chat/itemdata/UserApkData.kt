/*
 * Chat item holding a UserApkBean, tagged TYPE_USER_APK, with an optional icon bitmap.
 */
package com.selsarix.agent.butler.chat.itemdata

import android.graphics.Bitmap
import com.selsarix.agent.butler.bean.UserApkBean

class UserApkData(dialogId: String) : ChatData<UserApkBean>(dialogId) {
    init {
        type = TYPE_USER_APK
    }
    /**
     * Null until assigned after construction.
     */
    var apkIconBitmap: Bitmap? = null
}
