/*
 * Supplies device identifiers to the analytics library: the VAID comes from CcSystemUtil, while
 * the AAID and OAID are always returned empty.
 */
package com.ralvifen.cooui.eventtracking

import android.content.Context
import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.bee.IIdentifyProvider

class BeeIdentifyProvider(context: Context) : IIdentifyProvider {

    override fun getVAID(): String? {
        return CcSystemUtil.getVaid()
    }

    override fun getAAID(): String? {
        return ""
    }

    override fun getOAID(): String? {
        return ""
    }
}
