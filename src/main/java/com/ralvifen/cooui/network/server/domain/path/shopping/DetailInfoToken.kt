/*
 * Subclass of TypeToken2 whose argument is the nullable DetailInfoPath?, unlike the non-null
 * tokens beside it.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class DetailInfoToken : TypeToken2<DetailInfoPath?>()
