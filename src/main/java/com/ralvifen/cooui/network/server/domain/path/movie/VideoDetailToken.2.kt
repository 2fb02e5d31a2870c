package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Its type parses cached video detail strings in getVideoDetailBody.
 */
class VideoDetailToken : TypeToken2()
