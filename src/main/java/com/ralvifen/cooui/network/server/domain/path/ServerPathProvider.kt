package com.ralvifen.cooui.network.server.domain.path

/**
 * The image loader's scale step: a requested scale value is used as it is.
 */
class ServerPathProvider : (Int) -> Int {
    override fun invoke(scaleValue: Int): Int = scaleValue
}
