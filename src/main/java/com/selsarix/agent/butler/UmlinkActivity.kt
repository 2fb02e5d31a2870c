/*
 * Receives UMLink deep links and forwards them to a matching screen. onCreate and onNewIntent pass
 * the intent's URI to MobclickLink, and both use one shared listener. onLink looks up the path in
 * RoutePaths.routePath to get an Activity class, copies each query parameter as a string extra,
 * starts that activity and then finishes this one. onInstall sends a non-empty URI back through
 * the same listener, and onError finishes the activity. The layout is an empty FrameLayout, so
 * this activity shows nothing of its own.
 */
package com.selsarix.agent.butler

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.ralvifen.cooui.component.base.BaseActivity
import com.selsarix.agent.butler.utils.RoutePaths
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import app.player.log.Logger2

class UmlinkActivity : BaseActivity() {
    companion object {
        private const val TAG = "UmlinkActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This uses the new intent's data, not the data from the intent that first started the
        // activity.
        MobclickLink.handleUMLinkURI(this, intent.data, umlinkAdapter)
    }

    override fun onBindLayout(): View {
        return FrameLayout(this)
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView() {
    }

    private val umlinkAdapter: UMLinkListener = object : UMLinkListener {
        override fun onLink(path: String, queryParams: HashMap<String?, String?>) {
            Logger2.i(TAG, "onLink() path: $path, queryParams: $queryParams")
            this@UmlinkActivity.apply {
                try {
                    val intent = Intent()
                    if (path.isNotEmpty()) {
                        // A path missing from routePath gives null, and casting null to Class
                        // throws; the catch below logs that exception.
                        intent.setClass(this, RoutePaths.routePath[path] as Class<*>)
                    }
                    if (!queryParams.isNullOrEmpty()) {
                        for (entry in queryParams.entries) {
                            intent.putExtra(entry.key, entry.value)
                        }
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger2.e(TAG, "onLink()", e)
                }
                // This runs whether or not the start succeeded, so the activity never stays open
                // after onLink.
                finish()
            }
        }

        override fun onInstall(installParams: HashMap<String?, String?>, uri: Uri) {
            Logger2.i(TAG, "onInstall() installParams: $installParams, uri: $uri")
            // Only a non-empty URI is passed on for link handling
            when {
                installParams.isNullOrEmpty() && uri.toString().isEmpty() -> return
                installParams.isNullOrEmpty() && uri.toString().isNotEmpty() -> {
                    MobclickLink.handleUMLinkURI(this@UmlinkActivity, uri, this)
                }
                // When the params are non-empty but the URI is empty, no branch matches and
                // nothing happens.
                !installParams.isNullOrEmpty() && uri.toString().isNotEmpty() -> {
                    MobclickLink.handleUMLinkURI(this@UmlinkActivity, uri, this)
                }
            }
        }

        override fun onError(error: String) {
            Logger2.e(TAG, "onError() $error")
            this@UmlinkActivity.finish()
        }
    }
}
