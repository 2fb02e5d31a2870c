/*
 * Turns a one-shot location request into a suspending call that resumes with latitude and
 * longitude. getLocation checks permissions and enabled providers, registers a listener for
 * updates, then tries the last known fix from GPS before network. Each outcome reaches the
 * coroutine through a ResumeLocationCallback, which also stores the full Location in
 * LocationHolder. The manager and listener are kept in fields so that stopLocationUpdates, also
 * run on cancellation, can unregister the listener later.
 */
package com.selsarix.agent.butler.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.ralvifen.cooui.component.ext.resumeSafely
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

class LocationHelper(private val context: Context) {

    /**
     * Set on every getLocation call and null before the first one, so stopLocationUpdates does
     * nothing until then.
     */
    private var locationManager: LocationManager? = null
    /**
     * Replaced by each getLocation that passes both checks; stopLocationUpdates removes only the
     * latest one.
     */
    private var locationListener: LocationUpdateListener? = null

    interface LocationCallback {
        fun onLocationReceived(latitude: Double, longitude: Double, location: Location)
        fun onLocationFailed(errorMessage: String)
    }

    companion object {
        // 位置更新间隔时间(毫秒)
        private const val MIN_TIME_BETWEEN_UPDATES: Long = 10000

        // 位置更新最小距离(米)
        private const val MIN_DISTANCE_CHANGE: Float = 10f
    }

    /**
     * Fails with an IllegalStateException carrying the message when permission is missing, no
     * provider is enabled or a SecurityException occurs; otherwise it resumes with a cached fix or
     * leaves the result to the registered listener.
     */
    suspend fun getLocation(): Pair<Double, Double> = suspendCancellableCoroutine { cont ->
        val callback = ResumeLocationCallback(cont)
        // 初始化LocationManager
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The labelled run block lets each early exit skip the remaining steps but still reach the
        // cancellation hook below.
        run locate@{
            // 检查位置权限
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                callback.onLocationFailed("缺少位置权限")
                return@locate
            }

            // 检查位置服务是否可用
            if (!(locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true || locationManager?.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                ) == true)
            ) {
                callback.onLocationFailed("位置服务未开启")
                return@locate
            }

            // 创建位置监听器
            locationListener = LocationUpdateListener(callback, this)

            // 尝试先获取最后已知位置
            try {
                // 优先使用GPS
                if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Registration comes before the cached read, so updates are already requested
                    // even when a cached fix ends the call at once.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES,
                        MIN_DISTANCE_CHANGE,
                        locationListener!!
                    )
                    val lastGpsLocation: Location? =
                        locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    // Example: GPS is on with fine permission, there is no cached fix and network
                    // is off; neither branch below resumes, so the call waits on the GPS listener.
                    if (lastGpsLocation != null) {
                        callback.onLocationReceived(
                            lastGpsLocation.latitude, lastGpsLocation.longitude, lastGpsLocation
                        )
                        // Returning here skips the network provider, so only GPS was registered.
                        return@locate
                    }
                }

                // 如果GPS不可用或没有最后位置，尝试网络位置
                if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                    // Reached when GPS is off, lacks fine permission or had no cached fix. The same listener may then be
                    // registered with both providers.
                    locationManager?.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BETWEEN_UPDATES,
                        MIN_DISTANCE_CHANGE,
                        locationListener!!
                    )
                    val lastNetworkLocation: Location? =
                        locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    // With no cached network fix nothing is delivered here; the result is left to
                    // the listener, which holds the same callback.
                    if (lastNetworkLocation != null) {
                        callback.onLocationReceived(
                            lastNetworkLocation.latitude,
                            lastNetworkLocation.longitude,
                            lastNetworkLocation
                        )
                    }
                } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Only GPS is on and it needs fine permission, so no provider can report.
                    callback.onLocationFailed("缺少位置权限")
                }
            } catch (e: SecurityException) {
                // Location calls throw this when the needed permission is missing; the exception
                // message is appended to the failure text.
                callback.onLocationFailed("安全异常: " + e.message)
            }
        }

        // 处理协程取消
        cont.invokeOnCancellation {
            stopLocationUpdates() // 停止位置更新
        }
    }


    /**
     * Bridges the callback interface to the suspended continuation: success goes through
     * resumeSafely, failure resumes with an exception.
     */
    class ResumeLocationCallback(private val continuation: CancellableContinuation<Pair<Double, Double>>) :
        LocationCallback {
        override fun onLocationReceived(
            latitude: Double, longitude: Double, location: Location
        ) {
            // Stores the whole fix, since the returned pair carries only the coordinates.
            LocationHolder.location = location
            continuation.resumeSafely(Pair(latitude, longitude))
        }

        override fun onLocationFailed(errorMessage: String) {
            continuation.resumeWithException(IllegalStateException(errorMessage))
        }

    }

    /**
     * 停止位置更新
     */
    fun stopLocationUpdates() {
        // The field stays set after removal, so a later call removes the same listener again.
        if (locationListener != null) {
            locationManager?.removeUpdates(locationListener!!)
        }
    }

}
