/*
 * Checks that the shared request interceptor adds an Authorization header built from the login
 * token held in MgrData. OkHttp calls go to a MockWebServer, and the requests it recorded are read
 * back. The token is looked up on each call, not fixed when the interceptor is built, so one
 * client follows every login and log-out.
 */
package com.pritenor.brgpt.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.bean.LoginBean;
import com.pritenor.brgpt.mgr.MgrData;

import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class HttpCommonInterceptorTest extends AppTest {

    @Test
    public void sendsTheStoredTokenAsBearer() throws Exception {
        LoginBean.LoginData loginData = new LoginBean.LoginData();
        loginData.setApiToken("token-1");
        // The token must be stored before the call runs, because the interceptor reads it from
        // MgrData and not from its builder.
        MgrData.getInstance().setLoginData(loginData);
        try (MockWebServer server = new MockWebServer()) {
            // Each call takes one queued response, so one is enqueued for every request the test
            // makes.
            server.enqueue(new MockResponse());
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpCommonInterceptor.Builder().build()).build();
            client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().close();
            assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"));
        }
    }

    /** One interceptor serves the whole app: a token set, changed or cleared (log out) after its first call is the one sent. */
    @Test
    public void followsTheTokenAcrossLogins() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpCommonInterceptor.Builder().build()).build();
            // With null, no login is stored, so the first request goes out before any token
            // exists. The empty string is a cleared login and must produce no header, as the last
            // assertion checks.
            for (String token : new String[]{null, "token-1", "token-2", ""}) {
                if (token != null) {
                    LoginBean.LoginData loginData = new LoginBean.LoginData();
                    loginData.setApiToken(token);
                    MgrData.getInstance().setLoginData(loginData);
                }
                server.enqueue(new MockResponse());
                client.newCall(new Request.Builder().url(server.url("/x")).build()).execute().close();
            }
            // takeRequest returns requests in the order they arrived, so these four assertions
            // pair with null, token-1, token-2 and the empty token in turn.
            assertNull(server.takeRequest().getHeader("Authorization"));
            assertEquals("Bearer token-1", server.takeRequest().getHeader("Authorization"));
            assertEquals("Bearer token-2", server.takeRequest().getHeader("Authorization"));
            assertNull(server.takeRequest().getHeader("Authorization"));
        }
    }
}
