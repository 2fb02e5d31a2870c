package imageloader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import app.imageloader2.ImageLoader
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** A view asks the process's one loader (Fresco behind ImageLoaderHolder) for a local picture, cut to a circle. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderHolderTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun localImageRequestedIntoViewAsCircle() {
        val loader = ImageLoaderHolder.getLoader()
        loader.init(app, { true }, { it })
        assertTrue(ImageLoader.isInit)
        val file = File(app.cacheDir, "face.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = loader.getView(activity) as SelsarixDraweeView
        activity.setContentView(view, ViewGroup.LayoutParams(40, 40))
        loader.with(activity).load(Uri.fromFile(file).toString()).circle(CircleTransform(true)).into(view)
        // the hierarchy and controller are set on the UI thread
        ShadowLooper.idleMainLooper()
        assertTrue(view.hierarchy.roundingParams!!.roundAsCircle)
        // the view's controller asks the pipeline for the local file (the decode itself waits for
        // the controller to be attached by a real draw, which Robolectric does not do)
        assertTrue(view.controller.toString().contains("uri=" + Uri.fromFile(file)))
    }

    @Test(expected = RuntimeException::class)
    fun onlyDraweeViewsTakeImagesOnceInitialised() {
        val loader = ImageLoaderHolder.getLoader()
        loader.init(app, { true }, { it })
        loader.with(app).load("file:///none.png").into(android.widget.ImageView(app))
    }
}
