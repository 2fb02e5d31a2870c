package com.elraro.push.lib.reg

/**
 * 包名 -> 等待注册结果（appId）的回调
 */
object RenderHelper {
    @JvmStatic
    val callbacks: MutableMap<String, MutableList<(String) -> Unit>> = HashMap()
}
