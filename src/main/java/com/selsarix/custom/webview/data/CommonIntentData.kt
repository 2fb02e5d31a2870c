/*
 * Serializable intent payloads: a data class holding an optional string on top of IntentData, plus
 * a nested Poem with a nested colour set. Every field is mutable and defaults to null or false, so
 * instances can be built empty and filled later.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

data class CommonIntentData (
    var intentData: String? = null
) :IntentData(),Serializable{
    /**
     * The generated data-class string would only show intentData, so this prepends the
     * superclass's string.
     */
    override fun toString(): String {
        return "CommonIntentData(${super.toString()}, intentData=$intentData)"
    }

    /**
     * A plain class rather than a data class, so equality is by identity and toString is written
     * by hand.
     */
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
        var content: String? = null
    ) :Serializable{
        override fun toString(): String {
            return "Poem(playUrl=$playUrl, author=$author, dynasty=$dynasty, title=$title, mean=$mean, " +
                    "isEquel=$isEquel, poemContent=$poemContent, backgroundColor=$backgroundColor, " +
                    "backgroundImage=$backgroundImage, content=$content)"
        }

        data class ImageOriginColor(
            var colorAll: String? = null,
            var colorBottom: String? = null,
            var colorLeft: String? = null,
            var colorRight: String? = null,
            var colorTop: String? = null
        ) :Serializable
    }
}
