/*
 * Reads device system properties once, when the object is first used, and caches them in public
 * fields that classify the device by operator type, form factor and brand. The init block reads
 * each property through ISyspropPersistence.default with runBlocking, so the thread that first
 * touches the object waits for every read. The server address decides curDeviceType, the form
 * property sets the box, projector and bestie flags, and the brand is lowercased with a fallback.
 * The query methods only compare these cached fields, so they return whatever the fields hold when
 * called, including values assigned from outside.
 */
package com.ralvifen.cooui.util

import android.text.TextUtils
import androidx.room.util.a_2.Companion.q
import com.ralvifen.cooui.cache.ISyspropPersistence
import java.util.Locale
import kotlinx.coroutines.runBlocking
import app.player.log.Logger2

object CcDeviceUtil {
    const val DEVICE_TYPE_TV: Int = 0
    const val DEVICE_TYPE_STB_JSCN = 5
    const val DEVICE_TYPE_STB_OCN = 6

    var skyServerAddressProp: String? = null
    var sSkyForm: String? = null
    var skyModel: String? = null
    var skyType: String? = null
    var brand: String? = null
    var isStbDevice = false
    var isProjector = false
    @get:JvmName("_isSkyGM")
    var isSkyGM = false
    var curDeviceType = DEVICE_TYPE_TV
    /**
     * Read on the first isTestDevice call, not during init, and true only when the property is
     * exactly "1".
     */
    private val testDevice by lazy {
        runBlocking {
            val res = ISyspropPersistence.default.getString("persist.get.frame.test")
            return@runBlocking res == "1"
        }
    }

    init {
        if (skyServerAddressProp.isNullOrEmpty()) {
            var serverAddress =  runBlocking {
                ISyspropPersistence.default.getString("ro.skyserver.address")
            }
            if(!TextUtils.isEmpty(serverAddress)){
                // Uppercasing makes the comparisons below case-insensitive, so "jscn" becomes
                // "JSCN".
                serverAddress = serverAddress.uppercase(Locale.getDefault())
            }
            q("initDeviceServerProp: ro.skyserver.address=",serverAddress, "CcDeviceUtil")
            skyServerAddressProp = serverAddress
        }

        // For example, an address of "OCN" gives 6, while an empty or other address keeps
        // DEVICE_TYPE_TV (0).
        if (curDeviceType == DEVICE_TYPE_TV) {
            if (!TextUtils.isEmpty(skyServerAddressProp)) {
                curDeviceType = if ("JSCN" == skyServerAddressProp) {
                    DEVICE_TYPE_STB_JSCN
                } else if ("OCN" == skyServerAddressProp) {
                    DEVICE_TYPE_STB_OCN
                } else {
                    DEVICE_TYPE_TV
                }
            }
        }

        // isBoxDevice also fills sSkyForm, so the later form checks reuse that value instead of
        // reading the property again.
        isStbDevice = isBoxDevice()

        if (sSkyForm.isNullOrEmpty()) {
            sSkyForm = runBlocking {
                ISyspropPersistence.default.getString("ro.build.skyform")
            }
        }
        q("initProjector: ro.build.skyform=",sSkyForm, "CcDeviceUtil")
        // This is a case-insensitive match, so "Projector" gives true and an empty form gives
        // false.
        isProjector = if(!TextUtils.isEmpty(sSkyForm)){
            "projector" == sSkyForm?.lowercase(Locale.getDefault())
        } else false

        isStbDevice = isBoxDevice()

        if (sSkyForm.isNullOrEmpty()) {
            sSkyForm = runBlocking {
                ISyspropPersistence.default.getString("ro.build.skyform")
            }
        }
        q("initProjector: ro.build.skyform=",sSkyForm, "CcDeviceUtil")
        isSkyGM = if(!TextUtils.isEmpty(sSkyForm)){
            "bestie" == sSkyForm?.lowercase(Locale.getDefault())
        } else false

        if (skyModel.isNullOrEmpty()) {
            skyModel = runBlocking {
                ISyspropPersistence.default.getString("ro.build.skymodel")
            }
        }
        if (skyType.isNullOrEmpty()) {
            skyType = runBlocking {
                ISyspropPersistence.default.getString("ro.build.skytype")
            }
        }
        if (brand.isNullOrEmpty()) {
            if (brand.isNullOrEmpty()) {
                brand = runBlocking {
                    ISyspropPersistence.default.getString("ro.product.brand")
                }
            }
            // Fall back to the default brand when the property is not set
            if (TextUtils.isEmpty(brand)) {
                brand = "obbetia"
            }
            // Lowercasing lets the exact TextUtils.equals brand checks below match whatever case
            // the property uses.
            brand = brand!!.lowercase(Locale.getDefault())
        }

    }

    /**
     * This is true only when the form, uppercased, equals "BOX", so "box" counts. It reads the
     * property first if sSkyForm is still empty.
     */
    private fun isBoxDevice(): Boolean {
        if (sSkyForm.isNullOrEmpty()) {
            sSkyForm = runBlocking {
                ISyspropPersistence.default.getString("ro.build.skyform")
            }

        }
        q("initSTBDevice: ro.build.skyform=",sSkyForm, "CcDeviceUtil")
        return if(!TextUtils.isEmpty(sSkyForm)){
            "BOX" == sSkyForm?.uppercase(Locale.getDefault())
        } else false
    }

    fun isJSCNStbBox(): Boolean {
        return curDeviceType == DEVICE_TYPE_STB_JSCN
    }

    fun isOCNStbBox(): Boolean {
        return curDeviceType == DEVICE_TYPE_STB_OCN
    }

    fun isGuangDianStbBox(): Boolean {
        // This is true when curDeviceType is 5 or 6.
        return isJSCNStbBox() || isOCNStbBox()
    }

    fun isSelsarixDevice(): Boolean {
        return "selsarix".equals(brand, ignoreCase = true)
    }

    fun isTestDevice(): Boolean {
        return testDevice
    }

    fun isObbetiaDevice(): Boolean {
        return TextUtils.equals("obbetia", brand)
    }

    fun isPhilipsDevice(): Boolean {
        return TextUtils.equals("philips", brand)
    }

    fun isZeekrDevice(): Boolean {
        return TextUtils.equals("zeekr", brand)
    }

    fun isVolvoDevice(): Boolean {
        return TextUtils.equals("volvo", brand)
    }

    /**
     * This is true when the brand matches either car brand, and it logs the result on every call.
     */
    fun isCarDevice(): Boolean {
        var car = false
        car = isZeekrDevice() || isVolvoDevice()
        Logger2.d("CcDeviceUtil", "isCarDevice: $car");
        return car
    }

    /**
     * The property getter is renamed to _isSkyGM on the JVM, so this function can keep the name
     * isSkyGM without a clashing signature.
     */
    fun isSkyGM() = isSkyGM
}
