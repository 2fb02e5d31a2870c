package com.selsarix.agent.butler.input

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.MainActivity
import com.selsarix.agent.butler.dialog.PrivacyDialog
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import java.io.File
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * A file with a question: the file tile of the "more" strip opens the file picker (its choice comes
 * back as request 10401), the file is uploaded to the loopback upload server, and sending asks the
 * agent about it with the uploaded url.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InputFileAskTest {
    private val agent = AgentServerStandIn.shared
    private val uploads = mutableListOf<RecordedRequest>()

    /** The upload server (also the cooui servers, which find nothing here): answers each upload with a url naming the file it got. */
    private val files = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (!request.path.orEmpty().endsWith("/agentApi/agent/media/upload")) return MockResponse().setResponseCode(404)
                uploads.add(request)
                val part = Regex("filename=\"([^\"]+)\"[\\s\\S]*?\r\n\r\n([\\s\\S]*?)\r\n--").find(request.body.clone().readUtf8())
                // An empty file has nothing to store.
                val name = part?.takeIf { it.groupValues[2].isNotEmpty() }?.groupValues?.get(1) ?: return MockResponse().setResponseCode(400)
                val url = url("/files/$name")
                return MockResponse().setBody("""{"code":0,"data":[{"url":"$url","rlsFileList":[{"fileType":"pdf","fileUrl":"$url"}]}]}""")
            }
        }
        start()
    }

    private val setting = System.getProperty("cooui.server.url")

    @After
    fun tearDown() {
        if (setting == null) System.clearProperty("cooui.server.url") else System.setProperty("cooui.server.url", setting)
        files.shutdown()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun idleUntil(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the app behind the check, opens MainActivity and picks [name] (holding [text]) through the "文件" tile. */
    private fun pick(name: String, text: String): Pair<InputLayout, ChatInputLayout> {
        System.setProperty("agent.upload.url", files.url("/agentApi/agent/media/upload").toString())
        System.setProperty("cooui.server.url", files.url("/").toString())
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        downloads.listFiles()?.forEach { it.delete() }
        File(downloads, name).writeText(text)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val input = activity.findViewById<InputLayout>(R.id.chat_input)!!
        val chatInput = views(input).filterIsInstance<ChatInputLayout>().first()

        chatInput.moreBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views(input).filterIsInstance<TextView>().first { it.text == "文件" }.parent.let { (it as View).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // The picker answers request 10401 with its choice.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, 10401, Activity.RESULT_OK, null)
        return input to chatInput
    }

    @Test
    fun pickedFileIsUploadedAndAskedAbout() {
        val heard = mutableListOf<ChatBean?>()
        val (input, chatInput) = pick("report.pdf", "quarterly numbers")
        IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it.first) })
        idleUntil { input.imageUrlList.isNotEmpty() && !input.isUploadPicInput() }
        // The file's tile shows its upload as finished.
        assertTrue(input.selectImageList.single().isUpload)
        chatInput.sendButton.performClick()
        val fileUrl = files.url("/files/report.pdf").toString()
        idleUntil { heard.any { it?.directive?.payload?.contains(fileUrl) == true } }

        val reports = uploads.filter { it.body.clone().readUtf8().contains("filename=\"report.pdf\"") }
        assertEquals(1, reports.size)
        assertTrue(reports[0].body.readUtf8().contains("quarterly numbers"))
        assertTrue(heard.any { it?.directive?.payload?.contains(fileUrl) == true })
    }

    @Test
    fun fileTheServerRefusesIsTakenOffTheInput() {
        val (input, _) = pick("empty.pdf", "")
        idleUntil { uploads.isNotEmpty() && input.selectImageList.isEmpty() }
        assertTrue(input.selectImageList.isEmpty() && input.imageUrlList.isEmpty() && !input.isUploadPicInput())
        assertEquals("网络异常...", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
