package com.selsarix.agent.butler.page

import com.tencent.kuikly.core.coroutines.delay

/*
Reloads the album data after a 1.5 second delay.
 */
 internal suspend fun initDataDelayed(scope: com.tencent.kuikly.core.coroutines.CoroutineScope, page: FamilyAlbumPage) {
    // Waits 1500 ms on the given scope; initData then starts its own coroutine for the load.
    scope.delay(1500)
    page.initData()
}
