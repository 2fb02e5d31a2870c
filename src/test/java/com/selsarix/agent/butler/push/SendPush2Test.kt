package com.selsarix.agent.butler.push

import com.google.gson.JsonParser
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.bean.QuestionAnswersParseBean
import com.selsarix.agent.butler.chat.HomeworkCorrectionPush
import com.selsarix.agent.butler.push.device.UserDevicesManager
import com.selsarix.agent.butler.push.device.bean.UserDevicesBean
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A corrected homework pushed to the user's TV (SendPush2): the voice server lays the card out for
 * the device, and the layout goes to the device as a layout_delivery command.
 */
@RunWith(RobolectricTestRunner::class)
class SendPush2Test {
    private val passport = PassportStandIn().start()

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    private fun start() {
        BehindCheck.start()
        passport.profiles["13500009999"] = mutableMapOf("name" to "小王", "gender" to "", "birthday" to "")
        passport.devices["13500009999"] = mutableListOf(PassportStandIn.Device("tv-9", "TV", "客厅电视", "E8"))
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500009999") })
        // The TV the user shared to last time.
        runBlocking { UserDevicesManager.setRecentDevice(listOf(UserDevicesBean(device_id = "tv-9", device_name = "客厅电视"))) }
    }

    @Test
    fun correctedHomeworkIsDeliveredToTheTv() {
        start()

        runBlocking { HomeworkCorrectionPush(QuestionAnswersParseBean(imgUrl = "https://img.example/h1.jpg", id = "h1"), "").run() }

        // The hub hands the TV the layout the voice server made for it.
        val (cmd, data) = passport.iotHub.commands["tv-9"]!!.single()
        assertEquals("layout_delivery", cmd)
        val layout = JsonParser.parseString(data["push_content"]).asJsonObject
        assertEquals("tv-9", layout.get("device").asString)
        assertTrue(layout.get("card").asString.contains("h1.jpg"))
    }

    /** A message to the user's TVs (sendTVMsg) is sent to the voice server with the TVs it names, and reported sent. */
    @Test
    fun messageIsSentToTheTvs() {
        start()

        assertTrue(runBlocking { SendPush2.sendTVMsg("tv_img_view", "a.jpg", listOf("vaid-1", "vaid-2")) })

        // The voice server keeps the message for each TV named.
        listOf("vaid-1", "vaid-2").forEach {
            val sent = passport.voice.messages[it]!!.single()
            assertEquals("tv_img_view", sent["data"])
            assertEquals("a.jpg", sent["info"])
        }
    }
}
