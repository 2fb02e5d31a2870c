package com.ralvifen.cooui.push.executor

import androidx.lifecycle.MutableLiveData

/**
 * Short-video pushes: each push message posted here makes the short-video tab reload its feed.
 */
object ShortVideoPushExecutor {
    val pushVideoData = MutableLiveData<String>()
}
