package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * Payload of the movie review cards (year and day): the widget they show.
 */
data class MovieReviewBean(var widgetBean: WidgetBean? = null) : Serializable
