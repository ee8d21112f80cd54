/*
 * Builds the app's Retrofit once, on first use, over an OkHttp client whose interceptor stamps and
 * signs every request. JSON goes through the app's Gson, and calls return RxJava 2 types. The base
 * URL comes from a system property read only at that first build, so it must be set before the
 * first getRetrofit call.
 */
package com.loopeer.android.apps.chargeshare.network;

import com.loopeer.android.apps.chargeshare.request.RequestFactory;
import com.loopeer.android.apps.chargeshare.util.AccountStore;
import com.loopeer.android.apps.chargeshare.util.gson.GsonFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app. Its interceptor adds the headers the server checks, has
 * RequestFactory sign them with APP_SECRET and sends the signature in the "sign" header.
 */
public class RetrofitClient {

    /** Setting that points the app at another server (e.g. the stand-in on 127.0.0.1). */
    public static final String BASE_URL_PROPERTY = "chargeshare.api.base_url";

    private static final String DEFAULT_BASE_URL = "https://service.example/api/v1/";

    public static final String APP_SECRET = "c741ce8a29aeae944b93ea4a99a5ed3c";

    private static final String APP_VERSION = "1.2.0";

    private static final String HEADER_SIGN = "sign";

    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling first cannot each build a client; later calls return the
     * same instance.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static class SignInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .header("platform", "android")
                    .header("version", APP_VERSION)
                    .header("timestamp", String.valueOf(System.currentTimeMillis()));
            if (AccountStore.hasAccount()) {
                // The token header is present only while AccountStore holds an account, so it is
                // among the signed headers only then.
                builder.header("token", AccountStore.getAccount().token);
            }
            Request request = builder.build();
            RequestFactory factory = new RequestFactory(request, APP_SECRET);
            Request signed = factory.build();
            // The factory hands back the request itself for a method it does not sign.
            if (signed == request) {
                return chain.proceed(request);
            }
            // The sign header is added after signing, so it is not among the headers the signature
            // covers.
            return chain.proceed(signed.newBuilder().header(HEADER_SIGN, factory.getSignature()).build());
        }
    }
}
