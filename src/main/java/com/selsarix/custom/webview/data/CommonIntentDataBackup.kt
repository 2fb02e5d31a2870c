/*
 * Holds optional poem and weather strings on top of the shared IntentData fields, and is
 * serializable so it can be passed whole. The nested Poem and ImageOriginColor classes describe a
 * poem record and its background colors.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 * 存储通用数据
 *  curTimes:表示第几次，类似0,1,2；
 *  question:可能有值，语音输入的文本
 */
data class CommonIntentDataBackup(
        var poem: String? = null,
        var weather: String? = null) : IntentData(), Serializable {

    /**
     * Prepends the inherited IntentData text, because a data class's generated toString lists only
     * poem and weather; equals and hashCode still compare only those two.
     */
    override fun toString(): String {
        return "CommonIntentDataBackup(${super.toString()}, poem=$poem, weather=$weather)"
    }

    class Poem(
            var playUrl: String? = null,
            var author: String? = null,
            var dynasty: String? = null,
            var title: String? = null,
            var mean: String? = null,
            var isEquel: Boolean = false,
            var poemContent: String? = null,
            var backgroundColor: ImageOriginColor? = null,
            var backgroundImage: String? = null,
            var content: String? = null) : Serializable {

        data class ImageOriginColor(
                var colorAll: String? = null,
                var colorBottom: String? = null,
                var colorLeft: String? = null,
                var colorRight: String? = null,
                var colorTop: String? = null) : Serializable

        /**
         * Poem is a plain class with no generated toString, so this is written by hand to list
         * every field.
         */
        override fun toString(): String {
            return "Poem(playUrl=$playUrl, author=$author, dynasty=$dynasty, title=$title, mean=$mean, isEquel=$isEquel, poemContent=$poemContent, backgroundColor=$backgroundColor, backgroundImage=$backgroundImage, content=$content)"
        }


    }
}
