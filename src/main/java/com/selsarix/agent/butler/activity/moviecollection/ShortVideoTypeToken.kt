package com.selsarix.agent.butler.activity.moviecollection

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.shortvideo.bean.ShortVideoData

// 短视频接口返回数据的类型
internal class ShortVideoTypeToken : TypeToken2<HttpResult<ShortVideoData>>()
