package com.selsarix.agent.butler.chat.itemdata

import android.graphics.Bitmap
import com.selsarix.agent.butler.bean.UserApkBean

class UserApkData(dialogId: String) : ChatData<UserApkBean>(dialogId) {
    init {
        type = 31
    }
    /**
     * This runs after the init block, so a value assigned in init would be reset to null.
     */
    var apkIconBitmap: Bitmap? = null
}
