package com.selsarix.agent.butler.utils

import android.location.Location
import android.location.LocationListener

/**
 * Hands the first fix from the location service to [callback] and stops [helper]'s updates.
 */
class LocationUpdateListener(
    private val callback: LocationHelper.LocationCallback,
    private val helper: LocationHelper
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        helper.stopLocationUpdates()
        callback.onLocationReceived(location.latitude, location.longitude, location)
    }
}
