/*
 * Fetches a page of short-video content from the homepage server, publishes it through LiveData
 * and converts its entries into player feed items. The init block settles dev mode once, at
 * construction, from a system property and then the platform's quick demo flag. getShortVideoData
 * posts a result to videoData, or to pushVideoData when forcePush is set. changeToPlayerItem reads
 * videoData's current value for every item's videoSource, so items take the source of the last
 * normal load, not of a forced push.
 */
package com.ralvifen.cooui.shortvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.domain.HomeServerEntry
import com.ralvifen.cooui.player.data.detail.PlaySource
import com.ralvifen.cooui.player.data.feed.FeedPlayItem
import com.ralvifen.cooui.shortvideo.bean.ShortVideoBodyMulti
import com.ralvifen.cooui.shortvideo.bean.ShortVideoData
import com.ralvifen.cooui.util.JsonUtil
import com.obbetia.framework.skysdk.ipc.AppContextHolder
import kotlinx.coroutines.runBlocking
import kotlin.random.Random
import app.player.log.Logger2
import veldatia.sal.platform.ISystemInfo
import veldatia.sal.Sal

class ShortVideoViewModel : ViewModel() {
    /**
     * Fixed at construction and sent to the server as 1 or 0 in each request body.
     */
    private val devMode: Boolean

    val videoData = MutableLiveData<ShortVideoData>()
    /**
     * Receives forced-push results, so they never replace the regular page held in videoData.
     */
    val pushVideoData = MutableLiveData<ShortVideoData>()

    companion object {
        const val TAG = "ShortVideoViewModel"
    }

    init {
        // runBlocking holds the constructing thread until the property read returns.
        val enableFacDev = runBlocking {
            ISyspropPersistence.default.getString("third.get.facSingleKeyEnable")
        }

        // Only the exact string "true" turns dev mode on here; any other result falls through to
        // the system info module's quick demo flag.
        devMode = if ("true" == enableFacDev) {
            Logger2.i(TAG, "getShortVideoData in single fac dev mode")
            true
        } else {
            (Sal.getModule(AppContextHolder.getContext(), Sal.SYSTEM_INFO) as ISystemInfo).run {
                if (isQuickDemoModeOn) {
                    Logger2.i(TAG, "getShortVideoData in quick demo dev mode")
                    true
                } else {
                    Logger2.i(TAG, "getShortVideoData normal mode")
                    false
                }
            }
        }
    }

    /**
     * Returns null rather than an empty list when there are no sources, so such items carry a null
     * playSources.
     */
    private fun changeToPlayerSource(localDatas: List<ShortVideoData.PlaySource>?): List<PlaySource>? {
        if (localDatas.isNullOrEmpty())
            return null

        return localDatas.map {
            PlaySource().also { player ->
                player.id = it.id
                player.source = it.source
                player.source_name = it.sourceName
                player.url = it.url
                player.url_type = it.urlType
                player.stream_type = it.streamType
                player.duration = it.duration
            }
        }
    }

    /**
     * Builds eight characters, each drawn from letters and digits, for example "aZ3k9QxB".
     */
    private fun genRandomString(): String {
        val chars = sequence { repeat(8) { yield(Random.randomChar()) } }

        return chars.joinToString("")
    }

    /**
     * Maps each content entry to one FeedPlayItem in input order; an empty input gives an empty
     * list.
     */
    fun changeToPlayerItem(videoContent: List<ShortVideoData.VideoContent>,
                           tabName: String): List<FeedPlayItem> {
        val items = mutableListOf<FeedPlayItem>()

        if (videoContent.isNullOrEmpty())
            return items

        videoContent.forEach {
            FeedPlayItem().also { item ->

                item.movieTitle = it.positiveTitle
                item.movieType = it.typeName
                item.title = it.title
                item.tags = it.tags
                item.mainActor = it.mainActor
                item.id = it.positiveId
                item.clickAction = it.action
                item.seriesAction = null
                item.shortId = it.shortVideoId
                // The string template always yields a non-null string, so shortDataFrom is never
                // null here.
                item.shortDataFrom = "${it.dataFrom}"

                item.playSources = changeToPlayerSource(it.playSources)
                // Read at conversion time, so it is null if no normal load has posted data yet.
                item.videoSource = videoData.value?.source
                item.homeComeFrom = tabName
                item.playComeFrom = "High-energy"
                item.uiScenes = 0

                item.videoType = it.videoType
                item.videoFrameImgUrl = it.videoFrameImgUrl

                // Set ads param here, but not get data here!
                item.hashcode =
                        if (it.isAdType) {
                            // Ad entries get a fresh random value on every conversion; all other
                            // entries get null.
                            genRandomString()
                        } else {
                            null
                        }

                items.add(item)
            }
        }
        return items
    }

    suspend fun getShortVideoData(paramsValue: String, tabId: Int, page: Int, forcePush: Boolean = false) {
        // Callers pass a zero-based page and the server receives it one-based, so page 0 is sent
        // as 1.
        val pageNum = page + 1
        Logger2.i(TAG, "getShortVideoData paramsValue:$paramsValue tabId:$tabId, page:$pageNum forcePush:$forcePush devMod:$devMode")

        try {
            val server = HomeServerEntry.COO_HOMEPAGE_SERVER
            val data = ShortVideoBodyMulti(paramsValue, tabId, pageNum, if (devMode) 1 else 0, 1)
            // The network call and the JSON parsing both run inside withIO, and this suspend
            // function waits for the parsed result.
            val shortVideoResult = withIO {
                server.service.getShortVideoContent(data).run {
                    JsonUtil.fromJson<HttpResult<ShortVideoData>>(this, object : TypeToken2<HttpResult<ShortVideoData>>() {}.type)
                }
            }
            // A response with null data posts nothing, so observers see no change, unlike the
            // catch path, which posts null.
            shortVideoResult.data?.let {
                Logger2.i(TAG, "getShortVideoData data total = ${it.total}, lastPage = ${it.lastPage}, contents size = ${it.contents?.size}")
                if (!forcePush) {
                    // postValue allows this to be called off the main thread; LiveData may merge
                    // rapid posts so that observers see only the last value.
                    videoData.postValue(it)
                } else {
                    pushVideoData.postValue(it)
                }
            }
        } catch (e: Throwable) {
            // Any failure, including a parse error, posts null to videoData, or to pushVideoData for forcePush.
            Logger2.i(TAG, "getShortVideoData onFailure  $e")
            if (!forcePush){
                videoData.postValue(null)
            }else{
                pushVideoData.postValue(null)
            }
        }
    }
}

/** A random letter or digit. */
private fun Random.randomChar(): Char = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".random(this)
