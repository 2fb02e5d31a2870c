package com.obbetia.angel.virtualangel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.model.Response;
import com.obbetia.angel.okgo.ResponseCallback;
import com.obbetia.angel.virtualangel.bean.AnimateInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The angel config poll against a loopback stand-in server, set by the "angel.config.url" setting. */
@RunWith(RobolectricTestRunner.class)
public class AngelConfigRequestTest {

    private MockWebServer server;
    private Response<AnimateInfo> success;
    private Response<AnimateInfo> error;

    private final ResponseCallback<AnimateInfo> callback = new ResponseCallback<AnimateInfo>() {
        @Override
        public void onSuccess(Response<AnimateInfo> response) {
            success = response;
        }

        @Override
        public void onError(Response<AnimateInfo> response) {
            error = response;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("angel.config.url", server.url("/angel/config").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("angel.config.url");
        server.shutdown();
    }

    private void waitForCallback() throws InterruptedException {
        for (int i = 0; i < 100 && success == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void configIsReadIntoAnimateInfo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"animatUrl\":\"http://127.0.0.1/a.zip\",\"md5\":\"0abc\"}"));
        new AngelConfigRequest(RuntimeEnvironment.getApplication(), "app1", "test").get(callback);
        waitForCallback();

        assertNotNull(success);
        assertEquals("http://127.0.0.1/a.zip", success.body().getAnimatUrl());
        assertEquals("0abc", success.body().getMd5());
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("app1", request.getRequestUrl().queryParameter("appid"));
        assertEquals("test", request.getRequestUrl().queryParameter("env"));
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        new AngelConfigRequest(RuntimeEnvironment.getApplication(), "app1", "test").get(callback);
        waitForCallback();

        assertNull(success);
        assertNotNull(error.getException());
    }

    @Test
    public void noAddressSetFailsAtOnce() {
        System.clearProperty("angel.config.url");
        new AngelConfigRequest(RuntimeEnvironment.getApplication(), "app1", "test").get(callback);

        assertNull(success);
        assertTrue(error.getException() instanceof IllegalStateException);
    }
}
