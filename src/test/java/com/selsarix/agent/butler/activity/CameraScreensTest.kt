package com.selsarix.agent.butler.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.butler.input.ChatInputLayout
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File

/** The camera screens as the chat input opens them: a photo is taken, cropped and asked about. */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    private val agent = AgentServerStandIn.shared
    /** The names of the files uploaded to the agent. */
    private val uploaded get() = agent.uploads.map { it.name }
    private val heard = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** A back camera as the device's camera service reports it. */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            // the camera service's own formats: blob (JPEG), implementation-defined (preview), YUV
            .apply { for (format in 0x21..0x23) for (size in listOf(Size(1600, 1200), Size(640, 480), Size(320, 240))) addOutputSize(format, size) }
            .build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        shadowOf(manager).addCamera("0", characteristics)
    }

    @Before
    fun setUp() {
        agent.uploads.clear()
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        addBackCamera()
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { p -> p.first?.directive?.payload?.let { heard.add(it) } })
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** A picture in the folder the camera screens write to, as the capture leaves it. */
    private fun photo(name: String): Uri {
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir("")!!, ".TemporaryCamera").apply { mkdirs() }
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) }
        }

    @Test
    fun photoIsCroppedAndAskedAbout() {
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("from", 0)).setup().get()
        camera.binding.ivTake.performClick()
        // CameraX binds the back camera, but Robolectric's camera delivers no frames to capture: the
        // saved picture is handed on through the screen's own capture callback, as CameraX reports it.
        CameraActivity.ImageSavedCallback(camera).onImageSaved(ImageCapture.OutputFileResults(photo("camera_1.jpeg")))
        val result = shadowOf(camera).nextStartedActivity
        assertEquals(PictureResultActivity::class.java.name, result.component?.className)

        val picture = Robolectric.buildActivity(PictureResultActivity::class.java, result).setup().get()
        // The picture arrives after the first layout: the window's next layout pass fits it and its crop frame.
        waitFor { picture.binding.cropView.cropImageView.drawable != null && !picture.binding.cropView.overlayView.cropViewRect.isEmpty }
        // The crop panel's confirm control crops and closes the panel.
        picture.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(View.GONE, picture.binding.clCrop.visibility)
        // The crop is saved next to the camera's pictures and handed back to the screen.
        val cropPath = PictureResultActivity::class.java.getDeclaredField("cropPath").apply { isAccessible = true }
        waitFor { "camerax" in (cropPath.get(picture) as String) }

        val input = picture.binding.chatInput.find(ChatInputLayout::class.java)!!
        input.find(EditText::class.java)!!.setText("这是什么")
        input.sendButton.performClick()
        waitFor { heard.any { "你问的是：这是什么" in it } }
        // The crop, not the original picture, goes to the agent with the question.
        assertEquals(1, uploaded.size)
        assertNotEquals("camera_1.jpeg", uploaded[0])
        assertTrue(heard.any { "你问的是：这是什么" in it })
        assertEquals(MainActivity::class.java.name, shadowOf(picture).nextStartedActivity?.component?.className)
    }

    @Test
    fun topicPhotoIsAnsweredByTheAgent() {
        val camera = Robolectric.buildActivity(CameraTopicActivity::class.java, Intent().putExtra("uri", null as Uri?)).setup().get()
        camera.binding.ivTake.performClick()
        camera.ImageSavedCallback(camera).onImageSaved(ImageCapture.OutputFileResults(photo("topic1_1.jpeg")))
        val result = shadowOf(camera).nextStartedActivity
        assertEquals(TopicResultActivity::class.java.name, result.component?.className)

        val topic = Robolectric.buildActivity(TopicResultActivity::class.java, result).setup().get()
        // The picture arrives after the first layout: the window's next layout pass fits it and its crop frame.
        waitFor { topic.binding.cropView.cropImageView.drawable != null && !topic.binding.cropView.overlayView.cropViewRect.isEmpty }
        topic.binding.tvConfirm.performClick()
        waitFor { heard.any { "你问的是：帮我看下这个题怎么做" in it } }
        assertTrue(heard.any { "你问的是：帮我看下这个题怎么做" in it })
        // The crop, saved next to the photo, goes with the question.
        assertEquals("topic1_1crop.jpg", uploaded.single())
        assertEquals(MainActivity::class.java.name, shadowOf(topic).nextStartedActivity?.component?.className)
    }

    @Test
    fun theModesTipPictureStaysShownWithItsText() {
        val camera = Robolectric.buildActivity(CameraTopicActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1f, camera.binding.ivTip.alpha)
        assertEquals(1f, camera.binding.tvTip.alpha)
    }

    @Test
    fun listModeTakesAtMostFivePhotos() {
        val camera = Robolectric.buildActivity(CameraTopicActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        repeat(5) { camera.ImageSavedCallback(camera).onImageSaved(ImageCapture.OutputFileResults(photo("topic1_$it.jpeg"))) }
        assertEquals(5, camera.uris.size)
        camera.binding.ivTake.performClick()
        assertEquals("一次最多拍五张照片哦~", (ShadowToast.getLatestToast().view as TextView).text.toString())
        assertEquals(5, camera.uris.size)
    }
}
