package com.ralvifen.cooui.cache

import com.tencent.mmkv.MMKV

// Lazy initializer for an MMKV instance; kind 0 opens the instance with the given id.
class MmkvInitializer
    (
    private val mmkvId: String,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Any other kind throws with the id as message, and !! makes a null from mmkvWithID throw
        // too.
        return when (kind) {
            0 -> MMKV.mmkvWithID(mmkvId)!!
            else -> throw RuntimeException(mmkvId)
        }
    }
}
