// Stand-in for Kuikly's IKRRouterAdapter (com.tencent.kuikly render adapter, not served): opens
// another page by name.
package com.tencent.kuikly.core.render.android.adapter

import android.content.Context
import org.json.JSONObject

interface IKRRouterAdapter {
    fun openPage(context: Context, pageName: String, pageData: JSONObject)
    fun closePage(context: Context)
}
