/*
 * Loads the requested videos into the shared list and then fetches more. With no ids, it goes
 * straight to loadMoreList.
 */
package com.selsarix.agent.butler.activity.moviecollection

import app.player.log.Logger2

internal suspend fun MovieCollectPresenter.loadVideoList(videoIdList: String?) {
    if (videoIdList.isNullOrEmpty()) {
        // 没有id传入，加载列表
        loadMoreList()
        return
    }
    val bean = dataRepo.getData(videoIdList)
    Logger2.i("MovieCollectPresenter", "loadList end $bean")
    // The dialog is dismissed before the validity check, so it closes even when bean is null or
    // invalid.
    dismissLoadingDialog()
    if (bean?.isVaid() == true) {
        // 数据有效，用返回的数据替换当前列表
        dataList.clear()
        dataList.addAll(bean.dataList)
        rv.adapter?.notifyDataSetChanged()
        // 加载完指定视频数据后，再加载一批新数据
        loadMoreList()
    }
}
