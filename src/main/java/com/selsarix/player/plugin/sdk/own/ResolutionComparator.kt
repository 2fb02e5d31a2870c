/*
 * Sorts resolutions by their definition value in descending natural order; null definitions sort
 * last.
 */
package com.selsarix.player.plugin.sdk.own

import com.selsarix.player.plugin.api.CcMoviePlayerResolution

// 按清晰度从高到低排序
class ResolutionComparator : Comparator<CcMoviePlayerResolution> {
    override fun compare(first: CcMoviePlayerResolution?, second: CcMoviePlayerResolution?): Int {
        return compareValues(second?.definition, first?.definition)
    }
}
