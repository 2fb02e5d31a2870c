/*
 * Hosts the chat screen by passing layout, data, listener, view and destroy calls to a
 * ChatPresenter. The presenter is built lazily with the activity-scoped MainViewModel and
 * registered as an observer of this fragment's lifecycle. Callers set handleIntent before initData
 * runs, because initData copies it into the presenter once. onActivityResult reads a JSON result
 * string from the returned intent. Back presses and delete clicks are answered by the presenter.
 */
package com.selsarix.agent.butler.chat

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import com.ralvifen.cooui.component.base.BaseFragment
import com.ralvifen.cooui.component.ext.getContextEx
import com.selsarix.agent.butler.activity.MainViewModel
import com.google.gson.JsonParser
import app.player.log.Logger2

class ChatFragment : BaseFragment() {
    companion object {
        const val TAG = "ChatFragment"
        private fun createChatPresenter(fragment: ChatFragment): ChatPresenter {
            return ChatPresenter(
                context = fragment.getContextEx(),
                lifecycleOwner = fragment,
                viewModel = fragment.viewModel,
            ).also {
                fragment.lifecycle.addObserver(it)
            }
        }
    }

    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Built on first access, which needs an attached context; every later call reuses the same
     * presenter and the same lifecycle observer registration.
     */
    private val chatPresenter by lazy { createChatPresenter(this) }
    var handleIntent: Boolean = false;
    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////
    override fun onBindLayout(): View = chatPresenter.view

    override fun initData() {
        Logger2.i(TAG,"initData: ")
        // Copied only here, so changes to handleIntent after initData do not reach the presenter.
        chatPresenter.handleIntent = handleIntent
        Logger2.i(TAG,"initData: ")
        chatPresenter.initData();
    }

    override fun initListener() {
        chatPresenter.initListener();
    }

    override fun initView() {
        chatPresenter.initView();
    }

    override fun onDestroy() {
        super.onDestroy()
        chatPresenter.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // business
    ///////////////////////////////////////////////////////////////////////////


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 383272 && data != null) {
            val result = data.getStringExtra("result")
            if (result != null) {
                Logger2.i(TAG, "onActivityResult() result = $result")
                try {
                    // Malformed text or a non-object root throws and is logged below. toString
                    // gives JSON text, so {"action":"a"} yields "a" with its quotes.
                    val json = JsonParser().parse(result).asJsonObject
                    val action = json["action"].toString()
                    val pushId = json["pushId"].toString()
                    if (action.isNotEmpty() && pushId.isNotEmpty()) {

                    }
                } catch (e: Throwable) {
                    Logger2.e(TAG, ": ", e)
                }
            }
        }
    }

    fun onDeleteCLick(){
        chatPresenter.onDeleteCLick()
    }



    fun interceptBack(): Boolean {
      return chatPresenter.interceptBack()
    }
}
