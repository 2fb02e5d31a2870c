/*
 * Passes a path list to the activity only when it is non-null and non-empty.
 */
package com.selsarix.agent.butler.activity

fun inputFileIfNotEmpty(activity: MainActivity, pathList: List<String>?) {
    if (!pathList.isNullOrEmpty()) {
        activity.inputFile(pathList)
    }
}
