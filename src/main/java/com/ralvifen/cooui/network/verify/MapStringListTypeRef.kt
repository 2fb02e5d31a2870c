package com.ralvifen.cooui.network.verify

import com.alibaba.fastjson.TypeReference

/**
 * 通用参数类型: Map<String, List<String>>
 */
class MapStringListTypeRef : TypeReference<Map<String, List<String>>>()
