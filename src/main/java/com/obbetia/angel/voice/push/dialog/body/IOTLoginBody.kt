/*
 * Serializable login body; all four credential fields default to null.
 */
package com.obbetia.angel.voice.push.dialog.body

import java.io.Serializable

class IOTLoginBody(
    var username: String? = null,
    var password: String? = null,
    var email: String? = null,
    var tenant: String? = null,
) : Serializable
