package com.loopeer.android.apps.chargeshare;

import com.laputapp.http.BaseResponse;
import com.loopeer.android.apps.chargeshare.api.AccountService;
import com.loopeer.android.apps.chargeshare.api.ChargerService;
import com.loopeer.android.apps.chargeshare.model.ChargePoint;
import com.loopeer.android.apps.chargeshare.model.User;
import com.loopeer.android.apps.chargeshare.network.RetrofitClient;
import com.loopeer.android.apps.chargeshare.request.RequestFactory;
import com.loopeer.android.apps.chargeshare.request.SignUtil;
import com.loopeer.android.apps.chargeshare.util.AccountStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.api.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private static final String PHONE = "13812345678";

    @After
    public void tearDown() {
        // The first test stores the logged-in user here; clearing it keeps that login out of any
        // later test that reads the store.
        AccountStore.clearAccount();
    }

    @Test
    public void appRequestsAreSignedAndAnsweredWhileForgedOnesAreRefused() throws Exception {
        ApiServer server = AppTestSupport.startApi();
        // GET, POST (form body) and PUT (json body, with the token header) as the app sends them
        assertEquals(0, AccountService.service.getCaptcha(PHONE).blockingFirst().code);
        BaseResponse<User> login = AccountService.service.login(PHONE, server.sentCaptcha(PHONE)).blockingFirst();
        assertEquals(login.mMsg, 0, login.code);
        // Stored before the charger calls so that they go out for the logged-in account.
        AccountStore.setAccount(login.mData);
        ChargePoint offer = new ChargePoint();
        offer.address = "杭州市西湖区北山街";
        offer.price = 100;
        ChargePoint published = ChargerService.service.createCharger(offer).blockingFirst().mData;
        offer.price = 150;
        // The same object is sent again with the id the server gave it, and only the price has
        // changed; the assertion below (delta 0) proves the server applied exactly 150.
        BaseResponse<ChargePoint> updated = ChargerService.service.updateCharger(published.id, offer).blockingFirst();
        assertEquals(updated.mMsg, 0, updated.code);
        assertEquals(150, updated.mData.price, 0);

        // A new OkHttpClient with no interceptors: the only sign header on these requests is the
        // one the test sets.
        OkHttpClient plain = new OkHttpClient();
        Request request = new Request.Builder().url(server.baseUrl() + "account/captcha?phone=" + PHONE)
                .header("platform", "android").header("timestamp", "1").build();
        RequestFactory factory = new RequestFactory(request, RetrofitClient.APP_SECRET);
        Request signed = factory.build().newBuilder().header("sign", factory.getSignature()).build();
        // A correctly signed request gets this exact success body.
        assertEquals("{\"code\":0,\"msg\":\"ok\"}", body(plain, signed));
        // A signature over the same headers but made with another secret must not pass, so the
        // secret is part of what is checked.
        assertRefused(plain, signed.newBuilder().header("sign", SignUtil.sign(headers("platform", "android", "timestamp", "1"), "guess")).build());
        // The timestamp is edited after signing, so the header no longer matches what was signed.
        assertRefused(plain, signed.newBuilder().header("timestamp", "2").build());
        assertRefused(plain, signed.newBuilder().removeHeader("sign").build());
    }

    @Test
    public void factorySignsGetPostAndPutKeepingTheBodyAndPassesOtherMethodsThrough() throws Exception {
        // Two token values and a tag are set to check below that the rebuilt request keeps the tag
        // and sends only the last token.
        Request get = new Request.Builder().url("http://127.0.0.1/api/v1/x").tag("t")
                .header("version", "1.2.0").addHeader("token", "old").addHeader("token", "new").build();
        // Only the last token value enters the signature, so what is signed matches the single
        // header that goes out.
        String expected = SignUtil.sign(headers("version", "1.2.0", "token", "new"), "secret");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "content");
        // GET, POST and PUT share one body object, so assertSame below proves the factory reuses
        // it rather than building a new one.
        for (Request request : new Request[]{get, get.newBuilder().post(body).build(), get.newBuilder().put(body).build()}) {
            RequestFactory factory = new RequestFactory(request, "secret");
            Request rebuilt = factory.build();
            assertEquals(request.method(), rebuilt.method());
            assertEquals(request.url(), rebuilt.url());
            assertEquals("t", rebuilt.tag());
            assertSame(request.body(), rebuilt.body());
            // one value a name, the last: what was signed is what goes out
            assertEquals("[new]", rebuilt.headers("token").toString());
            assertEquals("1.2.0", rebuilt.header("version"));
            assertEquals(expected, factory.getSignature());
        }

        // DELETE is not signed: build() returns the very same request, and getSignature then
        // throws a NullPointerException.
        Request delete = get.newBuilder().delete().build();
        RequestFactory factory = new RequestFactory(delete, "secret");
        assertSame(delete, factory.build());
        try {
            factory.getSignature();
            fail("no signature for a pass-through method");
        } catch (NullPointerException expectedFailure) {
            // as its comment says
        }
    }

    @Test
    public void signatureDependsOnHeadersAndSecretButNotOnTheirOrder() {
        String signature = SignUtil.sign(headers("platform", "android", "version", "1.2.0", "timestamp", "5"), "secret");
        // Every signature here is 64 characters long.
        assertEquals(64, signature.length());
        // The same pairs in another order, with "Version" capitalised, give the same signature, so
        // neither order nor name case matters.
        assertEquals(signature, SignUtil.sign(headers("timestamp", "5", "Version", "1.2.0", "platform", "android"), "secret"));
        // Changing one value (the timestamp 5 to 6) or the secret gives a different signature.
        assertNotEquals(signature, SignUtil.sign(headers("platform", "android", "version", "1.2.0", "timestamp", "6"), "secret"));
        assertNotEquals(signature, SignUtil.sign(headers("platform", "android", "version", "1.2.0", "timestamp", "5"), "other"));
    }

    /**
     * Takes name and value pairs in turn. A LinkedHashMap keeps the order given, so the order test
     * really feeds the pairs in a different order. An odd count throws on the last index.
     */
    private static Map<String, Object> headers(String... namesAndValues) {
        Map<String, Object> headers = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            headers.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return headers;
    }

    /**
     * Try-with-resources closes the response after its body has been read once into a string.
     */
    private static String body(OkHttpClient client, Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            assertNotNull(response.body());
            return response.body().string();
        }
    }

    private static void assertRefused(OkHttpClient client, Request request) throws Exception {
        String body = body(client, request);
        // Refused means a body starting with code 403; the body is the failure message, so a wrong
        // answer is shown in full.
        assertTrue(body, body.startsWith("{\"code\":403,"));
    }
}
