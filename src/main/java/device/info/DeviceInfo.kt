/*
 * Mutable holder for nullable string values about a device and app; it has no behaviour. Every
 * field starts null except isCooUI, which starts as "yes".
 */
package device.info

class DeviceInfo {

    var cModel: String? = null
    var cChip: String? = null
    var cSize: String? = null
    var cResolution: String? = null
    var cTcVersion: String? = null
    var cPattern: String? = null
    var cLicense: String? = null
    var cAppVersion: String? = null
    var vAppVersion: String? = null
    var cFmode: String? = null
    var sourceSign: String? = null
    var cRightLevel: String? = null
    var source: String? = null
    var cOpenId: String? = null
    var MAC: String? = null
    var cUDID: String? = null
    var cVaid: String? = null
    var isCooUI: String? = "yes"
}
