/*
 * One album row: an integer type plus an untyped payload for that type.
 */
package com.selsarix.agent.butler.activity

import java.io.Serializable

data class ItemFamilyAlbum(val type: Int = 0, var datas: Any) : Serializable {

}
