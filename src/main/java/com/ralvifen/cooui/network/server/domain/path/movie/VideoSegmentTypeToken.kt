/*
 * A TypeToken2<Any> whose type getVideoSegmentBody passes to JsonUtil.fromJson.
 */
package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

class VideoSegmentTypeToken : TypeToken2<Any>()
