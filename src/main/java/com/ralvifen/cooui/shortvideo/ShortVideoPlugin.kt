/*
 * Adapts a short-video tab to the host's page-plugin contract by forwarding view, focus and data
 * requests to a ShortVideoPresenter that is built lazily. The host must call setContext before
 * anything that touches presenter, because the presenter is built from the late-initialised
 * context. For the same reason, setParams must come before getParams. Host callbacks are turned
 * into lambdas on the presenter, and initData loads data in a coroutine and reports failures
 * through the stored callback.
 */
package com.ralvifen.cooui.shortvideo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.homepage.pageplugin.IPagePlugin
import com.ralvifen.cooui.homepage.pageplugin.IPagePluginCallback
import com.ralvifen.cooui.homepage.pageplugin.IPluginBoundaryCallback
import com.ralvifen.cooui.homepage.pageplugin.PagePluginParams
import com.ralvifen.cooui.navigate.bean.TabItemBean
import com.ralvifen.cooui.network.verify.VerifyUtils
import app.player.log.Logger2
import java.util.concurrent.CancellationException

public class ShortVideoPlugin(
    val lifecycleOwner: LifecycleOwner,
    private val itemBean: TabItemBean,
    private val videoPlayPresenter: IShortVideoPlayInterface
) :
    LifecycleHolder(lifecycleOwner), IPagePlugin {

    /**
     * Built on first access and registered through addObserver; that first access must come after
     * setContext, or reading context throws.
     */
    val presenter: ShortVideoPresenter by lazy {
        val shortVideoPresenter = ShortVideoPresenter(
            context, lifecycleOwner,
            itemBean, videoPlayPresenter
        )
        addObserver(shortVideoPresenter)
        shortVideoPresenter
    }

    private lateinit var context: Context
    private lateinit var pluginParams: PagePluginParams
    /**
     * Null until setPluginCallback runs, so errors in initData before then go unreported.
     */
    private var pluginCallback: IPagePluginCallback? = null

    override fun setParams(params: PagePluginParams) {
        Logger2.i(TAG, "setParams params = $params")
        this.pluginParams = params
    }

    override fun getParams(): PagePluginParams {
        Logger2.i(TAG, "getParams pluginParams = $pluginParams ")
        return pluginParams
    }

    override fun setContext(hostContext: Context, pluginContext: Context?) {
        Logger2.i(TAG, "setContext() hostContext : $hostContext, pluginContext : $pluginContext")
        this.context = hostContext
    }

    override fun getView(): ViewGroup {
        return presenter.view
    }


    fun setSinkSize(topPadding: Int) {

    }

    override fun obtainFocus(): Boolean {
        return presenter.obtainFocus()
    }

    override fun setPluginBoundaryCallback(boundaryCallback: IPluginBoundaryCallback) {
        Logger2.i(TAG, "setPluginBoundaryCallback boundaryCallback : $boundaryCallback")
        // Wraps the host callback so the presenter supplies only the view, and this plugin is
        // passed as the source.
        presenter.topBoundaryCallback = { view: View -> boundaryCallback.onTopBoundary(this, view) }
    }

    override fun setPluginCallback(callback: IPagePluginCallback) {
        Logger2.i(TAG, "setPluginCallback callback : $callback")
        pluginCallback = callback
        // Each time the presenter reports its UI, start-refresh is signalled before UI-created.
        presenter.onPluginUICreated = { pullRightToRefresh ->
            callback.onPluginStartRefresh(this)
            callback.onPluginUICreated(this, pullRightToRefresh)
        }
        presenter.onPluginDataError = { callback.onPluginError() }
        presenter.onPluginStartRefresh = { callback.onPluginStartRefresh(this) }
    }


    override fun changePageMode(mode: Int) {
        VerifyUtils.logInfoWithNumber(mode, "changePageMode() mode : ", TAG)
    }

    override fun forceRefreshData() {
    }

    override fun initData() {
        Logger2.i(TAG, "initData")
        this.launch {
            runCatching {
                presenter.getData(itemBean.params, itemBean.tabId, 0)
            }.onFailure {
                Logger2.e(TAG, "initData onFailure ", it)
                // runCatching also catches coroutine cancellation, so that case is filtered out
                // and a cancelled load is not reported as a plugin error.
                if (it !is CancellationException) {
                    pluginCallback?.onPluginError()
                }
            }
        }
    }

    override fun resetDefaultScrollState() {
        super.resetDefaultScrollState()
        // After the base reset, calls the presenter's status-bar handler with false for both
        // flags.
        presenter.onShowStatusBar(false, false)
    }

    companion object {

        const val TAG = "ShortVideoPlugin"

        const val TABMARK_VIDEO = "VIDEO_TAB"
    }

}
