/*
 * Serializable holder for a token and a refresh token, both nullable.
 */
package com.obbetia.angel.voice.push.dialog.data

import java.io.Serializable

class IOTToken(
    var token: String? = null,
    var refreshToken: String? = null,
) : Serializable
