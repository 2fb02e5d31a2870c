package bitmap.decoder

import android.annotation.TargetApi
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
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopBitmapDecoder(
    bitmapPool: BitmapPool,
    decodeBuffers: Pools.Pool<ByteBuffer>,
    platformDecoderOptions: PlatformDecoderOptions
) : PlatformBitmapDecoder(bitmapPool, decodeBuffers, platformDecoderOptions) {

    /**
     * The size is computed from the requested config, so inPreferredConfig must be set;
     * checkNotNull throws IllegalStateException when it is null.
     */
    override fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        val attempt = BitmapUtil.getSizeInByteForBitmap(
            width, height,
            checkNotNull(options.inPreferredConfig)
        )
        return attempt
    }
}
