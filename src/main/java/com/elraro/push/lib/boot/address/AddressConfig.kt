/*
 * Holds one process-wide host and port, which default to empty and 0. set() updates both together
 * and logs them.
 */
package com.elraro.push.lib.boot.address

import app.player.log.Logger2

object AddressConfig {
    @JvmStatic
    var address: String = ""
    @JvmStatic
    var port:Int = 0

    fun set(address:String, port:Int){
        this.address = address
        this.port = port
        Logger2.i("AddressConfig","set(), $address:$port")
    }
}
