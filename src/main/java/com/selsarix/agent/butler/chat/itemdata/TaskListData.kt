/*
 * Chat item holding a TaskListBean payload, tagged TYPE_TASK_LSIT on construction.
 */
package com.selsarix.agent.butler.chat.itemdata

import com.selsarix.agent.butler.bean.TaskListBean

class TaskListData(dialogId: String) : ChatData<TaskListBean>(dialogId) {
    init {
        type = TYPE_TASK_LSIT
    }
}
