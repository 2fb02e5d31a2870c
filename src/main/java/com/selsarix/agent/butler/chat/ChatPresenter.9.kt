package com.selsarix.agent.butler.chat

import android.content.Context
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.ralvifen.cooui.component.LifecycleHolder
import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.Directive
import com.selsarix.agent.protocol.StatusBean
import kotlinx.coroutines.flow.MutableSharedFlow

// This excerpt is one part of the ChatPresenter class. It covers the shared flows and tip lists,
// the delete and destroy handling, the lifecycle callbacks that drive shake detection, and the
// user id lookup. The members it uses from other parts are:
//   val chatControler: IChatControler
//   val historyRepository: ChatHistoryRepository
//   val layout: ChatLayout
//   private val shakeDetector: ShakeDetector
class ChatPresenter() : LifecycleHolder(), AgentUseApi.IAccountChangeListener {

    private var handleIntent = false

    val context: Context

    val consumer: Consumer<Pair<ChatBean, StatusBean>>

    /**
     * 删除消息
     */
    fun onDeleteCLick() {
        launch {
            // The items taken out of the layout are the same ones deleted from history, so the
            // list and the store stay in step.
            val deleteSelectedItems = layout.deleteSelectedItems()
            historyRepository.delete(deleteSelectedItems)
        }
    }

    fun onDestroy() {

        // Both listeners are removed so neither calls back into this presenter after it is
        // destroyed.
        chatControler.unregisterListener(consumer)
        AgentUseApi.removeUserChangeListener(this)

    }

    /**
     * 失去焦点
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        shakeDetector.stop()
    }

    /**
     * 获得焦点。
     */
    override fun onResume(owner: LifecycleOwner) {
        // Shake detection runs only between resume and pause, so shakes are not picked up while
        // the screen is in the background.
        super.onResume(owner)
        shakeDetector.start(context)

    }

    fun setHandleIntent(handleIntent: Boolean) {
        this.handleIntent = handleIntent
    }

    suspend fun userId(): String? {
        return AgentUseApi.getOpenId()
    }



    companion object {


        /**
         * 服务下发的指令队列。
         *
         */
        val directiveFlow: MutableSharedFlow<Pair<String, Directive>> by lazy { MutableSharedFlow<Pair<String, Directive>>() }

        /**
         * With no replay and no buffer, emit suspends until every current collector takes the
         * value, and values sent while nothing collects are dropped.
         */
        val streamingFLow: MutableSharedFlow<Pair<String, String>> by lazy { MutableSharedFlow<Pair<String, String>>() }
        val streamDownFlow: MutableSharedFlow<String> by lazy { MutableSharedFlow<String>() }
        val imgTips: List<String> by lazy { emptyList<String>() }
        val musicTips: List<String> by lazy { emptyList<String>() }
    }


}
