/*
 * Serializable description of one downloadable plugin: name, version fields, MD5 checksum and HTTP
 * and HTTPS addresses.
 */
package com.selsarix.player.plugin.base.net.movietc

import java.io.Serializable

class PluginApkBean(
    var plugInName: String?=null,
    var versionNum: Long=0,
    var md5: String?=null,
    var downloadUrl: String?=null,
    var urlHttps: String?=null,
    var versionStart: Long=0,
    var versionEnd: Long=0,
) : Serializable
