/*
 * Applies a value delivered by an event to shared request state, choosing the target by the index
 * given at construction. Each case casts the value and writes one field of the device info held by
 * CooBody or CustomerQrCooBody, or one header in CooHeader or CustomerQrCooHeader. Case 5 also
 * writes NetInitializer. EventObserverTask creates these handlers and registers them as
 * LiveEventBus observers, so invoke runs once per posted event.
 */
package com.ralvifen.cooui.network.server

import com.ralvifen.cooui.network.NetInitializer
import app.player.log.Logger2

/**
 * Casts to nullable types such as String? accept null and store it. Casts to String, Boolean or
 * Int need a non-null value of that type and throw otherwise, before anything is written.
 */
class EventValueHandler(private val index: Int): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(index) {
            0 -> {
                CooBody.getDeviceInfo().provincesCode = value as String?
            }
            1 -> {
                CooBody.getDeviceInfo().enablePersonalSubscribe = value as Boolean
            }
            2 -> {
                CooBody.getDeviceInfo().enableDetailsPageRec = value as Boolean
            }
            // The open id and level sign cases (3, 6, 14 and 15) write both getDeviceInfo and
            // getDeviceInfoForReport, so the two copies stay equal. Every other case writes only
            // getDeviceInfo or a header map.
            3 -> {
                val levelSign = value as String
                Logger2.i("CooBody", "updateUserLevelSign() levelSign : $levelSign")
                CooBody.getDeviceInfo().cRightLevel = levelSign
                CooBody.getDeviceInfoForReport().cRightLevel = levelSign
            }
            4 -> {
                CooBody.getDeviceInfo().iptvSource = value as String?
            }
            5 -> {
                val isRec = value as Int
                Logger2.d("CooBody", "KEY_PEASONAL_RECOMMEND: $isRec")
                // NetInitializer receives the same value before closeRec is stored.
                NetInitializer.personRecommed = isRec
                CooBody.getDeviceInfo().closeRec = isRec
            }
            6 -> {
                val openId = value as String
                Logger2.i("CooBody", "updateOpenId() openId : $openId")
                CooBody.getDeviceInfo().cOpenId = openId
                CooBody.getDeviceInfoForReport().cOpenId =
                    openId
            }
            7 -> {
                CooBody.getDeviceInfo().cResolution = value as String?
            }
            8 -> {
                CooBody.getDeviceInfo().cFmode = value as String?
            }
            // Case 9 and the else branch change a header map entry instead of device info. Any
            // unmatched index, such as 17 from EventObserverTask, ends up in else.
            9 -> {
                CooHeader.getHeaderMap()["cResolution"] = value as String
            }
            10 -> {
                CustomerQrCooBody.getDeviceInfo().provincesCode = value as String?
            }
            11 -> {
                CustomerQrCooBody.getDeviceInfo().enableDetailsPageRec = value as Boolean
            }
            12 -> {
                CustomerQrCooBody.getDeviceInfo().iptvSource = value as String?
            }
            13 -> {
                CustomerQrCooBody.getDeviceInfo().enablePersonalSubscribe = value as Boolean
            }
            14 -> {
                val openId = value as String
                Logger2.i("CooBody", "updateOpenId() openId : $openId")
                CustomerQrCooBody.getDeviceInfo().cOpenId = openId
                CustomerQrCooBody.getDeviceInfoForReport().cOpenId =
                    openId
            }
            15 -> {
                val levelSign = value as String
                Logger2.i("CooBody", "updateUserLevelSign() levelSign : $levelSign")
                CustomerQrCooBody.getDeviceInfo().cRightLevel = levelSign
                CustomerQrCooBody.getDeviceInfoForReport()
                    .cRightLevel = levelSign
            }
            16 -> {
                CustomerQrCooBody.getDeviceInfo().cResolution = value as String?
            }
            else -> {
                CustomerQrCooHeader.getHeaderMap()["cResolution"] =
                    value as String
            }
        }
    }

}
