/*
 * buildRequest starts from createBuilder and sets PUT with the original request's body, so the
 * rebuilt request keeps its method and payload alongside the signed headers.
 */
package com.loopeer.android.apps.chargeshare.request;

import okhttp3.Request;

/**
 * Rebuilds a PUT request with the headers GetRequest signs, keeping its body.
 */
class PutRequest extends GetRequest {

    public PutRequest(Request request, String secret) {
        super(request, secret);
    }

    @Override
    protected Request buildRequest() {
        Request.Builder builder = createBuilder();
        builder.put(getRequest().body());
        return builder.build();
    }
}
