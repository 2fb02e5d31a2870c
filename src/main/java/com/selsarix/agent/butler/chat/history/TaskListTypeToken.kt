/*
 * Gson type token for TaskListBean, decoding TYPE_TASK_LSIT history payloads.
 */
package com.selsarix.agent.butler.chat.history

import com.selsarix.agent.butler.bean.TaskListBean
import com.google.gson.reflect.TypeToken

class TaskListTypeToken : TypeToken<TaskListBean?>() {

}
