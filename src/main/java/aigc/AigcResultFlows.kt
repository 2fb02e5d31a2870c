package aigc

import com.ralvifen.cooui.network.bean.HttpResult
import com.selsarix.agent.butler.chat.aiability.bean.AigcTaskResult
import com.selsarix.agent.butler.chat.aiability.bean.HomeworkOriginData
import com.selsarix.agent.butler.chat.aiability.t2i.v2.AIPicturePresenter2
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Results of the AI creation tasks polled in the background, handed to the chat screens; the
 * picture tasks still polling are kept so that the main screen can stop them when it closes.
 */
object AigcResultFlows {
    val pictureFlow = MutableSharedFlow<AigcTaskResult<String>>()
    val homeworkFlow = MutableSharedFlow<AigcTaskResult<HttpResult<HomeworkOriginData>>>()
    val storyFlow = MutableSharedFlow<AigcTaskResult<String>>()

    private val tasks = mutableSetOf<AIPicturePresenter2>()

    @Synchronized
    fun addTask(task: AIPicturePresenter2) {
        tasks.add(task)
    }

    @Synchronized
    fun removeTask(task: AIPicturePresenter2) {
        tasks.remove(task)
    }

    @Synchronized
    fun clearTask() {
        tasks.forEach { it.destroy() }
        tasks.clear()
    }
}
