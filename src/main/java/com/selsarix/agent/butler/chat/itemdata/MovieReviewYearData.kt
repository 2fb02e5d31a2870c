/*
 * Chat item holding a MovieReviewBean, tagged TYPE_MOVIE_REVIEW_YEAR; MovieReviewDayData shares
 * this payload type.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.MovieReviewBean

class MovieReviewYearData(dialogId: String) : ChatData<MovieReviewBean>(dialogId) {
    init {
        type = TYPE_MOVIE_REVIEW_YEAR
    }
}
