/*
 * Robolectric tests that run Api.Service against a MockWebServer whose CatalogServer dispatcher
 * holds three addon titles. setUp points the service at the mock server and fixes the device's
 * ANDROID_ID. Each test then makes calls, takes the recorded requests in arrival order and checks
 * their paths, headers and bodies.
 */
package com.belvarel.maps;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import com.belvarel.maps.Models.ListItem;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    MockWebServer server = new MockWebServer();
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server.setDispatcher(new CatalogServer("Prison Escape", "Castle", "Prison Break"));
        Api.Service.API_BASE_URL = server.url("/api/v1/").toString();
        // Cleared so that no Service built for an earlier test's server, which had another URL,
        // carries over.
        Api.Service.instance = null;
        // The value that X-UUID must echo when a Context is given.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void getAddonsReadsTheMatchingAddons() throws Exception {
        List<ListItem.Addon> found = Api.Service.instance(context).getAddons(1, "prison").execute().body().data;
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/v1/addons?page=1&query=prison", request.getPath());
        // The header is false because result_gdpr has not been set in this test.
        assertEquals("false", request.getHeader("X-GDPR-CONSENT"));
        // Only Prison Escape and Prison Break contain "prison" when case is ignored, and they keep
        // their order, so index 1 is Prison Break.
        assertEquals(2, found.size());
        assertEquals("Prison Break", found.get(1).title);
    }

    @Test
    public void getInitialRequestCarriesDeviceAndConsent() throws Exception {
        Api.Service.instance((Context) null).getInitialRequest().execute();
        // With a null Context no X-UUID header is sent, and this takeRequest consumes that first
        // request.
        assertNull(server.takeRequest().getHeader("X-UUID"));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("result_gdpr", true).commit();
        assertEquals(3, Api.Service.instance(context).getInitialRequest().execute().body().data.size());
        RecordedRequest request = server.takeRequest();
        assertEquals("device-1", request.getHeader("X-UUID"));
        assertEquals("true", request.getHeader("X-GDPR-CONSENT"));
    }

    @Test
    public void postInformSendsMessageAndParams() throws Exception {
        Api.Service.instance(context).postInform("crash", new ArrayList<>(List.of("a", "b"))).execute();
        // The list is sent as repeated params[] fields, with the brackets percent-encoded.
        assertEquals("message=crash&params%5B%5D=a&params%5B%5D=b", server.takeRequest().getBody().readUtf8());
    }
}
