package com.selsarix.agent.butler.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selsarix.agent.butler.JalderelRenderActivity
import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter
import org.json.JSONObject

/** Opens another page by name in JalderelRenderActivity, with the page's data as its extra. */
object KRRouterAdapter : IKRRouterAdapter {
    override fun openPage(context: Context, pageName: String, pageData: JSONObject) {
        context.startActivity(Intent(context, JalderelRenderActivity::class.java).apply {
            putExtra("pageName", pageName)
            putExtra("pageData", pageData.toString())
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    override fun closePage(context: Context) {
        (context as? Activity)?.finish()
    }
}
