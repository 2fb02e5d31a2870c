/*
 * Gives the generic list type used to parse recommended stream JSON.
 */
package com.selsarix.agent.butler.activity.musicollection

import com.ralvifen.cooui.network.reflect.TypeToken2
import com.selsarix.agent.butler.bean.RecStreamData

class RecStreamDataListType: TypeToken2<ArrayList<RecStreamData>>() {
}
