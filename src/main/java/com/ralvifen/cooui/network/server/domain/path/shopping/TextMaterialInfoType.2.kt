package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Parse target for fetchTextMaterialInfo; with Any, callers get no specific result type.
 */
internal class TextMaterialInfoType : TypeToken2<Any>()
