/*
 * Serializable pair of integer codes, each defaulting to -1 when unset.
 */
package com.selsarix.custom.webview.data

import java.io.Serializable

data class ChildAgentData (
    var parentCode:Int = -1,
    var childCode:Int = -1
) :Serializable
