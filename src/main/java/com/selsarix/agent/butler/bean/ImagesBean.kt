/*
 * Serializable holder for a list of image strings, left null when absent.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class ImagesBean(
    var images: MutableList<String>? = null,
) : Serializable
