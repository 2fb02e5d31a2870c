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
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import java.io.File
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
import android.net.Uri

/**
 * A file with a question: the file tile of the "more" strip opens the file picker (its choice comes
 * back as request 10401), the file is uploaded to the agent, and sending asks the agent about it
 * with the uploaded url.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InputFileAskTest {
    private val agent = AgentServerStandIn.shared
    /** The cooui servers. */
    private val passport = PassportStandIn()

    @After
    fun tearDown() = passport.stop()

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
        passport.start()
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
        val reports = agent.uploads.filter { it.name == "report.pdf" }
        assertEquals(1, reports.size)
        assertEquals("quarterly numbers", String(reports[0].bytes))
        val fileUrl = reports[0].url.toString()
        idleUntil { heard.any { it?.directive?.payload?.contains(fileUrl) == true } }

        assertTrue(heard.any { it?.directive?.payload?.contains(fileUrl) == true })
    }

    @Test
    fun fileTheServerRefusesIsTakenOffTheInput() {
        val tried = { agent.received.count { it == "/agentApi/agent/media/upload" } }
        val before = tried()
        val (input, _) = pick("empty.pdf", "")
        idleUntil { tried() > before && input.selectImageList.isEmpty() }
        assertTrue(input.selectImageList.isEmpty() && input.imageUrlList.isEmpty() && !input.isUploadPicInput())
        assertEquals("网络异常...", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun secondPictureAfterTheFirstUploadIsSentOnce() {
        passport.start()
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        val app = RuntimeEnvironment.getApplication()
        val first = File(app.cacheDir, "first.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val second = File(app.cacheDir, "second.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val input = activity.findViewById<InputLayout>(R.id.chat_input)!!

        activity.inputPic(listOf(Uri.fromFile(first)))
        idleUntil { input.imageUrlList.size == 1 && !input.isUploadPicInput() }
        // The user adds a second picture once the first is up.
        activity.inputPic(listOf(Uri.fromFile(second)))
        idleUntil { input.selectImageList.size == 2 && input.selectImageList.all { it.isUpload } && !input.isUploadPicInput() }

        // One url for each picture: the first one is not there twice.
        assertEquals(2, input.imageUrlList.size)
        assertEquals(2, input.imageUrlList.map { it.url }.toSet().size)
    }
}
