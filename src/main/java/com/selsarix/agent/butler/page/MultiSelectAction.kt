package com.selsarix.agent.butler.page

import app.model2.ItemData

/**
 * Builds one photo cell of an album list row, selected by kind. Its body is not in the sources, so
 * the cell sets nothing.
 */
class MultiSelectAction(
    private val item: ItemData,
    private val position: Int,
    private val index: Int,
    private val page: FamilyAlbumListPage,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
    }
}
