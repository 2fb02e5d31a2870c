/*
 * Hosts a movie list item and a music list item, both created hidden and added as children at
 * construction. setCardData reads the type and contentType of the first container, maps them to a
 * layout code, and makes one of the two items visible before handing it the data. A long-click
 * listener is given to both items, so it works whichever one is showing.
 */
package com.selsarix.agent.butler.chat.view.collection

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.selsarix.agent.butler.bean.WidgetBean
import com.selsarix.agent.butler.bean.WidgetStyle

import app.player.log.Logger2

class VideoCollectionCardLayout(context: Context) : ConstraintLayout(context) {

    /**
     * Lazy, but init adds both items at once, so both are created at construction.
     */
    private val movieCollectionItem by lazy { createMovieCollectionItem(context) } // 电影

    private val musicCollectionItem by lazy { createMusicCollectionItem(context) } // 音乐

    companion object {

        const val MOVIE_LIST = 0

        const val MUSIC_LIST = 1

        const val NEWS_LIST = 2

        private fun createMovieCollectionItem(context: Context): VideoCollectionItem {

            return VideoCollectionItem(context).apply {
                visibility = View.GONE

            }

        }

        private fun createMusicCollectionItem(context: Context): MusicCollectionItem {

            return MusicCollectionItem(context).apply {
                visibility = View.GONE
            }

        }

    }

    init {

        addView(movieCollectionItem, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        addView(musicCollectionItem, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

    }

    /**
     * Music styles give MUSIC_LIST; list and collection styles follow contentType, defaulting to
     * MOVIE_LIST; news styles give -1; any other or null type gives MOVIE_LIST.
     */
    private fun getLayoutType(bubbleType: String?, contentType: String?): Int {

        if (bubbleType == WidgetStyle.WIDGET_MUSIC_PLAY_LIST.style ||

                bubbleType == WidgetStyle.WIDGET_MUSIC_ALBUM.style ||

                bubbleType == WidgetStyle.WIDGET_MUSIC_SEASON.style ||

                bubbleType == WidgetStyle.WIDGET_MUSIC_TOPIC.style

        ) {

            return MUSIC_LIST

        } else if (bubbleType == WidgetStyle.WIDGET_PLAY_LIST.style ||

                bubbleType == WidgetStyle.WIDGET_VOICE_MOVIE_TOPIC.style ||

                bubbleType == WidgetStyle.WIDGET_MOVIE_COLLECTION.style ||

                bubbleType == WidgetStyle.WIDGET_MOVIE_PLAY_LIST.style

        ) {

            when (contentType) {

                "news" -> return NEWS_LIST

                "music" -> return MUSIC_LIST

                else -> return MOVIE_LIST

            }

        } else if (bubbleType == WidgetStyle.WIDGET_VOICE_NEWS_HORIZONTAL.style

                || bubbleType == WidgetStyle.WIDGET_NEWS_COLLECTION.style || bubbleType == WidgetStyle.WIDGET_NEWS_ALBUM.style) {

            return -1

        } else {

            return MOVIE_LIST

        }

    }

    //筛选职责 switch CollectionType

    fun setCardData(title: String?, containers: MutableList<WidgetBean>) {

        Logger2.i(VideoCollectionCardLayout::class.java.simpleName, "setCardData: containers $containers")

        // containers must not be empty: the first element alone decides the layout and supplies
        // the item's title.
        val bubbleType = containers[0].type

        var contentType = containers[0].extraParam?.get("contentType")

        // Only MOVIE_LIST shows the movie item; MUSIC_LIST, NEWS_LIST and -1 all show the music
        // item, so a WIDGET_NEWS_COLLECTION type ends up in the music item.
        when (getLayoutType(bubbleType, contentType)) {

            MOVIE_LIST -> {

                movieCollectionItem.visibility = View.VISIBLE

                musicCollectionItem.visibility = View.GONE

                movieCollectionItem.setItemData(title, containers[0].title, containers, 0)

            }

            else -> {


                movieCollectionItem.visibility = View.GONE

                musicCollectionItem.visibility = View.VISIBLE

                musicCollectionItem.setItemData(title, containers[0].title, containers, 0)

            }

        }


    }

    fun setItemLongClickListener(listener: ((Int) -> Unit)?) {

        movieCollectionItem.itemLongClickListener = listener

        musicCollectionItem.itemLongClickListener = listener

    }

}
