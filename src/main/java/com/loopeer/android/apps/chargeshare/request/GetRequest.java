/*
 * Rebuilds a GET request whose headers are replaced by the signed header values. The signature is
 * computed from the original headers while getHeaders runs inside createBuilder.
 */
package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Headers;
import okhttp3.Request;

import java.util.Map;

class GetRequest extends BaseRequest {

    public GetRequest(Request request, String secret) {
        super(request, secret);
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = createBuilder();
        // get() sets the method and carries no body.
        builder.get();
        return builder.build();
    }

    @Override
    protected Headers getHeaders() {

        // Signing happens here, so the signature exists only once buildRequest has called
        // createBuilder.
        Map<String, Object> headers = super.collectHeaders();

        Map<String, Object> paramsValues = signParams(headers);

        Headers.Builder headerBuilder = getRequest().headers().newBuilder();

        // Replace each header with the value from the signed parameter map
        for (Map.Entry<String, Object> entry : paramsValues.entrySet()) {
            headerBuilder.removeAll(entry.getKey());
            headerBuilder.add(entry.getKey(), entry.getValue().toString());
        }

        return headerBuilder.build();
    }
}
