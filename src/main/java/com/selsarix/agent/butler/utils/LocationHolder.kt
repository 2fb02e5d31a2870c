package com.selsarix.agent.butler.utils

import android.location.Location

/**
 * The device's last known location, read by the chat requests; null until one is known.
 */
object LocationHolder {
    @Volatile
    var location: Location? = null
}
