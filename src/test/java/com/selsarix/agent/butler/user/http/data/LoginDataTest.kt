package com.selsarix.agent.butler.user.http.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The passport answers as the login and setting screens read them.
 */
class LoginDataTest {
    private val gson = Gson()

    @Test
    fun loginOfAccountInCancellation() {
        val data = gson.fromJson(
            """{"code":0,"access_token":"t-1","is_cancel":true,
               "cancel_data":{"id":7,"accountId":8,"dbClientId":9,"clearTime":"2026-12-31"}}""",
            LoginData::class.java
        )
        assertTrue(data.isSuccessful)
        assertEquals("t-1", data.access_token)
        assertTrue(data.is_cancel)
        assertEquals(7L, data.cancel_data.id)
        assertEquals(8L, data.cancel_data.accountId)
        assertEquals(9L, data.cancel_data.dbClientId)
        assertEquals("2026-12-31", data.cancel_data.clearTime)
    }

    @Test
    fun errorAnswerKeepsItsMessage() {
        val data = gson.fromJson("""{"code":1001,"msg":"手机号格式错误"}""", HttpData::class.java)
        assertFalse(data.isSuccessful)
        assertEquals("手机号格式错误", data.msg)
    }

    @Test
    fun plainLoginHasNoCancelData() {
        val data = gson.fromJson("""{"code":0,"access_token":"t-2"}""", LoginData::class.java)
        assertFalse(data.is_cancel)
        assertNull(data.cancel_data)
        assertEquals("", data.msg)
    }
}
