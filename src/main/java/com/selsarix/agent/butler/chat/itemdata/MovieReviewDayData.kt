/*
 * Chat item holding a MovieReviewBean, tagged TYPE_MOVIE_REVIEW_DAY; MovieReviewYearData shares
 * this payload type.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.MovieReviewBean

class MovieReviewDayData(dialogId: String) : ChatData<MovieReviewBean>(dialogId) {
    init {
        type = TYPE_MOVIE_REVIEW_DAY
    }
}
