/*
 * Wraps Fresco startup and shutdown in one object that holds the shared pipeline config, an
 * initialized flag and the display metrics. initialize builds the config through
 * getImagePipelineConfig and starts Fresco once; destroy clears the flag and shuts Fresco down.
 * newDraweeControllerBuilder reads that flag to decide whether Fresco may be initialized again
 * after a failure. The config is built once and cached, and the display metrics read while
 * building it drive is720P.
 */
package app.imageloader2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import app.util2.DisplayConfig
import com.ralvifen.cooui.http.IRetrofit
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineConfig
import app.player.log.Logger2
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

object ImageLoader{
    init{
        Runtime.getRuntime().maxMemory()
    }
	@JvmField
	@Volatile
	var sInitialized: Boolean = false
        
    
	@get:Synchronized
	val isInit: Boolean
		get() {
			return sInitialized
		}
	/**
	 * Does nothing once initialized. If Fresco or the config build throws, the error is only
	 * logged and the flag stays false, so a later call tries again.
	 */
	@Synchronized
	fun initialize(context: Context?) {
	    try{
    		if (!sInitialized) {
    			com.facebook.drawee.backends.pipeline.Fresco.initialize(context,
    			    getImagePipelineConfig(context))
    			Logger2.i("imageloader", "initialize imageloader")
    			sInitialized = true
    		}
        }catch (e: Exception){
            Logger2.e("imageloader", "initialize error "+e.message)
        }
	}
    /**
     * The flag is cleared first, so newDraweeControllerBuilder stops re-initializing Fresco after
     * this call.
     */
    @Synchronized
    fun destroy() {
        sInitialized = false
        com.facebook.drawee.backends.pipeline.Fresco.shutDown()
        Logger2.i("imageloader", "destroy imageloader")
    }
    var sPlaceholderDrawable: Drawable? = null
    var sErrorDrawable: Drawable? = null
    var displayMetrics:DisplayMetrics? = null

    /**
     * Deletes depth first, children before their directory, since File.delete removes a directory
     * only when it is empty. Failed deletes are ignored.
     */
    @JvmStatic
    fun deleteFile(file: File?) {
        if (file == null) {
            return
        }
        if (file.isFile) {
            file.delete()
        } else {
            for (child in file.listFiles()) {
                deleteFile(child)
            }
            file.delete()
        }
    }

    // Queues one task per possible pool thread.
    @JvmStatic
    fun warmUpExecutor(executor: Executor, priority: Int) {
        // Only a ThreadPoolExecutor exposes a maximum pool size; other executors get no tasks. A
        // pool with maximum size 4 receives 4 ThreadPriorityRunnable(priority) tasks.
        if (executor is ThreadPoolExecutor) {
            val maximumPoolSize = executor.maximumPoolSize
            for (index in 0 until maximumPoolSize) {
                executor.execute(ThreadPriorityRunnable(priority))
            }
        }
    }
    
    fun getFrescoAssetUri(context: Context, assetPath: String?): String {
        return String.format("asset://%s/%s", context.packageName, assetPath)
    }

    fun getFrescoResUri(context: Context?, resId: Int): String {
        return String.format("res://%s/%d", context!!.packageName, resId)
    }
    fun getImageDecodeOptions(): ImageDecodeOptions {
        return ImageDecodeOptions.newBuilder().setUseLastFrameForPreview(
            true
        ).build()
    }
    
    fun getImagePipeline(): com.facebook.imagepipeline.core.ImagePipeline {
        return com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
    }

    /**
     * Builds the config on the first call and returns the cached one afterwards, ignoring later
     * contexts. The context must be non-null: the try block tolerates a null, but the disk cache
     * builders below dereference it with !!.
     */
    fun getImagePipelineConfig(context: Context?): ImagePipelineConfig? {
        if (sImagePipelineConfig == null) {
           try{
    			// Removes an image_cache directory from the cache dir; it is neither of the two
    			// directories configured below. The display metrics for is720P are captured in
    			// this block too.
    			val cacheDir: File = context!!.getCacheDir()
                val file = File(cacheDir, "image_cache")
                if (file.exists()) {
        			Logger2.d("ImagePipelineConfig", "file.exists()  delete")
                    deleteFile(file)
                }
                displayMetrics = context.getResources().getDisplayMetrics()
    		}catch (e: Exception) {
    			Logger2.e("ImagePipelineConfig", "file.exists()  delete error="+e.message)
    		} 
            // Memory cache limits on high-performance devices are 30 MB and 200 entries, with a 10
            // MB, 500-entry eviction queue. Other devices get half the byte sizes. Any single
            // entry may be at most 4 MB.
            val MAX_MEMORY_CACHE_SIZE:Int = if (DisplayConfig.isHighPerformance()) 30*1024*1024 else 15*1024*1024
            val MAX_EVICTION_QUEUE_SIZE:Int = if (DisplayConfig.isHighPerformance()) 10*1024*1024 else 5*1024*1024
            val bitmapCacheParams = MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,
                200,
                MAX_EVICTION_QUEUE_SIZE,
                500,
                4*1024*1024
            )
            val bitmapConfigSupplier = ConstantSupplier(bitmapCacheParams)
            // Each disk cache uses its own directory name under cacheDir. The small cache is 40
            // MB, dropping to 20 MB or 10 MB as disk space runs low.
            val smallCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context!!.cacheDir)
                .setBaseDirectoryName("imagepipeline_small_cache")
                .setMaxCacheSize(40 * 1024 * 1024L)
                .setMaxCacheSizeOnLowDiskSpace(20 * 1024 * 1024L)
                .setMaxCacheSizeOnVeryLowDiskSpace(10 * 1024 * 1024L).build()
            // The main disk cache is 200 MB on high-performance devices and 100 MB otherwise,
            // shrinking to 60 MB and 20 MB on low and very low disk space.
            val mainCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.cacheDir)
                .setBaseDirectoryName("imagepipeline_cache")
                .setMaxCacheSize((if(DisplayConfig.isHighPerformance()) 200 else 100) * 1024 * 1024L)
                .setMaxCacheSizeOnLowDiskSpace(60 * 1024 * 1024L)
                .setMaxCacheSizeOnVeryLowDiskSpace(20 * 1024 * 1024L).build()
            // Network fetches go through the OkHttp client returned by
            // IRetrofit.default.createClient(null).
            val configBuilder = com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory.newBuilder(context,IRetrofit.default.createClient(
                null
            )
            )
                .setBitmapMemoryCacheParamsSupplier(
                    bitmapConfigSupplier
                )
                .setCacheKeyFactory(DefaultCacheKeyFactory.getInstance())
            
            // Executor pools are sized by the processor count, and downsampling lets decodes be
            // scaled down toward the requested size.
            sImagePipelineConfig = configBuilder
                .setExecutorSupplier(com.facebook.imagepipeline.core.DefaultExecutorSupplier(Runtime.getRuntime().availableProcessors()))
                .setMainDiskCacheConfig(mainCacheConfig)
                .setSmallImageDiskCacheConfig(smallCacheConfig)
                .setDownsampleEnabled(true)
                .build()
        
        }
		return sImagePipelineConfig
    }
	
    /**
     * Shared by initialize, newDraweeControllerBuilder and updateThreadPriority; it stays null
     * until a getImagePipelineConfig call completes.
     */
    @JvmStatic
    var sImagePipelineConfig: ImagePipelineConfig? = null
    
    
    fun getRoundingParams(): RoundingParams {
        return RoundingParams.fromCornersRadius(7f);
    }
    
    /**
     * Sets the URI, caller context and old controller on the given builder and returns the chain's
     * result. Passing the old controller lets Fresco reuse it where possible.
     */
    fun getSimpleDraweeControllerBuilder(sdcb:SimpleDraweeControllerBuilder,uri:Uri?,callerContext:Any?,oldController: DraweeController?): SimpleDraweeControllerBuilder{
        val draweeController = sdcb
			.setUri(uri)
			.setCallerContext(callerContext)
			.setOldController(oldController)
        
		return draweeController;
    }

    /**
     * If Fresco throws, it is initialized again only while sInitialized is true; after destroy the
     * failure is just logged. The second newDraweeControllerBuilder call runs in both cases, and
     * any exception it throws reaches the caller.
     */
    fun newDraweeControllerBuilder(context: Context?): com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder {
	    try{
			return com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
        }catch (e: Exception) {
            e.printStackTrace()
            if(sInitialized)
    			com.facebook.drawee.backends.pipeline.Fresco.initialize(context,getImagePipelineConfig(context))
            else
                Logger2.e("imageloader", "has destroy imageloader,please check you code!")
		}
		return com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
    }
    
	/**
	 * Returns false until getImagePipelineConfig has stored the display metrics. It is true only
	 * for a height of exactly 720 pixels.
	 */
	fun is720P(): Boolean {
		return displayMetrics != null && displayMetrics!!.heightPixels == 720
	}
    /**
     * Does nothing before the config exists; after that it queues tasks on four of the pipeline's
     * executors.
     */
    fun updateThreadPriority(i:Int) {
        sImagePipelineConfig?.let { imagePipelineConfig ->
            val executorSupplier = imagePipelineConfig.getExecutorSupplier()
            warmUpExecutor(executorSupplier.forBackgroundTasks(), i)
            warmUpExecutor(executorSupplier.forDecode(), i)
            warmUpExecutor(executorSupplier.forLightweightBackgroundTasks(), i)
            warmUpExecutor(executorSupplier.forLocalStorageRead(), i)
        }
    }

}
