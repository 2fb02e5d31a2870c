package com.selsarix.agent.butler.dialog

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.ChatBean
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.StatusBean
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app started behind the check with the privacy agreed, its chat on the agent stand-in, and an
 * account (the passport stand-in) with two TVs; the agent stand-in keeps the media uploads.
 */
class DialogsFixture {
    val passport = PassportStandIn()
    val agent = AgentServerStandIn.shared
    /** The text of every answer the chat hears. */
    val heard = CopyOnWriteArrayList<String>()
    /** The names of the uploaded files. */
    val uploads get() = agent.uploads.map { it.name }

    /** The address the agent gave the last upload of [name]. */
    fun uploadUrl(name: String) = agent.uploads.lastOrNull { it.name == name }?.url?.toString()

    fun start() {
        passport.start()
        BehindCheck.attach()
        PrivacyDialog.isPrivacyAgree = true
        BehindCheck.start()
        listen()
        passport.profiles["13500001234"] = mutableMapOf("name" to "小林", "gender" to "", "birthday" to "")
        passport.families[7] = PassportStandIn.Family(7, "林家", mutableListOf("13500001234"))
        passport.devices["13500001234"] = mutableListOf(
            PassportStandIn.Device("tv-1", "TV", "客厅电视", "E8"), PassportStandIn.Device("tv-2", "TV", "卧室电视", "E8"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500001234") })
    }

    /** Hears the chat's answers (again after a screen that sets the chat up anew). */
    fun listen() = IChatControler.get().registerListener(Consumer<Pair<ChatBean, StatusBean>> { heard.add(it?.first?.directive?.payload.orEmpty()) })

    fun stop() {
        AgentUseApi.logout()
        passport.stop()
    }

    /** Runs the main looper (and its clock) until [what] gives a value. */
    fun <T : Any> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            what()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
