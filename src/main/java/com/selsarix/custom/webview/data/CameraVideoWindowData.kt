package com.selsarix.custom.webview.data

import java.io.Serializable

/**
 * The camera video window a web page asks for, parsed from its JSON.
 */
class CameraVideoWindowData : Serializable
