/*
 * Subclass of TypeToken2 that fixes CategoryLiveVO as its argument; CategoryLiveRequest reads it
 * through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class CategoryLiveToken : TypeToken2<CategoryLiveVO>()
