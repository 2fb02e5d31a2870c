package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.cache.ISyspropPersistence
import com.ralvifen.cooui.network.server.domain.path.movie.GalleryServerPath
import com.ralvifen.cooui.util.CcAppUtil
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

/** 按编号提供各处延迟初始化所需的值 */
class MovieCollectionValueSupplier(@JvmField val id: Int) : () -> Any? {

    /**
     * Each id maps to one fixed value. Any unlisted id gives the version code of
     * com.selsarix.aigc.home as a string.
     */
    override fun invoke(): Any? = when (id) {
        0 -> {
            runCatching {
                // This blocks the calling thread until the request returns. Any failure is logged
                // and gives false, so id 0 always yields a Boolean.
                runBlocking {
                    voiceTestServerRequest()
                } == "1"
            }.onFailure { Logger2.w("ShortMovieRepo", "voiceTestServer", it) }.getOrElse { false }.also {
                Logger2.i("ShortMovieRepo", "voiceTestServer:$it")
            }
        }
        // The setting movie.api.url (a system property) points the media detail server elsewhere, e.g. at a test's stand-in.
        1 -> GalleryServerPath(
            System.getProperty("movie.api.url") ?: "http://movie.api.example/v2/",
            "http://203.0.113.10/v2/",
            "http://203.0.113.10/v2/"
        )
        2 -> MovieCollectPresenter.createDataRepo()
        3 -> MovieDetailPresenter.createDataRepo()
        4 -> MovieDetailPresenter.createDataList()
        else -> CcAppUtil.getVersionCode("com.selsarix.aigc.home").toString()
    }
}

/** The NLP sandbox flag from the system properties. */
private suspend fun voiceTestServerRequest(): String? =
    ISyspropPersistence.default.getString("persist.ourex.nlp.isSandBox", "")
