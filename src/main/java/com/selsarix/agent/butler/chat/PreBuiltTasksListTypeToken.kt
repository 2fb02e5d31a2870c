/*
 * Gson TypeToken that keeps the List<PreBuiltTasks> element type despite erasure.
 */
package com.selsarix.agent.butler.chat

import com.selsarix.agent.butler.bean.PreBuiltTasks
import com.google.gson.reflect.TypeToken

internal class PreBuiltTasksListTypeToken : TypeToken<List<PreBuiltTasks>>()
