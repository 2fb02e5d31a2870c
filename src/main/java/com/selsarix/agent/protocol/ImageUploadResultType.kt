/*
 * Type token for HttpResult<List<UploadResult>>, used to parse image upload replies.
 */
package com.selsarix.agent.protocol

import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2

class ImageUploadResultType : TypeToken2<HttpResult<List<UploadResult>>>()
