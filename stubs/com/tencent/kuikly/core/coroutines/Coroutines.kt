// Stand-in for Kuikly's page coroutines (com.tencent.kuikly.core.coroutines, not served): the
// kotlinx coroutines under Kuikly's names.
package com.tencent.kuikly.core.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as kxLaunch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = kxLaunch(block = block)

suspend fun CoroutineScope.delay(timeMs: Int) = kotlinx.coroutines.delay(timeMs.toLong())
