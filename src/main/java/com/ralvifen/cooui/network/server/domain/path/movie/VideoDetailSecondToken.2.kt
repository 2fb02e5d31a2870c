package com.ralvifen.cooui.network.server.domain.path.movie

import com.ralvifen.cooui.network.reflect.TypeToken2

/**
 * Its type parses network video detail responses in getVideoDetailBody.
 */
class VideoDetailSecondToken : TypeToken2()
