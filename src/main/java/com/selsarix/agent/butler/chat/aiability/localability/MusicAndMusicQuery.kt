/*
 * Asks the detail-movie server for search results matching one recommendation URL, then pushes
 * either the music or the video list to the TV as JSON. The server entry is read once, on first
 * use, and then reused. The request and parsing happen inside withIO, and any error is logged
 * instead of reaching the caller.
 */
package com.selsarix.agent.butler.chat.aiability.localability

import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.path.movie.DetailMoviePath
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.push.SendPush
import app.player.log.Logger2

object MusicAndMusicQuery {

    const val TAG = "MusicAndMusicQuery"
    /**
     * By lazy, HomeServerEntry is read only on the first call to imgQuery.
     */
    private val detailMoviePathLazy by lazy {
        HomeServerEntry.DETAIL_MOVIE_SERVER
    }


    /**
     * A searchType of exactly "image_search_music" sends the music list, and every other value
     * sends the video list.
     */
    suspend fun imgQuery(llmRecUrl:String,searchType:String) {
        try {
            val detailMoviePath = detailMoviePathLazy
            val llmRecUrls  = listOf(llmRecUrl)
            val movieQueryResult = withIO {
                val requestMap = HashMap<String, List<String?>>()
                requestMap["llmRecUrls"] = llmRecUrls
                val requestJson = JsonUtil.toJSONString(requestMap)
                val responseJson = detailMoviePath.service.getRecommendSearchAsLikeCard(
                    0, 20, 0, requestJson,true
                )
                JsonUtil.fromJson<MovieQueryResult>(responseJson, object : TypeToken2<MovieQueryResult>() {}.type)
            }
            Logger2.i(TAG, "imgQuery: music_search: "+ movieQueryResult.result?.music_search)
            Logger2.i(TAG, "imgQuery: video_search: "+ movieQueryResult.result?.video_search)
            // 跳转
            if(searchType == "image_search_music"){
                // Nothing is pushed when the result or the chosen list is null.
                movieQueryResult.result?.music_search?.let {
                    SendPush.sendTVMsg("tv_play_music_list",JsonUtil.toJSONString(it))
                }
            }else{
                movieQueryResult.result?.video_search?.let {
                    SendPush.sendTVMsg("tv_play_video_list",JsonUtil.toJSONString(it))
                }
            }
        }catch (e: Throwable) {
            // The caller gets no sign that the query failed.
            Logger2.e(TAG, ": ", e)
        }
    }

}
