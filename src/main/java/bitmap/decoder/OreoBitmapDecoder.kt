package bitmap.decoder

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.util.Pools
import bitmaputil.BitmapUtil
import com.facebook.imagepipeline.memory.BitmapPool
import java.nio.ByteBuffer
import javax.annotation.concurrent.ThreadSafe

/**
 * Decodes images.
 *
 * @param bitmapPool A pool from which to source Bitmaps for reuse.
 * @param decodeBuffers Pool of byte buffers used while decoding.
 * @param platformDecoderOptions Options for the platform decoder.
 */
@ThreadSafe
@TargetApi(Build.VERSION_CODES.O)
class OreoBitmapDecoder
    (
    bitmapPool: BitmapPool,
    decodeBuffers: Pools.Pool<ByteBuffer>,
    val platformDecoderOptions: PlatformDecoderOptions
) : PlatformBitmapDecoder(bitmapPool, decodeBuffers, platformDecoderOptions) {


    // Uses the config the decoder reported in outConfig, which can differ from the requested one;
    // when outConfig is null, ARGB_8888 is assumed.
    override fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        val attempt = BitmapUtil.getSizeInByteForBitmap(
            width, height,
            options.outConfig ?: Bitmap.Config.ARGB_8888
        )

        return attempt
    }
}
