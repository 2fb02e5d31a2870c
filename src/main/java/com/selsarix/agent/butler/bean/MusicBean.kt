package com.selsarix.agent.butler.bean

import java.io.Serializable

/**
 * Payload of a music card item: the widget it shows.
 */
data class MusicBean(var widgetBean: WidgetBean? = null) : Serializable
