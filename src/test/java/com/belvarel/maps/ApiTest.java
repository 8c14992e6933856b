/*
 * Checks Api request paths, query and form encoding, and headers against a MockWebServer under
 * Robolectric. connect fixes the device ANDROID_ID, sets the base URL and clears
 * Api.Service.instance before asking for an Api. setUp points that Api at the mock server, stores
 * GDPR consent and queues one PAGE response. Each test then makes exactly one request and reads it
 * back with takeRequest.
 */
package com.belvarel.maps;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * This is compared verbatim with Gson output, so key names, key order and spacing must match
     * how the response object serialises.
     */
    static final String PAGE = "{\"current_page\":2,\"last_page\":3,\"data\":[{\"id\":7,\"title\":\"Castle\"}]}";
    MockWebServer server = new MockWebServer();
    Api api;

    static Api connect(String url) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Api.Service.API_BASE_URL = url;
        Api.Service.instance = null;
        return Api.Service.instance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        connect(server.url("/api/v1/").toString());
        // This is written after connect has already returned an Api, yet postInform still expects
        // X-GDPR-CONSENT to be "true".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("result_gdpr", true).commit();
        api = Api.Service.instance(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setBody(PAGE));
    }

    @Test
    public void getInitialRequest() throws Exception {
        assertEquals(PAGE, new Gson().toJson(api.getInitialRequest().execute().body()));
        assertEquals("/api/v1/initial-request", server.takeRequest().getPath());
    }

    @Test
    public void getAddons() throws Exception {
        api.getAddons(2, "a b").execute();
        // The space in "a b" must arrive as %20, not as the + used by form encoding.
        assertEquals("/api/v1/addons?page=2&query=a%20b", server.takeRequest().getPath());
    }

    @Test
    public void postInformSendsTheFormAndHeaders() throws Exception {
        api.postInform("crash", new ArrayList<>(Arrays.asList("a", "b"))).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/v1/inform HTTP/1.1", request.getRequestLine());
        // Each list element becomes a repeated params[] field, with the brackets percent-encoded
        // as %5B%5D.
        assertEquals("message=crash&params%5B%5D=a&params%5B%5D=b", request.getBody().readUtf8());
        // This matches the ANDROID_ID that connect wrote.
        assertEquals("device-1", request.getHeader("X-UUID"));
        assertEquals("true", request.getHeader("X-GDPR-CONSENT"));
        assertEquals("abc.mansion.forminecraft", request.getHeader("X-BUNDLE"));
    }
}
