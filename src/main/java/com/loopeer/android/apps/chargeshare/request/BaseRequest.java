/*
 * Base for rebuilding an OkHttp request with signed values. A subclass supplies buildRequest,
 * usually starting from createBuilder, which copies the URL, tag and cache control and takes
 * headers from the overridable getHeaders. signParams copies a parameter map, computes a signature
 * over it with the secret and stores it for getSignature.
 */
package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Headers;
import okhttp3.Request;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class BaseRequest {

    private Request request;

    private String signature;

    private String secret;

    public BaseRequest(Request request, String secret) {
        this.request = request;
        this.secret = secret;
    }

    protected Request getRequest() {
        return request;
    }

    protected abstract Request buildRequest();

    protected Request.Builder createBuilder() {
        // Method and body are not copied, so each subclass must set them on the builder.
        Request.Builder builder = new Request.Builder()
                .url(getRequest().url())
                .tag(getRequest().tag())
                .cacheControl(getRequest().cacheControl());
        // Calls the overridable getHeaders, so a subclass can put signed headers here instead of
        // the originals.
        builder.headers(getHeaders());
        return builder;
    }

    protected Headers getHeaders() {
        return getRequest().headers();
    }

    protected Map<String, Object> collectHeaders() {
        Headers headers = getRequest().headers();
        // Identity keys: the loop puts each value under the same name object, so a header with
        // several values keeps only its last one.
        IdentityHashMap<String, Object> paramsTemp = new IdentityHashMap<>();
        for (String headerName : headers.names()) {
            for (String value : headers.values(headerName)) {
                paramsTemp.put(headerName, value);
            }
        }

        return paramsTemp;
    }

    /**
     * Side effect: sets the signature field. getSignature returns null until this has run.
     */
    protected Map<String, Object> signParams(Map<String, Object> params) {

        IdentityHashMap<String, Object> temp = new IdentityHashMap<>();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            temp.put(entry.getKey(), entry.getValue());
        }

        signature = sign(temp);
        return temp;
    }

    private String sign(IdentityHashMap<String, Object> params) {
        return SignUtil.sign(params, secret);
    }

    public String getSignature() {
        return signature;
    }
}
