/*
 * Wraps one optional Img as a single resList entry, with img defaulting to null.
 */
package com.selsarix.agent.butler.chat.aiability.bean.v2

import java.io.Serializable

data class Res(
    val img: Img? = null
) : Serializable
