package signature

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The sign header is the HMAC-SHA256 of method, path, query, app id, time and nonce. */
@RunWith(RobolectricTestRunner::class)
class SignatureHelperTest {
    private fun hmac(secret: String, content: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun getSignCoversQueryAndPath() {
        val headers = SignatureHelper.getMethodSign("app1", "secret", "taskId=5", "/aigcApi/query")
        assertEquals("app1", headers["appId"])
        val content = listOf("GET", "/aigcApi/query", "taskId=5", "app1", headers["timestamp"], headers["nonce"]).joinToString("\n")
        assertEquals(hmac("secret", content), headers["sign"])
    }

    @Test
    fun postSignHasNoQueryAndChangesWithSecret() {
        val headers = SignatureHelper.postMethodSign("app1", "secret", "/udm_api/device/bind")
        val content = listOf("POST", "/udm_api/device/bind", "", "app1", headers["timestamp"], headers["nonce"]).joinToString("\n")
        assertEquals(hmac("secret", content), headers["sign"])
        assertNotEquals(hmac("other", content), headers["sign"])
    }
}
