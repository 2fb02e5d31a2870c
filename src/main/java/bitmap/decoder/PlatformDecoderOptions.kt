package bitmap.decoder

/**
 * Platform options
 *
 * @param avoidPoolGet Whether to avoid getting bitmaps from the pool.
 * @param avoidPoolRelease Whether to avoid releasing bitmaps to the pool.
 */
class PlatformDecoderOptions(
    val avoidPoolGet: Boolean = false, val avoidPoolRelease: Boolean = false
)
