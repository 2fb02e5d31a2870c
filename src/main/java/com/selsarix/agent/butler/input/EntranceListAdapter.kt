/*
 * Builds the entrance list's rows as text item views, styled by the owning input layout's
 * light-style flag.
 */
package com.selsarix.agent.butler.input

import android.content.Context

import androidx.recyclerview.widget.CCRecycleAdapter

import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem

/**
 * 入口数据适配器
 */
internal class EntranceListAdapter constructor(private val context: Context, private val layout: InputLayout, list: List<EntranceItemData>): CCRecycleAdapter<EntranceItemData>(list, 1) {

    override fun onCreateItem(type: Any?): CCRecycleAdapterItem<EntranceItemData> {
        // The type argument is ignored, so every row gets the same view kind.
        return InputLayout.TextItemView(context, layout.isLightStyle)
    }

}
