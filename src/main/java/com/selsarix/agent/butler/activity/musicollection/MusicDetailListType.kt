/*
 * Gives the generic list type used to parse music detail JSON.
 */
package com.selsarix.agent.butler.activity.musicollection

import com.ralvifen.cooui.network.reflect.TypeToken2

class MusicDetailListType: TypeToken2<List<ShortMusicRepo.MusicDetailBean>>() {
}
