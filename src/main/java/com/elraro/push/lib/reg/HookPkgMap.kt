package com.elraro.push.lib.reg

/**
 * appId -> 包名，供按 pushId 找不到注册信息时兜底查找
 */
object HookPkgMap {
    @JvmStatic
    val pkgMap: MutableMap<String, String> = LinkedHashMap()
}
