/*
 * Wraps a list of PreBuiltTasks under a single data property.
 */
package app.model2

import com.selsarix.agent.butler.bean.PreBuiltTasks

class PreBuiltTaskList(val data: List<PreBuiltTasks>)
