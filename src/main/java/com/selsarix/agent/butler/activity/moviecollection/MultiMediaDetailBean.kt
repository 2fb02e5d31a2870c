/*
 * Holds a list of media details and a total count.
 */
package com.selsarix.agent.butler.activity.moviecollection

import java.io.Serializable

class MultiMediaDetailBean(var mediaDetails: List<MediaDetailBean>? = null, var total: Int = 0) : Serializable
