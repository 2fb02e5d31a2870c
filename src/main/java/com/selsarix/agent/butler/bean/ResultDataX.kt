/*
 * Serializable middle layer around one nullable ResultDataY; a plain class, so equality is by
 * identity rather than by contents.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class ResultDataX: Serializable{
    var data: ResultDataY? = null
}
