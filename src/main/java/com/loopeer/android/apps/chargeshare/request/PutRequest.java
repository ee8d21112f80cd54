package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Headers;
import okhttp3.Request;

import java.util.Map;

/**
 * Rebuilds a PUT request with signed headers, keeping its body.
 */
class PutRequest extends BaseRequest {

    public PutRequest(Request request, String secret) {
        super(request, secret);
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = createBuilder();
        builder.put(getRequest().body());
        return builder.build();
    }

    @Override
    protected Headers getHeaders() {
        // Signing stores the signature that getSignature later returns.
        Map<String, Object> paramsValues = signParams(super.collectHeaders());

        Headers.Builder headerBuilder = getRequest().headers().newBuilder();
        for (Map.Entry<String, Object> entry : paramsValues.entrySet()) {
            headerBuilder.removeAll(entry.getKey());
            headerBuilder.add(entry.getKey(), entry.getValue().toString());
        }
        return headerBuilder.build();
    }
}
